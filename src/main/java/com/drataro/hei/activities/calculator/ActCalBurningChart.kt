/*
 * Shows a member's calories burned per activity in a horizontal list, with a total and a gauge
 * measured against a saved daily goal, and keeps one history row per member per day holding that
 * total. onCreate sets up the toolbar, list, buttons and an input dialog, and onResume reloads the
 * data each time the screen comes back, including after the calculator screen opened from the
 * update button. Each emission of the calorie LiveData recomputes every item's total from its
 * time, its value and the stored weight, then rebuilds the adapter. It then reads the history once
 * to update today's row or insert a new one. A dimming background view is shown before each dialog
 * and hidden when that dialog closes.
 */
package com.drataro.hei.activities.calculator

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster
import com.drataro.activity.roomdb.entity.CalorieBurnMaster
import com.drataro.hei.uicomponent.speedometer.Speedometer

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.SessionStore
import app.repository.CalorieBurnHistoryRepo
import app.repository.CalorieBurnRepo
import app.calorie.adapters.CalorieBurnChartAdapter
import app.core.dialog.CalorieInputDialog
import app.core.dialog.CalorieBurnHistoryDialog
import app.util.DialogActionListener
import app.util.DateUtils
import app.util.hide
import app.util.observeOnce
import app.util.show

import java.util.ArrayList

import kotlin.math.ceil

class ActCalBurningChart : BaseActivity() {

    /**
     * Log tag for the exceptions that every method here catches and logs instead of rethrowing.
     */
    val TAG = ActCalBurningChart::class.java.simpleName

    /**
     * Stays 0 until a selected user is found, and keeps its last value when none is; both the
     * calorie query and the history writes use it.
     */
    var memberId = 0
    lateinit var adapterBurningChart: CalorieBurnChartAdapter
    var totalCalories = 0
    /**
     * The same list instance is cleared and refilled on each emission and handed to a new adapter
     * each time.
     */
    lateinit var calBurnMasterList: ArrayList<CalorieBurnMaster>
    /**
     * Kept so the next load can detach this activity's observers from the previous LiveData before
     * subscribing to a new one.
     */
    private var caloriesLive: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_burning_chart)
        setupViews()
    }

    fun setupViews() {
        calBurnMasterList = ArrayList()

        setupToolbar(findViewById<Toolbar>(R.id.calBurningChartToolbar), getString(R.string.calorie_calculator2))

        findViewById<RecyclerView>(ViewIds.rvBurningList).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.rvBurningList).itemAnimator = DefaultItemAnimator()

        // Opens the burning calculator
        findViewById<MaterialButton>(ViewIds.btnUpdateCount).setOnClickListener {
            startActivity(Intent(this, ActCalBurningCalculator::class.java))
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }

        // Shows the calorie burn history dialog
        findViewById<MaterialButton>(ViewIds.btnHistory).setOnClickListener { showHistoryDialog() }

        // Runs on every create, before onResume loads any data.
        showCalorieInputDialog()

        AppUtils.logEventWithMember(
            this,
            "kModule:CALCULATORS,kEvent:BURNINGCALCULATOR,kEmailId:" +
                AppPreferences.getString("NEW_EMAIL_ID", "")
        )
    }

    fun showCalorieInputDialog() {
        try {
            findViewById<RelativeLayout>(ViewIds.background).show()
            CalorieInputDialog(this, object : DialogActionListener {
                override fun onSubmitted(view: View) {}
                override fun onCancelled(view: View) {}
                override fun onClosed() { findViewById<RelativeLayout>(ViewIds.background).hide() }
            }, true, false).show()
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex.toString())
        }
    }

    fun showHistoryDialog() {
        try {
            findViewById<RelativeLayout>(ViewIds.background).show()
            CalorieBurnHistoryDialog(this, this, object : DialogActionListener {
                override fun onSubmitted(view: View) {}
                override fun onCancelled(view: View) {}
                override fun onClosed() { findViewById<RelativeLayout>(ViewIds.background).hide() }
            }).show()
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadCalorieData() {
        try {
            // With no selected user this is skipped, and the query below uses the previous
            // memberId.
            SessionStore.getSelectedUser(this)?.let { memberId = it.id.toInt() }
            caloriesLive?.removeObservers(this)
            val live = CalorieBurnRepo(this).getCaloriesLive(memberId)
            caloriesLive = live
            live.observe(this) { list ->
                // Read on each emission so that the weight entered since is used.
                val userWeight = AppPreferences.getInt("calorieWeight", 0)
                totalCalories = 0
                calBurnMasterList.clear()
                if (list.isNotEmpty()) {
                    for (data in list) {
                        // Items with a time of 0 or less are left out of both the list and the
                        // total.
                        if (data.time > 0) {
                            // Each item is rounded up on its own before summing, for example time
                            // 10, value 0.033 and weight 65 give 21.45, stored as 22. With the
                            // default weight of 0, every item and the total become 0.
                            data.totalValue = ceil(data.time * data.value.toDouble() * userWeight).toInt()
                            totalCalories = totalCalories.plus(data.totalValue)
                            calBurnMasterList.add(data)
                        }
                    }
                }
                // A fresh adapter is attached on every emission instead of notifying the old one.
                adapterBurningChart = CalorieBurnChartAdapter(this@ActCalBurningChart, calBurnMasterList)
                findViewById<RecyclerView>(ViewIds.rvBurningList).adapter = adapterBurningChart
                findViewById<AppCompatTextView>(ViewIds.tvCalorieBurn).text = "$totalCalories Kcal"

                // When the goal is 0 the gauge keeps whatever it showed before, but the limit text
                // below still reads "0 kcal".
                if (AppPreferences.getInt("calorieGoal", 0) != 0) {
                    findViewById<Speedometer>(ViewIds.speedometer).maxSpeed = AppPreferences.getInt("calorieGoal", 0).toFloat()
                    findViewById<Speedometer>(ViewIds.speedometer).currentSpeed = totalCalories.toFloat()
                }
                findViewById<AppCompatTextView>(ViewIds.tvDailyLimit).text =
                    "${AppPreferences.getInt("calorieGoal", 0)} kcal"

                // Save to history
                CalorieBurnHistoryRepo(this@ActCalBurningChart).getHistory(memberId)
                    .observeOnce(this@ActCalBurningChart) { historyList ->
                        saveHistory(totalCalories, historyList)
                    }
            }
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex.toString())
        }
    }

    fun insertCalorieHistory(totalCalories: Int) {
        try {
            val dataHistory = CalorieBurnHistoryMaster()
            // saveHistory finds today's row by comparing this same formatted string, so both
            // places must use the same pattern.
            dataHistory.date = DateUtils.getCurrentDateFormatted("MMMM dd, yyyy")
            // The total and the goal are stored as strings.
            dataHistory.requiredCalorie = totalCalories.toString()
            dataHistory.goal = AppPreferences.getInt("calorieGoal", 0).toString()
            dataHistory.memberId = memberId
            CalorieBurnHistoryRepo(this).insert(dataHistory)
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex.toString())
        }
    }

    // Updates today's record of the member, or inserts a new one when none is found
    fun saveHistory(totalCalories: Int, data: List<CalorieBurnHistoryMaster>) {
        try {
            if (data.isNotEmpty()) {
                // find returns the first match only, so if one day has several rows for a member,
                // only the first is updated.
                val currentDateRecord = data.find {
                    it.date == DateUtils.getCurrentDateFormatted("MMMM dd, yyyy") && it.memberId == memberId
                }

                currentDateRecord?.let {
                    it.requiredCalorie = totalCalories.toString()
                    it.goal = AppPreferences.getInt("calorieGoal", 0).toString()
                    CalorieBurnHistoryRepo(this).update(it)
                } ?: run {
                    insertCalorieHistory(totalCalories)
                }
            } else {
                insertCalorieHistory(totalCalories)
            }
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows updated totals after returning from the burning calculator. It
        // replaces the LiveData observer added on the previous resume.
        loadCalorieData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the transition used when the calculator screen is opened.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen with the same animation as back, and still
        // returns the superclass result.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
