/*
 * Runs the home dashboard: a row of policy-count tiles, quick-access category tabs, offer banners
 * and a wearable card with today's steps and calories. onViewCreated calls initialize,
 * setupOnResume and setupClickListeners in that order, and onResume calls updateWearableUi, which
 * syncs policies and reconnects a stored wearable. Every ApiClient reply comes back through the
 * ApiListener methods, keyed by RequestType. Wearable readings arrive as local broadcasts and are
 * routed to handleFitnessResponse. State is shared through AppPreferences keys such as
 * WearableType, FROM, MHS_SELECTEDPOLICYTYPE and ISDELINKVISIBLE, and through lateinit fields that
 * must be assigned before the methods that read them run.
 */
package com.drataro.hei.fragments

import android.accounts.Account
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.appinventiv.myapplication.AppConstants
import com.example.appinventiv.myapplication.FitbitHelper
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.drataro.activity.R
import com.drataro.activity.activities.ActLinkPolicy
import com.drataro.activity.activities.ActLogin
import com.drataro.activity.activities.ActMyPolicies
import com.drataro.activity.activities.ActMyProfile
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.activities.ActSendFeedback
import com.drataro.activity.model.MyPoliciesDashBoard
import com.drataro.activity.model.PolicyDetailsKeyValue
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAcceptWearableRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAccetResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkedStatusRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.request.ReqCrpPolicyDetails
import com.drataro.activity.model.request.ReqMyPolicy
import com.drataro.activity.model.response.MyPoliciesResponse
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.model.response.ResHereAppCheck
import com.drataro.activity.model.response.ResMyPolicy
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.safescore.publicKeyEncryptor
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.activities.ActMedicalInformation
import com.drataro.hei.activities.ActProfile
import com.drataro.hei.activities.ActRenewPolicy
import com.drataro.hei.activities.ActTrackMyClaims
import com.drataro.hei.activities.ActWellness
import com.drataro.hei.models.TabItem
import com.drataro.hei.wearable.FitBitActivity
import com.drataro.hei.wearable.GoogleFitActivity
import com.drataro.hei.wearable.StayFitActivity
import com.drataro.hei.wearable.WearableInfographicActivity
import com.drataro.hei.wearable.pedometer.ActivityPedometer
import com.drataro.hei.wearable.pedometer.SensorService
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.DeviceInfo2
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.core.dialog.DisclaimerSheet
import app.core.dialog.InsuredSelectionSheet
import app.core.dialog.NotificationDialogFragment
import app.core.dialog.PolicyListSheet
import app.core.dialog.PrivateCarPolicySheet
import app.core.dialog.WearableConnectSheet
import app.adapters2.DashboardTabAdapter
import app.adapters2.OfferBannerAdapter
import app.adapters2.PolicyAdapter
import app.listeners.ItemClickListener
import app.listeners.PolicySelectedListener
import app.callback.Callback
import app.onboarding.OnboardingCallback
import app.onboarding.SyncPrefs
import app.steps.dao.StepsRepository
import app.util.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Wearable code for Google Fit. handleFitnessResponse checks it as a substring of the stored
 * WearableType, and updateWearableUi checks it as a substring of FROM, so any value containing it
 * matches.
 */
const val GFIT_WEARABLE = "GFIT"
/**
 * Wearable code for the FBIT tracker. updateWearableUi compares it for equality with wearableType,
 * while handleFitnessResponse checks it as a substring of the stored WearableType.
 */
const val FBIT = "FBIT"

/**
 * Acts as the click listener for the views wired in setupClickListeners, as the ApiListener for
 * restClientManager and for delink calls, and as the Callback whose onAction starts the showcase.
 * Nearly every method reaches views through mView and the host through baseActivity. They can
 * therefore run only after onCreateView has inflated the layout and initialize has set the
 * activity.
 */
class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {
    /**
     * Assigned only in onCreateView. Every findViewById here goes through it, so calling a view
     * method before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Cast from the host activity in initialize. Hosting this fragment in an activity that is not
     * a BaseActivity fails at that cast.
     */
    lateinit var baseActivity: BaseActivity
    /**
     * Built with this fragment as its listener, so each request sent through it is answered in
     * onRequestStart, onSuccess, onFailure or onError below.
     */
    lateinit var restClientManager: ApiClient

    /**
     * Pattern dd/MM/yyyy in Locale.US. The same formatter writes the sync_myPolicies value
     * (through strCurrentDate) and parses it in syncPolicies. Changing the pattern makes already
     * stored values fail to parse, and that forces a refetch.
     */
    lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Formatted once in initialize and not updated afterwards. While the view lives, both the
     * once-per-day policy check and the stored sync date use the date the view was created.
     */
    lateinit var strCurrentDate: String
    /**
     * Set by loadSelectedUser or by the policy picker's callback. The btnConnect branch reads its
     * policy number, so that branch must not run before one of those assignments.
     */
    private lateinit var selectedPolicy: MyPolicies
    /**
     * Set by loadSelectedUser or by either picker callback. requestLinkedStatus,
     * postDisclaimerAccept, refreshWearableStatus and updateUserDetails read its id, health card,
     * name, height and weight.
     */
    private lateinit var selectedUser: Policyholderdetail
    /**
     * Holds the categories list's manager, assigned in setupCategories. startShowcaseSequence asks
     * it for the view at position 0 to anchor the third tooltip.
     */
    internal var layoutManager: LinearLayoutManager? = null
    internal var isBusy = false
    /**
     * Filled from the MHS_GET_LINKED_STATUS reply. updateLinkStatus guards every read with
     * isInitialized, because no reply may have arrived yet.
     */
    private lateinit var linkStatus: LinkStatusResponse
    /**
     * Set to this in initialize and passed to DateUtils.delinkWearable. onRequestStart and
     * onSuccess here have MHS_DELINK_WEARABLE branches for that call.
     */
    lateinit var apiCallListener: ApiListener
    /**
     * True when the server reports the account linked to another device, or when ISDELINKVISIBLE
     * is stored as true. In that state btnConnect delinks instead of requesting the link status.
     */
    var isDelinked = false
    /**
     * Both helpers are obtained with getInstance, in connectWearable or onActivityResult. The
     * request methods dereference them with !!, so those methods need that step to have run first.
     */
    var fitbitHelper: FitbitHelper? = null
    var googleFitHelper: GoogleFitHelper? = null
    /**
     * Written only by setupDashboard, from the health count. Until the dashboard is built it stays
     * false, which makes showPolicyPicker refuse to open and lets loadSelectedUser clear the
     * stored selection.
     */
    var hasHealthPolicy = false
    /**
     * Set only in showUserPicker's callback and sent as the beneficiary code by
     * postDisclaimerAccept. If no member was chosen through that sheet, it stays 0.
     */
    private var mMemberID = 0
    /**
     * Copied from linkStatus.isLinked in updateLinkStatus. It decides whether
     * refreshWearableStatus reconnects or opens the disclaimer.
     */
    private var hasLoaded = false
    private val logTag = "FRAGMENT HOME"
    /**
     * Holds the last log line built before it is passed to AppUtils.logMessageWithMember.
     */
    private var cachedValue: String = ""
    /**
     * Comes from the SessionStore cache or from the banner reply. showNonHealthOffers keeps only
     * the NonHealth entries.
     */
    private var offerBanners = ArrayList<OfferBanner.ExtraData>()
    /**
     * onPoliciesLoaded replaces it only with a non-empty list. For corporate users setupDashboard
     * resets it to the single selected policy.
     */
    private var policies: ArrayList<MyPolicies> = ArrayList()
    /**
     * Cleared and rebuilt with six tiles on every setupDashboard call, in the fixed order health,
     * car, bike, home, travel, crop.
     */
    private var dashboardPolicies: ArrayList<MyPoliciesDashBoard> = ArrayList()
    private var tabItems = ArrayList<TabItem>()
    private var selectedFilter: String = ""
    /**
     * Device name reported by the server. updateLinkStatus uses it as the wearable type only when
     * no WearableType is stored.
     */
    private var linkedDeviceName: String = ""
    private var storedWearableType: String = ""
    private var isLinkedWithOtherDevice: String = ""
    /**
     * Compared against FBIT, GFIT and PMETER in connectWearable and launchWearableApp. A value
     * outside these three only switches the layout.
     */
    private var wearableType: String = ""
    private var fitbitUserId: String = ""

    /**
     * Kept as strings and converted with toInt in updateCaloriesView and loadTodaySteps. A
     * non-numeric value throws there, and updateCaloriesView falls back to zero.
     */
    private var stepsText = "0"
    private var caloriesText = "0"
    private var heightInches = "0"
    /**
     * Height and weight are copied from selectedUser by updateUserDetails and converted to
     * centimetres for the calorie formula.
     */
    private var heightFeet = "0"
    private var weight = "0"


    /**
     * Progress goals. Calories: 150 gives 150*100/300 = 50.0. Steps: 7500 gives 750000/15000 =
     * 50.0. Values above the goal pass through above 100.
     */
    private var dailyCalorieGoal = 300f
    private var dailyStepGoal = 15000f
    /**
     * Multiplier at the front of the calorie formula in calculateCalories.
     */
    private val metabolicFactor = 0.57

    /**
     * Set when the stats card is tapped. refreshWearableStatus then opens the wearable screen, or
     * reverts to the connect layout, instead of connecting in place.
     */
    var isConnectingWearable = false
    private var selectedUserId = 0
    /**
     * Built in startShowcaseSequence. Reading it before that method has run throws.
     */
    lateinit var sequencer: TapTargetSequence
    /**
     * True once a health user has been selected; until then the user and
     * policy pickers are shown instead of connecting a wearable.
     */
    var isHealthUserSelected: Boolean = false
    /**
     * Set after each self-help request. onSuccess reads it under GETKYPURL to pick the key extra
     * for ActRenewalUrl.
     */
    var pageTitle = ""
    val TAG: String = javaClass.simpleName
    /**
     * Taken from the link-status reply and set true after a successful disclaimer accept.
     */
    private var disclaimerAccepted = false
    private var responseMessage: String? = null
    /**
     * Hold the raw value strings from the latest fitness reply. handleFitnessResponse rounds them
     * for display.
     */
    private var todaySteps: String = ""
    private var todayCalories: String = ""

    /**
     * Registered for the "success" action in setupOnResume. It forwards data only while the stored
     * sType is "Home", which onResume writes, and only when data is present.
     */
    private val successReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            if (AppPreferences.getString("sType", "").equals("Home") && data != null) {
                handleFitnessResponse(requestCode, data)
            }
        }
    }

    /**
     * Opens ActSendFeedback with the SUPPORT extra set true.
     */
    private fun onSupportClick(view: View) {
        val mIntent = Intent(baseActivity, ActSendFeedback::class.java)
        mIntent.putExtra("SUPPORT", true)
        baseActivity.startActivity(mIntent)
    }

    /**
     * Chooses a picker from the user kind. Retail users with a stored selected policy get the
     * member picker when the stored policy type matches lbl_health (ignoring case) and the policy
     * picker otherwise. Retail users with no selection get the policy picker, and corporate users
     * always get the member picker. Every call passes false, so picking does not press btnConnect
     * afterwards.
     */
    private fun onUserLayoutClick(view: View) {
        if (baseActivity.isRetailUser()) {
            if (SessionStore.getSelectedPolicy(baseActivity) != null) {
                // The default is a single space, so an unset type never matches lbl_health.
                val policyType =
                    AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", " ")
                if (policyType.equals(
                        baseActivity.getString(R.string.lbl_health),
                        true
                    )
                ) {
                    showUserPicker(false)
                } else {
                    showPolicyPicker(false)
                }
            } else {
                showPolicyPicker(false)
            }
        } else {
            showUserPicker(false)
        }
    }

    /**
     * Not logged in shows the login prompt. For a health policy it opens ActProfile, but a
     * corporate user with no stored selected user gets the link-corporate dialog instead. For
     * other policy types, retail users get ActMyProfile and everyone else gets the link-corporate
     * dialog.
     */
    private fun onUserImageClick(view: View) {
        if (baseActivity.isLoggedIn()) {
            if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "")
                    .equals("health", true)
            ) {
                if (baseActivity.isCorporateUser()) {
                    val selectedUser = SessionStore.getSelectedUser(baseActivity)
                    if (selectedUser == null) {
                        showLinkCorporatePolicyDialog()
                        return
                    }
                }

                val mIntent = Intent(baseActivity, ActProfile::class.java)
                baseActivity.startActivity(mIntent)
                baseActivity.overridePendingTransition(
                    R.anim.enter_right,
                    R.anim.exit_left
                )
            } else {
                if (baseActivity.isRetailUser()) {
                    val mIntent = Intent(baseActivity, ActMyProfile::class.java)
                    baseActivity.startActivity(mIntent)
                    baseActivity.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    showLinkCorporatePolicyDialog()
                }
            }
        } else {
            baseActivity.showLoginPrompt()
        }
    }

    /**
     * Registered for the "error" action in setupOnResume. Unlike successReceiver, it does not
     * check sType.
     */
    private val errorReceiver: BroadcastReceiver = HomeBroadcastReceiver()

    /**
     * A null or empty list keeps the previous policies. setupDashboard runs in every case, so the
     * tiles are always redrawn.
     */
    private fun onPoliciesLoaded(policies: List<MyPolicies>?) {
        if (policies != null) {
            if (policies.isNotEmpty()) {
                this.policies.clear()
                this.policies.addAll(policies as ArrayList<MyPolicies>)
            }
        }
        setupDashboard()
    }

    /**
     * Reached from onAction after a 200 ms delay.
     */
    private fun showcaseRequested() {
        startShowcaseSequence()
    }

    private fun insertPolicies(list: List<MyPolicies>, showTip: Boolean) {
        // Storing the list and re-observing policies happen only when the flag is set (the reply's
        // tooltip flag, or the old list deleted); otherwise the response is dropped here.
        if (showTip) {
            // A new repository is built per call. The insert result is observed against the
            // activity's lifecycle.
            val repository = MyPoliciesRepository(baseActivity)
            val response: LiveData<Boolean> = repository.insertAll(list)
            response.observe(baseActivity) { flag -> onPoliciesInserted(flag) }
        }
    }

    /**
     * The insert flag is ignored: policies are re-read from the database whether or not the insert
     * succeeded.
     */
    private fun onPoliciesInserted(isInserted: Boolean?) {
        observePolicies()
    }

    /**
     * Sends one of two requests. Retail users send the encrypted mobile number as GET_MY_POLICY.
     * Corporate users send the encrypted login id, the encrypted password, the Android id and
     * "true" as CORPORATE_POLICY_DETAILS_VAPT. onRequestStart, onSuccess and onFailure each handle
     * both types.
     */
    private fun fetchMyPolicies() {
        if (baseActivity.isRetailUser()) {
            cachedValue = "GetLinkedPolicybyMobileNo :Calling"
            AppUtils.logMessageWithMember(context, cachedValue)
            // Uses the mobile stored in preferences; the default is an empty string when none is
            // stored.
            val mobileNumber = publicKeyEncryptor.encrypt(
                AppPreferences.getString(
                    "mobile",
                    ""
                )
            )
            restClientManager.postRequest(
                RequestType.GET_MY_POLICY,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc",
                Gson().toJson(ReqMyPolicy(mobileNumber))
            )
        } else {
            // onResume clears new_loginId for retail users, so only corporate sessions keep a
            // value for this path. The defaults are single spaces.
            val loginId = publicKeyEncryptor.encrypt(
                AppPreferences.getString(
                    "new_loginId",
                    " "
                )
            )
            val pwd = publicKeyEncryptor.encrypt(
                AppPreferences.getString(
                    "CRP_Password",
                    " "
                )
            )
            // The device identifier is sent in plain form, alongside the two encrypted fields.
            val imeiNo = DeviceInfo2.getAndroidId(baseActivity)
            val crp =
                ReqCrpPolicyDetails(loginId, pwd, imeiNo, "true")
            val body = Gson().toJson(crp)
            cachedValue = "GetCorporatePolicyDetails_VAPT :Calling"
            AppUtils.logMessageWithMember(context, cachedValue)
            restClientManager.postRequest(
                RequestType.CORPORATE_POLICY_DETAILS_VAPT,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCorporatePolicyDetails_VAPT",
                body
            )
        }
    }


    /**
     * The dialog is cancelable. The listener's onNegative callback starts the delink with this
     * fragment as listener; onPositive only dismisses.
     */
    private fun showDelinkDialog(memberId: String, healthCardNumber: String) {
        val dialogListener = object : OnDialogClickListener {
            override fun onPositive(di: DialogInterface?) {
                di!!.dismiss()
            }

            override fun onNegative(di: DialogInterface?) {
                di!!.dismiss()
                DateUtils.delinkWearable(
                    baseActivity,
                    memberId,
                    healthCardNumber,
                    apiCallListener
                )

            }
        }
        AlertDialogManager.showYesNoDialog(
            baseActivity,
            dialogListener,
            baseActivity.getString(R.string.dlink),
            baseActivity.getString(R.string.dlink_inst),
            true
        )
    }

    /**
     * The request body is a single space. The reply is cached in SessionStore by onSuccess, so
     * loadOffers skips this call while a cache exists.
     */
    private fun fetchBanners() {
        cachedValue = "BannerApp :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        restClientManager.requestAuthenticated(
            RequestType.GET_OFFERS_BANNERS,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/BannerApp",
            " "
        )

    }


    /**
     * The dialog is not cancelable. The OK button opens the link without dismissing, so only the
     * cancel button closes it.
     */
    private fun showHereAppDialog() {
        val dialog: Dialog = AlertDialogManager.createTopDialogUnsized(
            context,
            R.layout.custom_dialog_here_app
        )

        val ok =
            dialog.findViewById<AppCompatButton>(R.id.btn_ok)

        val cancel =
            dialog.findViewById<AppCompatButton>(R.id.btn_cancel)

        ok!!.setOnClickListener {
            AppUtils.openUrl(context, "https://links.insurer.example/ONELINK_TEMPLATE_ID/ONELINK_ID")
        }
        cancel!!.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Requires selectedUser to be set. The reply goes to onSuccess, which hides the loading dialog
     * opened in onRequestStart and continues only on status code 200.
     */
    private fun postDisclaimerAccept() {
        val beneficiaryCode = mMemberID.toString()
        val disclaimerAccept: DisclaimerAcceptWearableRequest = RequestUtils.setDiscalimerAccept(
            baseActivity,
            beneficiaryCode,
            selectedUser.healthCardNo,
            "true"
        )
        cachedValue = "Factory/DisclaimerAccept :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_WEARABLE_DISCLAIMER_ACCEPT,
            "https://mobility.insurer.example/WellNessHEI/api/Factory/DisclaimerAccept",
            Gson().toJson(disclaimerAccept)
        )
    }

    /**
     * Runs only for logged-in retail users. onRequestStart shows a loading dialog for this type,
     * and onSuccess hides it and shows showHereAppDialog when the reply's status is "1".
     */
    private fun checkHereApp() {
        if (baseActivity.isLoggedIn()) {
            if (baseActivity.isRetailUser()) {
                // A JSONException on put is only logged, and the request is then sent with an
                // empty object.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put(
                        "mobileNo",
                        AppPreferences.getString("mobile", "")
                    )
                } catch (e: JSONException) {
                    AppLogger.logException(logTag, e)
                }

                restClientManager.requestAuthenticated(
                    RequestType.HERE_APP_CHECK,
                    "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetHEIinfo",
                    jsonObject.toString()
                )
            }
        }
    }

    /**
     * The shimmer starts before the source is known. A cached banner list is shown at once;
     * otherwise the banners are requested and shown from onSuccess.
     */
    private fun loadOffers() {
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer).visibility = View.VISIBLE
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer)
            .startShimmer()
        if (SessionStore.getOffers(baseActivity) != null) {
            offerBanners = SessionStore.getOffers(baseActivity).extraData as ArrayList<OfferBanner.ExtraData>
            showNonHealthOffers()
        } else {
            fetchBanners()
        }
    }

    /**
     * The flag is written before the tooltip appears, so it shows once per install even if
     * dismissed at once. setupDashboard and the showcase's finish callback both call it.
     */
    private fun showPostShowcaseTip() {
        if (!AppPreferences.getString("PostshowcaseDone", "").equals("YES")) {
            AppPreferences.put("PostshowcaseDone", "YES")
            val target =
                TapTarget.forView(
                    mView.findViewById<AppCompatTextView>(ViewIds.txtTitlePolicy),
                    baseActivity.getString(R.string.tap_viewpolicy),
                    baseActivity.getString(R.string.inst_viewpolicy)
                )
            TapTargetView.showFor(
                baseActivity,
                target.tintTarget(true)
                    .drawShadow(true)
                    .dimColor(R.color.alphaGrey)
                    .outerCircleColor(R.color.alphaRed)
                    .targetCircleColor(android.R.color.white)
                    .descriptionTextAlpha(0.95f)
                    .descriptionTextColor(R.color.white)
                    .transparentTarget(true)
                    .cancelable(true)
                    .id(29),
                TapTargetListener()
            )
        }
    }

    // Policies are fetched again when never synced or last synced before the current date
    private fun syncPolicies() {
        // The shimmer starts before the branch is chosen. Every path ends in setupDashboard,
        // either directly, through onPoliciesLoaded, or through the onSuccess/onFailure handlers,
        // and that stops it.
        val shimmer: ShimmerFrameLayout = mView.findViewById(ViewIds.shimmer_view_container)
        shimmer.startShimmer()
        shimmer.visibility = View.VISIBLE
        // The default is a single space, so a missing value trims to empty and forces a fetch.
        val lastSyncTime = AppPreferences.getString("sync_myPolicies", " ")
        if (lastSyncTime!!.trim().isEmpty()) {
            fetchMyPolicies()
        } else {
            try {
                val lastSyncDate = simpleDateFormat.parse(lastSyncTime)
                val currentDate = simpleDateFormat.parse(strCurrentDate)
                // Equal dates are not after each other, so a second resume on the same day reads
                // local data instead of calling the server.
                if (currentDate!!.after(lastSyncDate)) {
                    fetchMyPolicies()
                } else {
                    // Retail users re-read the Room table. Corporate users rebuild from the policy
                    // stored in SessionStore, because setupDashboard loads it from there.
                    if (baseActivity.isRetailUser()) {
                        observePolicies()
                    } else {
                        setupDashboard()
                    }
                }
            } catch (e1: ParseException) {
                // An unparseable stored date is treated like a missing one: the policies are
                // fetched again.
                AppLogger.logException(logTag, e1)
                fetchMyPolicies()
            }

        }
    }


    /**
     * Dispatches by the broadcast's requestCode, compared with RequestType ordinals. Policy lists
     * are stored through insertPolicies, and the listed fitness types go to handleFitnessResponse.
     * Any other code is ignored.
     */
    private inner class HomeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            when (requestCode) {
                RequestType.GET_MY_POLICY.ordinal, RequestType.CORPORATE_POLICY_DETAILS_VAPT.ordinal -> {
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            val myPoliciesResponse = Gson().fromJson(
                                data,
                                MyPoliciesResponse::class.java
                            )
                            // A reply without a policy list is dropped. A present list is stored
                            // only when isShowToolTips is true, per insertPolicies.
                            myPoliciesResponse.myPoliciesList?.let {
                                insertPolicies(
                                    it,
                                    myPoliciesResponse.isShowToolTips
                                )
                            }
                        }
                    }
                }

                RequestType.MHS_SUMMARY.ordinal, RequestType.MHS_HEALTH_HISTORY_FITBIT.ordinal, RequestType.MHS_HEALTH_HISTORY_GOOGLEFIT.ordinal, RequestType.MHS_LINK_FB.ordinal, RequestType.MHS_WEARABLE_LINK_STATUS.ordinal, RequestType.MHS_HEALTH_FACTOR_GOOGLEFIT.ordinal -> if (data != null && !data.isEmpty()) {
                    handleFitnessResponse(requestCode, data)
                }

                else -> {

                }
            }
        }

    }



    /**
     * Title is a single space and the message is error_retail. onNegative opens ActLogin with
     * LINK_CORPPOLICY set, for linking a corporate policy.
     */
    fun showLinkCorporatePolicyDialog() {
        AlertDialogManager(lifecycle).showActionDialog(baseActivity, object : OnDialogClickListener {
            override fun onPositive(dialog: DialogInterface) {
                dialog.dismiss()
            }

            override fun onNegative(dialog: DialogInterface) {
                dialog.dismiss()
                val intent = Intent(baseActivity, ActLogin::class.java)
                intent.putExtra("LINK_CORPPOLICY", true)
                baseActivity.startActivity(intent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }, " ", baseActivity.getString(R.string.error_retail), true)
    }

    /**
     * Called after a link-status reply whose disclaimer is accepted, or after a disclaimer accept
     * that returns code 200. updateLinkStatus first copies the reply into isDelinked, hasLoaded
     * and wearableType, and the branches below read those fields. The CHOOSE value written on each
     * path is stored for other screens.
     */
    fun refreshWearableStatus() {
        updateLinkStatus()

        // Linked to another device: the delink dialog opens and ISDELINKVISIBLE is stored so
        // updateWearableUi keeps the delink label later.
        when {
            isDelinked -> {
                showDelinkDialog(selectedUser.id.toString(), selectedUser.healthCardNo)
                AppPreferences.put("ISDELINKVISIBLE", true)
            }
            else -> {
                AppPreferences.put("ISDELINKVISIBLE", false)
                when {
                    // Linked on the server. With a stored WearableType, a tap on the stats card
                    // launches the wearable screen, and any other caller reconnects in place.
                    // Without one, the disclaimer flow opens with CHOOSE set to the device type,
                    // or ANY.
                    hasLoaded -> when {
                        !TextUtils.isEmpty(AppPreferences.getString("WearableType", "")!!.trim()) -> {
                            when {
                                isConnectingWearable -> launchWearableApp()
                                else -> connectWearable()
                            }
                            AppPreferences.put("CHOOSE", "ANY")
                        }
                        else -> {
                            if (!TextUtils.isEmpty(wearableType)) {
                                AppPreferences.put("CHOOSE", wearableType)
                            } else {
                                AppPreferences.put("CHOOSE", "ANY")
                            }
                            openWearableDisclaimer()
                        }
                    }

                    else -> when {
                        // Not linked and started from the stats card: the connect section is shown
                        // again. The early return skips the hideShimmer call at the end of the
                        // method.
                        isConnectingWearable -> {
                            mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
                            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
                            isConnectingWearable = false
                            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).isClickable = true
                            return
                        }
                        else -> {
                            AppPreferences.put("CHOOSE", "ANY")
                            openWearableDisclaimer()
                        }
                    }
                }
            }
        }
        // Reached on every path except the unlinked stats-card return above.
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_wearable_stats).hideShimmer()
    }

    /**
     * Builds five tooltips: locator tab, profile, first category item, toolbar offers icon and the
     * connect section. They carry ids 1 to 5 and appear in that order. The sequence starts only
     * while showcaseDone is not "YES", and both the cancel and finish callbacks set that flag.
     */
    private fun startShowcaseSequence() {
        val navLocator = baseActivity.findViewById<BottomNavigationView>(ViewIds.nav_view)
        val navigationLocator: View = navLocator.findViewById<View>(R.id.navigation_locate_us)

        // layoutManager belongs to the categories list, so this is its first visible item. It is
        // null if that list has not laid out, or if the item is not a CardView.
        val cardOne: CardView? = layoutManager?.findViewByPosition(0) as? CardView
        val profileicon: View? = mView.findViewById(ViewIds.layout_profile)

        val offers: ImageView? = baseActivity.findViewById(ViewIds.ivToolOffer)
        val linkWearable = mView.findViewById<View>(ViewIds.idOflayout_connect_wearable)

        val locate = TapTarget
            .forView(
                navigationLocator, baseActivity.getString(R.string.tap_locator),
                baseActivity.getString(R.string.locat_inst)
            )
            .tintTarget(true).drawShadow(true).dimColor(R.color.alphaGrey).outerCircleColor(R.color.alphaRed)
            .targetCircleColor(android.R.color.white).descriptionTextColor(R.color.white).descriptionTextAlpha(0.95f).transparentTarget(true).cancelable(true).id(1)

        val user = TapTarget
            .forView(
                profileicon, baseActivity.getString(R.string.tap_userprof),
                baseActivity.getString(R.string.prof_inst)
            )
            .tintTarget(true).drawShadow(true).dimColor(R.color.alphaGrey).outerCircleColor(R.color.alphaRed)
            .targetCircleColor(android.R.color.white).transparentTarget(true).descriptionTextColor(R.color.white).descriptionTextAlpha(0.95f).cancelable(true).id(2)

        val insuredcard = TapTarget
            .forView(
                cardOne, baseActivity.getString(R.string.tap_access),
                baseActivity.getString(R.string.access_inst)
            )
            .tintTarget(true).drawShadow(true).dimColor(R.color.alphaGrey).outerCircleColor(R.color.alphaRed)
            .targetCircleColor(android.R.color.white).descriptionTextColor(R.color.white).descriptionTextAlpha(0.95f).transparentTarget(true).cancelable(true).id(3)

        val coupons = TapTarget
            .forView(offers, baseActivity.getString(R.string.tap_offers), baseActivity.getString(R.string.offers_inst))
            .tintTarget(true).drawShadow(true).dimColor(R.color.alphaGrey).outerCircleColor(R.color.alphaRed)
            .targetCircleColor(android.R.color.white).descriptionTextColor(R.color.white).descriptionTextAlpha(0.95f).transparentTarget(true).cancelable(true).id(4)

        val wearable = TapTarget
            .forView(
                linkWearable, baseActivity.getString(R.string.tap_wearable),
                baseActivity.getString(R.string.wearable_inst)
            )
            .tintTarget(true).drawShadow(true).dimColor(R.color.alphaGrey).outerCircleColor(R.color.alphaRed).descriptionTextColor(R.color.white).descriptionTextAlpha(0.95f)
            .targetCircleColor(R.color.white).transparentTarget(true).cancelable(true).id(5)
        sequencer = TapTargetSequence(baseActivity)
            .targets(locate, user, insuredcard, coupons, wearable).listener(object : TapTargetSequence.Listener {
                override fun onSequenceCanceled(lastTarget: TapTarget) {
                    AppPreferences.put("showcaseDone", "YES")
                }

                override fun onSequenceFinish() {
                    // Login state decides whether showPostShowcaseTip runs before the flag is
                    // stored.
                    if (baseActivity.isLoggedIn()) showPostShowcaseTip()
                    AppPreferences.put("showcaseDone", "YES")
                }

                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
            })

        // With continueOnCancel(true), cancelling one tooltip moves on to the next instead of
        // ending the sequence. considerOuterCircleCanceled(true) treats a tap on the outer circle
        // as such a cancel.
        when (AppPreferences.getString("showcaseDone", "")) {
            "YES" -> {
            }
            else -> sequencer.continueOnCancel(true).considerOuterCircleCanceled(true).start()
        }
    }

    /**
     * Reads selectedUser, so it must not run before a member is selected. onRequestStart disables
     * btnConnect and shows the progress bar; onSuccess and onFailure re-enable it.
     */
    private fun requestLinkedStatus() {
        val request: LinkedStatusRequest = RequestUtils.setLinkedStatus(
            baseActivity,
            selectedUser.id.toString(),
            selectedUser.healthCardNo
        )
        cachedValue = "Factory/LinkedStatus :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GET_LINKED_STATUS,
            "https://mobility.insurer.example/WellNessHEI/api/Factory/LinkedStatus", Gson().toJson(request)
        )
    }

    /**
     * Shows the wearable stats section in place of the connect section
     * and starts reading data from the selected wearable.
     */
    private fun connectWearable() {
        // The stats section becomes visible before any data arrives, so the previous or default
        // numbers show until the reply lands.
        mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.VISIBLE
        mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).isClickable = true
        mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.GONE
        when {
            // FBIT: reads the stored UserId and requests today's steps, using the current date as
            // both start and end. The steps reply chains the calorie request.
            wearableType.equals("FBIT") -> {
                fitbitHelper = FitbitHelper.getInstance()
                fitbitUserId = AppPreferences.getString("UserId", "")!!
                requestFitbitSteps()
            }
            // GFIT: authorization continues in onActivityResult. FROM is set to GFIT so
            // updateWearableUi does not reconnect while the sign-in is pending.
            wearableType.equals("GFIT") -> {
                googleFitHelper = GoogleFitHelper.getInstance()
                googleFitHelper!!.authorize(baseActivity)
                AppPreferences.put("FROM", "GFIT")
            }
            // PMETER reads today's steps from the local steps table instead of a remote service.
            wearableType.equals("PMETER") -> loadTodaySteps()
        }
    }

    /**
     * Writes the name view's own text back trimmed. Empty defaults like " " + " " + " " become an
     * empty string.
     */
    private fun displayUsername() {
        mView.findViewById<TextView>(ViewIds.txtUsername).setText(
            mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text.toString().trim()
        )
    }


    /**
     * Calculates the calories burned for the given steps, weight and height.
     */

     fun calculateCalories(steps: Int, weight: Int, height: Int): String {
        // The formatted date is used only for the log line built from the file contents.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        val date = dateFormat.format(Date())
        val decimalFormat = DecimalFormat("#0.00")
        // calculate calories burned
        val calories = metabolicFactor * (weight * 2.2) / (160934.4 / (height * 0.415)) * steps
        println("Calories burned: " + decimalFormat.format(calories) + " cal")

        // calculate distance traveled
        val distance = steps * (height * 0.415) / 100000
        println("Distance: " + decimalFormat.format(distance) + " km")

        // read the stored pedometer user values
        val externalStorageDir = Environment.getExternalStorageDirectory()
        // The file path is fixed under external storage. Any IOException, including a missing
        // file, is logged and does not change the result.
        val outputFile = File(externalStorageDir.getPath() + "/Android/data/com.example.wellness/log/Pedometer_UserValue.txt")
        val text = StringBuilder()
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
        // Only the three arguments affect the value. For example, 10000 steps, weight 70 and
        // height 170: stride 170*0.415 = 70.55; 160934.4/70.55 ≈ 2281.14; 0.57*154 = 87.78;
        // 87.78/2281.14*10000 gives "384.81". A height of 0 divides by zero into Infinity and
        // gives "0.00". The format follows the default locale, which can produce a comma
        // separator.
        return  decimalFormat.format(calories).toString()
    }

    /**
     * Fetching Wearable view visibility
     * @return Int
     */
    fun getWearableVisibility(): Int {
        // Passed to both picker sheets so they know whether wearable stats are currently shown.
        return mView.findViewById<View>(R.id.idOflayout_home_wearable).visibility
    }

    fun requestSelfHelpUrl(PolicyNo: String?, requestType: String?) {
        // org.json drops a key whose value is null, so a null PolicyNo is sent without
        // Policy_number.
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
        // A failure arrives in onFailure under GETKYPURL, which hides the loading dialog.
        restClientManager.requestAuthenticated(
            RequestType.GETKYPURL,
            "https://mobility.example/iponativeAPI/ServiceAPI/GetSelfHelpUrl",
            jsonObject.toString()
        )
    }

    /**
     * Continuing the calculateCalories example: "384.81" is parsed back to 384.81, displayed as
     * "385" by the "##" pattern, and sent to progress as 385, giving 38500/300 ≈ 128.33. Any
     * exception, such as non-numeric steps or weight, shows 0 and resets the ring.
     */
    fun updateCaloriesView(){
        try {
           // Height is stored as separate feet and inch strings and converted before the formula
           // runs.
           val cmHeight = DateUtils.feetInchesToCm(this.heightFeet, this.heightInches)
           // The parse uses a default-locale DecimalFormat like calculateCalories, so the
           // formatted string reads back in the same locale.
           caloriesText = DecimalFormat("#0.00").parse(calculateCalories(stepsText.toInt(), weight.toInt(), cmHeight.toInt()))!!.toString()
          mView.findViewById<AppCompatTextView>(R.id.textCaloriesHome).text =
               DecimalFormat("##").format(caloriesText.toDouble()).toString() + ""
            if (caloriesText.isNotEmpty())
                updateCaloriesProgress(caloriesText.toDouble().roundToInt())
           else
                updateCaloriesProgress(0)
       } catch (ex: Exception) {
           caloriesText = "0"
           mView.findViewById<AppCompatTextView>(R.id.textCaloriesHome).text = "" + caloriesText
           updateCaloriesProgress(0)
       }
   }
    /**
     * Used for the PMETER wearable. A missing row or null step count shows "0". Otherwise the
     * value is rounded, for example 8421.6 becomes "8422", and calories are recomputed from it.
     */
    fun loadTodaySteps(){
        val stepsRepository = StepsRepository(baseActivity!!)
        val today = DateUtils.getCurrentDate()
        val steps = stepsRepository.getStepsByDate(today)
        stepsText = steps?.steps?.toDouble()?.roundToInt()?.toString() ?: "0"
        mView.findViewById<AppCompatTextView>(R.id.textStepsHome)
            .text = stepsText
        updateStepsProgress(stepsText.toInt())
        updateCaloriesView()
    }

    /**
     * Order matters: baseActivity must be set before the ApiClient is built, and strCurrentDate
     * needs the formatter. loadSelectedUser comes last because it reads both the activity and
     * mView.
     */
    fun initialize() {

        baseActivity = activity as BaseActivity
        restClientManager = ApiClient(this, baseActivity)
        simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        strCurrentDate = simpleDateFormat.format(Date())
        apiCallListener = this

        // Resetting FROM clears any pending GFIT marker, so updateWearableUi may reconnect on the
        // next resume.
        AppPreferences.put("FROM","OTHER")

        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_wearable_stats).hideShimmer()

        // Cleared so no sync date from an earlier link status carries over into this view.
        SyncPrefs.lastSyncDateWearable = ""

        // Runs before setupDashboard has set hasHealthPolicy. At this point only a stored health
        // selection keeps selectedUser and selectedPolicy alive.
        loadSelectedUser()
    }
    /**
     * Runs once per view, from onViewCreated. The two receivers registered here are unregistered
     * in onDestroyView, so adding another call site would register them twice.
     */
    fun setupOnResume() {

        // Has no effect until a link-status reply has set linkStatus.
        updateLinkStatus()

        setupCategories()
        loadOffers()

        baseActivity.findViewById<TextView>(R.id.txtToolTitle).text = ""
        baseActivity.findViewById<View>(R.id.dashboardToolbar).visibility = View.VISIBLE
        baseActivity.findViewById<ImageView>(R.id.ivAppIcon).visibility = View.VISIBLE

        // The success receiver acts only while sType is "Home". The error receiver handles policy
        // and fitness codes unconditionally.
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(successReceiver, IntentFilter("success"))
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(errorReceiver, IntentFilter("error"))

        checkHereApp()

        // The notification dialog opens only once, tracked by the WMSG flag.
        if (!AppPreferences.getBoolean("WMSG", false)) {
            NotificationDialogFragment.newInstance(parentFragmentManager, this)
            AppPreferences.put("WMSG", true)
        }
        // Reminds users without notifications enabled and stores firstTimeNotification as "1"
        // after showing.
        if (baseActivity.isNotificationPromptDue() && !baseActivity.isNotificationEnabled()) {
            baseActivity.showNotificationSettingDialog(baseActivity, false, getString(R.string.allow))
            AppPreferences.put("firstTimeNotification", "1")
        }
    }
    /**
     * Six views share onClick; the help, edit-profile and username views use their own lambdas.
     * btnConnect is wired last and also goes to onClick.
     */
    fun setupClickListeners() {
        mView.findViewById<AppCompatTextView>(R.id.txtTapToLogin).setOnClickListener(this)
        mView.findViewById<View>(R.id.idOflayout_home_wearable).setOnClickListener(this)
        mView.findViewById<AppCompatTextView>(R.id.txtLinkPolicy).setOnClickListener(this)
        mView.findViewById<AppCompatTextView>(R.id.txtTitlePolicy).setOnClickListener(this)
        mView.findViewById<AppCompatImageView>(R.id.ivRefreshPolicies).setOnClickListener(this)
        mView.findViewById<AppCompatImageView>(R.id.ivRefresh).setOnClickListener(this)

        mView.findViewById<RelativeLayout>(R.id.rlHelpLayout).setOnClickListener {
            onSupportClick(it)
        }
        mView.findViewById<AppCompatImageView>(R.id.ivEditProfile).setOnClickListener {
            onUserImageClick(it)
        }
        mView.findViewById<AppCompatTextView>(R.id.txtUsername).setOnClickListener {
            onUserLayoutClick(it)
        }

        mView.findViewById<AppCompatButton>(R.id.btnConnect).setOnClickListener(this)
    }

    /**
     * Callback entry: the showcase runs 200 ms later through a Handler on the calling thread's
     * looper.
     */
    override fun onAction() {

        Handler().postDelayed({
            showcaseRequested()
        }, 200);
    }

    // ── Policies loaded callback ──────────────────────────────────────────────
    fun observePolicies() {
        // Each call attaches a new observer to a fresh LiveData bound to the activity's lifecycle.
        // Nothing here removes them, so after repeated calls every change to the table reruns
        // onPoliciesLoaded and setupCategories once per observer.
        MyPoliciesRepository(baseActivity)
            .getAll()
            .observe(baseActivity) { list ->
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).apply {
                    stopShimmer()
                    visibility = View.GONE
                }
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility =
                    View.VISIBLE
                // The categories are rebuilt here, after the dashboard tiles, so that their list
                // is current.
                onPoliciesLoaded(list)
                setupCategories()
            }
    }
    /**
     * Enums are compared by identity. Linked-status and delink calls show the progress bar and
     * disable btnConnect. Policy fetches swap the policy list for the shimmer. Disclaimer accept
     * and the HEI check open a loading dialog. Other types change nothing here.
     */
    override fun onRequestStart(requestType: RequestType?) {
        when {
            requestType === RequestType.MHS_GET_LINKED_STATUS -> {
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
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .startShimmer()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                    View.VISIBLE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.GONE
            }

            requestType === RequestType.CORPORATE_POLICY_DETAILS_VAPT -> {
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .startShimmer()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility =
                    View.VISIBLE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.GONE
            }

            requestType === RequestType.MHS_WEARABLE_DISCLAIMER_ACCEPT -> {
                // This dialog is hidden by the else branch of onFailure.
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

    /**
     * Each branch undoes what onRequestStart began for its type. Types with no branch of their
     * own, such as the disclaimer accept, the HEI check and the delink, fall to the else branch,
     * which hides the loading dialog and shows the message.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        when (requestType) {
            // Only the offers shimmer is stopped; no message is shown for banner failures.
            RequestType.GET_OFFERS_BANNERS -> {
                cachedValue = "BannerApp :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_offer).visibility = View.GONE
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container_offer).stopShimmer()
            }
            // The dashboard is rebuilt from whatever policies are already held, possibly none. The
            // sync date is not stored, so syncPolicies tries again on the next resume.
            RequestType.GET_MY_POLICY -> {
                cachedValue = "GetLinkedPolicybyMobileNo :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE
                setupDashboard()
                baseActivity.showMessage(baseActivity, msg)
            }
            RequestType.CORPORATE_POLICY_DETAILS_VAPT -> {
                cachedValue = "GetCorporatePolicyDetails_VAPT :Error - $msg"
                AppUtils.logMessageWithMember(context, cachedValue)
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
                mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE
                setupDashboard()
                baseActivity.showMessage(baseActivity, msg)
            }
            // Restores btnConnect to usable after onRequestStart disabled it.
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
                LoadingDialogUtil.hide()
                baseActivity.showMessage(baseActivity, msg)
            }
        }
    }


    /**
     * Unless the stored value for the key "YES" equals "NO" (ignoring case), the infographic is
     * opened with request code 268. onActivityResult here shows WearableConnectSheet for 268 with
     * RESULT_OK. Otherwise the sheet opens directly with the stored isApollo flag.
     */
    fun openWearableDisclaimer() {
        if (AppPreferences.getString("YES", "") == null ||
            !AppPreferences.getString("YES", "").equals("NO", ignoreCase = true)){

            val intent = Intent(baseActivity, WearableInfographicActivity::class.java)
            intent.putExtra("FROM", "DISCLAIMER")
            baseActivity.startActivityForResult(intent, 268)
            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        } else {
            val isApollo = AppPreferences.getBoolean("isApollo", false)
            val wearableSheet = WearableConnectSheet(isApollo)
            wearableSheet.show(baseActivity.supportFragmentManager, wearableSheet.tag)
        }
    }

    /**
     * Rejects opening the sheet both when no policies are loaded and when setupDashboard found no
     * health policy. When launchAfterPick is true, the selection presses btnConnect again so the
     * connect flow continues with the new user.
     */
    fun showPolicyPicker(launchAfterPick: Boolean) {
        if (policies.isNullOrEmpty()) {
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
            return
        }
        val sheet =
            InsuredSelectionSheet(
                object : PolicySelectedListener {
                    // For health policies, the user and policy just stored in SessionStore are
                    // read back. loadSelectedUser then recomputes isHealthUserSelected from the
                    // stored values, and updateUserDetails redraws the name.
                    override fun onMemberSelected(memberID: String, healthCardNo: String) {
                        if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "").equals("health", ignoreCase = true)
                        ) {
                            selectedUser = SessionStore.getSelectedUser(baseActivity)
                            selectedPolicy = SessionStore.getSelectedPolicy(baseActivity)
                        }
                        loadSelectedUser()
                        updateUserDetails()
                        if (launchAfterPick) mView.findViewById<AppCompatButton>(ViewIds.btnConnect).performClick()
                    }

                    override fun onPolicySelected(policyNo: String) {}
                },
                "Policy",
                getWearableVisibility(),
                AppPreferences.getBoolean("ISDELINKVISIBLE", false),
            )
        if(hasHealthPolicy) {
            sheet.show(baseActivity.supportFragmentManager, sheet.tag)
        }else{
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
        }
    }

    /**
     * Unlike showPolicyPicker, it does not check hasHealthPolicy. Its callback sets mMemberID,
     * used later by postDisclaimerAccept, and does not touch selectedPolicy.
     */
    fun showUserPicker(launchAfterPick: Boolean) {
        if (policies.isNullOrEmpty()) {
            baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_healthpolicy))
            return
        }
        val sheet =
            InsuredSelectionSheet(
                object : PolicySelectedListener {
                    override fun onMemberSelected(memberID: String, healthCardNo: String) {
                        if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", " ").equals("health", ignoreCase = true)) {
                            selectedUser = SessionStore.getSelectedUser(baseActivity)
                            // The member id is converted with toInt, so the stored id must fit an
                            // Int.
                            mMemberID = selectedUser.id.toInt()
                        }

                        loadSelectedUser()
                        updateUserDetails()

                        if (launchAfterPick) mView.findViewById<AppCompatButton>(ViewIds.btnConnect).performClick()
                    }

                    override fun onPolicySelected(policyNo: String) {}
                },
                "User",
                getWearableVisibility(),
                AppPreferences.getBoolean("ISDELINKVISIBLE", false),
            )

        sheet.show(baseActivity.supportFragmentManager, sheet.tag)
    }

    /**
     * FROM is reset to OTHER so the next resume may reconnect. The STAYA extra tells the target
     * screen which source to read. The stats card is made clickable again, after onClick disabled
     * it when it was tapped.
     */
    fun launchWearableApp() {
        AppPreferences.put("FROM", "OTHER")
        when (wearableType) {
            "PMETER" -> {
                val pedometerIntent = Intent(baseActivity, ActivityPedometer::class.java)
                baseActivity.startActivity(pedometerIntent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
            "FBIT" -> {
                // With isApollo set, both FBIT and GFIT open StayFitActivity; otherwise each has
                // its own screen.
                val intent = if(AppPreferences.getBoolean("isApollo", false))
                    Intent(baseActivity, StayFitActivity::class.java)
                else Intent(baseActivity, FitBitActivity::class.java)
                intent.putExtra("STAYA", "FBIT")
                baseActivity.startActivity(intent)
            }
            "GFIT" -> {
                val intent = if(AppPreferences.getBoolean("isApollo", false))
                    Intent(baseActivity, StayFitActivity::class.java)
                else Intent(baseActivity, GoogleFitActivity::class.java)
                intent.putExtra("STAYA", "GFIT")
                baseActivity.startActivity(intent)
            }
        }
        mView.findViewById<View>(ViewIds.idOflayout_home_wearable).isClickable = true
    }

    /**
     * Parses the corporate reply: ExtraData supplies sessionId, PersonalDetails and PolicyDetails.
     * It stores the names, mobile, email and policy number, and saves a MyPolicies built from
     * PolicyDetails as the selected health policy. Any missing required key throws JSONException,
     * which is only logged, and then nothing is saved and the dashboard is not rebuilt.
     */
    fun parseCorpDetails(response: String?) {
        try {
            var jObj = JSONObject(response)
            jObj = jObj.getJSONObject("ExtraData")
            AppPreferences.put("sessionID", jObj.getString("sessionId"))
            var policyDetailObj = jObj.getJSONObject("PersonalDetails")
            AppPreferences.put("CRP_FIRST_NAME", policyDetailObj.getString("First_Name"))
            AppPreferences.put("CRP_LAST_NAME", policyDetailObj.getString("Last_Name"))
            AppPreferences.put("crp_mobile", policyDetailObj.getString("Mobile_No"))
            AppPreferences.put("CRP_EMAIL_ID", policyDetailObj.getString("Email"))
            // Collects every PersonalDetails field whose value is non-empty and not the literal
            // "null".
            val keys: Iterator<*> = policyDetailObj.keys()
            var key: String
            val policyDetailsKeyValues = ArrayList<PolicyDetailsKeyValue>()
            while (keys.hasNext()) {
                key = keys.next() as String
                try {
                    val value = policyDetailObj.getString(key)
                    if (!value.equals("null", ignoreCase = true) && value.isNotEmpty()) {
                        val obj = PolicyDetailsKeyValue(key, value)
                        policyDetailsKeyValues.add(obj)
                    }
                } catch (e: JSONException) {
                    AppLogger.info(logTag, e.message)
                }
            }
            // MHS_POLICY_NO_CORP is what the corporate branches of the KYP, pay-as-you-drive and
            // make-changes tabs read.
            policyDetailObj = jObj.getJSONObject("PolicyDetails")
            val corpPolicyNumber = policyDetailObj.getString("POLICYNO")
            AppPreferences.put("MHS_POLICY_NO_CORP", corpPolicyNumber)
            val corpStartDate = policyDetailObj.getString("POLICYSTARTDATE")
            val corpEndDate = policyDetailObj.getString("POLICYENDDATE")
            val corpProductName = policyDetailObj.getString("GROUPNAME")
            // The health card number has its own try because it may be missing; its absence does
            // not stop the policy from being saved.
            try {
                val corpPolicyHealthCardId = policyDetailObj.getString("EMP_HEALTHCARDNO")
                if (!TextUtils.isEmpty(corpPolicyHealthCardId)) {
                    AppPreferences.put("crpHealthCardId", corpPolicyHealthCardId)
                    AppLogger.error("crpPolicyHealthCardId", corpPolicyHealthCardId)
                }
            } catch (e: Exception) {
                AppLogger.error("E:", e.message)
            }

            val policy = MyPolicies()
            policy.policyNo = corpPolicyNumber
            policy.startDate = corpStartDate
            policy.endDate = corpEndDate
            policy.productName = corpProductName
            // Saving the policy with the type health makes setupDashboard count one health policy
            // for corporate users.
            AppPreferences.put("MHS_SELECTEDPOLICYTYPE", "health")
            SessionStore.saveSelectedPolicy(baseActivity, policy)

            updateUserDetails()
            setupDashboard()
        } catch (e: JSONException) {
            AppLogger.info(logTag, e.message)
        }
    }

    /**
     * Shows the message only; no view state started in onRequestStart is restored here.
     */
    override fun onError(requestType: RequestType, msg: String) {
        baseActivity.showMessage(baseActivity, msg)
    }


    fun updateLinkStatus() {
        if (::linkStatus.isInitialized) {
            if (linkStatus.lastSyncDate != null && linkStatus.lastSyncDate.isNotEmpty()) {
                // The server date is dd-MM-yyyy and is stored as yyyy-MM-dd. If reformatting
                // yields an empty string, both stored dates become empty.
                val reformatted = DateUtils.reformatDate("dd-MM-yyyy", "yyyy-MM-dd", linkStatus.lastSyncDate)
                val syncDate = if (!TextUtils.isEmpty(reformatted)) {
                    reformatted
                } else {
                    ""
                }
                SyncPrefs.lastSyncDateWearableOriginal = syncDate

                // The next allowed sync is one day after the last one
                val allowedSyncDate = if (!TextUtils.isEmpty(reformatted)) {
                    DateUtils.addDays(reformatted, 1)
                } else {
                    ""
                }
                SyncPrefs.lastSyncDateWearable = allowedSyncDate

            } else {
                SyncPrefs.lastSyncDateWearable = ""
            }

            // Null values from the server keep the previous name and flag instead of clearing
            // them.
            if (linkStatus.wearableDeviceName != null) {
                linkedDeviceName = linkStatus.wearableDeviceName
            }

            if (linkStatus.isLinkWithOtherDevice != null) {
                isLinkedWithOtherDevice = linkStatus.isLinkWithOtherDevice
            }

            hasLoaded = linkStatus.isLinked

            storedWearableType = AppPreferences.getString("WearableType", "")!!
            // A stored wearable type wins; only when it is empty do storedWearableType and
            // wearableType fall back to the device name from the server.
            if (TextUtils.isEmpty(storedWearableType)) {
                storedWearableType = linkedDeviceName
                wearableType = storedWearableType
            }

            // Only the text "true" (ignoring case) sets isDelinked; any other value clears it and
            // relabels btnConnect to connect.
            if (isLinkedWithOtherDevice.equals("true", ignoreCase = true)) {
                isDelinked = true
                mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text = baseActivity.getString(R.string.delink)
            } else {
                mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text = baseActivity.getString(R.string.str_connect_small)
                isDelinked = false
            }

        }
    }


    /**
     * Handles the wearable activation result (268) and the Google Fit
     * sign-in result (701); any other result shows the wearable layout and
     * hides the connect view. The signed-in Google account e-mail is stored
     * when available.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The three branches below are exclusive. The closing run block executes for every result
        // and stores the Google sign-in email when data holds a successful sign-in.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 268 &&
            resultCode == Activity.RESULT_OK
        ) {
            val frag: WearableConnectSheet = WearableConnectSheet(
                AppPreferences.getBoolean("isApollo", false)
            )
            frag.show(baseActivity.getSupportFragmentManager(), frag.getTag())
        }
        else if (requestCode == AppConstants.RESULT_CODE_GOOGLE_AUTHORIZED && resultCode == Activity.RESULT_OK) {
            // A Google Fit sign-in clears any stored FBIT UserId, so FBIT checks in
            // updateWearableUi no longer pass.
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "GFIT")

            // A null helper means connectWearable did not run in this view, so authorization is
            // started again and the step request waits for the next result.
            if (googleFitHelper != null) {
                if (requestCode == AppConstants.RESULT_CODE_GOOGLE_AUTHORIZED) {
                    try {
                        googleFitHelper!!.onSignResult(baseActivity, data!!)
                        val task = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                        val googleSignInAccount: GoogleSignInAccount = task!!.getSignInAccount()!!
                        val authCode: String? = googleSignInAccount.getServerAuthCode()
                        val mAccount = Account(
                            googleSignInAccount.getEmail(),
                            GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE
                        )
                        // GoogleAuthUtil.getToken blocks and cannot run on the main thread, so it
                        // runs on a new thread. The surrounding try only covers starting that
                        // thread.
                        val mAuthTask: Thread = object : Thread() {
                            override fun run() {
                                val token: String = GoogleAuthUtil.getToken(
                                    context!!,
                                    mAccount, "oauth2:profile"
                                )
                                AppPreferences.put("googleFitAuthToken", token)
                                AppLogger.error(TAG, "Auth Token received")
                            }
                        }
                        mAuthTask.start()
                    } catch (e: Exception) {
                        AppLogger.error(TAG, e.message)
                    }
                } else if (requestCode == AppConstants.RESULT_CODE_GOOGLE_FITNESS) googleFitHelper!!.onFitnessResult(baseActivity)
                // Steps are requested as soon as the helper handled the result. Their reply chains
                // the GFIT calorie request in handleFitnessResponse.
                requestGoogleFitSteps()
            } else {
                googleFitHelper = GoogleFitHelper.getInstance()
                googleFitHelper!!.authorize(baseActivity)
            }
        } else {
            // Any other result, including cancellations of the two codes above, shows the stats
            // section and hides the connect section.
            mView.findViewById<View>(ViewIds.idOflayout_home_wearable).setVisibility(
                View.VISIBLE
            )
            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).setClickable(true)
            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).setVisibility(
                View.GONE
            )
        }

        run {
            // When data is null or not a sign-in result, the task fails and getResult throws
            // ApiException, which is only logged.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                if (!TextUtils.isEmpty(account?.getEmail())) {
                    AppPreferences.put("SyncEmail", account?.getEmail()!!)
                }
            } catch (e: ApiException) {
                AppLogger.error("E:", e.message)
            }
        }
    }

    /**
     * Dispatches by view id for the views registered with this listener in setupClickListeners.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            // Linking a policy is open only to logged-in retail users; corporate users get an
            // explanatory message.
            R.id.txtLinkPolicy -> {
                if (baseActivity.isLoggedIn()) if (baseActivity.isRetailUser()) {
                    val intent: Intent = Intent(baseActivity, ActLinkPolicy::class.java)
                    baseActivity.startActivity(intent)
                    baseActivity.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    baseActivity.showMessage(
                        baseActivity, baseActivity.getString(R.string.error_msg_link_corp_policy)
                    )
                }
                else baseActivity.showLoginPrompt()
            }

            // Without a selected health user, the member picker is shown (several users) or the
            // policy picker (otherwise), both with launchAfterPick true so this click repeats
            // after the pick. With a selected user, only a health policy type continues; any other
            // type does nothing.
            R.id.btnConnect -> {
                if (baseActivity.isLoggedIn()) {
                    if (baseActivity.hasMultipleUsers() && !isHealthUserSelected) showUserPicker(
                        true
                    )
                    else if (!isHealthUserSelected) showPolicyPicker(true)
                    else if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", " ")
                            .equals("health", ignoreCase = true)) {
                        // The trimmed first four characters of the policy number are compared with
                        // ten fixed prefixes. A match shows the policy_eligibility_inst alert
                        // instead of linking. The policy number must have at least four characters
                        // for substring to succeed.
                        if ((selectedPolicy.getPolicyNo().substring(0, 4).trim() != "2802") && selectedPolicy.getPolicyNo()
                                .substring(0, 4).trim() !=
                            "2803" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2804" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2808" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2813" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2814" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2824" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2820" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() !=
                            "2837" && selectedPolicy.getPolicyNo().substring(0, 4)
                                .trim() != "2856"
                        ) {
                            // Feet height and weight must both be filled before any wearable call.
                            // Inches are not checked here.
                            if (!TextUtils.isEmpty(selectedUser.getHeightFeet()) &&
                                !TextUtils.isEmpty(selectedUser.getWeight())
                            ) {
                                if (isDelinked) {
                                    val id: String = selectedUser.getId().toString()
                                    val healthCardNo: String? = selectedUser.getHealthCardNo()
                                    DateUtils.delinkWearable(
                                        baseActivity, id, healthCardNo,
                                        apiCallListener
                                    )
                                } else requestLinkedStatus()
                            } else {
                                // Missing measurements send the user to ActMedicalInformation,
                                // which starts a new task and clears the current one. The from
                                // extra is "home", and the home activity is then finished.
                                val inchesIntent: Intent = Intent(
                                    baseActivity,
                                    ActMedicalInformation::class.java
                                )
                                inchesIntent.putExtra("from", "home")
                                inchesIntent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                baseActivity.startActivity(inchesIntent)
                                baseActivity.overridePendingTransition(
                                    R.anim.enter_right,
                                    R.anim.exit_left
                                )
                                baseActivity.finish()
                            }
                        }
                        else baseActivity.showAlert(
                            baseActivity,
                            baseActivity.getString(R.string.policy_eligibility_inst)
                        )
                    }
                } else baseActivity.showLoginPrompt()
            }

            // A manual refresh always calls the server, bypassing the once-per-day check in
            // syncPolicies.
            R.id.ivRefreshPolicies -> {
                if (baseActivity.isLoggedIn()) {
                    fetchMyPolicies()
                } else baseActivity.showLoginPrompt()
            }

            R.id.txtTitlePolicy -> {
                if (baseActivity.isLoggedIn()) {
                    if (baseActivity.isRetailUser()) {
                        val intent: Intent = Intent(baseActivity, ActMyPolicies::class.java)
                        baseActivity.startActivity(intent)
                        baseActivity.overridePendingTransition(
                            R.anim.enter_right,
                            R.anim.exit_left
                        )
                    } else {
                        val policyIntent: Intent = Intent(
                            baseActivity,
                            ActPolicyDetailsCorporate::class.java
                        )
                        baseActivity.startActivity(policyIntent)
                        baseActivity.overridePendingTransition(
                            R.anim.enter_right,
                            R.anim.exit_left
                        )
                    }
                } else baseActivity.showLoginPrompt()
            }

            // The clickable flag acts as a guard against repeated taps: it is cleared here and set
            // again by launchWearableApp, connectWearable or the activity result. Setting
            // isConnectingWearable makes refreshWearableStatus open the wearable screen after the
            // status reply.
            R.id.idOflayout_home_wearable -> {
                if (mView.findViewById<View>(ViewIds.idOflayout_home_wearable)
                        .isClickable
                ) {
                    mView.findViewById<View>(ViewIds.idOflayout_home_wearable)
                        .setClickable(false)
                    isConnectingWearable = true
                    mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_wearable_stats)
                        .showShimmer(true)
                    requestLinkedStatus()
                }
            }

            R.id.txtTapToLogin -> {
                val loginIntent: Intent = Intent(baseActivity, ActLogin::class.java)
                baseActivity.startActivity(loginIntent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            // Refresh re-runs connectWearable, which re-requests today's data for the stored type.
            R.id.ivRefresh -> connectWearable()
        }
    }


    /**
     * mView is assigned here, before onViewCreated runs initialize.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_home, container, false)
        return mView
    }

    /**
     * Receives every String posted on the default EventBus while the fragment is started, and acts
     * only on "DELINK". The layout is reset, and the sticky copy is removed so it is not delivered
     * again on the next registration in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelinkFrom(event: String) {
        if (event.equals("DELINK")) {
            resetWearableUi()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()

        // Retail sessions clear the corporate login id that fetchMyPolicies would otherwise send.
        if (baseActivity.isRetailUser()) {
            AppPreferences.put("new_loginId", "")
        }
        // Marks this screen as active, so successReceiver starts forwarding fitness data.
        AppPreferences.put("sType", "Home")
        AppPreferences.put("appOpen", "1")
        updateWearableUi()
    }

    /**
     * EventBus registration spans onStart to onStop, so DELINK events arrive only while the
     * fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregisters the receivers registered in setupOnResume, keeping one registration per view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(successReceiver)
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(errorReceiver)
    }

    /**
     * initialize must come first, because it sets baseActivity and restClientManager for the two
     * calls after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupOnResume()
        setupClickListeners()
    }

    /**
     * Handles replies by RequestType. Policy replies store the sync date, link-status replies
     * drive the disclaimer and wearable flow, and self-help replies open a web screen chosen by
     * pageTitle. A delink reply resets the wearable state.
     */
    override fun onSuccess(requestType: RequestType?, responce: String?) {
        // An empty extraData list leaves the old banners and cache untouched.
        if (requestType == RequestType.GET_OFFERS_BANNERS) {
            responseMessage = "BannerApp :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val data: OfferBanner = Gson().fromJson(responce, OfferBanner::class.java)
            if (!data.extraData.isNullOrEmpty()) {
                responseMessage = "Factory/DelinkWearable :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)

                offerBanners.clear()
                offerBanners = data.extraData as ArrayList<OfferBanner.ExtraData>
                // The reply is cached, so later loadOffers calls reuse it without a network call.
                SessionStore.saveOffers(baseActivity, data)
                showNonHealthOffers()
            } else {
                responseMessage = "Factory/DelinkWearable :Response Null"
                AppUtils.logMessageWithMember(context, responseMessage)
            }


        } else if (requestType == RequestType.GET_MY_POLICY) {

            responseMessage = "GetLinkedPolicybyMobileNo :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val data = Gson().fromJson(responce, ResMyPolicy::class.java)
            // The reply and its extraData must be present; data is dereferenced with !!.
            val myPoliciesArrayList = data!!.extraData.myPoliciesArrayList
            if (myPoliciesArrayList.isNotEmpty()) {
                responseMessage = "GetLinkedPolicybyMobileNo :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)
                // Stored policies are deleted before the fresh list is handed to insertPolicies,
                // together with the deletion result.
                MyPoliciesRepository(baseActivity).deleteAll().observe(baseActivity) {
                    insertPolicies(myPoliciesArrayList, it == true)
                }
            } else {
                responseMessage = "GetLinkedPolicybyMobileNo :Response Null"
                AppUtils.logMessageWithMember(context, responseMessage)
                // No remote policies: the local table is read instead, so the dashboard still
                // shows earlier stored rows.
                observePolicies()
            }
            // Stored whether or not the list was empty, so syncPolicies will not refetch until the
            // date changes.
            AppPreferences.put("sync_myPolicies", strCurrentDate)
        } else if (requestType == RequestType.CORPORATE_POLICY_DETAILS_VAPT) {
            responseMessage = "GetCorporatePolicyDetails_VAPT :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            // An empty body leaves the stored corporate policy as it is. The sync date is still
            // stored below.
            if (!responce.isNullOrEmpty()) {
                responseMessage = "GetCorporatePolicyDetails_VAPT :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)
                parseCorpDetails(responce)
            } else {
                responseMessage = "GetCorporatePolicyDetails_VAPT :Response Null"
                AppUtils.logMessageWithMember(context, responseMessage)
            }
            AppPreferences.put("sync_myPolicies", strCurrentDate)
        } else if (requestType == RequestType.MHS_GET_LINKED_STATUS) {

            responseMessage = "Factory/LinkedStatus :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            // The progress bar and button are restored before parsing, so an empty reply still
            // re-enables the button.
            mView.findViewById<ProgressBar>(R.id.linkedStatusPB).visibility = View.GONE
            mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                baseActivity.getDrawable(R.drawable.dash_connect_bg)
            mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = true
            if (!responce.isNullOrEmpty()) {
                linkStatus = Gson().fromJson(responce, LinkStatusResponse::class.java)

                responseMessage = "Factory/LinkedStatus :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)
                disclaimerAccepted = linkStatus.isDisclaimerAccepted
                // Wearable stats are refreshed only after the disclaimer is accepted. Until then
                // the sheet is shown; declining only hides the shimmer.
                if (!disclaimerAccepted) {
                    val onboardingCallback = object : OnboardingCallback {
                        override fun onDeclined() {
                            mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_wearable_stats).hideShimmer()
                        }

                        override fun onAccepted() {
                            postDisclaimerAccept()
                        }
                    }
                    val disclaimerSheet = DisclaimerSheet(onboardingCallback)
                    disclaimerSheet.show(parentFragmentManager, disclaimerSheet.tag)
                } else {
                    refreshWearableStatus()
                }


            } else {
                responseMessage = "Factory/LinkedStatus :Response Null"
                AppUtils.logMessageWithMember(context, responseMessage)
            }
        } else if (requestType == RequestType.MHS_WEARABLE_DISCLAIMER_ACCEPT) {
            // Closes the loading dialog opened in onRequestStart. A status code other than 200
            // ends here, with no further wearable step.
            LoadingDialogUtil.hide()
            responseMessage = "Factory/DisclaimerAccept :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val linkStatusResponse = Gson().fromJson(responce, DisclaimerAccetResponse::class.java)!!
            if (linkStatusResponse.status.code == 200) {
                disclaimerAccepted = true
                refreshWearableStatus()
            }
        } else if (requestType == RequestType.HERE_APP_CHECK) {
            LoadingDialogUtil.hide()
            responseMessage = "HERE_APP_CHECK :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            // The reply and its extraData must be present. Status "1" (ignoring case) is the only
            // value that opens the dialog.
            val res = Gson().fromJson(responce, ResHereAppCheck::class.java)
            if (res!!.extraData.status.equals("1", true)) {
                showHereAppDialog()
            }
        } else if (requestType == RequestType.GETKYPURL) {
            responseMessage = "GetSelfHelpUrl :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            // The URL is read from ExtraData.Url; optString gives an empty string when that key is
            // missing.
            val jsonObject = JSONObject(responce)
            val mainObject = jsonObject.getJSONObject("ExtraData")
            val strURL = mainObject.optString("Url")

            // "KYP" and "Pay_as_you_drive" get their own titles. Any other pageTitle, such as the
            // endorsement label, uses the make-changes title.
            if (pageTitle.equals("KYP", true)) {
                val intent = Intent(baseActivity, ActRenewalUrl::class.java)
                intent.putExtra("url", strURL)
                intent.putExtra("key", baseActivity.getString(R.string.lbl_know_policy_single))
                baseActivity.startActivity(intent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            } else {
                val intent = Intent(baseActivity, ActRenewalUrl::class.java)
                intent.putExtra("url", strURL)
                if (pageTitle.equals("Pay_as_you_drive", true)) {
                    intent.putExtra("key", baseActivity.getString(R.string.lbl_pay_as_drive))
                } else {
                    intent.putExtra("key", baseActivity.getString(R.string.lbl_make_changes))
                }
                baseActivity.startActivity(intent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        } else if (requestType == RequestType.MHS_DELINK_WEARABLE) {
            // Reads the progress bar through the fragment's view, which is the same view as mView.
            view?.findViewById<ProgressBar>(R.id.linkedStatusPB)!!.visibility = View.GONE
            responseMessage = "Factory/DelinkWearable :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            mView.findViewById<View>(R.id.idOflayout_connect_wearable).visibility = View.VISIBLE
            mView.findViewById<View>(R.id.idOflayout_home_wearable).visibility = View.GONE
            mView.findViewById<AppCompatButton>(R.id.btnConnect).text =
                baseActivity.getString(R.string.str_connect_small)
            mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                baseActivity.getDrawable(R.drawable.dash_connect_bg)
            mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = true
            isDelinked = false
            // A pedometer link also stops SensorService and clears all stored steps, so old counts
            // do not return after a relink.
            if (AppPreferences.getString(
                    "WearableType",
                    ""
                ).equals("PMETER", true)
            ) {
                val i = Intent(baseActivity, SensorService::class.java)
                baseActivity.stopService(i)
                StepsRepository(baseActivity).clearAllSteps()
            }
            // Clearing WearableType and ISDELINKVISIBLE lets updateWearableUi show the connect
            // label on the next resume.
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "")
            AppPreferences.put("isDisclaimer", false)
            AppPreferences.put("FROM", "")
            AppPreferences.put("ISDELINKVISIBLE", false)
            googleFitHelper?.doSignout()
        }
    }


    /**
     * Resets only the layout, the button label, isDelinked and the Google Fit session; stored
     * preferences are left unchanged.
     */
    fun resetWearableUi() {
        mView.findViewById<View>(R.id.idOflayout_connect_wearable).visibility =
            View.VISIBLE
        mView.findViewById<View>(R.id.idOflayout_home_wearable).visibility = View.GONE
        mView.findViewById<AppCompatButton>(R.id.btnConnect).text =
            baseActivity.getString(R.string.str_connect_small)
        isDelinked = false
        googleFitHelper?.doSignout()
    }




    private fun updateCaloriesProgress(calories: Int) {

        // dailyCalorieGoal is a Float, so the division is done in floating point, but
        // calories * 100 is computed as an Int first. For example, 450 calories with
        // dailyCalorieGoal 1800 gives 25.0.
        val progress = calories * 100 / dailyCalorieGoal
        // Animates over 3000 ms. With the 300 goal, 450 calories passes 150.0, above a full ring.
        mView.findViewById<CircularProgressBar>(R.id.mCircleProgressViewCalo)
            .setProgressWithAnimation(progress.toFloat(), 3000);

    }

    private fun updateStepsProgress(steps: Int) {
        // The result is the share of dailyStepGoal as a percentage. For example, 7500 steps against a
        // goal of 10000 gives 75.0. steps * 100 is multiplied as an Int before the Float division.
        val progress = steps * 100 / dailyStepGoal
        // Animates over 3000 ms. With the field's 15000 goal, 7500 steps gives 50.0 and 30000
        // gives 200.0.
        mView.findViewById<CircularProgressBar>(R.id.mCircleProgressViewSteps)
            .setProgressWithAnimation(progress.toFloat(), 3000);


    }

    /**
     * Counts above nine show "9+", so "12" becomes "9+" and "3" stays "3". "0" hides the badge.
     * The stored count must be an integer string for toInt.
     */
    fun updateNotificationBadge() {
        if (!AppPreferences.getString("notiCount", "0").equals(
                "0",
                true
            )
        ) {
            if (AppPreferences.getString("notiCount", "0")!!.toInt() > 9) {
                baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).text = "9+"
            } else {
                baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).text =
                    AppPreferences.getString("notiCount", "0")
            }
            baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).visibility =
                View.VISIBLE
        } else {
            baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).visibility =
                View.GONE
        }
    }



    // Counts the policies per product type and shows them in the dashboard list
    fun setupDashboard() {
        // Corporate users get one health policy, read from SessionStore, and are not counted by
        // product type. With no stored selection, every count stays 0.
        dashboardPolicies.clear()
        var healthCount = 0
        if (baseActivity.isCorporateUser()) {
            if (SessionStore.getSelectedPolicy(baseActivity) != null) {
                policies.clear()
                policies.add(SessionStore.getSelectedPolicy(baseActivity))
                healthCount = 1
            }
        }

        // A new horizontal layout manager is set on every call.
        mView.findViewById<RecyclerView>(R.id.rvPolicies).layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<AppCompatTextView>(R.id.txtTitlePolicy).visibility = View.VISIBLE
        mView.findViewById<AppCompatTextView>(R.id.txtLinkPolicy).visibility = View.VISIBLE
        mView.findViewById<AppCompatImageView>(R.id.ivRefreshPolicies).visibility = View.VISIBLE
        var carCount = 0
        var bikeCount = 0
        var travelCount = 0
        var homeCount = 0
        if (!baseActivity.isCorporateUser() && policies.isNotEmpty()) {
            for (policy in policies) {
                // Product types are trimmed and lowercased before comparison with the label
                // strings. Types matching lbl_motor and lbl_twheeler both add to bikeCount, so one
                // of each gives 2. Unmatched types are not counted.
                when (policy.productType.trim { it <= ' ' }.lowercase(Locale.getDefault())) {
                    baseActivity.getString(R.string.lbl_home) -> {
                        homeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_travel) -> {
                        travelCount += 1
                    }
                    baseActivity.getString(R.string.lbl_motor) -> {
                        bikeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_health) -> {
                        healthCount += 1
                    }
                    baseActivity.getString(R.string.lbl_twheeler) -> {
                        bikeCount += 1
                    }
                    baseActivity.getString(R.string.lbl_prvt_car) -> {
                        carCount += 1
                    }
                }
            }
        }

//Title , image , count
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_health), R.drawable.ic_health, healthCount, R.color.green))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_car), R.drawable.ic_car_dash, carCount, R.color.car))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_bike), R.drawable.ic_two_wheeler, bikeCount, R.color.red))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_home), R.drawable.ic_home_dash, homeCount, R.color.orange))
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_travel), R.drawable.ic_travel_dash, travelCount, R.color.blue))
        // The crop tile always shows a count of 0.
        dashboardPolicies.add(MyPoliciesDashBoard(baseActivity.getString(R.string.txt_pmfby_crop), R.drawable.ic_pmfby, 0, R.color.blue))

        // hasHealthPolicy gates showPolicyPicker and decides whether loadSelectedUser clears the
        // stored selection.
        if (healthCount > 0) {
            this.hasHealthPolicy = true
        } else {
            this.hasHealthPolicy = false
        }
        val corporate = baseActivity.isCorporateUser()
        val dashBoardAdapter = PolicyAdapter(dashboardPolicies, baseActivity, corporate)
        mView.findViewById<RecyclerView>(R.id.rvPolicies).adapter = dashBoardAdapter
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
        mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        mView.findViewById<LinearLayoutCompat>(R.id.llPolicyLayout).visibility = View.VISIBLE

        // The follow-up tooltip only appears once the main showcase has been finished or
        // cancelled.
        if (baseActivity.isLoggedIn()) {
            if (AppPreferences.getString("showcaseDone", "").equals("YES")) {
                showPostShowcaseTip()
            }
        }

    }

    // Fills the quick-access tabs and routes each tab click to its flow.
    fun setupCategories() {
        // Corporate users get six tabs, without pay-as-you-drive; retail users get seven. Clicks
        // are matched by title, not position, so dropping a tab does not shift any routing.
        tabItems.clear()

        tabItems.add(
            TabItem(
                R.drawable.ic_renew_pol_dash,
                baseActivity.getString(R.string.lbl_renew_policy)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_e_kyc,
                baseActivity.getString(R.string.lbl_e_kyc_register)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_claims_dash,
                baseActivity.getString(R.string.lbl_claims)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_know_pol_dash,
                baseActivity.getString(R.string.lbl_know_policy)
            )
        )
        tabItems.add(
            TabItem(
                R.drawable.ic_make_change_dash,
                baseActivity.getString(R.string.lbl_make_changes)
            )
        )
        if (!baseActivity.isCorporateUser())
        tabItems.add(
            TabItem(
                R.drawable.ic_pay_as_drive,
                baseActivity.getString(R.string.lbl_pay_as_drive)
            )
        )

        tabItems.add(
            TabItem(
                R.drawable.ic_wellness_dash,
                baseActivity.getString(R.string.lbl_wellness)
            )
        )

        // This manager is kept in the field because startShowcaseSequence reads the first tab from
        // it.
        layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(ViewIds.rvCategories).layoutManager = layoutManager

        val tabAdapter = DashboardTabAdapter(
            baseActivity.baseContext,
            tabItems,
            object : ItemClickListener {
                override fun onItemClicked(position: Int) {
                    // Each title is compared with a label string, so renaming a resource changes
                    // which branch a tab reaches.
                    val title = tabItems[position].title
                    when (title) {
                        baseActivity.getString(R.string.lbl_teleclinic) -> {
                        }

                        // e-KYC and wellness open without a login check; every other tab asks a
                        // logged-out user to log in.
                        baseActivity.getString(R.string.lbl_e_kyc_register) -> {
                            val intent = Intent(baseActivity, ActRenewalUrl::class.java)
                            intent.putExtra(
                                "url",
                                baseActivity.getString(R.string.lbl_e_kyc_url)
                            )
                            intent.putExtra("key", "e-KYC Procedure")
                            baseActivity.startActivity(intent)
                            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                        }

                        // Renewal is available only to retail users; corporate users get the
                        // no-policies message.
                        baseActivity.getString(R.string.lbl_renew_policy) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    val intent = Intent(baseActivity, ActRenewPolicy::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                } else {
                                    showNoPolicyMessage()
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }

                        }

                        // Retail users see claim tracking; corporate users see the corporate
                        // policy details screen.
                        baseActivity.getString(R.string.lbl_claims) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    val intent =
                                        Intent(baseActivity, ActTrackMyClaims::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                } else {
                                    val intent =
                                        Intent(baseActivity, ActPolicyDetailsCorporate::class.java)
                                    baseActivity.startActivity(intent)
                                    baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        baseActivity.getString(R.string.lbl_know_policy) -> {

                            if (!baseActivity.isLoggedIn()) {
                                baseActivity.showLoginPrompt()
                                // Returns from onItemClicked only, because this is a named function
                                // in the anonymous object. No other tab's branch is affected.
                                return
                            }

                            var kypUrl = ""

                            if (baseActivity.isRetailUser()) {
                                // The observer is bound to the activity's lifecycle and removes
                                // itself on the first emission, so each tap shows the sheet once.
                                // An empty or null list shows the no-policies message
                                // instead.
                                val livePolicies = MyPoliciesRepository(baseActivity).getAll()
                                // Picking a policy sends GETKYPURL; onSuccess then opens
                                // ActRenewalUrl with the returned URL.
                                livePolicies.observe(baseActivity) { policyList ->
                                        livePolicies.removeObservers(baseActivity)
                                        if (!policyList.isNullOrEmpty()) {
                                            val listener = object : PolicySelectedListener {
                                                override fun onPolicySelected(policyNo: String) {
                                                    // requestSelfHelpUrl runs before pageTitle is set
                                                    // in every flow below; keep the same order when
                                                    // adding a flow.
                                                    requestSelfHelpUrl(
                                                        policyNo,
                                                        "KYP"
                                                    )

                                                    pageTitle = "KYP"

                                                    kypUrl =
                                                        "https://customersupport.insurer.example/KYP/knowyourpolicy.aspx?Source=IPOMobApp&Policyno=" + policyNo
                                                }

                                                override fun onMemberSelected(
                                                    memberID: String,
                                                    healthCardNo: String
                                                ) {
                                                }
                                            }
                                            val bottomSheet =
                                                PolicyListSheet(
                                                    listener,
                                                    "Policy",
                                                    baseActivity.getString(R.string.please_select_policy)
                                                )
                                            bottomSheet.show(
                                                baseActivity.supportFragmentManager,
                                                bottomSheet.tag
                                            )


                                        } else {
                                            baseActivity.showMessage(
                                                baseActivity,
                                                baseActivity.getString(R.string.no_policies_found)
                                            )
                                        }
                                    }
                            } else {
                                // Corporate users use the policy number stored by
                                // parseCorpDetails, with no picker.
                                if (!TextUtils.isEmpty(AppPreferences.getString("MHS_POLICY_NO_CORP", ""))) {
                                    kypUrl =
                                        "https://customersupport.insurer.example/KYP/knowyourpolicy.aspx?Source=IPOMobApp&Policyno=" + AppPreferences.getString(
                                            "MHS_POLICY_NO_CORP",
                                            ""
                                        )


                                    requestSelfHelpUrl(
                                        AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                        "KYP"
                                    )

                                    pageTitle = "KYP"
                                } else {
                                    baseActivity.showMessage(
                                        baseActivity,
                                        baseActivity.getString(R.string.please_select_policy_cont)
                                    )
                                }

                            }

                        }

                        // Retail users pick from private-car policies only; corporate users use
                        // their stored policy number.
                        baseActivity.getString(R.string.lbl_pay_as_drive) -> {
                            if (baseActivity.isLoggedIn()) {

                                if (baseActivity.isRetailUser()) {
                                    // The category text is wrapped in % signs and passed to
                                    // getPoliciesByCategory.
                                    val currentCategory = "%" + "private car" + "%"
                                    // This observer is not removed, so it stays active for the
                                    // activity's lifecycle and runs again on every emission from
                                    // the query.
                                    MyPoliciesRepository(baseActivity).getPoliciesByCategory(
                                        currentCategory
                                    )
                                        .observe(baseActivity) { response ->

                                            if (!response.isNullOrEmpty()) {

                                                val listener = object : PolicySelectedListener {
                                                    override fun onPolicySelected(policyNo: String) {

                                                        requestSelfHelpUrl(
                                                            policyNo,
                                                            "Pay_as_you_drive"
                                                        )

                                                        pageTitle = "Pay_as_you_drive"

                                                    }

                                                    override fun onMemberSelected(
                                                        memberID: String,
                                                        healthCardNo: String
                                                    ) {
                                                    }
                                                }

                                                val bottomSheet =
                                                    PrivateCarPolicySheet(
                                                        listener,
                                                        "Policy",
                                                        baseActivity.getString(R.string.please_select_policy)
                                                    )
                                                bottomSheet.show(
                                                    baseActivity.supportFragmentManager,
                                                    bottomSheet.tag
                                                )
                                            } else {
                                                baseActivity.showMessage(
                                                    baseActivity,
                                                    baseActivity.getString(R.string.no_car_policies_found)
                                                )
                                            }
                                        }
                                } else {
                                    if (!TextUtils.isEmpty(
                                            AppPreferences.getString(
                                                "MHS_POLICY_NO_CORP",
                                                ""
                                            )
                                        )
                                    ) {
                                        requestSelfHelpUrl(
                                            AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                            "Pay_as_you_drive"
                                        )

                                        pageTitle = "Pay_as_you_drive"
                                    } else {
                                        baseActivity.showMessage(
                                            baseActivity,
                                            baseActivity.getString(R.string.please_select_policy)
                                        )
                                    }
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        // Make changes lists every stored policy. The request type is the
                        // endorsement label for retail users and the literal "Endorsement" for
                        // corporate users.
                        baseActivity.getString(R.string.lbl_make_changes) -> {
                            if (baseActivity.isLoggedIn()) {
                                if (baseActivity.isRetailUser()) {
                                    MyPoliciesRepository(baseActivity).getAll()
                                        .observe(baseActivity) { response ->
                                            if (!response.isNullOrEmpty()) {

                                                val listener = object : PolicySelectedListener {
                                                    override fun onPolicySelected(policyNo: String) {

                                                        requestSelfHelpUrl(
                                                            policyNo,
                                                            baseActivity.getString(R.string.lbl_endorsement)
                                                        )

                                                        pageTitle = 
                                                            baseActivity.getString(
                                                                R.string.lbl_endorsement
                                                            )
                                                        
                                                    }

                                                    override fun onMemberSelected(
                                                        memberID: String,
                                                        healthCardNo: String
                                                    ) {
                                                    }
                                                }

                                                val bottomSheet =
                                                    PolicyListSheet(
                                                        listener,
                                                        "Policy",
                                                        baseActivity.getString(R.string.please_select_policy)
                                                    )
                                                bottomSheet.show(
                                                    baseActivity.supportFragmentManager,
                                                    bottomSheet.tag
                                                )


                                            } else {
                                                baseActivity.showMessage(
                                                    baseActivity,
                                                    baseActivity.getString(R.string.no_policies_found)
                                                )
                                            }
                                        }
                                } else {

                                    if (!TextUtils.isEmpty(
                                            AppPreferences.getString(
                                                "MHS_POLICY_NO_CORP",
                                                ""
                                            )
                                        )
                                    ) {
                                        requestSelfHelpUrl(
                                            AppPreferences.getString("MHS_POLICY_NO_CORP", "")!!,
                                            "Endorsement"
                                        )

                                        pageTitle = baseActivity.getString(R.string.lbl_endorsement)

                                    } else {
                                        baseActivity.showMessage(
                                            baseActivity,
                                            baseActivity.getString(R.string.please_select_policy)
                                        )
                                    }
                                }
                            } else {
                                baseActivity.showLoginPrompt()
                            }
                        }

                        // Wellness opens the same way for every user, logged in or not.
                        baseActivity.getString(R.string.lbl_wellness) -> {
                            val intent = Intent(baseActivity, ActWellness::class.java)
                            baseActivity.startActivity(intent)
                            baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                        }
                    }
                }

                // Text selection from the tab adapter is not used here.
                override fun onItemSelected(value: String) {
                }
            })

        mView.findViewById<RecyclerView>(ViewIds.rvCategories).adapter = tabAdapter
    }

    // A logged-in user without a retail login has no retail policy to renew.
    private fun showNoPolicyMessage() {
        // Shown by the renew tab for logged-in users who are not retail.
        baseActivity.showMessage(baseActivity, baseActivity.getString(R.string.no_policies_found))
    }


    // Request code 803 fetches the calorie count, 805 the step count
    private fun requestFitbitCalories() {

        // Uses the stored FBIT user id and today's date as both ends of the range. The reply
        // reaches handleFitnessResponse through a local broadcast.
        fitbitHelper!!.getCalorieCount(
            AppConstants.RESULT_CODE_CALORIES,
            baseActivity, fitbitUserId, DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
        )
    }

    /**
     * Same single-day range as the FBIT request, without a user id.
     */
    private fun requestGoogleFitCalories() {
        googleFitHelper!!.getCalorieCount(
            AppConstants.RESULT_CODE_CALORIES, baseActivity,
            DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
        )
    }

    /**
     * The token is fetched only to log whether it is present; its value is never written out.
     */
    private fun requestFitbitSteps() {
        fitbitHelper!!.getStepCount(
            AppConstants.RESULT_CODE_STEP_COUNT,
            baseActivity, fitbitUserId, DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
        )
        val token = fitbitHelper!!.getAccessToken(context, fitbitUserId)
        AppLogger.error(logTag, "Fitbit Token : ${if (token.isNullOrEmpty()) "missing" else "present"}")
    }

    /**
     * Called after Google sign-in; its steps reply triggers the GFIT calorie request.
     */
    private fun requestGoogleFitSteps() {
        googleFitHelper!!.getStepCount(
            AppConstants.RESULT_CODE_STEP_COUNT,
            baseActivity,
            DateUtils.getCurrentDate(),
            DateUtils.getCurrentDate()
        )
    }

    /**
     * Expects an object whose "data" array holds the value in its first element. Example: a steps
     * reply with value "8421" shows "8421" and sets progress to 842100/15000 ≈ 56.14, then
     * requests calories for the stored wearable. An empty array changes nothing. Any exception,
     * including a non-integer step string at toInt, lands in the catch, after the text has been
     * set.
     */
    private fun handleFitnessResponse(requestCode: Int, response: String) {
        try {
            val obj = JSONObject(response)
            val jsonArray = obj.getJSONArray("data")

            when (requestCode) {
                AppConstants.RESULT_CODE_STEP_COUNT -> {
                    if (jsonArray.length() > 0) {
                        val firstObj = jsonArray.getJSONObject(0)
                        todaySteps = firstObj.getString("value")
                        mView.findViewById<AppCompatTextView>(ViewIds.textStepsHome).text =
                            "" + DecimalFormat("##").format(todaySteps.toDouble())

                        updateStepsProgress(todaySteps.toInt())
                        // Calories are requested only after a steps reply, so a failed steps call
                        // also leaves calories unchanged.
                        if (AppPreferences.getString("WearableType", "")!!.contains(GFIT_WEARABLE)) {
                            requestGoogleFitCalories()
                        } else if (AppPreferences.getString("WearableType", "")!!
                                .contains(FBIT)
                        ) {
                            requestFitbitCalories()
                        }
                    }
                }
                AppConstants.RESULT_CODE_CALORIES -> {
                    if (jsonArray.length() > 0) {
                        val firstObj = jsonArray.getJSONObject(0)
                        todayCalories = firstObj.getString("value")
                        // The value is rounded before the integer conversion; "123.6" becomes
                        // "124", giving progress 12400/300 ≈ 41.33.
                        val formatCaloriesText: String =
                            DecimalFormat("##").format(todayCalories.toDouble())
                        updateCaloriesProgress(formatCaloriesText.toInt())
                        mView.findViewById<AppCompatTextView>(ViewIds.textCaloriesHome).text =
                            "" + formatCaloriesText
                    }
                }
            }
        } catch (ex: Exception) {
            // The whole raw response is written to the log.
            AppLogger.error(logTag, "Could not parse malformed JSON: \"$response\"")
        }
    }


    private fun loadSelectedUser() {
        // The stored MHS_POLICY_NO must be non-empty and the policy type must be health; otherwise
        // no user counts as selected.
        if (AppPreferences.getString("MHS_POLICY_NO", "")!!
                .isNotEmpty() && AppPreferences.getString(
                "MHS_SELECTEDPOLICYTYPE",
                ""
            ).equals("health", true)
        ) {
            // Both stored values are needed to enter this branch, and both are then read back.
            if (SessionStore.getSelectedPolicy(baseActivity) != null &&
                SessionStore.getSelectedUser(baseActivity) != null
            ) {
                selectedUser = SessionStore.getSelectedUser(baseActivity)
                selectedPolicy = SessionStore.getSelectedPolicy(baseActivity)
                selectedUserId = selectedUser.id.toInt()
                isHealthUserSelected = true
            } else {
                isHealthUserSelected = false
            }

        } else {
            isHealthUserSelected = false
        }

        // With neither a health policy nor a selected user, the connect section is shown and the
        // stored user and policy are cleared with null.
        if (!hasHealthPolicy && !isHealthUserSelected) {
            mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
            SessionStore.saveSelectedUser(baseActivity, null)
            SessionStore.saveSelectedPolicy(baseActivity, null)

        }
    }

    /**
     * Without a health user, the name comes from the retail or corporate name preferences, whose
     * single-space defaults displayUsername trims away. With one, the user's name is shown and
     * their height and weight are copied for the calorie formula; those three must be non-null for
     * !!.
     */
    private fun updateUserDetails() {
        mView.findViewById<LinearLayoutCompat>(ViewIds.llUserName).visibility = View.VISIBLE

        if (!isHealthUserSelected) {
            if (baseActivity.isRetailUser()) {
                mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
                    AppPreferences.getString("FIRST_NAME", " ") +
                            " " + AppPreferences.getString("LAST_NAME", " ")
            } else {
                mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
                    AppPreferences.getString("CRP_FIRST_NAME", " ") +
                            " " + AppPreferences.getString("CRP_LAST_NAME", " ")
            }
        } else {
            mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
                "${selectedUser.firstName} ${selectedUser.lastName}"
        }
        if (isHealthUserSelected) {
            heightInches = selectedUser.heightInches!!
            heightFeet = selectedUser.heightFeet!!
            weight = selectedUser.weight!!
        }
        displayUsername()

    }

    /**
     * Runs on every resume. Logged-in users get a policy sync, a reloaded selection and the name,
     * then either a reconnect to the stored wearable or the connect section. Logged-out users get
     * the policies section set invisible, which keeps its space.
     */
    private fun updateWearableUi() {
        if (baseActivity.isLoggedIn()) {
            mView.findViewById<View>(ViewIds.idOflayout_policies).visibility = View.VISIBLE
            // Syncing first means the dashboard and hasHealthPolicy may still hold earlier values
            // while loadSelectedUser runs next.
            syncPolicies()
            mView.findViewById<AppCompatTextView>(ViewIds.txtTapToLogin).visibility = View.GONE
            loadSelectedUser()
            updateUserDetails()

            if (!TextUtils.isEmpty(AppPreferences.getString("WearableType", "")!!.trim())) {
                wearableType = AppPreferences.getString("WearableType", "")!!

                // While FROM contains GFIT, a Google sign-in is pending and no reconnect happens;
                // initialize or launchWearableApp reset it to OTHER.
                if (!AppPreferences.getString(
                        "FROM",
                        ""
                    )!!.contains(GFIT_WEARABLE)
                ) {
                    // FBIT reconnects only with a stored UserId; GFIT and PMETER reconnect
                    // directly.
                    if (wearableType == FBIT) {
                        if (!TextUtils.isEmpty(
                                AppPreferences.getString(
                                    "UserId",
                                    ""
                                )
                            )
                        ) {
                            connectWearable()
                        }
                    } else {
                        connectWearable()
                    }
                }
            } else {
                mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
                mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
                // The delink label and isDelinked come from the flag that refreshWearableStatus
                // stores and the delink reply clears.
                if (!AppPreferences.getBoolean("ISDELINKVISIBLE", false)) {
                    mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text =
                        baseActivity.getString(R.string.str_connect_small)
                    isDelinked = false
                } else {
                    mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text =
                        baseActivity.getString(R.string.delink)
                    isDelinked = true
                }
            }
        } else {
            mView.findViewById<View>(ViewIds.idOflayout_policies).visibility = View.INVISIBLE
        }
    }

    /**
     * Keeps only banners whose bannerType is "NonHealth", ignoring case. The shimmer is stopped
     * and the offers section shown only when at least one such banner exists; otherwise neither is
     * touched.
     */
    private fun showNonHealthOffers() {
        val nonHealthBanners = ArrayList<OfferBanner.ExtraData>()
        offerBanners?.let {
            if (it.isNotEmpty()) {
                for (banner in it) {
                    if (banner.bannerType.equals("NonHealth", true)) {
                        nonHealthBanners.add(banner)
                    }
                }
                if (nonHealthBanners.isNotEmpty()) {

                    mView.findViewById<RecyclerView>(ViewIds.rvOffers).layoutManager =
                        LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)

                    // The click handler receives the same filtered list as the adapter, so click
                    // positions match the shown banners.
                    val adapter =
                        OfferBannerAdapter(
                            baseActivity,
                            nonHealthBanners,
                            BannerClickHandler(
                                nonHealthBanners,
                                this
                            )
                        )
                    mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer).visibility =
                        View.GONE
                    mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer)
                        .stopShimmer()

                    mView.findViewById<RecyclerView>(ViewIds.rvOffers).adapter = adapter

                    mView.findViewById<View>(ViewIds.idOflayout_offers).visibility = View.VISIBLE

                }
            }
        }
    }

}
