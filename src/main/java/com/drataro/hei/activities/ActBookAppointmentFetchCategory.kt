/*
 * Loads the list of doctor specializations and shows it with a live name filter. initView wires
 * the all-bookings button and the search icon, then loadCategories posts the request. When
 * onSuccess gets a non-empty SpecializationResponse, setupRecyclerView builds the adapter and
 * attaches a TextWatcher to the search field. Each text change filters the full specializationList
 * and pushes the result into the adapter, so the full list stays intact for the next query.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Specialization
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.SpecializationResponse

import app.ui.adapters.SpecializationAdapter
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import java.util.Locale

class ActBookAppointmentFetchCategory : BaseActivity(), View.OnClickListener, ApiListener {
    private lateinit var restClientManager: ApiClient
    /**
     * Holds the full server list. Filtering never changes it, and only copies of matching entries
     * are handed to the adapter.
     */
    private var specializationList:ArrayList<Specialization> = arrayListOf()
    /**
     * Set only in setupRecyclerView. The text watcher attached there is the only code here that
     * uses it, so it is always set before it is read.
     */
    private lateinit var adapterCat: SpecializationAdapter
    private fun initView() {
        val toolbar = findViewById<View?>(R.id.toolbarMain) as Toolbar
        setupToolbar(toolbar, resources.getString(R.string.book_appointment))

        findViewById<FloatingActionButton>(ViewIds.fabAllBooking).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.ivSearch).setOnClickListener(this)

        loadCategories()
        AppUtils.logEventWithMember(this@ActBookAppointmentFetchCategory,"kModule:BOOKAPPOINTMENTS,kEvent:CATEGORY LIST,kEmailId:"+AppPreferences.getString("NEW_EMAIL_ID", ""))


    }

    private fun loadCategories() {
        // A new ApiClient is made on each call, with this activity as listener, so results arrive
        // in onSuccess here.
        restClientManager = ApiClient(this@ActBookAppointmentFetchCategory,this)

        val commonRequest = BaseRequest(this)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_BOOK_APPOINTMENT_CAT,
            "https://mobility.insurer.example/WellNessHEI/api/Doctor/GetSpecializations",
            Gson().toJson(commonRequest)
        )

    }

    /**
     * Shows a loading dialog that cannot be cancelled for every request except INSERT_LOG.
     * onSuccess, onFailure and onError each hide it.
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
     * onFailure and onError both hide the dialog and show the message they were given.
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
     * The floating button opens the all-bookings screen with a forward animation. The search icon
     * clears the search field.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.fabAllBooking->{
                startActivity(Intent(this,ActBookAppointmentAllBookings::class.java))
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)


            }
            R.id.ivSearch->{
                // Once the watcher is attached, clearing the field runs afterTextChanged, which
                // switches the icon back to search and shows every named specialization. Before
                // the list has loaded, this only empties the field.
                findViewById<AppCompatEditText>(ViewIds.edtSearchCategories).setText("")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_appointment_category)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType === RequestType.MHS_BOOK_APPOINTMENT_CAT) {
            val response = Gson().fromJson(
                jsonResponse,
                SpecializationResponse::class.java
            )
            // With no specializations, only a message is shown. setupRecyclerView is not called,
            // so there is no adapter or watcher.
            if (!response.specializations.isNullOrEmpty()) {
               specializationList = response.specializations!! as ArrayList<Specialization>
                setupRecyclerView()
            } else {
                showMessage(
                    this@ActBookAppointmentFetchCategory,
                    getString(R.string.no_data_found))

            }
        }

    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.rvBookAppCate).layoutManager = LinearLayoutManager(this@ActBookAppointmentFetchCategory)
        adapterCat = SpecializationAdapter(specializationList, this)
        findViewById<RecyclerView>(ViewIds.rvBookAppCate).adapter = adapterCat
        findViewById<AppCompatEditText>(ViewIds.edtSearchCategories).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                return
            }

            override fun afterTextChanged(editable: Editable) {
                // The search text is trimmed of spaces and control characters (everything up to
                // and including the space character) before it is used.
                val search: String = findViewById<AppCompatEditText>(ViewIds.edtSearchCategories).text.toString().trim { it <= ' ' }
                // The icon shows close while there is text to clear and search when the field is
                // empty.
                if (search.isNotEmpty()){
                    findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(R.drawable.ic_close_white)
                }else{
                    findViewById<AppCompatImageView>(ViewIds.ivSearch).setImageResource(R.drawable.ic_search_black)

                }
                val filteredModelList: List<Specialization> =
                    filterByName(specializationList, search)
                // The adapter is given the filtered list and then redrawn in full with
                // notifyDataSetChanged.
                adapterCat.updateSpecializations(filteredModelList)
                adapterCat.notifyDataSetChanged()
            }
        })
    }

    /**
     * Keeps each entry whose name, lowercased in the default locale, contains the lowercased
     * query. Entries with a null or empty name are always dropped. For example, the query "card"
     * keeps "Cardiology" but drops "Neurology", and an empty query keeps every named entry.
     */
    private fun filterByName(resultModelList: List<Specialization>, query: String): MutableList<Specialization> {
        val searchQuery = query.lowercase(Locale.getDefault())
        val filterModeList: MutableList<Specialization> = ArrayList()
        for (model in resultModelList) {
            if (!model.name.isNullOrEmpty()){
                val text: String = model.name.lowercase(Locale.getDefault())
                if (text.contains(searchQuery)) {
                    filterModeList.add(model)
                }
            }

        }
        return filterModeList
    }
}
