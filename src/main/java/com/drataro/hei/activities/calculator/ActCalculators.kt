/*
 * Shows a two-column grid of calculators and opens the chosen calculator screen. onCreate inflates
 * the layout, then builds the list by pairing each calculatorsType string with the icon at the
 * same index. The adapter reports a click position, and openCalculatorActivity maps that position
 * to a screen. The string array, icon array, when branches and span lookup must therefore stay in
 * the same order.
 */
package com.drataro.hei.activities.calculator

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calorie.adapters.CalculatorsAdapter
import app.core.ViewIds
import app.core.activity.BaseActivity
import com.drataro.activity.R
import com.drataro.hei.models.Calculators

class ActCalculators : BaseActivity() {
    private lateinit var calculatorsTypesList: ArrayList<Calculators>
    private lateinit var adapterCalculators: CalculatorsAdapter

    private val simpleName = ActCalculators::class.java.simpleName

    /**
     * Indexed in step with the calculatorsType strings. That array may hold at most three entries,
     * or the icon lookup goes out of bounds.
     */
    private val calculatorIcons = arrayOf(R.drawable.calories, R.drawable.ic_burn_cal, R.drawable.ic_bmi_cal)

    private fun setupCalculatorList() {
        val toolbars: Toolbar = findViewById(R.id.calculatorsToolbars)
        setupToolbar(toolbars, "Calculators")

        calculatorsTypesList = ArrayList()
        val calculators = resources.getStringArray(R.array.calculatorsType)
        var iconIndex = 0
        for (allCategory in calculators) {
            // getDrawable returns null for a missing resource, and the !! turns that into an
            // immediate crash rather than a blank tile.
            val icon = ContextCompat.getDrawable(this@ActCalculators, calculatorIcons[iconIndex++])!!
            calculatorsTypesList.add(Calculators(allCategory, icon))
        }

        val layoutManager = GridLayoutManager(this@ActCalculators, 2)
        // With two columns and position 2 taking both spans, items 0 and 1 share the first row and
        // item 2 fills the second row alone.
        layoutManager.spanSizeLookup = CalculatorSpanSizeLookup()

        findViewById<RecyclerView>(ViewIds.rvCalculators).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.rvCalculators).itemAnimator = DefaultItemAnimator()
        adapterCalculators = CalculatorsAdapter(this@ActCalculators, calculatorsTypesList)
        adapterCalculators.onItemClick = {
                l -> openCalculatorActivity(l)
        }
        findViewById<RecyclerView>(ViewIds.rvCalculators).adapter = adapterCalculators
    }

    private fun openCalculatorActivity(position: Int) {
        // Positions outside 0 to 2 match no branch, so such a click does nothing.
        when (position) {
            0 -> { // Consumed Calories Calculator
                startActivity(Intent(this@ActCalculators, ActCalConsumptionChart::class.java))
                // Called right after startActivity so the new screen slides in from the right. The
                // back paths use the reverse pair.
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            1 -> { // Burned Calories Calculator
                startActivity(Intent(this@ActCalculators, ActCalBurningChart::class.java))
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            2 -> { // BMI Calculator
                startActivity(Intent(this@ActCalculators, ActBMICalculator::class.java))
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }

    // The third calculator spans both grid columns
    class CalculatorSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (position) {
                2 -> 2
                else -> 1
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super so it replaces the default exit animation of the finishing activity.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_calculators)
        // Must follow setContentView, because setupCalculatorList looks up the toolbar and
        // RecyclerView in the inflated layout.
        setupCalculatorList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow closes the screen with the same slide as the back button,
                // and super still runs afterwards.
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
