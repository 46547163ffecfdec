/*
 * Collects a new user's name, email, age, city and gender, registers them with the backend,
 * finishes the profile and then sends the user to the dashboard. The launching Intent can supply
 * the login response, the mobile number and a corporate-policy flag, and the FCM token comes from
 * preferences or from Firebase. Pressing save runs validateForm and then submitRegistration. The
 * ApiListener callbacks chain the remaining requests by RequestType: REGISTER_USER saves session
 * data and moves to either linkCorporatePolicy or updateUserInfo, CORPORATE_LINKPOLICY moves to
 * updateUserInfo, and DOC_UPDATE_USER_INFO opens ActDashboard. The form values are held as
 * activity fields so that city, age and gender are still there for the later update request.
 */
package com.drataro.hei.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.request.ReqRegisterUser
import com.drataro.activity.model.request.ReqUpdateInfo
import com.drataro.activity.model.response.LoginViaMobOPTVerification
import com.drataro.activity.model.response.Registration
import com.drataro.activity.utility.AlertDialogManager

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.DeviceInfo2
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener

import org.json.JSONException
import org.json.JSONObject

class ActFillSignUpInfo : BaseActivity(), View.OnClickListener, ApiListener {
    private val TAG: String = ActFillSignUpInfo::class.java.simpleName
    /**
     * Form values copied in by validateForm; city, age and gender are read again by updateUserInfo
     * after registration succeeds, while mobile comes only from the launching Intent.
     */
    private var firstName = ""
    private var lastName = ""
    private var email = ""
    private var mobile = ""
    private var city = ""
    private var age = ""
    private var gender = ""
    /**
     * Filled from the "FCM" preference or later by the Firebase callback; submitRegistration sends
     * whatever this holds at that moment, which stays empty until the callback has run.
     */
    private var fcmToken = ""
    /**
     * Assigned only when the Intent carries a "RESPONSE" extra; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginResponse: LoginViaMobOPTVerification
    /**
     * Read in onSuccess after registration to choose between linking a corporate policy first or
     * going straight to updateUserInfo.
     */
    private var isCorporateLinkPolicy: Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_fill_sign_up_info)
        setupViews()
    }

    private fun setupViews() {
        val fcmTokenValue = AppPreferences.getString("FCM", "")
        // A null or empty stored token triggers an asynchronous lookup; the listener is registered
        // against this activity, so it is removed if the activity stops before Firebase answers.
        if (fcmTokenValue.isNullOrEmpty())
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(this
            ) { instanceIdResult ->
                val deviceToken = instanceIdResult.token
                fcmToken = deviceToken
            }
        else fcmToken = fcmTokenValue

        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, "Basic Details")
        // Without the "RESPONSE" extra, mobile stays empty and isCorporateLinkPolicy stays false,
        // so a later registration goes straight to updateUserInfo.
        if (intent.hasExtra("RESPONSE")) {
            loginResponse =
                intent.extras!!.getSerializable("RESPONSE") as LoginViaMobOPTVerification
            isCorporateLinkPolicy = intent.extras!!.getBoolean("isCorporateLinkPolicy")
            mobile = intent.extras!!.getString("MOBILE", "")
        }
        findViewById<MaterialButton>(ViewIds.btnSave).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(ViewIds.llMale).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(ViewIds.llFemale).setOnClickListener(this)
        // Male is preselected, so gender always holds "M" or "F" by the time any request is built.
        selectGender(true)
    }

    override fun onBackPressed() {
        // Back never closes the screen directly because super.onBackPressed is not called; the
        // positive button only dismisses the dialog, and the negative button abandons sign-up.
        AlertDialogManager(lifecycle).showActionDialog(
            this@ActFillSignUpInfo,
            object : OnDialogClickListener {
                override fun onPositive(arg0: DialogInterface) {
                    arg0.dismiss()
                }

                override fun onNegative(dialogInterface: DialogInterface) {
                    dialogInterface.dismiss()
                    val i = Intent(this@ActFillSignUpInfo, ActDashboard::class.java)
                    // Clearing the task means Back from the dashboard cannot return to this
                    // half-finished form.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                    finish()
                }
            },
            "",
            "You have not competed the sign up process. Are you sure you want to terminate?",
            true
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> validateForm()
            R.id.llFemale -> selectGender(false)
            R.id.llMale -> selectGender(true)
        }
    }

    /**
     * Email and mobile are read from preferences, not from the form, so this depends on the
     * REGISTER_USER branch of onSuccess having stored "NEW_EMAIL_ID" and "mobile" first. The third
     * argument is a single space.
     */
    private fun updateUserInfo() {
        try {
            val emailId = AppPreferences.getString("NEW_EMAIL_ID", "")
            val mobileNumber = AppPreferences.getString("mobile", "")

            val reqUpdateInfo = ReqUpdateInfo(emailId, mobileNumber, " ", gender, city, age)
            val requestStr: String =
                Gson().toJson(reqUpdateInfo)
            ApiClient(this, this).requestAuthenticated(
                RequestType.DOC_UPDATE_USER_INFO,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/UpdateIPOUserInfo",
                requestStr
            )
        } catch (e: Exception) {
            // If building or sending the request throws, the exception is only logged, nothing is
            // sent, and the chain to the dashboard stops here.
            AppLogger.error(TAG, e.toString())
        }
    }

    override fun onRequestStart(requestType: RequestType) {
        // One loading dialog is shown per request; onSuccess, onFailure and onError each hide it.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    /**
     * The three type checks are independent ifs, and each response type starts the next step:
     * registration leads to linking or updating, linking leads to updating, and updating ends on
     * the dashboard.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        try {
            LoadingDialogUtil.hide()
            if (requestType == RequestType.REGISTER_USER) {
                // The old login ID and corporate password are read before anything else is
                // written, for linkCorporatePolicy; if either is null, the !! below throws, the
                // outer catch logs it, and the flow stops.
                val oldLoginId = AppPreferences.getString("new_loginId", "")
                val crpPassword = AppPreferences.getString("CRP_Password", "")
                LoadingDialogUtil.hide()
                val registration = Gson().fromJson(
                    jsonResponse,
                    Registration::class.java
                )
                // The email returned by the server, trimmed, becomes the identity that
                // updateUserInfo and the corporate link use, rather than what the user typed.
                val value: String = registration.extraData.emailId
                AppPreferences.put("NEW_EMAIL_ID", value.trim { it <= ' ' })
                AppPreferences.put(
                    "FIRST_NAME",
                    findViewById<TextInputEditText>(ViewIds.edtFName).text.toString().trim { it <= ' ' }
                )
                AppPreferences.put(
                    "LAST_NAME",
                    findViewById<TextInputEditText>(ViewIds.edtLName).text.toString().trim { it <= ' ' }
                )
                AppPreferences.put("USER_TYPE", "RETAIL")
                AppPreferences.put(
                    "O_AUTHKEY",
                    registration.extraData.oAuthKey
                )
                AppPreferences.put("appUserType", "normal")
                AppPreferences.put("isQuickLogin", "0")
                AppPreferences.put("mobile", mobile)
                val sessionId = registration.extraData.sessionId
                // Session ID and OAuth key are saved here so that later authenticated requests in
                // the chain can use them.
                AppPreferences.put("sessionID", sessionId)
                AppPreferences.put("isGuest", false)

                if(isCorporateLinkPolicy){
                    showMessage(this, "Please wait we are linking your policy.")
                    linkCorporatePolicy(registration.extraData.emailId.trim { it <= ' ' }, oldLoginId!!, crpPassword!!)
                }else{
                    updateUserInfo()
                }
            }
            if(requestType==RequestType.CORPORATE_LINKPOLICY){
                updateUserInfo()
            }
            if (requestType == RequestType.DOC_UPDATE_USER_INFO) {
                // The old login ID is cleared only after the final update succeeds, so an earlier
                // failure leaves it in place for a retry.
                AppPreferences.put("new_loginId", "")
                val i = Intent(this, ActDashboard::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(i)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                finish()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e.toString())
        }
    }

    /**
     * Registration failures appear in a dialog that must be dismissed; failures of the later steps
     * appear only as a message.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.REGISTER_USER) {
            showAlert(msg)
        } else {
            showMessage(this, msg)
        }
    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    /**
     * Each field is trimmed of characters at or below a space, then checked in a fixed order:
     * first name, last name, email, age, city. Only the first failing field gets focus and its
     * error. For example, first name "Ann" with an empty last name focuses the last-name box,
     * shows error_lname and sends nothing. Age must pass AppUtils.isValidPercentage. Only when
     * every check passes is submitRegistration called.
     */
    private fun validateForm() {
        firstName = findViewById<TextInputEditText>(ViewIds.edtFName).text.toString().trim { it <= ' ' }
        lastName = findViewById<TextInputEditText>(ViewIds.edtLName).text.toString().trim { it <= ' ' }
        email = findViewById<TextInputEditText>(ViewIds.edtEmail).text.toString().trim { it <= ' ' }
        city = findViewById<TextInputEditText>(ViewIds.edtCity).text.toString().trim { it <= ' ' }
        age = findViewById<TextInputEditText>(ViewIds.edtAge).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(firstName) || (TextUtils.isEmpty(firstName)
                    || !AppUtils.isAlphabeticName(firstName))
        ) {
            findViewById<TextInputEditText>(ViewIds.edtFName).requestFocus()
            val error = getString(R.string.error_fname)
            showMessage(this, error)
        } else if (TextUtils.isEmpty(lastName) || (TextUtils.isEmpty(lastName)
                    || !AppUtils.isAlphabeticName(lastName))
        ) {
            findViewById<TextInputEditText>(ViewIds.edtLName).requestFocus()
            val error = getString(R.string.error_lname)
            showMessage(this, error)
        } else if (TextUtils.isEmpty(email) || (TextUtils.isEmpty(email)
                    || !AppUtils.isEmailPattern(email))
        ) {
            findViewById<TextInputEditText>(ViewIds.edtEmail).requestFocus()
            val error = getString(R.string.error_email)
            showMessage(this, error)
        } else if (TextUtils.isEmpty(age) || (TextUtils.isEmpty(age)
                    || !AppUtils.isValidPercentage(age))
        ) {
            findViewById<TextInputEditText>(ViewIds.edtAge).requestFocus()
            val error = getString(R.string.error_lage)
            showMessage(this, error)
        } else if (TextUtils.isEmpty(city)) {
            findViewById<TextInputEditText>(ViewIds.edtCity).requestFocus()
            val error = getString(R.string.error_lcity)
            showMessage(this, error)
        } else {
            submitRegistration()
        }
    }

    private fun showAlert(msg: String) {
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton(android.R.string.yes) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The name and email fields are read from the views again, while mobile and fcmToken come from
     * activity state; the result is serialised with Gson and posted as REGISTER_USER.
     */
    private fun submitRegistration() {
        val firstName = findViewById<TextInputEditText>(ViewIds.edtFName).text.toString().trim { it <= ' ' }
        val lastName = findViewById<TextInputEditText>(ViewIds.edtLName).text.toString().trim { it <= ' ' }
        val email = findViewById<TextInputEditText>(ViewIds.edtEmail).text.toString().trim { it <= ' ' }
        val regiReq = ReqRegisterUser(
            mobile, firstName, lastName, email, "",
            "Android", DeviceInfo2.getAndroidId(this), fcmToken
        )
        val requestStr: String =
            Gson().toJson(regiReq)
        AppLogger.error("JSON", "" + requestStr)
        ApiClient(this, this)
            .requestAuthenticated(
                RequestType.REGISTER_USER,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CustomerRegistrationNew",
                requestStr
            )
    }

    /**
     * The body is built by hand with fixed keys; a JSONException is swallowed, and the request is
     * still sent with whichever keys were added before it.
     */
    private fun linkCorporatePolicy(retailUserId:String,loginId:String,password:String) {

        val reqData = JSONObject()
        try {
            reqData.put("LogginID", loginId)
            reqData.put("Password", password )
            reqData.put("RetailUserId", retailUserId)
        } catch (e: JSONException) {
        }
        ApiClient(this, this) .requestAuthenticated(RequestType.CORPORATE_LINKPOLICY, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/LinkCorporatePolicy", reqData.toString())
    }


    /**
     * Sets the gender code sent by updateUserInfo and restyles both options so that the chosen
     * container, label and icon are red and the other option is gray; a tap on the option already
     * selected just reapplies the same state.
     */
    private fun selectGender(isMale: Boolean) {
        if (isMale) {
            gender = "M"
            findViewById<LinearLayoutCompat>(ViewIds.llMale)
                .setBackgroundResource(R.drawable.border_red)
            findViewById<LinearLayoutCompat>(ViewIds.llFemale)
                .setBackgroundResource(R.drawable.border_gray)
            findViewById<AppCompatTextView>(ViewIds.textMale)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            findViewById<AppCompatTextView>(ViewIds.textFemale)
                .setTextColor(ContextCompat.getColor(this, R.color.app_gray))
            findViewById<AppCompatImageView>(ViewIds.imgMale)
                .setColorFilter(ContextCompat.getColor(this, R.color.red))
            findViewById<AppCompatImageView>(ViewIds.imgFemale)
                .setColorFilter(ContextCompat.getColor(this, R.color.app_gray))
        } else {
            gender = "F"
            findViewById<LinearLayoutCompat>(ViewIds.llFemale)
                .setBackgroundResource(R.drawable.border_red)
            findViewById<LinearLayoutCompat>(ViewIds.llMale)
                .setBackgroundResource(R.drawable.border_gray)
            findViewById<AppCompatTextView>(ViewIds.textMale)
                .setTextColor(ContextCompat.getColor(this, R.color.app_gray))
            findViewById<AppCompatTextView>(ViewIds.textFemale)
                .setTextColor(ContextCompat.getColor(this, R.color.red))
            findViewById<AppCompatImageView>(ViewIds.imgMale)
                .setColorFilter(ContextCompat.getColor(this, R.color.app_gray))
            findViewById<AppCompatImageView>(ViewIds.imgFemale)
                .setColorFilter(ContextCompat.getColor(this, R.color.red))
        }
    }

}
