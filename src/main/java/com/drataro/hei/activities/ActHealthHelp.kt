/*
 * Shows health help for the member selected in the session. setupView reads the selected user and
 * policy, gives the two lists horizontal layouts and calls loadHealthHelp, which posts a request
 * whose reply comes back through the ApiListener callbacks. onSuccess parses the reply into
 * healthHelpDetails, marks the first entry checked, attaches the title adapter and calls
 * showDetails(0). showDetails then picks one of eight test panels by subTestName, and showRisks
 * switches between a normal message and a list of possible risks. The profile button opens
 * ActMedicalDetails, and an OK result from it runs loadHealthHelp again.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.activity.BaseActivity
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.adapters2.PossibleRisksAdapter
import app.adapters2.SelfHealthTitleAdapter
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.HealthHelpDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.HealthHelpResponse
import com.drataro.activity.roomdb.entity.MyPolicies

/**
 * The activity is its own click listener for the profile button and its own ApiListener, so every
 * reply to requests made through restClientManager arrives in the callbacks below.
 */
class ActHealthHelp : BaseActivity(), View.OnClickListener, ApiListener {
    private var userId: Int = 0
    /**
     * Set from the selected user in setupView. loadHealthHelp sends it, so it must hold the right
     * member before any load.
     */
    var memberId: Int = 0
    private lateinit var restClientManager: ApiClient
    var userName = ""
    /**
     * Replaced on each successful MHS_SELFHEALTH reply. The pos argument of showDetails, showRisks
     * and showNormalMessage indexes this list, so pos must be below its size.
     */
    private var healthHelpDetails: ArrayList<HealthHelpDetails> = arrayListOf()
    /**
     * Holds the risks of the entry last shown by showRisks. It is reset to an empty list before
     * each non-normal entry is shown.
     */
    private var possibleRisks: ArrayList<HealthHelpDetails.PossibleRisk> = arrayListOf()
    /**
     * Assigned only when the session holds a selected user. setupView reads its id right after, so
     * a selected user has to be present before this screen opens.
     */
    private lateinit var selectedUser: Policyholderdetail
    /**
     * Assigned only when the session holds a selected policy. Otherwise it stays uninitialised.
     */
    lateinit var selectedPolicy: MyPolicies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before setupView, because every findViewById call there and in
        // the later callbacks looks up views in it.
        setContentView(R.layout.activity_act_selfhelth)
        setupView()
    }

    /**
     * Request code 2 is the one onClick uses to open ActMedicalDetails. Coming back from that
     * screen with RESULT_OK reloads the data, so profile changes show up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns early and leaves the current data on screen.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            loadHealthHelp()
        }
    }

    private fun setupView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
        setupToolbar(toolbar, "Health Help")
        // The client is built with this activity as its listener. It must exist before
        // loadHealthHelp runs at the end of this method.
        restClientManager = ApiClient(this, this)

        // The session lookup runs twice, once for the null test and once for the value. When it
        // returns null, the field is left unassigned.
        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)!!
        }

        if (SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicy = SessionStore.getSelectedPolicy(this)!!
        }

        findViewById<MaterialButton>(R.id.btnProfile).setOnClickListener(this@ActHealthHelp)

        // Missing preference keys fall back to 0 and an empty string. The !! assumes getString
        // returns non-null whenever a default is given.
        userId = AppPreferences.getInt("MHS_USERID", 0)
        userName = AppPreferences.getString("MHS_USERNAME", "")!!
        // memberId has to be set before loadHealthHelp below, because the request body is built
        // from it.
        memberId = selectedUser.id

        // Both lists need a layout manager before the adapters are attached in onSuccess and
        // showRisks, or RecyclerView lays out nothing.
        findViewById<RecyclerView>(R.id.rvTitle).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRisks).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The load starts only after the layout managers are set, so onSuccess can attach an
        // adapter at once.
        loadHealthHelp()
        // The event text is built as comma-separated key:value pairs, for example "kModule:HEALTH
        // HELP,kEvent:HEALTHHELP,kEmailId:" followed by the stored email preference, or by nothing
        // if it is unset.
        val logEvent = "kModule:HEALTH HELP," + "kEvent:HEALTHHELP," +
                "kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", "")
        AppUtils.logEventWithMember(this@ActHealthHelp, logEvent)
    }


    /**
     * The reply comes back through the ApiListener callbacks under RequestType.MHS_SELFHEALTH,
     * which is the type onSuccess checks for.
     */
    fun loadHealthHelp() {
        // RequestUtils.healthHelp builds the request object from memberId. Gson then turns it into
        // the JSON body sent below.
        val healthHelpRequest =
            RequestUtils.healthHelp(this@ActHealthHelp, memberId)
        // onRequestStart shows the loading dialog for this type, and onSuccess, onFailure or
        // onError hides it.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_SELFHEALTH,
            "https://api.health-portal.example/WellNessHEI/api/factory/getHealthHelpDetails",
            Gson().toJson(healthHelpRequest)
        )
    }

    /**
     * Calls showRisks first, then shows the one panel that matches the entry's subTestName and
     * hides the other seven. For example, "eGFR" makes llKidneyeGFR visible and writes yourRange
     * to txtValueKidneyeGFR and range1 to txtValueKidneyeGFRFirst. A subTestName outside these
     * eight cases changes no panel, so the last shown panel stays visible. An index out of range
     * throws.
     */
    fun showDetails(pos: Int) {
        showRisks(pos)
        when (healthHelpDetails[pos].subTestName) {
            "Blood Sugar" -> {
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE

                // Each text is written only when the value is non-empty. A null or empty value
                // leaves whatever text that view held before.
                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodSugar).text =
                        healthHelpDetails[pos].yourRange
                }
                // Only the Blood Sugar, Cholesterol and Blood Pressure panels take a second range.
                // The other five fill yourRange and range1 only.
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodSugarFirst).text =
                        healthHelpDetails[pos].range1
                }
                if (!healthHelpDetails[pos].range2.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodSugarSecond).text =
                        healthHelpDetails[pos].range2
                }
            }
            "Blood Creatinine" -> {
                // Same pattern for creatinine: its panel becomes visible, the other seven are
                // hidden, then the entry's values are copied in.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyBloodCreatinine).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyBloodCreatinineFirst).text =
                        healthHelpDetails[pos].range1
                }
            }
            "Triglycerides" -> {
                // Triglycerides use the llTrig panel and its txtValueTrig views.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueTrig).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueTrigFirst).text =
                        healthHelpDetails[pos].range1
                }
            }
            "Cholesterol" -> {
                // The Cholesterol case fills three texts, like Blood Sugar.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueCholoes).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueCholoesFirst).text =
                        healthHelpDetails[pos].range1
                }
                if (!healthHelpDetails[pos].range2.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueCholoesSecond).text =
                        healthHelpDetails[pos].range2
                }
            }
            "eGFR" -> {
                // The eGFR case fills two texts.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.VISIBLE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyeGFR).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyeGFRFirst).text =
                        healthHelpDetails[pos].range1
                }
            }
            "Hb1ac" -> {
                // The subTestName must be exactly "Hb1ac" to reach the llHb panel; the match is
                // case-sensitive.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.VISIBLE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueHb).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueHbFirst).text =
                        healthHelpDetails[pos].range1
                }
            }
            "Blood Urea Nitrogen (BUN)" -> {
                // The case string must match the full name including "(BUN)" to show the urea
                // panel.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility =
                    View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE

                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyBloodUrea).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueKidneyBloodUreaFirst).text =
                        healthHelpDetails[pos].range1
                }
            }
            "Blood Pressure" -> {
                // Blood Pressure is the third case that uses range2.
                findViewById<LinearLayoutCompat>(R.id.llBloodPressure).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.llBloodSugar).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llCholoes).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llHb).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodCreatinine).visibility =
                    View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyBloodUrea).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llKidneyeGFR).visibility = View.GONE
                findViewById<LinearLayoutCompat>(R.id.llTrig).visibility = View.GONE
                if (!healthHelpDetails[pos].yourRange.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodpressure).text =
                        healthHelpDetails[pos].yourRange
                }
                if (!healthHelpDetails[pos].range1.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodpressureFirst).text =
                        healthHelpDetails[pos].range1
                }
                if (!healthHelpDetails[pos].range2.isNullOrEmpty()) {
                    findViewById<AppCompatTextView>(R.id.txtValueBloodpressureSecond).text =
                        healthHelpDetails[pos].range2
                }
            }

        }
    }

    /**
     * Makes R.id.view visible on every call. Then an entry whose isNormal is true gets only the
     * message, and any other entry gets the risks list.
     */
    private fun showRisks(pos: Int) {
        findViewById<View>(R.id.view).visibility = View.VISIBLE

        if (healthHelpDetails[pos].isNormal) {
            showNormalMessage(pos)
        } else {
            // The message and risks containers are toggled in opposite directions, so exactly one
            // of them shows.
            findViewById<LinearLayoutCompat>(R.id.llNormalMessage).visibility = View.GONE
            findViewById<LinearLayoutCompat>(R.id.llRisks).visibility = View.VISIBLE
            // Cleared before the check below, so risks from the entry shown before cannot carry
            // over.
            possibleRisks = arrayListOf()
            // The list is emptied too, so a non-normal entry with no risks shows none.
            findViewById<RecyclerView>(R.id.rvRisks).adapter = null
            if (!healthHelpDetails[pos].posibleRisks.isNullOrEmpty()) {
                // The entry's own list becomes the adapter data. The cast needs the runtime list
                // to be an ArrayList, which is what Gson builds for List fields.
                possibleRisks =
                    healthHelpDetails[pos].posibleRisks as ArrayList<HealthHelpDetails.PossibleRisk>
                val adapter = PossibleRisksAdapter(possibleRisks, this, this)
                findViewById<RecyclerView>(R.id.rvRisks).adapter = adapter
            }

        }


    }

    /**
     * Shows the server-provided message for the entry at pos in place of the risks list.
     */
    private fun showNormalMessage(pos: Int) {

        findViewById<LinearLayoutCompat>(R.id.llNormalMessage).visibility = View.VISIBLE
        findViewById<LinearLayoutCompat>(R.id.llRisks).visibility = View.GONE
        findViewById<TextView>(R.id.tvNormalMessage).text = healthHelpDetails[pos].message
    }

    /**
     * INSERT_LOG requests run without the loading dialog. All other request types show it until
     * onFailure, onError or onSuccess hides it.
     */
    override fun onRequestStart(requestType: RequestType) {
        if (requestType != RequestType.INSERT_LOG) {
            LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
        }
    }

    /**
     * Along with the message, a failure shows the profile prompt, as an empty reply does in
     * onSuccess.
     */
    override fun onFailure(requestType: RequestType, msg: String) {

        findViewById<LinearLayoutCompat>(R.id.txtEnterProfile).visibility = View.VISIBLE

        LoadingDialogUtil.hide()
        showMessage(this@ActHealthHelp, msg)
    }

    /**
     * An error hides the dialog and shows the message, but does not change the profile prompt.
     */
    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this@ActHealthHelp, msg)
    }

    /**
     * Opens ActMedicalDetails for a result. Request code 2 is what makes onActivityResult reload
     * the data on return.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btnProfile) {
            val intent = Intent(this, ActMedicalDetails::class.java)
            startActivityForResult(intent, 2)
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }

    /**
     * The toolbar home button closes the screen with the reverse slide. The super result is still
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The slide animation is set after super.onBackPressed so the screen closes with the same
     * reverse transition as the home button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * The health help list is read here, not in onFailure. Only an MHS_SELFHEALTH reply whose
     * status.code is 200 and whose details list is non-empty fills the screen; any other reply
     * shows the profile prompt and a no-data message.
     */
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        // The dialog is hidden before the type check, so every successful request type hides it.
        LoadingDialogUtil.hide()
        if (requestType == RequestType.MHS_SELFHEALTH) {
            val healthHelpResponse =
                Gson().fromJson(jsonResponse, HealthHelpResponse::class.java)
            // A null parse result or a status code other than 200 goes to the else branch below.
            if (healthHelpResponse != null && healthHelpResponse.status.code == 200) {
                if (healthHelpResponse.details != null && healthHelpResponse.details.isNotEmpty()) {
                    findViewById<LinearLayoutCompat>(R.id.txtEnterProfile).visibility = View.GONE
                    // The previous list is replaced by the new one, so any pos the title adapter
                    // held before now refers to the new entries.
                    healthHelpDetails = healthHelpResponse.details as ArrayList<HealthHelpDetails>

                    // Only the first entry starts out selected
                    val size = healthHelpDetails.size
                    // For a reply with three entries, the loop leaves checked as true, false,
                    // false. This also clears flags left over from an earlier load.
                    if (size > 0) {
                        var i = 0
                        while (i < size) {
                            if (i == 0) {
                                healthHelpDetails[i].checked = true
                            } else {
                                healthHelpDetails[i].checked = false
                            }
                            i++
                        }

                    }

                    // The adapter gets the same list whose checked flags were just set.
                    val adapter = SelfHealthTitleAdapter(healthHelpDetails, this@ActHealthHelp, this)
                    findViewById<RecyclerView>(R.id.rvTitle).adapter = adapter
                    // Entry 0 is filled in right away, so the screen opens on the entry the title
                    // list marks as checked.
                    showDetails(0)
                } else {
                    // A 200 reply with a null or empty details list shows the profile prompt and a
                    // no-data message. The earlier list and panels are left as they were.
                    findViewById<LinearLayoutCompat>(R.id.txtEnterProfile).visibility = View.VISIBLE
                    showMessage(this, getString(R.string.no_data_found))
                }
            } else {
                // A failed parse result or a non-200 status code gets the same prompt and no-data
                // message as an empty list.
                findViewById<LinearLayoutCompat>(R.id.txtEnterProfile).visibility = View.VISIBLE
                showMessage(this, getString(R.string.no_data_found))
            }

        }
    }
}
