/*
 * Runs a form screen for adding a vendor for OPD reimbursement. On create it reads the selected
 * user and policy from the session, fills a fixed vendor-type spinner and requests the state list.
 * The state response fills the state spinner; each state choice clears the city and requests that
 * state's cities, which fill the city spinner. The submit button runs validateForm and, only when
 * it reports no problem, posts a create-vendor request. All three calls share one ApiClient that
 * reports back to this activity, and onSuccess routes each response by its RequestType.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD.CityRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.CityDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.CityListingResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.core.prefs.AppPreferences

class ActOPDReimbursementAddVenorForm : BaseActivity(),
    ApiListener,
    View.OnClickListener,
    AdapterView.OnItemSelectedListener {

    /**
     * Created in setupViews before the first fetch; fetchStates, fetchCities and submitVendor all
     * need it set.
     */
    lateinit var restClientManager: ApiClient
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy: MyPolicies
    /**
     * Its order matches the state spinner's positions, because the spinner adapter is built from
     * this list; onItemSelected relies on this to turn a position into an item.
     */
    private var stateList = ArrayList<CityDetail>()
    /**
     * Replaced by each successful city response; its positions match the city spinner's adapter in
     * the same way.
     */
    private var cityList = ArrayList<CityDetail>()
    private lateinit var stateNames: MutableList<String>
    private lateinit var cityNames: MutableList<String>
    /**
     * Null until the vendor-type spinner reports a selection; validateForm rejects null or empty.
     */
    private var vendorType: String? = null
    private lateinit var vendorTypes: MutableList<String>
    private var stateName: String? = null
    /**
     * Null until a state is picked; validateForm treats both null and -1 as no state chosen.
     */
    private var stateId: Int? = null
    /**
     * Reset to null on every state change, so a city from an earlier state cannot be submitted.
     */
    private var cityId: Int? = null
    private var cityName: String? = null


    /**
     * Sends the common request body; the reply is handled by the MHS_STATEMASTER branch of
     * onSuccess.
     */
    fun fetchStates() {
        val stateAndCity: BaseRequest =
            RequestUtils.makeCommonRequest(this@ActOPDReimbursementAddVenorForm)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_STATEMASTER,
            "https://mobility.insurer.example/WellNessHEI/api/factory/getGetStateMsater",
            Gson().toJson(stateAndCity)
        )
    }

    /**
     * The argument is force-unwrapped, so a null state id throws here; the reply goes to the
     * MHS_CITYLIST branch of onSuccess.
     */
    fun fetchCities(int: Int?) {
        val stateAndCity: CityRequest =
            RequestUtils.makeCityRequest(this@ActOPDReimbursementAddVenorForm, int!!)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_CITYLIST,
            "https://mobility.insurer.example/WellNessHEI/api/factory/getGetCityMsater",
            Gson().toJson(stateAndCity)
        )
    }

    fun setupViews() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(mToolbar, resources.getString(R.string.add_vendor))

        // Must come before fetchStates below, which uses this client.
        restClientManager = ApiClient(this@ActOPDReimbursementAddVenorForm, this@ActOPDReimbursementAddVenorForm)
        selectedUser = SessionStore.getSelectedUser(this@ActOPDReimbursementAddVenorForm)
        selectedPolicy = SessionStore.getSelectedPolicy(this@ActOPDReimbursementAddVenorForm)


        findViewById<com.google.android.material.button.MaterialButton>(ViewIds.btnSubmit).setOnClickListener(
            this@ActOPDReimbursementAddVenorForm
        )
        // Runs asynchronously; the state spinner stays empty until onSuccess gets the reply.
        fetchStates()
        // Five fixed labels; the chosen label text itself is sent as the vendor type.
        vendorTypes = ArrayList()
        vendorTypes.add("Hospital")
        vendorTypes.add("Dental")
        vendorTypes.add("Pharmacy")
        vendorTypes.add("Consultancy")
        vendorTypes.add("Diagnosis")

        val adapter2 = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, vendorTypes)
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Android spinners report their initial selection once laid out, so vendorType becomes the
        // first label without a user touch.
        findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerVendorType).adapter = adapter2
        findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerVendorType).onItemSelectedListener =
            this@ActOPDReimbursementAddVenorForm
    }

    /**
     * A loading dialog is shown for every request except INSERT_LOG. Each completion path
     * (onFailure, onError, onSuccess) hides it.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this@ActOPDReimbursementAddVenorForm, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * Only hides the loading dialog and shows the message; the request is not retried.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@ActOPDReimbursementAddVenorForm, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@ActOPDReimbursementAddVenorForm, msg)
    }

    /**
     * Expects validateForm to have passed: stateId and cityId are force-unwrapped, so calling this
     * with either null throws.
     */
    fun submitVendor() {

        stateName?.let {
            AppLogger.error("state", it)
        }
        // The field texts are read at submit time, so the request carries whatever is on screen
        // now.
        val vendorRequest = RequestUtils.addVendorRequest(this@ActOPDReimbursementAddVenorForm,
        0,
        findViewById<TextInputEditText>(ViewIds.edtVendorName).text.toString(),
        findViewById<TextInputEditText>(ViewIds.edtAddress1).text.toString(),
        findViewById<TextInputEditText>(ViewIds.edtAddress2).text.toString(),
        findViewById<TextInputEditText>(ViewIds.edtAddress3).text.toString(),
        findViewById<TextInputEditText>(ViewIds.edtPincode).text.toString(),
        stateId!!,
        stateName,
        cityId!!,
        cityName,
        vendorType,
        findViewById<TextInputEditText>(ViewIds.edtLocation).text.toString(),
        findViewById<TextInputEditText>(ViewIds.edtPhoneNo).text.toString(),
        selectedUser.emailId)

        // The reply is handled by the MHS_CREATEVENDOR branch of onSuccess.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_CREATEVENDOR,
            "https://mobility.insurer.example/WellNessHEI/api/factory/createVendor",
            Gson().toJson(vendorRequest))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    // Returns true when a field is invalid; the first problem found is shown to the user.
    fun validateForm() : Boolean {

        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown per tap.
        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtVendorName).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_vendor_name))
            return true
        }
        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtPhoneNo).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_mobile_number))
            return true
        }

        // Runs only after the empty check above, so a blank number gets the "enter" message, not
        // the "valid" one.
        if (!AppUtils.isValidMobileNumber(findViewById<TextInputEditText>(ViewIds.edtPhoneNo).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_valid_mobile_number))
            return true
        }

        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtAddress1).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_address_one))
            return true
        }

        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtAddress2).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_address_two))
            return true
        }
        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtAddress3).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_address_three))
            return true
        }

        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtPincode).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_pincode))
            return true
        }
        // Only length is checked: "12345" fails, while "123456" or anything longer passes without
        // any digit check here.
        if (findViewById<TextInputEditText>(ViewIds.edtPincode).text.toString().length < 6) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_valid_pincode))
            return true
        }

        if (stateId == -1 || stateId == null) {
            showMessage(this@ActOPDReimbursementAddVenorForm, "Please select state.")
            return true
        }
        if (cityId == -1 || cityId == null) {
            showMessage(this@ActOPDReimbursementAddVenorForm, "Please select city.")
            return true
        }

        // TextUtils.isEmpty also returns true for null, which covers the case where no vendor type
        // has been reported yet.
        if (TextUtils.isEmpty(vendorType)) {
            showMessage(this@ActOPDReimbursementAddVenorForm, "Please select vendor type.")
            return true
        }

        if (TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtLocation).text.toString())) {
            showMessage(this@ActOPDReimbursementAddVenorForm, resources.getString(R.string.enter_location))
            return true
        }

        return false
    }


    /**
     * Only the submit button is handled; any other clicked view falls through the when and does
     * nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                if (!validateForm()) {
                    // Form valid. You can proceed.
                    submitVendor()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opd_reimbursement_addvendor_form)

        setupViews()
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // One listener serves all three spinners, told apart by the parent's view id.
        when ((parent as Spinner).id) {
            R.id.spinnerVendorType -> {
                vendorType = parent.getItemAtPosition(position).toString()
            }
            R.id.spinnerStateId -> {
                // The position indexes stateList directly, which holds because the state adapter
                // was built from that list in the same order.
                stateName = stateList[position].name
                stateId = stateList[position].id
                // Clearing the city before the new fetch makes validateForm reject submission
                // until a city of the new state is reported.
                cityId = null
                cityName = null
                fetchCities(stateId)
            }
            R.id.spinnerCityId -> {
                // Reads the current cityList, which matches the city spinner because both are set
                // together in onSuccess.
                cityName = cityList[position].name
                cityId = cityList[position].id
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Closes the screen with the same slide-out animation as back; super is still called
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        // Hidden first, so the dialog closes for every request type, including replies that match
        // no branch below.
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_STATEMASTER) {
            val stateListingResponse: CityListingResponse? = Gson().fromJson(jsonResponse, CityListingResponse::class.java)
            // A null body or any status other than 200 is ignored silently, with no message.
            if (stateListingResponse != null && stateListingResponse.status.code == 200) {
                if (stateListingResponse.details != null && stateListingResponse.details!!.isNotEmpty()) {
                    // The cast needs the parsed details to be an ArrayList at runtime, else it
                    // throws ClassCastException.
                    this@ActOPDReimbursementAddVenorForm.stateList = stateListingResponse.details as ArrayList<CityDetail>
                    // Names are added in list order, so spinner position i shows stateList[i].
                    stateNames = ArrayList()
                    for (i in stateList.indices) {
                        stateNames.add(stateList[i].name)
                    }
                    val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stateNames)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerStateId).adapter = adapter
                    // Set after the adapter, so the initial selection is reported to
                    // onItemSelected, which fetches the first state's cities.
                    findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerStateId).onItemSelectedListener =
                        this@ActOPDReimbursementAddVenorForm

                } else {
                    showMessage(this@ActOPDReimbursementAddVenorForm, getString(R.string.no_data_found))
                }
            }
        } else if (requestType == RequestType.MHS_CITYLIST) {
            val cityListingResponse: CityListingResponse? = Gson().fromJson(jsonResponse, CityListingResponse::class.java)
            if (cityListingResponse != null && cityListingResponse.status.code == 200) {
                if (cityListingResponse.details != null && cityListingResponse.details!!.isNotEmpty()) {
                    // When a state has cities, both the list and the city spinner's adapter are
                    // replaced here.
                    this@ActOPDReimbursementAddVenorForm.cityList = cityListingResponse.details as ArrayList<CityDetail>
                    cityNames = ArrayList()
                    for (i in cityList.indices) {
                        cityNames.add(cityList[i].name)
                    }
                    val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cityNames)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerCityId).adapter = adapter
                    findViewById<androidx.appcompat.widget.AppCompatSpinner>(ViewIds.spinnerCityId).onItemSelectedListener =
                        this@ActOPDReimbursementAddVenorForm

                } else {
                    showMessage(this@ActOPDReimbursementAddVenorForm, getString(R.string.no_data_found))
                }
            }
        } else if (requestType == RequestType.MHS_CREATEVENDOR) {
            val addVendorResponse: BaseResponse? = Gson().fromJson(jsonResponse, BaseResponse::class.java)
            // On 200 the event is logged, a message shown, and the screen closes a second later.
            if (addVendorResponse != null && addVendorResponse.status.code == 200) {
                AppUtils.logEventWithMember(this@ActOPDReimbursementAddVenorForm, "kModule:OPD,kEvent:CREATEVENDOR,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
                showMessage(this@ActOPDReimbursementAddVenorForm, "Vendor Successfully added.")
                // The 1000 ms delay gives the success message time to show before the activity
                // finishes.
                Handler().postDelayed({ finish() }, 1000)
            } else if (addVendorResponse != null && addVendorResponse.status.code == 101) {
                showMessage(this@ActOPDReimbursementAddVenorForm, addVendorResponse.status.message)
            }
        }
    }
}
