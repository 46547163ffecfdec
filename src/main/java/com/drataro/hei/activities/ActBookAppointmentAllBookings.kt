/*
 * Shows a member's booking history as a list and lets them cancel a booking or rate the doctor.
 * initView reads the selected user and policy from the session store and the MHS user id from
 * preferences, then loadBookingHistory clears the list and asks for every booking from 3650 days
 * before today to 3650 days after. Every request goes through one ApiClient with this activity as
 * its listener, so each result comes back through onRequestStart, onSuccess, onFailure or onError,
 * told apart by RequestType. A successful cancel calls loadBookingHistory again, so the list is
 * fetched again from the server rather than edited in place.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.BookingDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.BookingResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorAttendedDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore.getSelectedPolicy
import app.core.util.SessionStore.getSelectedUser
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.adapters2.BookingAdapter
import app.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Lists the selected member's bookings, cancels a booking according to its apitype and sends
 * doctor ratings. Parsed server results for every request are handled in onSuccess, which
 * branches on requestType.
 */
class ActBookAppointmentAllBookings : BaseActivity(), ApiListener, View.OnClickListener {
    /**
     * Set in initView from the session store. loadBookingHistory and onSuccess read its id, so it
     * has to be set before either of them runs.
     */
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy: MyPolicies
    lateinit var restClientManager: ApiClient
    /**
     * Holds the rows the adapter shows. loadBookingHistory and onSuccess replace it rather than
     * change it, and cancelBooking indexes it by adapter position, so it must stay the same list
     * that the current adapter was built from.
     */
    private var bookingListArray: ArrayList<BookingDetails> = arrayListOf()
    private var bookingAdapter: BookingAdapter? = null
    /**
     * Read from preferences, with 0 when nothing is stored. It is sent as the user id when an
     * apitype 1 booking is cancelled.
     */
    private var userIdMHS: Int = 0
    private var mhsUserName:String=""

    private fun initView() {
        val toolbar = findViewById<View?>(R.id.toolbarMain) as Toolbar
        setupToolbar(toolbar, resources.getString(R.string.screenAllBooking))

        // This activity is both the context and the listener, so all four callbacks below receive
        // this client's results.
        restClientManager = ApiClient(this, this)
        if (getSelectedUser(this@ActBookAppointmentAllBookings) != null) {
            selectedUser = getSelectedUser(this@ActBookAppointmentAllBookings)
        }

        if (getSelectedPolicy(this@ActBookAppointmentAllBookings) != null) {
            selectedPolicy = getSelectedPolicy(this@ActBookAppointmentAllBookings)
        }
        userIdMHS = AppPreferences.getInt("MHS_USERID", 0)
        mhsUserName = AppPreferences.getString("MHS_USERNAME", "")!!

        findViewById<RecyclerView>(ViewIds.rvBooking).layoutManager = LinearLayoutManager(this@ActBookAppointmentAllBookings)
        findViewById<RecyclerView>(ViewIds.rvBooking).setHasFixedSize(true)
        findViewById<View>(ViewIds.cardClaimHistory).setOnClickListener(this)
        // This runs after selectedUser has been filled above, because the history request is built
        // from selectedUser.id and fortis_patient_id.
        loadBookingHistory()

        AppUtils.logEventWithMember(
            this@ActBookAppointmentAllBookings,
            "kModule:BOOKAPPOINTMENTS,kEvent:ALLBOOKONGS,kEmailId:" + AppPreferences.getString(
                "NEW_EMAIL_ID", ""
            )
        )

    }

    private fun loadBookingHistory() {
        // The list is emptied and given a fresh adapter before the request goes out, so stale rows
        // disappear while it loads. This also happens after a successful cancel.
        bookingListArray = arrayListOf<BookingDetails>()
        bookingAdapter = BookingAdapter(bookingListArray, this@ActBookAppointmentAllBookings, this)
        findViewById<RecyclerView>(ViewIds.rvBooking).adapter = bookingAdapter

        val endDate: String = getFormattedDate(true)
        val startDate: String = getFormattedDate(false)
        // endDate is passed before startDate. The member id is converted to Int, and 0, 500 and 1
        // are passed as given.
        val bookingHistoryRequest = RequestUtils.getBookingHistory(
            this, selectedUser.id.toInt(), 0, 500, endDate, startDate, selectedUser.fortis_patient_id, 1
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_BOOK_APPOINTMENT_ALLBOOKINGS,
            "https://mobility.insurer.example/WellNessHEI/api/Doctor/GetBookingCommonHistory",
            Gson().toJson(bookingHistoryRequest)
        )

    }


    /**
     * Shifts today by +3650 days for the end date or −3650 days for the start date. The result is
     * formatted as MM/dd/yyyy in the default locale, and DateUtils.convertDateFormat then rewrites
     * it as yyyy-MM-dd, so month 03, day 15 of year Y comes back as Y-03-15.
     */
    private fun getFormattedDate(isEndDate: Boolean): String {


        val calendar = GregorianCalendar.getInstance()
        calendar.time = Date()
        val dayVal = if (isEndDate) {
            3650//10*365days
        } else {
            -3650//10*365days
        }
        calendar.add(
            Calendar.DAY_OF_YEAR,
            dayVal
        )
        return DateUtils.convertDateFormat(
            "MM/dd/yyyy",
            "yyyy-MM-dd",
            SimpleDateFormat(
                "MM/dd/yyyy"
            ).format(
                calendar.time
            )
        )


    }


    /**
     * Shows a loading dialog that cannot be cancelled for every request except INSERT_LOG.
     * onSuccess, onFailure and onError each hide it first.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(
                this,
                false,
                getString(R.string.ld_Loading)
            )
        }

    }

    /**
     * onFailure and onError act the same way: they hide the dialog and show the message text they
     * were given.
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
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * Only cardClaimHistory is handled. It opens the OPD reimbursement claim history screen.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.cardClaimHistory->{
                startActivity(Intent(this,ActOPDReimbursementClaimHistory::class.java))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookappoitmet_allbookings)
        initView()
    }

    /**
     * The home button finishes the screen with the same reverse animation as onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Picks the cancel request by the booking's apitype. A value of 1 uses
     * cancelDoctorAppointment, 2 uses the method below that sends only appointmentid, and 3 or any
     * other value sends nothing. adapterPosition must be a valid index into bookingListArray.
     */
    fun cancelBooking(adapterPosition: Int) {
        if (bookingListArray[adapterPosition].apitype == 1) {
            cancelDoctorAppointment(bookingListArray[adapterPosition])
        } else {
            if (bookingListArray[adapterPosition].apitype == 3) {
                // bookings of apitype 3 are not cancelled from here

            } else if (bookingListArray[adapterPosition].apitype == 2) {
                cancelFortisAppointment(bookingListArray[adapterPosition])

            }

        }

    }

    /**
     * Sends the booking's appointmentid with 9 as given. The result comes back under its own
     * RequestType, which onSuccess handles in its last branch.
     */
    private fun cancelFortisAppointment(bookingDetails: BookingDetails) {
        val request = RequestUtils.fortisCancelAppointment(
            this, bookingDetails.appointmentid, 9
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT_FORTIS,
            "https://mapp1.insurer.example/WellNessWrapper/API/Fortis/cancelAppointment",
            Gson().toJson(request)
        )

    }

    private fun cancelDoctorAppointment(bookingDetails: BookingDetails) {

   // cancel appointment

        val request = RequestUtils.cancelAppointment(
            this, bookingDetails.appointmentid, userIdMHS
        )
        restClientManager.requestWithSyncTime(
            RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT,
            "https://mobility.insurer.example/WellNessHEI/api/Doctor/CancelAppointment",
            Gson().toJson(request)
        )

    }

    /**
     * Each branch parses the response with Gson into the model for its request type. Request types
     * not listed here only hide the loading dialog.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType === RequestType.MHS_BOOK_APPOINTMENT_ALLBOOKINGS) {
            val response = Gson().fromJson(
                jsonResponse,
                BookingResponse::class.java
            )
            // When details is null or empty, rlNoData is shown and the list is hidden, and the
            // empty adapter set by loadBookingHistory stays in place.
            if (!response.details.isNullOrEmpty()) {
                bookingListArray = response.details!! as ArrayList<BookingDetails>
                for (details in bookingListArray) {
                    // Every booking gets a DoctorAttendedDetails that copies its id as doctorid,
                    // along with the appointment id, doctor name and times. memberId is stored as
                    // integer text, which rateDoctor later turns back into an Int.
                    val getmDetails = DoctorAttendedDetails()
                    getmDetails.doctorid = details.id
                    getmDetails.memberId = selectedUser.id.toInt().toString()
                    getmDetails.appointmentid = details.appointmentid
                    getmDetails.doctorname = details.doctorname
                    getmDetails.starttime = details.starttime
                    getmDetails.endtime = details.endtime
                    details.mDetails = getmDetails
                }
                // The adapter is rebuilt over the new list so that the positions passed to
                // cancelBooking line up with bookingListArray.
                bookingAdapter =
                    BookingAdapter(bookingListArray, this@ActBookAppointmentAllBookings, this)
                findViewById<RecyclerView>(ViewIds.rvBooking).adapter = bookingAdapter
                findViewById<RecyclerView>(ViewIds.rvBooking).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(ViewIds.rlNoData).visibility = View.VISIBLE
                findViewById<RecyclerView>(ViewIds.rvBooking).visibility = View.GONE
            }
        } else if (requestType === RequestType.MHS_RATE_APPOINTMENT) {
            val response = Gson().fromJson(
                jsonResponse,
                BaseResponse::class.java
            )
            // Success means status code 200. Otherwise the server's status message is shown, or a
            // fixed text when the response or its status is null. This path does not reload the
            // list.
            if (response != null && response.status != null && response.status.code == 200) {
                showMessage(this, "Successfully rated the doctor.")
            } else {
                showMessage(this, response?.status?.message ?: "Unable to rate the doctor.")
            }
            AppUtils.logEventWithMember(this@ActBookAppointmentAllBookings,"kModule:BOOKAPPOINTMENTS,kEvent:RATEAPPOINTMENT,kEmailId:"+AppPreferences.getString("NEW_EMAIL_ID", ""))

        }else if (requestType === RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT) {
            val response = Gson().fromJson(
                jsonResponse,
                BaseResponse::class.java
            )
            AppUtils.logEventWithMember(this@ActBookAppointmentAllBookings,"kModule:BOOKAPPOINTMENTS,kEvent:CANCELAPPOINTMENT,kEmailId:"+AppPreferences.getString(
                "NEW_EMAIL_ID", ""))
            // On code 200 the server's message is shown and the history is fetched again. Any
            // other code shows the server message, or a fixed text when there is none.
            if (response != null && response.status != null && response.status.code == 200) {
                showMessage(
                    this@ActBookAppointmentAllBookings,
                    response.status.message)

                loadBookingHistory()
            } else {
                showMessage(
                    this@ActBookAppointmentAllBookings,
                    response?.status?.message ?: "Unable to cancel the appointment.")

            }
        } else if (requestType === RequestType.MHS_HDFC_DOCTORS_CANCEL_APPOINTMENT_FORTIS) {

            AppUtils.logEventWithMember(this@ActBookAppointmentAllBookings,"kModule:BOOKAPPOINTMENTS,kEvent:CANCELAPPOINTMENTFORTIS,kEmailId:"+AppPreferences.getString(
                "NEW_EMAIL_ID", ""))

            val response = Gson().fromJson(
                jsonResponse,
                BaseResponse::class.java
            )
            // A null parse shows a fixed text. Otherwise code 200 reloads the history, and any
            // other code only shows the server's message.
            if (response != null) {
                if (response.status.code == 200) {
                    showMessage(
                        this@ActBookAppointmentAllBookings,
                        response.status.message)

                    loadBookingHistory()
                } else {
                    showMessage(
                        this@ActBookAppointmentAllBookings,
                        response.status.message)

                }
            } else {
                showMessage(
                    this@ActBookAppointmentAllBookings,
                    "Unable to cancel the appointment.")

            }
        }
    }



    /**
     * getmDetails.memberId must be integer text, as set for each booking in onSuccess. The rating
     * string is sent unchanged.
     */
    fun rateDoctor(rating: String, getmDetails: DoctorAttendedDetails) {

        // rate appointment
        val request = RequestUtils.giveApointmentRating(
            this,
            getmDetails.doctorid,
            getmDetails.memberId.toInt(),
            getmDetails.appointmentid,
            rating
        )
        // The result arrives in onSuccess under MHS_RATE_APPOINTMENT. That branch shows a message
        // and logs the event but does not refresh the list.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_RATE_APPOINTMENT,
            "https://mobility.insurer.example/WellNessHEI/api/Doctor/AddDoctorRating",
            Gson().toJson(request)
        )
    }
}
