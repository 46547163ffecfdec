/*
 * Shows the online counselling page in a WebView, either as a plain page or with the member's
 * contact details encrypted into its address. initScreen picks the path from the saved policy type
 * and the session's selected policy and user, and loadWebView checks the policy end date. For a
 * current policy, prefillContactDetails asks for a missing email and then a missing mobile through
 * dialogs. Each submission saves the user to the session and calls loadWebView(true) again once
 * both are known. With both present, requestKey asks the server for a key, and onSuccess hands it
 * to loadEncryptedUrl, which encrypts the details and loads the page.
 */
package com.drataro.hei.activities

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.OnlineCouncelling
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.roomdb.entity.MyPolicies
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.AddEmailDialog
import app.core.dialog.AddMobileDialog
import app.core.prefs.AppPreferences
import app.core.util.AesEncryptor
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.util.DialogActionListener
import java.text.SimpleDateFormat
import java.util.Calendar

class ActOnlineCounselling : BaseActivity(), ApiListener {

    private var userId = 0
    var selectedUserId = 0
    /**
     * Holds the server's key after Base64 decoding in loadEncryptedUrl, and stays empty until a
     * key arrives.
     */
    var encryptionKey: String = ""
    /**
     * Keeps its last value if encryption fails, so a failed first attempt puts an empty corp_data
     * into the address.
     */
    var encryptedData = ""
    var userName = ""
    var fullName = ""

    // policy based variables
    lateinit var selectedPolicy: MyPolicies
    /**
     * Only set on the health-policy path in initScreen; every method that reads it is reached only
     * through loadWebView(true).
     */
    lateinit var selectedUser: Policyholderdetail
    lateinit var restClientManager: ApiClient

    /**
     * Set to true whenever the plain page loads instead of the personalised one; loadWebView uses
     * it to decide whether to show the loading dialog.
     */
    var policyExpired = false
    /**
     * Filled from selectedUser or from the contact dialogs; email and mobile must both be
     * non-empty before a key is requested.
     */
    var email = ""
    var mobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_counselling)
        initScreen()
    }

    private fun initScreen() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.str_online_counselling))
        restClientManager = ApiClient(this, (this))
        // The default empty string means a missing preference takes the plain-page path.
        if (AppPreferences.getString("MHS_SELECTEDPOLICYTYPE", "").equals("health", ignoreCase = true)) {
            if (SessionStore.getSelectedPolicy(this) != null && SessionStore.getSelectedUser(this) != null) {
                selectedPolicy = SessionStore.getSelectedPolicy(this)
                selectedUser = SessionStore.getSelectedUser(this)
                userId = AppPreferences.getInt("MHS_USERID", 0)
                userName = AppPreferences.getString("MHS_USERNAME", "")!!
                selectedUserId = selectedUser.id.toInt()
                fullName = selectedUser.firstName + " " + selectedUser.lastName
                loadWebView(true)
            } else {
                loadWebView(false)
            }
        } else {
            loadWebView(false)
        }
    }

    private fun showEmailDialog() {
        val addEmailDialog = AddEmailDialog(this, object : DialogActionListener {
            override fun onCancelled(view: View?) {}

            override fun onSubmitted(view: View) {
                // The dialog returns the entered value as a tag on the submitted view.
                email = (view.getTag(R.id.edtEmail) as String)
                selectedUser.emailId = email
                SessionStore.saveSelectedUser(this@ActOnlineCounselling, selectedUser)
                // The mobile dialog opens next only if mobile is still missing. Otherwise
                // loadWebView(true) runs the expiry check again, and prefillContactDetails now
                // finds both values and requests the key.
                if (TextUtils.isEmpty(mobile)) {
                    showMobileDialog()
                } else {
                    loadWebView(true)
                }
            }

            override fun onClosed() {}
        })
        addEmailDialog.show()
    }

    private fun showMobileDialog() {
        val addEmailDialog = AddMobileDialog(this, object : DialogActionListener {
            override fun onCancelled(view: View?) {}

            override fun onSubmitted(view: View) {
                mobile = (view.getTag(R.id.mobile) as String)
                selectedUser.mobileNo = mobile
                SessionStore.saveSelectedUser(this@ActOnlineCounselling, selectedUser)
                // This dialog only opens after an email exists, so submitting it normally goes
                // straight to loadWebView(true).
                if (!TextUtils.isEmpty(email)) {
                    loadWebView(true)
                }
            }

            override fun onClosed() {}
        },"")
        addEmailDialog.show()
    }

    private fun prefillContactDetails() {
        // A null field on the stored user leaves the current value unchanged.
        try {
            val emailId = selectedUser.emailId
            if (emailId != null) {
                email = emailId
            }
            val mobileNo = selectedUser.mobileNo
            if (mobileNo != null) {
                mobile = mobileNo
            }
        } catch (e: Exception) {
        }

        // Example: a user with an email but no mobile sees only the mobile dialog, and a user with
        // both goes straight to the key request.
        if (TextUtils.isEmpty(email)) {
            showEmailDialog()
        } else if (TextUtils.isEmpty(mobile)) {
            showMobileDialog()
        } else {
            requestKey()
        }
    }

    private fun requestKey() {
        // Posts an empty body; the reply arrives in onSuccess tagged MHS_ONLINE_COUNSELLING.
        restClientManager.postPlainRequest(RequestType.MHS_ONLINE_COUNSELLING, "https://therappo.com/api/requestkey", "")
    }

    override fun onRequestStart(requestType: RequestType) {
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        showMessage(this, msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        if (requestType == RequestType.MHS_ONLINE_COUNSELLING) {
            val couselling: OnlineCouncelling = Gson().fromJson(jsonResponse, OnlineCouncelling::class.java)
            loadEncryptedUrl(couselling)
        }
    }

    override fun onError(requestType: RequestType, msg: String) {
        showMessage(this, msg)
    }

    private fun loadEncryptedUrl(couselling: OnlineCouncelling) {
        // Comma-separated key=value pairs built from the current email, mobile and full name, plus
        // a fixed corp_id.
        val contactDetail = "email=$email,corp_id=22,mobile=$mobile,user_name=$fullName"

        try {
            // The key arrives Base64-encoded; if decoding throws, encryptionKey keeps the raw
            // value assigned on the line before.
            encryptionKey = couselling.key
            encryptionKey = Base64.decode(encryptionKey, Base64.DEFAULT).toString(charset("UTF-8"))
        } catch (ex: Exception) {
            AppLogger.error("ex", "" + ex)
        }

        try {
            // AesEncryptor takes the decoded key as a string; if it throws, the previous
            // encryptedData goes into the address.
            encryptedData = AesEncryptor.getInstance().encrypt(contactDetail, encryptionKey)
        } catch (e1: Exception) {
            AppLogger.error("E:", e1.toString())
        }

        // The encrypted string is sent as the corp_data query parameter of the counselling page.
        findViewById<WebView>(ViewIds.webview).loadUrl("https://therappo.com/online-counselling?corp_data=$encryptedData")
        AppLogger.error("URL", "https://therappo.com/online-counselling?corp_data=$encryptedData")
        AppLogger.error("DETAIL TO ENCRYPT", contactDetail)
        AppUtils.logEventWithMember(this, "kModule:BOOKAPPOINTMENTS,kEvent:ONLINECOUNCELLINGCUSTOM,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
    }

    private fun loadWebView(checkPolicy: Boolean) {
        val webview = findViewById<WebView>(ViewIds.webview)
        val settings = webview.settings
        settings.javaScriptEnabled = true
        // Cache, history and saved form data are cleared or turned off on every call, so a page
        // loaded earlier is not served again from cache when this runs a second time.
        webview.clearCache(true)
        webview.clearHistory()
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.saveFormData = false

        webview.webViewClient = LoadUrlWebViewClient()
        if (checkPolicy) {
            try {
                // End dates are parsed as day/month/year. A parse failure goes to the catch below,
                // which only logs, so neither page loads.
                val sdf = SimpleDateFormat("dd/MM/yyyy")
                val c = Calendar.getInstance().time

                // A negative day count from today to the end date means the policy has ended, so
                // the plain page is shown instead of the personalised one.
                if (AppUtils.getDaysBetween(c, sdf.parse(selectedPolicy.endDate)) < 0) {
                    showMessage(this, "Your policy is expired.")
                    policyExpired = true
                    webview.loadUrl("https://therappo.com/online-counselling")
                    AppUtils.logEventWithMember(this, "kModule:BOOKAPPOINTMENTS,kEvent:ONLINECOUNCELLING,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
                } else {
                    prefillContactDetails()
                }
            } catch (e: Exception) {
                AppLogger.error("exeption", e.toString())
            }
        } else {
            // Without a health policy and a session user there is nothing to personalise, so only
            // the plain page loads.
            policyExpired = true
            webview.loadUrl("https://therappo.com/online-counselling")
            AppUtils.logEventWithMember(this, "kModule:BOOKAPPOINTMENTS,kEvent:ONLINECOUNCELLING,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", ""))
        }

        // On the personalised path the loading dialog shows only when email and mobile are both
        // known, which is when a key request is under way; while a contact dialog is open it stays
        // hidden.
        if (policyExpired) {
            LoadingDialogUtil.show(this, true, getString(R.string.ld_Loading))
        } else {
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
                LoadingDialogUtil.show(this, true, getString(R.string.ld_Loading))
            }
        }

        // Set last; its onPageFinished hides the loading dialog shown above.
        webview.webViewClient = CounsellingPageWebViewClient()
    }


    /**
     * Loads each URL the page navigates to in the same view and reports the navigation as handled.
     */
    class LoadUrlWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            // Plays the same slide-out animation as the back button.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }
}
