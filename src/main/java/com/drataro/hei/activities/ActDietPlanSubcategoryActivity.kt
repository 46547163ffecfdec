/*
 * Lists the diet plan subcategories of one category. initViews reads catId from the launching
 * intent, hides the customize button and disclaimer, sets up the list and sends the subcategory
 * request through ApiClient. The reply arrives in onSuccess, which parses it and, when the list is
 * non-empty, binds a DietPlanSubCategoryAdapter that also receives catId. The loading dialog
 * opened in onRequestStart is hidden again by whichever outcome callback runs.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.adapters2.DietPlanSubCategoryAdapter
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoriesRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoriesDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoriesResponse

class ActDietPlanSubcategoryActivity : BaseActivity(), ApiListener {
    /**
     * Defaults to 0 when the intent has no catId extra; it is used both in the request and by the
     * adapter.
     */
    private var catId: Int = 0
    private var subCategoryAdapter: DietPlanSubCategoryAdapter? = null
    lateinit var restClientManager: ApiClient
    var subCategories = ArrayList<DietPlanSubCategoriesDetails>()
    private fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, "Choose your plan")
        // Created before the request below, with this activity as the listener that receives the
        // reply.
        restClientManager = ApiClient(this, this)
        findViewById<AppCompatButton>(ViewIds.btnCustomized).visibility = View.GONE
            AppUtils.setUnderline(
            this,
            findViewById<View>(ViewIds.tvDisclaimer) as AppCompatTextView,
            false
        )


        findViewById<AppCompatTextView>(ViewIds.tvDisclaimer).setOnClickListener(this)
        catId = intent.getIntExtra("catId", 0)
        findViewById<AppCompatTextView>(ViewIds.tvDisclaimer).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.rvDietplan).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvDietplan).setHasFixedSize(true)

        val request: DietPlanSubCategoriesRequest =
            RequestUtils.dietPlanSubCategories(this, "" + catId)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_DIETPLAN_CATCONTENT,
            "https://mobility.insurer.example/WellNessHEI/api/factory/dietPlanSubCategories",
            Gson().toJson(request)
        )
    }

    override fun onRequestStart(requestType: RequestType) {
        // Every request except INSERT_LOG shows the loading dialog; success, failure and error all
        // hide it.
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }


    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()

        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(view: View) {
        view.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dietplan)


        initViews()

    }


    /**
     * The toolbar home button finishes with the same reverse transition as the back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * The subcategory list is parsed in this callback, not in onFailure.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        // Replies to any other request type only hide the loading dialog.
        if (requestType == RequestType.MHS_DIETPLAN_CATCONTENT) {

            val response =
                Gson().fromJson(
                    jsonResponse,
                    DietPlanSubCategoriesResponse::class.java
                )

            // details must be non-null, since !! throws otherwise; an empty list leaves the list
            // without an adapter and shows no message.
            if (!response.details!!.isEmpty()) {
                subCategories =
                    response.details as ArrayList<DietPlanSubCategoriesDetails>

                // The adapter is handed the parsed list, this activity and the catId read in
                // initViews.
                subCategoryAdapter =
                    DietPlanSubCategoryAdapter(subCategories, this, catId)
                findViewById<RecyclerView>(ViewIds.rvDietplan).adapter = subCategoryAdapter
            }
        }

    }
}
