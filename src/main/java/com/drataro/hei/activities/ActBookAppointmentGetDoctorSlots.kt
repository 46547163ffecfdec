/*
 * Runs the appointment-booking screen for one doctor: it makes sure the selected member has an
 * email and a mobile number, lists the doctor's free slots for a chosen date, then confirms the
 * slot, checks for an OTP and submits a pay-later or pay-now booking. Every server call goes
 * through ApiClient.requestWithSyncTime, and all replies come back to onSuccess, which uses the
 * RequestType to pick the next step. So the flow is a chain: confirm, then OPD balance for
 * policyholders, then send OTP, then verify and pay. The steps share state in fields: doctorObj
 * and doctorSlot must be set before any request that reads them, and paymentMode must be set
 * before the OTP dialog is submitted.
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.OpdBalRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.OpdBalanceRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment.VerifyOtpDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.BookAppointmentDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Doctor
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorSlot
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorSlotResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.OpdBalanceResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.OtpSentResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.PayLaterResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies

import com.google.gson.Gson
import app.ui.adapters.DoctorSlotAdapter
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.util.SessionStore
import app.core.util.LoadingDialogUtil
import app.core.util.AppUtils
import app.core.dialog.ConfirmAppointmentDialog
import app.core.dialog.OtpConfirmDialog
import app.core.dialog.PayOpdCashDialog
import app.core.dialog.AddEmailDialog
import app.core.dialog.AddMobileDialog
import app.util.DateUtils
import app.util.DialogActionListener

import kotlinx.android.synthetic.main.activity_book_appointment_slots.*

import java.text.ParseException

/**
 * Acts as its own date-spinner listener and its own click listener, and passes itself to
 * DoctorSlotAdapter, which lets slot choices reach selectSlot.
 */
class ActBookAppointmentGetDoctorSlots : BaseActivity(), AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Copied from the selected user in initialize; it is sent with both booking requests, and
     * pay-now is refused when it is false.
     */
    private var opdEnabled: Boolean = false
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicies: MyPolicies
    /**
     * Read from preferences with 0 as the fallback; it is passed as the first id in the booking
     * request.
     */
    private var userId: Int = 0
    private lateinit var restClientManager: ApiClient
    private val doctors = arrayListOf<Doctor>()
    private lateinit var doctorObj: Doctor
    /**
     * Stays null until selectSlot runs; both submit methods read it with !!, so a slot must be
     * chosen before a payment is submitted.
     */
    private var doctorSlot: DoctorSlot? = null
    /**
     * Set to "payLater" for non-policyholders, or taken from the balance dialog's view tag. It is
     * compared without regard to case, and any other value makes the OTP submit do nothing.
     */
    private var paymentMode: String = ""
    private var userNameMHS: String = ""
    private var emailId: String = ""
    private var mobileNo: String = ""


    /**
     * The date must already be in yyyy-MM-dd form; onItemSelected does the conversion.
     */
    private fun loadDoctorSlots(doctorId: Int, hospitalId: Int, date: String) {
        val requestDoctorSlots = RequestUtils.getDoctorSlots(this, doctorId, hospitalId,date)
        // The reply arrives in onSuccess as MHS_HDFC_DOCTORS_DOCTORSSLOT and fills the slot grid.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_HDFC_DOCTORS_DOCTORSSLOT,
            "https://wellness.example/api/Doctor/GetDoctorSlotByDoctIdAndDate",
            Gson().toJson(requestDoctorSlots)
        )
    }
    private fun loadOpdBalance() {
        // The balance is looked up by the member's username and health card number; the reply
        // drives showOpdBalanceDialog.
        val request: OpdBalanceRequest =
            RequestUtils.setOpdBalanceData(this, userNameMHS, selectedUser.healthCardNo)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GETOPD_BALNACE,
            "https://wellness.example/api/OPD/GetOPDBalance",
            Gson().toJson(request)
        )
    }
    private fun initialize() {
        val toolbar = findViewById(R.id.toolbarMain) as Toolbar
        setupToolbar(toolbar, resources.getString(R.string.book_appointment))

        // The slot area stays hidden until setupSlotsView runs, so it stays hidden while an email
        // or mobile dialog is still open.
        container.visibility = RelativeLayout.GONE
        restClientManager = ApiClient(this, this)
        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)!!
        }
        if (SessionStore.getSelectedPolicy(this) != null) {

            selectedPolicies = SessionStore.getSelectedPolicy(this)!!
        }

        // The username falls back to an empty string, which the submit methods replace with "NA"
        // in the OPD data.
        userId = AppPreferences.getInt("MHS_USERID", 0)
        userNameMHS = AppPreferences.getString("MHS_USERNAME", "")!!

        opdEnabled = selectedUser.isOPDEnable
        try {
            if (selectedUser.emailId != null) {
                emailId = selectedUser.emailId!!
            }
            if (selectedUser.mobileNo != null) {
                mobileNo = selectedUser.mobileNo!!
            }

        } catch (e: Exception) {
        }


        // Email is checked before mobile, so a member with neither sees the email dialog first,
        // and its submit then opens the mobile dialog. The slot view is built only once both
        // values are present.
        if (TextUtils.isEmpty(emailId)) {
            showEmailDialog()
        } else if (TextUtils.isEmpty(mobileNo)) {
            showMobileDialog()
        } else {
            setupSlotsView()
            // These listeners are also set by setupSlotsView, so the dialog path ends up with the
            // same click handling.
            ivCall.setOnClickListener(this)
            ivAddContact.setOnClickListener(this)
            ivNavigation.setOnClickListener(this)
        }

    }

    private fun showOtpDialog(mobile: String, jobId: String) {
        // The dim background is shown while the dialog is open and hidden again on submit, cancel
        // or close.
        background.visibility = RelativeLayout.VISIBLE
        OtpConfirmDialog(this, mobile, object : DialogActionListener {
            override fun onSubmitted(view: View) {
                background.visibility = RelativeLayout.GONE
                // The dialog passes the typed OTP back as the view's tag.
                val otp = view.tag as String
                if (paymentMode.equals("payLater",true)) {
                    submitPayLater(
                        mobile, jobId, otp, emailId, opdEnabled
                    )
                } else if (paymentMode.equals("payNow",true)) {
                    // Pay-now is only submitted for OPD-enabled members; otherwise the user just
                    // sees a message and no request is sent.
                    if (opdEnabled) {
                        submitPayNowRequest(mobile, jobId, otp, emailId, opdEnabled)
                    } else {
                        showMessage(this@ActBookAppointmentGetDoctorSlots,resources.getString(R.string.opd_not_enabled))
                    }
                }

            }

            override fun onCancelled(view: View) {
                background.visibility = RelativeLayout.GONE
            }

            override fun onClosed() {
                background.visibility = RelativeLayout.GONE
            }

        }).show()

    }

    private fun showSlotConfirmation(slot: DoctorSlot) {
        background.visibility = RelativeLayout.VISIBLE
        ConfirmAppointmentDialog(this, doctorObj.name, slot, object : DialogActionListener {
            override fun onSubmitted(view: View) {
                background.visibility = RelativeLayout.GONE
                // A null ispolicyholder, or any value other than 1, goes straight to pay-later
                // with an OTP. Only a value of exactly 1 first fetches the OPD balance, so the
                // user can choose a payment mode.
                if (selectedUser.ispolicyholder == null || selectedUser.ispolicyholder != 1) {
                    paymentMode = "payLater"
                    sendOtpRequest()
                } else {
                    loadOpdBalance()
                }
            }

            override fun onCancelled(view: View) {
                background.visibility = RelativeLayout.GONE
            }

            override fun onClosed() {
                background.visibility = RelativeLayout.GONE
            }

        }).show()
    }

    private fun showEmailDialog() {
        AddEmailDialog(this, object : DialogActionListener {
            override fun onSubmitted(view: View) {
                // The email comes back as a keyed tag on the view. It is also saved to the session
                // so the stored user keeps it.
                emailId = view.getTag(R.id.edtEmail) as String
                selectedUser.emailId = emailId
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorSlots, selectedUser)

                // Continues the same contact check as initialize: the mobile dialog comes next if
                // the number is still missing.
                if (TextUtils.isEmpty(mobileNo)) {
                    showMobileDialog()
                } else {
                    setupSlotsView()
                }

            }

            override fun onCancelled(view: View) {
            }

            override fun onClosed() {

            }

        }).show()


    }

    private fun showOpdBalanceDialog(balance: String) {
        background.visibility = RelativeLayout.VISIBLE
        PayOpdCashDialog(this, null, balance, false, object : DialogActionListener {
            override fun onSubmitted(view: View) {
                background.visibility = RelativeLayout.GONE
                // The dialog puts the chosen payment mode in the view's tag; the OTP submit reads
                // it later from paymentMode.
                paymentMode = view.tag as String

                sendOtpRequest()

            }

            override fun onCancelled(view: View) {
                background.visibility = RelativeLayout.GONE
                // Cancelling still records a mode from the tag. An OTP is sent only when the
                // balance parses to more than zero, so "0" or "0.00" gives 0.0 and shows the
                // cashless-benefit message instead.
                paymentMode = view.tag as String

                if (balance.toDouble() > 0.0) {
                    sendOtpRequest()
                } else {
                    showMessage(this@ActBookAppointmentGetDoctorSlots,resources.getString(R.string.opd_cashless_benefit))
                }
            }

            override fun onClosed() {
                background.visibility = RelativeLayout.GONE

            }

        }).show()
    }
    private fun showMobileDialog() {
        AddMobileDialog(this, object : DialogActionListener {
            override fun onSubmitted(view: View) {
                // Saves the number to the session user like the email dialog does; the slot view
                // is built only if an email is already known.
                mobileNo = view.getTag(R.id.mobile) as String
                selectedUser.mobileNo = mobileNo
                SessionStore.saveSelectedUser(this@ActBookAppointmentGetDoctorSlots, selectedUser)
                if (!TextUtils.isEmpty(emailId)) {
                    setupSlotsView()
                }

            }

            override fun onCancelled(view: View) {
            }

            override fun onClosed() {
            }

        }, "").show()
    }


    private fun sendOtpRequest() {
        // The OTP goes to the stored mobileNo; the reply's jobId is later paired with the typed
        // OTP in the booking request.
        val otpSentRequest = RequestUtils.makeOtpSentRequest(this, mobileNo)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_SEND_OTP,
            "https://wellness.example/api/OTP/sentOtp",
            Gson().toJson(otpSentRequest)
        )
    }

    private fun submitPayLater(
        mobile: String,
        jobId: String,
        otp: String,
        emailId: String,
        opdEnabled: Boolean
    ){
        // Carries the data the server uses to check the OTP: the mobile number, the typed code and
        // the jobId from the send-OTP reply.
        val verifyOtpDetail = VerifyOtpDetail()
        verifyOtpDetail.setMobileno(mobile)
        verifyOtpDetail.setOtp(otp)
        verifyOtpDetail.setJobId(jobId)

        val opdBalRequest = OpdBalRequest()
        // Any empty card number, username or policy number is sent as the literal "NA" rather than
        // being left out.
        if (!TextUtils.isEmpty(selectedUser.healthCardNo))
            opdBalRequest.setHegicCardNo(selectedUser.healthCardNo)
        else
            opdBalRequest.setHegicCardNo("NA")

        if (!TextUtils.isEmpty(userNameMHS))
            opdBalRequest.setUserName(userNameMHS)
        else
            opdBalRequest.setUserName("NA")

        // The amount is the discounted fee if there is one, then the normal fee, and 1 if both are
        // empty. The strings are parsed with toInt, so they are expected to be whole numbers.
        if (!TextUtils.isEmpty(doctorObj.discountedfees))
            opdBalRequest.setAmount(doctorObj.discountedfees.toInt())
        else if (!TextUtils.isEmpty(doctorObj.fees))
            opdBalRequest.setAmount(doctorObj.fees.toInt())
        else
            opdBalRequest.setAmount(1)

        if (!TextUtils.isEmpty(selectedPolicies.policyNo))
            opdBalRequest.setPolicyno(selectedPolicies.policyNo)
        else
            opdBalRequest.setPolicyno("NA")
        opdBalRequest.setVendorId(doctorSlot!!.vendorId)

        // This email is the doctor's, not the member's, and an empty one is sent as "".
        val emailId = if (!TextUtils.isEmpty(doctorObj.emailId)) doctorObj.emailId else ""
        opdBalRequest.setEmailId(emailId)

        // The 2 here is the pay-later mode code; submitPayNowRequest builds the same request with
        // 1 and sends it to a different endpoint.
        val payLaterRequest = RequestUtils.payLater(this,
            userId,
            selectedUser.id.toInt(),
            doctorObj.id.toInt(),
            doctorSlot!!.id,  doctorSlot!!.slotdate, 2, verifyOtpDetail, opdBalRequest,userNameMHS,opdEnabled
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_PAY_LATER_DOC,
            "https://wellness.example/api/Doctor/PayLater",
            Gson().toJson(payLaterRequest)
        )
    }

    private fun submitPayNowRequest(
        mobile: String,
        jobId: String,
        otp: String,
        emailId: String,
        opdEnabled: Boolean
    ) {
        val verifyOtpDetail = VerifyOtpDetail()
        verifyOtpDetail.setMobileno(mobile)
        verifyOtpDetail.setOtp(otp)
        verifyOtpDetail.setJobId(jobId)

        // Fills in the same OPD data as submitPayLater, with the same "NA" and fee fallbacks, only
        // in a different order.
        val opdBalRequest = OpdBalRequest()
        if (!TextUtils.isEmpty(selectedUser.healthCardNo))
            opdBalRequest.setHegicCardNo(selectedUser.healthCardNo)
        else
            opdBalRequest.setHegicCardNo("NA")

        if (!TextUtils.isEmpty(userNameMHS))
            opdBalRequest.setUserName(userNameMHS)
        else
            opdBalRequest.setUserName("NA")

        if (!TextUtils.isEmpty(selectedPolicies.policyNo))
            opdBalRequest.setPolicyno(selectedPolicies.policyNo)
        else
            opdBalRequest.setPolicyno("NA")
        val emailId = if (!TextUtils.isEmpty(doctorObj.emailId)) doctorObj.emailId else ""
        opdBalRequest.setEmailId(emailId)
        if (!TextUtils.isEmpty(doctorObj.discountedfees))
            opdBalRequest.setAmount(doctorObj.discountedfees.toInt())
        else if (!TextUtils.isEmpty(doctorObj.fees))
            opdBalRequest.setAmount(doctorObj.fees.toInt())
        else
            opdBalRequest.setAmount(1)
        opdBalRequest.setVendorId(doctorSlot?.vendorId)

        val payNowRequest = RequestUtils.payLater(
            this,
            userId,
            selectedUser.id.toInt(),
            doctorObj.id.toInt(),
            doctorSlot!!.id,  doctorSlot!!.slotdate, 1, verifyOtpDetail, opdBalRequest,userNameMHS,opdEnabled
        )

        // Sent as MHS_PAY_NOW_DOC, so onSuccess handles it in the pay-now branch.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_PAY_NOW_DOC,
            "https://wellness.example/api/Doctor/PayNow",
            Gson().toJson(payNowRequest)
        )
    }

    // Hours left before the booking expires, or "0" when none are left
    private fun calculateRemainingHours(details: BookAppointmentDetails): String {
        // Stays "0" when the request is past its expiry, when the hour count turns negative, or
        // when parsing throws ParseException.
        var remainingHour = "0"
        // Both times are parsed from HH:mm:ss only, with no date, so they are compared as times of
        // day.
        try {
            var currentTime =
                DateUtils.parseMillis("HH:mm:ss",
                    DateUtils.getCurrentDateFormatted("HH:mm:ss"))
            val requestTime = DateUtils.parseMillis("HH:mm:ss", details.requesttime)
            // A current time earlier than the request time is read as the next day. For example, a
            // request at 22:00:00 and a current time of 01:30:00 gives 25:30, a gap of 3.5 hours.
            if (currentTime < requestTime) {
                currentTime += 24L * 60 * 60 * 1000
            }

            // This is the expiry window in milliseconds; an expiryHours of "6" gives 21,600,000.
            val expireLimit = 60L.times(60).times(1000).times(Integer.parseInt(details.expiryHours))
            if (expireLimit.compareTo(currentTime.minus(requestTime)) >= 0) {
                val calculatedTime = currentTime.minus(requestTime)
                // The elapsed hours are rounded down by integer division. In the example,
                // 12,600,000 ms is 3 hours, so 6 - 3 leaves "3"; a gap over 6 hours fails the
                // check above and the result stays "0".
                val hours = Integer.parseInt(details.expiryHours) - (calculatedTime / 3600000).toInt()
                if (hours >= 0)
                    remainingHour = hours.toString()

            }


        } catch (e: ParseException) {

        }
        return remainingHour

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    fun populateSpinner(list: List<String>?, spinner: Spinner, listener: AdapterView.OnItemSelectedListener?) {

        // A null or empty list leaves the spinner without an adapter or a listener, so no slot
        // request is ever made.
        if (list != null && !list.isEmpty()) {
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list)
            spinner.adapter = adapter
            spinner.onItemSelectedListener = listener
        }
    }

    private fun populateDoctorInfo() {
        tvDoctorName.text = doctorObj.name
        tvSpecialization.text = doctorObj.specilization
        doctorObj.isfavourite
        // Filling the spinner sets this activity as its listener; the first item it selects starts
        // the first slot request.
        populateSpinnerItems()
    }


    override fun onRequestStart(requestType: RequestType) {

        // INSERT_LOG requests run without the loading dialog; every other request shows it until
        // onSuccess, onError or onFailure hides it.
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(
                this, false, getString(
                    R.string.ld_Loading
                )
            )

        }
    }

    private fun populateSpinnerItems() {
        // Date strings from here must match "E, MMM d, yyyy", because onItemSelected parses them
        // with that pattern.
        val list = AppUtils.getNextThirtyDays()
        populateSpinner(list, spinner, this)
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }



    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With a null parent, this gives the text "null", which fails to parse, so no request is
        // made.
        val selectedDate = parent?.getItemAtPosition(position).toString()
        try {
            // A ParseException is caught and ignored, so a date in the wrong format just loads no
            // slots.
            loadDoctorSlots(doctorObj.id.toInt(), doctorObj.hospitalid,DateUtils.convertDateFormat("E, MMM d, yyyy", "yyyy-MM-dd",selectedDate))
        } catch (e: ParseException) {
        }
    }

    private fun setSlotsAdapter(list: List<DoctorSlot>) {
        // The cast needs an ArrayList; Gson builds List fields as ArrayList by default.
        val adapter = DoctorSlotAdapter(list as ArrayList<DoctorSlot>, this, this)
        rvTimeSlot.adapter = adapter
    }

    private fun setupSlotsView() {
        container.visibility = RelativeLayout.VISIBLE
        // Shows the slots in a grid three columns wide.
        rvTimeSlot.layoutManager = GridLayoutManager(baseContext, 3)
        // doctorObj is only set when the intent holds this extra. Calls, contact saving,
        // navigation and slot loading all read doctorObj.
        if (intent.hasExtra("DOCTOROBJ")) {
            doctorObj = intent.extras!!.getSerializable("DOCTOROBJ") as Doctor
            populateDoctorInfo()
        }
        llNavigation.setOnClickListener(this)
        ivCall.setOnClickListener(this)
        ivAddContact.setOnClickListener(this)
        ivNavigation.setOnClickListener(this)
    }
    private fun openMaps(latitude: String, longitude: String) {
        // Builds a maps query pointing at the coordinates, and lets whichever app handles
        // ACTION_VIEW open it.
        val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude (Title)"
        val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.ivCall -> {
                AppUtils.dialNumber(this, doctorObj.contactno)

            }
            R.id.ivAddContact -> {
                AppUtils.insertRawContact(
                    this,
                    doctorObj.name,
                    doctorObj.contactno
                )
            }
            R.id.ivNavigation -> {
                // Both coordinates must be non-null and non-empty; otherwise a toast appears
                // instead of a maps launch.
                if(doctorObj.latilude!=null&&doctorObj.latilude.length!=0&&doctorObj.longitude!=null&&doctorObj.longitude.length!=0){
                    val latitude:String=doctorObj.latilude.toString()
                    val longitude:String=doctorObj.longitude.toString()
                    openMaps(latitude,longitude)
                }else{
                    Toast.makeText(this,"Location Not found",Toast.LENGTH_LONG).show()
                }
            }


        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout must be set before initialize, because initialize reaches the views through
        // synthetic properties.
        setContentView(R.layout.activity_book_appointment_slots)
        initialize()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                // Closes with the same slide animation as onBackPressed, so both ways out look the
                // same.
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        // The loading dialog is hidden before the branch for this request runs, so each branch can
        // open its own dialog.
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_HDFC_DOCTORS_DOCTORSSLOT) {
            val response = Gson().fromJson<DoctorSlotResponse>(
                jsonResponse, DoctorSlotResponse::class.java
            )
            val slots = response.slots
            // A null or empty slot list hides the grid and the bottom bar and shows the no-data
            // text instead.
            if (slots != null && !slots.isEmpty()) {
                setSlotsAdapter(slots)
                rvTimeSlot.visibility = RecyclerView.VISIBLE
                llBottamLayout.visibility = LinearLayoutCompat.VISIBLE
                tvNoData.visibility = AppCompatTextView.GONE
            }else{
                rvTimeSlot.visibility = RecyclerView.GONE
                llBottamLayout.visibility = LinearLayoutCompat.GONE
                tvNoData.visibility = AppCompatTextView.VISIBLE
            }

            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:HDDCERGOGETSLOTS,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID","")}")

        } else if (requestType == RequestType.MHS_GETOPD_BALNACE) {
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:GETOPDBALANCE,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID","")}")
            val response = Gson().fromJson<OpdBalanceResponse>(
                jsonResponse,
                OpdBalanceResponse::class.java
            )
            // A 200 code opens the balance dialog; any other code shows the server message. A null
            // response does nothing.
            if (response != null && response.status.code == 200) {
                val balance = response.opdBalance.balance
                showOpdBalanceDialog(balance)
            } else if (response != null) {
                showMessage(this, response.status.message)
            }

        } else if (requestType == RequestType.MHS_SEND_OTP) {
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:SENDOTP,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID","")}")
            val response = Gson().fromJson<OtpSentResponse>(
                jsonResponse,
                OtpSentResponse::class.java
            )

            if (response != null && response.status != null && response.status.code == 200) {

                // The stored mobileNo and the new jobId go into the OTP dialog, which passes them
                // on to the booking request when submitted.
                showOtpDialog(mobileNo, response.jobId)

            } else if (response != null && response.status != null) {
                showMessage(this, response.status.message)
            }

        } else if (requestType == RequestType.MHS_PAY_NOW_DOC) {
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:PAYNOWHDFCERGO,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID","")}")
            val response = Gson().fromJson<PayLaterResponse>(jsonResponse, PayLaterResponse::class.java)
            if (response.status.code == 200) {
                if (response.detail != null) {
                    // Here the success message is shown before the expiry check, and the screen
                    // closes only when the remaining hours are not "0".
                    showMessage(this, "Appointment Booked successfully.")

                    if (!calculateRemainingHours(response.detail).equals("0",true)) {
                        finish()
                    }
                }
            } else {
                showMessage(this, response.status.message)
            }

        } else if (requestType == RequestType.MHS_PAY_LATER_DOC) {
            AppUtils.logEventWithMember(
                this,
                "kModule:BOOKAPPOINTMENTS,kEvent:PAYLATERHDFCERGO,kEmailId:${AppPreferences.getString("NEW_EMAIL_ID","")}")
            val response = Gson().fromJson<PayLaterResponse>(jsonResponse, PayLaterResponse::class.java)

            if (response.status.code == 200) {
                if (response.detail != null) {
                    // For pay-later, both the success message and closing the screen depend on the
                    // remaining hours not being "0".
                    if (!calculateRemainingHours(response.detail).equals("0",true)) {
                        showMessage(this, "Appointment Booked successfully.")
                        finish()
                    }
                }
            } else {
                showMessage(this, response.status.message)
            }
        }

    }

    fun selectSlot(model: DoctorSlot) {
        // Stores the slot so both submit methods can read its id, date and vendorId once the OTP
        // is verified.
        doctorSlot = model
        showSlotConfirmation(model)

    }



}
