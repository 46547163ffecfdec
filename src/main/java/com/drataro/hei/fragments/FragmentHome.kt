package com.drataro.hei.fragments

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.appinventiv.myapplication.FitbitHelper
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.activities.ActMyProfile
import com.drataro.activity.activities.ActSendFeedback
import com.drataro.activity.model.MyPoliciesDashBoard
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAcceptWearableRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.request.ReqCrpPolicyDetails
import com.drataro.activity.model.request.ReqMyPolicy
import com.drataro.activity.model.response.MyPoliciesResponse
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.safescore.publicKeyEncryptor
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.activities.ActProfile
import com.drataro.hei.models.TabItem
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
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.callback.Callback
import app.util.DateUtils
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat

class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {
    lateinit var mView: View
    lateinit var baseActivity: BaseActivity
    lateinit var restClientManager: ApiClient

    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var strCurrentDate: String
    private var selectedPolicy: MyPolicies? = null
    private lateinit var selectedUser: Policyholderdetail
    internal var layoutManager: LinearLayoutManager? = null
    internal var isBusy = false
    internal var linkStatus: LinkStatusResponse? = null
    lateinit var apiCallListener: ApiListener
    var isDelinked = false
    var fitbitHelper: FitbitHelper? = null
    var googleFitHelper: GoogleFitHelper? = null
    private var imageRequestManager: e.e.a.c? = null
    var hasHealthPolicy = false
    private var mMemberID = 0
    private var hasLoaded = false
    private val logTag = "FRAGMENT HOME"
    private var cachedValue: String = ""
    private var offerBanners = ArrayList<OfferBanner.ExtraData>()
    private var policies: ArrayList<MyPolicies> = ArrayList()
    private var dashboardPolicies: ArrayList<MyPoliciesDashBoard> = ArrayList()
    private var tabItems = ArrayList<TabItem>()
    private var selectedFilter: String = ""
    private var policyType: String = ""
    private var endDate: String = ""
    private var isLinkedWithOtherDevice: String = ""
    private var wearableType: String = ""
    private var fitbitUserId: String = ""

    private var stepsText = "0"
    private var caloriesText = "0"
    private var heightInches = "0"
    private var heightFeet = "0"
    private var weight = "0"


    private var bmiValue = 300f
    private var dailyStepGoal = 15000f
    private val metabolicFactor = 0.57

    private val successReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            // Only forwards while the "sType" preference is exactly "Home", so broadcasts meant
            // for other screens are ignored; a missing "requestCode" extra arrives as -1.
            if (AppPreferences.getString("sType", "").equals("Home") && data != null) {
                onResponseReceived(requestCode, data)
            }
        }
    }

    private fun onSupportClick(view: View) {
        val mIntent = Intent(baseActivity, ActSendFeedback::class.java)
        mIntent.putExtra("SUPPORT", true)
        baseActivity.startActivity(mIntent)
    }

    private fun onUserLayoutClick(view: View) {
        // Mobile-linked users with a selected Health policy pick a member, and those with any
        // other policy type pick a policy. Users who are not mobile-linked always pick a member.
        if (baseActivity.isMobileLinked()) {
            if (SessionStore.getSelectedPolicy(baseActivity) != null) {
                // The " " default never equals the Health label, so an unset type takes the policy
                // picker path.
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

    private fun onUserImageClick(view: View) {
        if (baseActivity.isLoggedIn()) {
            // Health is matched ignoring case. A health policyholder with no selected user gets
            // the error dialog instead of the profile screen.
            if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "")
                    .equals("health", true)
            ) {
                if (baseActivity.isHealthPolicyHolder()) {
                    val selectedUser = SessionStore.getSelectedUser(baseActivity)
                    if (selectedUser == null) {
                        showRetailErrorDialog()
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
                // For non-health policies, only mobile-linked users reach ActMyProfile; everyone
                // else gets the error dialog.
                if (baseActivity.isMobileLinked()) {
                    val mIntent = Intent(baseActivity, ActMyProfile::class.java)
                    baseActivity.startActivity(mIntent)
                    baseActivity.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    showRetailErrorDialog()
                }
            }
        } else {
            baseActivity.promptLogin()
        }
    }

    private val errorReceiver: BroadcastReceiver = HomeBroadcastReceiver()

    /**
     * A null or empty result keeps the previously held policies, but the dashboard is rebuilt in
     * every case.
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

    private fun showcaseRequested() {
        startShowcaseSequence()
    }

    private fun insertPolicies(list: List<MyPolicies>, showTip: Boolean) {
        // Storing the list and re-observing policies happen only when the response sets the
        // tooltip flag; otherwise the response is dropped here.
        if (showTip) {
            val repository = MyPoliciesRepository(baseActivity)
            val response: LiveData<Boolean?> = repository.insertAll(list)
            // Observed with the activity as lifecycle owner, so the callback only fires while that
            // activity is at least started.
            response.observe(baseActivity) { flag -> onPoliciesInserted(flag) }
        }
    }

    private fun onPoliciesInserted(isInserted: Boolean?) {
        // The insert result is not checked; policies are re-read whether or not the insert
        // succeeded.
        observePolicies()
    }

    private fun fetchMyPolicies() {
        // Mobile-linked users are looked up by encrypted mobile number. Others send encrypted
        // corporate login and password with the Android ID, and the reply comes back under a
        // different request type.
        if (baseActivity.isMobileLinked()) {
            // cachedValue holds the label of the latest outgoing call so it can be logged with the
            // member.
            cachedValue = "GetLinkedPolicybyMobileNo :Calling"
            AppUtils.logMessageWithMember(context, cachedValue)
            val json = Gson()
            val mobileNumber = publicKeyEncryptor.encrypt(
                AppPreferences.getString(
                    "mobile",
                    ""
                )
            )
            restClientManager.postRequest(
                RequestType.GET_MY_POLICY,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc",
                json.toJson(ReqMyPolicy(mobileNumber))
            )
        } else {
            val json = Gson()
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
            val imeiNo = DeviceInfo2.getAndroidId(baseActivity)
            val crp =
                ReqCrpPolicyDetails(loginId, pwd, imeiNo, "true")
            val body = json.toJson(crp)
            cachedValue = "GetCorporatePolicyDetails_VAPT :Calling"
            AppUtils.logMessageWithMember(context, cachedValue)
            restClientManager.postRequest(
                RequestType.CORPORATE_POLICY_DETAILS_VAPT,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetCorporatePolicyDetails_VAPT",
                body
            )
        }
    }


    private fun showDelinkDialog(policyNumber: String, healthCardNumber: String) {
        val dialogListener = object : OnDialogClickListener {
            override fun onPositive(di: DialogInterface?) {
                // Only the negative choice starts the delink request; the positive choice just
                // closes the dialog.
                di!!.dismiss()
            }

            override fun onNegative(di: DialogInterface?) {
                di!!.dismiss()
                DateUtils.requestDelink(
                    baseActivity,
                    policyNumber,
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

    private fun fetchBanners() {
        cachedValue = "BannerApp :Calling"
        AppUtils.logMessageWithMember(context, cachedValue)
        // The body is a single space, not empty or JSON.
        restClientManager.requestAuthenticated(
            RequestType.GET_OFFERS_BANNERS,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/BannerApp",
            " "
        )

    }


    private fun showHereAppDialog() {
        val dialog: Dialog = AlertDialogManager.createTopDialogUnsized(
            context,
            R.layout.custom_dialog_here_app
        )

        val ok =
            dialog.findViewById<AppCompatButton>(R.id.btn_ok)

        val cancel =
            dialog.findViewById<AppCompatButton>(R.id.btn_cancel)

        // OK opens the link but leaves the dialog open. With cancelling disabled below, only the
        // cancel button closes it.
        ok!!.setOnClickListener {
            AppUtils.openUrl(context, "https://links.insurer.example/ONELINK_TEMPLATE_ID/ONELINK_ID")
        }
        cancel!!.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun postDisclaimerAccept() {
        // mMemberID defaults to 0, so "0" is sent if it was never set. selectedUser must already
        // be assigned, or reading it throws.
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

    private fun checkHereApp() {
        if (baseActivity.isLoggedIn()) {
            // Only logged-in, mobile-linked users are checked.
            if (baseActivity.isMobileLinked()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put(
                        "mobileNo",
                        AppPreferences.getString("mobile", "")
                    )
                } catch (e: JSONException) {
                    // On a JSONException the request is still sent with whatever the object holds.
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

    private fun loadOffers() {
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer).visibility = View.VISIBLE
        mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer)
            .e()
        // Offers cached in the session are reused; the banner request runs only when none are
        // stored.
        if (SessionStore.getOffers(baseActivity) != null) {
            offerBanners = SessionStore.getOffers(baseActivity).extraData as ArrayList<OfferBanner.ExtraData>
            showNonHealthOffers()
        } else {
            fetchBanners()
        }
    }

    private fun showPostShowcaseTip() {
        // The tip runs once per install: the flag is written before showing, so an interrupted tip
        // is not shown again.
        if (!AppPreferences.getString("PostshowcaseDone", "").equals("YES")) {
            AppPreferences.put("PostshowcaseDone", "YES")
            val target =
                e.e.a.b.l(
                    mView.findViewById<AppCompatTextView>(ViewIds.txtTitlePolicy),
                    baseActivity.getString(R.string.tap_viewpolicy),
                    baseActivity.getString(R.string.inst_viewpolicy)
                )
            TapTargetView.w(
                baseActivity,
                target.s(true)
                    .k(true)
                    .h(R.color.alphaGrey)
                    .o(R.color.alphaRed)
                    .q(android.R.color.white)
                    .d(0.95f)
                    .e(R.color.white)
                    .v(true)
                    .b(true)
                    .m(29),
                TapTargetListener()
            )
        }
    }

    // Policies are fetched again when never synced or last synced before the current date
    private fun syncPolicies() {
        val shimmer: ShimmerFrameLayout = mView.findViewById(ViewIds.shimmer_view_container)
        shimmer.e()
        shimmer.visibility = View.VISIBLE
        // The " " default trims to empty, so a never-synced install always fetches.
        val lastSyncTime = AppPreferences.getString("sync_myPolicies", " ")
        if (lastSyncTime!!.trim().isEmpty()) {
            fetchMyPolicies()
        } else {
            try {
                // If either date fails to parse, the ParseException path fetches instead of
                // trusting the cache.
                val lastSyncDate = simpleDateFormat.parse(lastSyncTime)
                val currentDate = simpleDateFormat.parse(strCurrentDate)
                // The comparison is strict after, so a sync stamped with the same value as the
                // current date reuses local data. For example, if both strings are the same day,
                // no request is made.
                if (currentDate!!.after(lastSyncDate)) {
                    fetchMyPolicies()
                } else {
                    // Mobile-linked users reload from the database; others rebuild from the
                    // policies already in memory.
                    if (baseActivity.isMobileLinked()) {
                        observePolicies()
                    } else {
                        setupDashboard()
                    }
                }
            } catch (e1: ParseException) {
                AppLogger.logException(logTag, e1)
                fetchMyPolicies()
            }

        }
    }


    private inner class HomeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Request codes are matched by RequestType ordinal, so reordering that enum changes
            // the routing. The -1 default matches no branch.
            val requestCode = intent.getIntExtra("requestCode", -1)
            val data = intent.getStringExtra("data")
            when (requestCode) {
                RequestType.GET_MY_POLICY.ordinal, RequestType.CORPORATE_POLICY_DETAILS_VAPT.ordinal -> {
                    // Null or empty bodies are ignored, and so is a response whose list is null.
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            val myPoliciesResponse = Gson().fromJson(
                                data,
                                MyPoliciesResponse::class.java
                            )
                            myPoliciesResponse.myPoliciesList?.let {
                                insertPolicies(
                                    it,
                                    myPoliciesResponse.isShowToolTips
                                )
                            }
                        }
                    }
                }

                // These wearable and summary responses are forwarded only when the body is
                // non-empty. Unlisted codes fall through and do nothing.
                RequestType.MHS_SUMMARY.ordinal, RequestType.MHS_HEALTH_HISTORY_FITBIT.ordinal, RequestType.MHS_HEALTH_HISTORY_GOOGLEFIT.ordinal, RequestType.MHS_LINK_FB.ordinal, RequestType.MHS_WEARABLE_LINK_STATUS.ordinal, RequestType.MHS_HEALTH_FACTOR_GOOGLEFIT.ordinal -> if (data != null && !data.isEmpty()) {
                    onResponseReceived(requestCode, data)
                }

                else -> {

                }
            }
        }

    }


}
