/*
 * Shows a member's OPD cashless card or, when launched with the "hide" extra, a plain health card.
 * On creation it loads the selected policy and user from SessionStore. It then either fills the
 * card from that local user (OPD not enabled) or posts a details request. ApiClient reports back
 * through the ApiListener callbacks, and onSuccess dispatches on the RequestType. The details
 * response fills the card and sets tncUrl and availableOpdBalance; that balance gates the UID
 * button, whose request reveals the UID section on success. initScreen must run before any click
 * or response, because it assigns the client and the lateinit fields.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.AddPolicyRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.HealthCardRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.HealthCardResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.UuidResponse
import com.drataro.activity.roomdb.entity.MyPolicies

import app.core.activity.BaseActivity
import app.core.ViewIds
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.util.DateUtils

import java.text.ParseException

class ActOPDCashless : BaseActivity(), ApiListener, View.OnClickListener {

    /**
     * Created in initScreen with this activity as both context and listener, so every response
     * returns to onRequestStart, onSuccess, onFailure or onError below.
     */
    lateinit var restClientManager: ApiClient
    private var mhsUserId: Int = 0
    private var mhsUserName: String = ""
    /**
     * Filled only by a successful details response; while it is null or empty, tapping the terms
     * link does nothing.
     */
    private var tncUrl: String? = ""
    private var policyNo: String = ""
    private var healthCardNo: String = ""

    /**
     * Whole-rupee part of opdAmount from the details response, for example "1500.75" becomes 1500.
     * It stays 0 until then, and 0 blocks UID generation.
     */
    private var availableOpdBalance: Int = 0

    // Set when the screen is opened as the plain health card view
    private var hideMode = false

    /**
     * Both lateinit fields are assigned in initScreen from SessionStore; reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedPolicies: MyPolicies
    lateinit var selectedUser: Policyholderdetail

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_opd_cashless)
        initScreen()
    }

    private fun initScreen() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        // A missing extra reads as false, which gives the OPD cashless layout and event name.
        hideMode = intent.getBooleanExtra("hide", false)
        if (!hideMode) {
            setupToolbar(
                toolbar,
                resources.getString(R.string.opd_cashless)
            )
            AppUtils.logEventWithMember(
                this,
                "kModule:" + "OPDCASHLESS" + ",kEvent:SCREENLAUNCH,kEmailId:" + AppPreferences.getString(
                    "NEW_EMAIL_ID",
                    ""
                )
            )
        } else {
            setupToolbar(
                toolbar,
                "Health Card"
            )
            // The limit row is hidden only in health card mode; the OPD mode keeps it.
            findViewById<LinearLayoutCompat>(ViewIds.llLimit).visibility = View.GONE
            AppUtils.logEventWithMember(
                this,
                "kModule:" + "HEALTHCARD" + ",kEvent:SCREENLAUNCH,kEmailId:" + AppPreferences.getString(
                    "NEW_EMAIL_ID",
                    ""
                )
            )
        }
        restClientManager = ApiClient(this, this)

        selectedPolicies = SessionStore.getSelectedPolicy(this)
        selectedUser = SessionStore.getSelectedUser(this)

        // The !! throws a NullPointerException if the stored user name comes back null.
        mhsUserId = AppPreferences.getInt("MHS_USERID", 0)
        mhsUserName = AppPreferences.getString("MHS_USERNAME", "")!!

        healthCardNo = selectedUser.healthCardNo
        policyNo = selectedPolicies.policyNo

        // Claim history, UID and bottom sections start hidden in every case; requestOpdDetails
        // shows claim history and the bottom section again in OPD mode.
        findViewById<LinearLayoutCompat>(ViewIds.llViewClaimHistory).visibility = View.GONE
        findViewById<LinearLayoutCompat>(ViewIds.llUid).visibility = View.GONE
        findViewById<LinearLayoutCompat>(ViewIds.llBottam).visibility = View.GONE

        // With OPD disabled, no request is sent and the card shows the stored user with zero
        // balances. availableOpdBalance stays 0, so the UID button only shows the insufficient
        // balance message.
        if (!selectedUser.isOPDEnable) {
            findViewById<LinearLayoutCompat>(ViewIds.llViewClaimHistory).visibility = View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.llUid).visibility = View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.llBottam).visibility = View.GONE

            if (!TextUtils.isEmpty(selectedUser.firstName)) {
                findViewById<AppCompatTextView>(ViewIds.tvName).text = selectedUser.firstName
            } else {
                findViewById<AppCompatTextView>(ViewIds.tvName).text = ""
            }

            if (!TextUtils.isEmpty(selectedUser.gender)) {
                findViewById<AppCompatTextView>(ViewIds.tvGender).text = selectedUser.gender
            } else {
                findViewById<AppCompatTextView>(ViewIds.tvGender).text = ""
            }

            if (!TextUtils.isEmpty(selectedUser.dob)) {
                val dob = selectedUser.dob
                if (!TextUtils.isEmpty(dob)) {
                    findViewById<AppCompatTextView>(ViewIds.tvDob).text = String.format(
                        "DOB: %s",
                        dob
                    )
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvDob).text = ""
                }
            }

            if (!TextUtils.isEmpty(selectedUser.healthCardNo)) {
                findViewById<AppCompatTextView>(ViewIds.tvHealthCardNo).text =
                    selectedUser.healthCardNo
            } else {
                findViewById<AppCompatTextView>(ViewIds.tvHealthCardNo).text = ""
            }

            // Fixed zero amounts, since no details response will arrive to replace them.
            findViewById<AppCompatTextView>(ViewIds.tvOpdRemainBalance).text = "\u20B9 0"
            findViewById<AppCompatTextView>(ViewIds.tvOpdBalance).text = String.format(
                "\u20B9 %s",
                "0"
            )

        } else {
            // With OPD enabled, the card text is filled later by onSuccess once the details
            // request returns.
            policyNo = selectedPolicies.policyNo
            healthCardNo = selectedUser.healthCardNo
            requestOpdDetails()
        }

        // Listeners are attached in both branches, so the terms link and UID button remain
        // tappable even when nothing has loaded.
        findViewById<MaterialButton>(ViewIds.btnUid).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(ViewIds.llViewClaimHistory).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.tvTermsCon).setOnClickListener(this)
    }

    override fun onRequestStart(requestType: RequestType) {
        // INSERT_LOG requests run without the loading dialog; every other type shows it until
        // onSuccess, onFailure or onError hides it.
        if (requestType != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(
                this@ActOPDCashless,
                false,
                getString(R.string.ld_Loading)
            )
    }

    override fun onFailure(
        requestType: RequestType,
        msg: String
    ) {
        // Failure and error are handled the same way for every request type: hide the dialog, show
        // the message.
        LoadingDialogUtil.hide()
        showMessage(this@ActOPDCashless, msg)
    }

    override fun onError(
        requestType: RequestType,
        msg: String
    ) {
        LoadingDialogUtil.hide()
        showMessage(this@ActOPDCashless, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the slide direction used when screens are opened from here.
        overridePendingTransition(
            R.anim.enter_left,
            R.anim.exit_right
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnUid -> {
                checkBalanceThenRequestUid()
            }

            R.id.llViewClaimHistory -> {
                val intent =
                    Intent(this@ActOPDCashless, ActOPDReimbursementClaimHistory::class.java)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.enter_right,
                    R.anim.exit_left
                )
            }

            R.id.tvTermsCon -> {

                // The URL comes from the last successful details response and passes through
                // rewriteBaseUrl before it is handed to the web screen.
                if (!tncUrl.isNullOrEmpty()) {
                    val intent = Intent(this@ActOPDCashless, ActRenewalUrl::class.java)
                    intent.putExtra("url", AppUtils.rewriteBaseUrl(tncUrl))
                    intent.putExtra("key", "OPD Cashless")
                    startActivity(intent)
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
            }
        }
    }

    private fun checkBalanceThenRequestUid() {
        // Only a balance of exactly zero is rejected here; any other value sends the request.
        if (availableOpdBalance == 0) {
            showMessage(this@ActOPDCashless, "Insufficient balance to use OPD cashless benefit.")
        } else {
            requestUuid()
        }
    }

    private fun requestUuid() {
        // Uses the policy number and health card number captured in initScreen, not the values
        // from the details response.
        val request: AddPolicyRequest =
            RequestUtils.getAddPolicyRequest(
                this@ActOPDCashless,
                policyNo,
                healthCardNo
            )
        // The result comes back through onSuccess under MHS_OPD_GENERATEUUID.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_OPD_GENERATEUUID,
            "https://mobility.insurer.example/WellNessHEI/api/opd/generateUUID",
            Gson().toJson(
                request
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow finishes with the same animation as back; the super result is still
        // returned for every item.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(
                R.anim.enter_left,
                R.anim.exit_right
            )
        }
        return super.onOptionsItemSelected(item)
    }

    private fun requestOpdDetails() {

        // In health card mode these sections stay hidden, though the details request is still
        // sent.
        if (!hideMode) {
            findViewById<LinearLayoutCompat>(ViewIds.llViewClaimHistory).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(ViewIds.llUid).visibility = View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.llBottam).visibility = View.VISIBLE
        }

        // The !! throws if the selected user has no id; otherwise the id is converted with toInt
        // for the request.
        val request: HealthCardRequest =
            RequestUtils.getOpdDetails(
                this,
                selectedUser.id!!.toInt(),
                selectedPolicies.policyNo,
                mhsUserName
            )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_OPD_GETOPDDETAILS,
            "https://mobility.insurer.example/WellNessHEI/api/opd/getOPDDetails",
            Gson().toJson(
                request
            )
        )
    }

    override fun onSuccess(
        requestType: RequestType,
        jsonResponse: String
    ) {
        LoadingDialogUtil.hide()
        // Both API results come through this callback, which parses the body by request type and
        // applies it only when the status code is in the 2xx range.
        if (requestType == RequestType.MHS_OPD_GETOPDDETAILS) {
            // Gson yields null for an empty body, which the null check below treats like a non-2xx
            // status.
            val healthCardResponse: HealthCardResponse? =
                Gson().fromJson(
                    jsonResponse,
                    HealthCardResponse::class.java
                )

            // A code such as 200 or 204 applies the data; 300 or 404 leaves the card unchanged and
            // shows no message, because the dialog is already hidden.
            if (healthCardResponse != null && healthCardResponse.status.code >= 200 && healthCardResponse.status.code < 300) {
                tncUrl = healthCardResponse.tncUrl

                if (!TextUtils.isEmpty(healthCardResponse.details.name)) {
                    findViewById<AppCompatTextView>(ViewIds.tvName).text =
                        healthCardResponse.details.name
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvName).text = ""
                }

                if (!TextUtils.isEmpty(healthCardResponse.details.gender)) {
                    findViewById<AppCompatTextView>(ViewIds.tvGender).text =
                        healthCardResponse.details.gender
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvGender).text = ""
                }

                // dob stays null if conversion throws ParseException, so the DOB line is blanked
                // rather than showing the raw value.
                var dob: String? = null
                try {
                    dob = DateUtils.convertDateFormat(
                        "yyyy-MM-dd",
                        "dd-MMM-yyyy",
                        healthCardResponse.details.dob
                    )
                } catch (e: ParseException) {
                    AppLogger.error("E:", e.toString())
                }

                if (!TextUtils.isEmpty(dob)) {
                    findViewById<AppCompatTextView>(ViewIds.tvDob).text = String.format(
                        "DOB: %s",
                        dob
                    )
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvDob).text = ""
                }

                if (!TextUtils.isEmpty(healthCardResponse.details.healthCardNo)) {
                    findViewById<AppCompatTextView>(ViewIds.tvHealthCardNo).text =
                        healthCardResponse.details.healthCardNo
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvHealthCardNo).text = ""
                }

                // When the limit is empty, the previous text is left in place.
                if (!TextUtils.isEmpty(healthCardResponse.details.total_OPD_limit))
                    findViewById<AppCompatTextView>(ViewIds.tvOpdRemainBalance).text =
                        "\u20B9 " + healthCardResponse.details.total_OPD_limit

                if (!TextUtils.isEmpty(healthCardResponse.details.opdAmount)) {
                    availableOpdBalance = healthCardResponse.details.opdAmount.toDouble().toInt()
                    // tvOpdBalance uses formatRupees, while tvBalance gets the raw string after
                    // the rupee sign.
                    findViewById<AppCompatTextView>(ViewIds.tvOpdBalance).text = AppUtils.formatRupees(healthCardResponse.details.opdAmount)
                    findViewById<AppCompatTextView>(ViewIds.tvBalance).text = String.format(
                        "\u20B9 %s",
                        healthCardResponse.details.opdAmount
                    )
                } else {
                    // An empty amount sets only the labels; availableOpdBalance keeps its earlier
                    // value.
                    findViewById<AppCompatTextView>(ViewIds.tvOpdBalance).text =
                        String.format("\u20B9 %s", "0")
                    findViewById<AppCompatTextView>(ViewIds.tvBalance).text =
                        String.format("\u20B9 %s", "0")
                }
            }

        } else if (requestType == RequestType.MHS_OPD_GENERATEUUID) {
            val uuidResponse: UuidResponse? =
                Gson().fromJson(
                    jsonResponse,
                    UuidResponse::class.java
                )

            // Same 2xx rule as the details response; outside that range the UID section stays as
            // it was.
            if (uuidResponse != null && uuidResponse.status.code >= 200 && uuidResponse.status.code < 300) {
                findViewById<LinearLayoutCompat>(ViewIds.llUid).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(ViewIds.tvUuid).text = uuidResponse.uuid
                findViewById<AppCompatTextView>(ViewIds.tvMessage).text = uuidResponse.message
                // After a first success the button reads as regenerate; pressing it again runs the
                // same balance check and request.
                findViewById<MaterialButton>(ViewIds.btnUid).text =
                    resources.getText(R.string.re_generate_uid)
            }
            // Logged for every generate response that reaches onSuccess, whether or not its status
            // was 2xx.
            AppUtils.logEventWithMember(
                this,
                "kModule:" + "OPD" + ",kEvent:UUIDGENERATE,kEmailId:" + AppPreferences.getString(
                    "NEW_EMAIL_ID",
                    ""
                )
            )
        }
    }
}
