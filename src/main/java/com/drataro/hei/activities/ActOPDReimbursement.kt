/*
 * Loads the OPD reimbursement categories for the member and policy chosen earlier in the session,
 * and shows them with the remaining OPD balance. Setup reads the session selections and stored
 * preferences, builds one category request and sends it. The outcome arrives through the
 * ApiListener callbacks, and each of them hides the loading dialog that onRequestStart opened.
 * Only a status 200 response with a non-empty category list fills the list, sets the balance and
 * shows the claim-history card; every other outcome switches to the no-data panel. Tapping the
 * claim-history card opens the claim-history screen.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.adapters2.OpdCategoryAdapter
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDCatDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDCatResponse
import com.drataro.activity.roomdb.entity.MyPolicies

class ActOPDReimbursement : BaseActivity(), ApiListener, View.OnClickListener {

    lateinit var restClientManager: ApiClient
    private var mhsUserId: Int = 0
    private var userName: String = ""
    /**
     * Set from the session only when the store returns a value, but setupScreen reads it while
     * building the category request, so a selection must already exist before this screen opens.
     */
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy: MyPolicies
    private var opdCatAdapter: OpdCategoryAdapter?= null
    private var opdCategories = ArrayList<OPDCatDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opd_reimbursement)
        setupScreen()
    }

    private fun setupScreen() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, this.resources.getString(R.string.screenOpdReimbursement))
        restClientManager = ApiClient(this, this)

        // The store is queried twice, once for the check and once for the assignment.
        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)
        }
        if (SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)
        }
        mhsUserId = AppPreferences.getInt("MHS_USERID", 0)
        // The username becomes part of the category request below.
        userName = AppPreferences.getString("MHS_USERNAME", "")!!

        // Taps on the card go to onClick, which matches them by view id.
        findViewById<CardView>(ViewIds.cardClaimHistory).setOnClickListener(this)

        findViewById<RecyclerView>(ViewIds.rvOpdCat).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvOpdCat).setHasFixedSize(true)

        // The request is built from the stored username, the selected policy number and the
        // member's health card number.
        val opdCat = RequestUtils.getOPDCatRequest(this, userName, selectedPolicy.policyNo, selectedUser.healthCardNo)
        val jsonRequest = Gson().toJson(opdCat)
        // The category list is handled in onSuccess under MHS_OPD_CATEGORIES; onFailure only
        // shows its payload as a message.
        restClientManager.requestWithSyncTime(RequestType.MHS_OPD_CATEGORIES, "https://services.wellness.example/api/OPD/getOPDCategories", jsonRequest)

        // Records a screen-visit event that carries the stored email preference.
        AppUtils.logEventWithMember(this, "kModule:OPD,kEvent:Reimbursement,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID", "")}")

    }

    /**
     * Every request type except INSERT_LOG opens a loading dialog, and onSuccess, onFailure and
     * onError close it.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * A failure response is shown to the user as raw text, and the visibility of the list and
     * no-data views is left as it was.
     */
    override fun onFailure(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        showMessage(this, jsonResponse)

    }

    override fun onError(requestType: RequestType, errorError: String) {
        LoadingDialogUtil.hide()
        showMessage(this, errorError)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.cardClaimHistory -> {
                val intent = Intent(this, ActOPDReimbursementClaimHistory::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }

    /**
     * After the home button closes the screen with the reverse animation, control still falls
     * through to the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Outcomes for the category request: a parsed object with code 200 and details shows the list,
     * and a null parse, any other code or empty details show the no-data panel.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()

        when(requestType) {

            RequestType.MHS_OPD_CATEGORIES -> {
                val opdCatResponse = Gson().fromJson(jsonResponse, OPDCatResponse::class.java)
                if (opdCatResponse != null) {
                    if (opdCatResponse.status.code == 200) {
                        if (opdCatResponse.details != null && opdCatResponse.details.isNotEmpty()) {
                            // The parsed details are cast to ArrayList, so the adapter gets the
                            // same list object that Gson produced.
                            opdCategories = opdCatResponse.details!! as ArrayList<OPDCatDetail>
                            opdCatAdapter = OpdCategoryAdapter(opdCategories, this)
                            findViewById<RecyclerView>(ViewIds.rvOpdCat).adapter = opdCatAdapter
                            // The balance field is converted to Double, formatted with the
                            // grouping pattern and prefixed with the rupee sign.
                            findViewById<TextView>(ViewIds.tvOpdBalance).text = String.format("OPD Balance: ₹ %s", AppUtils.formatDecimal("##,##,###.##", opdCatResponse.totalBalace.toDouble()))
                            findViewById<CardView>(ViewIds.cardClaimHistory).visibility = View.VISIBLE
                            findViewById<RecyclerView>(ViewIds.rvOpdCat).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.GONE
                        } else {
                            // No-data state: the message panel is shown and both the claim-history
                            // card and the list are hidden.
                            findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
                            findViewById<CardView>(ViewIds.cardClaimHistory).visibility = View.GONE
                            findViewById<RecyclerView>(ViewIds.rvOpdCat).visibility = View.GONE
                        }
                    } else {
                        findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
                        findViewById<CardView>(ViewIds.cardClaimHistory).visibility = View.GONE
                        findViewById<RecyclerView>(ViewIds.rvOpdCat).visibility = View.GONE

                    }
                } else {
                    findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
                    findViewById<CardView>(ViewIds.cardClaimHistory).visibility = View.GONE
                    findViewById<RecyclerView>(ViewIds.rvOpdCat).visibility = View.GONE

                }
            }
            else -> {}
        }
    }
}
