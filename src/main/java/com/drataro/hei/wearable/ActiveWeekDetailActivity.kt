/*
 * Shows a member's wearable active-week summary: the active-to-total week ratio taken from intent
 * extras, a circular progress view, and per-week steps and calories fetched from the server.
 * onCreate reads the extras and the session's selected policy and user into fields, then posts a
 * request through ApiClient. This activity is also the ApiListener, so onSuccess parses the JSON
 * into weekData and fills the week labels, the spinner and the first week view. selectedWeek
 * indexes weekData and is moved by the arrow buttons through showWeek, while weekLabels keeps a
 * header at index 0, so spinner positions are offset by one.
 */
package com.drataro.hei.wearable

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetActiveWeekDetailResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetActiveWeekDetailResponse.DataValue
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.util.DateUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_active_week_detail.*
import java.text.DecimalFormat

class ActiveWeekDetailActivity : BaseActivity(), AdapterView.OnItemSelectedListener, ApiListener {
    lateinit var context: Context
    lateinit var toolbar: Toolbar


    val placeholder = ""
    /**
     * Spinner labels: index 0 is the header added in loadInitialData, and each later entry is one
     * week's date range, so label position p corresponds to weekData[p - 1].
     */
    val weekLabels: ArrayList<String> = ArrayList()

    /**
     * Both counts arrive as integer strings from the intent; updateCircleProgress parses them, and
     * an outOfWeek of "0" skips the progress update.
     */
    var totalWeekActive = "0"
    var outOfWeek: String? = "0"

    /**
     * Zero-based index into weekData of the week currently shown; only the arrow buttons change it
     * after the first display.
     */
    var selectedWeek = 0

    var weekData = ArrayList<DataValue>()

    var wearableName = ""
    var memberId:Int = 0
    var healthCardNo: String? = null
    var policyNumber: String? = null
    var policyStartDate = ""
    var policyEndDate = ""
    /**
     * Status text of the latest GetActiveWeekDetails stage, passed to AppUtils.logEventWithMember
     * at each step of the request.
     */
    var lastStatus =""
    lateinit var selectedPolicy: MyPolicies
    lateinit var selectedUser: Policyholderdetail
    lateinit var restClientManager: ApiClient
    /**
     * Chooses between the expired-policy dialog and the discount dialog when the discount button
     * is tapped.
     */
    var policyExpired = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_week_detail)
        context = this
        loadInitialData()
        bindClickListeners()
    }

    /**
     * When an extras bundle exists, the WEARABLE and TOTALWEEKACTIVE extras must be present,
     * because the !! calls throw on null; with no bundle the field defaults stay.
     */
    fun loadInitialData() {
        val extras = intent.extras
        if (extras != null) {
            wearableName = extras.getString("WEARABLE")!!
            totalWeekActive = extras.getString("TOTALWEEKACTIVE")!!
            outOfWeek = extras.getString("OUTOFWEEK")
            policyExpired = extras.getBoolean("policyExpired")
        }

        restClientManager = ApiClient(this, this)
        // Policy and user fields are copied only when both are stored in the session; otherwise
        // memberId stays 0 and the policy dates stay empty, and those values are still sent in the
        // request.
        if (SessionStore.getSelectedPolicy(this) != null && SessionStore.getSelectedUser(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)
            selectedUser = SessionStore.getSelectedUser(this)
            memberId = selectedUser.id.toInt()
            healthCardNo = selectedUser.healthCardNo
            policyNumber = selectedPolicy.policyNo
            policyStartDate = selectedPolicy.startDate
            policyEndDate = selectedPolicy.endDate
        }
        toolbar = findViewById(R.id.toolbarWearable)

        toolbar.run {
            title = "Active Week Summary"
            setNavigationIcon(R.drawable.back_gray)
            inflateMenu(R.menu.menu_info)
            setSupportActionBar(toolbar)
        }
        weekLabels.add("Active Week Summary")
        // Shows, for example, "5 / 12" for five active weeks out of twelve.
        txtActiveWeek.text = "$totalWeekActive / $outOfWeek"

        val builder = SpannableStringBuilder()
        val text = "You are $totalWeekActive"
        val end = text.length
        val spannableString = SpannableString(text)
        // Start index 8 is the length of "You are ", so only the count is colored; a
        // totalWeekActive of "5" gives a text length of 9 and colors index 8 alone.
        spannableString.setSpan(
            ForegroundColorSpan(Color.RED),
            8,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
        builder.append(" Weeks active , please continue your my: Health Active Journey to avail more discounts. For eligible Discount, please refer the Discount Chart.")

        txtWeekData.text = "For eligible Discount, please refer the Discount Chart."
        setupDiscountText()

        // Must run after restClientManager and the session fields are set above, since the request
        // reads memberId, healthCardNo, policyNumber and the policy dates.
        requestActiveWeekDetail(this, wearableName, policyStartDate, DateUtils.getCurrentDate())


    }

    /**
     * The percentage uses integer division before the float conversion: 5 active of 12 gives 500 /
     * 12 = 41. Resetting to 0 first makes the animation replay from empty.
     */
    fun updateCircleProgress() {
        if (!outOfWeek.equals("0", ignoreCase = true)) {
            val activeWeek = totalWeekActive.toInt()
            val totalWeeks = outOfWeek!!.toInt()
            mCircleProgressView.setProgressWithAnimation(0f, 0)
            mCircleProgressView.setProgressWithAnimation((activeWeek * 100 / totalWeeks).toFloat(), 2500)
        }
    }

    /**
     * Expects an index within weekData. Week dates arrive as MM/dd/yyyy and are shown as dd MMM
     * yyyy. Empty step or calorie strings show 0; otherwise DecimalFormat("##") rounds to a whole
     * number, so 1234.6 shows 1235.
     */
    fun showWeek(index: Int) {
        val startDate = DateUtils.reformatDate(
            "MM/dd/yyyy",
            "dd MMM yyyy",
            weekData[index].start_Date
        )
        val endDate = DateUtils.reformatDate(
            "MM/dd/yyyy",
            "dd MMM yyyy",
            weekData[index].end_Date
        )
        val weekDatum = "$startDate To $endDate"
        txtMonth.text = weekDatum
        if (TextUtils.isEmpty(weekData[index].stepsValue)) {
            txtSteps.text = "0"
        } else {
            txtSteps.text =DecimalFormat("##").format(weekData[index].stepsValue.toDouble())
        }


        if (TextUtils.isEmpty(weekData[index].calorieValue)) {
            txtCalories.text = "0"
        } else {
            txtCalories.text = DecimalFormat("##").format(weekData[index].calorieValue.toDouble())
        }
        // Arrow visibility keeps selectedWeek in range: next hides on the last week and previous
        // hides on the first, so the click handlers never step outside weekData.
        if (index < weekData.size -1){
            ivNextMonth.visibility = View.VISIBLE
        }else{
            ivNextMonth.visibility = View.INVISIBLE
        }

        if(index <= weekData.size -1 && index != 0){
            ivPrevMonth.visibility = View.VISIBLE
        }else {
            if (index == 0){
                ivPrevMonth.visibility = View.INVISIBLE
            }
        }
    }


    fun bindClickListeners() {
        toolbar.setNavigationOnClickListener { finish() }

        btnDiscount.setOnClickListener {

            if (policyExpired) {
                DateUtils.showPolicyExpiredDialog(this)
            } else {
                DateUtils.showDiscountDialog(this)
            }
        }

        ivPrevMonth.setOnClickListener {
            selectedWeek -= 1
            showWeek(selectedWeek)
        }
        ivNextMonth.setOnClickListener{
            selectedWeek +=1
            showWeek(selectedWeek)
        }
    }

    /**
     * The slide animation is applied after finishing so it replaces the default exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The policy start date, parsed as dd/MM/yyyy, becomes both the from date and the policy start
     * in dd-MM-yyyy form, while endDate is parsed as yyyy-MM-dd.
     */
    fun requestActiveWeekDetail(context: Context, wearableName: String, startDate: String, endDate: String) {
        val fromDate = DateUtils.reformatDate(
            "dd/MM/yyyy",
            "dd-MM-yyyy",
            policyStartDate
        )
        val currentDate = DateUtils.reformatDate(
            "yyyy-MM-dd",
            "dd-MM-yyyy",
            endDate
        )
        val policyStartDate1 = DateUtils.reformatDate(
            "dd/MM/yyyy",
            "dd-MM-yyyy",
            policyStartDate
        )
        val policyEndDate1 = DateUtils.reformatDate(
            "dd/MM/yyyy",
            "dd-MM-yyyy",
            policyEndDate
        )
        val weekDetails =
            RequestUtils.getActiveWeekDetail(context, memberId.toString(), healthCardNo, wearableName, policyNumber, policyStartDate1, policyEndDate1, fromDate, currentDate)
        lastStatus ="Factory/GetActiveWeekDetails :Calling"
        AppUtils.logEventWithMember( this,lastStatus)
        // The result is delivered to this activity's ApiListener callbacks, where it is told apart
        // by RequestType.MHS_GET_ACTIVE_WEEKS.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GET_ACTIVE_WEEKS,
            "https://mobility.insurer.example/WellNessHEI/api/Factory/GetActiveWeekDetails",
            Gson().toJson(weekDetails)
        )
    }

    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    /**
     * Only failures of the week-detail request are logged; every failure and error still hides the
     * loading dialog and shows the message.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        if(requestType === RequestType.MHS_GET_ACTIVE_WEEKS) {
            lastStatus = "Factory/GetActiveWeekDetails :Error - $msg"
            AppUtils.logEventWithMember(this,lastStatus)
        }
        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so the menu event counts as handled even when it is not the
        // info action.
        if (item.itemId == R.id.action_info) {
            val intent = Intent(this, WearableInfographicActivity::class.java)
            intent.putExtra("FROM", "ACTWEEK")
            startActivity(intent)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
        return true
    }

    /**
     * Spinner position 0 is the header, so positions from 1 onward map to weekData[position - 1].
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position).toString()
        if (position == 0) {
        } else {
            txtSteps.text = DecimalFormat("##").format(weekData[position - 1].stepsValue.toDouble())
            txtCalories.text =
                DecimalFormat("##").format(weekData[position - 1].calorieValue.toDouble())
        }
    }

   lateinit var weekAdapter: ArrayAdapter<String>

    /**
     * Called from onSuccess after weekData is set. It shows the selected week and appends one
     * dd-MM-yyyy range label per week after the header, or hides the data layout when weekData is
     * empty, leaving the spinner with only the header.
     */
    fun populateWeekSpinner() {
        if (!weekData.isEmpty()) {
            rlData.visibility = View.VISIBLE
            showWeek(selectedWeek)

            for (i in 0 until weekData.size) {
                val startDate = DateUtils.reformatDate("MM/dd/yyyy", "dd-MM-yyyy", weekData[i].start_Date)
                val endDate = DateUtils.reformatDate("MM/dd/yyyy", "dd-MM-yyyy", weekData[i].end_Date)
                weekLabels.add("$startDate - $endDate")
            }
        } else {
            rlData.visibility = View.GONE

        }
        // The adapter is built over the weekLabels list itself, so its entries are that list's
        // contents.
        weekAdapter = WeekSpinnerAdapter(applicationContext, weekLabels)
        spinnerWeek.adapter = weekAdapter
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    class WeekSpinnerAdapter(context: Context, list: ArrayList<String>) :
        ArrayAdapter<String>(context, R.layout.spinner_item, list) {

        // The first entry is the summary header and cannot be selected
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }
    }


    /**
     * Only a code 200 response updates the screen; any other status just leaves the loading dialog
     * hidden. A non-empty dataValue replaces weekData and drives the spinner, the week view and
     * the progress ring, while a null or empty list still calls populateWeekSpinner so that the
     * data layout is hidden.
     */
    override fun onSuccess(apiName: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if(apiName === RequestType.MHS_GET_ACTIVE_WEEKS) {
            lastStatus ="Factory/GetActiveWeekDetails :Successful"
            AppUtils.logEventWithMember(this,lastStatus)

            val response = Gson().fromJson(jsonResponse, GetActiveWeekDetailResponse::class.java)
            if (response.status.code == 200) {
                if (response.dataValue != null && !response.dataValue.isEmpty()) {
                    lastStatus = "Factory/GetActiveWeekDetails :Response Received"
                    AppUtils.logEventWithMember(this, lastStatus)
                    weekData = response.dataValue as ArrayList<DataValue>
                    populateWeekSpinner()
                    txtData.text = "KEEP IT UP"

                    updateCircleProgress()

                } else {
                    lastStatus ="Factory/GetActiveWeekDetails :Response Null"
                    AppUtils.logEventWithMember(this,lastStatus)
                    populateWeekSpinner()

                    txtData.text = "Try to \nreach Goal"
                }
            }
        }
    }

    /**
     * Indices 73 to 101 cover exactly "schedule of coverage section" in the sentence set below, so
     * editing any text before or within that phrase means recomputing both spans.
     */
    fun setupDiscountText() {
        val txtView: TextView = findViewById(R.id.txtToshow)
        txtView.movementMethod = LinkMovementMethod.getInstance()
        txtView.setText(
            "my: health active discount applicability is policy specific.Please check schedule of coverage section of your policy for the eligibility.",
            TextView.BufferType.SPANNABLE
        )
        // Casting the text back to Spannable works because it was set with BufferType.SPANNABLE.
        val mSpannable = txtView.text as Spannable
        mSpannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            73, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            73, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


}
