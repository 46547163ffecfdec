/*
 * Shows an infographic in a pager whose pages come from the onboarding adapter. Next and Previous
 * buttons animate the pager and step it one page, and Skip closes the screen with RESULT_OK. A
 * page-change listener hides Previous on the first page and Next on page 4. When the user leaves
 * by Skip or Back, a preference is stored if the checkbox is checked; the checkbox is made visible
 * only when the screen is launched from the disclaimer.
 */
package com.drataro.hei.wearable

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.ViewPager

import app.core.prefs.AppPreferences
import app.onboarding.OnboardingPagerAdapter

import com.drataro.activity.R

class WearableInfographicActivity : AppCompatActivity() {

    private var source: String? = null
    private lateinit var adapter: OnboardingPagerAdapter

    /**
     * Plays the slide-up animation on the pager, then requests the next page with smooth
     * scrolling.
     */
    private fun slideNext(view: View?) {
        run {
            val slideUp = AnimationUtils.loadAnimation(this, R.anim.mhs_slide_up)
            findViewById<VerticalViewPager>(R.id.viewpager1).startAnimation(slideUp)
            findViewById<VerticalViewPager>(R.id.viewpager1).setCurrentItem(
                findViewById<VerticalViewPager>(R.id.viewpager1).currentItem + 1, true
            )
        }
    }

    /**
     * Mirror of slideNext: plays the slide-down animation and requests the previous page.
     */
    private fun slidePrevious(view: View?) {
        run {
            val slideDown = AnimationUtils.loadAnimation(this, R.anim.mhs_slide_down)
            findViewById<VerticalViewPager>(R.id.viewpager1).startAnimation(slideDown)
            findViewById<VerticalViewPager>(R.id.viewpager1).setCurrentItem(
                findViewById<VerticalViewPager>(R.id.viewpager1).currentItem - 1, true
            )
        }
    }

    private fun onSkipClick(view: View?) {
        // Stores the preference only when the user ticked the checkbox, then returns RESULT_OK
        // with the launching intent and closes.
        if (findViewById<CheckBox>(R.id.chToShow).isChecked) {
            AppPreferences.put("YES", "NO")
        }
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    /**
     * Init view pager
     */
    private fun initViewPager() {
        // The checkbox keeps the visibility the layout gives it unless the launcher passed FROM
        // equal to DISCLAIMER, compared ignoring case; a missing extras bundle leaves source null.
        val extras: Bundle? = intent.extras
        if (extras != null) {
            source = extras.getString("FROM")
            if ("DISCLAIMER".equals(source, ignoreCase = true)) {
                findViewById<CheckBox>(R.id.chToShow).visibility = View.VISIBLE
            }
        }
        // The adapter is a lateinit field, so it is set here before the pager can use it.
        adapter = OnboardingPagerAdapter(this)
        findViewById<VerticalViewPager>(R.id.viewpager1).adapter = adapter
        findViewById<VerticalViewPager>(R.id.viewpager1).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Button visibility follows the selected page: position 0 hides Previous, position 4
            // is treated as the last page and hides Next, and every other position shows both.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        findViewById<LinearLayoutCompat>(R.id.llPrev).visibility = View.GONE
                        findViewById<LinearLayoutCompat>(R.id.llNext).visibility = View.VISIBLE
                    }
                    4 -> {
                        findViewById<LinearLayoutCompat>(R.id.llPrev).visibility = View.VISIBLE
                        findViewById<LinearLayoutCompat>(R.id.llNext).visibility = View.GONE
                    }
                    else -> {
                        findViewById<LinearLayoutCompat>(R.id.llPrev).visibility = View.VISIBLE
                        findViewById<LinearLayoutCompat>(R.id.llNext).visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initListeners() {
        findViewById<LinearLayoutCompat>(R.id.llNext).setOnClickListener { view: View? ->
            slideNext(
                view
            )
        }
        findViewById<LinearLayoutCompat>(R.id.llPrev).setOnClickListener { view: View? ->
            slidePrevious(
                view
            )
        }
        findViewById<LinearLayout>(R.id.llSkip).setOnClickListener { view: View? ->
            onSkipClick(
                view
            )
        }
    }

    /**
     * Back stores the same preference as Skip when the checkbox is checked. It then finishes
     * through the default handler and applies the enter-left/exit-right transition, which comes
     * after super so it affects this exit.
     */
    override fun onBackPressed() {
        if (findViewById<CheckBox>(R.id.chToShow).isChecked) {
            AppPreferences.put("YES", "NO")
        }
        super.onBackPressed()
        overridePendingTransition(
            R.anim.enter_left,
            R.anim.exit_right
        )
    }

    //--------------------------------------------------- OVERRIDE ---------------------------------------------------//
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be inflated before the init calls, because both look up views by id.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wearable_infographic)
        initViewPager()
        initListeners()
    }
    //--------------------------------------------------- OVERRIDE ---------------------------------------------------//

}
