package com.drataro.hei.fragments

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.drataro.activity.R
import com.drataro.activity.model.response.OfferBanner
import com.drataro.hei.models.TabItem
import com.drataro.activity.activities.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.dialog.NotificationDialogFragment
import app.callback.Callback
import app.util.DateUtils
import app.onboarding.SyncPrefs
import app.steps.dao.StepsRepository
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

/**
 * Home screen fragment. It is its own click listener, the ApiListener for the ApiClient built in
 * initialize(), and the Callback whose onAction() schedules a refresh.
 */
class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {

    /**
     * Set in initialize(). Reading any lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BaseActivity
    lateinit var mView: View

    lateinit var restClientManager: ApiClient
    lateinit var dateFormat: SimpleDateFormat

    lateinit var currentDateTime: String
    var layoutManager: LinearLayoutManager? = null
    lateinit var listener: ApiListener
    val logTag: String = com.drataro.hei.fragments.FragmentHome::class.java.simpleName
    var cachedValue: String? = ""

    var offerBanners: java.util.ArrayList<OfferBanner.ExtraData>? = null
    var tabItems: ArrayList<TabItem>? = null

    var isHealthUserSelected: Boolean = false

    var pageTitle = ""
    var stepsText = ""
    var caloriesText: String = ""

    var isConnectingWearable = false

    var heightInches: String = ""
    var heightFeet: String = ""
    var weight: String = ""

    var bmiValue = 0.0f
    var bmiScore = 0.0f


    val metabolicFactor: Double

    val successReceiver: BroadcastReceiver
    val errorReceiver: BroadcastReceiver


    /**
     * Calculates the calories burned for the given steps, weight and height.
     */

     fun calculateCalories(steps: Int, weight: Int, height: Int): String {
        // Uses the device locale, unlike the Locale.US format in initialize().
        val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val date = dateFormat.format(Date())
        val decimalFormat = DecimalFormat("#0.00")
        // calculate calories burned
        val calories = metabolicFactor * (weight * 2.2) / (160934.4 / (height * 2.54 * 0.415)) * steps
        println("Calories burned: " + decimalFormat.format(calories) + " cal")

        // calculate distance traveled
        val distance = steps * (height * 2.54 * 0.415) / 100000
        println("Distance: " + decimalFormat.format(distance) + " km")

        // read the stored pedometer user values
        val externalStorageDir = Environment.getExternalStorageDirectory()
        val outputFile = File(externalStorageDir.getPath() + "/Android/data/com.example.wellness/log/Pedometer_UserValue.txt")
        val text = StringBuilder()
        // A missing or unreadable file is only logged. The calorie value is still returned.
        try {
            val br = BufferedReader(FileReader(outputFile))
            var line: String?
           while ((br.readLine().also { line = it }) != null) {
                text.append(line)
                text.append('\n')
            }
            br.close()
            val pedometer_UserValue =
                "Calorie " + calories + ", Steps " + steps + ", Weight: " + weight + ", Height: " + height + "," + date
        } catch (e: IOException) {
            AppLogger.error("E:", e.message)
        }
        // Two decimal places, e.g. 12.567 becomes "12.57".
        return  decimalFormat.format(calories).toString()
    }

    /**
     * Fetching Wearable view visibility
     * @return Int
     */
    fun getWearableVisibility(): Int {
        // Returns View.VISIBLE, INVISIBLE or GONE. mView must already be set.
        return mView.findViewById<View>(R.id.idOflayout_home_wearable).visibility
    }

    fun requestSelfHelpUrl(PolicyNo: String?, requestType: String?) {
        val jsonObject = JSONObject()
        try {
            // Post data in JSON
            jsonObject.put("Policy_number", PolicyNo)
            jsonObject.put("RequestType", requestType)
        } catch (e: JSONException) {
            AppLogger.logException(logTag, e)
        }
        cachedValue = "GetSelfHelpUrl :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        // A failure arrives in onRequestError under GETKYPURL, which hides the loading dialog.
        restClientManager.requestAuthenticated(
            RequestType.GETKYPURL,
            "https://mobility.example/iponativeAPI/ServiceAPI/GetSelfHelpUrl",
            jsonObject.toString()
        )
    }

    fun updateCaloriesView(){
        // Any bad input (an empty or non-numeric steps, weight or height string) lands in the
        // catch, which shows "0" and zero progress.
        try {
           val cmHeight = DateUtils.feetInchesToCm(this.heightFeet, this.heightInches)
           caloriesText = calculateCalories(stepsText.toInt(), weight.toInt(), cmHeight.toInt())
          mView.findViewById<AppCompatTextView>(R.id.textCaloriesHome).text =
               DecimalFormat("##").format(caloriesText.toDouble()).toString() + ""
            if (caloriesText.isNotEmpty())
                setCaloriesProgress(caloriesText.toDouble().roundToInt())
           else
                setCaloriesProgress(0)
       } catch (ex: Exception) {
           caloriesText = "0"
           mView.findViewById<AppCompatTextView>(R.id.textCaloriesHome).text = "" + caloriesText
           setCaloriesProgress(0)
       }
   }
    fun loadTodaySteps(){
        val stepsRepository = StepsRepository(baseActivity!!)
        val today = DateUtils.getCurrentDateString()
        val steps = stepsRepository.getStepsByDate(today)
        // No record for today gives "0". Otherwise the stored value is rounded to a whole number.
        stepsText = steps?.steps?.toDouble()?.roundToInt()?.toString() ?: "0"
        mView.findViewById<AppCompatTextView>(R.id.textStepsHome)
            .text = stepsText
        // stepsText must be set before updateCaloriesView(), which parses it.
        setStepsProgress(stepsText.toInt())
        updateCaloriesView()
    }

    /**
     * Must run before any other method here, because it sets the lateinit fields they use.
     */
    fun initialize() {

        baseActivity = activity as BaseActivity
        restClientManager = ApiClient(this, baseActivity)
        dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        currentDateTime = DateUtils.getCurrentDateTime()
        listener = this

        // Overwrites any earlier "FROM" value on every call.
        AppPreferences.put("FROM","OTHER")

        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_wearable_stats).a()

        SyncPrefs.setLastSyncDateWearable("")

        setupHealthUser()
    }
    fun setupOnResume() {

        // Runs on every resume, so the receivers below are registered again each time.
        setupWearableStatus()

        setupCategories()

        baseActivity.findViewById<TextView>(R.id.txtToolTitle).text = ""
        baseActivity.findViewById<View>(R.id.dashboardToolbar).visibility = View.VISIBLE
        baseActivity.findViewById<ImageView>(R.id.ivAppIcon).visibility = View.VISIBLE

        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(successReceiver, IntentFilter("success"))
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(errorReceiver, IntentFilter("error"))

        showWelcomeDialogs()

        // The "WMSG" flag is stored, so this dialog appears only while the flag is unset.
        if (!AppPreferences.getBoolean("WMSG", false)) {
            NotificationDialogFragment.newInstance(parentFragmentManager, this)
            AppPreferences.put("WMSG", true)
        }
        // Runs last, after the toolbar, receivers and dialogs are set up.
        if (baseActivity.hasPendingAction()) {
            baseActivity.runPendingAction()
        }
    }
    fun setupClickListeners() {
        mView.findViewById<AppCompatTextView>(R.id.txtTapToLogin).setOnClickListener(this)
        mView.findViewById<View>(R.id.idOflayout_home_wearable).setOnClickListener(this)
        mView.findViewById<AppCompatTextView>(R.id.txtLinkPolicy).setOnClickListener(this)
        mView.findViewById<AppCompatTextView>(R.id.txtTitlePolicy).setOnClickListener(this)
        mView.findViewById<AppCompatImageView>(R.id.ivRefreshPolicies).setOnClickListener(this)
        mView.findViewById<AppCompatImageView>(R.id.ivRefresh).setOnClickListener(this)

        mView.findViewById<RelativeLayout>(R.id.rlHelpLayout).setOnClickListener {
            onHelpClick()
        }
        mView.findViewById<AppCompatImageView>(R.id.ivEditProfile).setOnClickListener {
            onEditProfileClick()
        }
        mView.findViewById<AppCompatTextView>(R.id.txtUsername).setOnClickListener {
            onUsernameClick()
        }

        mView.findViewById<AppCompatButton>(R.id.btnConnect).setOnClickListener(this)
    }

    override fun onAction() {

        // A Handler with no Looper argument posts to the calling thread's Looper, so this must be
        // called on a thread that has one. The refresh runs 200 ms later.
        Handler().postDelayed({
            onDelayedRefresh()
        }, 200);
    }

    // ── Policies loaded callback ──────────────────────────────────────────────
    fun observePolicies() {
        // Observes with the activity's lifecycle, so emissions keep arriving as long as the
        // activity is alive. Every emission, even an empty list, hides the placeholder and shows
        // the policy layout.
        MyPoliciesRepository(baseActivity)
            .getAll()
            .observe(baseActivity) { list ->
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).apply {
                    f()
                    visibility = View.GONE
                }
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility =
                    View.VISIBLE
                showPolicyContent()
                setupCategories()
            }
    }
    override fun onRequestStart(requestType: RequestType?) {
        // Identity checks are enough for enum constants. A null type falls through to else.
        when {
            requestType === RequestType.MHS_GET_LINKED_STATUS -> {
                // The connect button stays disabled until a response handler enables it again. The
                // error path does this only for MHS_GET_LINKED_STATUS.
                mView.findViewById<ProgressBar>(R.id.linkedStatusPB).visibility = View.VISIBLE
                mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                    baseActivity.getDrawable(R.drawable.background_button_connect_disabled)
                mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = false
            }

            requestType === RequestType.MHS_DELINK_WEARABLE -> {
                mView.findViewById<ProgressBar>(R.id.linkedStatusPB).visibility = View.VISIBLE
                mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                    baseActivity.getDrawable(R.drawable.background_button_connect_disabled)
                mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = false
            }

            requestType === RequestType.GET_MY_POLICY -> {
                // The placeholder shows in place of the policy layout until the policies observer
                // or the matching error branch swaps them back.
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .e()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                    View.VISIBLE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.GONE
            }

            requestType === RequestType.CORPORATE_POLICY_DETAILS_VAPT -> {
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .e()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                    View.VISIBLE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.GONE
            }

            requestType === RequestType.MHS_WEARABLE_DISCLAIMER_ACCEPT -> {
                // This dialog is hidden by the else branch of onRequestError.
                LoadingDialogUtil.show(
                    requireContext(),
                    true,
                    baseActivity.getString(R.string.ld_Loading)
                )
            }

            requestType === RequestType.HERE_APP_CHECK -> {
                LoadingDialogUtil.show(
                    requireContext(),
                    true,
                    baseActivity.getString(R.string.ld_Loading)
                )
            }

            else -> {
                // Other request types: do nothing
            }
        }

    }

    override fun onRequestError(requestType: RequestType, msg: String) {
        when (requestType) {
            RequestType.GET_OFFERS_BANNERS -> {
                cachedValue = "BannerApp :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_offer).visibility = View.GONE
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_offer).f()
            }
            RequestType.GET_MY_POLICY -> {
                cachedValue = "GetLinkedPolicybyMobileNo :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).f()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                // The policy layout is shown even on failure, so the screen does not stay on the
                // placeholder.
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE
                showPolicyContent()
                baseActivity.showMessage(baseActivity, msg)
            }
            RequestType.CORPORATE_POLICY_DETAILS_VAPT -> {
                cachedValue = "GetCorporatePolicyDetails_VAPT :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).f()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE
                showPolicyContent()
                baseActivity.showMessage(baseActivity, msg)
            }
            RequestType.MHS_GET_LINKED_STATUS -> {
                mView.findViewById<ProgressBar>(R.id.linkedStatusPB).visibility = View.GONE
                mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                    baseActivity.getDrawable(R.drawable.background_button_connect)
                mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = true
                baseActivity.showMessage(baseActivity, msg)
            }
            RequestType.GETKYPURL ->{
                LoadingDialogUtil.hide()
                baseActivity.showMessage(baseActivity, msg)
            }


            else -> {
                // This also covers the request types that opened the loading dialog in
                // onRequestStart.
                LoadingDialogUtil.hide()
                baseActivity.showMessage(baseActivity, msg)
            }
        }
    }

}
