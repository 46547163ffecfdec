/*
 * Lets the user pick a date for one doctor passed in the launching intent, fetch that doctor's
 * time slots from a remote service, and book a chosen slot. onCreate runs setupViews, which loads
 * the selected user and policy from SessionStore and makes sure an email and a mobile number
 * exist, prompting through dialogs that resume the flow. Once both exist, initSlotView reads the
 * doctor and location extras and fills the date spinner. Choosing a date calls fetchDoctorSlots.
 * onSuccess renders the slot grid, setSelectedSlot opens a confirm dialog, bookAppointment sends
 * the booking, and onSuccess handles the booking reply. Every request goes through
 * restClientManager, whose callbacks show and hide one loading dialog.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Doctor
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.FortisBookAppResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.FortisDoctorSlotResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.FortisTimeSlot
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies

import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.AddEmailDialog
import app.core.dialog.AddMobileDialog
import app.core.dialog.ConfirmAppointmentDialog2
import app.core.dialog.DialogHelper
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.ui.adapters.FortisTimeSlotAdapter
import app.util.DateUtils
import app.util.DialogActionListener
import app.util.ViewActionListener

import java.text.ParseException
import java.util.ArrayList

class ActBookAppointmentGetDoctorSlotsFortis : BaseActivity(), AdapterView.OnItemSelectedListener {
    /**
     * Assigned only when SessionStore returns a user; otherwise the first read in setupViews
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedUser: Policyholderdetail
    private var selectedPolicy: MyPolicies? = null
    /**
     * Read from preference MHS_USERID with default 0 and sent as the user id in the booking
     * request.
     */
    private var userId: Int = 0
    private var selectedUserId: Int = 0
    private var userName: String = ""
    lateinit var restClientManager: ApiClient
    private var opdEnabled: Boolean = false
    private var doctors: ArrayList<Doctor> = ArrayList()
    /**
     * Both start empty and are filled from the selected user or from the add dialogs; an empty
     * value blocks the slot view until it is supplied.
     */
    private var emailId : String = ""
    private var mobileNo : String = ""

    /**
     * Both come from required intent extras; only the state is sent when booking, while the city
     * sent is the doctor's own city.
     */
    private var selectedState: String = ""
    private var selectedCity: String = ""
    /**
     * Holds the chosen date as yyyy-MM-dd; it is shared by the slot fetch, the confirm dialog and
     * the booking request.
     */
    private var slotDate : String = ""
    /**
     * Set by setSelectedSlot; bookAppointment dereferences it with !!, so a slot must be chosen
     * before booking.
     */
    private var doctorSlot : FortisTimeSlot? = null
    /**
     * Assigned only when the DOCTOROBJ extra exists; the click handlers and date selection all
     * read it.
     */
    private lateinit var doctorObj: Doctor


    /**
     * Order matters: session data loads first, then the contact checks return early, so
     * initSlotView runs here only when both email and mobile are already known.
     */
    private fun setupViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.book_appointment))

        restClientManager = ApiClient(this, this)
        if(SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)!!
        }

        if(SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)!!
        }
        selectedUserId = selectedUser.id.toInt()
        userId = AppPreferences.getInt("MHS_USERID", 0)
        userName = AppPreferences.getString("MHS_USERNAME", "")!!
        opdEnabled = selectedUser.isOPDEnable

        (findViewById<RelativeLayout>(ViewIds.container)).visibility = View.GONE

        // Any exception while copying contact fields is ignored, leaving the field empty so the
        // matching dialog is shown.
        try {
            if(selectedUser.emailId!=null) emailId = selectedUser.emailId
            if(selectedUser.mobileNo!=null) mobileNo = selectedUser.mobileNo
        } catch(e: Exception){

        }

        // Email is checked first; a missing mobile is then handled from the email dialog's submit
        // callback.
        if(TextUtils.isEmpty(emailId)){
            showEmailDialog()
            return
        }

        if(TextUtils.isEmpty(mobileNo)){
            showMobileDialog()
            return
        }

        initSlotView()
    }



    /**
     * A background overlay stays visible while the dialog is open, and every callback hides it;
     * only a submit goes on to book.
     */
    private fun showSlotConfirmDialog(slot: FortisTimeSlot) {
        (findViewById<RelativeLayout>(ViewIds.background)).visibility = View.VISIBLE

        val dialog = ConfirmAppointmentDialog2(this, doctorObj.name, slot, slotDate, object : DialogActionListener {
            override fun onClosed() {
                (findViewById<RelativeLayout>(ViewIds.background)).visibility = View.GONE
            }

            override fun onCancelled(view: View?) {
                (findViewById<RelativeLayout>(ViewIds.background)).visibility = View.GONE
            }

            override fun onSubmitted(view: View?) {
                (findViewById<RelativeLayout>(ViewIds.background)).visibility = View.GONE
                bookAppointment( )
            }
        })
        dialog.show()
    }

    private fun showEmailDialog() {
        val dialog = AddEmailDialog(this, object : DialogActionListener {
            override fun onClosed() {
            }

            override fun onCancelled(view: View?) {
            }

            // The dialog passes the entered email back through the view tag keyed R.id.edtEmail,
            // and it is saved to SessionStore before continuing.
            override fun onSubmitted(view: View) {
                emailId = view.getTag(R.id.edtEmail) as String
                selectedUser!!.emailId = emailId
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorSlotsFortis, selectedUser)

                if (TextUtils.isEmpty(mobileNo)) {
                    showMobileDialog()
                } else {
                    initSlotView()
                }
            }
        })
        dialog.show()
    }

    private fun showMobileDialog() {
        val dialog = AddMobileDialog(this, object : DialogActionListener {
            override fun onClosed() {
            }

            override fun onCancelled(view: View?) {
            }

            // Reads the mobile number from the view tag keyed R.id.mobile and saves it to the
            // session; the slot view opens only if an email is also present.
            override fun onSubmitted(view: View) {
                mobileNo = view.getTag(R.id.mobile) as String
                selectedUser!!.mobileNo = mobileNo
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorSlotsFortis, selectedUser)

                if (TextUtils.isEmpty(emailId)) {
                } else {
                    initSlotView()
                }
            }
        }, "")
        dialog.show()
    }

    /**
     * Fills missing patient fields before sending: gender and names default to "NA", a missing DOB
     * becomes 1970-01-01, and a missing emergency contact reuses mobileNo.
     */
    private fun bookAppointment( ) {
        var kGender = if (selectedUser.gender.isNullOrEmpty()) "NA" else selectedUser.gender
        var kFirstName = selectedUser.firstName
        var kLastName = selectedUser.lastName
        var kEmergencyContact = selectedUser.emergencyPhone
        var kDOB = selectedUser.dob

        if(kFirstName.isNullOrEmpty()){
            kFirstName = "NA"
        }

        if(kLastName.isNullOrEmpty()){
            kLastName = "NA"
        }

        // names are sent without any spaces
        kFirstName = kFirstName!!.trim()
        // For example, a first name " Ann Marie " trims to "Ann Marie" and then becomes
        // "AnnMarie".
        kFirstName = kFirstName!!.replace(" ", "")
        kLastName = kLastName!!.trim()
        kLastName = kLastName!!.replace(" ", "")

        if(kDOB.isNullOrEmpty()){
            kDOB = "1970-01-01"
        }

        if(kEmergencyContact.isNullOrEmpty()){
            kEmergencyContact = mobileNo
        }

        // Country code "91" and country "India" are fixed values; the doctor id is converted with
        // toInt while the hospital id is passed as it is.
        val request = RequestUtils.fortisBookAppRequest(this@ActBookAppointmentGetDoctorSlotsFortis, userId, doctorObj.id.toInt(), doctorObj.hospitalid,
            kGender, slotDate, doctorSlot!!.id, kFirstName, kLastName, kDOB, "91", mobileNo, emailId, doctorObj.city, selectedState, "India", kEmergencyContact)

        // The reply comes back through onSuccess with request type MHS_HDFC_DOCTORS_BOOK_FORTIS.
        restClientManager.requestWithSyncTime(RequestType.MHS_HDFC_DOCTORS_BOOK_FORTIS,
            "https://api.example/WellNessWrapper/API/Fortis/bookAppointment", Gson().toJson(request))
    }

    /**
     * The slot is stored before the dialog opens so that bookAppointment can read doctorSlot after
     * confirmation; the slot adapter receives this activity.
     */
    fun setSelectedSlot(slot: FortisTimeSlot) {
        doctorSlot = slot
        showSlotConfirmDialog(slot)
    }

    /**
     * Each of the three icons reads doctorObj, so they work only after the DOCTOROBJ extra has
     * been loaded.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {

            R.id.ivCall -> {
                AppUtils.dialNumber(this, doctorObj.contactno)
            }

            R.id.ivAddContact -> {
                AppUtils.insertRawContact(this, doctorObj!!.name, doctorObj!!.contactno)
            }

            // Navigation needs both coordinates to be non-empty; otherwise a toast is shown and no
            // map is opened.
            R.id.ivNavigation -> {
                if(doctorObj!!.latilude.isNullOrEmpty() || doctorObj!!.longitude.isNullOrEmpty()){
                    Toast.makeText(this, "Location Not found", Toast.LENGTH_LONG).show()
                } else {
                    openMapNavigation(doctorObj!!.latilude, doctorObj!!.longitude)
                }

            }
        }
    }

    /**
     * Sends the slot query; the result is handled in onSuccess under
     * MHS_HDFC_DOCTORS_DOCTORSSLOT_FORTIS.
     */
    fun fetchDoctorSlots(doctorCode: Int, hospitalCode: Int, slotDate: String, source: String, action: Int) {
        val request = RequestUtils.fortisSlotRequest(this@ActBookAppointmentGetDoctorSlotsFortis, doctorCode, hospitalCode, slotDate, source, action)
        restClientManager.requestWithSyncTime(RequestType.MHS_HDFC_DOCTORS_DOCTORSSLOT_FORTIS,
            "https://api.example/WellNessWrapper/API/Fortis/getdoctorSlots", Gson().toJson(request))
    }

    /**
     * Slots are laid out in a three-column grid; the bottom layout stays hidden on this screen.
     */
    private fun initSlotView() {
        (findViewById<RelativeLayout>(ViewIds.container)).visibility = View.VISIBLE
        (findViewById<RecyclerView>(ViewIds.rvTimeSlot)).layoutManager = GridLayoutManager(baseContext, 3)

        // Without this extra no doctor details are shown and no date spinner is filled, so no slot
        // fetch can start.
        if (intent.hasExtra("DOCTOROBJ")) {
            val bundle = intent.extras
            doctorObj = bundle!!.getSerializable("DOCTOROBJ") as Doctor
            showDoctorDetails()
        }
        // Both extras are required; the !! throws if either is absent.
        selectedCity = intent.extras!!.getString("selectedCity")!!
        selectedState = intent.extras!!.getString("selectedState")!!
        (findViewById<AppCompatImageView>(ViewIds.ivCall)).setOnClickListener(this)
        (findViewById<AppCompatImageView>(ViewIds.ivAddContact)).setOnClickListener(this)
        (findViewById<AppCompatImageView>(ViewIds.ivNavigation)).setOnClickListener(this)

        (findViewById<LinearLayoutCompat>(ViewIds.llBottamLayout)).visibility = View.GONE
    }


    private fun showDoctorDetails() {
        (findViewById<AppCompatTextView>(ViewIds.tvDoctorName)).text = doctorObj.name
        (findViewById<AppCompatTextView>(ViewIds.tvSpecialization)).text = doctorObj.specilization

        // The spinner is filled only after doctorObj is set, so a date selection always has a
        // doctor to query.
        populateDateSpinner()
    }

    private fun populateDateSpinner() {
        // onItemSelected parses these entries with the pattern "E, MMM d, yyyy", so the list must
        // use that format.
        val dateList = AppUtils.getNextThirtyDays()
        val spinner = findViewById<AppCompatSpinner>(ViewIds.spinner)
        populateSpinner(dateList, spinner, this)
    }

    private fun showTimeSlots(slots: List<FortisTimeSlot>) {
        val rvTimeSlot: RecyclerView = findViewById(ViewIds.rvTimeSlot)
        // The cast needs the list to be an ArrayList at runtime; another List type would throw
        // ClassCastException.
        val offerListAdapter =  FortisTimeSlotAdapter(slots as ArrayList<FortisTimeSlot>, this, this)
        rvTimeSlot.adapter = offerListAdapter
    }

    fun populateSpinner(dateList: List<String>?, spinner: Spinner, listener: AdapterView.OnItemSelectedListener?) {
        // A null or empty list leaves the spinner with no adapter or listener, so no slots are
        // ever fetched.
        if(!dateList.isNullOrEmpty()){
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, dateList)
            spinner.adapter = adapter
            spinner.onItemSelectedListener = listener
        }
    }

    /**
     * A no-op listener used for the booking-failure alert; neither button runs any action.
     */
    class AlertOkCallback : ViewActionListener{
        override fun onConfirm(view: View?) {
        }

        override fun onCancel(view: View?) {

        }
    }

    private fun openMapNavigation(latitude: String, longitude: String) {
        // Builds a map query from the raw coordinate strings; ACTION_VIEW lets any app that
        // handles the URI open it.
        val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude (Title)"
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }

    override fun onRequestStart(requestType: RequestType) {
        // The loading dialog appears for every request except INSERT_LOG and is hidden in
        // onSuccess, onFailure and onError.
        if(requestType != RequestType.INSERT_LOG) LoadingDialogUtil.show(this, false, resources.getString(R.string.ld_Loading))
    }

    /**
     * Failure and error are handled the same way: hide the loader and show the message.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the reverse slide animation when leaving the screen.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews looks up any views.
        setContentView(R.layout.activity_book_appointment_slots)
        setupViews()
    }

    override fun onItemSelected(text: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner entry text is converted from "E, MMM d, yyyy" to "yyyy-MM-dd" before it is
        // sent to the service.
        val selectedItem = text?.getItemAtPosition(position).toString()
        // a doctor must have been loaded before a date can be handled
        val doctor = doctorObj
        try {
            slotDate = DateUtils.convertDateFormat("E, MMM d, yyyy", "yyyy-MM-dd", selectedItem)
            // The grid is hidden first so slots from the previous date are not shown while the new
            // fetch runs; a ParseException skips the fetch and keeps the old slotDate.
            findViewById<RecyclerView>(ViewIds.rvTimeSlot).visibility = View.GONE
            fetchDoctorSlots(doctor.id.toInt(), doctor.hospitalid, slotDate, "doctor", 1)
        } catch (e: ParseException) {

        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home button closes the screen with the same animation as back.
        when(item.getItemId()) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        // Replies are told apart only by request type; each type parses its own response class
        // with Gson.
        if(requestType == RequestType.MHS_HDFC_DOCTORS_DOCTORSSLOT_FORTIS) {
            val response = Gson().fromJson<FortisDoctorSlotResponse>(jsonResponse, FortisDoctorSlotResponse::class.java)
            // A non-200 status leaves the slot grid hidden and the no-data text as it was, but
            // the fetch event is still logged below.
            if(response != null && response!!.status!!.code == 200){
                var timeSlots = response!!.timeSlots
                // A successful reply with no slots hides the grid and shows the no-data text
                // instead.
                if(!timeSlots.isNullOrEmpty()){
                    showTimeSlots(timeSlots)
                    findViewById<RecyclerView>(ViewIds.rvTimeSlot).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(ViewIds.rvTimeSlot).visibility = View.GONE
                    findViewById<AppCompatTextView>(ViewIds.tvNoData).visibility = View.VISIBLE
                }
            }
            // The fetch event is logged with the email stored under NEW_EMAIL_ID.
            AppUtils.logEventWithMember(this,"kModule:BOOKAPPOINTMENTS,kEvent:FORTISGETSLOTS,kEmailId:"+ AppPreferences.getString("NEW_EMAIL_ID", ""))

        } else if(requestType == RequestType.MHS_HDFC_DOCTORS_BOOK_FORTIS) {
            AppUtils.logEventWithMember(this,"kModule:BOOKAPPOINTMENTS,kEvent:FORTISBOOKAPPOINTMENT,kEmailId:"+ AppPreferences.getString("NEW_EMAIL_ID", ""))
            val response = Gson().fromJson<FortisBookAppResponse>(jsonResponse, FortisBookAppResponse::class.java)
            if(response != null && response.status!!.code == 200){

                val fortis_patient_id = response.fortis_patient_id
                // The patient id is saved to the session only when the reply includes a non-empty
                // one, so an earlier id is kept otherwise.
                if(!fortis_patient_id.isNullOrEmpty()){
                    selectedUser!!.fortis_patient_id = response.fortis_patient_id
                    SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorSlotsFortis, selectedUser)
                }

                // Pressing OK finishes the activity; the alert has no cancel action.
                DialogHelper.showCustomDialog(this, "Alert!", response.message,
                    null, "OK", object : ViewActionListener {
                        override fun onConfirm(view: View?) {
                            finish()
                        }

                        override fun onCancel(view: View?) {
                        }
                    }, false)
            } else {
                // When the status is not 200, the reply's message is shown, or an empty string
                // when the reply itself is null.
                DialogHelper.showCustomDialog(this, "Alert!", response?.message ?: "",
                    null, "OK", AlertOkCallback(), false)
            }
        }
    }
}
