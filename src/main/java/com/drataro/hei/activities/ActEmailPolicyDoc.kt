/*
 * Lets a user ask for a policy document to be emailed to them. For a logged-in user, initViews
 * observes stored policies through MyPoliciesRepository. Each emission runs filterActivePolicies,
 * which rebuilds activePolicies and the parallel policies array of policy numbers. Tapping the
 * policy field opens a NumberPicker over that array, and Save stores the chosen entry in
 * selectedPolicy. Submit posts selectedPolicy as a ReqEmailPolicyDoc through apiClient, and the
 * ApiListener callbacks run the loading dialog, show the server's message and can lead on to a
 * rating dialog.
 */
package com.drataro.hei.activities

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.NumberPicker

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.repository.MyPoliciesRepository
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.OnDialogClickListener

import com.drataro.activity.R
import com.drataro.activity.model.request.ReqEmailPolicyDoc
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.utility.AlertDialogManager

import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

class ActEmailPolicyDoc : BaseActivity(), View.OnClickListener, ApiListener {
    private val TAG = ActEmailPolicyDoc::class.java.simpleName

    /**
     * Holds the policies that passed the end-date check; index i here matches index i in policies
     * and the picker value.
     */
    private var activePolicies: ArrayList<MyPolicies> = ArrayList()
    private var category = "EmailPolicy"
    /**
     * Only onPolicySelected sets this; submit does nothing while it or its policyNo is null.
     */
    private var selectedPolicy: MyPolicies? = null
    /**
     * Holds the picker's display strings; they are assigned only when filtering finds at least one
     * active policy.
     */
    private lateinit var policies: Array<String>
    var apiClient: ApiClient? = null
    var submitButton: AppCompatButton? = null


    /**
     * Called with every list the repository emits. A null list leaves the earlier state untouched.
     * A non-null list replaces activePolicies, and an empty one produces no message and no new
     * policies array.
     */
    private fun filterActivePolicies(policyList: List<MyPolicies>?) {
        if (policyList != null) {
            activePolicies = ArrayList()
            if (!policyList.isEmpty()) {
                // keep only the policies whose end date is still ahead
                for (policy in policyList) {
                    val currentDate: Date = Calendar.getInstance().time
                    val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                    var endDate: Date? = null
                    var dateGap: Long = -1
                    // A ParseException leaves dateGap at -1, so a policy whose end date is not in
                    // day/month/year form is dropped and the loop goes on.
                    try {
                        endDate = dateFormat?.parse(policy.endDate)
                        dateGap = AppUtils.getDaysBetween(currentDate, endDate)
                    } catch (e: ParseException) {
                        AppLogger.logException(TAG, e)
                    }

                    // A policy is kept only when AppUtils.getDaysBetween returns a positive count;
                    // zero or less counts as expired.
                    if (dateGap > 0) {
                        activePolicies!!.add(policy)
                    }
                }

                // If every policy was dropped, policies is not reassigned and the user is told
                // none are active.
                if (!activePolicies!!.isEmpty()) {
                    policies = Array(activePolicies!!.size, { "" })
                    var i = 0
                    for (i in 0..activePolicies!!.size - 1) {
                        policies!![i] = i.toString()
                    }
                    i = 0
                    // Overwrites each slot with the policy number in list order, so picker index i
                    // shows activePolicies[i].
                    for (policy in activePolicies!!) {
                        policies!![i++] = policy.getPolicyNo()
                    }
                } else {
                    showMessage(this, "No active policies found.")
                }
            }
        }
    }

    /**
     * Uses the picker value as an index into activePolicies, then scans for policies with the same
     * number; if several share it, the last one becomes selectedPolicy. The number is also written
     * into the field that onClick checks for emptiness.
     */
    private fun onPolicySelected(npAge: NumberPicker, dialog: Dialog, v: View) {
        for (policy in activePolicies) {
            if (policy.policyNo == activePolicies!![npAge.value].policyNo) {
                findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).setText(policy.policyNo)
                selectedPolicy = policy
            }
        }
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, v: View) {
        dialog.dismiss()

    }

    /**
     * Must run after setContentView. For a logged-in user, the field is made non-focusable so a
     * tap reaches onClick and opens the picker, and policies are loaded. A guest gets a focusable
     * field to type into.
     */
    fun initViews() {

        findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).gravity = Gravity.CENTER_HORIZONTAL
        findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).setOnClickListener(this)
        submitButton = findViewById<AppCompatButton>(R.id.btnSubmit)
        submitButton!!.setOnClickListener(this)
        apiClient = ApiClient(this, this)
        val toolbarMain = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbarMain, resources.getString(R.string.title_email_policy_doc))
          if(isLoggedIn()){
              findViewById<AppCompatTextView>(ViewIds.tvTitle).text = getString(R.string.please_select_policy_number)
              findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).isFocusable = false
              findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).setOnClickListener(this)
              fetchPolicies()

          }else{
              findViewById<AppCompatTextView>(ViewIds.tvTitle).text = getString(R.string.enter_your_policy_number)
              findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).isFocusable = true
          }

    }

    /**
     * The observer is bound to this activity's lifecycle, so every later emission filters the list
     * again and replaces activePolicies.
     */
    private fun fetchPolicies() {
        val repository = MyPoliciesRepository(this)
        repository.getPoliciesFilteredExtended("%home%", "%travel%", "%health%", "%motor%", "%private car%", "%MOTOR%", "%NON-MOTOR%")
            .observe(this) { policies -> filterActivePolicies(policies) }
    }

    private fun showPolicyPicker() {
        val dialog = Dialog(this)
        dialog.setTitle("NumberPicker")
        dialog.setContentView(R.layout.age_picker_dialog)
        val btnSave = dialog.findViewById<Button>(R.id.btnSave)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

        val npAge = dialog.findViewById<NumberPicker>(R.id.npAge)
        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.picker_title)
        tvTitle.text = getString(R.string.select_policy_dialog_title)

        // The range 0..size-1 matches the length of displayedValues; with one active policy, both
        // bounds are 0.
        npAge!!.minValue = 0
        npAge.maxValue = policies!!.size - 1
        npAge.displayedValues = policies
        npAge.wrapSelectorWheel = false

        // Blocks focus on the picker's inner input, so the value changes only by scrolling.
        npAge.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        btnSave.setOnClickListener { v -> onPolicySelected(npAge, dialog, v) }

        btnCancel.setOnClickListener { v -> dismissDialog(dialog, v) }


        dialog.show()

    }





    /**
     * Each of the three result callbacks below hides this loading dialog before doing anything
     * else.
     */
    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))

    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)

    }

    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    /**
     * An EMAIL_POLICY_DOC reply must be JSON with a Message string; otherwise the JSONException is
     * logged and no dialog appears. The negative action also opens the rating dialog under the
     * email policy category, and that flow's RATE_THE_APP reply goes to handleRateAppResponse.
     */
    override fun onSuccess(requestType: RequestType, response: String) {
        LoadingDialogUtil.hide()
        if (requestType == RequestType.EMAIL_POLICY_DOC) {
            try {

                val jObjMessage = JSONObject(response)
                AlertDialogManager(lifecycle).showActionDialog(this, object : OnDialogClickListener {
                    override fun onPositive(dialog: DialogInterface) {
                        dialog.dismiss()
                    }

                    override fun onNegative(dialog: DialogInterface) {
                        dialog.dismiss()
                        val ratingCategory = resources.getString(R.string.email_policy)
                        showRatingDialog(ratingCategory)
                    }
                },
                "", jObjMessage.getString("Message"), false
                )

            } catch (e: JSONException) {
                AppLogger.logException(TAG, e)
            }

        }
        if (requestType == RequestType.RATE_THE_APP) {
            handleRateAppResponse(response)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)

    }

    /**
     * Submit acts only for a logged-in user with a selected policy. It sends the user's email, the
     * policy number, the product type and a fixed channel value as JSON, and a guest's submit
     * click does nothing here.
     */
    override fun onClick(v: View) {
        val id = v.id

        //------****HANDLE CLICKS****-------

        if (id == R.id.btnSubmit && isLoggedIn()) {
            if(selectedPolicy?.policyNo == null) return;
            if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(ViewIds.edtPolicyNumber).text.toString())) {
                val requester = ReqEmailPolicyDoc(getUserEmail(), selectedPolicy!!.policyNo, selectedPolicy!!.productType, "MOBILEAPP")
                val jsonparser = Gson()
                this.apiClient!!.postRequest(RequestType.EMAIL_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/PolicyDocRequest", jsonparser.toJson(requester))
            } else {
                showMessage(this, "Please select policy")
            }
        }

        // A non-empty activePolicies means filterActivePolicies has also filled policies, which
        // showPolicyPicker depends on.
        if (id == R.id.edtPolicyNumber) {
            if (!activePolicies.isEmpty()) {
                showPolicyPicker()
            } else {
                showMessage(this, "Policy data not found.")
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_email_policy_doc)

        initViews()
    }

    /**
     * Home finishes with the same reverse transition as back, then still returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            }
        }

        return super.onOptionsItemSelected(item)
    }


}
