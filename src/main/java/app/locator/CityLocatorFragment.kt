/*
 * Shows a city picker and a list of nearby locators for the hosting screen's category, and opens a
 * map for a tapped result. When the view is created, the city list is requested. After that, the
 * first device location or a picked city triggers a locator request. Each server reply comes back
 * through onSuccess, keyed by its RequestType. CITY_MASTER replies fill the autocomplete adapter,
 * and GET_LOCATE_US_ITEMS replies replace `locators` and rebuild the result list. Two search
 * fields then filter that list by name and keep the result count label in step.
 */
package app.locator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.eventbus.NewLocationFound
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.LocateUsItem
import com.drataro.activity.model.request.ReqCityMaster
import com.drataro.activity.model.response.ResCityMaster
import com.drataro.hei.activities.ActLocateUs

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.permission.PermissionActivity
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.helper.LocationTracker
import app.adapters2.LocateUsAdapter2
import app.listeners.ItemClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.util.Collections
import java.util.Locale

class CityLocatorFragment  : Fragment(), ApiListener {
    private lateinit var restClientManager: ApiClient
    /**
     * City sent with the next locator request. It is set from the device location or a picked
     * suggestion, and cleared when the city field is emptied.
     */
    private var selectedCity: String = ""
    private lateinit var cityAdapter: ArrayAdapter<String>
    /**
     * Backing list for cityAdapter, refilled in place on each CITY_MASTER reply.
     */
    private val cityNames: ArrayList<String> = ArrayList()
    private var cityMasters: ArrayList<CityMaster> = arrayListOf()
    /**
     * Full unfiltered result list. Both search watchers filter this list, so it must be replaced
     * (not filtered in place) when new results arrive.
     */
    private var locators: ArrayList<LocateUsItem.ExtraData> = arrayListOf()
    /**
     * Reused across requests. Each put overwrites the same three keys, so no entries from earlier
     * requests pile up.
     */
    private var requestBody: JSONObject = JSONObject()
    private lateinit var category:String
    /**
     * Set on the first location event and never cleared in this class, so any later location
     * updates are ignored.
     */
    private  var locationReceived:Boolean = false
    private  var latitude = 0.0
    private  var longitude =0.0
    private var locationTracker: LocationTracker? = null
    private val eventBus = EventBus.getDefault()
    private lateinit var mView: View
    /**
     * Cleared when the settings request comes back not OK, which stops onResume from asking for
     * location permissions again.
     */
    private var showLocationPrompt = true
    private lateinit var baseActivity: BaseActivity
    private lateinit var mContext: Context

    /**
     * Runs on the main thread because it writes to views. It fills the city field with the
     * locality name of the fix and starts a locator search for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotNewLocation(newLocationFound: NewLocationFound) {
        val mlocation = newLocationFound.location
        if(!locationReceived) {
            latitude = mlocation.latitude
            longitude = mlocation.longitude
            selectedCity = AppUtils.getLocalityName(mContext,latitude,longitude)
            mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity).setText(selectedCity)
            locationReceived = true
            requestLocators()
        }
    }

    /**
     * The loading dialog appears for every request type except INSERT_LOG. onSuccess, onFailure
     * and onError each hide it.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(mContext, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * Besides showing the message, this resets the count label to 0. onError shows the message but
     * leaves the label as it is.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        baseActivity.showMessage(baseActivity, msg)
        mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).text =
            "There are 0 $category near you" }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        baseActivity.showMessage(requireContext(), msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK for request code 1 switches off later permission prompts and
        // asks the user to pick a city by hand.
        if (requestCode == 1 && resultCode != AppCompatActivity.RESULT_OK) {
            showLocationPrompt = false
            baseActivity.showMessage(mContext, "Select city to get locators.")
            mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity).setText("Please select city to continue")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_city, container, false)
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onResume. The fragment's own unregister is guarded
        // because it may already be unregistered.
        locationTracker!!.unregisterEventBus()
        if(eventBus.isRegistered(this)){
            eventBus.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps a repeated onResume from registering this fragment a second
        // time.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        requestLocationPermission()
        locationTracker!!.registerEventBus()
    }

    override fun onStart() {
        super.onStart()
        // locationTracker is created in initViews (via onViewCreated), which the Fragment
        // lifecycle runs before onStart.
        locationTracker!!.connectApi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Serialises the request model to JSON with Gson and sends it as a CITY_MASTER call. The reply
     * arrives in onSuccess.
     */
    private fun requestCities() {
        val reqcity = ReqCityMaster("CashlessHospital")
        val gson = Gson()
        val data = gson.toJson(reqcity)
        restClientManager.requestAuthenticated(RequestType.CITY_MASTER,"https://api.service.example/iponativeAPI/ServiceAPI/Cities",data )
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        when (requestType) {
            RequestType.CITY_MASTER -> {
                val gson = Gson()
                val resCity = gson.fromJson<ResCityMaster>(
                    jsonResponse, ResCityMaster::class.java
                )

                // Both lists are reset before filling, so a repeated reply does not duplicate
                // entries. If the reply's list is null or empty, the adapter gets an empty list.
                cityMasters = arrayListOf<CityMaster>()
                cityNames.clear()
                if (!resCity.extraData.cityMasterArrayList.isNullOrEmpty()) {
                    cityMasters = resCity.extraData.cityMasterArrayList
                    for (i in 0 until cityMasters.size) {
                            cityNames.add(cityMasters[i].cityName)
                    }
                }
                // With a threshold of 1, suggestions appear after the first typed character.
                mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity)
                    .setThreshold(1)
                // Case-insensitive sort. For example, "agra", "Bhopal", "ajmer" becomes "agra",
                // "ajmer", "Bhopal".
                Collections.sort(
                    cityNames,
                    java.lang.String.CASE_INSENSITIVE_ORDER
                )
                cityAdapter =
                    ArrayAdapter(
                        mContext,
                        android.R.layout.simple_list_item_1,
                        cityNames
                    )
                mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity)
                    .setAdapter(cityAdapter)

                // Picking a suggestion makes it the selected city, drops the old results, and
                // fetches locators for the new city.
                mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity)
                    .onItemClickListener =
                    AdapterView.OnItemClickListener { adapterView, _, i, _ ->
                        selectedCity = adapterView.getItemAtPosition(i).toString()
                        mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity).setText(selectedCity)
                        locators.clear()
                        requestLocators()
                    }
            }
            RequestType.GET_LOCATE_US_ITEMS->{
                val gson = Gson()
                val locatorresponse = gson.fromJson(
                    jsonResponse, LocateUsItem::class.java
                )
                // On an empty result a message is shown, the list is emptied and the count stays
                // at the 0 set in requestLocators.
                if (!locatorresponse.extraData.isNullOrEmpty()) {
                    // Only here is the count label made visible. An empty reply leaves its
                    // visibility unchanged.
                    AppLogger.error("size","" + locatorresponse.extraData.size)
                    mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).visibility =
                        View.VISIBLE

                    mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).text =
                        "There are " + locatorresponse.extraData.size + " $category near you"
                    showLocators(locatorresponse.extraData)
                } else {
                    baseActivity.showMessage(requireContext(), getString(R.string.no_data_found))
                    // Passing an empty list clears any earlier results from the RecyclerView.
                    showLocators(arrayListOf())
                }
            }
        else -> Unit
        }
    }

    /**
     * Called after a location fix or a city pick. The count label is reset to 0 first, so it stays
     * at 0 if the reply is empty or fails.
     */
    private fun requestLocators() {
        AppUtils.hideKeyboard(baseActivity)
        mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).text =
            "There are 0 $category near you"
        // City and category are upper-cased with the default locale. For example, "Pune" is sent
        // as "PUNE".
        requestBody.put(
            "city",
            selectedCity.uppercase(Locale.getDefault())
        )

        requestBody.put(
            "Category",
            "$category".uppercase(Locale.getDefault())
        )

        requestBody.put(
            "Pincode",
            ""
        )

        restClientManager.requestAuthenticated(RequestType.GET_LOCATE_US_ITEMS,"https://api.service.example/iponativeAPI/ServiceAPI/GetLocators", requestBody.toString())
    }

    /**
     * Runs on every onResume until showLocationPrompt is cleared. If permission is granted, the
     * tracker checks location settings. If it is denied, the user is asked to choose a city by
     * hand.
     */
    private fun requestLocationPermission() {
        if (showLocationPrompt) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            baseActivity.startPermissionCheck(permissions, false, object :
                PermissionActivity.PermissionCallback {
                override fun onGranted() {
                    locationTracker!!.checkLocationSettings()
                }

                override fun onDenied(deniedPermissions: Array<out String>) {
                    baseActivity.showMessage(mContext, "Select city to get locators.")
                    mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoCompleteCity).setText("Please select city to continue")
                }

            })
        }
    }

    /**
     * Must run before onStart and onResume, which use locationTracker without a null check. It
     * expects the host activity to be both a BaseActivity and an ActLocateUs.
     */
    private fun initViews() {
        baseActivity = activity as BaseActivity
        mContext = requireContext()
        locationTracker = LocationTracker(requireContext())
        restClientManager = ApiClient(this,requireContext())
        // The category comes from the host screen and is used in the request body, the search hint
        // and every count label.
        category = (activity as ActLocateUs).category
        requestCities()
        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).hint = "Search $category"
    }

    private fun showLocators(locatorlist: List<LocateUsItem.ExtraData>) {
         // Replacing the field means both search watchers filter the newest results from then on.
         locators = locatorlist as ArrayList<LocateUsItem.ExtraData>
        setupResultList(locators)
    }

    /**
     * Case-insensitive substring match on name, and entries with an empty name are always dropped.
     * For example, keyword "Cit" matches "City Clinic". An empty keyword keeps every entry that
     * has a name.
     */
    private fun filterLocators(locators: List<LocateUsItem.ExtraData>, keyword: String): List<LocateUsItem.ExtraData> {
        val lowerCaseKeyword = keyword.lowercase(Locale.getDefault())
        val filteredList = mutableListOf<LocateUsItem.ExtraData>()
        for (locator in locators) {
            if (!TextUtils.isEmpty(locator.name)) {
                val name = locator.name.lowercase(Locale.getDefault())
                if (name.contains(lowerCaseKeyword)) {
                    filteredList.add(locator)
                }
            }
        }
        return filteredList
    }

    private fun setupResultList(items: ArrayList<LocateUsItem.ExtraData>) {
        mView.findViewById<RecyclerView>(ViewIds.rvSearchResult).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // Tracks the list currently on screen, so a tapped position maps to the filtered item. For
        // example, if locators are [A, B, C] and the filter leaves [C], tapping position 0 opens
        // C's coordinates.
        var shownItems: List<LocateUsItem.ExtraData> = items
        // DefaultLocatorClickCallback fills the third argument. The inline listener in the fourth
        // argument is the one that opens the map.
        val locatorAdapter = LocateUsAdapter2(
            mContext, items, DefaultLocatorClickCallback(),
            object : ItemClickListener {
                override fun onItemSelected(value: String) {
                }

                override fun onItemClicked(position: Int) {
                    openMap(shownItems[position].latitude.toString(), shownItems[position].longitude.toString())
                }
            }
        )
        mView.findViewById<RecyclerView>(ViewIds.rvSearchResult).adapter = locatorAdapter

        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // The trim removes leading and trailing spaces and control characters. The icon
                // switches to a close icon while there is text, and the list and count label are
                // refreshed with the filtered results.
                override fun afterTextChanged(editable: Editable) {
                    val searchText =
                        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(searchText)) {
                        mView.findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(R.drawable.ic_close_white)
                    } else {

                        mView.findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(
                            R.drawable.ic_search_black
                        )
                    }

                    val filterResult: List<LocateUsItem.ExtraData> = filterLocators(locators, searchText)
                    shownItems = filterResult
                    locatorAdapter.setItems(filterResult)
                    locatorAdapter.notifyDataSetChanged()
                    mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).text =
                        "There are " + filterResult.size.toString() + " $category near you"
                }
            })

        mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoComplete)
            .setThreshold(1)
        mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoComplete)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Text in the city field also filters the current results by locator name.
                // Emptying the field disables the name search box and clears selectedCity, so the
                // next locator request has no city until one is chosen.
                override fun afterTextChanged(editable: Editable) {
                    val searchText =
                        mView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edtSearchAutoComplete).text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(searchText)) {
                        mView.findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(R.drawable.ic_close_white)
                        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).isEnabled = true
                    } else {
                        mView.findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(R.drawable.ic_search_black)
                        mView.findViewById<AppCompatEditText>(ViewIds.edtSearch).isEnabled = false
                        selectedCity = ""
                    }

                    val filterResult: List<LocateUsItem.ExtraData> = filterLocators(locators, searchText)
                    shownItems = filterResult
                    locatorAdapter.setItems(filterResult)
                    locatorAdapter.notifyDataSetChanged()
                    mView.findViewById<AppCompatTextView>(ViewIds.tvCityResultCount).text =
                        "There are " + filterResult.size.toString() + " $category near you"

                }
            })
    }

    // Click callback that ignores all events.
    class DefaultLocatorClickCallback : ItemClickListener {
        override fun onItemSelected(value: String) {
        }

        override fun onItemClicked(position: Int) {
        }

    }

    /**
     * Builds a maps query URI from the coordinates with a fixed label and opens it with
     * ACTION_VIEW, which lets the system choose the app that handles it.
     */
    private fun openMap(latitude: String, longitude: String) {
        val mapUri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (" + "Title" + ")"
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(mapUri))

        startActivity(intent)
    }
}
