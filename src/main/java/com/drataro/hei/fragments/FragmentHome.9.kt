package com.drataro.hei.fragments

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiListener
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.SessionStore
import app.support.adapters.OfferBannerAdapter
import app.callback.Callback
import app.util.DateUtils
import com.example.appinventiv.myapplication.FitbitHelper
import com.example.appinventiv.myapplication.GoogleFitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.response.OfferBanner
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.models.TabItem
import java.text.DecimalFormat
import org.json.JSONObject

const val GFIT_WEARABLE = "GFIT"
const val FBIT = "FBIT"

class FragmentHome : Fragment(), View.OnClickListener,
	ApiListener, Callback {

	private val logTag = javaClass.simpleName
	private lateinit var mView: View
	private lateinit var baseActivity: BaseActivity
	private var layoutManager: LinearLayoutManager? = null
	private var listener: ApiListener? = null
	private lateinit var fitbitHelper: FitbitHelper
	private lateinit var googleFitHelper: GoogleFitHelper
	private var isDelinked: Boolean = false
	private var hasLoaded: Boolean = false
	private var cachedValue: String? = null
	private var offerBanners: ArrayList<OfferBanner.ExtraData>? = null
	private var policyType: String? = null
	private var endDate: String? = null
	private var isLinkedWithOtherDevice: String? = null
	private var wearableType: String = ""
	private var fitbitUserId: String = ""
	private var todaySteps: String = ""
	private var todayCalories: String = ""
	private var heightFeet: String = ""
	private var heightInches: String = ""
	private var weight: String = ""
	private var bmiValue: Float = 0f


	// Request code 803 fetches the calorie count, 805 the step count
	private fun requestFitbitCalories() {

		fitbitHelper.getCalorieCount(
			803,
			baseActivity, fitbitUserId, DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
		)
	}

	private fun requestGoogleFitCalories() {
		// Start and end dates are both today, so the result covers a single day.
		googleFitHelper.getCalorieCount(
			803, baseActivity,
			DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
		)
	}

	private fun requestFitbitSteps() {
		fitbitHelper.getStepCount(
			805,
			baseActivity, fitbitUserId, DateUtils.getCurrentDate(), DateUtils.getCurrentDate()
		)
		val token = fitbitHelper.getAccessToken(context, fitbitUserId)
		// Only whether a token exists is logged, never its value.
		AppLogger.error(logTag, "Fitbit Token : ${if (token.isNullOrEmpty()) "missing" else "present"}")
	}

	private fun requestGoogleFitSteps() {
		googleFitHelper.getStepCount(
			805,
			baseActivity,
			DateUtils.getCurrentDate(),
			DateUtils.getCurrentDate()
		)
	}

	/**
	 * Steps and calories are chained here. A 805 reply with data requests calories for the same
	 * wearable, so calories never load if the step reply is empty or fails. A missing "data" key
	 * or a non-numeric value is caught and only logged, and the views keep their old text.
	 */
	private fun handleFitnessResponse(requestCode: Int, response: String) {
		try {
			val obj = JSONObject(response)
			val jsonArray = obj.getJSONArray("data")

			when (requestCode) {
				805 -> {
					if (jsonArray.length() > 0) {
						val firstObj = jsonArray.getJSONObject(0)
						todaySteps = firstObj.getString("value")
						mView.findViewById<AppCompatTextView>(ViewIds.textStepsHome).text =
							"" + DecimalFormat("##").format(todaySteps.toDouble())

						updateStepsView(todaySteps.toInt())
						// This is a substring check and GFIT is tested first, so a stored type
						// containing both requests Google Fit calories.
						if (AppPreferences.getString("WearableType", "").contains(GFIT_WEARABLE)) {
							requestGoogleFitCalories()
						} else if (AppPreferences.getString("WearableType", "")
								.contains(FBIT)
						) {
							requestFitbitCalories()
						}
					}
				}
				803 -> {
					if (jsonArray.length() > 0) {
						val firstObj = jsonArray.getJSONObject(0)
						todayCalories = firstObj.getString("value")
						val formatCaloriesText: String =
							DecimalFormat("##").format(todayCalories.toDouble())
						updateCaloriesView(formatCaloriesText.toInt())
						mView.findViewById<AppCompatTextView>(ViewIds.textCaloriesHome).text =
							"" + formatCaloriesText
					}
				}
			}
		} catch (ex: Exception) {
			AppLogger.error(logTag, "Could not parse malformed JSON: \"$response\"")
		}
	}

	private lateinit var selectedUser: Policyholderdetail
	private lateinit var selectedPolicy: MyPolicies
	private var selectedTabIndex = 0
	private var tabItems: ArrayList<TabItem>? = null
	private var isHealthUserSelected = false

	private fun loadSelectedUser() {
		if (AppPreferences.getString("MHS_POLICY_NO", "")!!
				.isNotEmpty() && AppPreferences.getString(
				"MHS_SELECTEDPOLICYTYPE",
				""
			).equals("health", true)
		) {
			// Either stored value is enough to enter this branch, and both are then read back.
			if (SessionStore.getSelectedPolicy(baseActivity) != null ||
				SessionStore.getSelectedUser(baseActivity) != null
			) {
				selectedUser = SessionStore.getSelectedUser(baseActivity)
				selectedPolicy = SessionStore.getSelectedPolicy(baseActivity)
				selectedTabIndex = selectedUser.id.toInt()
				isHealthUserSelected = true
			} else {
				isHealthUserSelected = false
			}

		} else {
			isHealthUserSelected = false
		}

		// With no health policy and no selected health user, the stored user and policy are
		// cleared and the connect card is shown instead of wearable data.
		if (!baseActivity.hasHealthPolicy() && !isHealthUserSelected) {
			mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
			mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
			SessionStore.saveSelectedUser(baseActivity, null)
			SessionStore.saveSelectedPolicy(baseActivity, null)

		}
	}

	private fun updateUserDetails() {
		mView.findViewById<LinearLayoutCompat>(ViewIds.llUserName).visibility = View.VISIBLE

		if (!isHealthUserSelected) {
			if (baseActivity.isIndividualUser()) {
				mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
					AppPreferences.getString("FIRST_NAME", " ") +
							" " + AppPreferences.getString("LAST_NAME", " ")
				baseActivity.updateProfile(baseActivity.getIndividualProfile())
			} else {
				mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
					AppPreferences.getString("CRP_FIRST_NAME", " ") +
							" " + AppPreferences.getString("CRP_LAST_NAME", " ")
				baseActivity.updateProfile(baseActivity.getCorporateProfile())
			}
		} else {
			mView.findViewById<AppCompatTextView>(ViewIds.txtUsername).text =
				"${selectedUser.firstName} ${selectedUser.lastName}"
		}
		// Height and weight are only refreshed for a selected health user. Otherwise they keep
		// whatever they held before.
		if (isHealthUserSelected) {
			heightInches = selectedUser.heightInches!!
			heightFeet = selectedUser.heightFeet!!
			weight = selectedUser.weight!!
		}
		displayUsername()

	}

	private fun updateWearableUi() {
		if (baseActivity.isLoggedIn()) {
			mView.findViewById<View>(ViewIds.idOflayout_policies).visibility = View.VISIBLE
			populatePolicies()
			mView.findViewById<AppCompatTextView>(ViewIds.txtTapToLogin).visibility = View.GONE
			// This must run before updateUserDetails, which reads selectedUser only when this call
			// has set isHealthUserSelected.
			loadSelectedUser()
			updateUserDetails()

			if (!TextUtils.isEmpty(AppPreferences.getString("WearableType", "")!!.trim())) {
				wearableType = AppPreferences.getString("WearableType", "")!!

				// When "FROM" contains GFIT, no connection is attempted here.
				if (!AppPreferences.getString(
						"FROM",
						""
					).contains(GFIT_WEARABLE)
				) {
					// Fitbit connects only when a UserId is stored. Any other non-blank type
					// connects without that check.
					if (wearableType == FBIT) {
						if (!TextUtils.isEmpty(
								AppPreferences.getString(
									"UserId",
									""
								)
							)
						) {
							connectWearable()
						}
					} else {
						connectWearable()
					}
				}
			} else {
				mView.findViewById<View>(ViewIds.idOflayout_connect_wearable).visibility = View.VISIBLE
				mView.findViewById<View>(ViewIds.idOflayout_home_wearable).visibility = View.GONE
				// isDelinked mirrors the button label, so a click can tell connect from delink.
				if (!AppPreferences.getBoolean("ISDELINKVISIBLE", false)) {
					mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text =
						baseActivity.getString(R.string.str_connect_small)
					isDelinked = false
				} else {
					mView.findViewById<AppCompatButton>(ViewIds.btnConnect).text =
						baseActivity.getString(R.string.delink)
					isDelinked = true
				}
			}
		} else {
			// INVISIBLE keeps the policies area's space in the layout, unlike GONE.
			mView.findViewById<View>(ViewIds.idOflayout_policies).visibility = View.INVISIBLE
		}
	}

	private fun showNonHealthOffers() {
		val nonHealthOfferMap = ArrayList<OfferBanner.ExtraData>()
		offerBanners?.let {
			if (it.isNotEmpty()) {
				for (bannerType in it) {
					// The match ignores case. A null or empty banner list, or no match, leaves the
					// shimmer and offers section unchanged.
					if (bannerType.bannerType.equals("NonHealth", true)) {
						nonHealthOfferMap.add(bannerType)
					}
				}
				if (nonHealthOfferMap.isNotEmpty()) {

					mView.findViewById<RecyclerView>(ViewIds.rvOffers).layoutManager =
						LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)

					val adapter =
						OfferBannerAdapter(
							baseActivity,
							nonHealthOfferMap,
							BannerClickHandler(
								nonHealthOfferMap,
								this
							)
						)
					// The shimmer is hidden before the adapter is attached and the offers section
					// is shown.
					mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer).visibility =
						View.GONE
					mView.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container_offer)
						.f()

					mView.findViewById<RecyclerView>(ViewIds.rvOffers).adapter = adapter

					mView.findViewById<View>(ViewIds.idOflayout_offers).visibility = View.VISIBLE

				}
			}
		}
	}

}
