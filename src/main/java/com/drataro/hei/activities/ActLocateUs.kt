/*
 * Shows a two-tab search screen, City and Pincode, for the category named in the launching intent,
 * using a ViewPager2 whose pages come from HealthTabsPagerAdapter. initViews must run after
 * setContentView because it looks up the toolbar, tab layout, pager and indicator views. Two
 * listeners keep the tabs and the pager in step: a tab tap moves the pager, and a page change
 * selects the matching tab. A page change also recolours two indicator views so the active one is
 * theme_red and the other light_gray. Back and toolbar-home both close the screen with the same
 * enter_left/exit_right transition.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.adapters2.HealthTabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.drataro.activity.R

class ActLocateUs : BaseActivity() {
    private val tag = ActLocateUs::class.java.simpleName
    lateinit var category: String
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: HealthTabsPagerAdapter

    private fun initViews() {
        // The !! throws if the "CATEGORY" extra is absent; ActLocators supplies it from the tapped
        // category's name, and it becomes part of the toolbar title.
        category = intent.getStringExtra("CATEGORY")!!

        setupToolbar(
            findViewById(R.id.toolbarMain),
            "Search $category"
        )

        tabLayout = findViewById(R.id.tl_LocateUs)
        viewPager = findViewById(R.id.vpLocateUs)

        // Passing the activity's fragment manager and lifecycle ties the pager's fragments to this
        // activity.
        pagerAdapter = HealthTabsPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.adapter = pagerAdapter

        // Tabs are added in this order, so position 0 is City and 1 is Pincode; the indicator
        // logic below relies on exactly these two positions existing.
        tabLayout.addTab(tabLayout.newTab().setText("City"))
        tabLayout.addTab(tabLayout.newTab().setText("Pincode"))

        // Sync ViewPager2 when tapping a tab
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Setting currentItem fires onPageSelected, which selects this same tab again;
                // that reaches the empty onTabReselected, so the two listeners do not loop.
                viewPager.currentItem = tab.position // sync on tab select
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Sync TabLayout when swiping
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.selectTab(tabLayout.getTabAt(position))  // sync on page select


                // Each branch paints one indicator red and the other gray. For example, swiping to
                // page 1 selects the Pincode tab, so only the second branch runs and the City
                // indicator turns light_gray.
                val tabCity = tabLayout.getTabAt(0)!!
                if (tabCity.isSelected) {
                    findViewById<android.view.View>(ViewIds.indicatorCity).setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@ActLocateUs,
                            R.color.theme_red
                        )
                    )
                    findViewById<android.view.View>(ViewIds.indicatorPinCode).setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@ActLocateUs,
                            R.color.light_gray
                        )
                    )
                }

                val tabPinCode = tabLayout.getTabAt(1)!!
                if (tabPinCode.isSelected) {
                    findViewById<android.view.View>(ViewIds.indicatorCity).setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@ActLocateUs,
                            R.color.light_gray
                        )
                    )
                    findViewById<android.view.View>(ViewIds.indicatorPinCode).setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(
                            this@ActLocateUs,
                            R.color.theme_red
                        )
                    )
                }

            }
        })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_locate_us)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // After finishing, the call still falls through to super, and its return value is
                // passed on.
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
