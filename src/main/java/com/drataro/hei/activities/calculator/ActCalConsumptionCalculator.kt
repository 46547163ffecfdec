/*
 * Shows the selected user's calorie consumption for four meals (Breakfast, Lunch, Snacks, Dinner),
 * with a running total and a daily limit. onCreate calls initViews, which sets up the toolbar and
 * click listeners and then calls loadConsumptionData; that method observes one LiveData per meal.
 * Each emission goes to the matching show method, which rebuilds that meal's rows and updates the
 * total. The four per-meal fields keep the last sum shown for each meal, so an emission can swap
 * its old share out of totalCalories. The add icons open ActCalConsumptionAdd for one meal, and
 * the limit row opens CalorieConDialog, which refreshes the limit label from the "dclCalorieCon"
 * preference.
 */
package com.drataro.hei.activities.calculator

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.CalorieConDialog
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.SessionStore
import app.repository.CalorieConsumptionRepository
import app.util.DialogActionListener
import app.util.hide
import app.util.show
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster

class ActCalConsumptionCalculator : BaseActivity() {

    /**
     * Tag passed to every AppLogger.error call in this class.
     */
    val logTag = ActCalConsumptionCalculator::class.java.simpleName
    /**
     * Always equals the sum of the four meal fields as last shown, because each show method
     * subtracts its meal's old sum and then adds the new one. Example: breakfast 300 and lunch 500
     * give 800; a new breakfast sum of 450 gives 800 - 300 + 450 = 950.
     */
    var totalCalories = 0
    /**
     * Last sum shown for this meal, starting at 0, so the first emission subtracts nothing from
     * the total.
     */
    var breakfastCalories = 0
    var lunchCalories = 0
    var snacksCalories = 0
    var dinnerCalories = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_consumption_calculator)
        initViews()
    }

    fun initViews() {
        setupToolbar(
            findViewById<Toolbar>(R.id.consumptionCalToolbar),
            getString(R.string.calorie_calculator1)
        )
        setupClickListeners()

        // Registers the meal observers, which fill the lists and the total on their first
        // emission.
        loadConsumptionData()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the reverse of the enter_right/exit_left transition that openAddConsumption plays.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * Rebuilds the breakfast rows from one emitted list. An empty list is ignored, so the old
     * rows, the meal sum and the total keep their previous values.
     */
    fun showBreakfastItems(list: List<CalorieConsumptionMaster>) {
        try {
            if (list.isNotEmpty()) {
                // Removes this meal's previous share before it is recomputed, so repeated
                // emissions don't count it twice.
                totalCalories -= breakfastCalories

                val llBreakFast = findViewById<LinearLayoutCompat>(ViewIds.llBreakFast)
                // Clears the old rows, since each emission carries the full list rather than
                // changes.
                llBreakFast.removeAllViews()
                var cal = 0
                for (i in list) {
                    // Items with quantity 0 or less are neither shown nor counted. If every item
                    // is like that, the meal shows 0 and loses its old share.
                    if (i.quantity > 0) {
                        // Inflated with attachToRoot false, so layout params come from the parent,
                        // and the row is attached by the addView call below.
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.adapter_calorie_consumption,
                            llBreakFast, false
                        )

                        view.findViewById<TextView>(R.id.tvColumnName).text = i.name
                        view.findViewById<TextView>(R.id.tvColumnQuantity).text =
                            "Quantity : ${i.quantity}"
                        view.findViewById<TextView>(R.id.tvColumnValue).text =
                            "${i.totalValue} Kcal"
                        // The meal sum counts only the rows that are shown. Example: totalValue
                        // 120 and 80 with quantities 1 and 0 give 120.
                        cal += i.totalValue
                        llBreakFast.addView(view)
                    }
                }

                findViewById<AppCompatTextView>(ViewIds.tvBreakfastValue).text = cal.toString()
                totalCalories += cal
                // Stored so the next emission for this meal can subtract it from the total.
                breakfastCalories = cal
                findViewById<AppCompatTextView>(ViewIds.tvTotalValue).text =
                    totalCalories.toString()
            }

        } catch (ex: Exception) {
            // Any failure while rebuilding is only logged.
            AppLogger.error(logTag, ex.toString())
        }
    }

    fun loadConsumptionData() {
        // Uses the selected user's id as an Int, or 0 when no user is selected.
        val userId = SessionStore.getSelectedUser(this)?.let { it.id.toInt() }
            ?: 0
        try {
            // Each meal gets its own repository and LiveData, observed with this activity as the
            // lifecycle owner. New lists therefore keep arriving while the activity is started,
            // for example after returning from ActCalConsumptionAdd. The meal strings must match
            // the ones sent by onMealAddClicked.
            CalorieConsumptionRepository(this).getConsumptionsLiveData(
                "Breakfast",
                userId
            ).observe(this) { breakfastItems ->
                showBreakfastItems(breakfastItems)
            }

            CalorieConsumptionRepository(this).getConsumptionsLiveData(
                "Lunch",
                userId
            ).observe(this) { breakfastItems ->
                showLunchItems(breakfastItems)
            }
            CalorieConsumptionRepository(this).getConsumptionsLiveData(
                "Snacks",
                userId
            ).observe(this) { breakfastItems ->
                showSnacksItems(breakfastItems)
            }
            CalorieConsumptionRepository(this).getConsumptionsLiveData(
                "Dinner",
                userId
            ).observe(this) { breakfastItems ->
                showDinnerItems(breakfastItems)
            }

            // The limit is read from preferences with a default of 0. It is read here once and
            // read again only after the dialog submits.
            findViewById<AppCompatTextView>(ViewIds.tvDcl).text =
                (AppPreferences.getInt("dclCalorieCon", 0)).toString()
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /**
     * Same steps as showBreakfastItems, using llLunch, tvLunchValue and lunchCalories.
     */
    fun showLunchItems(list: List<CalorieConsumptionMaster>) {
        try {
            if (list.isNotEmpty()) {
                // Takes lunch's previous share out of the shared total before recounting.
                totalCalories -= lunchCalories

                val llLunch = findViewById<LinearLayoutCompat>(ViewIds.llLunch)
                llLunch.removeAllViews()
                var cal = 0
                for (i in list) {
                    if (i.quantity > 0) {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.adapter_calorie_consumption,
                            llLunch, false
                        )

                        view.findViewById<TextView>(R.id.tvColumnName).text = i.name
                        view.findViewById<TextView>(R.id.tvColumnQuantity).text =
                            "Quantity : ${i.quantity}"
                        view.findViewById<TextView>(R.id.tvColumnValue).text =
                            "${i.totalValue} Kcal"
                        cal += i.totalValue
                        llLunch.addView(view)
                    }
                }

                findViewById<AppCompatTextView>(ViewIds.tvLunchValue).text =
                    cal.toString()
                totalCalories += cal
                lunchCalories = cal
                findViewById<AppCompatTextView>(ViewIds.tvTotalValue).text =
                    totalCalories.toString()
            }

        } catch (ex: Exception) {
            AppLogger.error(logTag, ex.toString())
        }
    }

    /**
     * Same steps as showBreakfastItems, using llDinner, tvDinnerValue and dinnerCalories.
     */
    fun showDinnerItems(list: List<CalorieConsumptionMaster>) {
        try {
            if (list.isNotEmpty()) {
                totalCalories -= dinnerCalories
                val llDinner = findViewById<LinearLayoutCompat>(ViewIds.llDinner)
                llDinner.removeAllViews()
                var cal = 0
                for (i in list) {
                    if (i.quantity > 0) {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.adapter_calorie_consumption,
                            llDinner, false
                        )

                        view.findViewById<TextView>(R.id.tvColumnName).text = i.name
                        view.findViewById<TextView>(R.id.tvColumnQuantity).text =
                            "Quantity : ${i.quantity}"
                        view.findViewById<TextView>(R.id.tvColumnValue).text =
                            "${i.totalValue} Kcal"
                        cal += i.totalValue
                        llDinner.addView(view)
                    }
                }

                findViewById<AppCompatTextView>(ViewIds.tvDinnerValue).text =
                    cal.toString()
                totalCalories += cal
                dinnerCalories = cal
                findViewById<AppCompatTextView>(ViewIds.tvTotalValue).text =
                    totalCalories.toString()
            }

        } catch (ex: Exception) {
            AppLogger.error(logTag, ex.toString())
        }
    }

    /**
     * Same steps as showBreakfastItems, using llSnacks, tvSnacksValue and snacksCalories.
     */
    fun showSnacksItems(list: List<CalorieConsumptionMaster>) {
        try {
            if (list.isNotEmpty()) {
                totalCalories -= snacksCalories
                val llSnacks = findViewById<LinearLayoutCompat>(ViewIds.llSnacks)
                llSnacks.removeAllViews()
                var cal = 0
                for (i in list) {
                    if (i.quantity > 0) {
                        val view = LayoutInflater.from(this).inflate(
                            R.layout.adapter_calorie_consumption,
                            llSnacks, false
                        )

                        view.findViewById<TextView>(R.id.tvColumnName).text = i.name
                        view.findViewById<TextView>(R.id.tvColumnQuantity).text =
                            "Quantity : ${i.quantity}"
                        view.findViewById<TextView>(R.id.tvColumnValue).text =
                            "${i.totalValue} Kcal"
                        cal += i.totalValue
                        llSnacks.addView(view)
                    }
                }

                findViewById<AppCompatTextView>(ViewIds.tvSnacksValue).text =
                    cal.toString()
                totalCalories += cal
                snacksCalories = cal
                findViewById<AppCompatTextView>(ViewIds.tvTotalValue).text =
                    totalCalories.toString()
            }

        } catch (ex: Exception) {
            AppLogger.error(logTag, ex.toString())
        }
    }

    /**
     * All four add icons share onMealAddClicked, which chooses the meal from the clicked view's
     * id.
     */
    fun setupClickListeners() {
        findViewById<AppCompatImageView>(ViewIds.ivBreakFastAdd).setOnClickListener {
            onMealAddClicked(it)
        }

        findViewById<AppCompatImageView>(ViewIds.ivLunchAdd).setOnClickListener {
            onMealAddClicked(it)
        }

        findViewById<AppCompatImageView>(ViewIds.ivSnacksAdd).setOnClickListener {
            onMealAddClicked(it)
        }

        findViewById<AppCompatImageView>(ViewIds.ivDinnerAdd).setOnClickListener {
            onMealAddClicked(it)
        }



        // Tapping the limit row opens the calorie limit dialog.
        findViewById<LinearLayoutCompat>(ViewIds.llCalorieLimit).setOnClickListener {
            showCalorieLimitDialog()
        }
    }

    /**
     * Shows a background layer and opens CalorieConDialog. The listener updates the limit label
     * when the dialog is submitted and hides the layer when it is closed.
     */
    fun showCalorieLimitDialog() {
        val background = findViewById<RelativeLayout>(ViewIds.background)
        // Shown while the dialog is open; only onClosed hides it again.
        background.show()
        try {
            CalorieConDialog(this, object : DialogActionListener {
                // Re-reads "dclCalorieCon", so the label shows the value stored after submission.
                override fun onSubmitted(data: View) {
                    findViewById<AppCompatTextView>(ViewIds.tvDcl).text =
                        "${AppPreferences.getInt("dclCalorieCon", 0)}"
                }

                // Cancelling does nothing here; the background layer is hidden in onClosed.
                override fun onCancelled(data: View) {

                }

                override fun onClosed() {
                    val background = findViewById<RelativeLayout>(ViewIds.background)
                    background.hide()
                }
            }).show()
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /**
     * Starts the add screen with the meal name in the "calorieType" extra and plays the forward
     * slide.
     */
    fun openAddConsumption(calorieType: String) {
        val intent = Intent(this, ActCalConsumptionAdd::class.java)
        intent.putExtra("calorieType", calorieType)
        startActivity(intent)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }


    /**
     * Maps each icon's R.id value to its meal name; any other id is ignored.
     */
    fun onMealAddClicked(view: View) {
        when (view.id) {
            R.id.ivBreakFastAdd -> openAddConsumption("Breakfast")
            R.id.ivLunchAdd -> openAddConsumption("Lunch")
            R.id.ivSnacksAdd -> openAddConsumption("Snacks")
            R.id.ivDinnerAdd -> openAddConsumption("Dinner")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button closes the screen with the same back transition as
            // onBackPressed. The superclass result is still returned afterwards.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
