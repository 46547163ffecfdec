/*
 * Shows a list of per-day step records for the selected policy member, newest first, and re-syncs
 * one chosen day from the linked wearable (Google Fit or Fitbit). Tapping a row calls
 * onDateSelected, which authorises the wearable and fetches that day's steps and then calories.
 * The results arrive as local broadcasts and go to parseWearableResponse, which chains steps into
 * calories and then into buildSyncArray. The paired values are posted to the sync API, and on
 * success saveStepDetails writes them into the encrypted "stay_active" file and the visible row.
 * The shared fields syncDate, stepsValue, calorieValue, syncEmail and selectedPosition carry state
 * between these asynchronous steps.
 */
package com.drataro.hei.wearable.stayactive

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.appinventiv.myapplication.AppConstants
import com.example.appinventiv.myapplication.FitbitHelper
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableApolloResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.wearable.WearableModel
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.DeviceInfo2
import app.core.util.SessionStore
import app.listeners.StepRefreshListener
import app.onboarding.span.SecureCrypto
import app.onboarding.span.StepsAdapter
import app.util.DateUtils
import kotlinx.android.synthetic.main.activity_step_detail.*
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

class StepDetailActivity : BaseActivity(), StepRefreshListener, ApiListener {


    private var listener: ApiListener? = null
    private var memberId: Int = 0
    private var googleFitHelper: GoogleFitHelper? = null
    private var fitbitHelper: FitbitHelper? = null
    private var fitbitUserId: String? = null
    private var wearableName: String = ""
    private var stepsValue: String = "0"
    private var calorieValue: String = "0"
    private var syncDate: String = ""
    private var syncEmail: String = ""
    private var googleAuthorized: Boolean = false
    private var syncInProgress: Boolean = false
    private var healthCardNo: String? = null
    private var policyNumber: String? = null
    private var selectedPosition: Int = -1
    lateinit var sortedList: List<GetSyncWearableApolloResponse.StepsDetail>
    private var progressDialog: AlertDialog? = null
    private var statusMessage = ""
    private var policyStartDate: String? = null
    private var policyEndDate: String? = null
    private var policyExpired: Boolean = false
    private var stepsAdapter: StepsAdapter? = null
    private lateinit var toolbar: Toolbar
    private lateinit var selectedPolicy: MyPolicies
    private lateinit var selectedUser: Policyholderdetail
    private val stepsSyncArray = ArrayList<WearableModel>()
    private val caloriesSyncArray = ArrayList<WearableModel>()
    private val syncArray = ArrayList<WearableModelForApollo>()
    private lateinit var restClientManager: ApiClient


    /**
     * Receives wearable results sent through LocalBroadcastManager with action "success". The
     * intent carries a requestCode naming the kind of result and a "data" string holding the
     * payload.
     */
    private val syncResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            val previousScreen = AppPreferences.getString("sType", "")
            // Results are handled only while the "sType" preference still holds the value initView
            // wrote. If another screen overwrites that preference, this receiver ignores the
            // broadcasts.
            if (previousScreen.equals("Apollo_Step_Detail")) {
                parseWearableResponse(requestCode, data!!)
            }
        }
    }

    private val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

        }
    }


    /**
     * Writes the synced step and calorie values into the stored step data and refreshes the row
     */
    private fun saveStepDetails() {
        // The stored file is a JSON map keyed by policy number. Each entry is a list of
        // MemberList, and it is decrypted here before parsing.
        val dataFromFile = SecureCrypto.decrypt(
            this,
            StoreUtils.create().getDataFromFile("stay_active")
        )

        val type =
            object : TypeToken<HashMap<String, List<GetSyncWearableApolloResponse.MemberList>>>() {
            }.type
        val stepList: HashMap<String, List<GetSyncWearableApolloResponse.MemberList>> =
            GsonBuilder().create().fromJson(dataFromFile, type)

        // Only the first member in the policy's list (index 0) is searched and updated.
        val singleStepData: ArrayList<GetSyncWearableApolloResponse.MemberList> =
            stepList[policyNumber!!] as ArrayList<GetSyncWearableApolloResponse.MemberList>


        // syncDate is held as yyyy-MM-dd for the wearable queries, while stored days use
        // dd-MM-yyyy, so it is converted back before comparing.
        val syncDateFormatted = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", syncDate)
        var dateFound = false
        var position = -1
        // The loop does not break, so if the same date appears twice, position ends on the last
        // match.
        for ((index, day) in singleStepData[0].stepsDetails.withIndex()) {

            if (day.date.equals(syncDateFormatted)) {
                dateFound = true
                position = index

            }
        }

        // When no stored day matches, nothing is changed, but the file is still rewritten and the
        // success message is still shown.
        if (dateFound) {

            singleStepData[0].stepsDetails[position].stepsValue = stepsValue
            singleStepData[0].stepsDetails[position].calorieValue = calorieValue
            singleStepData[0].stepsDetails[position].mEmailId = syncEmail

            // sortedList is the list handed to the adapter. Editing the selected item and calling
            // notifyItemChanged redraws only that row.
            sortedList[selectedPosition].stepsValue = stepsValue
            sortedList[selectedPosition].calorieValue = calorieValue
            sortedList[selectedPosition].mEmailId = syncEmail
            stepsAdapter!!.notifyItemChanged(selectedPosition)

        }

        // The list read from the map is mutated in place, so putting it back under the same key
        // keeps the map consistent before serialising.
        stepList[policyNumber!!] = singleStepData

        val finalStepList = Gson().toJson(stepList)


        StoreUtils.create().setDataToFile(
            "stay_active",
            SecureCrypto.encrypt(this, finalStepList)
        )
        showProgress(false)
        val msg: String = this.getString(R.string.step_detail_msg)
        showMessage(this, msg)

    }


    /**
     * Calls GoogleFit/Fitbit api to get the calorie details for the selected date
     */
    private fun fetchCalories() {
        // The query asks for calories over a single day, with syncDate as both start and end.
        // Under Google Fit nothing is fetched unless onActivityResult has set googleAuthorized, so
        // the chain stops there.
        if (wearableName.equals("GFIT", ignoreCase = true)) {
            if (googleAuthorized) {
                googleFitHelper!!.getCalorieCount(AppConstants.RESULT_CODE_CALORIES, this, syncDate, syncDate)
            }
        } else {
            // The Fitbit branch needs a non-empty user id, which authorizeWearable resolves before
            // fetchSteps starts the chain.
            if (!(fitbitUserId == null || TextUtils.isEmpty(fitbitUserId))) {
                fitbitHelper!!.getCalorieCount(AppConstants.RESULT_CODE_CALORIES, this, fitbitUserId, syncDate, syncDate)
            }
        }
    }


    /**
     * Calls GoogleFit/Fitbit api to get the step details for the selected date
     */
    private fun fetchSteps() {

        if (wearableName.equals("GFIT", ignoreCase = true)) {
            if (googleAuthorized) {
                // The step count result comes back through syncResultReceiver with
                // RESULT_CODE_STEP_COUNT, and parseWearableResponse then triggers fetchCalories.
                googleFitHelper!!.getStepCount(AppConstants.RESULT_CODE_STEP_COUNT, this, syncDate, syncDate)
            }
        } else {
            if (!(fitbitUserId == null || TextUtils.isEmpty(fitbitUserId))) {
                fitbitHelper!!.getStepCount(AppConstants.RESULT_CODE_STEP_COUNT, this, fitbitUserId, syncDate, syncDate)
            }
        }
    }


    /**
     * Called when user click for a single Date.This function call Api to update the details
     */
    private fun syncWearableData(
        context: Context,
        wearableName: String,
        wearableArray: List<WearableModelForApollo>
    ) {
        // The same date is sent as both the start and end of the sync range, so exactly one day is
        // uploaded.
        val adapterSyncDate = syncDate
        // The email defaults to the wearable name. It keeps the stored Google account email only
        // when the wearable type is GFIT; for any other type it is replaced by the wearable name.
        syncEmail = AppPreferences.getString("SyncEmail", this.wearableName)!!
        val wearableSync = AppPreferences.getString("WearableType", "")
        if (!wearableSync.equals("GFIT", ignoreCase = true)) {
            syncEmail = this.wearableName
        }
        // Policy dates are stored as dd/MM/yyyy and are reformatted to the dash style used by the
        // request.
        val policyStartDateFormatted = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyStartDate)
        val policyEndDateFormatted = DateUtils.reformatDate("dd/MM/yyyy", "dd-MM-yyyy", policyEndDate)
        val request = RequestUtils.syncWearableDataForApollo(
            context,
            memberId.toString(),
            healthCardNo,
            DeviceInfo2.getAndroidId(context),
            wearableName,
            wearableName,
            syncEmail,
            policyNumber,
            true.toString(),
            adapterSyncDate,
            adapterSyncDate,
            policyStartDateFormatted,
            policyEndDateFormatted,
            wearableArray
        )
        statusMessage = "Factory/SyncAppoloWearableData :Calling"
        AppUtils.logMessageWithMember(this, "Factory/SyncAppoloWearableData :Calling")
        // The reply comes back through this activity's ApiListener callbacks (onSuccess, onError,
        // onFailure), because the client was built with this as the listener.
        restClientManager.requestWithSyncTime(
            RequestType.SYNC_WEARABLE_DATA_APOLLO,
            "https://api.wellness.example/WellNessHEI/api/Factory/SyncAppoloWearableData",
            Gson().toJson(request)
        )
    }


    /**
     * Called after calories arrive, when both single-day lists should be filled. It pairs the
     * lists by index into the upload array.
     */
    private fun buildSyncArray() {
        syncInProgress = false

        if (!(stepsSyncArray.isEmpty()) && !(caloriesSyncArray.isEmpty())) {
            // Pairing happens only when both lists have the same length. Each index joins the
            // steps date (converted from yyyy-MM-dd to dd-MM-yyyy) with the calories and steps
            // values at that index.
            if (stepsSyncArray.size == caloriesSyncArray.size) {
                syncArray.clear()
                for (i in 0 until stepsSyncArray.size) {
                    val date = DateUtils.reformatDate("yyyy-MM-dd", "dd-MM-yyyy", stepsSyncArray[i].date)
                    syncArray.add(
                        WearableModelForApollo(
                            date,
                            caloriesSyncArray[i].value,
                            stepsSyncArray[i].value
                        )
                    )
                }
            }

            if (syncArray.isNotEmpty()) {
                // The wearable type preference, rather than the screen's wearableName field, is
                // sent as the wearable name.
                syncWearableData(this, AppPreferences.getString("WearableType", "")!!, syncArray)
            }
        }
    }


    private fun initView() {
        AppPreferences.put("sType", "Apollo_Step_Detail")
        val title = this.getString(R.string.lbl_step_details)
        toolbar = this.findViewById(R.id.toolbarWearable)
        toolbar.title = title
        toolbar.inflateMenu(R.menu.menu_delink)
        this.setSupportActionBar(toolbar)
        this.setupToolbar(toolbar, title)

        // The Parcelable extras are round-tripped through Gson JSON to turn them into StepsDetail
        // objects without a cast.
        val list = intent.getParcelableArrayListExtra<Parcelable>("DATA")!!
        val json = Gson().toJson(list)

        val type: Type =
            object : TypeToken<ArrayList<GetSyncWearableApolloResponse.StepsDetail>>() {}.type
        var finalList: ArrayList<GetSyncWearableApolloResponse.StepsDetail>? = Gson()
            .fromJson(json, type)

        if (finalList == null)
            finalList = ArrayList()
        // Sorting parses each dd-MM-yyyy string into a date, so the order is chronological rather
        // than textual. If the list is empty, no adapter is attached and the screen shows no rows.
        if (!finalList.isEmpty()) {
            // Newest dates first
            sortedList = finalList.sortedWith(compareByDescending { DateUtils.parseDate(it.date, "dd-MM-yyyy") })
            recycler_view.layoutManager = LinearLayoutManager(this)
            stepsAdapter = StepsAdapter(sortedList, this)
            recycler_view.adapter = stepsAdapter

        }

        listener = this
        // The activity passes itself twice, once as context and once as the ApiListener that
        // receives the sync API reply.
        restClientManager = ApiClient(this, this)
        selectedPolicy = SessionStore.getSelectedPolicy(this)
        selectedUser = SessionStore.getSelectedUser(this)
        memberId = selectedUser.id.toInt()
        healthCardNo = selectedUser.healthCardNo
        policyNumber = selectedPolicy.policyNo
        policyStartDate = selectedPolicy.startDate
        policyEndDate = selectedPolicy.endDate
        // getStringExtra returns null when the extra is missing, and toString on a null String?
        // yields the text "null".
        wearableName = intent?.getStringExtra("STAYA").toString()

        // Flag the policy as expired when today is past its end date
        val policyEndDateFormatted =
            DateUtils.reformatDate("dd/MM/yyyy", "yyyy-MM-dd", selectedPolicy.endDate)
        val todayDate = DateUtils.getCurrentDate()
        if (DateUtils.isDateAfter(todayDate, policyEndDateFormatted)) {
            policyExpired = true
            Toast.makeText(this, this.getString(R.string.policy_expired), Toast.LENGTH_SHORT)
                .show()
        }

        //Register the sync Receiver to get from fitbit/googlefit services
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(syncResultReceiver, IntentFilter("success"))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(errorReceiver, IntentFilter("error"))

    }


    private fun setSyncDate(date: String) {
        // Converts the row's dd-MM-yyyy date into the yyyy-MM-dd form the wearable queries use,
        // then starts the fetch chain.
        syncDate = DateUtils.reformatDate("dd-MM-yyyy", "yyyy-MM-dd", date)
        authorizeWearable()
    }


    /**
     * To open the loader.
     * @param loading - whether to show or hide the loader
     */
    private fun showProgress(loading: Boolean) {
        // Hiding dismisses only the dialog created by the most recent show call.
        if (!loading) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            return
        }

        // Each show builds a new dialog and replaces the stored reference. Taps outside it do not
        // cancel it.
        val builder = AlertDialog.Builder(this)
        builder.setView(R.layout.dialog_progress1)
        progressDialog = builder.create()
        progressDialog!!.setCanceledOnTouchOutside(false)

        if (loading) {
            progressDialog!!.show()
        }
    }


    private fun authorizeWearable() {
        val type = AppPreferences.getString("WearableType", "")

        // The stored wearable type picks the provider. Any value other than "GFIT", including the
        // blank set after a failed sign-in, goes down the Fitbit path.
        if (type.equals("GFIT", ignoreCase = true)) {
            googleFitHelper = GoogleFitHelper.getInstance()
            // Google Fit data is not fetched here. fetchSteps runs later from onActivityResult
            // once authorisation returns.
            googleFitHelper!!.authorize(this)
        } else {
            fitbitHelper = FitbitHelper.getInstance()
            // Fitbit user id resolution order: a saved "UserId" preference wins, then the id
            // returned by setIntentData (saved for reuse), and only when both are empty is Fitbit
            // authorisation started.
            fitbitUserId = fitbitHelper!!.setIntentData(intent, this, AppConstants.RESULT_CODE_USER_ID)
            if (AppPreferences.getString(
                    "UserId",
                    ""
                ) != null && AppPreferences.getString("UserId", "")!!.isNotEmpty()
            ) {
                syncInProgress = true
                fitbitUserId = AppPreferences.getString("UserId", "")
                fetchSteps()
            } else if (!(fitbitUserId == null || TextUtils.isEmpty(fitbitUserId))) {
                syncInProgress = true
                AppPreferences.put("UserId", fitbitUserId)
                fetchSteps()
            } else {
                fitbitHelper!!.authorize(this, "", true)
            }


        }
    }


    private fun parseWearableResponse(requestCode: Int, result: String) {
        try {
            // Both values are lazy, so the JSON is parsed on first access inside the try and any
            // parse error lands in the catch. The USER_ID branch never touches them and stores the
            // raw result string as the id.
            val json by lazy { JSONObject(result) }
            val jsonArray by lazy { json.getJSONArray("data") }
            when (requestCode) {
                AppConstants.RESULT_CODE_CALORIES -> {
                    if (jsonArray.length() > 0) {
                        calorieValue = jsonArray.getJSONObject(0).getString("value")
                        // The raw value string is kept in calorieValue for the local save, while
                        // the rounded whole number goes to the upload list. For example, "1234.6"
                        // is saved as is but uploaded as 1235.
                        val roundedCalories = Math.round(calorieValue.toDouble()).toInt()
                        // Each list is cleared before adding, so it holds exactly one entry for
                        // the day just fetched.
                        caloriesSyncArray.clear()
                        caloriesSyncArray.add(
                            WearableModel(
                                jsonArray.getJSONObject(0).getString("date"),
                                "" + roundedCalories
                            )
                        )
                        buildSyncArray()
                    }
                }
                AppConstants.RESULT_CODE_STEP_COUNT -> {
                    if (jsonArray.length() > 0) {
                        stepsValue = jsonArray.getJSONObject(0).getString("value")
                        val roundedSteps = Math.round(stepsValue.toDouble()).toInt()
                        stepsSyncArray.clear()
                        stepsSyncArray.add(
                            WearableModel(
                                jsonArray.getJSONObject(0).getString("date"),
                                "" + roundedSteps
                            )
                        )
                        // Steps are always fetched first and calories second, so buildSyncArray
                        // only runs once both lists have been refilled for the same day.
                        fetchCalories()
                    }
                }
                AppConstants.RESULT_CODE_USER_ID -> {
                    fitbitUserId = result
                    AppPreferences.put("UserId", result)
                }
            }

        } catch (e: Exception) {
            AppLogger.error("TAG", "Could not parse malformed JSON: \"$result\"")

        }
    }


    /**
     * A failed sync is only recorded in statusMessage and the member log. The stored file and the
     * row are left unchanged.
     */
    override fun onFailure(requestTypeNew: RequestType, strResponse: String) {
        if (requestTypeNew === RequestType.SYNC_WEARABLE_DATA_APOLLO) {
            statusMessage = "Factory/SyncAppoloWearableData :Error - " + strResponse
            AppUtils.logMessageWithMember(this, statusMessage)
        }
    }


    /**
     * The row position is stored after the fetch starts. saveStepDetails reads it only when the
     * sync API succeeds.
     */
    override fun onDateSelected(date: String, position: Int) {
        showProgress(true)
        setSyncDate(date)
        selectedPosition = position
    }


    override fun onRequestStart(requestType: RequestType) {

    }


    override fun onError(requestTypeNew: RequestType, strResponse: String) {

        if (requestTypeNew === RequestType.SYNC_WEARABLE_DATA_APOLLO) {
            statusMessage = "Factory/SyncAppoloWearableData :Error - " + strResponse
            AppUtils.logMessageWithMember(this, statusMessage)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result marks Google as authorised, clears the saved Fitbit user id and switches
        // the wearable type to GFIT, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            googleAuthorized = true
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "GFIT")
            AppUtils.logEventWithMember(this, "RESULT_OK")
            when (requestCode) {
                // After sign-in succeeds, the step fetch starts, which in turn chains calories and
                // the upload.
                AppConstants.RESULT_CODE_GOOGLE_AUTHORIZED -> {
                    AppUtils.logEventWithMember(this, "RESULT_CODE_GOOGLE_AUTHORIZED")
                    googleFitHelper!!.onSignResult(this, data)
                    syncInProgress = true
                    fetchSteps()
                }
                AppConstants.RESULT_CODE_GOOGLE_FITNESS -> {
                    googleFitHelper!!.onFitnessResult(this)
                    syncInProgress = true
                }
            }
            // The signed-in Google account's email is saved as "SyncEmail" for syncWearableData.
            // An ApiException here is logged and otherwise ignored.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (!TextUtils.isEmpty(account?.email)) {
                    AppPreferences.put("SyncEmail", account?.email!!)
                }
            } catch (e: ApiException) {
                AppLogger.error("E:", e.message)
            }

        } else {
            // A single space never matches "GFIT", so the next authorizeWearable call takes the
            // Fitbit branch.
            AppPreferences.put("WearableType", " ")
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step_detail)
        initView()
    }


    override fun onDestroy() {
        // Unregisters both receivers that initView registered, so broadcasts stop reaching this
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncResultReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver)
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_delink, menu)
        // The delink action from the shared menu is hidden on this screen.
        menu!!.findItem(R.id.action_delink).isVisible = false
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home button has an action. True is returned for every item, marking
        // it handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }


    override fun onSuccess(requestTypeNew: RequestType, strResponse: String) {
        // Only the wearable sync reply triggers the local save. Other request types are ignored.
        if (requestTypeNew === RequestType.SYNC_WEARABLE_DATA_APOLLO) {
            statusMessage = "Factory/SyncAppoloWearableData :Successful"
            AppUtils.logMessageWithMember(this, "Factory/SyncAppoloWearableData :Successful")
            AppUtils.logEventWithMember(
                this,
                "kEvent:SyncApi,kCurrentTime:" + DateUtils.getCurrentDateTime() + ",kMemId:" + memberId + ",kWearableName:" + wearableName + ",healthCardNo:" + healthCardNo + ",date:" + syncDate + "-" + syncDate
            )
            saveStepDetails()

        }
    }
}
