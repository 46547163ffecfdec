/*
 * Lets the user pick a city from a searchable dialog list that is filled by a CITY_MASTER request.
 * initViews sets the toolbar, creates the ApiClient with this activity as its callback target,
 * wires the city row to onClick and fires the request at once; onSuccess appends each returned
 * cityName to cityNames. Tapping the row builds a fresh dialog that sorts cityNames, binds them
 * through CityAdapter and attaches CitySearchWatcher, which narrows the adapter's list through
 * matchCities on every edit. Choosing an item stores it in selectedCity, closes the dialog and
 * shows the name in txtCityLocate.
 */
package com.drataro.hei.activities

import android.app.Dialog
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.util.LoadingDialogUtil
import app.listeners.ItemClickListener
import app.adapters2.CityAdapter
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.request.ReqCityMaster
import com.drataro.activity.model.response.ResCityMaster
import java.util.Collections
import java.util.Locale

class ActLocateUsCategories : BaseActivity(), View.OnClickListener {
    /**
     * Holds this activity itself, so the failure and error callbacks call showMessage through it.
     */
    lateinit var baseActivity: BaseActivity
    lateinit var cityDialog: Dialog
    lateinit var cityAdapter: CityAdapter
    lateinit var restClientManager: ApiClient

    /**
     * Stays the shown value until the user picks a city; only the dialog's item selection
     * overwrites it.
     */
    var selectedCity = "Ahmedabad"    // default city name
    var matchedCities = ArrayList<String>()
    /**
     * Filled only from the CITY_MASTER response and sorted in place each time the dialog opens;
     * the search watcher always filters this full list, not the adapter's current one.
     */
    val cityNames = ArrayList<String>()
    var cityMasters = ArrayList<CityMaster>()

    // method for setting up toolbar, API client and listeners
    private fun initViews() {
        baseActivity = this

        setupToolbar(
            findViewById(R.id.toolbarMain),
            resources.getString(R.string.st_locate_us)
        )

        restClientManager = ApiClient(this, this)

        findViewById<RelativeLayout>(ViewIds.llCity).setOnClickListener(this)

        // fetch city masters api call
        fetchCityMaster()
    }

    // fetch city masters api call
    private fun fetchCityMaster() {
        // The request body is the Gson serialisation of a ReqCityMaster built from this single
        // argument.
        val reqCityMaster = ReqCityMaster("CashlessHospital")
        val cityMasterRequest = Gson().toJson(reqCityMaster)
        restClientManager.requestAuthenticated(
            RequestType.CITY_MASTER,
            "https://services.example/iponativeAPI/ServiceAPI/Cities",
            cityMasterRequest
        )
    }

    // dynamic city filter function to filter away unwanted city names from searching
    /* List<String> matchCities()
    * 1. List<String> cities - List in which we want to search
    * 2. searchString - String we are searching for
    * */
    fun matchCities(
        cities: List<String>,
        searchString: String
    ): MutableList<String> {
        // Both sides are lower-cased with the default locale, making the match a case-insensitive
        // substring test.
        val lowerCaseSearchString = searchString.lowercase(Locale.getDefault())
        val matchedCities = mutableListOf<String>()

        // looping thru each element inside list
        for (city in cities) {
            // Empty names are skipped and never returned, and the input order is kept, so a sorted
            // list yields sorted matches. Example: searching "MED" lower-cases to "med", which
            // "ahmedabad" contains, so that city is kept.
            if (!TextUtils.isEmpty(city)) {
                val lowerCaseCity = city.lowercase(Locale.getDefault())
                if (lowerCaseCity.contains(lowerCaseSearchString)) {
                    matchedCities.add(city)
                }
            }
        }
        return matchedCities
    }

    /**
     * Attached to the dialog's search field, it holds the activity to reach cityNames, matchCities
     * and cityAdapter. cityAdapter must therefore be assigned before the user types, which
     * showCityDialog does before showing the dialog.
     */
    class CitySearchWatcher(
        private val text: AppCompatEditText,
        private val categories: ActLocateUsCategories
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {

            val text = text.text.toString()
            val len = text.length
            var st = 0
            var et = len - 1
            var startFound = false

            // First advances st past leading characters at or below ' ', then, once a non-blank is
            // found, moves et back past trailing ones. Example: "  Pune " (length 7) gives st=2
            // and et=5, so subSequence(2, 6) is "Pune". An all-blank text leaves st past et and
            // yields an empty string, which every non-empty city contains, so the full list comes
            // back.
            while (st <= et) {
                val finishedTrimming = if (!startFound)
                    st > et
                else
                    text[et] > ' '

                if (!startFound) {
                    if (text[st] <= ' ') {
                        st++
                    } else {
                        startFound = true
                    }
                } else {                // found start, trimming end
                    if (finishedTrimming) {
                        break
                    } else {
                        et--
                    }
                }
            }

            val trimmedString = text.subSequence(st, et + 1).toString()
            val matchedCities =
                categories.matchCities(categories.cityNames, trimmedString)
            // The adapter gets the new list and is told to redraw every row, since the whole list
            // may have changed.
            categories.cityAdapter.setCities(matchedCities)

            categories.cityAdapter.notifyDataSetChanged()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    private fun showCityDialog() {
        // A new Dialog is built on every tap, replacing the previous reference held in cityDialog.
        cityDialog = Dialog(this)

        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cityDialog.setContentView(R.layout.custom_dialog_city_list)
        cityDialog.window!!
            .setBackgroundDrawableResource(android.R.color.transparent)
        cityDialog.setCancelable(true)

        val ivBack = cityDialog.findViewById<AppCompatImageView>(R.id.ivBack)
        val edtSearch =
            cityDialog.findViewById<AppCompatEditText>(R.id.edtSearch)
        ivBack.setOnClickListener { cityDialog.dismiss() }

        edtSearch.addTextChangedListener(
            CitySearchWatcher(edtSearch, this)
        )

        val rvCities =
            cityDialog.findViewById<RecyclerView>(R.id.rvCities)
        rvCities.layoutManager = LinearLayoutManager(this)

        // sort city List by alphabetical order
        Collections.sort(cityNames, String.CASE_INSENSITIVE_ORDER)

        // binding city list with recycler view
        cityAdapter = CityAdapter(cityNames, object : ItemClickListener {
            override fun onItemClicked(position: Int) {

            }

            override fun onItemSelected(str: String) {
                // Picking a city dismisses the dialog before writing the choice into the screen's
                // text view.
                selectedCity = str

                cityDialog.dismiss()
                findViewById<AppCompatTextView>(ViewIds.txtCityLocate).text =
                    selectedCity
            }
        })

        rvCities.adapter = cityAdapter
        cityDialog.show()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.llCity -> {
                showCityDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_locate_us_categories)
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
                // Every request type except INSERT_LOG shows the loading dialog; each outcome
                // callback hides it again.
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
        baseActivity.showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        baseActivity.showMessage(this, msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        when (requestType) {

            RequestType.CITY_MASTER -> {
                // The city list is read from the body handed to onSuccess for CITY_MASTER.
                val cityMasterResponse = Gson().fromJson(jsonResponse, ResCityMaster::class.java)

                // cityMasters is reset first, so an empty response leaves it empty; names are
                // appended to cityNames rather than replacing its contents.
                cityMasters = ArrayList()
                if (!cityMasterResponse.extraData.cityMasterArrayList.isEmpty()) {
                    cityMasters = cityMasterResponse.extraData.cityMasterArrayList
                    for (i in 0..cityMasters.size - 1) {
                        cityNames.add(cityMasters[i].cityName)
                    }
                }
            }

            else -> {
            }
        }
    }
}
