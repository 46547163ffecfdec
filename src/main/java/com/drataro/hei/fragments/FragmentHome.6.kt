package com.drataro.hei.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.DisclaimerAccetResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.LinkStatusResponse
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.model.response.ResHereAppCheck
import com.drataro.activity.model.response.ResMyPolicy
import com.drataro.hei.models.TabItem
import com.drataro.hei.wearable.pedometer.SensorService
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.dialog.DisclaimerSheet
import app.callback.Callback
import app.onboarding.OnboardingCallback
import app.steps.dao.StepsRepository
import com.getkeepsafe.taptargetview.TapTargetSequence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The home screen, which reacts to responses for banners, policies, wearable linking and self-help
 * URLs, all dispatched through onFailure2.
 */
class FragmentHome : Fragment(), View.OnClickListener, ApiListener, Callback {
    private var isDelinked = false
    private var disclaimerAccepted = false
    private lateinit var baseActivity: BaseActivity
    private lateinit var mView: View
    private lateinit var strCurrentDate: String
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var linkStatusResponse: LinkStatusResponse
    private var listener: ApiListener? = null
    private var googleFitHelper: GoogleFitHelper? = null
    private var imageRequestManager: TapTargetSequence? = null
    private var hasLoaded = false
    private val logTag = javaClass.simpleName
    private var responseMessage: String? = null
    private var offerBanners = ArrayList<OfferBanner.ExtraData>()
    private var tabItems = ArrayList<TabItem>()
    private var pageTitle: String? = null
    private var stepsText: String? = null
    private var caloriesText: String? = null
    private var bmiValue = 0f
    private var stepsGoal = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_home, container, false)
        return mView
    }

    /**
     * Delivered on the main thread because the handler changes views. Only the exact string
     * "DELINK" acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelinkFrom(event: String) {
        if (event.equals("DELINK")) {
            resetWearableUi()
            EventBus.getDefault().q(event)
        }
    }

    override fun onResume() {
        super.onResume()

        // baseActivity is lateinit and must already be assigned by the time onResume runs.
        if (baseActivity.isNewLogin()) {
            AppPreferences.put("new_loginId", "")
        }
        AppPreferences.put("sType", "Home")
        updateWearableUi()
    }

    /**
     * Registration in onStart is paired with unregistration in onStop. EventBus throws if the same
     * subscriber is registered twice, so the pairing must stay symmetric.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupOnResume()
        bindViews()
    }

    /**
     * Each request type parses its own response model. A null or unlisted requestType matches no
     * branch and is ignored.
     */
    override fun onFailure2(requestType: RequestType?, responce: String?) {
        if (requestType == RequestType.GET_OFFERS_BANNERS) {
            responseMessage = "BannerApp :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val data: OfferBanner = Gson().fromJson(responce, OfferBanner::class.java)
            if (!data.extraData.isNullOrEmpty()) {
                responseMessage = "Factory/DelinkWearable :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)

                offerBanners.clear()
                // The field is replaced by the response's own list, so the clear above empties the
                // previous list object only. The cast throws if extraData is not an ArrayList.
                offerBanners = data.extraData as ArrayList<OfferBanner.ExtraData>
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
            // Gson returns null for an empty body, and the !! then throws.
            val myPoliciesArrayList = data!!.extraData.myPoliciesArrayList
            if (myPoliciesArrayList.isNotEmpty()) {
                responseMessage = "GetLinkedPolicybyMobileNo :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)
                // Stored policies are deleted before the fresh list is handed to onPoliciesLoaded,
                // together with the deletion result.
                MyPoliciesRepository(baseActivity).deleteAll().observe(baseActivity) {
                    onPoliciesLoaded(this, myPoliciesArrayList, it)
                }
            } else {
                responseMessage = "GetLinkedPolicybyMobileNo :Response Null"
                AppUtils.logMessageWithMember(context, responseMessage)
                observePolicies()
            }
            // The sync date is recorded whether or not any policies came back.
            AppPreferences.put("sync_myPolicies", strCurrentDate)
        } else if (requestType == RequestType.CORPORATE_POLICY_DETAILS_VAPT) {
            responseMessage = "GetCorporatePolicyDetails_VAPT :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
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
            // The progress bar and connect button are restored before the body is parsed, so the
            // button is usable again whatever the response holds.
            mView.findViewById<ProgressBar>(R.id.linkedStatusPB).visibility = View.GONE
            mView.findViewById<AppCompatButton>(R.id.btnConnect).background =
                baseActivity.getDrawable(R.drawable.dash_connect_bg)
            mView.findViewById<AppCompatButton>(R.id.btnConnect).isEnabled = true
            linkStatusResponse = Gson().fromJson(responce, LinkStatusResponse::class.java)
            if (!responce.isNullOrEmpty()) {

                responseMessage = "Factory/LinkedStatus :Response Received"
                AppUtils.logMessageWithMember(context, responseMessage)
                disclaimerAccepted = linkStatusResponse.isDisclaimerAccepted
                // Wearable stats are refreshed only after the disclaimer is accepted. Until then
                // the sheet is shown and the decline path goes through onSecondAction.
                if (!disclaimerAccepted) {
                    val onboardingCallback = object : OnboardingCallback {
                        override fun onFirstAction() {
                            mView.findViewById<ShimmerFrameLayout>(R.id.shimmer_wearable_stats).a()
                        }

                        override fun onSecondAction() {
                            declineDisclaimer()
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
            LoadingDialogUtil.hide()
            responseMessage = "Factory/DisclaimerAccept :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val linkStatusResponse = Gson().fromJson(responce, DisclaimerAccetResponse::class.java)!!
            // Only status code 200 marks the disclaimer as accepted. Any other code leaves
            // disclaimerAccepted false and skips the refresh.
            if (linkStatusResponse.status.code == 200) {
                disclaimerAccepted = true
                refreshWearableStatus()
            }
        } else if (requestType == RequestType.HERE_APP_CHECK) {
            LoadingDialogUtil.hide()
            responseMessage = "HERE_APP_CHECK :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val res = Gson().fromJson(responce, ResHereAppCheck::class.java)
            // The check ignores case. Any status other than "1" only hides the loading dialog.
            if (res!!.extraData.status.equals("1", true)) {
                handleHereAppCheckPassed()
            }
        } else if (requestType == RequestType.GETKYPURL) {
            responseMessage = "GetSelfHelpUrl :Successful"
            AppUtils.logMessageWithMember(context, responseMessage)
            val jsonObject = JSONObject(responce)
            // getJSONObject throws JSONException if ExtraData is absent. optString returns an
            // empty string when Url is missing, so the page still opens.
            val mainObject = jsonObject.getJSONObject("ExtraData")
            val strURL = mainObject.optString("Url")

            // String?.equals returns false for a null pageTitle, so a null title opens the page
            // with the make-changes label.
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
            // view is null once the fragment's view is destroyed, and the !! then throws.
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
            // Only the pedometer type runs on the local SensorService and step store, so other
            // wearable types skip the service stop and the step wipe.
            if (AppPreferences.getString(
                    "WearableType",
                    ""
                ).equals("PMETER", true)
            ) {
                val i = Intent(baseActivity, SensorService::class.java)
                baseActivity.stopService(i)
                StepsRepository(baseActivity).clearAllSteps()
            }
            // WearableType is read above before it is cleared here, so the pedometer check has to
            // stay ahead of these resets.
            AppPreferences.put("UserId", "")
            AppPreferences.put("WearableType", "")
            AppPreferences.put("isDisclaimer", false)
            AppPreferences.put("FROM", "")
            AppPreferences.put("ISDELINKVISIBLE", false)
            googleFitHelper?.doSignout()
        }
    }


    /**
     * This resets only the views and the Google Fit sign-in. It does not clear the wearable
     * preferences or stop the pedometer service the way the delink response does.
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

        // bmiValue is a Float, so the division is done in floating point, but calories * 100 is
        // computed as an Int first. For example, 450 calories with bmiValue 1800 gives 25.0.
        val progress = calories * 100 / bmiValue
        mView.findViewById<CircularProgressBar>(R.id.mCircleProgressViewCalo)
            .setProgressWithAnimation(progress.toFloat(), 3000);

    }

    private fun updateStepsProgress(steps: Int) {
        // The result is the share of stepsGoal as a percentage. For example, 7500 steps against a
        // goal of 10000 gives 75.0. steps * 100 is multiplied as an Int before the Float division.
        val progress = steps * 100 / stepsGoal
        mView.findViewById<CircularProgressBar>(R.id.mCircleProgressViewSteps)
            .setProgressWithAnimation(progress.toFloat(), 3000);


    }

    fun updateNotificationBadge() {
        // The count is kept as a string, so zero is detected by comparing with "0".
        if (!AppPreferences.getString("notiCount", "0").equals(
                "0",
                true
            )
        ) {
            // toInt throws NumberFormatException if notiCount holds anything other than a whole
            // number. Counts above 9 are shown as "9+", so "10" displays as "9+".
            if (AppPreferences.getString("notiCount", "0")!!.toInt() > 9) {
                baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).text = "9+"
            } else {
                baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).text =
                    AppPreferences.getString("notiCount", "0")
            }
            baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).visibility =
                View.GONE
        } else {
            baseActivity.findViewById<AppCompatTextView>(R.id.textNotifNumber).visibility =
                View.GONE
        }
    }


}
