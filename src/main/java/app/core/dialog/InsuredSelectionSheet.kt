/*
 * Shows a bottom sheet where the user picks a policy and then an insured member under it, saves
 * the pick to preferences and SessionStore, and reports it through a PolicySelectedListener. In
 * the "Policy" flow it lists health and corporate policies from MyPoliciesRepository. Picking a
 * health policy sends a login request by policy number or by health card; picking any other type
 * reports the stored session selection at once. The "User" flow sends that request straight away
 * for the policy already in the session. Responses come back through the ApiListener callbacks,
 * which fill the same RecyclerView with insured members. The fields insured, memberId, holderId
 * and healthCardNo carry a pick across the de-link request, and the save happens only when that
 * request returns.
 */
package app.core.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import com.drataro.activity.R
import com.drataro.activity.activities.ActSendFeedback
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.InsuredListMainResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager
import com.drataro.hei.wearable.pedometer.SensorService

import app.listeners.ItemClickListener
import app.listeners.PolicySelectedListener

import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener
import app.core.util.SessionStore
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.adapters2.InsuredAdapter
import app.adapters2.PolicyBottomSheetAdapter
import app.repository.MyPoliciesRepository
import app.steps.dao.StepsRepository
import app.util.DateUtils

import org.greenrobot.eventbus.EventBus

import java.util.Locale

/**
 * Only the four-argument constructor sets the listener, flow type and flags; the empty one leaves
 * policyListener uninitialised.
 */
class InsuredSelectionSheet() : BottomSheetDialogFragment(), View.OnClickListener, ApiListener {

    private lateinit var policyListener: PolicySelectedListener
    /**
     * initViews checks for "Policy" or "User"; any other value loads nothing and only wires the
     * close, policy and support buttons.
     */
    private var flowType = ""
    /**
     * This value and isMultiUser are read only when deciding whether to show the de-link prompt in
     * showInsuredList.
     */
    private var sourcePosition = 0
    private var isMultiUser = false

    constructor(policyListener: PolicySelectedListener, flowType: String, sourcePosition: Int, isMultiUser: Boolean) : this() {
        this.policyListener = policyListener
        this.flowType = flowType
        this.sourcePosition = sourcePosition
        this.isMultiUser = isMultiUser
    }

    private lateinit var apiClient: ApiClient
    private lateinit var rootView: View
    private lateinit var baseActivity: BaseActivity
    private lateinit var apiCallListener: ApiListener

    /**
     * Set to true only on the policy-login path of the "User" flow, and cleared by every result
     * callback; while it is true, onClick refuses to reopen the policy list.
     */
    private var isLoadingUser = false
    private var selectedPolicyNo = ""
    /**
     * Must be set before requestPolicyLogin runs, because that method and persistSelectedUser read
     * its policyNo rather than their own arguments.
     */
    private lateinit var selectedPolicy: MyPolicies
    private var userName = ""
    private var userId = 0
    private var memberId = 0
    private var holderId = ""
    private var healthCardNo = ""
    /**
     * Set by the insured-list click and read again in handleDelinkWearable after the de-link round
     * trip.
     */
    private lateinit var insured: Policyholderdetail

    /**
     * Item clicks index into this list, so it must hold exactly what the current
     * PolicyBottomSheetAdapter was given.
     */
    private var policyList: ArrayList<MyPolicies> = ArrayList()

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PolicyBottomSheetDialogTheme)
        // The fragment manager recreates a shown sheet through the empty constructor, with no
        // listener to report to, so that sheet closes.
        if (!::policyListener.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.policy_bottomsheet_layout, container, false)
        initViews()
        // Kept as a separate reference so that DateUtils.delinkWearable can report its result back
        // to this fragment's onSuccess.
        apiCallListener = this
        return rootView
    }

    // ── Init ──────────────────────────────────────────────────────────────────

    private fun initViews() {
        rootView.findViewById<View>(R.id.ivClose).setOnClickListener(this)
        rootView.findViewById<View>(R.id.llPolicy).setOnClickListener(this)
        // Every request made through this client reports to this fragment's ApiListener callbacks.
        apiClient = ApiClient(this, activity)
        // The host activity has to be a BaseActivity, or this cast throws when the view is
        // created.
        baseActivity = activity as BaseActivity

        if (flowType == "Policy") {
            showPolicyList()
        } else if (flowType == "User") {
            when {
                // A policy user is checked before a corporate user; if neither applies, the sheet
                // shows no list and sends no request.
                baseActivity.isPolicyUserLoggedIn() -> {
                    selectedPolicy = SessionStore.getSelectedPolicy(requireContext())
                    userId         = AppPreferences.getInt("MHS_USERID", 0)
                    // A missing name falls back to a single space; the !! throws if the preference
                    // call returns null.
                    userName       = AppPreferences.getString("MHS_USERNAME", " ")!!
                    requestPolicyLogin(selectedPolicy.productName, selectedPolicy.policyNo)
                    rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.VISIBLE
                    isLoadingUser = true
                }
                baseActivity.isCorporateUser() -> {
                    selectedPolicy = SessionStore.getSelectedPolicy(requireContext())
                    val healthCardId = AppPreferences.getString("crpHealthCardId", " ")!!
                    requestHealthCardLogin(selectedPolicy.productName, selectedPolicy.policyNo, healthCardId)
                    // isLoadingUser is not set on this path, so the llPolicy tap stays allowed
                    // while the health-card request runs.
                    rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.VISIBLE
                }
            }
        }

        rootView.findViewById<View>(R.id.llSuportButton).setOnClickListener {
            val intent = Intent(baseActivity, ActSendFeedback::class.java)
            intent.putExtra("SUPPORT", true)
            startActivity(intent)
        }
    }

    // ── Policy list ───────────────────────────────────────────────────────────

    private fun showPolicyList() {
        rootView.findViewById<View>(R.id.txtTitlePolicy).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.llPolicy).visibility       = View.GONE
        rootView.findViewById<View>(R.id.txtPolicyNumber).visibility     = View.GONE
        rootView.findViewById<View>(R.id.textInsuredSelection).visibility = View.GONE

        // The check lets layouts without llPolicyList skip switching the two containers.
        if (rootView.findViewById<View>(R.id.llPolicyList) != null) {
            rootView.findViewById<View>(R.id.llPolicyList).visibility   = View.VISIBLE
            rootView.findViewById<View>(R.id.llSuportButton).visibility = View.GONE
        }

        // Emptying the list here drops entries from an earlier view before the first emission
        // arrives.
        policyList.clear()
        rootView.findViewById<RecyclerView>(R.id.rvPolicies).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Observed on the fragment's view lifecycle. The list is cleared again on every change,
        // before the policies are added.
        MyPoliciesRepository(activity).getAll().observe(viewLifecycleOwner) { myPolicies ->
            if (myPolicies == null || myPolicies.isEmpty()) return@observe
            policyList.clear()
            // The type is trimmed of characters up to a space and lowercased, so " Health "
            // matches "health"; all other types are dropped.
            myPolicies.forEach { policy ->
                when (policy.productType.trim { it <= ' ' }.lowercase(Locale.getDefault())) {
                    "health"    -> policyList.add(policy)
                    "corporate" -> policyList.add(policy)
                }
            }
            if (policyList.isNotEmpty()) {
                // Each emission installs a new adapter over the rebuilt list.
                rootView.findViewById<RecyclerView>(R.id.rvPolicies).adapter =
                    PolicyBottomSheetAdapter(policyList, object : ItemClickListener {
                        override fun onItemClicked(i: Int) {
                            val productType = policyList[i].productType
                            // Health policies go on to an insured lookup; corporate ones skip it
                            // and report straight away.
                            if (productType.equals("health", ignoreCase = true)) {
                                rootView.findViewById<View>(R.id.txtTitlePolicy).visibility = View.GONE
                                rootView.findViewById<View>(R.id.txtTitleUser).visibility   = View.VISIBLE
                                rootView.findViewById<AppCompatTextView>(R.id.txtTitleUser).text = policyList[i].productName
                                selectedPolicyNo  = policyList[i].policyNo
                                selectedPolicy    = policyList[i]
                                val product = policyList[i].product.lowercase(Locale.getDefault())
                                // A product of "corporate" in any case takes the health-card
                                // route, and any other value takes the policy-number route.
                                if (!product.equals("CORPORATE", ignoreCase = true)) {
                                    requestPolicyLogin(policyList[i].productName, selectedPolicyNo)
                                } else {
                                    val corporateUserId = policyList[i].corporateUserId
                                    if (!corporateUserId.isNullOrEmpty()) {
                                        // Only the part before the first slash is sent, so
                                        // "AB12/3" sends "AB12"; a value with no slash is sent
                                        // whole.
                                        requestHealthCardLogin(policyList[i].productName, selectedPolicyNo, corporateUserId.split("/")[0])
                                    } else {
                                        baseActivity.showMessage(baseActivity, getString(R.string.something_wrong))
                                    }
                                }
                            } else {
                                // This path reports the id of the policy already stored in
                                // SessionStore and the card of the stored user, not the tapped
                                // policy; both are empty strings if either is missing.
                                AppPreferences.put("MHS_SELECTEDPOLICYTYPE", policyList[i].productType)
                                AppPreferences.put("MHS_POLICY_NO", policyList[i].policyNo)
                                var policyId  = ""
                                var healthNo  = ""
                                val policy    = SessionStore.getSelectedPolicy(context)
                                val selUser   = SessionStore.getSelectedUser(context)
                                if (policy != null && selUser != null) {
                                    policyId = SessionStore.getSelectedPolicy(context)!!.id.toString()
                                    healthNo = SessionStore.getSelectedUser(context)!!.healthCardNo
                                }
                                policyListener.onMemberSelected(policyId, healthNo)
                                dismiss()
                            }
                        }
                        override fun onItemSelected(value: String) {}
                    })
            } else {
                // Policies exist locally, but none is health or corporate, so the previous adapter
                // remains.
                Toast.makeText(baseActivity, "No policy found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── API calls ─────────────────────────────────────────────────────────────

    private fun requestPolicyLogin(policyName: String, policyNo: String) {
        // txtTitleUser gets the policy number as text, but its visibility is left to the caller.
        rootView.findViewById<View>(R.id.txtTitlePolicy).visibility = View.GONE
        rootView.findViewById<AppCompatTextView>(R.id.txtTitleUser).text     = policyNo
        rootView.findViewById<View>(R.id.txtPolicyNumber).visibility = View.VISIBLE
        rootView.findViewById<AppCompatTextView>(R.id.txtPolicyNumber).text   = policyName
        rootView.findViewById<View>(R.id.llPolicy).visibility        = View.VISIBLE

        // Policies whose number starts with one of these prefixes are Apollo policies
        val policyPrefix = selectedPolicy.policyNo.substring(0, 4).trim()
        // The flag is true when the first four characters of the selected policy number, trimmed,
        // are one of the three values; for example, "2806001" gives "2806", which is true.
        AppPreferences.put(
            "isApollo",
            policyPrefix == "2805" || policyPrefix == "2806" || policyPrefix == "2815"
        )

        val request = RequestUtils.loginViaPolicyRequest(baseActivity, policyNo)
        // The response arrives in onSuccess tagged GET_USERS_FOR_SELECTED_POLICY and goes to
        // handleGetUsersForPolicy.
        apiClient.requestWithSyncTime(
            RequestType.GET_USERS_FOR_SELECTED_POLICY,
            "https://mobility.insurer.example/WellNessHEI/api/login/loginViaPolicyNowithoutOTP",
            Gson().toJson(request)
        )
    }

    /**
     * Unlike requestPolicyLogin, this method leaves the isApollo flag unchanged and shows the
     * insured heading before any response.
     */
    private fun requestHealthCardLogin(policyName: String, policyNo: String, cardNo: String) {
        rootView.findViewById<View>(R.id.txtTitlePolicy).visibility = View.GONE
        rootView.findViewById<View>(R.id.txtTitleUser).visibility   = View.VISIBLE
        rootView.findViewById<AppCompatTextView>(R.id.txtTitleUser).text     = policyNo
        rootView.findViewById<View>(R.id.txtPolicyNumber).visibility = View.VISIBLE
        rootView.findViewById<AppCompatTextView>(R.id.txtPolicyNumber).text   = policyName
        rootView.findViewById<View>(R.id.textInsuredSelection).visibility = View.VISIBLE

        // The response arrives in onSuccess tagged GET_USERS_FOR_SELECTED_HEALTHCARD.
        val request = RequestUtils.loginViaHealthCardRequest(baseActivity, cardNo, policyNo)
        apiClient.requestWithSyncTime(
            RequestType.GET_USERS_FOR_SELECTED_HEALTHCARD,
            "https://mobility.insurer.example/WellNessHEI/api/login/GetInsuredListViaHealthCardPolicyNo",
            Gson().toJson(request)
        )
    }

    /**
     * Runs on every policy-login success, including an empty or failed body.
     */
    private fun startBlinkAnimation() {
        val animation: Animation = AnimationUtils.loadAnimation(baseActivity, R.anim.blinking)
        rootView.findViewById<View>(R.id.viewInsured).startAnimation(animation)
    }

    /**
     * Recomputes the isApollo flag and writes the policy, user and ids, then reports holderId and
     * healthCardNo as passed in and closes the sheet. The type is always saved as "health", even
     * after a health-card lookup.
     */
    private fun persistSelectedUser(insured: Policyholderdetail, memberId: Int, holderId: String, healthCardNo: String) {
        // Policies whose number starts with one of these prefixes are Apollo policies
        val policyPrefix = selectedPolicy.policyNo.substring(0, 4).trim()
        AppPreferences.put(
            "isApollo",
            policyPrefix == "2805" || policyPrefix == "2806" || policyPrefix == "2815"
        )
        AppPreferences.put("MHS_POLICY_NO", selectedPolicy.policyNo)
        SessionStore.saveSelectedUser(requireContext(), insured)
        SessionStore.saveSelectedPolicy(requireContext(), selectedPolicy)
        AppPreferences.put("MHS_SELECTEDPOLICYTYPE", "health")
        // userId and userName come from the last successful lookup, or from preferences in the
        // "User" flow.
        AppPreferences.put("MHS_USERID", userId)
        AppPreferences.put("MHS_MEMBERID", memberId)
        AppPreferences.put("MHS_USERNAME", userName)
        // The values reported here are the previously stored user's id and card, or empty strings
        // when no user was stored.
        policyListener.onMemberSelected(holderId, healthCardNo)
        dismiss()
    }

    /**
     * Reuses rvPolicies and replaces the policy adapter with the insured adapter.
     */
    private fun showInsuredList(insuredDetail: List<Policyholderdetail>) {
        try {
            rootView.findViewById<RecyclerView>(R.id.rvPolicies).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rootView.findViewById<RecyclerView>(R.id.rvPolicies).adapter = InsuredAdapter(
                activity!!.baseContext,
                insuredDetail as? ArrayList<Policyholderdetail>,
                object : ItemClickListener {
                    override fun onItemSelected(value: String) {}
                    override fun onItemClicked(i: Int) {
                        // The stored user is read at click time, so it reflects any save made
                        // since the list was shown.
                        val selUser = SessionStore.getSelectedUser(context)
                        insured   = insuredDetail[i]
                        memberId  = insuredDetail[i].id.toInt()
                        holderId  = ""
                        healthCardNo = ""
                        if (selUser != null) {
                            healthCardNo = selUser.healthCardNo
                            holderId     = selUser.id.toString()
                            // The prompt appears only if a card is already stored, the tapped
                            // member's card differs and the flags allow it. For example, stored
                            // "A1", tapped "B2" and sourcePosition 0 prompt; tapping "A1" saves
                            // directly.
                            if (selUser.healthCardNo.isNotEmpty() &&
                                !insuredDetail[i].healthCardNo.equals(selUser.healthCardNo) &&
                                (sourcePosition == 0 || isMultiUser)
                            ) {
                                AlertDialogManager.showYesNoDialog(
                                    baseActivity,
                                    object : OnDialogClickListener {
                                        // This button closes both dialogs and saves nothing.
                                        override fun onPositive(dialogInterface: DialogInterface) {
                                            dialogInterface.dismiss()
                                            dismiss()
                                        }
                                        override fun onNegative(dialogInterface: DialogInterface) {
                                            dialogInterface.dismiss()
                                            // The selection is saved only after the
                                            // MHS_DELINK_WEARABLE result arrives in onSuccess.
                                            DateUtils.delinkWearable(
                                                baseActivity,
                                                holderId,
                                                healthCardNo,
                                                apiCallListener
                                            )
                                        }
                                    },
                                    "De-link",
                                    "Might be your device is connected with other member do you want to delink from that?",
                                    true
                                )
                            } else {
                                persistSelectedUser(insured, memberId, holderId, healthCardNo)
                            }
                        } else {
                            persistSelectedUser(insured, memberId, holderId, healthCardNo)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Any exception while binding the list closes the sheet without a message.
            dismiss()
        }
    }

    // ── ApiListener ───────────────────────────────────────────────────────────

    override fun onRequestStart(requestType: RequestType?) {
        // The loading dialog is shared; every result callback below hides it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading))
    }

    /**
     * onFailure and onError reset the same state, so a later llPolicy tap is allowed again.
     */
    override fun onFailure(requestType: RequestType?, message: String?) {
        LoadingDialogUtil.hide()
        rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.GONE
        isLoadingUser = false
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onError(requestType: RequestType?, errorMessage: String?) {
        LoadingDialogUtil.hide()
        rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.GONE
        isLoadingUser = false
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Cancelling the sheet hides the loaders and clears the loading flag.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        LoadingDialogUtil.hide()
        rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.GONE
        isLoadingUser = false
    }

    // ── Click handler ─────────────────────────────────────────────────────────

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> dismiss()
            R.id.llPolicy -> {
                // This tap is refused only while a policy-login request from the "User" flow is
                // still pending.
                if (!isLoadingUser) {
                    showPolicyList()
                    rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.GONE
                } else {
                    Toast.makeText(
                        baseActivity,
                        "Please wait while we fetch the Insured details.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // ── ApiListener ───────────────────────────────────────────────────────────

    override fun onSuccess(requestType: RequestType, jsonResponse: String?) {
        // The loader state is reset before dispatch, so it is cleared even when a handler returns
        // early.
        LoadingDialogUtil.hide()
        rootView.findViewById<View>(R.id.llLoaderForUser).visibility = View.GONE
        isLoadingUser = false

        // The three request types are parsed here rather than in onFailure, which only hides the
        // loader and toasts the raw text.
        when (requestType) {
            RequestType.GET_USERS_FOR_SELECTED_POLICY -> handleGetUsersForPolicy(jsonResponse)
            RequestType.GET_USERS_FOR_SELECTED_HEALTHCARD -> handleGetUsersForHealthCard(jsonResponse)
            // This is the result of the request sent from the de-link prompt's onNegative.
            RequestType.MHS_DELINK_WEARABLE -> handleDelinkWearable()
            else -> Unit
        }
    }

    /**
     * The blink starts before parsing, and a null or empty body returns with no message.
     */
    private fun handleGetUsersForPolicy(jsonResponse: String?) {
        startBlinkAnimation()
        if (jsonResponse.isNullOrEmpty()) return
        val response: InsuredListMainResponse =
            Gson().fromJson(jsonResponse, InsuredListMainResponse::class.java)
        // Only status code 200 is handled as success; any other code shows the server's message.
        if (response.status.code == 200) {
            if (response.userInfo == null) return
            val policies = response.userInfo.policydetail
            if (!policies.isNullOrEmpty()) {
                // Only the first policy's holders are shown, even when the response has several
                // policies.
                val details = policies[0].policyholderdetail
                if (!details.isNullOrEmpty()) {
                    userName = response.userInfo.userName
                    userId   = response.userInfo.userId
                    rootView.findViewById<View>(R.id.textInsuredSelection).visibility = View.VISIBLE
                    showInsuredList(response.userInfo.policydetail[0].policyholderdetail)
                    rootView.findViewById<View>(R.id.llPolicyList).visibility   = View.VISIBLE
                    rootView.findViewById<View>(R.id.llSuportButton).visibility = View.GONE
                }
            } else {
                // An empty policy list hides the list and shows the support button. Policies with
                // no holders fall through with no message.
                rootView.findViewById<View>(R.id.llPolicyList).visibility   = View.GONE
                rootView.findViewById<View>(R.id.llSuportButton).visibility = View.VISIBLE
                Toast.makeText(baseActivity, "No insured found for this policy.", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(baseActivity, response.status.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This handler matches handleGetUsersForPolicy, except that it starts no blink and does not
     * switch llPolicyList or the support button on success.
     */
    private fun handleGetUsersForHealthCard(jsonResponse: String?) {
        if (jsonResponse.isNullOrEmpty()) return
        val response: InsuredListMainResponse =
            Gson().fromJson(jsonResponse, InsuredListMainResponse::class.java)
        if (response.status.code == 200) {
            if (response.userInfo == null) return
            val policies = response.userInfo.policydetail
            if (!policies.isNullOrEmpty()) {
                val details = policies[0].policyholderdetail
                if (!details.isNullOrEmpty()) {
                    userName = response.userInfo.userName
                    userId   = response.userInfo.userId
                    rootView.findViewById<View>(R.id.textInsuredSelection).visibility = View.VISIBLE
                    showInsuredList(response.userInfo.policydetail[0].policyholderdetail)
                }
            } else {
                Toast.makeText(baseActivity, "No insured found for this policy.", Toast.LENGTH_SHORT).show()
                rootView.findViewById<View>(R.id.llPolicyList).visibility   = View.GONE
                rootView.findViewById<View>(R.id.llSuportButton).visibility = View.VISIBLE
            }
        } else {
            Toast.makeText(baseActivity, response.status.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleDelinkWearable() {
        // For the pedometer wearable type, the sensor service is stopped and stored steps are
        // cleared before the preferences are reset.
        if (AppPreferences.getString("WearableType", "").equals("PMETER", ignoreCase = true)) {
            val intent = Intent(baseActivity, SensorService::class.java)
            baseActivity.stopService(intent)
            StepsRepository(baseActivity).clearAllSteps()
        }
        // These keys are cleared for every wearable type, and then the "DELINK" string is posted
        // to the default EventBus for its subscribers.
        AppPreferences.put("UserId", "")
        AppPreferences.put("WearableType", "")
        AppPreferences.put("isDisclaimer", false)
        AppPreferences.put("FROM", "")
        EventBus.getDefault().post("DELINK")
        // The member saved here is the one tapped before the prompt, held in the fields set by
        // showInsuredList.
        persistSelectedUser(insured, memberId, holderId, healthCardNo)
        dismiss()
    }

    /**
     * Adds the sheet through a transaction that this method commits itself, so it appears once the
     * fragment manager runs the transaction.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }
}
