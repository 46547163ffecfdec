/*
 * Searches vendors by name for the vendor type given by the launching screen, and can return a
 * picked vendor to that screen as an activity result. Typing into the search field drives the
 * requests: once the text is at least three characters long, searchVendors posts the field's
 * current text. onSuccess then rebuilds the list adapter from the response. The search icon
 * switches between a search glyph and a clear glyph as text appears or disappears.
 * returnSelectedVendor sets RESULT_OK with the vendor and closes the screen, and the add-vendor
 * button opens a separate form screen.
 */
package com.drataro.hei.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.adapters2.VendorListAdapter
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDCatDetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.VendorDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.VendorDetailsResponse
import com.drataro.activity.roomdb.entity.MyPolicies

class ActOPDReimbursementAddVendor : BaseActivity(), ApiListener, View.OnClickListener {

    lateinit var restClientManager: ApiClient
    private lateinit var selectedUser: Policyholderdetail
    private lateinit var selectedPolicy: MyPolicies
    /**
     * Read from the "vendor" extra of the launching intent. It stays null when that extra is
     * missing.
     */
    private var selectedVendor: OPDCatDetail?= null
    /**
     * Read from the "vendorType" extra and passed as-is into every search request. It is null when
     * the intent has no "vendor" extra.
     */
    private var vendorType: String?= null
    private var vendorAdapter: VendorListAdapter ?= null
    private var vendors = ArrayList<VendorDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opd_reimbursement_add_vendor)
        setupScreen()
    }

    private fun setupScreen() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, this.resources.getString(R.string.screenOpdReimbursement))
        restClientManager = ApiClient(this, this)

        // Unlike the category screen, these are assigned without a null check.
        selectedUser = SessionStore.getSelectedUser(this)
        selectedPolicy = SessionStore.getSelectedPolicy(this)

        findViewById<AppCompatImageView>(ViewIds.ivSearchVendor).setOnClickListener(this)
        findViewById<MaterialButton>(ViewIds.btnAddVendor).setOnClickListener(this)

        findViewById<RecyclerView>(ViewIds.rvOpdVendor).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvOpdVendor).setHasFixedSize(true)

        if (intent.hasExtra("vendor")) {
            selectedVendor = intent.extras!!.getSerializable("vendor") as OPDCatDetail
            vendorType = intent.extras!!.getString("vendorType")
            vendorType = intent.extras!!.getString("vendorType")
        }

        // Both afterTextChanged and beforeTextChanged can start a search, and searchVendors reads
        // the field itself rather than the watcher's value.
        findViewById<AppCompatEditText>(ViewIds.edtSearchVendor).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val value: String = s.toString()

                if (!TextUtils.isEmpty(value)) {
                    // Any text shows the clear glyph. Clearing through the icon empties the field,
                    // so this watcher runs again, shows the search glyph and sends no request.
                    findViewById<AppCompatImageView>(ViewIds.ivSearchVendor).setImageResource(R.drawable.ic_close_white)
                } else {
                    findViewById<AppCompatImageView>(ViewIds.ivSearchVendor).setImageResource(R.drawable.ic_search_black)
                }

                // Search once at least three characters are entered
                if (!TextUtils.isEmpty(value)) {
                    // For example, typing "a", "b", "c" sends the first request only when the
                    // field reads "abc".
                    if (value.length >= 3) {
                        searchVendors()
                    }
                }
            }

            // At this point the field still holds the text before the edit. Typing "d" after "abc"
            // therefore sends a search for "abc" here, then one for "abcd" in afterTextChanged,
            // and deleting back down to two characters still sends one search with the old
            // three-character text.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val value: String = s.toString()

                if (!TextUtils.isEmpty(value)) {
                    if (value.length >= 3) {
                        searchVendors()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun searchVendors() {
        // This resets only the field. The shown adapter keeps the previous results until onSuccess
        // replaces it.
        vendors = ArrayList()
        val vendorName: String = findViewById<AppCompatEditText>(ViewIds.edtSearchVendor).text.toString()
        // A null vendorType goes into the request unchanged.
        val request = RequestUtils.makeVendorNameRequest(this, vendorType, vendorName)
        val jsonRequest = Gson().toJson(request)
        // Results are handled in onSuccess under MHS_OPD_SEARCH_VENDOR.
        restClientManager.requestWithSyncTime(RequestType.MHS_OPD_SEARCH_VENDOR, "https://services.wellness.example/api/factory/getVendorDetails", jsonRequest)
    }

    /**
     * The loading dialog opens for each search, so every qualifying keystroke shows it again until
     * the response arrives.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }

    override fun onFailure(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        showMessage(this, jsonResponse)

    }

    override fun onError(requestType: RequestType, errorError: String) {
        LoadingDialogUtil.hide()
        showMessage(this, errorError)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnAddVendor -> {
                // This is started with startActivity and not for a result, so nothing comes back
                // from the form screen to this list.
                val intent = Intent(this, ActOPDReimbursementAddVenorForm::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            R.id.ivSearchVendor -> {
                // Emptying the text fires the watcher, which resets the icon.
                findViewById<AppCompatEditText>(ViewIds.edtSearchVendor).setText("")
            }
        }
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

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()

        when(requestType) {
            RequestType.MHS_OPD_SEARCH_VENDOR -> {
                // Each response first clears the list, so the no-data paths show an empty list
                // beneath the message.
                vendors = ArrayList()
                vendorAdapter = VendorListAdapter(vendors, this, this)
                findViewById<RecyclerView>(ViewIds.rvOpdVendor).adapter = vendorAdapter
                val searchVendorResponse = Gson().fromJson(jsonResponse, VendorDetailsResponse::class.java)
                if (searchVendorResponse != null && searchVendorResponse.status.code == 200) {
                    if (searchVendorResponse.details != null && searchVendorResponse.details.isNotEmpty()) {
                        // The response list is used directly as the adapter's data through a cast
                        // to ArrayList.
                        vendors = searchVendorResponse.details as ArrayList<VendorDetails>
                        vendorAdapter = VendorListAdapter(vendors, this, this)
                        findViewById<RecyclerView>(ViewIds.rvOpdVendor).adapter = vendorAdapter
                    } else {
                        showMessage(this, getString(R.string.no_data_found))
                    }
                } else {
                    showMessage(this, getString(R.string.no_data_found))
                }
            }
            else -> {}
        }
    }

    /**
     * Public so other code can hand a chosen vendor back. The caller receives RESULT_OK and finds
     * the vendor under the "SELECTEDVENDOR" extra, and the putExtra overload requires
     * VendorDetails to be Serializable or Parcelable.
     */
    fun returnSelectedVendor(vendorDetail: VendorDetails) {
        val intent = Intent()
        intent.putExtra("SELECTEDVENDOR", vendorDetail)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
