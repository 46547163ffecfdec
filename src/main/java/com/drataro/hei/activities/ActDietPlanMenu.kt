/*
 * Shows the diet plan menu for one category and subcategory. initViews reads the ids and texts
 * from the launching intent, wires the click targets and list layouts, then sends the content
 * request through ApiClient. The ApiListener callbacks drive the loading dialog. onSuccess parses
 * the reply into categoryDetails, fills the horizontal title list, and calls showPlanDetails(0) to
 * fill the menu list with the first category's plans. onClick opens the tips or message dialogs
 * or, once the permission check passes, starts DownloadService with the same ids and file name.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.permission.PermissionActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.adapters2.DietPlanMenuAdapter
import app.adapters2.DietPlanMenuAdapter2
import app.core.dialog.CustomizeDietMessageDialog
import app.core.dialog.DietPlanTipsDialog
import app.util.DialogActionListener
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoryContentRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoryContentDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoryContentResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.PlanDetail
import com.drataro.hei.services.DownloadService

class ActDietPlanMenu : BaseActivity(), View.OnClickListener, ApiListener {
    lateinit var restClientManager: ApiClient
    var catId: Int = 0
    var subCatId: Int = 0
    var description: String = ""
    /**
     * Only the value "custom" makes initViews read the three message extras; any other value
     * leaves message, appointmentMsg and hhMsg as empty strings.
     */
    var isFrom: String = ""
    var appointmentMsg: String = ""
    var message: String = ""
    var hhMsg: String = ""
    var downloadFileName: String = ""


    /**
     * Replaced as a whole in onSuccess; a position passed to showPlanDetails indexes this list and
     * must be within its bounds.
     */
    var categoryDetails = ArrayList<DietPlanSubCategoryContentDetails>()
    var planDetails = ArrayList<PlanDetail>()
    /**
     * Sends the request under MHS_DIETPLAN_MENU so that onSuccess can recognise the reply; catId,
     * subCatId and restClientManager must already be set, as initViews does before calling it.
     */
    private fun fetchDietPlanMenu() {
        val request: DietPlanSubCategoryContentRequest =
            RequestUtils.dietPlanSubCategoryContent(this, catId, subCatId)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_DIETPLAN_MENU,
            "https://mobility.insurer.example/WellNessHEI/api/factory/dietPlanSubCategoryContent",
            Gson().toJson(request)
        )
    }

    private fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.screenDietPlan))
        // The activity is both context and listener, so every reply comes back to the callbacks
        // below.
        restClientManager = ApiClient(this, this)
        catId = intent.getIntExtra("catId", 0)
        subCatId = intent.getIntExtra("subCatId", 0)
        // The description, downloadFileName and isFrom extras are required: if one is missing, !!
        // throws NullPointerException and onCreate fails.
        description = intent.getStringExtra("description")!!
        downloadFileName = intent.getStringExtra("downloadFileName")!!
        isFrom = intent.getStringExtra("isFrom")!!
        if (isFrom == "custom") {
            message = intent.getStringExtra("message")!!
            appointmentMsg = intent.getStringExtra("appointmentMsg")!!
            hhMsg = intent.getStringExtra("hhMsg")!!
            // With appointmentMsg "" and hhMsg "", the message icon is hidden; if either is
            // non-empty it is shown.
            if (TextUtils.isEmpty(appointmentMsg) && TextUtils.isEmpty(hhMsg)) {
                findViewById<ImageView>(ViewIds.ivMessage).visibility = View.GONE
            } else {
                findViewById<ImageView>(ViewIds.ivMessage).visibility = View.VISIBLE
            }
        }

        AppUtils.setUnderline(
            this,
            findViewById<View>(ViewIds.tvTips) as AppCompatTextView,
            false
        )
        findViewById<AppCompatTextView>(ViewIds.tvTips).setOnClickListener(this)
        findViewById<AppCompatButton>(ViewIds.btnDownloadDietPlan).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivMessage).setOnClickListener(this)
        findViewById<RecyclerView>(ViewIds.rvTitle).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.rvMenu).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvMenu).setHasFixedSize(true)
        // The request is sent after both layout managers are set, so onSuccess only has to attach
        // adapters.
        fetchDietPlanMenu()
        // The analytics string joins module, event and the stored email, which is empty when the
        // preference is unset.
        val data = "kModule:DIETPLAN,kEvent:DIETPLANMENU,kEmailId:" +
            AppPreferences.getString("NEW_EMAIL_ID", "")
        AppUtils.logEventWithMember(this, data)
    }

    fun showPlanDetails(position: Int) {
        // Resetting the field first means that a category with no plans leaves planDetails empty
        // rather than holding the previous category's plans.
        planDetails = ArrayList<PlanDetail>()
        // This local shadows the field, so the field is reached through this.planDetails below.
        val planDetails = categoryDetails[position].planDetails
        // A null list and an empty list are treated alike: the menu list and title row are hidden
        // and the no-data text is shown.
        if (planDetails != null && planDetails.isNotEmpty()) {
            findViewById<RecyclerView>(ViewIds.rvMenu).visibility = View.VISIBLE
            findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.txtNodataDiet).visibility = View.GONE
            this.planDetails = planDetails as ArrayList<PlanDetail>
            val adapter2 = DietPlanMenuAdapter(this.planDetails, this)
            findViewById<RecyclerView>(ViewIds.rvMenu).adapter = adapter2
        } else {
            findViewById<RecyclerView>(ViewIds.rvMenu).visibility = View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.GONE
            findViewById<AppCompatTextView>(ViewIds.txtNodataDiet).visibility = View.VISIBLE
        }


    }

    /**
     * Every request except INSERT_LOG shows the loading dialog; each outcome callback hides it
     * again.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * After a failure the title row is shown, unlike the empty-data path in onSuccess, which hides
     * it.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.VISIBLE
        LoadingDialogUtil.hide()

        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.VISIBLE
        showMessage(this, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvTips -> {
                // The background overlay stays visible while the tips dialog is open and is hidden
                // when it is closed or submitted.
                findViewById<RelativeLayout>(ViewIds.background).visibility = View.VISIBLE
                val dialog =
                    DietPlanTipsDialog(this, description, object : DialogActionListener {
                        override fun onClosed() {
                            findViewById<RelativeLayout>(ViewIds.background).visibility = View.GONE
                        }

                        override fun onSubmitted(view: View?) {
                            findViewById<RelativeLayout>(ViewIds.background).visibility = View.GONE
                        }

                        override fun onCancelled(view: View?) {

                        }

                    })
                dialog.show()


            }
            // Outside the "custom" flow all three texts passed here are empty strings.
            R.id.ivMessage -> {
                val sDialog = CustomizeDietMessageDialog(
                    this,
                    message, appointmentMsg, hhMsg
                )
                sDialog.show()

            }
            R.id.btnDownloadDietPlan -> {
                // The download starts only from onGranted, after every permission from
                // getRequiredPermissions is granted.
                startPermissionCheck(
                    getRequiredPermissions(),
                    false,
                    object : PermissionActivity.PermissionCallback {
                        override fun onGranted() {
                            val data = "kModule:DIETPLAN,kEvent:DOWNLOADDIETPLANMENU,kEmailId:" +
                                AppPreferences.getString("NEW_EMAIL_ID", "")
                            AppUtils.logEventWithMember(this@ActDietPlanMenu, data)
                            showMessage(
                                this@ActDietPlanMenu,
                                "File Downloading has started."
                            )
                            val intentService =
                                Intent(this@ActDietPlanMenu, DownloadService::class.java)
                            // The service gets the same ids this screen fetched with, plus the
                            // file name from the intent.
                            intentService.putExtra("catId", catId)
                            intentService.putExtra("subCatId", subCatId)
                            intentService.putExtra("downloadFileName", downloadFileName)
                            // From API 26 a service started this way must be launched with
                            // startForegroundService and then call startForeground soon after;
                            // older versions use startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(intentService)
                            } else {
                                startService(intentService)
                            }
                        }

                        override fun onDenied(deniedPermissions: Array<String>) {
                        }

                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_dietplanmenu)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes with the same reverse transition as the back press.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * The menu content is parsed in this callback, not in onFailure.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        // Replies to any other request type only hide the loading dialog.
        if (requestType == RequestType.MHS_DIETPLAN_MENU) {
            val response =
                Gson().fromJson(
                    jsonResponse,
                    DietPlanSubCategoryContentResponse::class.java
                )


            // A null response, or null or empty details, takes the else branch.
            if (response != null && !response.details.isNullOrEmpty()) {
                findViewById<AppCompatTextView>(ViewIds.txtNodataDiet).visibility = View.GONE
                findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.VISIBLE
                categoryDetails = response.details as ArrayList<DietPlanSubCategoryContentDetails>
                // Only the first entry is marked checked; three categories, for example, give
                // true, false, false, which matches showPlanDetails(0) below.
                for (i in categoryDetails.indices) {
                    categoryDetails[i].setChecked(i == 0)
                }
                val adapter1 = DietPlanMenuAdapter2(categoryDetails, this, this)
                findViewById<RecyclerView>(ViewIds.rvTitle).adapter = adapter1
                // Index 0 is valid because details was checked to be non-empty above.
                showPlanDetails(0)
            } else {
                findViewById<LinearLayoutCompat>(ViewIds.llTitle).visibility = View.GONE
                findViewById<AppCompatTextView>(ViewIds.txtNodataDiet).visibility = View.VISIBLE
                showMessage(
                    this,
                    getString(R.string.no_data_found)
                )
            }


        }

    }
}
