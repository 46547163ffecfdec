/*
 * Shows the selected member's calories consumed per meal in a horizontal list and on a speedometer
 * gauge measured against a daily limit read from the "dclCalorieCon" preference, and keeps one
 * history row per member per day. onCreate builds the four meal items and the button handlers.
 * Each onResume then queries the repository once per meal, sums the results, pushes them to the
 * adapter and refreshes the summary. The summary reads the history list once and either updates
 * today's row or inserts a new one. setupViews must run before loadData, because loadData uses the
 * lateinit adapter.
 */
package com.drataro.hei.activities.calculator

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.CalorieConHistoryMaster
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster
import com.drataro.hei.models.ConsumptionChartType
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.SessionStore
import app.repository.CalorieConHistoryRepo
import app.repository.CalorieConsumptionRepository
import app.calorie.adapters.ConsumptionChartAdapter
import app.core.dialog.CalorieConHistoryDialog
import app.util.DialogActionListener
import app.util.DateUtils
import app.util.hide
import app.util.observeOnce
import app.util.show
import kotlinx.android.synthetic.main.act_cal_consumption_chart.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ActCalConsumptionChart : BaseActivity() {


    private lateinit var consumptionChartTypeList: ArrayList<ConsumptionChartType>
    private lateinit var adapterConsumptionChartType: ConsumptionChartAdapter
    /**
     * Starts at 0 and keeps its last value when no selected user is found; the meal queries and
     * history writes use it as it stands.
     */
    var memberId = 0
    private val tag = ActCalConsumptionChart::class.java.simpleName
    /**
     * Indexed by position alongside the calConsumptionChartTypeTitle string array in setupViews,
     * so the icon order must match the title order and that array may hold at most four titles.
     */
    private val chartIcons = arrayOf(
        R.drawable.breakfast,
        R.drawable.lunch,
        R.drawable.snacks_green,
        R.drawable.dinner
    )


    /**
     * Reloading here means totals changed in the calculator screen appear when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {
        try {
            val user = SessionStore.getSelectedUser(this)
            if (user != null) {
                memberId = user.id.toInt()
            }

            // Each runBlocking holds the main thread until its IO query finishes, so the four
            // meals are loaded one after another.
            val breakfastSum = sumTotalValue(runBlocking { getBreakfastList() })
            val lunchSum = sumTotalValue(runBlocking { getLunchList() })
            val snacksSum = sumTotalValue(runBlocking { getSnacksList() })
            val dinnerSum = sumTotalValue(runBlocking { getDinnerList() })
            // Each meal is passed the same label used for its query. For example, breakfast
            // entries of 250 and 180 give 430.
            adapterConsumptionChartType.updateKcal(breakfastSum, "Breakfast")
            adapterConsumptionChartType.updateKcal(lunchSum, "Lunch")
            adapterConsumptionChartType.updateKcal(snacksSum, "Snacks")
            adapterConsumptionChartType.updateKcal(dinnerSum, "Dinner")
            updateSummary(breakfastSum, lunchSum, snacksSum, dinnerSum)
        } catch (e: Exception) {
            // Any failure here, including one from a query, is only logged, so the screen keeps
            // whatever values it showed before.
            AppLogger.error(tag, e.toString())
        }
    }

    private suspend fun getBreakfastList(): List<CalorieConsumptionMaster> = withContext(Dispatchers.IO) {
        CalorieConsumptionRepository(this@ActCalConsumptionChart).getConsumptions("Breakfast", memberId)
    }
    private suspend fun getLunchList(): List<CalorieConsumptionMaster> = withContext(Dispatchers.IO) {
        CalorieConsumptionRepository(this@ActCalConsumptionChart).getConsumptions("Lunch", memberId)
    }

    private suspend fun getSnacksList(): List<CalorieConsumptionMaster> = withContext(Dispatchers.IO) {
        CalorieConsumptionRepository(this@ActCalConsumptionChart).getConsumptions("Snacks", memberId)
    }

    private suspend fun getDinnerList(): List<CalorieConsumptionMaster> = withContext(Dispatchers.IO) {
        CalorieConsumptionRepository(this@ActCalConsumptionChart).getConsumptions("Dinner", memberId)
    }

    /**
     * An empty list sums to 0, so a meal with no entries shows 0.
     */
    private fun sumTotalValue(list: List<CalorieConsumptionMaster>): Int {
        return list.sumOf { it.totalValue }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary(breakfastSum: Int, lunchSum: Int, snacksSum: Int, dinnerSum: Int) {
        // For example, 430 + 600 + 150 + 520 gives 1700 Kcal.
        val totalConsumption = breakfastSum + lunchSum + snacksSum + dinnerSum
        try {
            tvCurrentCon.text = "$totalConsumption Kcal"
            // With no saved limit (0), the gauge is left unchanged while both text fields still
            // update, and the limit text shows "0".
            if (AppPreferences.getInt("dclCalorieCon", 0) != 0) {
                speedometer.setMaxSpeed(
                    AppPreferences.getInt("dclCalorieCon", 0).toFloat()
                )
                speedometer.setCurrentSpeed(totalConsumption.toFloat())
            }
            tvDailyLimit.text =
                AppPreferences.getInt("dclCalorieCon", 0).toString()
            // observeOnce delivers the history list a single time, so a history write happens on
            // every resume rather than on every later database change.
            CalorieConHistoryRepo(this).getHistory(memberId).observeOnce(this) { list ->
                saveOrUpdateHistory(totalConsumption, list)
            }
        } catch (e: Exception) {
            AppLogger.error(tag, e.toString())
        }
    }

    // Updates today's history entry for the member, or inserts a new one if none exists.
    private fun saveOrUpdateHistory(
        totalConsumption: Int,
        list: List<CalorieConHistoryMaster>
    ) {
        try {
            // Matches on today's date in the "MMMM dd, yyyy" format and on memberId. insertHistory
            // must write the same format, or a new row would be added on each resume. Only the
            // first match is updated.
            val isUpdated = list.firstOrNull { it.date == DateUtils.getCurrentDateFormatted("MMMM dd, yyyy") && it.memberId == memberId }
                ?.apply {
                    requiredCalorie = totalConsumption.toString()
                    goal = AppPreferences.getInt("dclCalorieCon", 0).toString()

                }?.let {
                    // A null result, as when no row for today matched, causes a new row to be
                    // inserted below.
                    CalorieConHistoryRepo(this).update(it)
                }
            if (isUpdated == null) {
                insertHistory(totalConsumption)
            }
        } catch (e: Exception) {
            AppLogger.error(tag, e.toString())
        }
    }

    /**
     * Stores the consumption and the current daily limit as strings, dated with the same format
     * the lookup in saveOrUpdateHistory compares against.
     */
    private fun insertHistory(consumption: Int) {
        try {
            val calorieConHistory = CalorieConHistoryMaster()
            calorieConHistory.date = DateUtils.getCurrentDateFormatted("MMMM dd, yyyy")
            calorieConHistory.requiredCalorie = consumption.toString()
            calorieConHistory.goal = AppPreferences.getInt("dclCalorieCon", 0).toString()
            calorieConHistory.memberId = memberId
            CalorieConHistoryRepo(this).insert(calorieConHistory)
        } catch (e: Exception) {
            AppLogger.error(tag, e.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cal_consumption_chart)
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse of the slide used when this screen was opened.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    private fun setupViews() {
        consumptionChartTypeList = ArrayList()
        setupToolbar(findViewById<Toolbar>(R.id.calConsumptionChartToolbar), getString(R.string.calorie_calculator1))
        rvConsumptionType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvConsumptionType.itemAnimator = DefaultItemAnimator()
        val consumptionChartTypeTitle = resources.getStringArray(R.array.calConsumptionChartTypeTitle)
        // Each title gets the icon at the same index and an empty string as its third value; the
        // kcal figures arrive later through updateKcal in loadData.
        for (i in consumptionChartTypeTitle.indices) {
            consumptionChartTypeList.add(
                ConsumptionChartType(
                    ContextCompat.getDrawable(this, chartIcons[i]) as Drawable,
                    consumptionChartTypeTitle[i],
                    ""
                )
            )
        }
        adapterConsumptionChartType = ConsumptionChartAdapter(this, consumptionChartTypeList)
        rvConsumptionType.adapter = adapterConsumptionChartType
        // After the calculator activity closes, onResume reloads the totals, so new entries show
        // up here.
        btnUpdateCount.setOnClickListener {
            startActivity(Intent(this, ActCalConsumptionCalculator::class.java))
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
        btnHistory.setOnClickListener {
            showHistoryDialog()
        }
        // Logs an analytics event with the stored email, which is empty when none has been saved.
        AppUtils.logEventWithMember(
            this, "kModule:CALCULATORS,kEvent:CALORIESCONSUMPTION,kEmailId:${
                AppPreferences.getString("NEW_EMAIL_ID", "")
            }"
        )
    }

    private fun showHistoryDialog() {
        try {
            // The dim background stays visible until the dialog reports onClosed; the cancel and
            // submit callbacks leave it as it is.
            background.show()
            CalorieConHistoryDialog(this, this, object : DialogActionListener {
                override fun onCancelled(view: View) {
                }

                override fun onClosed() {
                    background.hide()
                }

                override fun onSubmitted(view: View) {
                }
            }).show()
        } catch (e: Exception) {
            AppLogger.error(tag, e.toString())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button closes the screen, with the same exit animation as the back
        // button; other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
