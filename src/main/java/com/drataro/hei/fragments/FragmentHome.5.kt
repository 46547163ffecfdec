package com.drataro.hei.fragments

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiListener
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.callback.Callback
import app.core.dialog.WearableConnectSheet
import app.util.DateUtils
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.drataro.activity.R
import com.drataro.activity.activities.ActLinkPolicy
import com.drataro.activity.activities.ActLogin
import com.drataro.activity.activities.ActMyPolicies
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.activities.ActMedicalInformation
import com.drataro.hei.models.TabItem
import com.getkeepsafe.taptargetview.TapTargetSequence
import java.util.ArrayList

/**
 * FragmentHome renders the home screen, including user/policy selection,
 * wearable device connection and Google Fit integration.
 */
class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {
    var isDelinked: Boolean = false

    /**
     * True once a health user has been selected; until then the user and
     * policy pickers are shown instead of connecting a wearable.
     */
    var isHealthUserSelected: Boolean = false
    var isConnectingWearable: Boolean = false
    lateinit var baseActivity: BaseActivity
    lateinit var mView: View
    var currentDate: String? = null
    lateinit var selectedPolicy: MyPolicies

    /**
     * The currently active health user.
     */
    lateinit var selectedUser: Policyholderdetail
    var mLayoutManager: LinearLayoutManager? = null
    var linkedResponse: LinkStatusResponse? = null
    lateinit var apiCallListener: ApiListener
    var googleFitHelper: GoogleFitHelper? = null
    var imageRequestManager: TapTargetSequence? = null
    var isExecuted: Boolean = false
    val TAG: String = javaClass.simpleName
    var strOfferBanner: String? = null
    var offerBannerList: ArrayList<OfferBanner.ExtraData?> = ArrayList<OfferBanner.ExtraData?>()
    var lstTabItem: ArrayList<TabItem?> = ArrayList<TabItem?>()
    var strTitle: String? = null
    var strCaloriesBurnt: String? = null
    var strHeightInches: String? = null
    var strBMIValue = 0.0f

    /**
     * Handles the wearable activation result (268) and the Google Fit
     * sign-in result (701); any other result shows the wearable layout and
     * hides the connect view. The signed-in Google account e-mail is stored
     * when available.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 268 opens the connect sheet. The sheet's flag comes
        // from the stored "isApollo" preference, which defaults to false.
        if (requestCode == 268 &&
            resultCode == Activity.RESULT_OK
        ) {
            val frag: WearableConnectSheet = WearableConnectSheet(
                AppPreferences.getBoolean("isApollo", false)
            )
            frag.show(baseActivity.getSupportFragmentManager(), frag.getTag())
        }
        else if (requestCode == 701 && resultCode == Activity.RESULT_OK) {
            // The user id is cleared and the wearable type is set to "GFIT" before any Google Fit
            // call, so both are stored even when sign-in handling below fails.
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "GFIT")

            if (googleFitHelper != null) {
                // The outer branch has already checked for 701.
                if (requestCode == 701) {
                    try {
                        googleFitHelper!!.onSignResult(baseActivity, data)
                        val task = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                        // If the intent holds no account, the !! throws. The catch below logs it,
                        // and requestGoogleFitSteps() still runs.
                        val googleSignInAccount: GoogleSignInAccount = task.getSignInAccount()!!
                        val authCode: String? = googleSignInAccount.getServerAuthCode()
                        val mAccount = Account(
                            googleSignInAccount.getEmail(),
                            GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE
                        )
                        // GoogleAuthUtil.getToken blocks on network I/O and must not run on the
                        // main thread, so the token is fetched on a separate thread. The token is
                        // stored under "googleFitAuthToken" only after that thread succeeds.
                        val mAuthTask: Thread = object : Thread() {
                            override fun run() {
                                val token: String = GoogleAuthUtil.getToken(
                                    context,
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
                } else if (requestCode == 702) googleFitHelper!!.onFitnessResult(baseActivity)
                // Steps are requested only when a helper already existed. They are requested after
                // the sign-in attempt, whether or not it succeeded.
                requestGoogleFitSteps()
            } else {
                // There is no helper yet, so authorization is started and no steps are requested
                // on this path.
                googleFitHelper = GoogleFitHelper.getInstance()
                googleFitHelper!!.authorize(baseActivity)
            }
        } else {
            // This runs for every other result, including cancelled ones. It shows the wearable
            // stats layout and hides the connect view.
            mView.findViewById<View>(ViewIds.idOflayout_home_wearable).setVisibility(
                View.VISIBLE
            )
            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).setClickable(true)
            mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).setVisibility(
                View.GONE
            )
        }

        // This runs after every result, not only Google sign-in. When the intent carries no
        // sign-in account, getResult throws ApiException, which is only logged.
        run {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val re: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                // The sync e-mail is stored only when it is non-empty, so an earlier value is kept
                // otherwise.
                if (!TextUtils.isEmpty(re?.getEmail())) {
                    AppPreferences.put("SyncEmail", re?.getEmail()!!)
                }
            } catch (e: ApiException) {
                AppLogger.error("E:", e.message)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.txtLinkPolicy -> {
                // The nested ifs pair the final else with the login check. Logged-out users get
                // the login prompt, and logged-in non-individual users get the corporate-policy
                // error.
                if (baseActivity.isUserLoggedIn()) if (baseActivity.isIndividualUser()) {
                    val intent: Intent = Intent(baseActivity, ActLinkPolicy::class.java)
                    baseActivity.startActivity(intent)
                    baseActivity.overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    baseActivity.showErrorToast(
                        baseActivity.getString(R.string.error_msg_link_corp_policy)
                    )
                }
                else baseActivity.showLoginPrompt()
            }

            R.id.btnConnect -> {
                if (baseActivity.isUserLoggedIn()) {
                    // The steps run in a fixed order. First, if there are several users and none
                    // is selected, the user picker opens. If a single user is unselected, the
                    // policy picker opens. Only after selection does a "health" policy type
                    // continue. Any other type does nothing.
                    if (baseActivity.hasMultipleUsers() && !isHealthUserSelected) showUserPicker(
                        true
                    )
                    else if (!isHealthUserSelected) showPolicyPicker(true)
                    else if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", " ")
                            .equals("health", ignoreCase = true)) {
                        // The policy number must have at least four characters, because
                        // substring(0, 4) throws otherwise. Policies whose trimmed four-character
                        // prefix is in this list get the eligibility dialog instead of connecting.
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
                            // Height in feet and weight must both be present before connecting.
                            // Without them the user is sent to enter medical information.
                            if (!TextUtils.isEmpty(selectedUser.getHeightFeet()) &&
                                !TextUtils.isEmpty(selectedUser.getWeight())
                            ) {
                                // A delinked user first has health card details fetched again
                                // instead of having the link status checked.
                                if (isDelinked) {
                                    val id: String = selectedUser.getId().toString()
                                    val healthCardNo: String? = selectedUser.getHealthCardNo()
                                    DateUtils.fetchHealthCardDetails(
                                        baseActivity, id, healthCardNo,
                                        apiCallListener
                                    )
                                } else requestLinkedStatus()
                            } else {
                                val inchesIntent: Intent = Intent(
                                    baseActivity,
                                    ActMedicalInformation::class.java
                                )
                                inchesIntent.putExtra("from", "home")
                                // These flags clear the existing task, and finish() then closes
                                // this activity. After entering medical information the user does
                                // not return to this screen.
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
                        else baseActivity.showDialogMessage(
                            baseActivity,
                            baseActivity.getString(R.string.policy_eligibility_inst)
                        )
                    }
                } else baseActivity.showLoginPrompt()
            }

            R.id.ivRefreshPolicies -> {
                if (baseActivity.isUserLoggedIn()) {
                    refreshPolicies()
                } else baseActivity.showLoginPrompt()
            }

            R.id.txtTitlePolicy -> {
                if (baseActivity.isUserLoggedIn()) {
                    if (baseActivity.isIndividualUser()) {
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

            // Clickable acts as a guard. The first tap disables it, so further taps send no more
            // link-status requests until something sets it clickable again.
            R.id.idOflayout_home_wearable -> {
                if (mView.findViewById<View>(ViewIds.idOflayout_home_wearable)
                        .isClickable
                ) {
                    mView.findViewById<View>(ViewIds.idOflayout_home_wearable)
                        .setClickable(false)
                    // The flag and the shimmer are set before the request, so that they are in
                    // place when the response arrives.
                    isConnectingWearable = true
                    mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_wearable_stats)
                        .showShimmer(true)
                    requestLinkedStatus()
                }
            }

            R.id.txtTapToLogin -> {
                // Login opens without any check of the current login state.
                val loginIntent: Intent = Intent(baseActivity, ActLogin::class.java)
                baseActivity.startActivity(loginIntent)
                baseActivity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            R.id.ivRefresh -> connectWearable()
        }
    }
}
