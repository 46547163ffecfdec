/*
 * Lets the user look up the progress of an application by either a prospect number or an
 * application number. Two tabs choose the mode and swap which input field is visible. The
 * check-status button validates the field for the current mode, then sends that number with a
 * matching type label through ApiClient, with this activity as the listener. The flag
 * isAppNumberMode drives the visible input, the validation, the type label sent and the wording of
 * the result. The callbacks show and hide a loading dialog. On success, the code builds a styled
 * status sentence and fills the what's-next card when a policy number is present.
 */
package com.drataro.hei.activities

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.hide
import app.util.show
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.request.ReqTrackPolicy
import com.drataro.activity.model.response.ResTrackPolicy

@SuppressLint("SetTextI18n")
class ActTrackPolicy : BaseActivity(), ApiListener {

    private val logTag = ActTrackPolicy::class.java.simpleName

    /**
     * False means the prospect-number tab is active. The flag is changed only in the tab listener,
     * together with showNumberInput, so that it stays in step with the visible input.
     */
    private var isAppNumberMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_track_policy)
        setupViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        val toolbar = findViewById<Toolbar>(R.id.trackPolicyToolbar)
        setupToolbar(toolbar, resources.getString(R.string.lbl_track_policy))

        // The progress section stays hidden until a lookup succeeds with data.
        hideProgress()

        // Convert string-array to List<String> using built-in toList()
        val statusArray = resources.getStringArray(R.array.trackPolicyStatus)
        setStepTitles(statusArray.toList())

        // The field matching the current mode is read only after validateInput passes, so an empty
        // field never reaches the request.
        findViewById<MaterialButton>(ViewIds.btnCheckStatus).setOnClickListener {
            AppUtils.hideKeyboard(this@ActTrackPolicy)
            if (validateInput()) {
                if (isAppNumberMode)
                    fetchPolicyStatus(findViewById<TextInputEditText>(ViewIds.edtAppNo).text.toString())
                else
                    fetchPolicyStatus(findViewById<TextInputEditText>(ViewIds.edtProspectNo).text.toString())
            }
        }

        val tbTrackPolicy = findViewById<TabLayout>(ViewIds.tbTrackPolicy)

        tbTrackPolicy
            .addTab(findViewById<TabLayout>(ViewIds.tbTrackPolicy).newTab().setText(getString(R.string.lbl_prospect_number)))
        tbTrackPolicy
            .addTab(findViewById<TabLayout>(ViewIds.tbTrackPolicy).newTab().setText(getString(R.string.lbl_app_number)))

        // The listener is attached after both tabs are added, so adding the first tab does not
        // trigger it. Position 0 maps to prospect mode and any other position maps to application
        // mode.
        tbTrackPolicy.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // Prospect
                        isAppNumberMode = false
                        showNumberInput(false)
                    }
                    else -> {
                        // App
                        isAppNumberMode = true
                        showNumberInput(true)
                    }
                }
            }
        })

        // The initial layout is set by hand because the listener never fired for the default tab;
        // false matches the starting value of isAppNumberMode.
        showNumberInput(false)
    }

    /**
     * Fills the three step labels from the first three entries of the list, in order. An empty
     * list leaves the layout's own text untouched.
     */
    private fun setStepTitles(titles: List<String>) {
        if (titles.isNotEmpty()) {
            findViewById<AppCompatTextView>(ViewIds.tvStep1Title).text = titles[0]
            findViewById<AppCompatTextView>(ViewIds.tvStep2Title).text = titles[1]
            findViewById<AppCompatTextView>(ViewIds.tvStep3Title).text = titles[2]
        }
    }

    /**
     * True shows the application-number input and gives its indicator the theme colour while the
     * prospect side turns grey. False does the reverse, so exactly one input is visible at a time.
     */
    private fun showNumberInput(state: Boolean) {
        if (state) {
            findViewById<TextInputLayout>(ViewIds.tvInputANum).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.tvInputPNum).visibility = View.GONE

            findViewById<View>(ViewIds.indicatorANum).setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red))
            findViewById<View>(ViewIds.indicatorPNum).setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
        } else {
            findViewById<TextInputLayout>(ViewIds.tvInputANum).visibility = View.GONE
            findViewById<TextInputLayout>(ViewIds.tvInputPNum).visibility = View.VISIBLE

            findViewById<View>(ViewIds.indicatorANum).setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
            findViewById<View>(ViewIds.indicatorPNum).setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red))
        }
    }

    /**
     * Checks only that the active field is non-empty, with no check on the number's format. On
     * failure it shows the message for the current mode and returns false.
     */
    private fun validateInput(): Boolean {
        if (!isAppNumberMode) {
            if (findViewById<TextInputEditText>(ViewIds.edtProspectNo).text.toString().isEmpty()) {
                showMessage(this, getString(R.string.msg_enter_valid_prospect_no))
                return false
            }
        } else {
            if (findViewById<TextInputEditText>(ViewIds.edtAppNo).text.toString().isEmpty()) {
                showMessage(this, getString(R.string.msg_enter_valid_app_no))
                return false
            }
        }
        return true
    }

    /**
     * The type label sent with the number is APPLICATIONNUMBER in application mode and
     * PROPOSALNUMBER otherwise. The request body is the Gson JSON of ReqTrackPolicy. The reply
     * arrives through the ApiListener callbacks below.
     */
    private fun fetchPolicyStatus(number: String) {
        val api = ApiClient(this, this)
        val numberType = if (isAppNumberMode) "APPLICATIONNUMBER" else "PROPOSALNUMBER"
        api.requestAuthenticated(
            RequestType.GET_PROPOSAL_DETAILS_MOBILITY,
            "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetProposalDetailsMobility",
            Gson().toJson(ReqTrackPolicy(number, numberType))
        )
    }

    private fun showProgress() {
        findViewById<ConstraintLayout>(ViewIds.clPolicyProgress).visibility = View.VISIBLE
    }

    private fun hideProgress() {
        findViewById<ConstraintLayout>(ViewIds.clPolicyProgress).visibility = View.GONE
    }

    /**
     * Each of onFailure, onError and onSuccess hides this dialog again.
     */
    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    /**
     * After the message, both the what's-next card and the progress section are hidden, so no
     * result from an earlier lookup remains on screen.
     */
    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)
        showMessage(this, msg)
        findViewById<CardView>(ViewIds.cvWhatsNext).hide()
        hideProgress()
    }

    /**
     * Unlike onFailure, the result from an earlier lookup stays visible here.
     */
    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        AppLogger.error(logTag, msg)
        showMessage(this, msg)
    }

    /**
     * Only the first entry of extraData.data is displayed. A null or empty list falls through to
     * the no-data message and leaves any earlier result as it was.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()

        // Parse the response
        val result = Gson().fromJson(
            jsonResponse,
            ResTrackPolicy::class.java
        )

        result.extraData?.data?.takeIf { it.isNotEmpty() }?.let { data ->
            showProgress()
            // Example: in prospect mode with number P1 and description Issued, the text reads
            // "Your application status for Prospect Number P1 is Issued." Here P1 is bold, and
            // Issued is both bold and red.
            val policyType = if (isAppNumberMode) "Application" else "Prospect"
            val statusText = SpannableStringBuilder("Your application status for $policyType Number ")
            val boldStart = statusText.length

            statusText.append(data[0].proposalNumber)
            // The spans use SPAN_INCLUSIVE_EXCLUSIVE, so text appended at a span's end, such as "
            // is " and the final ".", stays unstyled.
            statusText.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                boldStart,
                statusText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            statusText.append(" is ")

            // redSpan and boldDesc hold the same offset, so the colour and the bold cover exactly
            // the description.
            val redSpan = statusText.length

            val boldDesc = statusText.length
            statusText.append(data[0].proposalDesc)
            statusText.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                boldDesc,
                statusText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            statusText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
                redSpan,
                statusText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            statusText.append(".")
            findViewById<AppCompatTextView>(ViewIds.tvApplicationStatus).text = statusText

            // The card appears only when policyNum is non-null and non-empty. Otherwise, any card
            // left from a previous lookup is hidden.
            if (data[0].policyNum?.isNotEmpty() == true) {
                findViewById<CardView>(ViewIds.cvWhatsNext).show()
                findViewById<AppCompatTextView>(ViewIds.tvTPPolicyNo).text = data[0].policyNum
                findViewById<AppCompatTextView>(ViewIds.tvTPMessage).text = data[0].msg
            } else {
                findViewById<CardView>(ViewIds.cvWhatsNext).hide()
            }
        } ?: run {
            showMessage(this, getString(R.string.no_data_found))
        }
    }
}
