/*
 * Fetches a policyholder's OPD claim history from a server once when the screen opens, then shows
 * it either as grouped categories with a total balance or as a flat claim list. onCreate calls
 * initView, which reads the selected user and policy from SessionStore and the stored user name
 * and id, then sends one request through ApiClient. ApiClient reports back through the ApiListener
 * callbacks, and onSuccess parses the reply into the categoryDetails, claimDetails and
 * totalBalance fields and draws the category view. A radio group then switches between
 * populateCategories and showClaimHistory, which both read those same fields, so neither has data
 * until the reply has arrived.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.OPDClaimHistoryRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDClaimHistoryResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDSubCategories
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OpdCategoryDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OpdClaimDetail
import com.drataro.activity.roomdb.entity.MyPolicies

import com.google.gson.Gson
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.adapters2.OpdExpandableAdapter
import app.adapters2.OpdClaimHistoryAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own ApiListener, so the lifecycle events of requests sent through restClientManager
 * arrive in onRequestStart, onSuccess, onFailure and onError below.
 */
class ActOPDReimbursementClaimHistory : BaseActivity(), ApiListener, View.OnClickListener{
    /**
     * Balance text from the last successful reply; it stays null until then, and
     * populateCategories skips the total label while it is null or empty.
     */
    private var totalBalance: String? = null
    private var claimAdapter: OpdClaimHistoryAdapter? = null
    private var userId: Int = 0
    lateinit var restClientManager: ApiClient
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicies: MyPolicies
    /**
     * Both lists start empty, so the view switchers show the no-data text if used before a reply
     * with data arrives; onSuccess replaces each list as a whole rather than appending to it.
     */
    private var categoryDetails: ArrayList<OpdCategoryDetail> = ArrayList<OpdCategoryDetail>()
    private var claimDetails: ArrayList<OpdClaimDetail> = ArrayList<OpdClaimDetail>()
    private var userName = ""
    /**
     * The layout must be set before initView runs, because initView looks up views by id.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opd_claimhistory)

        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Only the toolbar home item closes the screen here, but every item is still passed on to
        // the superclass.
        if (id == android.R.id.home) {
            this.finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    fun initView() {
        val mToolBar :Toolbar = findViewById(R.id.toolbarMain)

        setupToolbar(mToolBar,resources.getString(R.string.screenOpdHistory))
        // restClientManager is created here, before fetchClaimHistory uses it further down this
        // method.
        restClientManager = ApiClient(this, this)

        // selectedUser and selectedPolicies are lateinit, so fetchClaimHistory relies on these
        // branches having assigned them.
        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)
        }

        if (SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicies = SessionStore.getSelectedPolicy(this)
        }

        userId = AppPreferences.getInt("MHS_USERID", 0)

        userName = AppPreferences.getString("MHS_USERNAME","")!!

        val rvClaims: RecyclerView = findViewById(ViewIds.lvClaimDetails)
        // use a linear layout manager
        val mLayoutManager = LinearLayoutManager(this)
        rvClaims.layoutManager = mLayoutManager

        // The request is sent before the radio listener is attached, and its reply arrives later
        // through onSuccess.
        fetchClaimHistory()

        val rgrpAddress: RadioGroup = findViewById(ViewIds.rdGrpAddress)

        // rdBreakfast shows the grouped categories and rdLunch the flat claim list; any other
        // checked id does nothing.
        rgrpAddress.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rdBreakfast -> {
                    populateCategories()
                }
                R.id.rdLunch -> {
                    showClaimHistory()
                }
            }
        }

    }

    /**
     * Builds the request from the stored user name, the selected policy's number and the selected
     * user's health card number, serialises it with Gson and posts it as MHS_OPD_CLAIMHISTORY, the
     * type that onSuccess matches on.
     */
    private fun fetchClaimHistory() {
        val request: OPDClaimHistoryRequest =
            RequestUtils.opdClaimHistoryRequest(
                this,
                userName,
                selectedPolicies.policyNo,
                selectedUser.healthCardNo
            )
        val jsonString: String = Gson().toJson(request)

        restClientManager.requestWithSyncTime(
            RequestType.MHS_OPD_CLAIMHISTORY,
            "https://mobility.insurer.example/WellNess/api/opd/getOPDClaimHistory",
            jsonString
        )
    }

    /**
     * When claimDetails has items, shows the history panel with a fresh adapter; otherwise hides
     * both panels and shows the no-data text. The balance panel is hidden in both cases.
     */
    private fun showClaimHistory() {
        if (AppUtils.hasItems(claimDetails)) {
            findViewById<LinearLayout>(ViewIds.llOPDBal).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llOPDHistory).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.GONE
            // A new adapter is built each time this view is chosen, so it always wraps the current
            // claimDetails list.
            claimAdapter = OpdClaimHistoryAdapter(claimDetails, this)


            findViewById<RecyclerView>(ViewIds.lvClaimDetails).adapter = claimAdapter
        } else {
            findViewById<LinearLayout>(ViewIds.llOPDBal).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llOPDHistory).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.VISIBLE
        }
    }

    private fun populateCategories() {
        if (AppUtils.hasItems(categoryDetails)) {
            findViewById<LinearLayout>(ViewIds.llOPDBal).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llOPDHistory).visibility = View.GONE
            if (!TextUtils.isEmpty(totalBalance)) {
                val inType = "##,##,###.##"
                findViewById<TextView>(ViewIds.tvTotalAmount).text = "\u20B9 " + AppUtils.formatDecimal(inType, totalBalance!!.toDouble())
            }

            // categories maps each name to its merged sub-categories, while categoryList and
            // totalAmountsList hold names and amounts at matching indexes in first-seen order, and
            // the adapter takes them as parallel lists.
            val categories = HashMap<String, List<OPDSubCategories>>()
            val categoryList: ArrayList<String> = ArrayList()
            val totalAmountsList: ArrayList<String> = ArrayList()



            // Sub-categories of entries sharing a name are merged into one group
            for (detail in categoryDetails) {
                // Example: entries A(amount 100, subs x), B(50, y) and A(70, z) give names [A, B],
                // amounts [100, 50] and A mapped to [x, z]; the second A's amount of 70 is
                // dropped, because only a name's first entry records an amount.
                if (categories.containsKey(detail.name)) {
                    // The cast holds because every list put into the map is created as an
                    // ArrayList in the else branch.
                    val lista = categories[detail.name] as ArrayList<OPDSubCategories>?
                    lista!!.addAll(detail.subCategories)
                } else {
                    val lista = ArrayList<OPDSubCategories>()
                    lista.addAll(detail.subCategories)
                    categoryList.add(detail.name)
                    totalAmountsList.add(detail.amount)
                    categories[detail.name] = lista
                }
            }
            val adapter = OpdExpandableAdapter(this, categoryList, totalAmountsList, categories)
            findViewById<ExpandableListView>(ViewIds.lvCategoryDetails).setAdapter(adapter)

            // Every group is expanded after the adapter is set, so all sub-categories show without
            // a tap.
            for (i in 0 until adapter.groupCount) {
                findViewById<ExpandableListView>(ViewIds.lvCategoryDetails).expandGroup(i)
            }
        } else {
            findViewById<LinearLayout>(ViewIds.llOPDBal).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.llOPDHistory).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.VISIBLE
        }
    }

    override fun onRequestStart(apiRequest: RequestType) {
        // INSERT_LOG requests run without the loading dialog, and every other request type shows
        // it with the loading text.
        if (apiRequest != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(
                this,
                false,
                getString(R.string.ld_Loading)
            )
    }

    /**
     * Failure and error both close the dialog and show the returned text, leaving the fields and
     * views unchanged.
     */
    override fun onFailure(requestType: RequestType, responseString: String) {
        LoadingDialogUtil.hide()
        showMessage(this, responseString)
    }

    override fun onError(requestType: RequestType, errorString: String) {
        LoadingDialogUtil.hide()
        showMessage(this, errorString)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The loading dialog is closed first; only MHS_OPD_CLAIMHISTORY is handled here, and any other
     * type is ignored.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        when (requestType) {
            RequestType.MHS_OPD_CLAIMHISTORY -> {
                val response = Gson().fromJson(jsonResponse, OPDClaimHistoryResponse::class.java)
                // A reply counts as a success only if it parses and its status code is 200;
                // otherwise the main layout is hidden and the no-data text is shown.
                if (response != null && response.status.code == 200) {
                    findViewById<LinearLayout>(ViewIds.llMain).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.GONE

                    // An empty or missing list in the reply leaves the field's earlier value in
                    // place instead of clearing it.
                    if (!response.categoryDetails.isNullOrEmpty()) {
                        categoryDetails = response.categoryDetails!! as ArrayList<OpdCategoryDetail>
                    }
                    if (!response.claimDetails.isNullOrEmpty()) {
                        claimDetails = response.claimDetails!! as ArrayList<OpdClaimDetail>
                    }
                    totalBalance = response.totalBalace

                    // Each successful reply draws the category view, whichever radio button is
                    // checked at that moment.
                    populateCategories()
                } else {
                    findViewById<LinearLayout>(ViewIds.llMain).visibility = View.GONE
                    findViewById<TextView>(ViewIds.tvNoDataClaim).visibility = View.VISIBLE
                }
                // The analytics event is logged whether or not the reply succeeded, with the
                // stored email id appended, or an empty string when none is stored.
                val logEvent =
                    "kModule:OPD,kEvent:CLAIM HISTORY,kEmailId:" + AppPreferences.getString(
                        "NEW_EMAIL_ID",
                        ""
                    )
                AppUtils.logEventWithMember(this, logEvent)
            }
            else -> {
            }
        }
    }

    /**
     * No view id is matched, so a click delivered here does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
        }
    }
}
