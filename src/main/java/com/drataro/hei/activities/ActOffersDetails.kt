/*
 * Shows the offers of one category as a list and as map markers, scoped to a city that comes from
 * the first location fix or from a city picked in a dialog. onCreate calls initViews, which reads
 * the category from the intent, asks for the map asynchronously and requests the city list.
 * onResume registers for EventBus events and checks location permission, and the first
 * NewLocationFound event sets the city and calls loadOffers. loadOffers waits until onMapReady has
 * stored the map, then sends the offer request, and onSuccess binds the result through
 * setupOfferList, which installs the search watchers and draws markers. offerDetails, googleMap
 * and selectedCity are shared by all these paths, and the two search boxes always filter from the
 * full offerDetails list.
 */
package com.drataro.hei.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.eventbus.NewLocationFound
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OfferListRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.login.OfferDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.login.OfferResponse
import com.drataro.activity.model.request.ReqCityMaster
import com.drataro.activity.model.response.ResCityMaster

import app.core.activity.BaseActivity
import app.core.helper.LocationTracker
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.permission.PermissionActivity
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.listeners.ItemClickListener
import app.adapters2.CityAdapter
import app.adapters2.OfferAdapter

import kotlinx.android.synthetic.main.act_offers_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList

class ActOffersDetails : BaseActivity(), ApiListener, View.OnClickListener,
    OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener {
    /**
     * Stays null until onMapReady runs; loadOffers checks it to decide whether to defer, and most
     * other uses apply !!, so they must only run after the map is ready.
     */
    private var googleMap: GoogleMap? = null
    private var mapView: View? = null
    private var locationHelper: LocationTracker? = null
    private var lat = 0.0
    private var lng = 0.0
    private var isHospital = false
    /**
     * Once true, later location events are ignored, so a fix arriving after the user picked a city
     * in the dialog does not overwrite that city.
     */
    private var locationFound = false
    /**
     * Set to false when the result for request code 1 is not OK, which stops onResume from asking
     * for location permission again.
     */
    private var checkLocation = true
    private lateinit var restClientManager: ApiClient
    /**
     * City name sent with the offer request; it stays empty until a location fix or a dialog pick
     * sets it.
     */
    private var selectedCity: String = ""
    private var selectedCategory: String = ""
    private var categoryName: String = ""
    /**
     * Filled from the CITY_MASTER response by appending, sorted in place when the dialog opens,
     * and used as the source for every city filter pass.
     */
    private val cityNames = ArrayList<String>()
    private lateinit var appCompatDialogCity: Dialog
    private lateinit var adapterCities: CityAdapter
    internal var cityMasterList = ArrayList<CityMaster>()
    private val eventBus = EventBus.getDefault()
    /**
     * Replaced by each successful offer response; both search watchers filter from this full list,
     * so a new query never starts from the previous result.
     */
    private var offerDetails = ArrayList<OfferDetails>()
    /**
     * Both watchers are kept so setupOfferList can remove the previous one before adding a new
     * one. Without this, each reload would stack another listener bound to an older adapter.
     */
    private var offerSearchWatcher: TextWatcher? = null
    private var keywordSearchWatcher: TextWatcher? = null
    /**
     * Set when loadOffers runs before the map exists; onMapReady clears it and repeats the load.
     */
    private var loadPending = false

    /**
     * Posts an authenticated city-master request for "CashlessHospital"; the reply is handled in
     * onSuccess under CITY_MASTER.
     */
    private fun loadCities() {
        val js = Gson().toJson(ReqCityMaster("CashlessHospital"))
        restClientManager.requestAuthenticated(
            RequestType.CITY_MASTER,
            "https://api.example/iponativeAPI/ServiceAPI/Cities",
            js
        )
    }

    private fun addMarkers(myHospitalObjects: ArrayList<OfferDetails>?) {
        var pos = LatLng(0.0, 0.0)
        var marker: Marker? = null
        googleMap!!
        if (myHospitalObjects == null) {
            return
        }
        for (item in myHospitalObjects) {
            val latitude = item.latitude
            val longitude = item.longitude
            val name = item.name

            if (latitude.isNullOrEmpty()) continue
            if (longitude.isNullOrEmpty()) continue
            if (name.isNullOrEmpty()) continue
            val latitudeLong = latitude.toDouble()
            val longitudeLong = longitude.toDouble()
            // Only places with positive coordinates get a marker
            if (latitudeLong <= 0.0 || longitudeLong <= 0.0) continue
            AppLogger.error("pos", "" + name)
            val location = LatLng(latitude.toDouble(), longitude.toDouble())
            pos = LatLng(latitude.toDouble(), longitude.toDouble())
            marker = googleMap!!.addMarker(
                MarkerOptions()
                    .position(location)
                    .title(name)
            )
        }

        // Uses the position of the last accepted entry, not a center of all markers.
        moveCameraTo(pos.latitude, pos.longitude)
        marker?.showInfoWindow()
        // The listeners are set again on each call; the same activity instance is registered every
        // time.
        googleMap!!.setOnMarkerClickListener(this)
        googleMap!!.setOnMapClickListener(this)
        googleMap!!.setOnCameraMoveListener(this)
    }

    /**
     * Keeps the non-empty names that contain the query, ignoring case. An empty query keeps every
     * non-empty name. Example: "pu" keeps "Pune" and "Puri" but drops "Delhi".
     */
    private fun filterCities(cities: List<String>, query: String): List<String> {
        val lowerCaseQuery = query.lowercase()
        val filteredList = mutableListOf<String>()

        for (city in cities) {
            if (!TextUtils.isEmpty(city) && city.lowercase().contains(lowerCaseQuery)) {
                filteredList.add(city)
            }
        }
        return filteredList
    }

    /**
     * A nested (not inner) class, so it gets the activity explicitly to reach its private
     * cityNames, filterCities and adapterCities. Every edit refilters the full cityNames list and
     * replaces the adapter contents.
     */
    class CityFilterWatcher(
        private val editText: AppCompatEditText,
        private val activity: ActOffersDetails
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            // trim with it <= ' ' strips spaces and control characters at both ends.
            val query = editText.text.toString().trim { it <= ' ' }

            val filteredItems = activity.filterCities(activity.cityNames, query)
            activity.adapterCities.setCities(filteredItems)
            activity.adapterCities.notifyDataSetChanged()
        }
    }

    /**
     * Binds a new OfferAdapter over the given list with two listeners. The first shows a toast for
     * an item click. The second opens a URL in ActRenewalUrl or opens the offer location in an
     * external map. It then closes the loading dialog, swaps in fresh search watchers and draws
     * markers for the full list.
     */
    private fun setupOfferList(offer: ArrayList<OfferDetails>) {
        rvSearchResult.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        val adapterOffer =
            OfferAdapter(this, offer,
                object : ItemClickListener {
                    override fun onItemSelected(value: String) {
                        TODO("Not yet implemented")
                    }

                    // pos indexes into the offer list passed at bind time.
                    override fun onItemClicked(pos: Int) {
                        Toast.makeText(
                            this@ActOffersDetails,
                            "" + offer[pos].name + " " + "Offer",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                },
                object : ItemClickListener {
                    override fun onItemSelected(value: String) {
                        val util = Intent(this@ActOffersDetails, ActRenewalUrl::class.java)
                        util.putExtra("url", value)
                        startActivity(util)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }

                    override fun onItemClicked(pos: Int) {
                        // Builds a map query of the form "loc:lat,lng (Title)" from the offer's
                        // raw coordinate strings.
                        val options = "loc:${offer[pos].latitude},${offer[pos].longitude} (Title)"
                        val loc = Uri.parse("http://maps.google.com/maps?q=" + options)
                        val map = Intent(Intent.ACTION_VIEW, loc)
                        startActivity(map)
                    }
                }
            )
        rvSearchResult.adapter = adapterOffer
        // Closes the loading dialog opened in onRequestStart once the list is bound.
        LoadingDialogUtil.hide()
        // Removes the watcher from the previous load first, so only the watcher tied to this
        // adapter stays attached.
        offerSearchWatcher?.let { edtSearch.removeTextChangedListener(it) }
        edtSearch.addTextChangedListener(object : TextWatcher {
            val searchText = edtSearch.text.toString().trim { it <= ' ' }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            // Filters by name from the full offerDetails, swaps the search icon to a close icon
            // while text is present, and updates the count. Unlike the keyword box, it leaves the
            // map markers unchanged.
            override fun afterTextChanged(editable: Editable) {
                val filterText = edtSearch.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(filterText)) {
                    ivSearch.setImageResource(R.drawable.ic_close_white)
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search_black)
                }
                val filteredOffers = filterOffers(offerDetails, filterText)
                adapterOffer.replaceOffers(filteredOffers)
                adapterOffer.notifyDataSetChanged()
                tvResultCount.text = filteredOffers.size.toString() + " " + categoryName + " near you"
            }

        }.also { offerSearchWatcher = it })
        // Autocomplete suggestions start after one typed character.
        edtSearchAutoComplete.threshold = 1
        keywordSearchWatcher?.let { edtSearchAutoComplete.removeTextChangedListener(it) }
        edtSearchAutoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            // Applies the same name filter, then clears the map and redraws markers for the
            // matches only. Example: typing "care" with 10 offers, 3 of whose names contain it,
            // shows 3 rows and "3 <category> near you", with markers for those of the 3 that have
            // positive coordinates.
            override fun afterTextChanged(editable: Editable) {
                val filterText = edtSearchAutoComplete.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(filterText)) {
                    ivSearch.setImageResource(R.drawable.ic_close_white)
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search_black)
                }
                val filteredOffers = filterOffersByKeyword(offerDetails, filterText)
                adapterOffer.replaceOffers(filteredOffers)
                adapterOffer.notifyDataSetChanged()
                tvResultCount.text = filteredOffers.size.toString() + " " + categoryName + " near you"
                googleMap!!.clear()
                addMarkers(ArrayList(filteredOffers))
            }

        }.also { keywordSearchWatcher = it })
        // The first marker pass uses the full list; later passes come from the keyword watcher.
        addMarkers(offerDetails)
    }

    /**
     * Keeps offers whose name contains the query, ignoring case; offers with a null or empty name
     * are always dropped. An empty query returns every named offer.
     */
    private fun filterOffers(items: List<OfferDetails>, query: String): List<OfferDetails> {
        val lowerCaseQuery = query.lowercase()
        val filteredList = mutableListOf<OfferDetails>()
        for (model in items) {
            if (!TextUtils.isEmpty(model.name) && model.name!!.lowercase()
                    .contains(lowerCaseQuery)
            ) {
                filteredList.add(model)
            }
        }
        return filteredList
    }

    /**
     * Same matching rule as filterOffers, used by the keyword box.
     */
    private fun filterOffersByKeyword(
        items: List<OfferDetails>,
        query: String
    ): List<OfferDetails> {
        val lowerCaseQuery = query.lowercase()
        val filteredList = mutableListOf<OfferDetails>()
        for (model in items) {
            if (!TextUtils.isEmpty(model.name) && model.name!!.lowercase()
                    .contains(lowerCaseQuery)
            ) {
                filteredList.add(model)
            }
        }
        return filteredList
    }

    /**
     * Defers through loadPending while the map is null. Otherwise it clears the old offers, the
     * count and the markers, and requests offers for selectedCity and selectedCategory. The reply
     * arrives in onSuccess under MHS_OFFER.
     */
    private fun loadOffers() {
        if (googleMap == null) {
            loadPending = true
            return
        }
        offerDetails.clear()
        tvResultCount.text = "0" + " "+categoryName+" near you"
        googleMap!!.clear()
        val some: OfferListRequest = RequestUtils.getOfferList(this, selectedCity, "", 0, 1000,
            selectedCategory
        )
        restClientManager.requestWithSyncTime(RequestType.MHS_OFFER, "https://api.example/WellNessHEI/api/factory/getOffersByCategoryId", Gson().toJson(some))
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Runs on the main thread. Only the first fix is used, because locationFound blocks later
     * ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotNewLocation(newLocationFound: NewLocationFound) {
        val cur = newLocationFound.location
        if (!locationFound) {
            lat = cur.latitude
            lng = cur.longitude
            // The locality name for the fix becomes the city sent with the offer request.
            selectedCity = AppUtils.getLocalityName(this, lat, lng)
            txtCityLocate.text = selectedCity
            locationFound = true
            // loadOffers waits for the map if it is not ready yet.
            loadOffers()
        }
    }

    /**
     * Runs on every onResume while checkLocation is true. A grant asks the tracker to check
     * location settings. A denial tells the user to pick a city by hand.
     */
    private fun checkLocationPermission() {
        if (checkLocation) {
            val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            startPermissionCheck(perms, false, object : PermissionActivity.PermissionCallback {
                override fun onGranted() {
                    locationHelper!!.checkLocationSettings()
                }

                override fun onDenied(deniedPermissions: Array<String?>) {
                    showMessage(this@ActOffersDetails, "Select city to get offers.")
                    txtCityLocate.text="Select city"
                }
            })
        }
    }


    /**
     * Creates the tracker and API client before anything can issue a request. The CATEGORYID and
     * CATEGORYNAME extras are required: !! throws if either is missing. The map arrives later in
     * onMapReady, while the city list request is sent right away.
     */
    private fun initViews() {
        locationHelper = LocationTracker(this)
        restClientManager = ApiClient(this, this)

        selectedCategory = intent.getStringExtra("CATEGORYID")!!
        categoryName = intent.getStringExtra("CATEGORYNAME")!!
        if (categoryName.equals("Hospital",true)) {
            isHospital = true
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.st_offers))
        loadCities()
        edtSearch.setOnClickListener(this)
        ivSearch.setOnClickListener(this)
        llMap.setOnClickListener(this)
        llList.setOnClickListener(this)
        llCity.setOnClickListener(this)
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_bottom))
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_top))
    }

    /**
     * Shows the loading dialog for every request type except INSERT_LOG. It is closed by
     * onFailure, onError, the no-data branches of onSuccess, or setupOfferList.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG)
            LoadingDialogUtil.show(
                this, false, getString(R.string.ld_Loading)
            )
    }

    /**
     * Besides closing the dialog, it resets the visible count to 0.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
        tvResultCount.text = 0.toString() + " " + categoryName + " near you"
    }

    /**
     * Builds a new dialog on each open. cityNames is sorted in place, so the adapter and later
     * filter passes see the same order. Picking a city sets locationFound, so later location fixes
     * do not replace it, and then reloads offers.
     */
    private fun showCityDialog() {
        appCompatDialogCity = Dialog(this)
        appCompatDialogCity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        appCompatDialogCity.setContentView(R.layout.custom_dialog_city_list)
        val dialogWindow = appCompatDialogCity.window
        dialogWindow!!.setBackgroundDrawableResource(android.R.color.transparent)
        appCompatDialogCity.setCancelable(true)
        val ivBack = appCompatDialogCity.findViewById<AppCompatImageView>(R.id.ivBack)

        // This local edtSearch is the dialog's own field and shadows the activity's list search
        // box inside this method.
        val edtSearch = appCompatDialogCity.findViewById<AppCompatEditText>(R.id.edtSearch)
        ivBack.setOnClickListener {
            appCompatDialogCity.dismiss()
        }
        // Each open attaches a new CityFilterWatcher to that dialog's own field.
        edtSearch.addTextChangedListener(CityFilterWatcher(edtSearch, this))
        val rvCities = appCompatDialogCity.findViewById<RecyclerView>(R.id.rvCities)
        rvCities.layoutManager = LinearLayoutManager(this)
        cityNames.sortWith(String.CASE_INSENSITIVE_ORDER)
        adapterCities = CityAdapter(cityNames, object : ItemClickListener {
            override fun onItemSelected(str: String) {
                selectedCity = str
                locationFound = true
                appCompatDialogCity.dismiss()
                txtCityLocate.text = selectedCity
                if (categoryName.equals("Hospital",true)) {
                    isHospital = true
                }
                loadOffers()
                AppUtils.hideKeyboard(this@ActOffersDetails)
            }

            override fun onItemClicked(pos: Int) {
            }

        })
        rvCities.adapter = adapterCities
        appCompatDialogCity.show()
    }

    /**
     * Animates to the point at zoom 16 with a 30 degree tilt.
     */
    private fun moveCameraTo(lat: Double, longitude: Double) {
        val latLong = LatLng(lat, longitude)
        val cameraPosition = CameraPosition.Builder()
            .target(latLong)
            .zoom(16f)
            .tilt(30f)
            .build()
        googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Unlike onFailure, it leaves the result count as it is.
     */
    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    /**
     * Dispatches on request type. MHS_OFFER needs status code 200 and a non-empty details list to
     * show results; any other outcome closes the dialog and shows the no-data message. On success
     * the dialog is closed later, inside setupOfferList.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        when (requestType) {
            RequestType.MHS_OFFER -> {
                val hosp = Gson().fromJson(jsonResponse, OfferResponse::class.java)
                if (hosp.status.code == 200) {
                    if (hosp.details != null && hosp.details.isNotEmpty()) {
                        tvResultCount.visibility = View.VISIBLE
                        tvResultCount.text = hosp.details.size.toString() + " " + categoryName + " near you"
                        // Reassigning offerDetails means the watchers, which read the field when
                        // they run, filter the new list.
                        offerDetails = hosp.details as ArrayList<OfferDetails>

                        setupOfferList(offerDetails)
                    } else {
                        LoadingDialogUtil.hide()
                        showMessage(this, getString(R.string.no_data_found))
                    }
                } else {
                    LoadingDialogUtil.hide()
                    showMessage(this, getString(R.string.no_data_found))
                }
            }

            // Names are appended to cityNames rather than replacing it, so a second successful
            // city response would list every city twice.
            RequestType.CITY_MASTER -> {
                LoadingDialogUtil.hide()
                val resCityMaster = Gson().fromJson(jsonResponse, ResCityMaster::class.java)
                cityMasterList = ArrayList()
                if (resCityMaster.extraData.getCityMasterArrayList().size > 0) {
                    cityMasterList = resCityMaster.extraData.getCityMasterArrayList()
                    // Holds the last index, so 0..cityMasterSize covers every entry. Example: size
                    // 3 gives indices 0 to 2.
                    val cityMasterSize = cityMasterList.size - 1
                    for (i in 0..cityMasterSize) {
                        cityNames.add(cityMasterList[i].cityName)
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * Uses the same "loc:lat,lng (Title)" query as the list's map button.
     */
    private fun openMapLocation(lat: String, long: String) {
        val options = "loc:$lat,$long (Title)"
        val loc = Uri.parse("http://maps.google.com/maps?q=$options")
        val map = Intent(Intent.ACTION_VIEW, loc)
        startActivity(map)
    }

    /**
     * For request code 1, any result other than RESULT_OK stops future permission checks and asks
     * the user to pick a city.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode != RESULT_OK) {
                    checkLocation = false
                    showMessage(this, "Select city to get offers.")
                    txtCityLocate.text = "Select city"
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * Hides the offer card whenever the camera moves, so the card does not stay over a shifted
     * map.
     */
    override fun onCameraMove() {
        layoutMapClickOffer.visibility = View.GONE
    }

    /**
     * ivSearch clears both boxes, which fires their watchers and restores the full list. llMap and
     * llList flip the view and swap the visible search box: the map side uses the autocomplete
     * box, which also redraws markers, and the list side uses the plain name box.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivSearch -> {
                (edtSearchAutoComplete as AppCompatAutoCompleteTextView).setText("")
                (edtSearch as AppCompatEditText).setText("")
            }

            R.id.llMap -> {
                viewFlipper.showNext()
                llMap.visibility = View.GONE
                llList.visibility = View.VISIBLE
                edtSearch.visibility = View.GONE
                edtSearchAutoComplete.visibility = View.VISIBLE
            }

            R.id.llList -> {
                viewFlipper.showPrevious()
                llMap.visibility = View.VISIBLE
                llList.visibility = View.GONE
                edtSearch.visibility = View.VISIBLE
                edtSearchAutoComplete.visibility = View.GONE
            }

            R.id.llCity -> {
                showCityDialog()
            }
        }
    }

    /**
     * The layout must be set before initViews, because the synthetic view references read from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_offers_details)
        initViews()
    }

    /**
     * Undoes the registrations made in onResume for both the tracker and this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationHelper!!.unregisterEventBus()
        if (eventBus.isRegistered(this))
            eventBus.unregister(this)
    }

    override fun onMapClick(latLng: LatLng?) {
        layoutMapClickOffer.visibility = View.GONE
    }

    /**
     * Stores the map first, then runs any deferred load before applying the UI settings.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap!!
        if (loadPending) {
            loadPending = false
            loadOffers()
        }
        val updatedGoogleMap = googleMap

        updatedGoogleMap.uiSettings.isMapToolbarEnabled = false
        updatedGoogleMap.uiSettings.isCompassEnabled = false
        updatedGoogleMap.uiSettings.isMyLocationButtonEnabled = true
        updatedGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        if (mapView != null && mapView!!.findViewById<View?>("1".toInt()) != null) {
            // Get the my-location button view and change its layout parameters
            val locationButton = (mapView!!.findViewById<View>("1".toInt()).parent as View)
                .findViewById<View>("2".toInt())
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, 30, 30)
        }
        // The my-location layer is enabled only when at least one location permission is granted;
        // with both denied, the method returns without it.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        } else {
            this.googleMap!!.isMyLocationEnabled = true
        }
    }

    /**
     * Finds the first offer whose name equals the marker title and fills the card from it. The
     * address is built as address, then " , city", then " - pincode", each part only if present.
     * Example: address "X", city "Y", pincode "123" gives "X , Y - 123". Returning true consumes
     * the click, so the map applies no default marker handling beyond the info window and camera
     * move done here.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker!!.showInfoWindow()
        googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        for (details in offerDetails) {
            if (details.name.toString() != marker.title.toString()) continue
            layoutMapClickOffer.visibility = View.VISIBLE
            layoutMapClickOffer.findViewById<AppCompatTextView>(R.id.txtName).text = details.name.toString()
            var gotAddress =  details.address
            if (!TextUtils.isEmpty(details.city)) {
                gotAddress = "$gotAddress , ${details.city}"
            }
            if (!TextUtils.isEmpty(details.pincode)) {
                gotAddress = "$gotAddress - ${details.pincode}"
            }

            layoutMapClickOffer.findViewById<AppCompatTextView>(R.id.txtAddress).text = gotAddress
            layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { layoutMapClickOffer.visibility = View.GONE }
            // The map icon is hidden when either coordinate is exactly the string "0".
            if (details.latitude == "0" || details.longitude == "0") {
                layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivMap).visibility = View.GONE
            } else {
                layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivMap).visibility = View.VISIBLE
            }
            // The call and save-contact controls are hidden when the number is empty or "-".
            if (TextUtils.isEmpty(details.contactNo) || details.contactNo == "-") {
                layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivCall).visibility = View.GONE
                layoutMapClickOffer.findViewById<AppCompatButton>(R.id.btnSaveContact).visibility = View.GONE
            } else {
                layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivCall).visibility = View.VISIBLE
                layoutMapClickOffer.findViewById<AppCompatButton>(R.id.btnSaveContact).visibility = View.VISIBLE
            }
            layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivMap).setOnClickListener { openMapLocation(details.latitude.toString(), details.longitude.toString()) }
            layoutMapClickOffer.findViewById<AppCompatImageView>(R.id.ivCall).setOnClickListener {
                if (details.contactNo != "")
                    AppUtils.dialNumbers(this, details.contactNo)
            }
            // Asks for contact read and write permissions, and inserts the contact only after they
            // are granted.
            layoutMapClickOffer.findViewById<AppCompatButton>(R.id.btnSaveContact).setOnClickListener {
                val perms = arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                )
                startPermissionCheck(perms, false, object : PermissionActivity.PermissionCallback {
                    override fun onGranted() {
                        AppUtils.insertContact(
                            this@ActOffersDetails,
                            details.name,
                            details.contactNo
                        )
                    }

                    override fun onDenied(deniedPermissions: Array<String?>?) {
                        Toast.makeText(
                            this@ActOffersDetails,
                            "Please provide permission to create contact",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
            }
            // Stops at the first name match, so offers that share a name always show the first
            // one's details.
            break
        }
        return true
    }

    /**
     * Home finishes the activity with the reverse transition, then falls through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This activity is registered on the bus before the permission check and the tracker
     * registration, so the first NewLocationFound event can reach gotNewLocation.
     */
    override fun onResume() {
        super.onResume()
        if (!eventBus.isRegistered(this))
            eventBus.register(this)
        checkLocationPermission()
        locationHelper!!.registerEventBus()
    }

    /**
     * Connects the tracker's location API each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        locationHelper!!.connectApi()
    }

}
