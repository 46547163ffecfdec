/*
 * Lets the user pick or type a policy number, asks the backend for a renewal URL template and an
 * encrypted request string, and opens the combined URL in ActRenewalUrl. Logged-in users get a
 * picker filled from stored policies. Choosing one sets the product fields and sends
 * RENEWAL_URL_WITH_COUNT, whose response fills renewalUrl. Submit then sends ENCRYPT_STRING, and
 * its response is spliced into renewalUrl, so the pick must come before submit or the user sees
 * the no-data message. A LINK extra opens that link directly and closes the screen, while a
 * POLICY_NO extra sends the encryption request at once.
 */
package com.drataro.hei.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.request.ReqEncryptString
import com.drataro.activity.model.response.ResEncryptString
import com.drataro.activity.roomdb.entity.MyPolicies
import app.api.request.ApiClient
import app.api.request.RequestType
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.repository.MyPoliciesRepository
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ActRenewPolicy : BaseActivity(), View.OnClickListener {

    /**
     * Product code from getProductTypeForLabel after a pick; before that it is null and the
     * encryption string carries the text null.
     */
    private var productName: String? = null
    /**
     * Picker labels, index-aligned with myPolicies; assigned only when the filtered list is
     * non-empty, which onClick checks before opening the picker.
     */
    private lateinit var policyNolist: Array<String>
    private var productKey: String? = null
    /**
     * Template URL with its placeholders filled, set by the RENEWAL_URL_WITH_COUNT response and
     * needed by the ENCRYPT_STRING response.
     */
    private var renewalUrl: String? = null
    /**
     * Final URL handed to ActRenewalUrl; cleared to an empty string at the start of each
     * encryption request.
     */
    private var requestUrl: String? = null
    /**
     * Policies due for renewal, rebuilt on every repository emission.
     */
    private var myPolicies: ArrayList<MyPolicies> = ArrayList()
    private var policyNumber: String? = null
    private var isWithoutDetails = false

    private fun initViews() {
        findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).gravity = Gravity.CENTER_HORIZONTAL
        findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).setOnClickListener(this)
        findViewById<MaterialButton>(ViewIds.btnSubmit).setOnClickListener(this)
        setupToolbar(findViewById(R.id.toolbarMain), resources.getString(R.string.title_renew_policy))
        // Logged-in users cannot type in the field, so only the picker fills it; other users type
        // the number themselves and no policies are loaded.
        if (isLoggedIn) {
            findViewById<AppCompatTextView>(ViewIds.tvTitle).text = getString(R.string.please_select_policy_number)
            findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).isFocusable = false
            findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).setOnClickListener(this)
            loadPolicies()
        } else {
            findViewById<AppCompatTextView>(ViewIds.tvTitle).text = getString(R.string.enter_your_policy_number)
            findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).isFocusable = true
        }
        if (intent != null) {
            // LINK is checked first, so it wins when both extras are present.
            when {
                intent.hasExtra("LINK") -> {
                    val link = intent.getStringExtra("LINK")
                    openUrl(link!!)
                    finish()
                    return
                }

                intent.hasExtra("POLICY_NO") -> {
                    // Sends the encryption request straight away with whatever text the field
                    // holds. No RENEWAL_URL_WITH_COUNT runs first, so unless a picked policy fills
                    // renewalUrl before the response arrives, the response ends in the no-data
                    // message.
                    isWithoutDetails = true
                    requestEncryptedString()
                }
            }
        }
    }

    private fun requestEncryptedString() {
        // policyNumber is only set by a RENEWAL_URL_WITH_COUNT response, so this log line may
        // carry null.
        AppUtils.logUserExperiorEvent("kModule:RENEW POL,kEvent:RENEWPOLICYREQUEST,kEmailId:" +
                AppPreferences.getString("NEW_EMAIL_ID", "") + ",kProduct:" +
                productName + ",kpolicyNo:" + policyNumber, "RENEW POL")
        requestUrl = ""
        // Values are joined without URL encoding; e.g. field 12/34, product code P and email E
        // give policyNo=12/34&Platform=Android&Product=P&EmailID=E.
        val requestString = "policyNo=" + findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).text +
                "&Platform=Android&Product=" + productName + "&EmailID=" +
                AppPreferences.getString("NEW_EMAIL_ID", "")
        val gson = Gson()
        val encryptRequest = ReqEncryptString(requestString)
        val json = gson.toJson(encryptRequest)
        val restClientManager = ApiClient(this, this)
        restClientManager.requestAuthenticated(
            RequestType.ENCRYPT_STRING,
            "https://api.insurer.example/iponativeAPI/ServiceAPI/EncryptString",
            json
        )
    }

    override fun onRequestStart(requestType: RequestType) {
        // Every request type shows the dialog; each response callback below hides it.
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.ENCRYPT_STRING) {
            val gson = Gson()
            val encryptResponse = gson.fromJson(jsonResponse, ResEncryptString::class.java)
            // Both the filled template and the encrypted value are needed; if either is missing,
            // no screen opens.
            if (renewalUrl != null && encryptResponse.extraData != null) {
                // Everything after the first ? is dropped and replaced by one request parameter,
                // e.g. page?a=1&b=2 with value E becomes page?request=E. A template without ? is
                // opened unchanged and the encrypted value is not used.
                if (renewalUrl!!.contains("?")) {
                    val queryStart = renewalUrl!!.indexOf("?")
                    val baseUrl = renewalUrl!!.substring(0, queryStart)
                    requestUrl = "$baseUrl?request=${encryptResponse.extraData}"
                } else {
                    requestUrl = renewalUrl
                }
                openRenewalUrl()
            } else {
                showMessage(this, getString(R.string.no_data_found))
            }
        }

        if (requestType == RequestType.RENEWAL_URL_WITH_COUNT) {
            // Only the Url of the first ExtraData element is used; an empty array makes
            // jobArray[0] throw a JSONException.
            val jObj = JSONObject(jsonResponse)
            val jobArray = jObj.getJSONArray("ExtraData")
            val obj2 = jobArray[0] as JSONObject
            val url = obj2.getString("Url")
            // Read from the field when the response arrives; applyPolicyType has just filled it.
            policyNumber = findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).text.toString()
            // Fill the placeholders of the URL template
            val emailId = AppPreferences.getString("NEW_EMAIL_ID", "")!!
            // Each tag is replaced everywhere it occurs, e.g. x?e=<v1>&p=<v2>&s=<v3> becomes
            // x?e=E&p=12/34&s=Android for email E and trimmed policy 12/34.
            val newURl = Regex("<v1>").replace(url, emailId)
            val newURl2 = Regex("<v2>").replace(newURl, policyNumber!!.trim())
            renewalUrl = Regex("<v3>").replace(newURl2, "Android")
        }
    }

    /**
     * Starts ActRenewalUrl with requestUrl as url and productKey as key; the URL is logged at
     * error level first.
     */
    fun openRenewalUrl() {
        if (requestUrl != null) {
            AppLogger.error("requestUrl", requestUrl!!)
        }
        val it = Intent(this, ActRenewalUrl::class.java)
        it.putExtra("url", requestUrl)
        it.putExtra("key", productKey)
        startActivity(it)
    }

    /**
     * Used for the LINK extra: passes the link as is, with an empty key.
     */
    private fun openUrl(link: String) {
        AppLogger.error("requestUrl", link)
        val it = Intent(this, ActRenewalUrl::class.java)
        it.putExtra("url", link)
        it.putExtra("key", "")
        startActivity(it)
    }

    /**
     * The observer is tied to this activity's lifecycle and runs again each time the stored
     * policies change, rebuilding both lists.
     */
    private fun loadPolicies() {
        val repository = MyPoliciesRepository(this)
        repository.getAll().observe(this) { myPolicies -> onPoliciesLoaded(myPolicies) }
    }

    private fun onPoliciesLoaded(myPolicies: List<MyPolicies>?) {
        if (myPolicies != null) {
            // Starting from a fresh list keeps repeated emissions from piling up duplicate
            // entries.
            this.myPolicies = ArrayList()
            val policyList = myPolicies as ArrayList<MyPolicies>
            if (policyList.isNotEmpty()) {
                for (myPolicy in policyList) {
                    AppLogger.error("no", myPolicy.policyNo)
                    // Corporate policies are skipped whatever their letter case.
                    if (!myPolicy.product.lowercase(Locale.getDefault())
                            .equals(
                                "CORPORATE",
                                ignoreCase = true
                            )
                    ) {
                        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                        val toDay = Calendar.getInstance().time
                        var diff: Long = -1
                        try {
                            // The day count comes from AppUtils.getDaysBetween, with today first
                            // and the parsed end date second.
                            diff = AppUtils.getDaysBetween(toDay, dateFormat.parse(myPolicy.endDate))
                        } catch (e: ParseException) {
                            // An unparseable end date leaves diff at -1
                        }
                        // Any value up to 90 is kept, including the -1 of an unparseable date and
                        // any other negative result.
                        if (diff <= 90) {
                            this.myPolicies.add(myPolicy)
                        }
                        AppLogger.error("policy", myPolicy.policyNo + " " + diff)
                    }
                }
                // With nothing due, policyNolist keeps its previous value or stays unassigned.
                if (this.myPolicies.isNotEmpty()) {
                    policyNolist = Array(this.myPolicies.size) { "" }
                    for (l in this.myPolicies.indices) {
                        policyNolist[l] = l.toString()
                    }
                    // This loop overwrites every entry of the first one, so each label becomes the
                    // policy number plus product type, at the same index as in this.myPolicies.
                    var i = 0
                    for (myPolicy in this.myPolicies) {
                        policyNolist[i] = myPolicy.policyNo + " " + myPolicy.productType
                        ++i
                    }
                }
            }
        }
    }

    private fun showPolicyPicker() {
        val d = Dialog(this)
        d.setTitle("NumberPicker")
        d.setContentView(R.layout.age_picker_dialog)
        val b1 = d.findViewById<Button>(R.id.btnSave)
        val b2 = d.findViewById<Button>(R.id.btnCancel)
        val np = d.findViewById<NumberPicker>(R.id.npAge)
        val tvDialogTitle = d.findViewById<View>(R.id.picker_title) as AppCompatTextView
        tvDialogTitle.text = "Please Select Policy No"
        np.minValue = 0 // min value 0
        // The range 0 to size-1 matches the label array, e.g. three policies give values 0 to 2.
        np.maxValue = policyNolist.size - 1
        np.displayedValues = policyNolist
        np.wrapSelectorWheel = false
        // Blocks the keyboard from editing the picker's text, so the user can only select by
        // scrolling.
        np.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        b1.setOnClickListener {
            // Matching is by policy number, so if two entries share the selected number, each one
            // sets the field and sends its own renewal URL request.
            for (myPolicy in myPolicies) {
                if (myPolicy.policyNo == myPolicies[np.value].policyNo) {
                    findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).setText(myPolicy.policyNo)
                    applyPolicyType(myPolicy)
                }
            }
            d.dismiss()
        }
        b2.setOnClickListener { d.dismiss() }
        d.show()
    }

    private fun applyPolicyType(myPolicy: MyPolicies) {
        // The label is lowercased and trimmed of spaces and control characters before the
        // case-insensitive mapping below.
        productName = myPolicy.productType.lowercase(Locale.getDefault()).trim { it <= ' ' }
        // Note the mapping: PRIVATE CAR gives Motor, MOTOR gives Two Wheeler, and any unknown type
        // gives an empty key.
        productKey = if (productName.equals("PRIVATE CAR", ignoreCase = true)) {
            "Motor"
        } else if (productName.equals("MOTOR", ignoreCase = true)) {
            "Two Wheeler"
        } else if (productName.equals("HOME", ignoreCase = true)) {
            "Home"
        } else if (productName.equals("HEALTH", ignoreCase = true)) {
            "Health"
        } else if (productName.equals("TRAVEL", ignoreCase = true)) {
            "Travel"
        } else {
            ""
        }
        // productKey is never null here, so productName always becomes the code from
        // getProductTypeForLabel.
        productName = productKey?.let { getProductTypeForLabel(it) }
        // Sends the stored product field, not the productType used for the key.
        requestRenewalUrl(myPolicy.product)
    }

    /**
     * Posts email, the current field text, platform and product as JSON; the field must already
     * hold the picked number.
     */
    private fun requestRenewalUrl(product: String) {
        val body = JSONObject()
        body.put("EmailID", AppPreferences.getString("NEW_EMAIL_ID", ""))
        body.put("PolicyNo", findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).text.toString())
        body.put("Platform", "Android")
        body.put("Product", product)
        val restClientManager = ApiClient(this, this)
        restClientManager.requestAuthenticated(
            RequestType.RENEWAL_URL_WITH_COUNT,
            "https://api.insurer.example/iponativeAPI/ServiceAPI/RenewalUrlwithcount",
            body.toString()
        )
    }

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
        // Plays the same slide-out animation as the toolbar home button.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.btnSubmit) {
            // Only emptiness is checked, so whitespace alone still sends a request.
            if (!TextUtils.isEmpty(findViewById<TextInputEditText>(ViewIds.edtPolicyNumber).text.toString())) {
                requestEncryptedString()
            } else {
                showMessage(this, "Please select policy")
            }
        }
        if (id == R.id.edtPolicyNumber) {
            // For users who are not logged in, loadPolicies never runs, so any click that reaches
            // this listener shows the alert.
            if (myPolicies.isNotEmpty()) {
                showPolicyPicker()
            } else {
                showAlert(
                    this,
                    "Dear Customer, You will be able to renew your policy only before 90 days of expiry. Currently there is no policy due for renewal."
                )
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renew_policy)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
