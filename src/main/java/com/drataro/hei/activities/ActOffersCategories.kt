/*
 * Shows a list of offer categories and lets the user choose a city for them. Setup puts one fixed
 * category ("201") in the list, then sends two requests: one for cities and one for offer
 * categories. Both replies come back through the ApiListener callbacks, and onSuccess tells them
 * apart by RequestType. City names build up in cityNames, which feeds a searchable dialog opened
 * from the edit icon. The chosen city is kept in selectedCity and passed on to the details screen.
 * Category clicks are routed by categoryId to a web page, the offers screen (login required) or
 * the category details screen.
 */
package com.drataro.hei.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drataro.activity.R
import com.drataro.activity.activities.ActOffers
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.OfferCategories
import com.drataro.activity.model.hei.myhealthservicesmodel.response.OfferCategoryResponse
import com.drataro.activity.model.request.ReqCityMaster
import com.drataro.activity.model.response.ResCityMaster

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.util.LoadingDialogUtil
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.adapters2.CityAdapter
import app.adapters2.OfferCategoryAdapter
import app.listeners.ItemClickListener

import com.google.gson.Gson

import java.util.Collections
import java.util.Locale

class ActOffersCategories : BaseActivity(), View.OnClickListener, ApiListener {

    private lateinit var appCompatDialogCity: Dialog
    private lateinit var adapterCities: CityAdapter
    private lateinit var restClientManager: ApiClient
    /**
     * Filled only by the CITY_MASTER reply in onSuccess, and nothing here clears it.
     * showCityDialog sorts it in place and hands it to CityAdapter, so the search filter works
     * from the sorted order.
     */
    private val cityNames = ArrayList<String>()
    private var cityMasterList = ArrayList<CityMaster>()
    /**
     * Stays at this default until the user picks a city in the dialog. Its value at tap time is
     * sent as the SELECTED_CITY extra.
     */
    private var selectedCity = "Ahmedabad"

    /**
     * Order matters because click handling looks items up by list position. The "201" entry sits
     * at index 0, server items follow, and "101" goes last. For example, with 3 server items,
     * "101" lands at index 4.
     */
    private var categories = ArrayList<OfferCategories>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)

        setupViews()
    }

    private fun setupViews() {

        // Must be created before requestCities and requestOfferCategories, which both use it.
        // Passing this as the listener sends every result to onRequestStart, onSuccess, onFailure
        // and onError below.
        restClientManager = ApiClient(this, this)

        val toolbarMain = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(
            toolbarMain,
            resources.getString(R.string.st_offers)
        )

        // Added before either request goes out, so this entry stays first whatever the server
        // returns.
        val ofc = OfferCategories()
        ofc.categoryId = "201"
        ofc.categoryName = "Check Eligible Offers"
        categories.add(ofc)

        // Both requests go out back to back and replies may arrive in either order. Each start
        // shows the loading dialog, and every success, failure or error hides it.
        requestCities()
        requestOfferCategories()

        // Only the layout manager is set here. The adapter is attached later, after a successful
        // category reply.
        val rvOffers = findViewById<RecyclerView>(ViewIds.rvOffers)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvOffers.layoutManager = layoutManager

        // Both clicks are handled in onClick.
        findViewById<AppCompatImageView>(ViewIds.ivEdit).setOnClickListener(this)
        findViewById<RelativeLayout>(ViewIds.rlEligibleoffers).setOnClickListener(this)
    }

    private fun requestOfferCategories() {
        val request = BaseRequest(this)
        val requestBody = Gson().toJson(request)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_OFFER_CATEGORY,
            "https://mobility.insurer.example/WellNessHEI/api/factory/getHSCOfferCategory",
            requestBody
        )
    }

    /**
     * Builds a new Dialog and CityAdapter on every call and reassigns both fields, so the text
     * watcher and item listener below act on the latest instances.
     */
    private fun showCityDialog() {
        // CUSTOM CITY DIALOG
        appCompatDialogCity = Dialog(this)
        appCompatDialogCity.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // SET VIEW
        appCompatDialogCity.setContentView(R.layout.custom_dialog_city_list)
        appCompatDialogCity.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        appCompatDialogCity.setCancelable(true)

        val ivBack = appCompatDialogCity.findViewById<AppCompatImageView>(R.id.ivBack)
        val edtSearch = appCompatDialogCity.findViewById<AppCompatEditText>(R.id.edtSearch)
        ivBack.setOnClickListener { appCompatDialogCity.dismiss() }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Reads the whole field and trims characters up to and including space before
            // filtering. For example, " pune " becomes "pune" and matches "Pune". An empty query
            // matches every non-empty name, which brings back the full list.
            override fun afterTextChanged(editable: Editable) {
                val charSequence = edtSearch.text.toString()
                val filteredCities = filterWithCompare(cityNames, charSequence.trim { it <= ' ' })
                adapterCities.setCities(filteredCities)
                adapterCities.notifyDataSetChanged()
            }
        })

        val rvCityList = appCompatDialogCity.findViewById<RecyclerView>(R.id.rvCities)
        rvCityList.layoutManager = LinearLayoutManager(this)

        // City Name is sorted Alphabetically
        Collections.sort(cityNames, String.CASE_INSENSITIVE_ORDER)

        adapterCities = CityAdapter(cityNames, object : ItemClickListener {
            override fun onItemSelected(str: String) {
                // The pick is stored first and the city label is updated after the dialog closes.
                // Nothing is re-requested; the value is only read when a category is tapped.
                selectedCity = str

                appCompatDialogCity.dismiss()

                // Update the Selected City Here
                findViewById<AppCompatTextView>(ViewIds.txtCityLocate).text = selectedCity
            }

            override fun onItemClicked(id: Int) {}

        })
        rvCityList.adapter = adapterCities

        appCompatDialogCity.show()
    }

    /**
     * Case-insensitive substring match using the default locale. It keeps input order and skips
     * null or empty names. For example, the query "BAD" turns into "bad" and matches both
     * "Ahmedabad" and "Hyderabad".
     */
    private fun filterWithCompare(regionList: List<String>, query: String): List<String> {
        val lowerQuery = query.lowercase(Locale.getDefault())
        val filteredList = ArrayList<String>()
        for (item in regionList) {
            if (!TextUtils.isEmpty(item)) {
                val lowerCaseName = item.lowercase(Locale.getDefault())
                if (lowerCaseName.contains(lowerQuery)) {
                    filteredList.add(item)
                }
            }
        }
        return filteredList
    }

    private fun requestCities() {
        val requestModel = ReqCityMaster("CashlessHospital")
        val requestBody = Gson().toJson(requestModel)
        restClientManager.requestAuthenticated(
            RequestType.CITY_MASTER,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/Cities",
            requestBody
        )
    }

    override fun onRequestStart(method: RequestType) {
        // INSERT_LOG requests run without the loading dialog; every other request type shows it.
        if (method != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(method: RequestType, response: String) {
        // The raw failure text is shown to the user as-is.
        LoadingDialogUtil.hide()
        showMessage(this, response)
    }

    override fun onError(method: RequestType, errorJson: String) {
        LoadingDialogUtil.hide()
        showMessage(this, errorJson)
    }

    /**
     * Plays the same reverse slide animation used by the toolbar home button in
     * onOptionsItemSelected.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The edit icon opens the city dialog. The eligible-offers row follows the same login rule as
     * category "201": it opens ActOffers when logged in and shows the login prompt otherwise.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ivEdit) {
            showCityDialog()
        } else if (v.id == ViewIds.rlEligibleoffers) {
            if (isLoggedIn()) {
                startActivity(Intent(this, ActOffers::class.java))
            } else {
                showLoginPrompt()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Home finishes with the reverse animation but still falls through to the superclass and
        // returns its result.
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSuccess(method: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        // cityMasterList is reset, then replaced by the server list only if that list is
        // non-empty. Its names are appended to cityNames. An empty list leaves cityNames
        // unchanged.
        if (method == RequestType.CITY_MASTER) {
            val cityMaster = Gson().fromJson(jsonResponse, ResCityMaster::class.java)
            cityMasterList = ArrayList()
            if (cityMaster.extraData.cityMasterArrayList.isNotEmpty()) {
                cityMasterList = cityMaster.extraData.cityMasterArrayList
                for (i in 0 until cityMasterList.size) {
                    cityNames.add(cityMasterList[i].cityName)
                }
            }
        } else if (method == RequestType.MHS_OFFER_CATEGORY) {
            val response = Gson().fromJson(jsonResponse, OfferCategoryResponse::class.java)
            // Three nested checks apply: a null response or a status other than 200 does nothing
            // at all, and an empty details list shows the no-data message. In all three cases the
            // RecyclerView gets no adapter.
            if (response != null)
                if (response.status.code == 200) {
                    if (!response?.details.isNullOrEmpty()) {
                        categories.addAll(response?.details!!)

                        // Added after the server items, so "101" is always the last position.
                        val ofc1 = OfferCategories()
                        ofc1.categoryId = "101"
                        ofc1.categoryName = "VLCC Wellness"
                        categories.add(ofc1)

                        val offerCategoryAdapter = OfferCategoryAdapter(this, categories, object : ItemClickListener {
                            override fun onItemSelected(value: String) {
                                TODO("Not yet implemented")
                            }

                            override fun onItemClicked(id: Int) {

                                // id is a position index into categories. Matching is done on
                                // categoryId strings: "101" opens ActRenewalUrl with url and key
                                // extras, "201" opens ActOffers behind the login check, and any
                                // other id opens ActOffersDetails. For example, tapping position 0
                                // hits the "201" entry.
                                if (categories[id].categoryId.equals("101")) {
                                    val intentRenewalUrl = Intent(this@ActOffersCategories, ActRenewalUrl::class.java)
                                    intentRenewalUrl.putExtra(
                                        "url",
                                        "https://www.wellness.example/India/promotion-page/insurer/"
                                    )

                                    intentRenewalUrl.putExtra(
                                        "key",
                                        "VLCC"
                                    )
                                    startActivity(intentRenewalUrl)
                                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                } else if (categories[id].categoryId.equals("201")) {
                                    if (isLoggedIn()) {
                                        intent = Intent(this@ActOffersCategories, ActOffers::class.java)
                                        startActivity(intent)
                                    } else {
                                        showLoginPrompt()
                                    }
                                } else {
                                    val intent = Intent(this@ActOffersCategories, ActOffersDetails::class.java)
                                    // Sends the city selected at tap time, or the default if the
                                    // dialog was never used.
                                    intent.putExtra("SELECTED_CITY", selectedCity)
                                    intent.putExtra("CATEGORYID", categories[id].categoryId)
                                    intent.putExtra("CATEGORYNAME", categories[id].categoryName)
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                                }
                            }

                        })
                        // This is the only place the adapter is attached, so the list stays empty
                        // until a successful category reply arrives.
                        val rvOffers = findViewById<RecyclerView>(ViewIds.rvOffers)
                        rvOffers.adapter = offerCategoryAdapter
                    } else {
                        val msgNoData = getString(R.string.no_data_found)
                        showMessage(this, msgNoData)
                    }
                }
        }
    }
}
