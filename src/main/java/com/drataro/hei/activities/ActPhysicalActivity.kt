/*
 * Lists the regular-exercise entries fetched from the wellness server. initScreen shows a
 * disclaimer while the stored flag is "0", sets up the list and sends a synced request built from
 * BaseRequest. The ApiListener callbacks then show and hide the loading dialog. On success they
 * keep only the entries named exactly "Regular Exercises" and bind them to
 * PhysicalActivityAdapter.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.PhysicalActivity.PhysicalActivityResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivityDetail
import app.adapters2.PhysicalActivityAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.DietDisclaimerDialog
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import java.util.ArrayList

class ActPhysicalActivity : BaseActivity(), ApiListener {

    lateinit var restClientManager: ApiClient

    /**
     * Grows with each successful response and is never cleared, so a second reply would add its
     * matches to those of the first.
     */
    var details = ArrayList<PhysicalActivityDetail>()
    var adapter: PhysicalActivityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_physical_activity)
        initScreen()
    }

    private fun initScreen() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.str_physical_activity))
        restClientManager = ApiClient(this, (this))

        // A missing preference defaults to "0", so the disclaimer shows until some other value is
        // stored.
        if (AppPreferences.getString("physicaldisclaimer", "0").equals("0")) {
            showDisclaimer()
        }

        val rvPhysicalActivity = findViewById<RecyclerView>(ViewIds.rvPhysicalActivity)
        rvPhysicalActivity.layoutManager = LinearLayoutManager(this)
        rvPhysicalActivity.setHasFixedSize(true)

        val request = BaseRequest(this)

        // The response comes back through onSuccess with type MHS_PHYSICAL_ACTIVITIES.
        restClientManager.requestWithSyncTime(RequestType.MHS_PHYSICAL_ACTIVITIES, "https://mobility.insurer.example/WellNessHEI/api/factory/getExerciseDetails", Gson().toJson(request))
        AppUtils.logEventWithMember(this, "kModule:PHYSICALACTIVITY,kEvent:PHYSICALACTIVITIESLIST,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
    }

    private fun showDisclaimer() {
        // The background overlay appears with the dialog and is hidden again by the dismiss
        // listener.
        findViewById<RelativeLayout>(ViewIds.background).visibility = View.VISIBLE
        val dietDisclaimerDialog = DietDisclaimerDialog(this, getString(R.string.str_physical_activity))
        dietDisclaimerDialog.setOnDismissListener {
            findViewById<RelativeLayout>(ViewIds.background).visibility = View.GONE
        }
        dietDisclaimerDialog.show()
    }

    override fun onRequestStart(requestType: RequestType) {
        // INSERT_LOG requests run without the loading dialog; any other request shows it until a
        // callback hides it.
        if (requestType != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_PHYSICAL_ACTIVITIES) {
            val activityResponse = Gson().fromJson(jsonResponse, PhysicalActivityResponse::class.java)
            // Null or empty details leave the screen without an adapter.
            if (!activityResponse.details.isNullOrEmpty()) {
                for (details in activityResponse.details!! as ArrayList<PhysicalActivityDetail>) {
                    // The match is exact and case-sensitive; for example, "regular exercises"
                    // would be skipped.
                    if (details.name == "Regular Exercises")
                        this.details.add(details)
                }
                // With no match no adapter is set, so the list stays empty.
                if (this.details.isNotEmpty()) {
                    adapter = PhysicalActivityAdapter(this.details, this)
                    findViewById<RecyclerView>(ViewIds.rvPhysicalActivity).adapter = adapter
                }

            }
        }
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
