/*
 * Fetches the LOCATORS categories and lists them; tapping one opens ActLocateUs for that category.
 * initViews sets the toolbar, creates the ApiClient with this activity as listener, gives the
 * RecyclerView a vertical layout manager and starts the request. onSuccess parses the reply into
 * LocateUsCategory. A null or empty extraData shows the no_data_found message; otherwise the list
 * replaces categories and the adapter is built. The loading dialog is shown on request start,
 * apart from INSERT_LOG, and hidden in each outcome callback.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.LoadingDialogUtil
import app.listeners.ItemClickListener
import app.adapters2.LocateUsAdapter
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.response.LocateUsCategory
import org.json.JSONObject

class ActLocators : BaseActivity(), View.OnClickListener, ApiListener {
    /**
     * Kept as a field, so each call to fetchCategories puts CategoryName into the same object,
     * overwriting the earlier value.
     */
    var requestBody = JSONObject()           // API GetCategoryMaster payload
    lateinit var restClientManager: ApiClient
    var categories = ArrayList<LocateUsCategory.ExtraData>()

    // method for setting up toolbar, API client and list
    private fun initViews() {
        setupToolbar(
            findViewById(R.id.toolbarMain),
            "Locators"
        )

        restClientManager = ApiClient(this, this)
        // The layout manager is set here, before any data arrives, so setupCategoryAdapter only
        // has to attach the adapter.
        findViewById<RecyclerView>(ViewIds.rvLocateUs).layoutManager =LinearLayoutManager(this,RecyclerView.VERTICAL, false)

        // fetch categories api call
        fetchCategories()
    }


    // fetch API to get Categories
    private fun fetchCategories() {
        requestBody.put("CategoryName", "LOCATORS")
        restClientManager.requestAuthenticated(
            RequestType.GET_LOCATE_US_CATEGORIES,
            "https://services.example/iponativeAPI/ServiceAPI/GetCategoryMaster",
            requestBody.toString()
        )
    }

    private fun setupCategoryAdapter() {

        val adapter = LocateUsAdapter(
            this,
            categories,
            object : ItemClickListener {
                override fun onItemClicked(position: Int) {

                    // The category name goes into the "CATEGORY" extra, which ActLocateUs reads
                    // with !! and puts into its toolbar title. position indexes the same
                    // categories list the adapter was built with.
                    startActivity(
                        Intent(
                            this@ActLocators,
                            ActLocateUs::class.java
                        ).putExtra("CATEGORY", categories[position].categoryName)
                    )
                }

                override fun onItemSelected(str: String) {
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.rvLocateUs).adapter = adapter
    }


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_locateus)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestStart(requestType: RequestType) {
        when (requestType) {
            RequestType.INSERT_LOG -> {

            }

            else -> {
                // The loading dialog stays up until onSuccess, onFailure or onError hides it.
                LoadingDialogUtil.show(
                    this,
                    false,
                    getString(R.string.ld_Loading)
                )
            }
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

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {

        LoadingDialogUtil.hide()
        when (requestType) {

            // Category data for GET_LOCATE_US_CATEGORIES is read from the body passed to
            // onSuccess.
            RequestType.GET_LOCATE_US_CATEGORIES -> {
                val locateUsCategories =
                    Gson().fromJson(jsonResponse, LocateUsCategory::class.java)

                if (locateUsCategories.extraData == null || locateUsCategories.extraData.isEmpty()) {
                    val message: String = getString(R.string.no_data_found)
                    this@ActLocators.showMessage(
                        this,
                        message
                    )
                } else {
                    // The adapter is created only after categories holds the parsed list, so the
                    // click handler's categories[position] matches the rows shown.
                    categories = locateUsCategories.extraData as ArrayList<LocateUsCategory.ExtraData>
                    setupCategoryAdapter()
                }
            }

            else -> {
            }

        }
    }
}
