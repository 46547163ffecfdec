/*
 * Shows a member's Google Fit steps and calories for today, the current week or a chosen month,
 * and uploads daily totals for the policy period to the wellness server. Google Fit queries go
 * through GoogleFitHelper and come back as local broadcasts, which successReceiver hands to
 * showData to be routed by request code. Server calls go through ApiClient and come back in
 * onSuccess, onFailure or onError, told apart by RequestType. After authorization,
 * onActivityResult sets syncStarted and runs syncSteps; the step reply leads to syncCalories, then
 * createFinalSyncArray and the SyncWearableData upload, whose success calls loadStepsData. Display
 * requests pre-fill wearableDataArray with zero rows, lay the server's rows over them in
 * mergeSyncData, and render through updateSummaryViews and drawBarChart, branching on the shared
 * SyncPrefs.selectedPeriod and selectedMetric.
 */
package com.drataro.hei.wearable

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.appinventiv.myapplication.AppConstants
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataResponse.DataValue
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkWearableResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableDataResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager

import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.DeviceInfo2
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.listeners.ItemClickListener
import app.core.dialog.TimeRangeSheet
import app.onboarding.SyncPrefs
import app.util.DateUtils

import kotlinx.android.synthetic.main.activity_google_fit.*

import java.text.DecimalFormat
import java.util.ArrayList

import org.json.JSONObject

/**
 * The activity is its own chart selection listener and its own ApiListener, so every reply for the
 * five request types it issues (link, two kinds of get-data, de-link, upload) arrives in the same
 * three callbacks below and must be told apart by RequestType alone.
 */
class GoogleFitActivity : BaseActivity(), OnChartValueSelectedListener, ApiListener {
    private val TAG = GoogleFitActivity::class.java.simpleName
    /**
     * Per-day steps read from Google Fit during an upload pass, kept in the order of the JSON
     * array and rounded to whole numbers. createFinalSyncArray pairs it index by index with
     * caloriesSyncArray, so both must come from the same date range.
     */
    private val stepsSyncArray = ArrayList<WearableModel>()
    /**
     * Per-day calories for the same upload range as stepsSyncArray. Both lists are cleared at the
     * start of syncSteps and filled only while syncStarted is true.
     */
    private val caloriesSyncArray = ArrayList<WearableModel>()

    /**
     * Read-only view of authDone, checked by the month navigation buttons before they query the
     * server.
     */
    val isAuthorized: Boolean
        get() = authDone
    /**
     * Read-only view of policyExpired, sent as the "policyExpired" extra whenever
     * ActiveWeekDetailActivity is opened.
     */
    val isPolicyExpired: Boolean
        get() = policyExpired
    /**
     * Upload rows built by createFinalSyncArray, one per paired day, with dates in dd-MM-yyyy
     * form; cleared before each rebuild.
     */
    private val synToServerArray = ArrayList<WearableModelSyncToServer>()
    /**
     * One row per day of the range on screen, pre-filled with "0" steps and calories and then
     * overwritten by server values in mergeSyncData. Totals, rings and bars are all computed from
     * it, so it is cleared and refilled whenever the week or month changes.
     */
    private val wearableDataArray = ArrayList<WearableModelSyncToServer>()
    /**
     * Policy and member fields copied from SessionStore in initViews and setupUserInfo, then sent
     * with every server request. The policy dates are held in dd/MM/yyyy form, the input pattern
     * given to reformatDate wherever they are used.
     */
    private var policyNumber : String? = null
    private var healthCardNo : String? = null
    private var policyStartDate : String? = null
    private var policyEndDate : String? = null
    /**
     * Numeric member id from selectedUser.id; requests send it as a string built with "" +
     * memberId.
     */
    private var memberId : Int = 0
    /**
     * Set once in setupUserInfo when today is past the policy end date; it changes both the upload
     * range and the rule syncSteps applies.
     */
    private var policyExpired = false

    /**
     * Obtained in setupUserInfo; every later use goes through !!, so those calls depend on
     * setupUserInfo having run.
     */
    private var googleFitHelper: GoogleFitHelper? = null
    /**
     * Created in initViews before setupUserInfo, with this activity as its listener, so all server
     * replies land in the callbacks below.
     */
    private lateinit var restClientManager: ApiClient
    /**
     * The same activity as ApiListener, passed to the link and de-link helpers so their replies
     * also reach onSuccess.
     */
    private var responseListener: ApiListener? = null
    /**
     * Becomes true only in onActivityResult on RESULT_OK and is never reset; without it the sync
     * and month-navigation paths show the authorize toast instead of querying.
     */
    private var authDone = false
    /**
     * Tells showData whether range replies belong to an upload pass (true) or to the display
     * (false). It is set just before syncSteps and cleared in loadStepsData and
     * createFinalSyncArray, so replies after a pass ends are not added to the upload lists.
     */
    private var syncStarted = false
    /**
     * Server rows from the last MHS_WEEK_SYNC_WEARABLE_DATA reply; replaced on each non-empty
     * reply and read by mergeSyncData.
     */
    private var responseDataArray = ArrayList<DataValue>()
    /**
     * Holds the server's text flag as a string and is compared with "true" ignoring case.
     */
    private var isCurrentWeekActive : String = "false"
    /**
     * Count strings from the server, kept as received and forwarded as extras; until a get-data
     * reply arrives they stay "0".
     */
    var outOfWeeks : String = "0"
        private set
    var totalWeekActiveWeek : String = "0"
        private set
    /**
     * End of the upload range in yyyy-MM-dd: today, or the policy end date once the policy has
     * expired.
     */
    private var lastSyncDate = ""
    /**
     * Start of the upload range in yyyy-MM-dd: the stored last wearable sync date, or else the
     * policy start date.
     */
    private var startDate = ""
    private var todaySteps = "0"
    private var todayCalories = "0"
    /**
     * First and last day of the displayed month in yyyy-MM-dd, from
     * DateUtils.getMonthRange(selectedMonthOffset).
     */
    var monthStartDate = ""
    var monthEndDate = ""
    /**
     * Status text of the last server call, written before each request and on each outcome and
     * sent to the member log.
     */
    private var lastStatusMessage = ""
    /**
     * Reused output buffer for chart1.getBarBounds, so selecting a bar does not allocate a new
     * rectangle.
     */
    private val chartRect = RectF()
    /**
     * Range of the last upload request, kept only to be written into the success log event.
     */
    private var syncStartDate : String = ""
    private var syncEndDate : String = ""
    /**
     * Month offset from the current month: 0 is this month, -1 the previous one. ivNextMonth only
     * adds to it while it is negative, so it never goes above 0.
     */
    private var selectedMonthOffset = 0
    /**
     * Receives Google Fit results posted under the "success" action. Replies are dropped unless
     * the "sType" preference equals "Insurer_google" exactly (the equals call is case-sensitive);
     * initViews writes that value. A missing requestCode becomes -1, which matches no branch in
     * showData.
     */
    private val successReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            if (AppPreferences.getString("sType","").equals("Insurer_google",false)){
                if (data != null) {
                    showData(requestCode, data)
                }
            }
        }
    }

    /**
     * Receives Google Fit failures under the "error" action and only logs them, so a failed query
     * leaves the screen and any sync pass as they were.
     */
    private val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            if (data != null) {
                showError(requestCode, data)
            }
            AppLogger.error(TAG, "error")
        }
    }
    /**
     * lateinit fields assigned in initViews; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar : Toolbar
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy : MyPolicies
    private val sampleResponse = """{ 
    "data": {
        "OutOfWeeks": "36",
        "TotalWeekActiveWeek": "0",
        "IsCurrentWeek_Active": "false",
        "Data_value": []
    },
    "info": {
        "serverSyncTime": "",
        "sessionId": "SESSION_ID_PLACEHOLDER"
    },
    "status": {
        "code": 200,
        "message": "Success"
    }
}
"""

    /**
     * Switches the screen to the steps metric for SyncPrefs.selectedPeriod and requests fresh
     * data. For MONTH and WEEK it rebuilds the zero-filled day rows and asks the server for that
     * range, and the reply redraws everything through mergeSyncData. For TODAY it only refreshes
     * the active-weeks text through the second request type and reads today's steps from Google
     * Fit.
     */
    private fun loadStepsData() {
        showLoading()
        // Ends any upload pass, so Google Fit replies from here on are handled as display data and
        // are not appended to the sync lists.
        syncStarted = false
        llHealthWeek.visibility = GONE
        // hideHealthWeek dereferences bottomSheetBehavior with !!, so this method must not run
        // before initViews has set it.
        hideHealthWeek()
        llmain.visibility = VISIBLE
        // Set before any data arrives because updateSummaryViews and drawBarChart branch on the
        // metric.
        SyncPrefs.selectedMetric = "STEPS"
        if (SyncPrefs.selectedPeriod.equals("TODAY", true)) {
            txtDataTitle.setText(R.string.str_daily_steps)
        } else if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
            txtDataTitle.setText(R.string.str_monthly_steps)
        } else
            txtDataTitle.setText(R.string.str_weekly_steps)
        ivDataTitle.setImageResource(R.drawable.ic_footsteps)
        // The underline marks the active metric: OR adds the flag to the steps label, and AND with
        // the inverted flag clears only that bit on the calories label.
        txtStepsGfit.setPaintFlags(txtStepsGfit.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        txtCaloriesGfit.setPaintFlags(txtCaloriesGfit.getPaintFlags().and(Paint.UNDERLINE_TEXT_FLAG.inv()))

        if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
            wearableDataArray.clear()
            // The end date is appended to the list from getDatesBetweenStrings before rows are
            // built. Rows are keyed by dd-MM-yyyy because mergeSyncData matches them to the
            // server's date strings, and any format mismatch leaves that day at zero.
            val lastWeekDateArray = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
            lastWeekDateArray.add(monthEndDate)
            (0 until lastWeekDateArray.size).forEach { i ->
                val rDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", lastWeekDateArray[i])
                wearableDataArray.add(WearableModelSyncToServer(rDate, "0", "0"))
            }
            // The month reply arrives in onSuccess as MHS_WEEK_SYNC_WEARABLE_DATA, which merges it
            // into these rows and redraws.
            callGetSyncWearableData(this, "GFIT", monthStartDate, monthEndDate)
        } else if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
            wearableDataArray.clear()
            // The week runs from getWeekStartDate to six days later, and the appended last day
            // makes up the range.
            val lastWeekDateArray = DateUtils.getDatesBetweenStrings(DateUtils.getWeekStartDate(), DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            lastWeekDateArray.add(DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            (0 until lastWeekDateArray.size).forEach { i ->
                val rDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", lastWeekDateArray[i])
                wearableDataArray.add(WearableModelSyncToServer(rDate, "0", "0"))
            }
                callGetSyncWearableData(
                    this,
                    "GFIT",
                    DateUtils.getWeekStartDate(),
                    DateUtils.addSixDays(DateUtils.getWeekStartDate())
                )
        } else {
            // The TODAY branch uses the second request type, whose reply only updates the
            // active-weeks sentence. fetchStepCount then starts the today chain: steps (968), then
            // calories (969), then the summary refresh.
            fetchSyncWearableData(this, "GFIT", DateUtils.getWeekStartDate(), DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            fetchStepCount()
        }
        AppUtils.logEventWithMember(this, "Progress.stop=> setStepsModule")
        // Only clears the status text. The loading dialog shown above stays up until onSuccess,
        // onFailure or onError hides it.
        hideProgress()
    }

    /**
     * Shown by every path that needs Google Fit access while authDone is still false.
     */
    fun showAuthorizeMessage(){
        Toast.makeText(this, "Please first authorize to Google Fit", Toast.LENGTH_SHORT).show()
    }
    /**
     * Fills the three counters and the progress ring for the metric and period in SyncPrefs. The
     * goals are 15000 steps or 300 calories for TODAY and 50000 steps or 900 calories for WEEK;
     * MONTH has no goal, so its ring jumps to 100 when the total is above zero and stays at 0
     * otherwise. WEEK and MONTH use wearableDataArray, TODAY uses todaySteps and todayCalories.
     */
    private fun updateSummaryViews() {
        if (SyncPrefs.selectedMetric.equals("STEPS", true)) {
            // The starting value is always replaced by the if-else below, which picks the goal
            // from the period.
            var limit = 15000.0
            if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
                limit = 50000.0;
            } else limit = if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
                50000.0;
            } else {
                15000.0;
            }
            if (!SyncPrefs.selectedPeriod.equals("TODAY", true)) {
                // With no rows nothing is updated, and the previous numbers and chart stay on
                // screen.
                if (!wearableDataArray.isEmpty()) {
                    drawBarChart(wearableDataArray);
                    var totalStepsWeek = 0.0;
                    for (i in 0 until  wearableDataArray.size) {
                        // Each row stores its value as text, so a non-numeric server value throws
                        // NumberFormatException out of this method.
                        totalStepsWeek += wearableDataArray[i].steps_value.toDouble();
                    }
                    var totalCaloriesWeek = 0.0;
                    for (i in 0 until  wearableDataArray.size) {
                        totalCaloriesWeek += wearableDataArray[i].calorie_value.toDouble();
                    }
                    //update the UI text
                    txtCaloriesGfit.text = "" + DecimalFormat("##").format(totalCaloriesWeek);
                    txtStepsGfit.text = "" + DecimalFormat("##").format(totalStepsWeek);
                    txtData.text = "" + DecimalFormat("##").format(totalStepsWeek);
                    if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
                        if (totalStepsWeek > 0){
                            // The first call with duration 0 resets the ring, so the 2500 ms
                            // animation always starts from empty.
                            mCircleProgressView.setProgressWithAnimation(0f, 0)
                            mCircleProgressView.setProgressWithAnimation(100f, 2500)
                        }else{
                            mCircleProgressView.setProgressWithAnimation(0f, 0)
                            mCircleProgressView.setProgressWithAnimation(0f, 2500)
                        }
                    }else {
                        // Percent of the weekly goal, truncated: 12500 steps give
                        // (100*12500/50000).toInt() = 25. The value is not capped, so 60000 steps
                        // give 120.
                        val completedSteps = (100 * totalStepsWeek / limit).toInt();
                        mCircleProgressView.setProgressWithAnimation(0f, 0);
                        mCircleProgressView.setProgressWithAnimation(completedSteps.toFloat(), 2500);
                    }
                }
            } else {
                // TODAY reads the two today fields filled by showData, not the day rows.
                txtCaloriesGfit.setText("" + DecimalFormat("##").format(todayCalories.toDouble()));
                txtStepsGfit.setText("" + DecimalFormat("##").format(todaySteps.toDouble()));
                txtData.setText("" + DecimalFormat("##").format(todaySteps.toDouble()));
                // 7500 steps against the 15000 daily goal give (100*7500/15000).toInt() = 50.
                val completedSteps = (100 * todaySteps.toDouble() / 15000.0).toInt();
                mCircleProgressView.setProgressWithAnimation(0f, 0);
                mCircleProgressView.setProgressWithAnimation(completedSteps.toFloat(), 2500);
            }
        } else {
            // Calories branch. It mirrors the steps branch, but the main counter txtData shows
            // calories instead of steps.
            var limit = 300.0
            if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
                limit = 900.0;
            } else limit = if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
                900.0;
            } else {
                300.0;
            }
            if (!SyncPrefs.selectedPeriod.equals("TODAY", true)) {
                if (!wearableDataArray.isEmpty()) {
                    drawBarChart(wearableDataArray);
                    var totalStepsWeek = 0.0;
                    for (i in 0 until  wearableDataArray.size) {
                        totalStepsWeek += wearableDataArray[i].steps_value.toDouble();
                    }
                    var totalCaloriesWeek = 0.0;
                    for (i in wearableDataArray.indices) {
                        totalCaloriesWeek += wearableDataArray[i].calorie_value.toDouble();
                    }
                    //update the UI text;
                    txtCaloriesGfit.setText("" + DecimalFormat("##").format(totalCaloriesWeek));
                    txtStepsGfit.setText("" + DecimalFormat("##").format(totalStepsWeek));
                    // Unlike the steps branch, the big counter shows the calorie total here.
                    txtData.setText("" + DecimalFormat("##").format(totalCaloriesWeek));
                    if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
                        if (totalCaloriesWeek > 0){
                            mCircleProgressView.setProgressWithAnimation(0f, 0)
                            mCircleProgressView.setProgressWithAnimation(100f, 2500)
                        }else{
                            mCircleProgressView.setProgressWithAnimation(0f, 0)
                            mCircleProgressView.setProgressWithAnimation(0f, 2500)
                        }
                    }else {
                        // 450 calories in a week give (100*450/900).toInt() = 50 percent of the
                        // weekly goal.
                        val completedCalories = (100 * totalCaloriesWeek / limit).toInt();
                        mCircleProgressView.setProgressWithAnimation(0f, 0);
                        mCircleProgressView.setProgressWithAnimation(completedCalories.toFloat(), 2500);
                    }
                }
            } else {
                txtCaloriesGfit.setText("" + DecimalFormat("##").format(todayCalories.toDouble()));
                txtStepsGfit.setText("" + DecimalFormat("##").format(todaySteps.toDouble()));
                txtData.setText("" + DecimalFormat("##").format(todayCalories.toDouble()));
                // 150 calories today against the 300 goal give (100*150/300).toInt() = 50.
                val completedCalories = (100 * todayCalories.toDouble() / 300.0).toInt();
                mCircleProgressView.setProgressWithAnimation(0f, 0);
                mCircleProgressView.setProgressWithAnimation(completedCalories.toFloat(), 2500);
            }
        }
    }


    /**
     * Parses one Google Fit reply and routes it by request code. The JSON must hold a "data" array
     * whose objects carry "value" and, for range queries, "date". Any parse or number error is
     * caught and only logged, which ends that chain: no next query, summary refresh or upload
     * follows.
     */
    private fun showData(requestCode: Int, data: String) {
        AppLogger.error(TAG, "" + data)
        try {
            AppUtils.logEventWithMember(this, "showData $requestCode - $data")
            val json = JSONObject(data)
            val jsonArray = json.getJSONArray("data")
            when (requestCode) {
                // today's step count
                968 -> {
                    // An empty array keeps the earlier todaySteps value, but the calorie query
                    // still runs so the view is refreshed.
                    if (jsonArray.length() > 0) {
                        todaySteps = jsonArray.getJSONObject(0).getString("value")
                    }
                    // Calories are requested only after the steps reply, so both today values are
                    // in place when the 969 reply calls updateSummaryViews.
                    fetchCalorieCount()
                }
                // today's calories
                969 -> {
                    if (jsonArray.length() > 0) {
                        todayCalories = jsonArray.getJSONObject(0).getString("value")
                    }
                    updateSummaryViews()
                }
                // calories for the sync range
                AppConstants.RESULT_CODE_CALORIES -> {
                    if (jsonArray.length() > 0) {
                        AppUtils.logEventWithMember(
                            this,
                            "showData RESULT_CODE_CALORIES"
                        )
                        // During an upload pass the whole range is collected. Outside a pass only
                        // the TODAY period uses this reply; for WEEK or MONTH it is ignored.
                        if (syncStarted) {
                            AppUtils.logEventWithMember(
                                this,
                                "RESULT_CODE_CALORIES syncStarted"
                            )
                            (0 until jsonArray.length()).forEach { i ->
                                AppLogger.error(TAG, "RESULT_CODE_CALORIES i < jsonArray.length()")
                                // Days with an empty value are skipped, which can make this list
                                // shorter than stepsSyncArray; createFinalSyncArray then pairs
                                // nothing because the sizes differ.
                                if (jsonArray.getJSONObject(i).getString("value").isNotEmpty()) {
                                    AppLogger.error(
                                        TAG,
                                        "RESULT_CODE_CALORIES (value).isNotEmpty()"
                                    )
                                    val value =
                                        jsonArray.getJSONObject(i).getString("value").toDouble()
                                    // Math.round on a Double gives a Long: 212.5 becomes 213, then
                                    // Int and then text.
                                    val roundCalorie = Math.round(value).toInt()
                                    caloriesSyncArray.add(
                                        WearableModel(
                                            jsonArray.getJSONObject(
                                                i
                                            ).getString("date"), "" + roundCalorie
                                        )
                                    )
                                }
                            }
                            AppUtils.logEventWithMember(
                                this,
                                "Progress.stop=> RESULT_CODE_CALORIES after while"
                            )
                            hideProgress()
                            // The calorie reply is the last Google Fit step of an upload pass;
                            // pairing and sending follow.
                            createFinalSyncArray()
                        } else if (SyncPrefs.selectedPeriod.equals("TODAY", true)) {
                            AppUtils.logEventWithMember(
                                this,
                                "Progress.stop=> RESULT_CODE_CALORIES selectedtime.equals(SELECTEDTIMETODAY"
                            )
                            hideProgress()
                            // Only the first object is read, matching the single-day range used
                            // for today.
                            todayCalories = jsonArray.getJSONObject(0).getString("value")
                            updateSummaryViews()
                        }
                    }
                }
                // steps for the sync range
                AppConstants.RESULT_CODE_STEP_COUNT -> if (jsonArray.length() > 0) {
                    AppUtils.logEventWithMember(
                        this,
                        "showData RESULT_CODE_STEP_COUNT"
                    )
                    // Steps of an upload pass are collected here, with the same empty-value
                    // skipping and rounding as for calories.
                    if (syncStarted) {
                        AppUtils.logEventWithMember(this, "showData syncStarted")
                        (0 until jsonArray.length()).forEach { i ->
                            if (jsonArray.getJSONObject(i).getString("value").isNotEmpty()) {
                                if (DateUtils.getCurrentDate().equals(
                                        jsonArray.getJSONObject(
                                            i
                                        ).getString("date")
                                    )
                                ) {
                                    jsonArray.getJSONObject(i).getString("value").length
                                }
                                val value =
                                    jsonArray.getJSONObject(i).getString("value").toDouble()
                                val roundStep: Int = Math.round(value).toInt()
                                AppLogger.error(
                                    TAG,
                                    "RESULT_CODE_STEP_COUNT stepsSyncArray.add $roundStep ${
                                        jsonArray.getJSONObject(
                                            i
                                        ).getString("date")
                                    }"
                                )
                                stepsSyncArray.add(
                                    WearableModel(
                                        jsonArray.getJSONObject(
                                            i
                                        ).getString("date"), "" + roundStep
                                    )
                                )
                            }
                        }
                        AppUtils.logEventWithMember(
                            this,
                            "Progress.stop=> i < jsonArray.length()"
                        )
                        hideProgress()
                        // Calories are requested next for the same startDate and lastSyncDate, so
                        // both lists cover the same days.
                        syncCalories()
                    } else if (SyncPrefs.selectedPeriod.equals("TODAY", true)) {
                        AppUtils.logEventWithMember(
                            this,
                            "Progress.stop=> selectedtime.equals(SELECTEDTIMETODAY"
                        )
                        hideProgress()
                        todaySteps = jsonArray.getJSONObject(0).getString("value")
                        // Outside a pass, with TODAY selected, the calorie query follows just as
                        // in the 968 branch.
                        fetchCalorieCount()
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "Could not parse malformed JSON: \"$data\"")
            AppUtils.logEventWithMember(this, "showData Exception " + e.message)
        }
    }

    /**
     * Second Google Fit query of an upload pass. It reuses startDate and lastSyncDate so its days
     * line up with stepsSyncArray, and its reply comes back as RESULT_CODE_CALORIES.
     */
    private fun syncCalories() {
        AppUtils.logEventWithMember(this, "callAPIForSyncCalorie")
        if (authDone) {
            AppUtils.logEventWithMember(this, "authDone callAPIForSyncCalorie")
            AppUtils.logEventWithMember(this, "Syncing Your Calories")
            showSyncMessage("Syncing Your Calories")
            googleFitHelper!!.getCalorieCount(
                AppConstants.RESULT_CODE_CALORIES,
                this,
                startDate,
                lastSyncDate
            )
            AppUtils.logEventWithMember(
                this,
                "RESULT_CODE_CALORIES " + startDate + " " + lastSyncDate
            )
        } else {
            showAuthorizeMessage()
        }
    }

    /**
     * Writes the failed request code and payload to the member log; the screen does not change.
     */
    private fun showError(requestCode: Int, data: String) {
        AppLogger.error(TAG, "showError")
        try {
            AppUtils.logEventWithMember(this, "showError $requestCode - $data")
        } catch (e: java.lang.Exception) {
            AppUtils.logEventWithMember(this, "showError Exception " + e.message)
        }
    }

    /**
     * Decides whether to query Google Fit for an upload or just show server data. Authorization
     * comes from onActivityResult only. With an active policy, a query runs when startDate is not
     * today and isDateAfter(lastSyncDate, startDate) passes. With an expired policy, a query also
     * runs when the two dates are equal. Every other case falls back to loadStepsData.
     */
    private fun syncSteps() {
        AppUtils.logEventWithMember(this, "callAPIForSyncSteps")

        if (authDone) {
            AppUtils.logEventWithMember(this, "authDone")
            // Clearing here keeps a second authorization result from appending to lists left over
            // from an earlier pass.
            stepsSyncArray.clear()
            caloriesSyncArray.clear()
            // With an active policy and startDate equal to today, this test fails and so does the
            // expired test below, so the last branch only reloads the display and nothing is
            // uploaded.
            if (!startDate.equals(DateUtils.getCurrentDate(), true) && !policyExpired) {
                AppUtils.logEventWithMember(this, "!lastSyncDate.equals(getCurrentDateString()")
                if (DateUtils.isDateAfter(
                        lastSyncDate, startDate
                    )
                ) {
                    AppUtils.logEventWithMember(this, "DateTimeUtility.checkDate")
                    AppUtils.logEventWithMember(this, "Syncing Your Steps")
                    showSyncMessage("Syncing Your Steps")
                    // The reply returns through successReceiver as RESULT_CODE_STEP_COUNT, and
                    // because syncStarted is true it is collected for upload.
                    googleFitHelper!!.getStepCount(
                        AppConstants.RESULT_CODE_STEP_COUNT,
                        this,
                        startDate,
                        lastSyncDate
                    )
                    AppUtils.logEventWithMember(this, "getStepCount $startDate $lastSyncDate")
                } else { // load previous data
                    AppUtils.logEventWithMember(this, "else DateTimeUtility.checkDate")
                    loadStepsData()
                }
            } else if (policyExpired) {
                AppUtils.logEventWithMember(this, "policyExpired")
                // For an expired policy, lastSyncDate is the policy end date, so a startDate equal
                // to that end date still gets one last query.
                if (DateUtils.isDateAfter(lastSyncDate, startDate) || lastSyncDate.equals(
                        startDate,
                        true
                    )
                ) {
                    AppUtils.logEventWithMember(this, "policyExpired DateTimeUtility.checkDate")
                    AppUtils.logEventWithMember(this, "Syncing Your Steps")
                    showSyncMessage("Syncing Your Steps")
                    googleFitHelper!!.getStepCount(
                        AppConstants.RESULT_CODE_STEP_COUNT,
                        this,
                        startDate,
                        lastSyncDate
                    )
                } else {
                    AppUtils.logEventWithMember(this, "else policyExpired DateTimeUtility.checkDate")
                    loadStepsData()
                }
            } else { // load previous data
                AppUtils.logEventWithMember(this, "else policyExpired")
                loadStepsData()
            }
        } else {
            AppUtils.logEventWithMember(this, "else authDone")
            showAuthorizeMessage()
        }
    }

    /**
     * Opens the period picker. Positions 0 to 2 select today, week and month; 3 opens the
     * active-weeks detail screen with the counts from the last get-data reply.
     */
    private fun showChartOptions() {
        val bottomSheet = TimeRangeSheet(object : ItemClickListener {
            override fun onItemClicked(position: Int) {
                when (position) {
                    0 -> showDailyView()
                    1 -> showWeeklyView()
                    2 -> showMonthlyView()
                    3 -> {
                        // The counts are the server's strings as last received, or "0" if no
                        // get-data reply has arrived yet.
                        val intent = Intent(this@GoogleFitActivity, ActiveWeekDetailActivity::class.java)
                        intent.putExtra(
                            "WEARABLE", "GFIT"
                        )
                        intent.putExtra(
                            "TOTALWEEKACTIVE", totalWeekActiveWeek
                        )
                        intent.putExtra(
                            "OUTOFWEEK", outOfWeeks
                        )
                        intent.putExtra("policyExpired", isPolicyExpired)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                }
            }

            // Left empty: this sheet reports choices only through onItemClicked.
            override fun onItemSelected(value: String) {

            }
        })
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Set in initViews from nestedScrollView; showHealthWeek, hideHealthWeek and the close button
     * all dereference it with !!.
     */
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    /**
     * Expands the bottom sheet that holds nestedScrollView and hides the llHealthWeek card that
     * opens it.
     */
    fun showHealthWeek() {
        llHealthWeek.visibility = GONE
        nestedScrollView.visibility = VISIBLE
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Works out the selected bar's bounds and position but shows nothing itself; the marker view
     * set in drawBarChart shows the value on highlight.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) {
            return
        }
        // The cast holds because drawBarChart adds only BarEntry objects to the chart.
        chart1!!.getBarBounds(e as BarEntry?, chartRect)
        val pos = chart1!!.getPosition(e, YAxis.AxisDependency.LEFT)
        // The point comes from MPAndroidChart's object pool and goes back to it here, so pos must
        // not be used after this line.
        MPPointF.recycleInstance(pos)
    }

    override fun onNothingSelected() {
    }

    /**
     * Fully hides the bottom sheet and its card; called whenever the period changes away from the
     * week view.
     */
    private fun hideHealthWeek() {
        llHealthWeek.visibility = GONE
        nestedScrollView.visibility = GONE
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }



    /**
     * Reuses the txtError view as a status line during a sync; hideProgress hides it again and
     * puts back the login prompt.
     */
    private fun showSyncMessage(message: String) {
        txtError.visibility = VISIBLE
        txtError.text = message
    }

    /**
     * Asks Google Fit for today's calories under request code 969; the reply reaches showData,
     * which refreshes the summary.
     */
    private fun fetchCalorieCount() {
        googleFitHelper!!.getCalorieCount(
            969,
            this,
            DateUtils.getCurrentDate(),
            DateUtils.getCurrentDate()
        )
    }

    /**
     * Asks Google Fit for today's steps under request code 968; showData answers it by starting
     * fetchCalorieCount.
     */
    private fun fetchStepCount() {
        googleFitHelper!!.getStepCount(
            968,
            this,
            DateUtils.getCurrentDate(),
            DateUtils.getCurrentDate()
        )
    }

    /**
     * Shown from onRequestStart and loadStepsData, and hidden only in onSuccess, onFailure and
     * onError, so it stays up until a server reply arrives.
     */
    fun showLoading() {
        LoadingDialogUtil.show(this,false, getString(R.string.ld_Loading))
    }

    /**
     * Asks the server for stored daily totals of a range. Range dates arrive as yyyy-MM-dd and
     * policy dates as dd/MM/yyyy, and all are sent as dd-MM-yyyy. The reply comes back as
     * MHS_WEEK_SYNC_WEARABLE_DATA, which merges into wearableDataArray and redraws the summary and
     * chart.
     */
    private fun callGetSyncWearableData(
        context: Context,
        wearableName: String,
        startDate: String,
        endDate: String
    ) {
        // convert to dd -mm - yyyy date format
        val strStartDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", startDate)
        val strEndDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", endDate)
        val strPolicyStartDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyStartDate)
        val strPolicyEndDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyEndDate)
        val requestModel = RequestUtils.getSyncWearableData(this, "" + memberId, healthCardNo, wearableName, policyNumber, strPolicyStartDate, strPolicyEndDate, strStartDate, strEndDate)
        lastStatusMessage = "Factory/GetSyncWearableData :Calling"
        AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Calling")
        // The request body is the Gson JSON form of the model built by RequestUtils.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_WEEK_SYNC_WEARABLE_DATA,
            "https://mobility.insurer.example/Wellness/api/Factory/GetSyncWearableData",
            Gson().toJson(requestModel)
        )
    }

    /**
     * Same request as callGetSyncWearableData, but tagged MHS_WEEK_SYNC_WEARABLE_DATA1, whose
     * success branch only updates the active-weeks sentence and leaves the day rows and chart
     * alone.
     */
    private fun fetchSyncWearableData(
        context: Context,
        wearableName: String,
        startDate: String,
        endDate: String
    ) {
        // convert to dd -mm - yyyy date format
        val strStartDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", startDate)
        val strEndDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", endDate)
        val strPolicyStartDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyStartDate)
        val strPolicyEndDate = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyEndDate)
        val requestModel = RequestUtils.getSyncWearableData(this, "" + memberId, healthCardNo, wearableName, policyNumber, strPolicyStartDate, strPolicyEndDate, strStartDate, strEndDate)
        lastStatusMessage = "Factory/GetSyncWearableData :Calling"
        AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Calling")
        restClientManager.requestWithSyncTime(
            RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1,
            "https://mobility.insurer.example/Wellness/api/Factory/GetSyncWearableData",
            Gson().toJson(requestModel)
        )
    }


    /**
     * Uploads paired daily rows. The list must not be empty, because the end date is read from its
     * last row; createFinalSyncArray only calls this with a non-empty list. The reply lands in
     * onSuccess or onFailure as SYNC_WEARABLE_DATA, and both lead back to loadStepsData except
     * when the server returns a non-200 status.
     */
    private fun callSyncWearableData(context: Context, wearableName: String, startDate: String, arrayWearable: List<WearableModelSyncToServer>) {
        AppUtils.logEventWithMember(this, "callWearableDataSyncAPI $wearableName $startDate")
        AppUtils.logEventWithMember(this, "Progress.stop=> callWearableDataSyncAPI")
        hideProgress()
        val endDate = arrayWearable[arrayWearable.size - 1].date
        // Kept only so the success log can name the uploaded range.
        syncStartDate = startDate
        syncEndDate = endDate

        val requestModel = RequestUtils.syncWearableData(context,""
                + memberId,
            healthCardNo, DeviceInfo2.getAndroidId(context), wearableName, wearableName, policyNumber, "true", startDate, endDate, arrayWearable)
        lastStatusMessage = "Factory/SyncWearableData :Calling"
        AppUtils.logMessageWithMember(this, "Factory/SyncWearableData :Calling")
        restClientManager.requestWithSyncTime(
            RequestType.SYNC_WEARABLE_DATA,
            "https://mobility.insurer.example/Wellness/api/Factory/SyncWearableData",
            Gson().toJson(requestModel)
        )
    }

    /**
     * SyncPrefs.selectedPeriod is set before loadStepsData because that method branches on it.
     */
    private fun showWeeklyView() {
        // Posting defers the scroll until after the pending layout pass, so fullScroll reaches the
        // real bottom of the content.
        scrollview.post { scrollview.fullScroll(View.FOCUS_DOWN) }
        SyncPrefs.selectedPeriod = "WEEK"
        txtTimeChart.setText(R.string.str_weekly_report)
        rlMonth.visibility = GONE
        chart1.visibility = VISIBLE
        loadStepsData()
    }

    /**
     * The daily view has no per-day bars, so the chart and month navigation are hidden and
     * loadStepsData takes its TODAY path.
     */
    private fun showDailyView() {
        hideHealthWeek()
        SyncPrefs.selectedPeriod = "TODAY"
        txtTimeChart.setText(R.string.daily_report)
        rlMonth.visibility = GONE
        chart1.visibility = GONE
        loadStepsData()
    }

    /**
     * Shows the month navigation row; the month loaded is the one set by selectedMonthOffset, not
     * necessarily the current month.
     */
    private fun showMonthlyView() {
        scrollview.post { scrollview.fullScroll(View.FOCUS_DOWN) }
        hideHealthWeek()
        SyncPrefs.selectedPeriod = "MONTH"
        txtTimeChart.setText(R.string.str_monthly_report)
        rlMonth.visibility = VISIBLE
        chart1.visibility = VISIBLE
        loadStepsData()
    }

    /**
     * Joins the step and calorie lists into upload rows and sends them. Rows are paired by index,
     * not by date, and only when both lists are non-empty and of equal length: 5 step days and 5
     * calorie days give 5 rows, while 5 and 4 give none and nothing is sent.
     */
    private fun createFinalSyncArray() {
        try {
            AppUtils.logEventWithMember(this, "Syncing Your Steps and Calories")
            showSyncMessage("Syncing Your Steps and Calories")
            AppUtils.logEventWithMember(this, "createFinalArrayForSync")
            // Ends the upload pass before any further Google Fit reply can arrive.
            syncStarted = false

            if (!stepsSyncArray.isEmpty() && !caloriesSyncArray.isEmpty()) {
                AppUtils.logEventWithMember(this, "!caloriesSyncArray.isEmpty()")
                synToServerArray.clear()
                if (stepsSyncArray.size == caloriesSyncArray.size) {
                    AppUtils.logEventWithMember(this, "stepsSyncArray.size == caloriesSyncArray.size")
                    AppUtils.logEventWithMember(this,""+ stepsSyncArray.size+" == " + caloriesSyncArray.size)
                    synToServerArray.clear()

                    for (index in 0 until  stepsSyncArray.size) {
                        // The date comes from the step row and is converted from yyyy-MM-dd to
                        // dd-MM-yyyy; the calorie row's date is not compared.
                        val rDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy",stepsSyncArray[index].date)
                        synToServerArray.add(
                            WearableModelSyncToServer(
                                rDate,
                                caloriesSyncArray[index].value, stepsSyncArray[index].value
                            )
                        )
                        AppLogger.error(TAG, " synToServerArray.add $rDate ${caloriesSyncArray[index].value} ${stepsSyncArray[index].value}")
                    }
                }
                // With an active policy the range ends at today, and dropping the last row keeps
                // that final day out of the upload: 5 paired rows send 4. An expired policy's
                // range ends at the policy end date, and every row is sent.
                if (!policyExpired) {
                    AppUtils.logEventWithMember(this, "createFinalArrayForSync !policyExpired")
                    if (!synToServerArray.isEmpty()) {
                        synToServerArray.removeAt(synToServerArray.size - 1)
                    }
                }
                // A single paired row with an active policy leaves nothing to send here.
                if (!synToServerArray.isEmpty()) {
                    AppUtils.logEventWithMember(this, "createFinalArrayForSync !synToServerArray.isEmpty()")
                    AppLogger.error(TAG, "" + synToServerArray.size);
                    AppUtils.logEventWithMember(this, "Progress.stop=> createFinalArrayForSync !synToServerArray.isEmpty()")
                    hideProgress()
                    // The first row's date becomes the request's start date; callSyncWearableData
                    // takes the end date from the last row.
                    val date = synToServerArray[0].date
                    callSyncWearableData(this, "GFIT", date, synToServerArray)
                }
            } else {
                AppUtils.logEventWithMember(this, "Progress.stop=> createFinalArrayForSync else")
                hideProgress()
            }
        } catch (e: Exception) {
            AppUtils.logEventWithMember(this, "Progress.stop=> createFinalArrayForSync Exception")
            hideProgress()
            AppUtils.logEventWithMember(this, "createFinalArrayForSync Exception " + e.message)
        }
    }

    /**
     * Lays the server's daily rows over the zero-filled day rows, comparing dates
     * case-insensitively in both dd-MM-yyyy strings, then redraws. Each day scans every server
     * row, so if a date appears twice the later row wins. Server rows outside the range are
     * ignored, and days with no server row stay at "0".
     */
    fun mergeSyncData() {
        if (!wearableDataArray.isEmpty() && !responseDataArray.isEmpty()) {
            for (i in 0 until  wearableDataArray.size) {
                for (j in 0 until  responseDataArray.size) {
                    if (wearableDataArray[i].date.equals(responseDataArray[j].date, true)) {
                        wearableDataArray[i].calorie_value = responseDataArray[j].calorieValue
                        wearableDataArray[i].steps_value = responseDataArray[j].stepsValue
                    }
                }
            }
            updateSummaryViews()
        }else {
            updateSummaryViews()
        }
    }

    /**
     * Rebuilds the bar chart from the day rows for the selected metric. Each bar's x value is its
     * index in the list, and valuesLabels is built in the same order so the formatter and marker
     * can map an index back to its label. WEEK labels use the EEE pattern (short day name); other
     * periods use the two-digit day of the month.
     */
    private fun drawBarChart(dataValues: ArrayList<WearableModelSyncToServer>) {
        // Old data and zoom are cleared before the new set is attached, so the bars from a
        // previous range do not linger.
        chart1.clear()
        chart1.notifyDataSetChanged()
        chart1.invalidate()
        chart1.animateY(1000)
        chart1.visibility = View.VISIBLE
        val yVals = ArrayList<BarEntry>()
        val valuesLabels = ArrayList<String>()
        valuesLabels.clear()
        var key = SyncPrefs.selectedMetric;
        // A metric other than STEPS or CALORIES leaves yVals empty and produces an empty set named
        // "Chart".
        if (key.equals("STEPS")) {
            var i = 0
            for (dataVal in dataValues) {
                val entryValue = dataVal.steps_value.toFloat()
                yVals.add(BarEntry(i.toFloat(), entryValue))
                val rDate: String?
                if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
                    rDate = DateUtils.reformatDate("dd-MM-yyyy", "EEE", dataVal.date)
                } else {
                    rDate = DateUtils.reformatDate("dd-MM-yyyy", "dd", dataVal.date)
                }
                // The label must not be null: a failed reformat would throw here.
                valuesLabels.add(rDate!!)
                i++
            }
        } else if (key.equals("CALORIES")) {
            var i = 0
            for (dataVal in dataValues) {
                val entryValue = dataVal.calorie_value.toFloat()
                yVals.add(BarEntry(i.toFloat(), entryValue))
                val rDate: String?
                if (SyncPrefs.selectedPeriod.equals("WEEK", false)) {
                    rDate = DateUtils.reformatDate("dd-MM-yyyy", "EEE", dataVal.date)
                } else {
                    rDate = DateUtils.reformatDate("dd-MM-yyyy", "dd", dataVal.date)
                }
                valuesLabels.add(rDate!!)
                i++
            }
        }
        val key1 = SyncPrefs.selectedMetric;
        var set1: BarDataSet
        if (key1.equals("STEPS")) {
            set1 = BarDataSet(yVals, "Steps Chart")
        } else if (key1.equals("CALORIES")) {
            set1 = BarDataSet(yVals, "Calories Chart")
        } else
            set1 = BarDataSet(yVals, "Chart")
        set1.setColor(ResourcesCompat.getColor(resources, R.color.colorGreenWearableDark, null))
        set1.setDrawValues(false)
        val data = BarData(set1)
        // Bars sit one x unit apart, so a width of 0.2 leaves wide gaps between them.
        data.setBarWidth(0.2f)
        chart1.data = data
        chart1.setFitBars(true)
        chart1.notifyDataSetChanged()
        chart1.fitScreen()
        // Minimum x zoom of 4 for a month shows about a quarter of the bars at once, e.g. roughly
        // 8 of 31 days. setupChart turns scaling off, so the member drags sideways rather than
        // pinching. A week keeps no minimum zoom.
        if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
            chart1.setScaleMinima(4f, 0f)
        } else if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
            chart1.setScaleMinima(0f, 0f)
        }
        chart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        chart1.getXAxis().setDrawGridLines(false)
        //Adjust Labels;
        chart1.getXAxis().setLabelRotationAngle(-45f)
        chart1.getXAxis().setGranularityEnabled(true)
        // Takes the label list built above in the same index order as the bars.
        chart1.getXAxis().setValueFormatter(GoogleFitLabelFormatter(valuesLabels))
        chart1.getAxisLeft().setAxisMinimum(0f)
        // Forces exactly 4 evenly spaced labels on the left axis, starting at the 0 minimum set
        // just above.
        chart1.getAxisLeft().setLabelCount(4, true)
        //Right Labels.
        chart1.getAxisRight().setEnabled(false)
        chart1.setDrawValueAboveBar(false)
        // The marker gets the same labels and the current metric so it can show the date and value
        // for the highlighted bar.
        val mv = CustomMarkerView(this, R.layout.marker_view, valuesLabels, SyncPrefs.selectedMetric)
        chart1.setMarker(mv)
        chart1.notifyDataSetChanged()
        chart1.invalidate()
        // The month caption is refreshed on every draw, week draws included, from monthStartDate.
        txtMonth.text = DateUtils.reformatDate("yyyy-MM-dd", "MMM-yyyy", monthStartDate)
    }

    /**
     * One-time chart setup, run at the end of setupUserInfo. It ends by starting the today step
     * query, which is how the first summary gets filled.
     */
    private fun setupChart() {
        chart1.setOnChartValueSelectedListener(this)
        chart1.setDrawBarShadow(false)
        chart1.getDescription().setEnabled(false)
        chart1.setMaxVisibleValueCount(60)
        chart1.setScaleEnabled(false)
        chart1.setDrawGridBackground(false)
        fetchStepCount()
    }

    private fun initViews() {
        // successReceiver drops every Google Fit reply unless this preference holds exactly this
        // value, so it is written before the receivers are registered in setupUserInfo.
        AppPreferences.put("sType", "Insurer_google");
        toolbar = findViewById<Toolbar>(R.id.toolbarWearable)
        responseListener = this
        if (SessionStore.getSelectedPolicy(this) != null || SessionStore.getSelectedUser(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)!!
            selectedUser = SessionStore.getSelectedUser(this)!!
            memberId = selectedUser.id.toInt()
            healthCardNo = selectedUser.healthCardNo
            policyNumber = selectedPolicy.policyNo
            // The toolbar title is the statistics label followed by the policy number in brackets.
            val title: String = getString(R.string.statistics) + "(" + policyNumber + ")"
            setupToolbar(toolbar, title)
        }
        llmain.visibility = GONE
        rlMonth.visibility = GONE
        ivNextMonth.visibility = View.INVISIBLE
        // The later show and hide calls use !! on this behavior, so it is set up here before any
        // of them can run.
        bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
        // Created before setupUserInfo so that any server call started from there has a client.
        restClientManager = ApiClient(this, this)
        setupUserInfo()
        // These month rows use monthStartDate and monthEndDate, which setupUserInfo has just set;
        // run earlier, they would be built from empty strings.
        wearableDataArray.clear()
        val lastWeekDateArray = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
        lastWeekDateArray.add(monthEndDate)
        (0 until lastWeekDateArray.size).forEach { i ->
            val rDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", lastWeekDateArray[i])
            wearableDataArray.add(WearableModelSyncToServer(rDate, "0", "0"))
        }
    }

    /**
     * ApiClient calls this at the start of a request; the dialog is hidden again in onSuccess,
     * onFailure or onError.
     */
    override fun onRequestStart(requestType: RequestType) {
        showLoading()
    }

    /**
     * Fills the header and works out the upload range and expiry, then starts authorization and
     * the receivers. The order matters: startDate and lastSyncDate must be set before any reply
     * can reach syncSteps, and googleFitHelper before setupChart starts its query.
     */
    private fun setupUserInfo() {
        txtUsername.text = "Welcome " + selectedUser.firstName
        txtHealthCardNoGFit.text = "[" + selectedUser.healthCardNo + "]"
        txtError.text =
            "You must logged into Google Fit's account to continue.\n\nKindly log in to continue."
        txtWerable.text = "You are connected to Google Fit."

        //Policy start and end dates
        policyStartDate = selectedPolicy.startDate
        policyEndDate = selectedPolicy.endDate

        //Last sync date received from server
            if (SyncPrefs.lastSyncDateWearable.isNotEmpty()) {
            startDate = SyncPrefs.lastSyncDateWearable
        } else {
            startDate = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", selectedPolicy.startDate)
        }
        //Last sync date current date
        lastSyncDate = DateUtils.getCurrentDate()
        //Check for policy expiry date
        val endDateStr = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", selectedPolicy.endDate)
        val currentDate = DateUtils.getCurrentDate()
        // The same isDateAfter comparison used in syncSteps decides expiry. Once expired, the range
        // ends at the policy end date instead of today.
        if (DateUtils.isDateAfter(currentDate, endDateStr)) {
            lastSyncDate = endDateStr
            policyExpired = true
            // Only informs the member; the expired state itself is kept in policyExpired.
            Toast.makeText(this, "Your Policy is expired", Toast.LENGTH_SHORT).show()
        }
        // The month view starts on the current month, offset 0.
        val firstLastDates = DateUtils.getMonthRange(selectedMonthOffset)
        monthStartDate = firstLastDates.first
        monthEndDate = firstLastDates.second
        // The screen always opens on today's steps, whatever period and metric were stored before.
        SyncPrefs.selectedPeriod = "TODAY"
        SyncPrefs.selectedMetric = "STEPS"
        googleFitHelper = GoogleFitHelper.getInstance()
        // The result of authorization comes back in onActivityResult, which is where authDone is
        // set and the upload pass begins.
        googleFitHelper!!.authorize(this)
        // Both receivers are registered with LocalBroadcastManager and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(successReceiver, IntentFilter("success"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(errorReceiver, IntentFilter("error"))
        setupChart()
    }

    /**
     * Hides the status line and puts back the login prompt, so the next time txtError is shown
     * without new text it asks the member to log in. The loading dialog is not touched here.
     */
    private fun hideProgress() {
        txtError.visibility = GONE
        txtError.text =
            "You must logged into Google Fit's account to continue.\n\nKindly log in to continue."
    }

    /**
     * Every failure hides the dialog and shows the message. Only a failed upload reloads the
     * display data, so the screen still shows the server's stored values.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        AppUtils.logEventWithMember(this, "Progress.stop=> onFail")
        LoadingDialogUtil.hide()
        showMessage(this, msg)
        if (requestType == RequestType.MHS_LINK_WEARABLE) {
            lastStatusMessage = "Factory/LinkWearable :Error - $msg"
            AppUtils.logMessageWithMember(this, "$lastStatusMessage")
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA) {
            lastStatusMessage = "Factory/GetSyncWearableData :Error - $msg"
            AppUtils.logMessageWithMember(this, "$lastStatusMessage")
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1) {
            lastStatusMessage = "Factory/GetSyncWearableData :Error - $msg"
            AppUtils.logMessageWithMember(this, "$lastStatusMessage")
        } else if (requestType == RequestType.MHS_DELINK_WEARABLE) {
            lastStatusMessage = "Factory/DelinkWearable :Error - $msg"
            AppUtils.logMessageWithMember(this, "$lastStatusMessage")
        } else if (requestType == RequestType.SYNC_WEARABLE_DATA) {
            lastStatusMessage = "Factory/SyncWearableData :Error - $msg"
            AppUtils.logMessageWithMember(this, "$lastStatusMessage")
            loadStepsData()
        }
    }

    /**
     * Hides the dialog and shows the message; unlike onFailure it does not reload anything, even
     * for an upload.
     */
    override fun onError(requestType: RequestType, msg: String) {
        AppUtils.logEventWithMember(this, "Progress.stop=> onNetworkError")
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }


    /**
     * Handles Google sign-in and fitness-permission results. Any RESULT_OK sets authDone, even for
     * an unlisted request code. Both listed codes hand the result to GoogleFitHelper, start an
     * upload pass through syncSteps, then link the wearable on the server with the token
     * GoogleFitHelper stored in preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            AppUtils.logEventWithMember(this, "RESULT_CANCELED")
            AppPreferences.put(
                "WearableType", ""
            )
        }

        if (resultCode == Activity.RESULT_OK) {
            authDone = true
            AppPreferences.put(
                "UserId", ""
            )
            AppPreferences.put(
                "WearableType",
                "GFIT"
            )

            AppUtils.logEventWithMember(this, "RESULT_OK")
            when (requestCode) {
                // Google sign-in result
                AppConstants.RESULT_CODE_GOOGLE_AUTHORIZED -> {
                    AppUtils.logEventWithMember(this, "RESULT_CODE_GOOGLE_AUTHORIZED")
                    // The helper handles the sign-in result before the step query, so the query
                    // runs with the new account.
                    googleFitHelper!!.onSignResult(this, data)
                    // Must be set before syncSteps so that the step and calorie replies are
                    // collected for upload rather than shown.
                    syncStarted = true
                    syncSteps()
                    val authToken = AppPreferences.getString("googleFitAuthToken","")
                    // Only whether a token exists is logged; the token itself is masked.
                    AppLogger.error(TAG, "Auth Token Fitbit : " + if (authToken.isNullOrEmpty()) "" else "****");
                    AppUtils.logEventWithMember(this, "Auth Token " + if (authToken.isNullOrEmpty()) "" else "****")
                    //Link wearable
                    DateUtils.linkWearable(this, "" + memberId, healthCardNo, "GFIT", authToken, "", "", responseListener)
                }
                // Google Fit permission result
                AppConstants.RESULT_CODE_GOOGLE_FITNESS -> {
                    AppUtils.logEventWithMember(this, "AppConstants.RESULT_CODE_GOOGLE_FITNESS")
                    // Same sequence as the sign-in branch, after the fitness permission is
                    // granted.
                    googleFitHelper!!.onFitnessResult(this)
                    syncStarted = true
                    syncSteps()
                    val authToken = AppPreferences.getString("googleFitAuthToken","")
                    AppLogger.error(TAG, "Auth Token Fitbit : " + if (authToken.isNullOrEmpty()) "" else "****");
                    //Link wearable
                    DateUtils.linkWearable(this, "" + memberId, healthCardNo, "GFIT", authToken, "", "", responseListener)

                }
            }
        } else {
            // Covers RESULT_CANCELED as well as other non-OK results: the wearable type is cleared
            // again and txtError shows the login prompt.
            AppUtils.logEventWithMember(this, "error")
            AppUtils.logEventWithMember(this, "" + data)
            txtError.visibility = VISIBLE
            AppPreferences.put(
                "WearableType", ""
            )
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the left-to-right exit animation that pairs with the one used when opening detail
        // screens.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_fit)
        // initViews must come before setupClickListeners, because the listeners use the toolbar
        // and bottomSheetBehavior that it assigns.
        initViews()
        setupClickListeners()
        AppUtils.logEventWithMember(this, "$TAG")
    }

    override fun onDestroy() {
        // Unregistering here stops Google Fit broadcasts from reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(successReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver)
        super.onDestroy()
    }


    private fun setupClickListeners() {
        toolbar.setNavigationOnClickListener { finish() }
        // Steps re-queries the data for the current period, while calories below only re-renders
        // what is already loaded.
        rlSteps.setOnClickListener {
            loadStepsData()
        }

        rlCalorie.setOnClickListener {
           showCaloriesView()
        }

        // Closes the health-week sheet without changing the period or data.
        ivClose.setOnClickListener {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
        ivMore.setOnClickListener {
            showChartOptions()
        }

        llHealthWeek.setOnClickListener {
            showHealthWeek()
        }

        // Opens the active-weeks screen with the same three extras as the picker's fourth option.
        btnDiscount.setOnClickListener {
            val intent = Intent(this, ActiveWeekDetailActivity::class.java)
            intent.putExtra("WEARABLE", "GFIT")
            intent.putExtra("TOTALWEEKACTIVE", totalWeekActiveWeek)
            intent.putExtra("OUTOFWEEK", outOfWeeks)
            intent.putExtra("policyExpired", isPolicyExpired)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
        // Steps one month back, rebuilds the zero-filled rows for it and asks the server for that
        // month. Going from offset 0 to -1 makes the next-month arrow visible. Without
        // authorization it shows the toast and leaves the offset unchanged.
        ivPrevMonth.setOnClickListener {
            if (isAuthorized) {
                selectedMonthOffset -= 1
                val firstLastDates = DateUtils.getMonthRange(selectedMonthOffset)
                monthStartDate = firstLastDates.first
                monthEndDate = firstLastDates.second
                wearableDataArray.clear()

                val lastWeekDateArray = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
                lastWeekDateArray.add(monthEndDate)
                (0 until  lastWeekDateArray.size).forEach { i ->
                    val rDate = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", lastWeekDateArray[i])
                    wearableDataArray.add(WearableModelSyncToServer(rDate, "0", "0"))
                }

                // Any past month can be left forward, so the next arrow shows whenever the offset
                // is below 0.
                if (selectedMonthOffset < 0) {
                    ivNextMonth.visibility = VISIBLE
                } else {
                    ivNextMonth.visibility = View.INVISIBLE
                }
                callGetSyncWearableData(
                    this,
                    "GFIT",
                    monthStartDate,
                    monthEndDate
                )
            } else {
                showAuthorizeMessage()
            }
        }
        ivNextMonth.setOnClickListener {
            if (isAuthorized) {
                // At offset 0 a tap does nothing, so the current month is the latest reachable
                // month.
                if (selectedMonthOffset < 0) {
                    ivNextMonth.visibility = VISIBLE
                    selectedMonthOffset += 1
                    val firstLastDates = DateUtils.getMonthRange(selectedMonthOffset)
                    monthStartDate = firstLastDates.first
                    monthEndDate = firstLastDates.second
                    wearableDataArray.clear()
                    val lastWeekDateArray = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
                    lastWeekDateArray.add(monthEndDate)
                    (0 until lastWeekDateArray.size).forEach { i ->
                        val rDate = DateUtils.reformatDate(
                            "yyyy-MM-dd",
                            "dd-MM-yyyy",
                            lastWeekDateArray[i]
                        )
                        wearableDataArray.add(WearableModelSyncToServer(rDate, "0", "0"))
                    }

                    // Stepping from -1 back to 0 hides the next arrow again.
                    if (selectedMonthOffset < 0) {
                        ivNextMonth.visibility = VISIBLE
                    } else {
                        ivNextMonth.visibility = View.INVISIBLE
                    }

                    callGetSyncWearableData(
                        this,
                        "GFIT",
                        monthStartDate,
                        monthEndDate
                    )
                }
            } else {
                showAuthorizeMessage()
            }
        }
        // Tapping the active-weeks sentence opens the same detail screen as the discount button.
        txtWeekData.setOnClickListener {
            val intent = Intent(this, ActiveWeekDetailActivity::class.java)
            intent.putExtra("WEARABLE", "GFIT")
            intent.putExtra("TOTALWEEKACTIVE", totalWeekActiveWeek)
            intent.putExtra("OUTOFWEEK", outOfWeeks)
            intent.putExtra("policyExpired", isPolicyExpired)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the de-link action to the toolbar.
        menuInflater.inflate(R.menu.menu_delink, menu)
        return true
    }

    /**
     * Returns true for every item, so no menu click is passed on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delink) {
            // In this dialog the negative button is the one that starts de-linking; the positive
            // button only dismisses it.
            AlertDialogManager.showYesNoDialog(this, object : OnDialogClickListener {
                override fun onPositive(dialog: DialogInterface?) {
                    dialog!!.dismiss()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    dialog!!.dismiss()
                    DateUtils.delinkWearable(this@GoogleFitActivity, "" + memberId, healthCardNo, responseListener)
                }
            }, "De-link", "Are you sure want De-Link wearable?", true)
        }
        return true
    }

    /**
     * Handles each server reply after hiding the loading dialog, branching on RequestType. A reply
     * type not listed here still hides the dialog and then does nothing.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        AppUtils.logEventWithMember(this,"Progress.stop=> onSuccess ${requestType.name}")
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_LINK_WEARABLE) {
            lastStatusMessage = "Factory/LinkWearable :Successful"
            AppUtils.logMessageWithMember(this, "Factory/LinkWearable :Successful")
            // The link details are stored only when the response status code is 200; any other
            // code leaves the preferences as they were.
            val responseObj = Gson().fromJson(jsonResponse, LinkWearableResponse::class.java)
            if (responseObj.status.code == 200) {
                AppPreferences.put(
                    "linkhealthid",healthCardNo)
                AppPreferences.put(
                    "linkmemberid",memberId)
                AppPreferences.put(
                    "WearableType","GFIT")
            }
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA) {
            lastStatusMessage = "Factory/GetSyncWearableData :Successful"
            AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Successful")
            AppUtils.logEventWithMember(this, "kEvent:CallGetdata,kCurrentTime:${DateUtils.getCurrentDateTime()},kWearableName:GFIT,healthCardNo:$healthCardNo")
            val responseObj = Gson().fromJson(
                jsonResponse,
                GetSyncWearableDataResponse::class.java
            )
            // Null fields in the reply keep the previous counts, so a partial reply does not reset
            // them to empty.
            responseObj.totalWeekActiveWeek?.let { totalWeekActiveWeek = it }
            responseObj.outOfWeeks?.let { outOfWeeks = it }
            //Color set
            val builder = SpannableStringBuilder()
            // The red span starts at index 8, the length of "You are ", so only the count is
            // colored: for "You are 12" it covers indices 8 to 10, the text "12".
            val activeWeeksText = "You are $totalWeekActiveWeek"
            val activeWeeksEnd = activeWeeksText.length
            val activeWeeksSpan = SpannableString(activeWeeksText)
            activeWeeksSpan.setSpan(
                ForegroundColorSpan(Color.RED), 8, activeWeeksEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(activeWeeksSpan)
            builder.append(
                " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart."
            )
            // The text is set as SPANNABLE so the color span survives in the view.
            txtWeekData.setText(builder, TextView.BufferType.SPANNABLE)
            if (SyncPrefs.selectedPeriod.equals("WEEK", true)) {
                responseObj.isCurrentWeekActive?.let {
                    isCurrentWeekActive = it
                    if (isCurrentWeekActive.equals("true", true)) {
                        llHealthWeek.visibility = View.GONE
                    } else {
                        llHealthWeek.visibility = View.GONE
                        hideHealthWeek();
                    }
                }
            } else {
                hideHealthWeek();
            }

            if (!responseObj.dataValue.isEmpty()) {
                lastStatusMessage = "Factory/GetSyncWearableData :Response Received"
                AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Response Received")
                // Gson builds List fields as ArrayList, which this cast relies on.
                responseDataArray = responseObj.dataValue as java.util.ArrayList<DataValue>;
                mergeSyncData()
            } else {
                lastStatusMessage = "Factory/GetSyncWearableData :Response Null"
                AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Response Null")
                // An empty reply still merges, so the zero rows for the range are drawn and older
                // values are cleared from the view.
                mergeSyncData()
            }
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1) {
            // The second get-data type only refreshes the active-weeks counts and sentence; the
            // day rows and chart stay as they are.
            lastStatusMessage = "Factory/GetSyncWearableData :Successful"
           AppUtils.logMessageWithMember(this, "Factory/GetSyncWearableData :Successful")
            val responseObj = Gson().fromJson(
                jsonResponse,
                GetSyncWearableDataResponse::class.java
            )
            responseObj.totalWeekActiveWeek?.let { totalWeekActiveWeek = it }
            responseObj.outOfWeeks?.let { outOfWeeks = it }
            //Color set
            val builder = SpannableStringBuilder()
            val activeWeeksText = "You are $totalWeekActiveWeek"
            val activeWeeksEnd = activeWeeksText.length
            val activeWeeksSpan = SpannableString(activeWeeksText)
            activeWeeksSpan.setSpan(
                ForegroundColorSpan(Color.RED), 8, activeWeeksEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(activeWeeksSpan)
            builder.append(
                " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart."
            )
            txtWeekData.setText(builder, TextView.BufferType.SPANNABLE)
        } else if (requestType == RequestType.MHS_DELINK_WEARABLE) {
            // After de-linking, the stored link details are cleared, the Google account is signed
            // out and the screen closes.
            lastStatusMessage = "Factory/DelinkWearable :Successful"
            AppUtils.logMessageWithMember(this, "Factory/DelinkWearable :Successful")
            Toast.makeText(this, "Your Wearable De-link Successfully!!!", Toast.LENGTH_LONG).show()
            AppPreferences.put(
                "UserId", ""
            )
            AppPreferences.put(
                "WearableType", ""
            )
            AppPreferences.put(
                "isDisclaimer", false
            )
            AppPreferences.put(
                "linkmemberid",0
            )
            AppPreferences.put(
                "linkhealthid", ""
            )
            AppPreferences.put(
                "FROM", ""
            )
            googleFitHelper!!.doSignout()
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }  else if (requestType == RequestType.SYNC_WEARABLE_DATA) {
            // A 200 status reloads the display for the current period, so the screen shows the
            // days just uploaded as the server now holds them; any other code only shows the
            // server's message.
            lastStatusMessage = "Factory/SyncWearableData :Successful"
            AppUtils.logMessageWithMember(this, "Factory/SyncWearableData :Successful")
            val responseObj = Gson().fromJson(jsonResponse, SyncWearableDataResponse::class.java)
            if (responseObj.status.code == 200) {
                AppUtils.logEventWithMember(this, "kEvent:SyncApi,kCurrentTime:${DateUtils.getCurrentDateTime()},kMemId:$memberId,kWearableName:GoogleFit,healthCardNo:$healthCardNo,date:${syncStartDate}-${syncEndDate}")
                loadStepsData()
            } else {
                AppUtils.logEventWithMember(this, "SYNC_WEARABLE_DATA !200 " + responseObj.status.message)
                showMessage(this, responseObj.status.message)
            }
        }
    }

    /**
     * Switches the display to calories using data already loaded; no new request is made, so
     * calories for a range not yet fetched show whatever the day rows hold.
     */
    private fun showCaloriesView() {
        SyncPrefs.selectedMetric = "CALORIES"
        if (SyncPrefs.selectedPeriod.equals("TODAY", true)) {
            txtDataTitle.setText(R.string.str_daily_calories)
        } else if (SyncPrefs.selectedPeriod.equals("MONTH", true)) {
            txtDataTitle.setText(R.string.str_monthly_calories)
        } else
            txtDataTitle.setText(R.string.str_weekly_calories)
        ivDataTitle.setImageResource(R.drawable.ic_calorie)
        // Moves the underline from the steps label to the calories label by clearing one bit and
        // setting it on the other.
        txtStepsGfit.setPaintFlags(txtStepsGfit.getPaintFlags().and(Paint.UNDERLINE_TEXT_FLAG.inv()))
        txtCaloriesGfit.setPaintFlags(txtCaloriesGfit.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        updateSummaryViews()
    }
}
