/*
 * Supplies the two ViewPager2 pages: position 0 is the city locator and position 1 is the pin code
 * search.
 */
package app.adapters2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.locator.CityLocatorFragment
import app.locator.PinCodeFragment

class HealthTabsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Any other position falls back to the city page, though a count of 2 limits requests to
        // positions 0 and 1.
        return when (position) {
            0 -> CityLocatorFragment()
            1 -> PinCodeFragment()
            else -> CityLocatorFragment()
        }
    }

    override fun getItemCount(): Int = 2
}
