/*
 * Shows a member's wearable step and calorie figures for today, the current week or a chosen
 * month, and keeps the server copy of that history up to date. At start the screen reads the
 * session policy and user, works out a history range, and either reuses a stored user id or asks
 * fitbitHelper to authorize. fitbitHelper results come back as local broadcasts, and
 * handleFitbitResponse routes them by request code. History is fetched steps first and calories
 * second, paired by index and uploaded; the server's reply for a date range is merged into a
 * zero-filled day grid (wearableDataArray), which updateSummary and drawChart then draw.
 * SyncPrefs.selectedPeriod and selectedMetric are shared state that choose both the request and
 * the rendering, so they must be set before refreshStepsView or updateSummary runs.
 */
package com.drataro.hei.wearable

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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.appinventiv.myapplication.AppConstants
import com.example.appinventiv.myapplication.FitbitHelper
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableDataResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkWearableResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.SyncWearableDataRequest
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

import java.text.DecimalFormat

import org.json.JSONObject

/**
 * The activity is its own ApiListener. Each request made through restClientManager, or through
 * DateUtils with this listener, ends in onSuccess, onFailure or onError, and the RequestType
 * passed when calling picks the branch that handles the reply.
 */
class FitBitActivity : BaseActivity(), OnChartValueSelectedListener, ApiListener {

    private val tag = FitBitActivity::class.java.simpleName
    lateinit var fitbitHelper: FitbitHelper
    /**
     * Id of the wearable account. It comes first from the "UserId" preference, otherwise from the
     * launching intent via fitbitHelper, and is replaced when an authorization result arrives.
     * Every fitbitHelper data request passes it.
     */
    private var userId: String? = null
    var policyNumber: String? = null
    private var healthCardNo: String? = null
    /**
     * Parsed from the session user's id in setupViews and sent as a string with every server
     * request; stays 0 when no session user is found.
     */
    private var memberId = 0
    var policyStartDate: String? = null
    var policyEndDate: String? = null
    /**
     * Months relative to the current one for the month view: 0 is this month and -1 the previous
     * one. The arrows only move it between negative values and 0, so the view never goes past the
     * current month.
     */
    var selectedMonthOffset = 0
    /**
     * Set in loadPolicyDetails when today is after the policy end. It caps the history range at
     * the policy end, changes which branch syncFitbitData takes, and keeps the last day in the
     * upload in syncStepsToServer.
     */
    var policyExpired = false
    /**
     * True while a full history fetch is running; the step and calorie handlers then collect every
     * day into stepsData and caloriesData instead of reading only the first value.
     * refreshStepsView and syncStepsToServer clear it, so later replies with the same request
     * codes are read as today's single value.
     */
    private var fetchingHistory = false
    lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    lateinit var toolbar: Toolbar
    private lateinit var selectedPolicy: MyPolicies
    private lateinit var selectedUser: Policyholderdetail
    lateinit var restClientManager: ApiClient
    private lateinit var callbackListener: ApiListener
    lateinit var mContext: Context
    /**
     * Reused buffer that onValueSelected fills with the selected bar's bounds, so no new RectF is
     * allocated per selection.
     */
    private val highlightBounds = RectF()
    /**
     * History lists filled from fitbitHelper results, one WearableModel per day holding the date
     * and a rounded value as a string; syncStepsToServer pairs them by index.
     */
    var stepsData = ArrayList<WearableModel>()
    var caloriesData = ArrayList<WearableModel>()
    /**
     * Rows built from stepsData and caloriesData and sent in one upload; the dates of its first
     * and last rows become the range of the request.
     */
    var syncToServerArray = ArrayList<WearableModelSyncToServer>()
    /**
     * Zero-filled day grid for the range on screen (a week or a month). Its dates are in
     * dd-MM-yyyy so they can be matched against the server's dates; mergeServerData fills it, and
     * updateSummary and drawChart read it.
     */
    var wearableDataArray = ArrayList<WearableModelSyncToServer>()
    /**
     * Per-day values from the last date-range reply, kept until the next non-empty reply replaces
     * them.
     */
    var serverDataValues = ArrayList<GetSyncWearableDataResponse.DataValue>()
    /**
     * Start and end of the history range in yyyy-MM-dd, set by loadPolicyDetails. The same pair is
     * used for the step and the calorie history, so the two lists cover the same days.
     */
    var startDate = ""
    var todaySteps = "0"
    var todayCalories = "0"
    /**
     * Bounds of the month chosen by selectedMonthOffset in yyyy-MM-dd, from
     * DateUtils.getMonthRange; drawChart also shows monthStartDate as the month caption.
     */
    var monthStartDate = ""
    var monthEndDate = ""
    /**
     * String values copied from the server reply only when the reply has them, so an absent field
     * keeps the previous value. totalWeekActive and outOfWeeks are passed on to
     * ActiveWeekDetailActivity.
     */
    var isCurrentWeekActive = "false"
    var outOfWeeks = "0"
    var totalWeekActive = "0"
    var endDate = ""
    /**
     * Range of the last upload, kept only for the log event sent when that upload succeeds.
     */
    var syncStartDate = ""
    var syncEndDate = ""
    /**
     * Last stage a server call reached (calling, successful, response received or null, error).
     * Each stage overwrites it and is mirrored to the member log.
     */
    var lastRequestStatus = ""


    /**
     * Order matters here: setupViews finds the toolbar and the views that setupClickListeners then
     * wires up, so the listeners must be attached after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fit_bit)
        mContext = this
        setupViews()
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_delink, menu)
        return true
    }

    /**
     * Every item is reported as handled, so the base class never sees a menu click; only the
     * de-link item does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delink -> {
                delink()
                true
            }

            else -> true
        }
    }

    /**
     * Only onNegative sends the de-link request; onPositive just closes the dialog. The reply
     * arrives in onSuccess as MHS_DELINK_WEARABLE.
     */
    private fun delink() {
        AlertDialogManager.showYesNoDialog(this, object : OnDialogClickListener {
            override fun onPositive(di: DialogInterface?) {
                di!!.dismiss()
            }

            override fun onNegative(di: DialogInterface?) {
                di!!.dismiss()
                DateUtils.delinkWearable(this@FitBitActivity, memberId.toString(), healthCardNo, callbackListener)
            }
        }, "De-link", "Are you sure want De-Link wearable?", true)
    }

    /**
     * Only a failed upload gets extra handling. Its status is logged, and the step view is
     * reloaded from the server so the screen still fills in after the upload fails.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@FitBitActivity, msg)
        if (requestType == RequestType.SYNC_WEARABLE_DATA) {
            lastRequestStatus = "Factory/GetSyncWearableData :Error - " + msg
            AppUtils.logMessageWithMember(this@FitBitActivity, lastRequestStatus)
            refreshStepsView()
        }
    }

    /**
     * Unlike onFailure, no request type gets special handling here; the dialog is hidden and the
     * message shown.
     */
    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@FitBitActivity, msg)
    }

    /**
     * Every request opens the loading dialog as it starts, and each reply callback hides it again.
     */
    override fun onRequestStart(requestType: RequestType) {
        showLoading()
    }


    /**
     * Hides the loading dialog first, then routes by request type: the link result, the two
     * date-range reads, the de-link, and the history upload. Each branch parses the body with Gson
     * before checking that it isn't empty.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_LINK_WEARABLE) {
            lastRequestStatus = "Factory/LinkWearable :Successful"
            AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/LinkWearable :Successful")
            val linkResponse = Gson().fromJson(jsonResponse, LinkWearableResponse::class.java)
            if (jsonResponse.isNotEmpty()) {
                lastRequestStatus = "Factory/LinkWearable :Response Received"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/LinkWearable :Response Received")
                // Only a status code of 200 stores the linked health card, the member and the
                // wearable type, so a rejected link leaves the earlier preferences as they were.
                if (linkResponse.status.code == 200) {
                    AppPreferences.put("linkhealthid", healthCardNo)
                    AppPreferences.put("linkmemberid", memberId)
                    AppPreferences.put("WearableType", "FBIT")
                }
            } else {
                lastRequestStatus = "Factory/LinkWearable :Response Null"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/LinkWearable :Response Null")
            }
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA) {
            lastRequestStatus = "Factory/SyncWearableData :Successful"
            AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Successful")
            val syncResponse = Gson().fromJson(jsonResponse, GetSyncWearableDataResponse::class.java)
            AppUtils.logEventWithMember(
                this,
                "kEvent:CallGetdata" + ",kCurrentTime:" + DateUtils.getCurrentDateTime()
                    + ",kMemId:" + memberId + ",kWearableName:FBIT" + ",healthCardNo:" + healthCardNo
            )
            if (jsonResponse.isNotEmpty()) {
                lastRequestStatus = "Factory/SyncWearableData :Response Received"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Response Received")
                if (syncResponse.status.code == 200) {
                    var value = syncResponse.totalWeekActiveWeek
                    if (value != null) {
                        totalWeekActive = value
                    }
                    value = syncResponse.outOfWeeks
                    if (value != null) {
                        outOfWeeks = value
                    }
                    val builder =
                        SpannableStringBuilder()
                    // The prefix "You are " is 8 characters long, so the red span from 8 to the
                    // end covers exactly the active-week count. For totalWeekActive "3" the text
                    // is "You are 3", length 9, and only "3" is red.
                    val activeWeeksText = "You are " + totalWeekActive
                    val activeWeeksEnd = activeWeeksText.length
                    val continueText =
                        " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart."
                    val activeWeeksSpan = SpannableString(activeWeeksText)
                    activeWeeksSpan.setSpan(
                        ForegroundColorSpan(Color.RED),
                        8,
                        activeWeeksEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(activeWeeksSpan)
                    builder.append(continueText)
                    // Setting the text as SPANNABLE keeps the red span in the text that is shown.
                    findViewById<AppCompatTextView>(R.id.txtWeekData).setText(
                        builder,
                        TextView.BufferType.SPANNABLE
                    )
                    // In the week view the panel is hidden in both cases, and the sheet is also
                    // closed when the current week is not active; other periods always close the
                    // sheet.
                    if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true)) {
                        value = syncResponse.isCurrentWeekActive
                        if (value != null) {
                            isCurrentWeekActive = value
                            if (isCurrentWeekActive.equals("true", ignoreCase = true)) {
                                findViewById<LinearLayoutCompat>(R.id.llHealthWeek).visibility =
                                    View.GONE
                            } else {
                                findViewById<LinearLayoutCompat>(R.id.llHealthWeek).visibility =
                                    View.GONE
                                hideHealthWeekSheet()
                            }
                        }
                    } else {
                        hideHealthWeekSheet()
                    }
                    AppLogger.error("GetSyncData: ", syncResponse.outOfWeeks)
                    // Both branches merge. When the reply has no values, serverDataValues keeps
                    // what it held before, and mergeServerData still calls updateSummary, so the
                    // totals and the chart are redrawn.
                    if (syncResponse.dataValue.isNotEmpty()) {
                        serverDataValues = syncResponse.dataValue as ArrayList<GetSyncWearableDataResponse.DataValue>
                        mergeServerData()
                    } else {
                        mergeServerData()
                    }
                }
            } else {
                lastRequestStatus = "Factory/SyncWearableData :Response Null"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Response Null")
            }
        } else if (requestType == RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1) {
            lastRequestStatus = "Factory/SyncWearableData :Successful"
            AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Successful")
            val syncResponse = Gson().fromJson(jsonResponse, GetSyncWearableDataResponse::class.java)
            if (jsonResponse.isNotEmpty()) {
                lastRequestStatus = "Factory/SyncWearableData :Response Received"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Response Received")
                if (syncResponse.status.code == 200) {
                    var value = syncResponse.totalWeekActiveWeek
                    if (value != null) {
                        totalWeekActive = value
                    }
                    value = syncResponse.outOfWeeks
                    if (value != null) {
                        outOfWeeks = value
                    }
                    val builder =
                        SpannableStringBuilder()
                    val activeWeeksText = "You are " + totalWeekActive
                    val activeWeeksEnd = activeWeeksText.length
                    val continueText =
                        " Week(s) active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart."
                    val activeWeeksSpan = SpannableString(activeWeeksText)
                    activeWeeksSpan.setSpan(
                        ForegroundColorSpan(Color.RED),
                        8,
                        activeWeeksEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(activeWeeksSpan)
                    builder.append(continueText)
                    findViewById<AppCompatTextView>(R.id.txtWeekData).setText(
                        builder,
                        TextView.BufferType.SPANNABLE
                    )
                }
            } else {
                lastRequestStatus = "Factory/SyncWearableData :Response Null"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Response Null")
            }
        } else if (requestType == RequestType.MHS_DELINK_WEARABLE) {
            lastRequestStatus = "Factory/DelinkWearable :Successful"
            AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/DelinkWearable :Successful")
            Toast.makeText(this@FitBitActivity, "Your Wearable De-link Successfully!!!", Toast.LENGTH_LONG)
                .show()
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "")
            AppPreferences.put("isDisclaimer", false)
            AppPreferences.put("linkmemberid", 0)
            AppPreferences.put("linkhealthid", "")
            AppPreferences.put("FROM", "")
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        } else if (requestType == RequestType.SYNC_WEARABLE_DATA) {
            val uploadResponse = Gson().fromJson(jsonResponse, SyncWearableDataResponse::class.java)
            lastRequestStatus = "Factory/GetSyncWearableData :Successful"
            AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/GetSyncWearableData :Successful")
            if (jsonResponse.isNotEmpty()) {
                lastRequestStatus = "Factory/GetSyncWearableData :Response Received"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/GetSyncWearableData :Response Received")
                if (uploadResponse.status.code == 200) {
                    AppUtils.logEventWithMember(
                        this@FitBitActivity,
                        "kEvent:SyncApi" + ",kCurrentTime:" + DateUtils.getCurrentDateTime()
                            + ",kMemId:" + memberId + ",kWearableName:FitBit," + "healthCardNo:" + healthCardNo + ",date:" + syncStartDate + "-" + syncEndDate
                    )
                    refreshStepsView()
                } else {
                    val msg = uploadResponse.status.message
                    showMessage(this@FitBitActivity, msg)
                }
            } else {
                lastRequestStatus = "Factory/GetSyncWearableData :Response Null"
                AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/GetSyncWearableData :Response Null")
            }
        }
    }

    /**
     * Navigation finishes the screen. The steps tile reloads from the server, while the calorie
     * tile only redraws what is already loaded.
     */
    private fun setupClickListeners() {
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<LinearLayoutCompat>(R.id.rlSteps).setOnClickListener { refreshStepsView() }
        findViewById<LinearLayoutCompat>(R.id.rlCalorie).setOnClickListener { showCaloriesView() }
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
            bottomSheetBehavior.setState(
                BottomSheetBehavior.STATE_HIDDEN
            )
        }
        findViewById<AppCompatImageView>(R.id.ivMore).setOnClickListener { showOptionsDialog() }
        findViewById<LinearLayoutCompat>(R.id.llHealthWeek).setOnClickListener { showHealthWeekSheet() }
        // Opens the active-week detail screen with the wearable type, the active and total week
        // counts as strings, and whether the policy has expired.
        findViewById<MaterialButton>(R.id.btnDiscount).setOnClickListener {
            val intent = Intent(this@FitBitActivity, ActiveWeekDetailActivity::class.java)
            intent.putExtra("WEARABLE", "FBIT")
            intent.putExtra("TOTALWEEKACTIVE", totalWeekActive)
            intent.putExtra("OUTOFWEEK", outOfWeeks)
            intent.putExtra("policyExpired", policyExpired)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
        // Moves one month back. It recomputes the month bounds, rebuilds the zero-filled grid for
        // every day of that month and asks the server for it; the next-month arrow becomes visible
        // because the offset is now negative.
        findViewById<AppCompatImageView>(R.id.ivPrevMonth).setOnClickListener {
            selectedMonthOffset--
            val range = DateUtils.getMonthRange(selectedMonthOffset)
            monthStartDate = range.first
            monthEndDate = range.second
            wearableDataArray.clear()
            // The end date is appended after the helper's list so the grid reaches the last day of
            // the month. Dates are turned from yyyy-MM-dd into the dd-MM-yyyy used by the server
            // values.
            val datesBetween = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
            datesBetween.add(monthEndDate)
            for (i in datesBetween.indices) {
                val date = DateUtils.reformatDate(
                    "yyyy-MM-dd", "dd-MM-yyyy",
                    datesBetween[i]
                )
                wearableDataArray.add(WearableModelSyncToServer(date, "0", "0"))
            }
            if (selectedMonthOffset < 0) {
                findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.INVISIBLE
            }
            requestRangeSync(monthStartDate, monthEndDate)
        }
        // Acts only while the offset is negative. From -1 one click returns to 0, the current
        // month, and the arrow is hidden again, so further clicks do nothing.
        findViewById<AppCompatImageView>(R.id.ivNextMonth).setOnClickListener {
            if (selectedMonthOffset < 0) {
                findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.VISIBLE
                selectedMonthOffset++
                val range = DateUtils.getMonthRange(selectedMonthOffset)
                monthStartDate = range.first
                monthEndDate = range.second
                wearableDataArray.clear()
                val datesBetween = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
                datesBetween.add(monthEndDate)
                for (i in datesBetween.indices) {
                    val date = DateUtils.reformatDate(
                        "yyyy-MM-dd", "dd-MM-yyyy",
                        datesBetween[i]
                    )
                    wearableDataArray.add(WearableModelSyncToServer(date, "0", "0"))
                }
                if (selectedMonthOffset < 0) {
                    findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.INVISIBLE
                }
                requestRangeSync(monthStartDate, monthEndDate)
            }
        }
        // Tapping the active-week text opens the same detail screen as the discount button, with
        // the same extras.
        findViewById<AppCompatTextView>(R.id.txtWeekData).setOnClickListener {
            val intent = Intent(this@FitBitActivity, ActiveWeekDetailActivity::class.java)
            intent.putExtra("WEARABLE", "FBIT")
            intent.putExtra("TOTALWEEKACTIVE", totalWeekActive)
            intent.putExtra("OUTOFWEEK", outOfWeeks)
            intent.putExtra("policyExpired", policyExpired)
            startActivity(intent)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }

    /**
     * Writes the "sType" preference that successReceiver checks, so broadcasts are only handled
     * while this value is stored. The member, health card and policy come from the session;
     * selectedUser is read further down without a check, so a session user must exist.
     */
    private fun setupViews() {
        AppPreferences.put("sType", "Hdfc_Fbit")
        toolbar = findViewById(R.id.toolbarWearable)
        toolbar.title = title
        toolbar.inflateMenu(R.menu.menu_delink)
        setSupportActionBar(toolbar)
        callbackListener = this
        // The ids, policy number and toolbar title are filled in only when a session policy or
        // user exists.
        if (SessionStore.getSelectedPolicy(this) != null || SessionStore.getSelectedUser(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)
            selectedUser = SessionStore.getSelectedUser(this)
            memberId = selectedUser.id.toInt()
            healthCardNo = selectedUser.healthCardNo
            policyNumber = selectedPolicy.policyNo
            val title = getString(R.string.statistics) + "(" + policyNumber + ")"
            setupToolbar(toolbar, title)
        }
        // The main content and the month bar start hidden. refreshStepsView shows the main content
        // once data is requested, and only the month view shows the month bar.
        findViewById<LinearLayoutCompat>(R.id.llmain).visibility = View.GONE
        findViewById<LinearLayoutCompat>(R.id.rlMonth).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.ivNextMonth).visibility = View.INVISIBLE
        restClientManager = ApiClient(this, this)
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<NestedScrollView>(R.id.nestedScrollView))
        findViewById<AppCompatTextView>(R.id.txtUsername).text = "Welcome " + selectedUser.firstName
        findViewById<AppCompatTextView>(R.id.txtHealthCardNo).text = "[" + selectedUser.healthCardNo + "]"
        findViewById<AppCompatTextView>(R.id.txtError).text =
            "You must logged into Fit Bit's account to continue.\n\n" + "Kindly log in to continue."
        findViewById<AppCompatTextView>(R.id.txtError).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.txtWerable).text =
            "You are connected to Fit Bit."
        // Must run before the grid below is built, because it sets monthStartDate and
        // monthEndDate. It also starts authorization or the history sync and registers the
        // broadcast receivers.
        loadPolicyDetails()
        wearableDataArray.clear()

        // Builds a zero-valued grid for the current month. The today view does not read it, but
        // the month view reuses these bounds.
        val datesBetween = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
        datesBetween.add(monthEndDate)
        for (i in datesBetween.indices) {
            val date = DateUtils.reformatDate(
                "yyyy-MM-dd", "dd-MM-yyyy",
                datesBetween[i]
            )
            wearableDataArray.add(WearableModelSyncToServer(date, "0", "0"))
        }
    }

    /**
     * Sets the history range from the last stored sync date, or from the policy start when none is
     * stored, up to today. When today is past the policy end, the range ends at the policy end
     * instead and the policy is marked expired. Period and metric are reset to today and steps
     * before any request is made.
     */
    private fun loadPolicyDetails() {
        policyStartDate = selectedPolicy.startDate
        policyEndDate = selectedPolicy.endDate
        if (SyncPrefs.lastSyncDateWearable.length > 0) {
            startDate = SyncPrefs.lastSyncDateWearable
        } else {
            // Policy dates are stored as dd/MM/yyyy and turned into yyyy-MM-dd, the form that
            // startDate and endDate use.
            startDate = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", policyStartDate)
        }
        endDate = DateUtils.getCurrentDate()
        val policyEndDate1 = DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", policyEndDate)
        val currentDate = DateUtils.getCurrentDate()
        if (DateUtils.isDateAfter(currentDate, policyEndDate1)) {
            endDate = policyEndDate1
            policyExpired = true
            Toast.makeText(this, "Policy is expired", Toast.LENGTH_SHORT).show()
        }
        val range = DateUtils.getMonthRange(selectedMonthOffset)
        monthStartDate = range.first
        monthEndDate = range.second
        SyncPrefs.selectedPeriod = "TODAY"
        SyncPrefs.selectedMetric = "STEPS"
        fitbitHelper = FitbitHelper.getInstance()
        // 806: Fitbit authorization request code
        userId = fitbitHelper.setIntentData(intent, this, AppConstants.RESULT_CODE_USER_ID)
        // A stored user id takes priority over one taken from the intent. With neither,
        // authorization starts and the history sync waits for its result. In the other two cases
        // fetchingHistory is raised before syncFitbitData so the history replies are collected.
        if (AppPreferences.getString("UserId", "") != null && AppPreferences.getString("UserId", "")!!
                .isNotEmpty()
        ) {
            userId = AppPreferences.getString("UserId", "")
            fetchingHistory = true
            syncFitbitData()
        } else if (!userId.isNullOrEmpty()) {
            AppPreferences.put("UserId", userId)
            fetchingHistory = true
            syncFitbitData()
        } else {
            fitbitHelper.authorize(this, "")
        }
        // The receivers are registered after the requests above have started. They are local
        // broadcasts, and onDestroy unregisters both.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            successReceiver,
            IntentFilter("success")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            errorReceiver,
            IntentFilter("error")
        )
        setupChart()
    }

    /**
     * Receives fitbitHelper results, and the request code picks the handler in
     * handleFitbitResponse. A result is dropped when it has no data or when "sType" doesn't
     * contain the value set in setupViews.
     */
    val successReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            if (AppPreferences.getString("sType", "")!!
                    .contains("Hdfc_Fbit") && data != null
            ) {
                handleFitbitResponse(requestCode, data)
            }
        }
    }
    /**
     * Only errors for the authorization request code reach the user; other error codes are just
     * logged.
     */
    private val errorReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            if (data != null) {
                showFitbitError(requestCode, data)
            }
            AppLogger.error(tag, "error")
        }
    }

    /**
     * Links the wearable with the server, with the reply coming to onSuccess as MHS_LINK_WEARABLE,
     * then decides whether history must be fetched. With an active policy, history is fetched only
     * when endDate is after startDate; when the range starts today the view is just refreshed.
     * With an expired policy, history is fetched when the policy end is on or after startDate;
     * otherwise the view is refreshed.
     */
    fun syncFitbitData() {
        val accessToken = fitbitHelper.getAccessToken(mContext, userId)
        AppLogger.error(tag, "Auth Token Fitbit received")
        DateUtils.linkWearable(
            this, memberId.toString(), healthCardNo, "FBIT", accessToken, "",
            userId, this
        )
        AppPreferences.put("WearableType", "FBIT")
        // Example: an active policy whose last sync date is today takes this first branch and only
        // refreshes. One last synced three days ago takes the else branch and fetches steps from
        // that day up to today.
        if (startDate.equals(DateUtils.getCurrentDate(), ignoreCase = true) || policyExpired) {
            if (policyExpired) {
                if (DateUtils.isDateAfter(endDate, startDate) || endDate.equals(
                        startDate,
                        ignoreCase = true
                    )
                ) {
                    // Starts the history chain. This step reply, with fetchingHistory set,
                    // triggers requestCalorieCount, and the calorie reply triggers
                    // syncStepsToServer.
                    fitbitHelper.getStepCount(
                        AppConstants.RESULT_CODE_STEP_COUNT,
                        this,
                        userId, startDate, endDate
                    )
                } else {
                    refreshStepsView()
                }
            } else {
                refreshStepsView()
            }
        } else {
            if (DateUtils.isDateAfter(endDate, startDate)) {
                if (!userId.isNullOrEmpty()) {
                    fitbitHelper.getStepCount(
                        AppConstants.RESULT_CODE_STEP_COUNT,
                        this,
                        userId, startDate, endDate
                    )
                } else {
                    showAuthPrompt()
                }
            } else {
                refreshStepsView()
            }
        }
    }

    /**
     * Routes a fitbitHelper result by request code. The array is read lazily from the "data"
     * field, so the authorization branch, whose response is the bare user id and not JSON, never
     * parses it. Any parse or number error ends in the catch and is only logged.
     */
    private fun handleFitbitResponse(requestCode: Int, response: String) {
        AppLogger.error(tag, "" + response)
        try {
            val jsonArray by lazy { JSONObject(response).getJSONArray("data") }
            when (requestCode) {
                // authorization result
                AppConstants.RESULT_CODE_USER_ID -> {
                    // Stores the new id for later launches; no data is requested here.
                    userId = response
                    AppPreferences.put("UserId", response)
                    AppPreferences.put("WearableType", "FBIT")
                }

                // calorie history
                AppConstants.RESULT_CODE_CALORIES -> {
                    // In history mode each day with a non-empty value is rounded and added to
                    // caloriesData, and then the combined upload starts. Otherwise only the first
                    // value is used, and only while the period is today.
                    if (jsonArray.length() > 0) {
                        if (fetchingHistory) {
                            for (i in 0 until jsonArray.length()) {
                                if (jsonArray.getJSONObject(i).getString("value") != null && jsonArray.getJSONObject(
                                        i
                                    )
                                        .getString("value").length > 0
                                ) {
                                    if (DateUtils.getCurrentDate().equals(
                                            jsonArray.getJSONObject(i).getString("date")
                                        )
                                    ) {
                                        if (jsonArray.getJSONObject(i)
                                                .getString("value") != null && jsonArray.getJSONObject(
                                                i
                                            )
                                                .getString("value").length > 0
                                        ) {
                                        }
                                    }
                                    val calorieValue = jsonArray.getJSONObject(i).getString("value")
                                    // Values arrive as decimal strings and are rounded to whole
                                    // numbers: "245.6" becomes 246 and "245.4" becomes 245.
                                    val calorie = Math.round(calorieValue.toDouble()).toInt()
                                    caloriesData.add(
                                        WearableModel(
                                            jsonArray.getJSONObject(i)
                                                .getString("date"),
                                            calorie.toString()
                                        )
                                    )
                                }
                            }
                            // The upload needs both lists, so it runs only after the calories,
                            // which are themselves requested after the steps.
                            syncStepsToServer()
                        } else {
                            // Outside history mode, todayCalories is replaced with the first value
                            // and the summary is redrawn.
                            val mdata = jsonArray.getJSONObject(0)
                            if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
                                val calorieValue = mdata.getString("value")
                                todayCalories = calorieValue
                                updateSummary()
                            }
                        }
                    }
                }

                // step history
                AppConstants.RESULT_CODE_STEP_COUNT -> {
                    // Same walk as for calories: each day with a non-empty value is rounded and
                    // added to stepsData, then the calorie history for the same range is
                    // requested.
                    if (jsonArray.length() > 0) {
                        if (fetchingHistory) {
                            for (i in 0 until jsonArray.length()) {
                                if (jsonArray.getJSONObject(i).getString("value") != null && jsonArray.getJSONObject(
                                        i
                                    )
                                        .getString("value").length > 0
                                ) {
                                    if (DateUtils.getCurrentDate().equals(
                                            jsonArray.getJSONObject(i).getString("date")
                                        )
                                    ) {
                                        if (jsonArray.getJSONObject(i)
                                                .getString("value") != null && jsonArray.getJSONObject(
                                                i
                                            )
                                                .getString("value").length > 0
                                        ) {
                                        }
                                    }
                                    val steps = jsonArray.getJSONObject(i).getString("value")
                                    val stepCount = Math.round(steps.toDouble()).toInt()
                                    stepsData.add(
                                        WearableModel(
                                            jsonArray.getJSONObject(i)
                                                .getString("date"),
                                            stepCount.toString()
                                        )
                                    )
                                }
                            }
                            requestCalorieCount()
                        } else {
                            // Outside history mode the first value becomes todaySteps, and today's
                            // calories are requested next so that updateSummary gets both.
                            val mdata = jsonArray.getJSONObject(0)
                            if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
                                val steps = mdata.getString("value")
                                todaySteps = steps
                                requestTodayCalories()
                            }
                        }
                    }
                }

                // today's step count
                968 -> {
                    // An empty array keeps the previous count, but the chain goes on, so today's
                    // calories are still requested.
                    if (jsonArray.length() > 0) {
                        todaySteps = jsonArray.getJSONObject(0).getString("value")
                    }
                    requestTodayCalories()
                }

                // today's calorie count
                969 -> {
                    // An empty array again keeps the previous value; the summary is redrawn either
                    // way.
                    if (jsonArray.length() > 0) {
                        todayCalories = jsonArray.getJSONObject(0).getString("value")
                    }
                    updateSummary()
                }
            }
        } catch (e: Exception) {
            AppLogger.error(tag, "Could not parse malformed JSON: \"$response\"")
        }
    }

    /**
     * Asks for today's steps under request code 968, which handleFitbitResponse maps back to its
     * today's-steps branch; that branch then asks for today's calories under 969.
     */
    fun requestStepCount() {
        fitbitHelper.getStepCount(
            968,
            mContext, userId,
            DateUtils.getCurrentDate(),
            DateUtils.getCurrentDate()
        )
    }

    /**
     * Calorie history for the same startDate to endDate range as the step history, so both lists
     * cover the same days. Without a user id it only shows the authorization prompt, and the
     * history chain stops there.
     */
    fun requestCalorieCount() {
        if (userId.isNullOrEmpty()) {
            showAuthPrompt()
        } else {
            fitbitHelper.getCalorieCount(
                AppConstants.RESULT_CODE_CALORIES,
                this, userId,
                startDate,
                endDate
            )
        }
    }

    /**
     * Today's calories under request code 969; the reply triggers updateSummary.
     */
    fun requestTodayCalories() {
        fitbitHelper.getCalorieCount(
            969,
            mContext, userId,
            DateUtils.getCurrentDate(),
            DateUtils.getCurrentDate()
        )
    }

    /**
     * Rows 0 to 2 switch the period to today, week or month, and row 3 opens the active-week
     * detail screen. Selected values are ignored.
     */
    fun showOptionsDialog() {
        val timeRangeSheet = TimeRangeSheet(object : ItemClickListener {
            override fun onItemClicked(position: Int) {
                when (position) {
                    0 -> {
                        showDailyReport()
                    }

                    1 -> {
                        showWeeklyReport()
                    }

                    2 -> {
                        showMonthlyReport()
                    }

                    3 -> {
                        val intent = Intent(this@FitBitActivity, ActiveWeekDetailActivity::class.java)
                        intent.putExtra("WEARABLE", "FBIT")
                        intent.putExtra("TOTALWEEKACTIVE", totalWeekActive)
                        intent.putExtra("OUTOFWEEK", outOfWeeks)
                        intent.putExtra("policyExpired", policyExpired)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                }
            }

            override fun onItemSelected(value: String) {}
        })
        timeRangeSheet.show(supportFragmentManager, timeRangeSheet.tag)
    }

    /**
     * Switches only the metric and redraws from what is already loaded, either todayCalories or
     * the grid, so no request is made. The title follows the period, and the underline moves from
     * the steps figure to the calories figure.
     */
    private fun showCaloriesView() {
        SyncPrefs.selectedMetric = "CALORIES"
        if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).text = getString(R.string.str_daily_calories)
        } else if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).text = getString(R.string.str_monthly_calories)
        } else {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).text = getString(R.string.str_weekly_calories)
        }
        findViewById<AppCompatImageView>(R.id.ivDataTitle).setImageResource(R.drawable.ic_calorie)
        findViewById<AppCompatTextView>(R.id.txtStepsFbit).paintFlags = findViewById<AppCompatTextView>(R.id.txtStepsFbit).getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv()
        findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).paintFlags = findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        updateSummary()
    }

    /**
     * Switches the metric back to steps and reloads for the current period. The month and week
     * views rebuild the zero-filled grid and ask the server for that range; the today view asks
     * the server for this week's active status and the wearable for today's steps. fetchingHistory
     * is cleared first so those replies are read as single values.
     */
    fun refreshStepsView() {
        showLoading()
        fetchingHistory = false
        findViewById<LinearLayoutCompat>(R.id.llHealthWeek).visibility = View.GONE
        hideHealthWeekSheet()
        findViewById<LinearLayoutCompat>(R.id.llmain).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.txtError).visibility = View.GONE
        SyncPrefs.selectedMetric = "STEPS"
        if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).setText(R.string.str_daily_steps)
        } else if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).setText(R.string.str_monthly_steps)
        } else {
            findViewById<AppCompatTextView>(R.id.txtDataTitle).setText(R.string.str_weekly_steps)
        }
        findViewById<AppCompatImageView>(R.id.ivDataTitle).setImageResource(R.drawable.ic_footsteps)
        findViewById<AppCompatTextView>(R.id.txtStepsFbit).paintFlags = findViewById<AppCompatTextView>(R.id.txtStepsFbit).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).paintFlags = findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv()
        // Month view: the grid covers monthStartDate to monthEndDate, including the end date added
        // after the helper's list.
        if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
            wearableDataArray.clear()
            val datesBetween = DateUtils.getDatesBetweenStrings(monthStartDate, monthEndDate)
            datesBetween.add(monthEndDate)
            for (i in datesBetween.indices) {
                val date = DateUtils.reformatDate(
                    "yyyy-MM-dd", "dd-MM-yyyy",
                    datesBetween[i]
                )
                wearableDataArray.add(WearableModelSyncToServer(date, "0", "0"))
            }
            requestRangeSync(monthStartDate, monthEndDate)
        } else if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true)) {
            wearableDataArray.clear()
            val datesBetween =
                DateUtils.getDatesBetweenStrings(DateUtils.getWeekStartDate(),
                    DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            datesBetween.add(DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            for (i in datesBetween.indices) {
                val date = DateUtils.reformatDate(
                    "yyyy-MM-dd", "dd-MM-yyyy",
                    datesBetween[i]
                )
                wearableDataArray.add(WearableModelSyncToServer(date, "0", "0"))
            }
            requestRangeSync(DateUtils.getWeekStartDate(),
                    DateUtils.addSixDays(DateUtils.getWeekStartDate()))
        } else {
            requestCurrentWeekSync(DateUtils.getWeekStartDate(),
                    DateUtils.addSixDays(DateUtils.getWeekStartDate()))
            requestStepCount()
        }
        // The dialog shown at the start is closed as soon as the requests are sent; network calls
        // open it again through onRequestStart and hide it in the reply callbacks.
        LoadingDialogUtil.hide()
    }

    private fun showAuthPrompt() {
        Toast.makeText(this@FitBitActivity, "Please first authorize to FitBit", Toast.LENGTH_SHORT)
            .show()
    }

    private fun showFitbitError(requestCode: Int, msg: String) {
        AppLogger.error(tag, "showError")
        if (requestCode == AppConstants.RESULT_CODE_USER_ID) {
            Toast.makeText(mContext, "Error while Login in FitBit", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Today view: the chart and the month bar are hidden, because the today figures come from
     * todaySteps and todayCalories and not from the grid.
     */
    private fun showDailyReport() {
        hideHealthWeekSheet()
        SyncPrefs.selectedPeriod = "TODAY"
        findViewById<AppCompatTextView>(R.id.txtTimeChart).setText(R.string.daily_report)
        findViewById<LinearLayoutCompat>(R.id.rlMonth).visibility = View.GONE
        findViewById<BarChart>(R.id.chart1).visibility = View.GONE
        refreshStepsView()
    }

    /**
     * The scroll is posted so it runs after layout, when the chart is visible and the content is
     * tall enough to scroll to the end.
     */
    private fun showWeeklyReport() {
        findViewById<NestedScrollView>(R.id.scroll).post {
            findViewById<NestedScrollView>(R.id.scroll).fullScroll(View.FOCUS_DOWN)
        }
        SyncPrefs.selectedPeriod = "WEEK"
        findViewById<AppCompatTextView>(R.id.txtTimeChart).setText(R.string.str_weekly_report)
        findViewById<LinearLayoutCompat>(R.id.rlMonth).visibility = View.GONE
        findViewById<BarChart>(R.id.chart1).visibility = View.VISIBLE
        refreshStepsView()
    }

    /**
     * Month view: shows the month bar with its arrows and reuses monthStartDate and monthEndDate
     * as they are, so the last month chosen stays selected.
     */
    private fun showMonthlyReport() {
        findViewById<NestedScrollView>(R.id.scroll).post {
            findViewById<NestedScrollView>(R.id.scroll).fullScroll(View.FOCUS_DOWN)
        }
        hideHealthWeekSheet()
        SyncPrefs.selectedPeriod = "MONTH"
        findViewById<AppCompatTextView>(R.id.txtTimeChart).setText(R.string.str_monthly_report)
        findViewById<LinearLayoutCompat>(R.id.rlMonth).visibility = View.VISIBLE
        findViewById<BarChart>(R.id.chart1).visibility = View.VISIBLE
        refreshStepsView()
    }

    /**
     * Pairs the step and calorie history by position, not by date, so both lists must describe the
     * same days in the same order. The rows are rebuilt only when both lists are non-empty and of
     * equal length; otherwise syncToServerArray keeps its current contents for the steps below.
     */
    fun syncStepsToServer() {
        fetchingHistory = false
        if (!stepsData.isEmpty() && !caloriesData.isEmpty()) {
            if (stepsData.size == caloriesData.size) {
                syncToServerArray.clear()
                for (i in stepsData.indices) {
                    // Dates come from the wearable as yyyy-MM-dd and are sent as dd-MM-yyyy.
                    val date =
                        DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy",
                            stepsData[i].date)
                    syncToServerArray.add(
                        WearableModelSyncToServer(
                            date,
                            caloriesData[i].value,
                            stepsData[i].value
                        )
                    )
                }
            }
            // With an active policy the last row is removed before the upload; with an expired
            // policy every row is sent. Example: three paired days on an active policy become two
            // uploaded rows, and the range runs from the first row's date to the second's.
            if (!policyExpired) {
                if (!syncToServerArray.isEmpty()) {
                    syncToServerArray.removeAt(syncToServerArray.size - 1)
                }
            }
            // When nothing is left, for example a single day on an active policy, nothing is
            // uploaded and no refresh follows from this path.
            if (!syncToServerArray.isEmpty()) {
                AppLogger.error("synToServerArray", syncToServerArray.size.toString())
                val startDate = syncToServerArray[0].date
                sendSyncWearableDataRequest(this@FitBitActivity, "FBIT", startDate, syncToServerArray)
            }
        }
    }

    /**
     * Asks the server for stored per-day values in the given range, for the week and month views.
     * The range is turned from yyyy-MM-dd into dd-MM-yyyy, and the policy dates from dd/MM/yyyy
     * into dd-MM-yyyy. The reply comes back as MHS_WEEK_SYNC_WEARABLE_DATA and is merged into the
     * grid.
     */
    private fun requestRangeSync(from_date: String, to_date: String) {
        val mapStart = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", from_date)
        val mapEnd = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", to_date)
        val policyStartDate1 = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyStartDate)
        val policyEndDate1 = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyEndDate)
        val request: GetSyncWearableDataRequest = RequestUtils.getSyncWearableData(this,
            memberId.toString(), healthCardNo,
            "FBIT", policyNumber,
            policyStartDate1, policyEndDate1,
            mapStart, mapEnd)
        lastRequestStatus = "Factory/GetSyncWearableData :Calling"
        AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/GetSyncWearableData :Calling")
        restClientManager.requestWithSyncTime(RequestType.MHS_WEEK_SYNC_WEARABLE_DATA,
            "https://mobility.example/WellNessHEI/api/Factory/GetSyncWearableData",
            Gson().toJson(request))
    }

    /**
     * Same request as requestRangeSync, but tagged MHS_WEEK_SYNC_WEARABLE_DATA1, so onSuccess only
     * updates the active-week counts and does not touch the grid shown by the week or month view.
     */
    private fun requestCurrentWeekSync(from_date: String?, to_date: String?) {
        val mapStart = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", from_date)
        val mapEnd = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", to_date)
        val policyStartDate1 = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyStartDate)
        val policyEndDate1 = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyEndDate)
        val request: GetSyncWearableDataRequest = RequestUtils.getSyncWearableData(this,
            memberId.toString(), healthCardNo,
            "FBIT", policyNumber,
            policyStartDate1, policyEndDate1,
            mapStart, mapEnd)
        lastRequestStatus = "Factory/GetSyncWearableData :Calling"
        AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/GetSyncWearableData :Calling")
        restClientManager.requestWithSyncTime(RequestType.MHS_WEEK_SYNC_WEARABLE_DATA1,
            "https://mobility.example/WellNessHEI/api/Factory/GetSyncWearableData",
            Gson().toJson(request))
    }

    /**
     * Uploads the paired rows. The end date is the last row's date, so the array must not be
     * empty, which syncStepsToServer checks before calling. The device's Android id goes with the
     * request.
     */
    private fun sendSyncWearableDataRequest(
        context: Context,
        wearable_name: String,
        start_date: String,
        syncToServerArray: ArrayList<WearableModelSyncToServer>
    ) {
        val end_date = syncToServerArray[syncToServerArray.size - 1].date
        val request: SyncWearableDataRequest = RequestUtils.syncWearableData(context, memberId.toString(), healthCardNo,
            DeviceInfo2.getAndroidId(context), wearable_name, wearable_name,
            policyNumber, "true",
            start_date,
            end_date, syncToServerArray
        )
        // Kept so the success log event in onSuccess can report the uploaded range.
        syncStartDate = start_date
        syncEndDate = end_date
        lastRequestStatus = "Factory/SyncWearableData :Calling"
        AppUtils.logMessageWithMember(this@FitBitActivity, "Factory/SyncWearableData :Calling")
        restClientManager.requestWithSyncTime(RequestType.SYNC_WEARABLE_DATA,
            "https://mobility.example/WellNessHEI/api/Factory/SyncWearableData",
            Gson().toJson(request))
    }

    /**
     * Draws the figures for the current metric and period. The today view uses todaySteps and
     * todayCalories, while the week and month views sum the grid, redraw the chart and fill the
     * circle. Each fill first resets to 0 without animation and then animates over 2500 ms, so the
     * circle animates even when the value hasn't changed.
     */
    fun updateSummary() {
        if (SyncPrefs.selectedMetric.equals("STEPS", ignoreCase = true)) {
            // Step goal: 50,000 for a week or a month, 15,000 for today.
            val stepGoal =
                if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true) || SyncPrefs.selectedPeriod.equals(
                        "MONTH",
                        ignoreCase = true
                    )
                ) 50000.0 else 15000.0
            if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
                findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).text =
                    DecimalFormat("##").format(todayCalories.toDouble())
                findViewById<AppCompatTextView>(R.id.txtStepsFbit).text =
                    DecimalFormat("##").format(todaySteps.toDouble())
                findViewById<AppCompatTextView>(R.id.txtData).text =
                    DecimalFormat("##").format(todaySteps.toDouble())
                // Example: 7,500 steps today gives 100 * 7500 / 15000 = 50 percent. The value
                // isn't capped here, so 30,000 steps gives 200.
                val progress = (100 * todaySteps.toDouble() / stepGoal).toInt()
                findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                    0f,
                    0
                )
                findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                    progress.toFloat(),
                    2500
                )
            } else {
                // With an empty grid nothing is updated, and the previous figures stay on screen.
                if (wearableDataArray.isNotEmpty()) {
                    drawChart(wearableDataArray)
                    var currentStepsTotal = 0.0
                    // Both totals are summed over every grid day; days without server values stay
                    // "0" and add nothing.
                    for (i in 0..wearableDataArray.size - 1) {
                        val stepsValue = wearableDataArray[i].steps_value.toDouble()
                        currentStepsTotal += stepsValue
                    }
                    var currentCaloriesTotal = 0.0
                    for (i in 0..wearableDataArray.size - 1) {
                        val caloriesValue = wearableDataArray[i].calorie_value.toDouble()
                        currentCaloriesTotal += caloriesValue
                    }
                    findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).text =
                        DecimalFormat("##").format(currentCaloriesTotal)
                    findViewById<AppCompatTextView>(R.id.txtStepsFbit).text =
                        DecimalFormat("##").format(currentStepsTotal)
                    findViewById<AppCompatTextView>(R.id.txtData).text =
                        DecimalFormat("##").format(currentStepsTotal)
                    // The month view does not compare against the goal: the circle fills
                    // completely when any steps were recorded and stays empty otherwise.
                    if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
                        if (currentStepsTotal > 0) {
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                0
                            )
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                100f,
                                2500
                            )
                        } else {
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                0
                            )
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                2500
                            )
                        }
                    } else {
                        // Week example: 25,000 steps over the grid gives 100 * 25000 / 50000 = 50
                        // percent.
                        val progress = (100 * currentStepsTotal / stepGoal).toInt()
                        findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                            0f,
                            0
                        )
                        findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                            progress.toFloat(),
                            2500
                        )
                    }
                }
            }
        } else {
            // Calorie goal: 900 for a week or a month, 300 for today. The branches mirror the
            // steps side, but the main figure shows calories.
            val calorieGoal =
                if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true) || SyncPrefs.selectedPeriod.equals(
                        "MONTH",
                        ignoreCase = true
                    )
                ) 900.0 else 300.0
            if (SyncPrefs.selectedPeriod.equals("TODAY", ignoreCase = true)) {
                findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).text =
                    DecimalFormat("##").format(todayCalories.toDouble())
                findViewById<AppCompatTextView>(R.id.txtStepsFbit).text =
                    DecimalFormat("##").format(todaySteps.toDouble())
                findViewById<AppCompatTextView>(R.id.txtData).text =
                    DecimalFormat("##").format(todayCalories.toDouble())
                // Example: 150 calories today gives 100 * 150 / 300 = 50 percent.
                val progress = (100 * todayCalories.toDouble() / calorieGoal).toInt()
                findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                    0f,
                    0
                )
                findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                    progress.toFloat(),
                    2500
                )
            } else {
                if (wearableDataArray.isNotEmpty()) {
                    drawChart(wearableDataArray)
                    var currentStepsTotal = 0.0
                    for (i in 0..wearableDataArray.size - 1) {
                        val stepsValue = wearableDataArray[i].steps_value.toDouble()
                        currentStepsTotal += stepsValue
                    }
                    var currentCaloriesTotal = 0.0
                    for (i in 0..wearableDataArray.size - 1) {
                        val caloriesValue = wearableDataArray[i].calorie_value.toDouble()
                        currentCaloriesTotal += caloriesValue
                    }
                    findViewById<AppCompatTextView>(R.id.txtCaloriesFbit).text =
                        DecimalFormat("##").format(currentCaloriesTotal)
                    findViewById<AppCompatTextView>(R.id.txtStepsFbit).text =
                        DecimalFormat("##").format(currentStepsTotal)
                    findViewById<AppCompatTextView>(R.id.txtData).text =
                        DecimalFormat("##").format(currentCaloriesTotal)
                    // As with steps, the month circle is either full or empty, depending on
                    // whether any calories were recorded.
                    if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
                        if (currentCaloriesTotal > 0) {
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                0
                            )
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                100f,
                                2500
                            )
                        } else {
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                0
                            )
                            findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                                0f,
                                2500
                            )
                        }
                    } else {
                        // Week example: 450 calories gives 100 * 450 / 900 = 50 percent.
                        val progress = (100 * currentCaloriesTotal / calorieGoal).toInt()
                        findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                            0f,
                            0
                        )
                        findViewById<CircularProgressBar>(R.id.mCircleProgressView).setProgressWithAnimation(
                            progress.toFloat(),
                            2500
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies server values into the grid day by day: a grid row whose dd-MM-yyyy date equals a
     * server date, ignoring case, takes that day's calorie and step strings. Rows with no match
     * keep "0", and if the server list has the same date twice, the later entry wins. Both
     * branches redraw, so the view updates even when there is nothing to merge.
     */
    fun mergeServerData() {
        if (!wearableDataArray.isEmpty() && !serverDataValues.isEmpty()) {
            for (i in wearableDataArray.indices) {
                val gridDay = wearableDataArray[i]
                for (j in serverDataValues.indices) {
                    val serverDay = serverDataValues[j]
                    if (gridDay.date
                            .equals(
                                serverDay.date,
                                ignoreCase = true
                            )
                    ) {
                        wearableDataArray[i].calorie_value = serverDay.calorieValue
                        wearableDataArray[i].steps_value = serverDay.stepsValue
                    }
                }
            }
            updateSummary()
        } else {
            updateSummary()
        }
    }

    /**
     * Expands the bottom sheet fully and hides the panel that opens it.
     */
    fun showHealthWeekSheet() {
        findViewById<LinearLayoutCompat>(R.id.llHealthWeek).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Hides both the sheet and its panel. It runs on each switch to the today or month view and on
     * every reload, so the sheet doesn't stay open across periods.
     */
    fun hideHealthWeekSheet() {
        findViewById<LinearLayoutCompat>(R.id.llHealthWeek).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.GONE
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun showLoading() {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    /**
     * Sets fixed chart options once, with gesture zoom turned off and this activity as the
     * selection listener. It also starts the first read of today's steps, which leads on to
     * today's calories and the first summary.
     */
    private fun setupChart() {
        findViewById<BarChart>(R.id.chart1).setOnChartValueSelectedListener(this)
        findViewById<BarChart>(R.id.chart1).setDrawBarShadow(false)
        findViewById<BarChart>(R.id.chart1).description.setEnabled(false)
        findViewById<BarChart>(R.id.chart1).setMaxVisibleValueCount(60)
        findViewById<BarChart>(R.id.chart1).setScaleEnabled(false)
        findViewById<BarChart>(R.id.chart1).setDrawGridBackground(false)
        requestStepCount()
    }

    /**
     * Rebuilds the bar chart from a grid, with one bar per day at x positions 0, 1, 2 and so on.
     * The label list is kept in the same order, so AxisLabelFormatter and CustomMarkerView can
     * look up a label by a bar's x value. The week view labels bars by short weekday name, other
     * periods by day of month.
     */
    private fun drawChart(dataArray: ArrayList<WearableModelSyncToServer>) {
        findViewById<BarChart>(R.id.chart1).clear()
        findViewById<BarChart>(R.id.chart1).notifyDataSetChanged()
        findViewById<BarChart>(R.id.chart1).invalidate()
        findViewById<BarChart>(R.id.chart1).animateY(1000)
        // Only the week and month branches of updateSummary call this, so showing the chart here
        // never affects the today view.
        findViewById<BarChart>(R.id.chart1).visibility = View.VISIBLE
        val yVals1 = ArrayList<BarEntry>()
        val xVals = ArrayList<String>()
        xVals.clear()
        // Starts at -1 so that the first bar gets index 0 after the increment.
        var index = (-1).toFloat()
        when (SyncPrefs.selectedMetric) {
            "STEPS" -> for (obj in dataArray) {
                index = index + 1f
                yVals1.add(BarEntry(index, obj.steps_value.toFloat()))
                if (SyncPrefs.selectedPeriod == "WEEK") {
                    xVals.add(DateUtils.reformatDate("dd-MM-yyyy", "EEE", obj.date))
                } else {
                    xVals.add(
                        DateUtils.reformatDate("dd-MM-yyyy", "dd",
                            obj.date)
                    )
                }
            }
            "CALORIES" -> for (obj in dataArray) {
                index = index + 1f
                yVals1.add(BarEntry(index, obj.calorie_value.toFloat()))
                if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true)) {
                    xVals.add(DateUtils.reformatDate("dd-MM-yyyy", "EEE", obj.date))
                } else {
                    xVals.add(
                        DateUtils.reformatDate("dd-MM-yyyy", "dd",
                            obj.date)
                    )
                }
            }
        }
        // A metric other than steps or calories adds no bars and gets the generic label.
        val set1: BarDataSet
        if (SyncPrefs.selectedMetric == "STEPS") {
            set1 = BarDataSet(yVals1, "Steps Chart")
        } else if (SyncPrefs.selectedMetric == "CALORIES") {
            set1 = BarDataSet(yVals1, "Calories Chart")
        } else {
            set1 = BarDataSet(yVals1, "Chart")
        }
        set1.setColor(ResourcesCompat.getColor(resources, R.color.green, null))
        set1.setDrawValues(false)
        val data = BarData(set1)
        // Bar width is measured in x-axis units, so each bar fills a fifth of the space between
        // neighbouring days.
        data.setBarWidth(0.2f)
        findViewById<BarChart>(R.id.chart1).setData(data)
        findViewById<BarChart>(R.id.chart1).setFitBars(true)
        findViewById<BarChart>(R.id.chart1).notifyDataSetChanged()
        // The zoom is reset before the minimum scale is set. For a month the x scale is forced to
        // at least 4, so about a quarter of the days fit in view, while a week is shown whole.
        findViewById<BarChart>(R.id.chart1).fitScreen()
        if (SyncPrefs.selectedPeriod.equals("MONTH", ignoreCase = true)) {
            findViewById<BarChart>(R.id.chart1).setScaleMinima(4f, 0f)
        } else if (SyncPrefs.selectedPeriod.equals("WEEK", ignoreCase = true)) {
            findViewById<BarChart>(R.id.chart1).setScaleMinima(0f, 0f)
        }
        val xAxis = findViewById<BarChart>(R.id.chart1).getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setLabelRotationAngle(-45f)
        xAxis.setGranularityEnabled(true)
        // Labels are looked up by bar index, matching the order in which the entries were added.
        xAxis.setValueFormatter(AxisLabelFormatter(xVals))
        val leftAxis = findViewById<BarChart>(R.id.chart1).getAxisLeft()
        leftAxis.setAxisMinimum(0f)
        leftAxis.setLabelCount(4, true)
        val rightAxis = findViewById<BarChart>(R.id.chart1).getAxisRight()
        rightAxis.setEnabled(false)
        findViewById<BarChart>(R.id.chart1).setDrawValueAboveBar(false)
        // The marker gets the same label list and the current metric, so it can describe the bar
        // under a touch.
        val mv =
            CustomMarkerView(this@FitBitActivity, R.layout.marker_view, xVals, SyncPrefs.selectedMetric)
        findViewById<BarChart>(R.id.chart1).setMarker(mv)
        findViewById<BarChart>(R.id.chart1).notifyDataSetChanged()
        findViewById<BarChart>(R.id.chart1).invalidate()
        // The caption always shows monthStartDate as month and year, in the week view as well.
        val convertedMonthDateString =
            DateUtils.reformatDate("yyyy-MM-dd", "MMM-yyyy", monthStartDate)
        findViewById<AppCompatTextView>(R.id.txtMonth).text = convertedMonthDateString
    }

    /**
     * Turns an axis position into its label by truncating it to an index; positions at or past the
     * end of the list get an empty label. Example: with seven labels, 6.0 gives the last label and
     * 7.0 gives "".
     */
    class AxisLabelFormatter(private val labels: List<String>) :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return if (index < labels.size) labels[index] else ""
        }
    }

    /**
     * Plays the reverse slide animation when leaving, the same pair used after a de-link.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The receivers are unregistered before the base class is destroyed, so no broadcast reaches a
     * finished activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(successReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver)
        super.onDestroy()
    }

    /**
     * Fills highlightBounds with the selected bar's bounds and computes its pixel position.
     * MPPointF values come from a pool, so the point is handed back with recycleInstance.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        findViewById<BarChart>(R.id.chart1).getBarBounds(e as BarEntry, highlightBounds)
        val position = findViewById<BarChart>(R.id.chart1).getPosition(e, YAxis.AxisDependency.LEFT)
        MPPointF.recycleInstance(position)
    }

    override fun onNothingSelected() {}
}
