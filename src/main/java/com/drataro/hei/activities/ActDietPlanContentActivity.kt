/*
 * Shows the content items of one diet plan category, chosen by the catId, name and disclaimer
 * extras of the starting intent. It reuses the activity_dietplan layout, hiding the customise
 * button and turning the disclaimer text into an underlined link. Tapping that link opens the
 * disclaimer in a dialog over a visible background view. initView reads the extras, prepares the
 * list and posts one request through ApiClient. The reply arrives in onSuccess, onFailure or
 * onError, and each of them hides the loading dialog that onRequestStart shows.
 */
package com.drataro.hei.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.DietPlanContentAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.BloodDonationTipsDialog
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoryContentDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoryContentResponse

class ActDietPlanContentActivity : BaseActivity(), ApiListener {

	private var adapter: DietPlanContentAdapter? = null
	/**
	 * Set in initView, so it must not be read before onCreate has run.
	 */
	lateinit var restClientManager: ApiClient
	var details: ArrayList<DietPlanCategoryContentDetails> = ArrayList()

	/**
	 * Stays 0 when the intent has no catId extra, and then "0" is sent in the request.
	 */
	var catId: Int = 0
    var name: String = ""
    /**
     * The text shown in the disclaimer dialog, taken from the intent in initView.
     */
    var disclaimer: String = ""

	/**
	 * Dismiss handler for the disclaimer dialog; it only hides the background view and does not
	 * read its arguments.
	 */
	private fun hideBackgroundOnDismiss(dialog: ActDietPlanContentActivity, dd: DialogInterface) {
		this.findViewById<RelativeLayout>(ViewIds.background).visibility = View.GONE
	}
	private fun initView() {
		val toolbar = findViewById<Toolbar>(R.id.toolbarMain)

		setupToolbar(toolbar, resources.getString(R.string.screenDietPlan))

		restClientManager = ApiClient(this, this)

		findViewById<AppCompatButton>(ViewIds.btnCustomized).visibility = View.GONE

		AppUtils.setUnderline(this, findViewById<AppCompatTextView>(ViewIds.tvDisclaimer), false)
		// The disclaimer text acts as a link, and taps on it go to onClick.
		findViewById<AppCompatTextView>(ViewIds.tvDisclaimer).setOnClickListener(this)

		catId = intent.getIntExtra("catId", 0)
		// The !! means the caller must supply both the name and the disclaimer extras; if either
		// is missing, a NullPointerException ends onCreate.
		name = intent.getStringExtra("name")!!
		disclaimer = intent.getStringExtra("disclaimer")!!

		// Uses the same list setup as the category screen, since both share this layout.
		findViewById<RecyclerView>(ViewIds.rvDietplan).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(ViewIds.rvDietplan).setHasFixedSize(true)

		// The category id is sent as a string, and the reply is handled in onSuccess.
		val request = RequestUtils.dietPlanSubCategories(this, catId.toString())
		restClientManager.requestWithSyncTime(
            RequestType.MHS_DIETPLAN_CATCONTENT, "https://api.wellness.example/WellNessHEI/api/factory/dietPlanCategoryContent", Gson().toJson(request)
		)
	}

	override fun onRequestStart(requestType: RequestType) {
		// Log requests show no loading dialog; every other request type shows one until a result
		// callback hides it.
		if(requestType !== RequestType.INSERT_LOG) {
			LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
		}
	}

	override fun onFailure(requestType: RequestType, msg: String) {
		// Hides the loading dialog and shows msg, leaving the list unchanged.
		LoadingDialogUtil.hide()
		showMessage(this, msg)
	}

	override fun onError(rt: RequestType, error: String) {
		LoadingDialogUtil.hide()
		showMessage(this, error)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
	}

	override fun onClick(view: View) {
		when(view.id) {
			R.id.tvDisclaimer -> {
                // The background stays visible until the dismiss listener below hides it.
                this.findViewById<RelativeLayout>(ViewIds.background).visibility = View.VISIBLE
                // BloodDonationTipsDialog is used here only to display the disclaimer text passed
                // in from the intent.
                val dialog = BloodDonationTipsDialog(this, disclaimer)
                dialog.setOnDismissListener { dd -> hideBackgroundOnDismiss(dialog = this, dd = dd) }
                dialog.show()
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

	override fun onSuccess(requestType: RequestType, jsonResponse: String) {
		// The loading dialog is hidden before the request type is checked, so any reply closes it.
		LoadingDialogUtil.hide()
		// Content is parsed in this callback, not in onFailure. Null or empty details leave the
		// list as it is; otherwise dietname goes to the adapter along with the items.
		if(requestType == RequestType.MHS_DIETPLAN_CATCONTENT) {
			val response = Gson().fromJson(
				jsonResponse, DietPlanCategoryContentResponse::class.java
			)
			if (!response.details.isNullOrEmpty()) {
				val dietname = response.dietname
                this.details = response.details as ArrayList<DietPlanCategoryContentDetails>
				// The adapter receives dietname from the reply, not the name extra from the
				// intent.
				adapter = DietPlanContentAdapter(this.details, this, dietname)
				findViewById<RecyclerView>(ViewIds.rvDietplan).adapter = adapter
			}
		}
	}
}
