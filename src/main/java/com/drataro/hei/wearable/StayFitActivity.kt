/*
 * The screen configures the chart and both buttons, fixes the charted week, and sends one sync
 * request for the policy's member. A successful answer is written encrypted to the "stay_active"
 * file, and its first member's steps are then drawn. Taps on a bar set selectedIndex and
 * markerLabel, which MyMarkerView reads through the activity passed to it. The step details button
 * passes whatever steps have loaded by the time it is tapped.
 */
package com.drataro.hei.wearable

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableApolloResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.wearable.stayactive.DiscountDetailActivity
import com.drataro.hei.wearable.stayactive.MyMarkerView
import com.drataro.hei.wearable.stayactive.StepDetailActivity
import com.drataro.hei.wearable.stayactive.StoreUtils
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.onboarding.span.SecureCrypto
import app.util.DateUtils

/**
 * Stay-active statistics of the selected policy's member for a wearable linked by the home screen
 * and WearableConnectSheet, which name it in the "STAYA" extra. The days synced since the policy
 * began come from the server and are kept in the "stay_active" file under the policy number (where
 * StepDetailActivity updates a day it re-syncs); the last seven are charted one bar a day. The
 * step details and the discount grid open from here.
 */
class StayFitActivity : BaseActivity(), OnChartValueSelectedListener {
    /** Read by MyMarkerView: 0 charts one bar a day, so no quarters are shown. */
    val periodType = 0
    val quarterCount = 0
    /** The tapped bar and, when it has no steps, the date its marker shows instead. */
    var selectedIndex = -1
    var markerLabel: String? = null
    /**
     * This is set once in onCreate to the moment the screen opened.
     */
    var rangeEnd = 0L
    private var wearableName = ""
    /** The charted days, today last (dd-MM-yyyy). */
    private val weekDates = ArrayList<String>()
    /**
     * This stays empty until a successful response, so step details opened earlier gets an empty
     * list.
     */
    private var stepsDetails = ArrayList<GetSyncWearableApolloResponse.StepsDetail>()
    private lateinit var selectedPolicy: MyPolicies
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var chart: BarChart

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stay_fit)
        // A missing extra becomes the text "null" through toString, not an empty name.
        wearableName = intent.getStringExtra("STAYA").toString()
        selectedPolicy = SessionStore.getSelectedPolicy(this)
        selectedUser = SessionStore.getSelectedUser(this)
        setupToolbar(findViewById<Toolbar>(R.id.toolbarWearable), getString(R.string.statistics) + "(" + selectedPolicy.policyNo + ")")
        chart = findViewById(R.id.chart1)
        chart.setOnChartValueSelectedListener(this)
        chart.description.setEnabled(false)
        chart.axisRight.setEnabled(false)
        // The zero floor keeps bars anchored at the axis even when every day has 0 steps.
        chart.axisLeft.setAxisMinimum(0f)
        chart.axisLeft.setValueFormatter(StayFitCountFormatter())
        // The marker takes this activity so it can read the period, the quarter count and the
        // selected bar.
        chart.setMarker(MyMarkerView(this, R.layout.marker_view, this))
        findViewById<MaterialButton>(R.id.btnStepDetails).setOnClickListener {
            startActivity(Intent(this, StepDetailActivity::class.java)
                .putParcelableArrayListExtra("DATA", stepsDetails).putExtra("STAYA", wearableName))
        }
        // The grid follows the policy term: a term longer than a year uses the two-year grid.
        findViewById<MaterialButton>(R.id.btnDiscount).setOnClickListener {
            val start = DateUtils.parseDate(selectedPolicy.startDate, "dd/MM/yyyy")
            val end = DateUtils.parseDate(selectedPolicy.endDate, "dd/MM/yyyy")
            // The difference is in milliseconds, where 86400000 is one day. A 365-day term gives
            // the one-year grid and a 730-day term the two-year grid. Dates that cannot be parsed
            // also give the one-year grid.
            val twoYears = start != null && end != null && end.time - start.time > 366L * 86400000L
            startActivity(Intent(this, DiscountDetailActivity::class.java)
                .putExtra("URL", if (twoYears) "two_year_policy" else "one_year_policy"))
        }
        rangeEnd = System.currentTimeMillis()
        // The dates are reformatted to dd-MM-yyyy, because drawChart compares them as text with
        // the dates of the server's steps.
        weekDates.addAll(DateUtils.getDatesBetween(DateUtils.addDays(DateUtils.getCurrentDate(), -6), DateUtils.getCurrentDate())
            .map { DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", it) })
        val policyStart = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", selectedPolicy.startDate)
        // The sync range runs from the policy start to the last charted day, after the full policy
        // start and end dates.
        val request = RequestUtils.getSyncWearableDataForApollo(this, selectedUser.id.toString(), selectedUser.healthCardNo,
            wearableName, selectedPolicy.policyNo, policyStart,
            DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", selectedPolicy.endDate), policyStart, weekDates.last())
        ApiClient(this, this).requestWithSyncTime(RequestType.GET_WEARABLE_DATA_APOLLO,
            "https://api.wellness.example/WellNessHEI/api/Factory/GetSyncAppoloWearableData", Gson().toJson(request))
    }

    override fun onRequestStart(tag: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(tag: RequestType, response: String) {
        LoadingDialogUtil.hide()
        showMessage(this, response)
    }

    override fun onError(tag: RequestType, response: String) {
        LoadingDialogUtil.hide()
        showMessage(this, response)
    }

    override fun onSuccess(tag: RequestType, response: String) {
        LoadingDialogUtil.hide()
        val result = Gson().fromJson(response, GetSyncWearableApolloResponse::class.java)
        // A non-200 status or missing data shows the server's message and leaves the chart
        // undrawn.
        if (result.status.code != 200 || result.data == null) {
            showMessage(this, result.status.message)
            return
        }
        // The map has this policy number as its only key, and it is encrypted before it is
        // written.
        val members = ArrayList(result.data.memberList ?: emptyList())
        val stored = HashMap<String, List<GetSyncWearableApolloResponse.MemberList>>()
        stored[selectedPolicy.policyNo] = members
        StoreUtils.create().setDataToFile("stay_active", SecureCrypto.encrypt(this, Gson().toJson(stored)))
        // Only the first member's steps are charted. With no members the week shows all zeros.
        stepsDetails = ArrayList(members.firstOrNull()?.stepsDetails ?: emptyList())
        drawChart()
    }

    private fun drawChart() {
        val entries = ArrayList<BarEntry>()
        var total = 0.0
        for ((i, date) in weekDates.withIndex()) {
            // If the server repeats a date, the last entry wins. Missing or non-numeric step
            // values count as 0.
            val steps = stepsDetails.lastOrNull { it.date == date }?.stepsValue?.toDoubleOrNull() ?: 0.0
            total += steps
            entries.add(BarEntry(i.toFloat(), steps.toFloat()))
        }
        val set = BarDataSet(entries, "Steps Chart")
        set.setColor(ResourcesCompat.getColor(resources, R.color.colorGreenWearableDark, null))
        set.setDrawValues(false)
        chart.data = BarData(set)
        chart.notifyDataSetChanged()
        chart.invalidate()
        // The week's total is truncated to a whole number, so 1200 and 850.5 steps show "2050".
        findViewById<AppCompatTextView>(R.id.txtData).text = total.toLong().toString()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        // The x value is the bar's index from 0 to 6, the same index as in weekDates.
        selectedIndex = e.x.toInt()
        // getOrNull leaves the label null instead of throwing for an index outside the week.
        markerLabel = weekDates.getOrNull(selectedIndex)
    }

    override fun onNothingSelected() {
        // Clearing both values tells the marker that no bar is picked.
        selectedIndex = -1
        markerLabel = null
    }
}
