/*
 * Lists the doctors of one specialization in a chosen city and sends a tapped doctor into the
 * booking flow set by its apitype. initViews reads the session user, the policy and the
 * specialization passed in the intent, then asks for the city list. The city comes from the first
 * location event or from the city dialog, and each choice calls updateResultCount to post the
 * doctor-list request. Every server reply comes back through onSuccess, keyed by RequestType,
 * which fills the list, opens a rating or pending-request dialog, or starts a slot screen. Later
 * callbacks read doctorObj, so a doctor must be tapped before its attended-doctor reply arrives.
 */
package com.drataro.hei.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.adapters2.CityAdapter
import app.core.dialog.AddEmailDialog
import app.core.dialog.AddMobileDialog
import app.core.dialog.RateAppointmentDialog
import app.core.dialog.RequestSentDialog
import app.util.DateUtils
import app.util.DialogActionListener
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.helper.LocationTracker
import app.core.permission.PermissionActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.ui.adapters.DoctorAdapter
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.eventbus.NewLocationFound
import com.drataro.activity.model.CityMaster
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.CancelAppointmentRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.DoctorAttendedResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.VLCCEnquiryRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Doctor
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.PendingAppointment
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Specialization
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.VLCCEnquiryResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.request.ReqCityMaster
import com.drataro.activity.model.response.ResCityMaster
import com.drataro.activity.roomdb.entity.MyPolicies
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.ParseException
import java.util.Collections
import java.util.Locale

class ActBookAppointmentGetDoctorList : BaseActivity(), View.OnClickListener {
    /**
     * Filled from SessionStore in initViews. Its id, names, gender, email and mobile go into the
     * attended-doctor, enquiry and contact-update steps, and the email and mobile dialogs write
     * back into it.
     */
    private lateinit var selectedUser: Policyholderdetail
    private var selectedPolicy: MyPolicies? = null
    /**
     * Set by onDoctorClicked and sent as the DOCTOROBJ extra to whichever slot screen opens. The
     * attended-doctor reply reads it, so it must hold the tapped doctor before that reply arrives.
     */
    private lateinit var doctorObj: Doctor
    private lateinit var adapterDoc: DoctorAdapter
    /**
     * City name sent in the doctor-list request. It is set by the first location fix or by a pick
     * in the city dialog, and is matched against cities to find selectedState.
     */
    private var selectedCity: String = ""
    private var selectedState: String = ""
    private lateinit var appCompatDialogCity: Dialog
    private lateinit var adapterCities: CityAdapter
    /**
     * Display names appended from each CITY_MASTER reply. showCityDialog sorts them in place, and
     * CityFilterWatcher filters them.
     */
    private val cityNames = ArrayList<String>()
    /**
     * Full city records from the CITY_MASTER reply. openFortisSlots uses them to look up the state
     * name for selectedCity.
     */
    private var cities = ArrayList<CityMaster>()
    private lateinit var rlCity: LinearLayoutCompat
    private lateinit var tvResultCount: AppCompatTextView
    /**
     * Read from preferences under MHS_USERID, with 0 when the key is absent. It goes only into the
     * cancel-appointment request.
     */
    private var userIdMHS = 0
    private var emailId = ""
    private var mobileNo = ""
    private var username = ""
    /**
     * Makes gotNewLocation act once. After the first fix, later location events do not overwrite a
     * city the user picked by hand.
     */
    private var locationFound = false
    private var locationHelper: LocationTracker? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private lateinit var restClientManager: ApiClient
    private lateinit var doctorSpecialization: Specialization
    /**
     * Holds the appointment being rated between the two rating requests. The second request,
     * RateDoctor, reads its appointmentid only after the first one succeeds.
     */
    private lateinit var attendedDetailsObj: DoctorAttendedDetails
    private var doctors: ArrayList<Doctor> = ArrayList()

    private val eventBus = EventBus.getDefault()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_appointment_doctor_list)
        initViews()
    }

    /**
     * Starts true and becomes false when onActivityResult sees a non-OK result for request code 1.
     * After that, onResume stops asking for location permission.
     */
    private var locationPermissionEnabled = true

    /**
     * restClientManager must be created before loadCityList, which sends its request through it.
     */
    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.book_appointment))

        locationHelper = LocationTracker(this)
        restClientManager = ApiClient(this, this)

        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)
        }
        userIdMHS = AppPreferences.getInt("MHS_USERID", 0)
        username = AppPreferences.getString("MHS_USERNAME", "")!!
        if (SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)
        }
        // The null checks keep emailId and mobileNo as empty strings when the user has no contact
        // data. promptContactThenSubmit tests those empty strings to decide which dialog to show.
        if (selectedUser.emailId != null) {
            emailId = selectedUser.emailId
        }
        if (selectedUser.mobileNo != null) {
            mobileNo = selectedUser.mobileNo
        }
        // updateResultCount and showDoctorList both read doctorSpecialization for the request and
        // for the "near you" text.
        if (intent.hasExtra("DOCTORSPECIALITY")) {
            val b = intent.extras
            doctorSpecialization = b!!.getSerializable("DOCTORSPECIALITY") as Specialization
        }
        loadCityList()
        tvResultCount = findViewById(R.id.tvResultCount)
        rlCity = findViewById(R.id.llCity)
        rlCity.setOnClickListener(this)

        findViewById<AppCompatImageView>(R.id.ivSearchDoctor).setOnClickListener(this)
    }

    /**
     * Stores the doctor first, because the branches and the replies they trigger read doctorObj.
     * Type 1 checks for earlier appointments through the server, type 2 opens a slot screen
     * directly, and type 4 collects the user's contact details and then sends an enquiry.
     */
    fun onDoctorClicked(doctorClicked: Doctor) {
        doctorObj = doctorClicked
        // apitype selects the booking flow for the doctor's provider
        if (doctorClicked.apitype != null) {
            when (doctorClicked.apitype) {
                1 -> {
                    loadAttendedDoctor()
                }

                2 -> {
                    openFortisSlots()
                }

                3 -> {
                }

                4 -> {
                    promptContactThenSubmit()
                }

                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows a zero count at once and then asks the server for the list for selectedCity and the
     * specialization's id and name. The real count is written only when showDoctorList runs on a
     * successful reply.
     */
    private fun updateResultCount() {
        tvResultCount.text = "0 ${doctorSpecialization.name} near you"
        val doctorListRequest = RequestUtils.getDoctorList(
            this, "", selectedCity, "",
            doctorSpecialization.id.toInt(), 0,
            1000, "", "", doctorSpecialization.name, 1, 1000,
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_BOOK_APPOINTMENT_DOCTORLIST,
            "https://mobility.insurer.example/WellNessHEI/api/doctor/GetDoctorList",
            Gson().toJson(doctorListRequest),
        )
    }

    /**
     * The adapter gets the full list, and the count text shows its size. For example, 12 doctors
     * of a specialization named Cardiologist shows "12 Cardiologist near you".
     */
    private fun showDoctorList(doctorList: ArrayList<Doctor>) {
        findViewById<RecyclerView>(R.id.rvBookAppCate).layoutManager = LinearLayoutManager(this)
        adapterDoc = DoctorAdapter(doctorList, this, this)
        findViewById<RecyclerView>(R.id.rvBookAppCate).adapter = adapterDoc
        tvResultCount.visibility = View.VISIBLE
        tvResultCount.text = "${doctorList.size} ${doctorSpecialization.name} near you"
        findViewById<RecyclerView>(R.id.rvBookAppCate).visibility = View.VISIBLE

        findViewById<AppCompatEditText>(R.id.edtSearchDoctors).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Filters from the doctorList passed to showDoctorList, not from what the adapter
            // currently shows. Deleting characters therefore widens the results again. A non-blank
            // query turns the search icon into a close icon, which onClick uses to clear the text.
            override fun afterTextChanged(s: Editable) {
                val query: String = findViewById<AppCompatEditText>(R.id.edtSearchDoctors).text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(query)) {
                    findViewById<AppCompatImageView>(R.id.ivSearchDoctor).setImageResource(R.drawable.ic_close_white)
                } else {
                    findViewById<AppCompatImageView>(R.id.ivSearchDoctor).setImageResource(R.drawable.ic_search_black)
                }
                val modeList = filterDoctors(doctorList, query)
                adapterDoc.updateDoctors(modeList)
                adapterDoc.notifyDataSetChanged()
            }
        })
    }

    /**
     * Undoes the registrations made in onResume, for both the location helper and this activity's
     * EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationHelper!!.unregisterEventBus()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Registers with EventBus before location starts, so a fix delivered as NewLocationFound
     * reaches gotNewLocation. The isRegistered check stops a second registration on each resume.
     */
    override fun onResume() {
        super.onResume()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        requestLocationPermission()
        locationHelper!!.registerEventBus()
    }

    override fun onStart() {
        super.onStart()
        locationHelper!!.connectApi()
    }

    /**
     * Runs on the main thread because it updates the city text view. Only the first event is used.
     * It resolves the locality name from the coordinates, clears the state, and requests the
     * doctor list for that city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotNewLocation(newLocationFound: NewLocationFound) {
        val location = newLocationFound.location
        if (!locationFound) {
            latitude = location.latitude
            longitude = location.longitude
            selectedCity = AppUtils.getLocalityName(this, latitude, longitude)
            selectedState = ""
            findViewById<AppCompatTextView>(R.id.txtCityLocate).text = selectedCity
            locationFound = true
            updateResultCount()
        }
    }

    /**
     * Asks for both coarse and fine location. If they are granted, it has the location helper
     * check the device location settings. If they are denied, the user is told to pick a city by
     * hand through the city dialog.
     */
    private fun requestLocationPermission() {
        if (locationPermissionEnabled) {
            startPermissionCheck(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), false, object : PermissionActivity.PermissionCallback {
                override fun onGranted() {
                    locationHelper!!.checkLocationSettings()
                }

                override fun onDenied(deniedPermissions: Array<String>) {
                    showMessage(this@ActBookAppointmentGetDoctorList, "Select city to get doctors list.")
                    findViewById<AppCompatTextView>(R.id.txtCityLocate).text = "Select city"
                }
            })
        }
    }

    /**
     * Any result other than OK for request code 1 turns off further permission prompts and falls
     * back to choosing a city by hand.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 ->
                if (resultCode != Activity.RESULT_OK) {
                    locationPermissionEnabled = false
                    showMessage(this, "Select city to get doctors list.")
                    findViewById<AppCompatTextView>(R.id.txtCityLocate).text = "Select city"
                }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The loading dialog is shown for every request except INSERT_LOG, and it is hidden in
     * onSuccess, onFailure and onError.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * The doctor-list check is a separate if, not part of the else-if chain below. It is tested
     * first on every reply, before the chain checks the other request types.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_BOOK_APPOINTMENT_DOCTORLIST) {
            val commonResponse = Gson().fromJson(jsonResponse, DoctorResponse::class.java)
            // A missing response, a status code other than 200, or an empty doctors list all show
            // the no-data text and hide the list.
            if (commonResponse != null && commonResponse.status.code == 200) {
                if (commonResponse.doctors != null && commonResponse.doctors.isNotEmpty()) {
                    doctors = commonResponse.doctors!! as ArrayList<Doctor>
                    if (doctors.size < 1) {
                        findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rvBookAppCate).visibility = View.GONE
                    } else {
                        findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                        showDoctorList(doctors)
                    }
                } else {
                    showMessage(this, getString(R.string.no_data_found))
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rvBookAppCate).visibility = View.GONE
                }
            } else {
                showMessage(this, getString(R.string.no_data_found))
                findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvBookAppCate).visibility = View.GONE
            }
            // Logged for every doctor-list reply, whether or not it contained doctors.
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:DOCTORSLIST,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""),
            )
        }
        // Only a non-200 status produces a message. A successful cancel shows nothing, and the
        // pending dialog is already gone by then.
        if (requestType == RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT) {
            val commonResponse = Gson().fromJson(
                jsonResponse,
                BaseResponse::class.java,
            )
            if (commonResponse != null) {
                if (commonResponse.status != null && commonResponse.status.code != 200) {
                    showMessage(this, commonResponse.status.message)
                }
            }
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:CANCELAPPOINTMENT,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""),
            )

        } else if (requestType == RequestType.MHS_VLCC_SEND_ENQIRY) {
            val commonResponse = Gson().fromJson(jsonResponse, VLCCEnquiryResponse::class.java)
            if (commonResponse != null) {
                // On success, a confirmation dialog is shown. Its Done button dismisses the dialog
                // and closes this screen.
                if (commonResponse.status.code == 200) {
                    val dialog: Dialog? = Dialog(this)
                    dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(R.layout.dialog_appointment_accepted)
                    dialog.show()
                    dialog.findViewById<Button>(R.id.btnDone).setOnClickListener {
                        dialog.dismiss()
                        finish()
                    }
                }
            }
        } else if (requestType == RequestType.MHS_HDFC_DOCTORS_ATTENDEDLIST) {
            val commonResponse =
                    Gson().fromJson(jsonResponse, DoctorAttendedResponse::class.java)
            if (commonResponse != null) {
                // Exactly one outcome is used, in this order: rate an attended doctor first, then
                // show a pending request, and only if neither is present open the slot screen for
                // doctorObj.
                if (commonResponse.status != null && commonResponse.status.code == 200) {
                    if (commonResponse.rateDoctor != null) {
                        showAttendedDialog(commonResponse.rateDoctor)
                    } else if (commonResponse.pendingAppointment != null) {
                        val pending: PendingAppointment = commonResponse.pendingAppointment
                        // getRemainingHours returns "0" for an expired request. In that case no
                        // dialog appears and the slot screen does not open either.
                        if (!getRemainingHours(pending).equals("0", ignoreCase = true)) {
                            showPendingAppointment(pending)
                        }
                    } else {
                        val intent2 =
                            Intent(
                                this,
                                ActBookAppointmentGetDoctorSlots::class.java,
                            )
                        intent2.putExtra("DOCTOROBJ", doctorObj)
                        startActivity(intent2)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    }
                } else {
                    if (commonResponse.status != null) {
                        showMessage(this, commonResponse.status.message)
                    }
                }
            }

        } else if (requestType == RequestType.CITY_MASTER) {
            val commonResponse = Gson().fromJson(jsonResponse, ResCityMaster::class.java)
            // cities is replaced on every reply, while cityNames is only appended to.
            cities = ArrayList()
            if (commonResponse.extraData.cityMasterArrayList.isNotEmpty()) {
                cities = commonResponse.extraData.cityMasterArrayList
                for (i in 0 until cities.size) {
                    cityNames.add(cities[i].cityName)
                }
            }
        } else if (requestType == RequestType.MHS_GIVE_RATING) {
            val commonResponse = Gson().fromJson(jsonResponse, BaseResponse::class.java)
            // First step of rating. Only a 200 from giveRating sends the second request,
            // RateDoctor, for the same appointment.
            if (commonResponse.status.code == 200) {
                submitDoctorRating()
            } else {
                showMessage(
                    this,
                    "Something went wrong..Please try again later",
                )
            }

        } else if (requestType == RequestType.MHS_GIVE_RATING_DOCTOR) {
            val commonResponse = Gson().fromJson(jsonResponse, BaseResponse::class.java)
            if (commonResponse != null && commonResponse.status != null && commonResponse.status.code == 200) {
                showMessage(this, "successfully Rating given")
            } else {
                showMessage(
                    this,
                    "Something went wrong..Please try again later",
                )
            }
        }
    }

    /**
     * Failures and errors both hide the loader and show the message as given. No request is
     * retried.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clearing the text fires afterTextChanged with an empty query. The empty query
            // matches every named doctor, so the full list returns and the search icon comes back.
            R.id.ivSearchDoctor -> findViewById<AppCompatEditText>(R.id.edtSearchDoctors).setText("")
            R.id.llCity -> showCityDialog()
        }
    }

    /**
     * A new dialog and CityAdapter are built each time it opens. Picking a city replaces
     * selectedCity, closes the dialog and sends a new doctor-list request. The location flag is
     * untouched, so later location events do not override the pick.
     */
    private fun showCityDialog() {
        appCompatDialogCity = Dialog(this)
        appCompatDialogCity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        appCompatDialogCity.setContentView(R.layout.custom_dialog_city_list)
        appCompatDialogCity.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        appCompatDialogCity.setCancelable(true)

        val ivBack = appCompatDialogCity.findViewById<AppCompatImageView>(R.id.ivBack)
        val searchEdit = appCompatDialogCity.findViewById<AppCompatEditText>(R.id.edtSearch)
        ivBack.setOnClickListener { appCompatDialogCity.dismiss() }
        searchEdit.addTextChangedListener(CityFilterWatcher(searchEdit, this))
        val rvCities = appCompatDialogCity.findViewById<RecyclerView>(R.id.rvCities)
        rvCities.layoutManager = LinearLayoutManager(this)
        // Sorts cityNames in place, ignoring case. CityFilterWatcher later filters this same
        // sorted list.
        Collections.sort(cityNames, String.CASE_INSENSITIVE_ORDER)
        adapterCities = CityAdapter(cityNames, object : ItemClickListener {
            override fun onItemClicked(i: Int) {}
            override fun onItemSelected(str: String) {
                selectedCity = str
                appCompatDialogCity.dismiss()
                findViewById<AppCompatTextView>(R.id.txtCityLocate).text = selectedCity
                updateResultCount()
            }
        })
        rvCities.adapter = adapterCities
        appCompatDialogCity.show()
    }

    /**
     * Keeps the non-empty strings that contain the query, ignoring case in the default locale. For
     * example, "pun" keeps "Pune" but not "Mumbai". An empty query keeps every non-empty string,
     * since every string contains "".
     */
    private fun filterStrings(list: List<String>, query: String): List<String> {
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        val modeList: MutableList<String> = ArrayList()
        for (s in list) {
            if (!TextUtils.isEmpty(s)) {
                val lowercaseName = s.lowercase(Locale.getDefault())
                if (lowercaseName.contains(lowerCaseQuery)) {
                    modeList.add(s)
                }
            }
        }
        return modeList
    }

    /**
     * Works like filterStrings, but compares on the doctor's name. Doctors with an empty name are
     * always dropped, and an empty query returns all the others.
     */
    private fun filterDoctors(list: List<Doctor>, query: String): List<Doctor> {
        val lowerCaseQuery = query.lowercase(Locale.getDefault())
        val modeList: MutableList<Doctor> = java.util.ArrayList()
        for (s in list) {
            if (!TextUtils.isEmpty(s.name)) {
                val lowercaseName = s.name.lowercase(Locale.getDefault())
                if (lowercaseName.contains(lowerCaseQuery)) {
                    modeList.add(s)
                }
            }
        }
        return modeList
    }

    /**
     * Reads the activity's cityNames and adapterCities. It is attached only inside showCityDialog,
     * after adapterCities has been assigned there.
     */
    class CityFilterWatcher constructor(
        private val text: AppCompatEditText,
        private val list: ActBookAppointmentGetDoctorList,
    ) :
        TextWatcher {
        /**
         * Trims the query, filters the full city name list again, and swaps the result into the
         * adapter.
         */
        override fun afterTextChanged(s: Editable) {
            val newText = text
                .text
                .toString()
                .trim { it <= ' ' }
            val modeList: List<String> = list.filterStrings(list.cityNames, newText)
            list.adapterCities.setCities(modeList)
            list.adapterCities.notifyDataSetChanged()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    }

    /**
     * Asks for cities of type "CashlessHospital" through the authenticated request path. The reply
     * fills cities and cityNames in onSuccess.
     */
    private fun loadCityList() {
        val reqCityMaster = ReqCityMaster("CashlessHospital")
        val cityReq = Gson().toJson(reqCityMaster)
        restClientManager.requestAuthenticated(
            RequestType.CITY_MASTER,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/Cities",
            cityReq,
        )
    }

    /**
     * Both ids are converted to Int for the request. The reply is handled in the
     * MHS_HDFC_DOCTORS_ATTENDEDLIST branch of onSuccess.
     */
    private fun loadAttendedDoctor() {
        val dr: DoctorAttendedRequest = RequestUtils.getAttendedDoctor(
            this,
            selectedUser.id.toInt(), doctorObj.id.toInt(),
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_HDFC_DOCTORS_ATTENDEDLIST,
            "https://mobility.insurer.example/WellNessHEI/api/doctor/GetAttendedDoctor",
            Gson().toJson(dr),
        )
    }

    private fun submitVlccEnquiry() {
        val firstname = selectedUser.firstName
        // An empty last name is sent as "-" and an empty gender as "Male". The other enquiry
        // fields are fixed values.
        val lastname = if (!selectedUser.lastName.isNullOrEmpty()) selectedUser.lastName else "-"
        val gender = if (!selectedUser.gender.isNullOrEmpty()) selectedUser.gender else "Male"
        val vlccEnquiryRequest: VLCCEnquiryRequest = RequestUtils.setVLCCEnquiryRequest(
            this,
            firstname, lastname, mobileNo, emailId, "Dietician",
            "english", "cold", gender, "create",
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_VLCC_SEND_ENQIRY,
            "https://mapp1.insurer.example/WellNessWrapper/API/VLCC/vlccEnquiry",
            Gson().toJson(vlccEnquiryRequest),
        )
    }

    private fun cancelAppointment(pendingAppId: String) {
        val cancelAppointmentRequest: CancelAppointmentRequest = RequestUtils.cancelAppointment(
            this, pendingAppId,
            userIdMHS,
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT,
            "https://mobility.insurer.example/WellNessHEI/api/Doctor/CancelAppointment",
            Gson().toJson(cancelAppointmentRequest),
        )
    }

    /**
     * Collects the email first and then the mobile number, one dialog at a time, and sends the
     * enquiry only when both are non-empty. For example, with an email but no mobile, only the
     * mobile dialog opens.
     */
    private fun promptContactThenSubmit() {
        if (TextUtils.isEmpty(emailId)) {
            showEmailDialog()
            return
        }
        if (TextUtils.isEmpty(mobileNo)) {
            showMobileDialog()
            return
        }
        submitVlccEnquiry()
    }

    private fun showEmailDialog() {
        AddEmailDialog(this, object : DialogActionListener {
            override fun onCancelled(view: View?) {
            }

            // The entered email is saved into the session user. The chain then goes on to the
            // mobile dialog if the mobile number is still missing, or else sends the enquiry.
            override fun onSubmitted(view: View) {
                emailId = view.getTag(R.id.edtEmail) as String
                selectedUser.emailId = emailId
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorList, selectedUser)
                if (TextUtils.isEmpty(mobileNo)) {
                    showMobileDialog()
                } else {
                    submitVlccEnquiry()
                }
            }

            override fun onClosed() {}
        }).show()
    }

    private fun showMobileDialog() {
        AddMobileDialog(this, object : DialogActionListener {
            override fun onCancelled(view: View?) {}
            // Saves the mobile number into the session user. It sends the enquiry only if an email
            // is also present.
            override fun onSubmitted(view: View) {
                mobileNo = view.getTag(R.id.mobile) as String
                selectedUser.mobileNo = mobileNo
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorList, selectedUser)
                if (!TextUtils.isEmpty(emailId)) {
                    submitVlccEnquiry()
                }
            }

            override fun onClosed() {}
        }, "").show()
    }

    private fun showAttendedDialog(item: DoctorAttendedDetails) {
        RateAppointmentDialog(this@ActBookAppointmentGetDoctorList, item, object : DialogActionListener {
            override fun onCancelled(view: View?) {}
            override fun onSubmitted(view: View) {
                // The rating dialog passes the chosen rating as text ("4.0") in the view tag. The item
                // is kept in attendedDetailsObj because rating is a two-step chain.
                // MHS_GIVE_RATING must answer 200 before submitDoctorRating sends RateDoctor for
                // the same appointmentid.
                val rating = (view.tag as String).toFloat().toInt()
                attendedDetailsObj = item
                submitRating(rating)
            }

            override fun onClosed() {}
        }).show()
    }

    /**
     * The background overlay is shown while the dialog is up, and every callback hides it again.
     * Confirming sends a cancel request for the pending appointment. The message names the doctor
     * and the expiry hours, while the dialog gets the remaining hours.
     */
    private fun showPendingAppointment(item: PendingAppointment) {
        findViewById<RelativeLayout>(R.id.background).visibility = View.VISIBLE
        val msg: String = resources.getString(
            R.string.tha_appointment_request, item.doctorname, item.expiryHours,
        )
        RequestSentDialog(this, msg, getRemainingHours(item), object : DialogActionListener {
            override fun onCancelled(view: View?) {
                findViewById<RelativeLayout>(R.id.background).visibility = View.GONE
            }

            override fun onSubmitted(view: View) {
                findViewById<RelativeLayout>(R.id.background).visibility = View.GONE
                cancelAppointment(item.appointmentid)
            }

            override fun onClosed() {
                findViewById<RelativeLayout>(R.id.background).visibility = View.GONE
            }
        }).show()
        AppUtils.logEventWithMember(
            this,
            "kModule:BOOKAPPOINTMENTS,kEvent:OPDREQUESTSENTDAILOG,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""),
        )
    }

    /**
     * Finds the state for selectedCity by a case-insensitive match against the loaded cities. If
     * no city matches, or the list is not loaded yet, the slot screen gets whatever selectedState
     * already held.
     */
    private fun openFortisSlots() {
        if (cityNames.isNotEmpty() && cities.isNotEmpty()) {
            for (i in cities.indices) {
                if (selectedCity.equals(cities[i].cityName, ignoreCase = true)) {
                    selectedState = cities[i].stateName
                    break
                }
            }
        }
        val intent2 = Intent(
            this,
            ActBookAppointmentGetDoctorSlotsFortis::class.java,
        )
        intent2.putExtra("DOCTOROBJ", doctorObj)
        intent2.putExtra("selectedCity", selectedCity)
        intent2.putExtra("selectedState", selectedState)
        startActivity(intent2)
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    }

    /**
     * Rates the doctor by doctorid with the type "Doctor". On a 200 reply, submitDoctorRating
     * sends the second step.
     */
    private fun submitRating(rating: Int) {
        val lr = RequestUtils.giveRating(this, attendedDetailsObj.doctorid, "Doctor", rating)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GIVE_RATING,
            "https://mobility.insurer.example/WellNessHEI/api/factory/giveRating",
            Gson().toJson(lr),
        )
    }

    /**
     * Second rating step. It uses the appointmentid of the item stored by showAttendedDialog.
     */
    private fun submitDoctorRating() {
        val lr = RequestUtils.rateDoctor(this, attendedDetailsObj.appointmentid)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GIVE_RATING_DOCTOR,
            "https://mobility.insurer.example/WellNessHEI/api/doctor/RateDoctor",
            Gson().toJson(lr),
        )
    }

    // Hours left before the pending request expires, "0" once it has expired
    private fun getRemainingHours(item: PendingAppointment): String {
        var hours = "0"
        try {
            // Only the time of day is compared, and the dates are ignored, so the elapsed time is
            // always under 24 hours.
            val currentTime =
                    DateUtils.parseMillis("HH:mm:ss", DateUtils.getCurrentDateFormatted("HH:mm:ss"))
            val requestedTime = DateUtils.parseMillis("HH:mm:ss", item.requestTime)
            val expiryMillis = item.expiryHours.toInt() * 60 * 60 * 1000L
            var elapsedMillis = currentTime - requestedTime
            if (elapsedMillis < 0) {
                // A negative difference means the request was made before midnight. For example,
                // with a request at 22:00:00 and now at 01:00:00, the difference is -21 h, which
                // becomes 3 h.
                elapsedMillis += 24 * 60 * 60 * 1000L
            }
            // With an expiry of 24 h and 3 h elapsed, the result is 24 - 3 = "21". With an expiry
            // of 2 h, the value stays "0". Elapsed hours are floored, so 2 h 59 m counts as 2.
            if (expiryMillis >= elapsedMillis) {
                val remaining = item.expiryHours.toInt() - (elapsedMillis / (60 * 60 * 1000)).toInt()
                if (remaining >= 0) {
                    hours = remaining.toString()
                }
            }
        } catch (e: ParseException) {
            AppLogger.error("ParseException", e.toString())
        }
        return hours
    }
}
