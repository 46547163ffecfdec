/*
 * Shows the list of diet plan categories. initView sets up the toolbar, the button for the
 * customised plan screen, an optional disclaimer dialog and the list, then posts one request
 * through ApiClient with this activity as listener. The client calls onRequestStart first, then
 * onSuccess, onFailure or onError; each of those three hides the loading dialog, and only
 * onSuccess for MHS_DIETPLAN fills the list. A background view is visible while the disclaimer
 * dialog is open and is hidden again when the dialog is dismissed.
 */
package com.drataro.hei.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.DietPlanCategoryAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.DietDisclaimerDialog
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoriesDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoriesResponse

class ActDietPlanActivity : BaseActivity(), ApiListener {

	private var adapter: DietPlanCategoryAdapter? = null
	/**
	 * Set in initView, so it must not be read before onCreate has run.
	 */
	lateinit var restClientManager: ApiClient
	/**
	 * Replaced, not appended to, each time a non-empty reply arrives.
	 */
	var details: ArrayList<DietPlanCategoriesDetails> = ArrayList()

	/**
	 * Dismiss handler for the disclaimer dialog; it only hides the background view and does not
	 * read its arguments.
	 */
	private fun hideBackgroundOnDismiss(dialog: ActDietPlanActivity, dd: DialogInterface) {
		this.findViewById<RelativeLayout>(ViewIds.background).visibility = View.GONE
	}
	private fun showDisclaimerDialog() {
		// Made visible before the dialog is shown and kept visible until the dismiss listener
		// hides it.
		this.findViewById<RelativeLayout>(ViewIds.background).visibility = View.VISIBLE
		val dialog = DietDisclaimerDialog(
			this, getString(R.string.diet_plan)
		)
		dialog.setOnDismissListener { dd -> hideBackgroundOnDismiss(dialog = this, dd = dd) }
		dialog.show()
	}
	private fun initView() {
		val toolbar = findViewById<Toolbar>(R.id.toolbarMain)

		setupToolbar(toolbar, resources.getString(R.string.screenDietPlan))

		restClientManager = ApiClient(this, this)

		// ActDietPlanContentActivity also uses the activity_dietplan layout and hides this button
		// there, so both views are set explicitly here.
		findViewById<AppCompatButton>(ViewIds.btnCustomized).visibility = View.VISIBLE
		findViewById<AppCompatButton>(ViewIds.btnCustomized).setOnClickListener(this)

		findViewById<AppCompatTextView>(ViewIds.tvDisclaimer).visibility = View.GONE
		// The disclaimer is shown until the stored flag changes from its default "0"
		if(AppPreferences.getString("dietplandisclaimer", "0")!!.contains("0")){
			showDisclaimerDialog()
        }

		// setHasFixedSize tells RecyclerView that the list's own size does not change with its
		// content.
		findViewById<RecyclerView>(ViewIds.rvDietplan).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(ViewIds.rvDietplan).setHasFixedSize(true)

		val request = BaseRequest(this)
		// The category list is filled from the reply to this request, which arrives in onSuccess.
		restClientManager.requestWithSyncTime(
            RequestType.MHS_DIETPLAN, "https://api.wellness.example/WellNessHEI/api/factory/dietPlanCategories", Gson().toJson(request)
		)
        // Logs a list-view event tagged with module, event and stored email id. It runs as soon as
        // the request is queued, not after the request succeeds.
        AppUtils.logEventWithMember(this, "kModule:DIETPLAN,kEvent:DIETPLANLIST,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
    }

	override fun onRequestStart(requestType: RequestType) {
		// Log requests show no loading dialog; every other request type shows one until a result
		// callback hides it.
		if(requestType !== RequestType.INSERT_LOG) {
			LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
		}
	}

	/**
	 * Hides the loading dialog for any request type and shows msg, leaving the list unchanged.
	 */
	override fun onFailure(requestType: RequestType, msg: String) {
		LoadingDialogUtil.hide()
		showMessage(this, msg)
	}

	override fun onError(rt: RequestType, error: String) {
		LoadingDialogUtil.hide()
		showMessage(this, error)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		// Plays the slide-back animation in place of the default transition.
		overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
	}

	override fun onClick(view: View) {
		when(view.id) {
			R.id.btnCustomized -> {
				// Opens the customised plan screen with a forward slide animation.
				startActivity(Intent(this, ActCustimizedietplan::class.java))
				overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_dietplan)

		initView()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The home button closes the screen with the same animation as back; super still runs and
		// its result is returned.
		if (item.itemId == android.R.id.home) {
			finish()
			overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * The category list is parsed here, not in onFailure, which only shows msg. A null or empty
	 * details list keeps the current list and adapter. The cast assumes Gson built an ArrayList.
	 */
	override fun onSuccess(requestType: RequestType, jsonResponse: String) {
		LoadingDialogUtil.hide()
		// Other request types are ignored, although the loading dialog has already been hidden.
		if(requestType == RequestType.MHS_DIETPLAN) {
			val response = Gson().fromJson(
				jsonResponse, DietPlanCategoriesResponse::class.java
			)
			if (!response.details.isNullOrEmpty()) {
				this.details = response.details as ArrayList<DietPlanCategoriesDetails>
				// A new adapter is built and attached on each reply instead of updating the old
				// one.
				adapter = DietPlanCategoryAdapter(this.details, this)
				findViewById<RecyclerView>(ViewIds.rvDietplan).adapter = adapter
			}
		}
	}
}
