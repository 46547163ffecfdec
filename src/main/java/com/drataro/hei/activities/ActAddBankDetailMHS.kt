/*
 * Collects a user's bank account details for the selected policy and saves them through a remote
 * service. Setup reads the selected user and policy from the session store, sends one request for
 * the list of account types and one for any saved bank record, and prefills policy number, email
 * and health card from the session. Replies come back through the ApiListener callbacks, where
 * onSuccess branches on the request type: account types fill the spinner, a saved record fills the
 * bank fields and keeps its id, and a good save result closes the screen. The save button
 * validates the form first, then posts every field with the kept id and the spinner's choice.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.Toolbar

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.AccountTypeResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.BankDetailsResponse
import com.drataro.activity.roomdb.entity.MyPolicies

import com.google.gson.Gson
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.SessionStore
import app.core.util.LoadingDialogUtil

import kotlinx.android.synthetic.main.act_add_bank_details_mhs.*

class ActAddBankDetailMHS:BaseActivity(),AdapterView.OnItemSelectedListener, View.OnClickListener, ApiListener {
    // Created in initViews with this activity as its listener, so every request made here reports
    // back through onRequestStart, onSuccess, onFailure and onError below.
    lateinit var restClientManager: ApiClient

    private var userId = 0
    private var userName = ""
    private lateinit var selectedPolicies: MyPolicies
    private lateinit var selectedUser: Policyholderdetail

    // Text of the spinner item last reported by onItemSelected. It stays empty until the
    // account-type list has loaded and an item is reported, and validateInputs refuses to save
    // while it is empty.
    private var accountType=""
    // Stays 0 unless a saved record is loaded, then holds that record's id; it is sent with every
    // save request.
    private var bankDetailId=0


    // Rebuilt from scratch on each successful account-type reply, so a repeat reply replaces the
    // list rather than appending to it.
    lateinit var accountTypeList: MutableList<String>

    private lateinit var accountTypeResponse:AccountTypeResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.act_add_bank_details_mhs)
        initViews()
    }


    private fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar,  resources.getString(R.string.title_add_bank_details))

        // Must be assigned before the two fetch calls below, which use it; reading the lateinit
        // field earlier would throw.
        restClientManager = ApiClient(this, this)
        selectedUser = SessionStore.getSelectedUser(this)
        selectedPolicies = SessionStore.getSelectedPolicy(this)
        userId = AppPreferences.getInt("MHS_USERID",0)
        // The !! throws if the preference lookup returns null instead of a string.
        userName = AppPreferences.getString("MHS_USERNAME","")!!

        // Both requests go out back to back. Their handlers fill different views, so the form
        // comes out the same whichever reply arrives first.
        fetchAccountTypes()
        fetchBankDetails()
        edtPolicyNo.setText(selectedPolicies.policyNo)
        if(!selectedUser.emailId.isNullOrEmpty()){
            edtEmailId.setText(selectedUser.emailId)
        }
        if(!selectedUser.healthCardNo.isNullOrEmpty()){
            edtHealthCard.setText(selectedUser.healthCardNo)
        }
        btnSave.setOnClickListener(this)

    }

    private fun fetchBankDetails() {
        val request = RequestUtils.bankRequest(this, selectedUser.id.toInt())
        restClientManager.requestWithSyncTime(RequestType.MHS_BANKDETAIL,
            "https://portal.example/WellNessHEI/api/factory/getCustomerBankDetail", Gson().toJson(request))

    }

    private fun fetchAccountTypes() {
        val request = RequestUtils.makeCommonRequest(this)
        restClientManager.requestWithSyncTime(RequestType.MHS_GETACCOUNTTYPE,
            "https://portal.example/WellNessHEI/api/factory/getAccountTypes", Gson().toJson(request))

    }

    // Keeps the item's text, not its position; with items ["Savings", "Current"], picking position
    // 1 stores "Current".
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        accountType=parent.getItemAtPosition(position).toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    private fun saveBankDetails() {
        val request = RequestUtils.makeBankDetailsRequest(this, bankDetailId, selectedUser.id.toInt(),
            "${edtPolicyNo.text}", "${edtEmailId.text}", "${edtHealthCard.text}",
            "${edtAccountNo.text}", "${edtBankName.text}", "${edtBranchName.text}",
            "${edtIfscCode.text}",accountType)
        restClientManager.requestWithSyncTime(RequestType.MHS_ADDBANKDETAIL,
            "https://portal.example/WellNessHEI/api/factory/AddUpdateCustomerBankDetail",
            Gson().toJson(request))
    }

    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this,false,getString(R.string.ld_Loading))
    }

    // Only hides the loading dialog; unlike onError, the user sees no message here.
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
    }

    // Each branch parses the reply into its own response type and acts only on status code 200,
    // apart from the save branch, which also shows the server's message for code 100. A null parse
    // result or any other code leaves the screen unchanged without a message.
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {

        LoadingDialogUtil.hide()
        when (requestType) {
            RequestType.MHS_GETACCOUNTTYPE -> {
                val baseResponse= Gson().fromJson(jsonResponse, AccountTypeResponse::class.java)
                if (baseResponse !=null){
                    if (baseResponse.status.code == 200) {
                        if(!baseResponse.details.isNullOrEmpty()){
                            accountTypeResponse=baseResponse
                            accountTypeList= arrayListOf()
                            for (i in accountTypeResponse.details.indices) {
                                accountTypeList.add(accountTypeResponse.details[i].accountType)
                            }

                            // The listener is attached before the adapter is set, so a selection
                            // reported once the adapter is in place still reaches accountType.
                            spinnerAccountType.onItemSelectedListener = this@ActAddBankDetailMHS
                            val adapter = ArrayAdapter(
                                this,
                                android.R.layout.simple_spinner_item,
                                accountTypeList
                            )
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            spinnerAccountType.adapter = adapter


                        }

                    }
                }

            }

            RequestType.MHS_BANKDETAIL -> {
                val bankDetailResponse = Gson().fromJson(jsonResponse, BankDetailsResponse::class.java)
                if (bankDetailResponse != null) {
                    if(bankDetailResponse.status.code==200){
                        if(!(bankDetailResponse.details.isNullOrEmpty())){

                            // Prefill the form with the first saved bank account
                            val details=bankDetailResponse.details[0]
                            // Only the first record is used; keeping its id means the next save is
                            // sent with that id instead of 0.
                            bankDetailId=details.id
                            // Each field is set only when the saved value is non-empty, so empty
                            // values never overwrite what is already in the form.
                            if(!TextUtils.isEmpty(details.accountNo)) {
                                edtAccountNo.setText(details.accountNo)
                            }
                            if(!TextUtils.isEmpty(details.bankName)) {
                                edtBankName.setText(details.bankName)
                            }
                            if(!TextUtils.isEmpty(details.branchName)) {
                                edtBranchName.setText(details.branchName)
                            }
                            if(!TextUtils.isEmpty(details.ifscCode)) {
                                edtIfscCode.setText(details.ifscCode)
                            }

                        }
                    }

                }
            }


            RequestType.MHS_ADDBANKDETAIL -> {
                val baseResponse = Gson().fromJson(jsonResponse, BaseResponse::class.java)
                if (baseResponse != null) {
                    if (baseResponse.status.code == 200) {
                        showMessage(this, "Your account detail is updated successfully.")
                       finish()
                        // Called right after finish so the closing screen plays the same slide
                        // animation as the back and home paths.
                        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
                    }else if(baseResponse.status.code==100){
                        showMessage(this, baseResponse.status.message)
                    }
                }



            }

            else -> {
            }

        }
    }

    // Unlike onFailure, this shows the message it receives to the user.
    override fun onError(requestType: RequestType, msg: String) {

        LoadingDialogUtil.hide()
        showMessage(this, msg)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Gives back navigation the same slide-out animation as a successful save and the toolbar
        // home button.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                // validateInputs returns true when a field is missing, so true here means stop
                // without sending.
                if (validateInputs()) return
                saveBankDetails()

            }

        }
    }

    // Checks the fields top to bottom and stops at the first empty one, showing only that message.
    // If both email and account number are blank, only the email prompt appears. The account type
    // is checked last, so it is flagged only when every text field is filled.
    private fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(edtPolicyNo.text.toString())) {
            showMessage(this, "Please enter the policy number.")
            return true
        }

        if(TextUtils.isEmpty(edtEmailId.text.toString())) {
            showMessage(this, "Please enter the email Id")
            return true
        }

        if (TextUtils.isEmpty(edtHealthCard.text.toString())) {
            showMessage(this, "Please enter the health card.")
            return true
        }

        if (TextUtils.isEmpty(edtAccountNo.text.toString())) {
            showMessage(this, "Please enter the account number.")
            return true
        }

        if (TextUtils.isEmpty(edtBankName.text.toString())) {
            showMessage(this, "Please enter the bank name.")
            return true
        }
        if (TextUtils.isEmpty(edtBranchName.text.toString())) {
            showMessage(this, "Please enter the branch name.")
            return true
        }

        if (TextUtils.isEmpty(edtIfscCode.text.toString())) {
            showMessage(this, "Please enter the Ifsc code.")
            return true
        }

        if(TextUtils.isEmpty(accountType)){
            showMessage(this, "Please select account type.")
            return true
        }



        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home arrow closes the screen with the shared animation, then still defers to
                // the superclass for the returned result.
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }

        }
        return super.onOptionsItemSelected(item)
    }


}
