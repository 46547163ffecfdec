/*
 * Runs a step-by-step form for a member's medical readings. On start it reads the selected member
 * from the session and requests the stored values, and the response prefills the input pages of a
 * ViewFlipper. Each Next press copies the current page's text into string fields through
 * validateCurrentPage. Those fields, which default to "0", are the state shared by navigation, the
 * summary and the save. After the last input page the summary is filled and Save replaces Next;
 * Save sends all eight readings in one request, and a successful save opens another screen and
 * sets the saved flag so this one finishes with RESULT_OK when it resumes.
 */
package com.drataro.hei.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile.MedicalDetailsRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.GetMedicalInfoResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.MedicalInformation
import com.drataro.activity.roomdb.entity.MyPolicies
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.dialog.MedicalDetailsDialog
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType

/**
 * Acts as its own click listener and API listener, so every button press and every network result
 * for this screen comes back to the methods below, told apart by view id or RequestType.
 */
class ActMedicalDetails : BaseActivity(), View.OnClickListener, ApiListener {

  private var selectedPolicy: MyPolicies? = null
  /**
   * MHS user id read from preferences, 0 when none is stored. It is sent with the fetch and
   * stamped on every saved entry.
   */
  private var userIdMhs = 0
  /**
   * Assigned in initViews only when the session holds a selected user. initViews reads its id
   * right after, so a user must be selected before this screen starts.
   */
  private lateinit var selectedUser: Policyholderdetail
  private var memberId = 0
  /**
   * Readings are held as text exactly as typed. Each starts as "0" and stays "0" for a page left
   * empty. The summary skips zero values and the prefill skips "0" from the server, so "0" acts as
   * "not entered" throughout.
   */
  private var bloodPressureLower = "0"
  private var bloodPressureHigher = "0"
  private var bloodSugarPre = "0"
  private var bloodSugarPost = "0"
  private var cholesterolLdl = "0"
  private var cholesterolHdl = "0"
  private var triglycerides = "0"
  private var creatinine = "0"
  private var bloodUrea = "0"
  private var egfr = "0"
  private var hb1ac = "0"
  private lateinit var restClientManager: ApiClient
  /**
   * Set only after a successful save and checked in onResume.
   */
  private var saved: Boolean = false
  var userName: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_act_medical_details)
    initViews()
  }

  /**
   * Every request except INSERT_LOG shows a blocking loading dialog, which the callbacks below
   * hide again.
   */
  override fun onRequestStart(requestType: RequestType) {
    if (requestType != RequestType.INSERT_LOG) LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
  }

  /**
   * Failure and error are handled the same way: hide the loading dialog and show the message.
   */
  override fun onFailure(requestType: RequestType, msg: String) {
    LoadingDialogUtil.hide()
    showMessage(this, msg)
  }

  /**
   * Only two request types are acted on here: the save result and the fetch result.
   */
  override fun onSuccess(requestType: RequestType, jsonResponse: String) {
    if (requestType == RequestType.MHS_ADDUPDATEMEDICALINFO) {
      LoadingDialogUtil.hide()
      // Logs the update event with the stored email id before confirming to the user.
      AppUtils.logEventWithMember(
        this,
        "kModule:PROFILE,kEvent:UPDATEMEDICALDETAILS,kEmailId:" + AppPreferences.getString(
          "NEW_EMAIL_ID",
          ""
        )
      )
      // Set before starting the next screen so that onResume, on return, finishes this one.
      saved = true
      showMessage(this, "Details successfully updated.")
      startActivity(Intent(this, ActHealthHelp::class.java))
      overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
    } else if (requestType == RequestType.MHS_GETMEDICALINFO) {
      LoadingDialogUtil.hide()
      // A response that is null after parsing, or whose status code is not 200, leaves every input
      // empty.
      val medicalInfoResponse =
        Gson().fromJson(jsonResponse, GetMedicalInfoResponse::class.java)
      if (medicalInfoResponse != null && medicalInfoResponse.status.code == 200) {
        // Entries are read by position. Index 0 is blood pressure, 1 is blood sugar, 2 is
        // cholesterol, and 3 to 7 are the single readings triglycerides, creatinine, urea, eGFR
        // and Hb1ac.
        val details = medicalInfoResponse.details
        if (details != null && details.isNotEmpty()) {
          val value1 = details[0].value1
          if (!(value1 == null || value1.isEmpty())) {
            val value2 = details[0].value2
            if (!(value2 == null || value2.isEmpty())) {
              // Paired readings are prefilled only when both values are present and neither is
              // "NA" (in any case) or "0"; if either fails, neither field is set. Example: value1
              // "80" and value2 "120" fill the lower field with 80 and the higher with 120, while
              // "80" with "NA" fills nothing.
              if (!value1.equals("NA", ignoreCase = true) && !value2.equals(
                  "NA",
                  ignoreCase = true
                )
                && !value1.equals("0", ignoreCase = true) && !value2.equals(
                  "0",
                  ignoreCase = true
                )
              ) {
                // Only the edit texts are filled here. The string fields keep "0" until Next on
                // that page copies the text in through validateCurrentPage.
                val layoutBloodPressure = findViewById<View>(ViewIds.layout_blood_pressure)
                (layoutBloodPressure.findViewById<View>(ViewIds.edtLowerValue) as TextInputEditText)
                  .setText(value1.toString())
                (layoutBloodPressure.findViewById<View>(ViewIds.edtHigherValue) as TextInputEditText)
                  .setText(value2.toString())
              }
            }
          }
          // Each later entry is guarded by a size check, so a shorter list simply leaves the
          // remaining pages empty.
          if (details.size >= 2) {
            val value1 = details[1].value1
            if (!(value1 == null || value1.isEmpty())) {
              val value2 = details[1].value2
              if (!(value2 == null || value2.isEmpty())) {
                if (!value1.equals("NA", ignoreCase = true) && !value2.equals(
                    "NA",
                    ignoreCase = true
                  )
                  && !value1.equals("0", ignoreCase = true) && !value2.equals(
                    "0",
                    ignoreCase = true
                  )
                ) {
                  val layoutBloodSugar = findViewById<View>(ViewIds.layout_blood_sugar)
                  (layoutBloodSugar.findViewById<View>(ViewIds.edtPre) as TextInputEditText)
                    .setText(value1.toString())
                  (layoutBloodSugar.findViewById<View>(ViewIds.edtPost) as TextInputEditText)
                    .setText(value2.toString())
                }
              }
            }
          }
          if (details.size >= 3) {
            val value1 = details[2].value1
            if (!(value1 == null || value1.isEmpty())) {
              val value2 = details[2].value2
              if (!(value2 == null || value2.isEmpty())) {
                if (!value1.equals("NA", ignoreCase = true) && !value2.equals(
                    "NA",
                    ignoreCase = true
                  )
                  && !value1.equals("0", ignoreCase = true) && !value2.equals(
                    "0",
                    ignoreCase = true
                  )
                ) {
                  val layoutCholesterol = findViewById<View>(ViewIds.layout_cholesterol)
                  (layoutCholesterol.findViewById<View>(ViewIds.edtLDL) as TextInputEditText)
                    .setText(value1.toString())
                  (layoutCholesterol.findViewById<View>(ViewIds.edtHDL) as TextInputEditText)
                    .setText(value2.toString())
                }
              }
            }
          }
          // Single readings check only value1, with the same empty, "NA" and "0" rules; value2 is
          // ignored.
          if (details.size >= 4) {
            val value1 = details[3].value1
            if (!(value1 == null || value1.isEmpty()) && !value1.equals(
                "NA",
                ignoreCase = true
              )
              && !value1.equals("0", ignoreCase = true)
            ) {
              findViewById<View>(ViewIds.layout_Triglycerides).findViewById<TextInputEditText>(ViewIds.edtTriglycerides)
                .setText(value1.toString())
            }
          }
          if (details.size >= 5) {
            val value1 = details[4].value1
            if (!(value1 == null || value1.isEmpty()) && !value1.equals(
                "NA",
                ignoreCase = true
              )
              && !value1.equals("0", ignoreCase = true)
            ) {
              findViewById<View>(ViewIds.layout_blood_creatinine).findViewById<TextInputEditText>(ViewIds.edtCreatinine)
                .setText(value1.toString())
            }
          }
          if (details.size >= 6) {
            val value1 = details[5].value1
            if (!(value1 == null || value1.isEmpty()) && !value1.equals(
                "NA",
                ignoreCase = true
              )
              && !value1.equals("0", ignoreCase = true)
            ) {
              findViewById<View>(ViewIds.layout_blood_urea).findViewById<TextInputEditText>(ViewIds.edtBloodUrea)
                .setText(value1.toString())
            }
          }
          if (details.size >= 7) {
            val value1 = details[6].value1
            if (!(value1 == null || value1.isEmpty()) && !value1.equals(
                "NA",
                ignoreCase = true
              )
              && !value1.equals("0", ignoreCase = true)
            ) {
              findViewById<View>(ViewIds.layout_egfr).findViewById<TextInputEditText>(ViewIds.edteGFR)
                .setText(value1.toString())
            }
          }
          if (details.size >= 8) {
            val value1 = details[7].value1
            if (!(value1 == null || value1.isEmpty()) && !value1.equals(
                "NA",
                ignoreCase = true
              )
              && !value1.equals("0", ignoreCase = true)
            ) {
              findViewById<View>(ViewIds.layout_hb1ac).findViewById<TextInputEditText>(ViewIds.edtHb1ac)
                .setText(value1.toString())
            }
          }
        }
      }
    }
  }

  override fun onError(requestType: RequestType, msg: String) {
    LoadingDialogUtil.hide()
    showMessage(this, msg)
  }

  /**
   * Uses the reverse slide pair, so going back animates opposite to the forward transition.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
  }

  /**
   * The toolbar home button finishes with the same reverse animation; super is still called for
   * every item.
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

  override fun onResume() {
    super.onResume()
    // Returning after a successful save closes this screen
    if (saved) {
      setResult(Activity.RESULT_OK, Intent())
      finish()
    }
  }

  /**
   * Builds the request from the stored MHS user id and the selected member's id, then serializes
   * it with Gson.
   */
  private fun fetchMedicalInfo() {
    val medicalInfRequest = RequestUtils.getMedicalInfo(
      this,
      userIdMhs.toString(), selectedUser.id.toString()
    )
    // The result is handled in onSuccess under MHS_GETMEDICALINFO, which prefills the pages.
    restClientManager.requestWithSyncTime(
      RequestType.MHS_GETMEDICALINFO,
      "https://mobility.insurer.example/WellNessHEI/api/MedicalDetails/GetMedicalInfo",
      Gson().toJson(medicalInfRequest)
    )
  }

  /**
   * Order matters here. The selected user must be read before memberId and the fetch use its id,
   * and restClientManager must exist before fetchMedicalInfo sends through it.
   */
  private fun initViews() {
    val toolbar = findViewById<Toolbar>(R.id.toolbarMain)
    setupToolbar(toolbar, resources.getString(R.string.medical_details))
    if (SessionStore.getSelectedUser(this) != null) {
      selectedUser = SessionStore.getSelectedUser(this)
    }
    if (SessionStore.getSelectedPolicy(this) != null) {
      selectedPolicy = SessionStore.getSelectedPolicy(this)
    }

    // Defaults to 0 when no MHS user id has been stored.
    userIdMhs = AppPreferences.getInt("MHS_USERID", 0)
    userName = AppPreferences.getString("MHS_USERNAME", "")!!
    memberId = selectedUser.id.toInt()
    restClientManager = ApiClient(this, this)
    // The flipper starts on page 0, so this hides Previous and shows Next and help.
    updateNavigationButtons()
    fetchMedicalInfo()
    findViewById<AppCompatImageView>(ViewIds.btnNext).setOnClickListener(this)
    findViewById<MaterialButton>(ViewIds.btnSave).setOnClickListener(this)
    findViewById<AppCompatImageView>(ViewIds.btnPrevious).setOnClickListener(this)
    findViewById<AppCompatImageView>(ViewIds.ivHelp).setOnClickListener(this)
  }

  /**
   * The flipper has nine children: pages 0 to 7 take input and page 8 is the summary. Next and
   * Previous take the current index from the displayed view and branch on it.
   */
  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnNext -> {
        val currentIndex = findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).indexOfChild(
          findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).currentView
        )
        // Every forward move goes through validateCurrentPage, which both checks and stores the
        // page's values. A page's input therefore reaches the fields only when that page is left
        // going forward.
        if (currentIndex == 0) {
          if (validateCurrentPage()) {
            findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showNext()
            AppUtils.hideKeyboard(this)
            updateNavigationButtons()
          }
        } else if (currentIndex == 7) {
          // Last input page: fill in and show the summary page
          if (validateCurrentPage()) {
            // showSummary runs before the flip, so the summary is already filled when it appears.
            showSummary()
            findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showNext()
            AppUtils.hideKeyboard(this)
            // On the summary page, Save takes the place of Next.
            findViewById<AppCompatImageView>(ViewIds.btnNext).setVisibility(View.GONE)
            findViewById<MaterialButton>(ViewIds.btnSave).setVisibility(View.VISIBLE)
          }
        } else {
          // Pages 1 to 6 move forward the same way. On page 8, validateCurrentPage returns false,
          // so Next does nothing there.
          if (validateCurrentPage()) {
            findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showNext()
            updateNavigationButtons()
            AppUtils.hideKeyboard(this)
          }
        }
      }

      R.id.btnPrevious -> {
        val currentIndex = findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).indexOfChild(
          findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).currentView
        )
        // At index 0 nothing happens, since Previous is hidden there by updateNavigationButtons.
        // Going back never stores or re-checks the page being left.
        if (currentIndex == 1) {
          findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showPrevious()
          AppUtils.hideKeyboard(this)
          updateNavigationButtons()
        }

        // Leaving the summary page
        if (currentIndex == 8) {
          // Restores the buttons that showSummary and the index-7 branch changed. Previous stays
          // visible because it was already shown on page 7.
          findViewById<MaterialButton>(ViewIds.btnSave).setVisibility(View.GONE)
          findViewById<AppCompatImageView>(ViewIds.btnNext).setVisibility(View.VISIBLE)
          findViewById<AppCompatImageView>(ViewIds.ivHelp).setVisibility(View.VISIBLE)
          findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showPrevious()
          AppUtils.hideKeyboard(this)
        }

        // Pages 2 to 7 step back to another input page, where Previous remains visible after the
        // update.
        if (currentIndex in 2..7) {
          findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).showPrevious()
          updateNavigationButtons()
          AppUtils.hideKeyboard(this)
        }
      }

      R.id.btnSave -> {
        // Save is visible only on the summary page, which is reached only after Next has stored
        // every input page. From page 8 this update also makes Next visible beside Save.
        updateNavigationButtons()
        saveMedicalInfo()
      }

      // The help title and text are picked by page index from two parallel string arrays. The
      // summary page has no entry, and its help icon is hidden anyway.
      R.id.ivHelp -> {
        val titleArray = this@ActMedicalDetails.resources.getStringArray(R.array.medical_information_title_text)
        val textArray = this@ActMedicalDetails.resources.getStringArray(R.array.medical_information_help_text)
        when (findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).indexOfChild(findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).currentView)) {
          0 -> showHelpDialog(titleArray[0], textArray[0])
          1 -> showHelpDialog(titleArray[1], textArray[1])
          2 -> showHelpDialog(titleArray[2], textArray[2])
          3 -> showHelpDialog(titleArray[3], textArray[3])
          4 -> showHelpDialog(titleArray[4], textArray[4])
          5 -> showHelpDialog(titleArray[5], textArray[5])
          6 -> showHelpDialog(titleArray[6], textArray[6])
          7 -> showHelpDialog(titleArray[7], textArray[7])
        }

      }
    }
  }

  /**
   * Uses displayedChild rather than indexOfChild(currentView) as elsewhere; for a ViewFlipper both
   * give the shown page's index. Page 0 hides Previous, and every other page shows both Previous
   * and Next.
   */
  private fun updateNavigationButtons() {
    val currentPage = findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).displayedChild

    if (currentPage == 0) {
      findViewById<AppCompatImageView>(ViewIds.btnPrevious).setVisibility(View.GONE)
      findViewById<AppCompatImageView>(ViewIds.btnNext).setVisibility(View.VISIBLE)
      findViewById<AppCompatImageView>(ViewIds.ivHelp).setVisibility(View.VISIBLE)
    } else {
      findViewById<AppCompatImageView>(ViewIds.btnPrevious).setVisibility(View.VISIBLE)
      findViewById<AppCompatImageView>(ViewIds.btnNext).setVisibility(View.VISIBLE)
    }
  }

  /**
   * Builds one entry to send. id is always 0 for entries made here, and every other field comes
   * straight from the arguments.
   */
  private fun createMedicalInfo(
    userid: Int,
    memberid: Int,
    testname: String,
    subtestname: String,
    value1: String,
    value2: String,
    unitid: Int,
    unit: String,
  ): MedicalInformation {
    return MedicalInformation().apply {
      this.id = 0
      this.userid = userid
      this.memberid = memberid
      this.testname = testname
      this.subtestname = subtestname
      this.value1 = value1
      this.value2 = value2
      this.unitid = unitid
      this.unit = unit
    }
  }

  /**
   * Sends whatever the fields currently hold, so readings never entered go out as "0".
   */
  private fun saveMedicalInfo() {
    AppUtils.hideKeyboard(this)

    // The order of these eight entries must match the index order read back in onSuccess.
    // Reordering them shifts every prefilled value onto the wrong page.
    val listMedicalInfo = ArrayList<MedicalInformation>()

    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Blood Pressure",
        "Blood Pressure",
        bloodPressureLower,
        bloodPressureHigher,
        1,
        "mm/hg"
      )
    )
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Blood Sugar",
        "Blood Sugar",
        bloodSugarPre,
        bloodSugarPost,
        2,
        "mg/dl"
      )
    )
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Cholesterol",
        "Cholesterol",
        cholesterolLdl,
        cholesterolHdl,
        2,
        "mg/dl"
      )
    )
    // Single-value readings send "0" as the second value.
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Triglycerides",
        "Triglycerides",
        triglycerides,
        "0",
        2,
        "mg/dl"
      )
    )
    // The three kidney entries share one test name and differ only by subtest name.
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Kidney Function",
        "Blood Creatinine",
        creatinine,
        "0",
        2,
        "mg/dl"
      )
    )
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Kidney Function",
        "Blood Urea Nitrogen (BUN)",
        bloodUrea,
        "0",
        2,
        "mg/dl"
      )
    )
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Kidney Function",
        "eGFR",
        egfr,
        "0",
        4,
        "ml/min"
      )
    )
    listMedicalInfo.add(
      createMedicalInfo(
        userIdMhs,
        memberId,
        "Hb1ac",
        "Hb1ac",
        hb1ac,
        "0",
        5,
        "mmol/mol"
      )
    )

    // All eight entries go out in one request, and onSuccess handles the response under
    // MHS_ADDUPDATEMEDICALINFO.
    val saveMedicalInfo: MedicalDetailsRequest = RequestUtils.addUpdateMedicalInfo(
      this,
      listMedicalInfo
    )
    restClientManager.requestWithSyncTime(
      RequestType.MHS_ADDUPDATEMEDICALINFO,
      "https://mobility.insurer.example/WellNessHEI/api/MedicalDetails/AddUpdateMedicalInfo",
      Gson().toJson(saveMedicalInfo)
    )
  }

  /**
   * Shows the help dialog for the current page with the given title and text.
   */
  private fun showHelpDialog(title: String, message: String) {
    MedicalDetailsDialog(
      this@ActMedicalDetails,
      title,
      message
    ).show()
  }

  /**
   * Fills each summary text only for a non-zero reading, so a skipped reading keeps whatever the
   * layout shows by default. Help is hidden because the summary page has no help entry.
   */
  private fun showSummary() {
    findViewById<AppCompatImageView>(ViewIds.ivHelp).setVisibility(View.GONE)

    if (bloodPressureLower.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtBloodPressureLower).text =
        bloodPressureLower
    }
    if (bloodPressureHigher.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtBloodPressureHigher).text =
        bloodPressureHigher
    }
    if (bloodSugarPre.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtBloodSugarPre).text =
        bloodSugarPre
    }
    if (bloodSugarPost.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtBloodSugarPost).text =
        bloodSugarPost
    }
    if (cholesterolLdl.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtCholesterolLDL).text =
        cholesterolLdl
    }
    if (cholesterolHdl.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtCholesterolHDL).text =
        cholesterolHdl
    }
    if (triglycerides.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtTriglycerides).text =
        triglycerides
    }
    // Creatinine is compared as a double, so a decimal entry such as "1.2" gives 1.2 != 0.0 and is
    // shown. The other readings are compared as integers.
    if (creatinine.toDouble() != 0.0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtCreatinine).text =
        creatinine
    }
    if (bloodUrea.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtBloodUrea).text =
        bloodUrea
    }
    if (egfr.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txteGFR).text =
        egfr
    }
    if (hb1ac.toInt() != 0) {
      findViewById<View>(ViewIds.layout_summary).findViewById<AppCompatTextView>(ViewIds.txtHb1ac).text =
        hb1ac
    }
  }

  // Stores the entered values of the current page; only blood pressure is checked
  private fun validateCurrentPage(): Boolean {
    var isValid = false

    val currentPage = findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).indexOfChild(
      findViewById<ViewFlipper>(ViewIds.vfMedicalDetails).currentView
    )

    // Index 8 matches no branch, so the result stays false.
    when (currentPage) {
      0 -> {
        // Blood pressure is the only page that can block Next.
        var txtLowerValue = findViewById<View>(ViewIds.layout_blood_pressure).findViewById<TextInputEditText>(ViewIds.edtLowerValue).text.toString()
        var txtHigherValue = findViewById<View>(ViewIds.layout_blood_pressure).findViewById<TextInputEditText>(ViewIds.edtHigherValue).text.toString()

        // If either field is empty, the page passes without storing anything, so both fields keep
        // their earlier values. Example: lower 80 and higher 120 pass, since 120 >= 80, and both
        // are stored; lower 120 and higher 80 show a toast and the page stays.
        if (txtLowerValue.isNotEmpty() && txtHigherValue.isNotEmpty()){
          if (txtHigherValue.toInt() >= txtLowerValue.toInt()){
            isValid = true
            bloodPressureLower = txtLowerValue
            bloodPressureHigher = txtHigherValue
          } else {
            Toast.makeText(this@ActMedicalDetails, "Please enter valid values for blood pressure", Toast.LENGTH_LONG).show()
            isValid = false
          }
        } else {
          isValid = true
        }
      }
      1 -> {
        var txtPre = findViewById<View>(ViewIds.layout_blood_sugar).findViewById<TextInputEditText>(ViewIds.edtPre).text.toString()
        var txtPost = findViewById<View>(ViewIds.layout_blood_sugar).findViewById<TextInputEditText>(ViewIds.edtPost).text.toString()

        // The other pages store each non-empty field and always pass. Clearing a field does not
        // reset its stored value back to "0".
        if (txtPre.isNotEmpty()) bloodSugarPre = txtPre
        if (txtPost.isNotEmpty()) bloodSugarPost = txtPost
        isValid = true
      }

      2 -> {
        var txtLDL = findViewById<View>(ViewIds.layout_cholesterol).findViewById<TextInputEditText>(ViewIds.edtLDL).text.toString()
        var txtHDL = findViewById<View>(ViewIds.layout_cholesterol).findViewById<TextInputEditText>(ViewIds.edtHDL).text.toString()

        if (txtLDL.isNotEmpty()) cholesterolLdl = txtLDL
        if (txtHDL.isNotEmpty()) cholesterolHdl = txtHDL
        isValid = true
      }

      3 -> {
        var txtTGY = findViewById<View>(ViewIds.layout_Triglycerides).findViewById<TextInputEditText>(ViewIds.edtTriglycerides).text.toString()

        if (txtTGY.isNotEmpty()) triglycerides = txtTGY
        isValid = true
      }

      4 -> {
        var txtCreatinine = findViewById<View>(ViewIds.layout_blood_creatinine).findViewById<TextInputEditText>(ViewIds.edtCreatinine).text.toString()

        if (txtCreatinine.isNotEmpty()) creatinine = txtCreatinine
        isValid = true
      }

      5 -> {
        var txtBloodUrea = findViewById<View>(ViewIds.layout_blood_urea).findViewById<TextInputEditText>(ViewIds.edtBloodUrea).text.toString()

        if (txtBloodUrea.isNotEmpty()) bloodUrea = txtBloodUrea
        isValid = true
      }

      6 -> {
        var txtEgfr = findViewById<View>(ViewIds.layout_egfr).findViewById<TextInputEditText>(ViewIds.edteGFR).text.toString()

        if (txtEgfr.isNotEmpty()) egfr = txtEgfr
        isValid = true
      }

      7 -> {
        var txtHb1ac = findViewById<View>(ViewIds.layout_hb1ac).findViewById<TextInputEditText>(ViewIds.edtHb1ac).text.toString()

        if (txtHb1ac.isNotEmpty()) hb1ac = txtHb1ac
        isValid = true
      }
    }

    return isValid
  }
}
