/*
 * Shows the selected insured member's profile: contact details and BMI come from the member saved
 * in the session, while allergies, basic medical information and lab readings are fetched from
 * three web endpoints. Each time the screen resumes it empties the chip groups, rebuilds the eight
 * lab rows with placeholder values and starts a chain of requests: allergies, then basic info,
 * then medical info. Every allergies callback and every basic-info callback issues the next
 * request, whether the call succeeded, failed or errored. The allergy list kept from the first
 * call turns the basic-info allergy ids into names, and the medical-info response fills the lab
 * rows by position. A loading shimmer covers the content from the first request until the
 * medical-info success or any failure or error, and returning from an edit screen resumes this
 * one, which reruns the whole chain.
 */
package com.drataro.hei.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.GetBasicInfoResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.GetMedicalInfoResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.MedicalInformation
import com.drataro.activity.model.response.AllergiesResponse
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.hei.models.MedDetails
import app.adapters2.MedDetailsAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.SessionStore
import kotlinx.android.synthetic.main.activity_profile.*

class ActProfile : BaseActivity(), View.OnClickListener, ApiListener {
    // Set to this activity in onCreate and used as the context for every log call made from the
    // request methods and callbacks.
    lateinit var mContext: Context
    // Created anew by each setupMedDetails call; the medical-info success calls
    // notifyDataSetChanged on it after writing into medDetails.
    lateinit var adapter: MedDetailsAdapter
    // Read from SessionStore in initViews. If no selected user is stored, it stays uninitialized
    // and the first access, in updateBmi, throws. Its id goes into both medical request bodies.
    lateinit var selectedUser: Policyholderdetail
    // Same rule as selectedUser: a policy must be stored in the session, or reading policyNo in
    // initViews throws.
    lateinit var selectedPolicies: MyPolicies
    // Eight rows, one per entry of listTitle, rebuilt with "-" values by setupMedDetails on each
    // resume; the medical-info success overwrites mValue by index.
    var medDetails: ArrayList<MedDetails> = ArrayList<MedDetails>()
    lateinit var restClientManager: ApiClient

    // Assigned only when a basic-info body carries status code 200, just before populateBasicInfo
    // reads its first detail.
    lateinit var basicInfoResponse: GetBasicInfoResponse
    // Id-to-name table used by populateBasicInfo. Only a non-empty allergies response replaces it,
    // so an empty response leaves the previously received list in place.
    var allergies: ArrayList<AllergiesResponse.Allergy> = ArrayList()

    // listTitle, listUnits and listRange are parallel lists: index i of each describes lab row i.
    // All three must keep eight entries in the same order, because setupMedDetails reads indexes 0
    // to 7 and medical-info values are matched to rows by position.
    var listTitle: ArrayList<String> = ArrayList(
        listOf(
            "Blood Pressure",
            "Blood Sugar",
            "Cholesterol",
            "Triglycerides",
            "KFT Blood Creatinine",
            "KFT BUN", "KFT eGFR", "Hb1ac"
        )
    )
    var listUnits: ArrayList<String> = ArrayList(
        listOf(
            "mmHg",
            "mg/dl",
            "mg/dl",
            "mg/dl",
            "mg/dl",
            "mg/dl", "ml/min", "mmol/mol"
        )
    )
    // Primary reference range per row; for the first three rows it belongs to the first reading
    // (Systolic, Fasting, LDL).
    var listRange: ArrayList<String> = ArrayList(
        listOf(
            "100-120",
            "70-99",
            "<100",
            "<150",
            "0.60-1.20",
            "7.00-20.00", "90-120", "<6.00%"
        )
    )
    // Only three entries, for the second reading of the three two-part rows (Diastolic, Post
    // Parendial, HDL); rows 3 to 7 have no secondary range.
    var listRangeSecondary: ArrayList<String> = ArrayList(listOf("60-80", "105-145", ">59"))

    var userName = ""
    // Read from preferences in initViews, 0 when absent, and sent as a string in both medical
    // request bodies.
    var userIdMHS = 0

    // mContext must be set before initViews, because initViews and the request callbacks use it
    // for logging.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        mContext = this
        initViews()
    }

    // Fills everything that needs no network: the toolbar, the API client with this activity as
    // its listener, the session member and policy, the contact fields and the BMI. It must run
    // after setContentView, since it uses the synthetic view references.
    fun initViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString((R.string.profile)))
        restClientManager = ApiClient(this, this)
        if (SessionStore.getSelectedUser(this) != null) {
            selectedUser = SessionStore.getSelectedUser(this)
        }
        if (SessionStore.getSelectedPolicy(this) != null) {
            selectedPolicies = SessionStore.getSelectedPolicy(this)
        }
        userIdMHS = AppPreferences.getInt("MHS_USERID", 0)
        // The !! turns a null return from preferences into a NullPointerException at this point.
        userName = AppPreferences.getString("MHS_USERNAME", "")!!
        // Runs after selectedUser is loaded, since updateBmi reads it and may write a computed BMI
        // back into the session.
        updateBmi()
        ivEditContactInfo.setOnClickListener(this)
        ivEditMedInfo.setOnClickListener(this)
        ivEditMedDetails.setOnClickListener(this)
        btnHelathHlp.setOnClickListener(this)
        txtPolicyNumber.text = selectedPolicies.policyNo

        // Fields that are blank in the session keep whatever text the layout supplies.
        if (!selectedUser.mobileNo.isNullOrEmpty()) {
            txtMobileNumber.text = selectedUser.mobileNo
        }
        if (!selectedUser.emailId.isNullOrEmpty()) {
            txtEmailId.text = selectedUser.emailId
        }
        if (!selectedUser.dob.isNullOrEmpty()) {

            // Converts the stored year-month-day form to day, short month name and year for
            // display.
            txtDOB.text =
                AppUtils.formatDate("yyyy-MM-dd", "dd-MMM-yyyy", selectedUser.dob)

        }
        txtUserName.text = selectedUser.firstName + " " + selectedUser.lastName


        // Analytics event for the screen launch, tagged with the email address held in
        // preferences.
        AppUtils.logEventWithMember(
            this,
            "kModule:PROFILE,kEvent:PROFILELAUNCH,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", "")
        )
    }

    fun updateBmi() {
        if (!selectedUser.user_BMI.isNullOrEmpty() && selectedUser.user_BMI != "0") {
            txtBMI.text = selectedUser.user_BMI
        } else if (!selectedUser.weight.isNullOrEmpty() && !selectedUser.heightFeet.isNullOrEmpty()) {
            val inches = if (!selectedUser.heightInches.isNullOrEmpty()) selectedUser.heightInches.toDouble() else 0.0
            // Feet times 30.48 plus inches times 2.54 gives centimetres. Example: 70 kg at 5 ft 7
            // in gives 152.4 + 17.78 = 170.18 cm, or 1.7018 m, and a BMI of 70 / 2.8961, about
            // 24.17 before formatting.
            val heightInCm = (selectedUser.heightFeet.toDouble() * 30.48) + (inches * 2.54)
            val bmi = calculateBmi(selectedUser.weight.toDouble(), heightInCm / 100)  // Convert to meters for BMI
            txtBMI.text =
                String.format("%s", (AppUtils.formatDecimal("##.#", bmi)))
            // The value is stored as the same formatted string that is displayed, then persisted
            // through SessionStore.
            selectedUser.user_BMI = AppUtils.formatDecimal("##.#", bmi)
            SessionStore.saveSelectedUser(this, selectedUser)
        }
    }

    // BMI is weight divided by the square of height in metres. A zero height yields Infinity or
    // NaN from Double division rather than an exception.
    fun calculateBmi(weightKg: Double, heightM: Double): Double {
        val heightMeters = heightM
        return weightKg / (heightMeters * heightMeters)
    }

    // First link of the request chain. It shows the shimmer, hides the content and asks for the
    // allergy list using the common request body.
    fun fetchAllergies() {
        shimmer_view_my_profile.visibility = View.VISIBLE
        shimmer_view_my_profile.startShimmer()
        scrollViewMyProfile.visibility = View.GONE
        val commonRequest = RequestUtils.makeCommonRequest(this)
        statusMessage = "medicaldetails/getAllergies :Calling"
        AppUtils.logMessageWithMember(mContext, statusMessage)
        // The answer arrives in onSuccess, onFailure or onError with MHS_GET_ALLERGIES, and each
        // of those starts fetchBasicInfo.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GET_ALLERGIES,
            "https://mobility.wellness.example/WellNess/api/medicaldetails/getAllergies",
            Gson().toJson(commonRequest)
        )
    }

    // Second link, requested from every allergies callback. Its body comes from the same
    // getMedicalInfo helper and arguments as fetchMedicalInfo; only the request type and endpoint
    // differ.
    fun fetchBasicInfo() {
        val request = RequestUtils.getMedicalInfo(
            this,
            userIdMHS.toString(),
            selectedUser.id.toString()
        )
        statusMessage = "MedicalDetails/GetBasicInfo :Calling"
        AppUtils.logMessageWithMember(mContext, statusMessage)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GETBASICNFO,
            "https://mobility.wellness.example/WellNess/api/MedicalDetails/GetBasicInfo",
            Gson().toJson(request)
        )
    }

    // Last link, started from every basic-info callback; its success fills the lab rows and ends
    // the loading state.
    fun fetchMedicalInfo() {
        val medicalInfo = RequestUtils.getMedicalInfo(
            this,
            userIdMHS.toString(),
            selectedUser.id.toString()
        )
        statusMessage = "MedicalDetails/GetMedicalInfo :Calling"
        AppUtils.logMessageWithMember(mContext, statusMessage)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GETMEDICALINFO,
            "https://mobility.wellness.example/WellNess/api/MedicalDetails/GetMedicalInfo",
            Gson().toJson(medicalInfo)
        )
    }

    // Nothing happens here; the shimmer is shown by fetchAllergies instead.
    override fun onRequestStart(requestType: RequestType) {
    }

    // Ends the loading state, logs which endpoint failed and keeps the chain moving. An allergies
    // failure still requests basic info, and a basic-info failure still requests medical info, so
    // the remaining sections are still loaded. The shimmer is hidden even when another request
    // follows, so later links load with the content visible. The message is shown to the user in
    // every case.
    override fun onFailure(requestType: RequestType, msg: String) {
        shimmer_view_my_profile.visibility = View.GONE
        shimmer_view_my_profile.stopShimmer()
        scrollViewMyProfile.visibility = View.VISIBLE
        if (requestType == RequestType.MHS_GETBASICNFO) {
            statusMessage = "MedicalDetails/GetBasicInfo :Error - $msg"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            fetchMedicalInfo()
        } else if (requestType == RequestType.MHS_GET_ALLERGIES) {
            statusMessage = "medicaldetails/getAllergies :Error - $msg"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            fetchBasicInfo()
        } else if (requestType == RequestType.MHS_GETMEDICALINFO) {
            statusMessage = "MedicalDetails/GetMedicalInfo :Error - $msg"
            AppUtils.logMessageWithMember(mContext, statusMessage)
        }

        showMessage(this, msg)
    }

    // Handles the same three request types as onFailure but without logging. The allergies and
    // basic-info cases again start the next request, while a medical-info error only hides the
    // shimmer and shows the message.
    override fun onError(requestType: RequestType, msg: String) {
        shimmer_view_my_profile.visibility = View.GONE
        shimmer_view_my_profile.stopShimmer()
        scrollViewMyProfile.visibility = View.VISIBLE
        if (requestType == RequestType.MHS_GETBASICNFO) {
            // Same hand-off as in onFailure, so the medical-info request always follows a
            // basic-info attempt.
            fetchMedicalInfo()
        } else if (requestType == RequestType.MHS_GET_ALLERGIES) {
            fetchBasicInfo()
        }
        showMessage(this, msg)
    }

    // Dispatches on the request type. For allergies and basic info, the next request is sent
    // before the body is parsed, so the chain continues even when the body holds a non-200 status
    // or no data.
    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        if (requestType == RequestType.MHS_GETBASICNFO) {
            statusMessage = "MedicalDetails/GetBasicInfo :Successful"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            fetchMedicalInfo()
            val response =
                Gson().fromJson(jsonResponse, GetBasicInfoResponse::class.java)
            // The status code checked here is the one inside the JSON body. Gson returns null for
            // an empty body, which lands in the else branch.
            if (response != null && response.status.code == 200) {
                statusMessage = "MedicalDetails/GetBasicInfo :Response Received"
                AppUtils.logMessageWithMember(mContext, statusMessage)
                basicInfoResponse = response
                // Empty details show the no-data message and leave the basic-info fields as they
                // were.
                if (!response.details.isNullOrEmpty()) {
                    populateBasicInfo()
                } else {
                    val errormessage = getString(R.string.no_data_found)
                    showMessage(this, errormessage)
                }

            } else {
                statusMessage = "MedicalDetails/GetBasicInfo :Response Null"
                AppUtils.logMessageWithMember(mContext, statusMessage)
            }
        } else if (requestType == RequestType.MHS_GET_ALLERGIES) {
            statusMessage = "medicaldetails/getAllergies :Successful"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            // The allergies list is replaced further down in this same callback, after the
            // basic-info request has been sent; populateBasicInfo reads it when that response
            // comes back.
            fetchBasicInfo()
            val response = Gson().fromJson(
                jsonResponse,
                AllergiesResponse::class.java
            )
            if (!response.allergies.isNullOrEmpty()) {
                statusMessage = "medicaldetails/getAllergies :Response Received"
                AppUtils.logMessageWithMember(mContext, statusMessage)
                allergies = response.allergies as ArrayList<AllergiesResponse.Allergy>
            } else {
                statusMessage = "medicaldetails/getAllergies :Response Null"
                AppUtils.logMessageWithMember(mContext, statusMessage)
            }
        } else if (requestType == RequestType.MHS_GETMEDICALINFO) {
            statusMessage = "MedicalDetails/GetMedicalInfo :Successful"
            AppUtils.logMessageWithMember(mContext, statusMessage)
            // Loading ends here even when the body's status is not 200, since this is the last
            // request of the chain.
            shimmer_view_my_profile.visibility = View.GONE
            shimmer_view_my_profile.stopShimmer()
            scrollViewMyProfile.visibility = View.VISIBLE
            val response = Gson().fromJson(jsonResponse, GetMedicalInfoResponse::class.java)
            if (response != null && response.status.code == 200) {
                statusMessage = "MedicalDetails/GetMedicalInfo :Response Received"
                AppUtils.logMessageWithMember(mContext, statusMessage)
                if (!response.details.isNullOrEmpty()) {
                    // The health-help button is shown only when medical details are present, and
                    // it is hidden when the list is empty.
                    btnHelathHlp.visibility = View.VISIBLE
                    // Position i of this list is written into medDetails row i, which holds
                    // listTitle[i].
                    val responseList = response.details as List<MedicalInformation>
                    // Rows 0 to 2 need both values. A value that is empty, "NA" or "0" in any case
                    // leaves the row at "-". Example: value1 "120" and value2 "80" give "120 -
                    // 80". Index 0 is read without a size check because the list is known to be
                    // non-empty here.
                    if (!responseList[0].value1.isNullOrEmpty() && !responseList[0].value2.isNullOrEmpty() && !responseList[0].value1.equals(
                            "NA",
                            true
                        ) && !responseList[0].value2
                            .equals("NA", true) && !responseList[0].value1.equals(
                            "0",
                            true
                        ) && !responseList[0].value2.equals("0", true)
                    ) {
                        medDetails[0].mValue = responseList[0].value1 + " - " + responseList[0].value2
                    }
                    // The size checks let a short response fill only its leading rows; entries
                    // past index 7 are ignored.
                    if (responseList.size >= 2) {
                        if (!responseList[1].value1.isNullOrEmpty() && !responseList[1].value2.isNullOrEmpty() &&
                            !responseList[1].value1.equals(
                                "NA",
                                true
                            ) &&
                            !responseList[1].value2.equals(
                                "NA",
                                true
                            ) &&
                            !responseList[1].value1.equals("0", true) &&
                            !responseList[1].value2.equals("0", true)
                        ) {
                            medDetails[1].mValue = responseList[1].value1 + " - " + responseList[1].value2
                        }
                    }
                    if (responseList.size >= 3) {

                        if (!responseList[2].value1.isNullOrEmpty() && !responseList[2].value2.isNullOrEmpty() &&
                            !responseList[2].value1.equals(
                                "NA",
                                true
                            ) &&
                            !responseList[2].value2.equals(
                                "NA",
                                true
                            ) &&
                            !responseList[2].value1.equals("0", true) &&
                            !responseList[2].value2.equals("0", true)
                        ) {
                            medDetails[2].mValue = responseList[2].value1 + " - " + responseList[2].value2
                        }
                    }
                    // Rows 3 to 7 are single readings: only value1 is checked and shown, under the
                    // same empty, "NA" and "0" rule.
                    if (responseList.size >= 4) {
                        if (!responseList[3].value1.isNullOrEmpty() && !responseList[3].value1.equals(
                                "NA",
                                true
                            ) && !responseList[3].value1.equals("0", true)
                        ) {
                            medDetails[3].mValue = responseList[3].value1
                        }
                    }
                    if (responseList.size >= 5) {
                        if (!responseList[4].value1.isNullOrEmpty() && !responseList[4].value1.equals(
                                "NA",
                                true
                            ) && !responseList[4].value1.equals("0", true)
                        ) {
                            medDetails[4].mValue = responseList[4].value1
                        }
                    }
                    if (responseList.size >= 6) {
                        if (!responseList[5].value1.isNullOrEmpty() && !responseList[5].value1.equals(
                                "NA",
                                true
                            ) && !responseList[5].value1.equals("0", true)
                        ) {
                            medDetails[5].mValue = responseList[5].value1
                        }
                    }
                    if (responseList.size >= 7) {
                        if (!responseList[6].value1.isNullOrEmpty() && !responseList[6].value1.equals(
                                "NA",
                                true
                            ) && !responseList[6].value1.equals("0", true)
                        ) {
                            medDetails[6].mValue = responseList[6].value1
                        }
                    }
                    if (responseList.size >= 8) {
                        if (!responseList[7].value1.isNullOrEmpty() && !responseList[7].value1.equals(
                                "NA",
                                true
                            ) && !responseList[7].value1.equals("0", true)
                        ) {
                            medDetails[7].mValue = responseList[7].value1
                        }
                    }
                    // One refresh after all rows are updated. The rows written above belong to the
                    // list this adapter was built with in setupMedDetails.
                    adapter.notifyDataSetChanged()
                } else {
                    btnHelathHlp.visibility = View.GONE
                }

            } else {
                statusMessage = "MedicalDetails/GetMedicalInfo :Response Null"
                AppUtils.logMessageWithMember(mContext, statusMessage)
            }
        }
    }

    // Holds the last log text set by a request or callback; each step overwrites it before passing
    // it to logMessageWithMember.
    var statusMessage: String = ""
    // Fills the basic medical section from details[0] of basicInfoResponse and is only called when
    // that list is non-empty. Text fields whose source is empty keep their previous value, while
    // the allergy and medication areas fall back to "-".
    fun populateBasicInfo() {
        val response = basicInfoResponse.details[0]
        if (!response.userBMR.isNullOrEmpty()) {
            txtBMR.text = response.userBMR
        }
        if (!response.weight.isNullOrEmpty()) {
            txtWeight.text = response.weight + " Kgs"
        }
        // Without inches, feet alone are converted at 30.48 cm per foot and shown unrounded; with
        // inches, the total is formatted to two decimals.
        if (!response.heightFeet.isNullOrEmpty()) {
            //Height
            if (response.heightInches.isNullOrEmpty()) {
                val height = response.heightFeet.toFloat()
                txtHeight.text = "${height * 30.48} cm"
            } else {
                // Here inches are divided by 12 and added to feet. For example, feet 5 and inches
                // 7 give about 5.583 × 30.48 = 170.18 cm.
                val h = (response.heightInches.toFloat()) / 12
                val he = (response.heightFeet.toFloat()) + h
                txtHeight.text = String.format("%.2f cm", he * 30.48)
            }
        }
        if (!response.isDiabetic) {
            txtDiabetic.text = "No"
        } else txtDiabetic.text = "Yes"
        if (!response.isHyperTens) {
            txtHypertensive.text = "No"
        } else txtHypertensive.text = "Yes"
        //Blood Group
        if (response.bloodGroup != null) {
            // Codes 1 to 8 map to the eight ABO and Rh groups; any other code leaves the field
            // unchanged.
            when (response.bloodGroup) {
                1 -> txtBloodGroup.text = "AB+"
                2 -> txtBloodGroup.text = "AB-"
                3 -> txtBloodGroup.text = "A+"
                4 -> txtBloodGroup.text = "A-"
                5 -> txtBloodGroup.text = "B+"
                6 -> txtBloodGroup.text = "B-"
                7 -> txtBloodGroup.text = "O+"
                8 -> txtBloodGroup.text = "O-"
            }
        }
        if (!response.isMajorSurjery) {
            txtMajorSurgery.text = "No"
        } else txtMajorSurgery.text = "Yes"
        //Allergy
        if (!response.allergiesIds.isNullOrEmpty()) {
            // If the stored allergy list is empty or no id matches, no chip is added and the chip
            // group and text keep their earlier visibility.
            if (allergies.isNotEmpty()) {
                val selectedAllergyNames = mutableListOf<String>()
                var concatenatedAllergies = ""

                // Loop through allergies and find the matching names from the ids in response.allergiesIds
                for (allergy in allergies) {
                    // Each allergy id is turned into a string before it is tested for containment
                    // in allergiesIds.
                    if (response.allergiesIds.contains("${allergy.id}")) {
                        selectedAllergyNames.add("${allergy.name}")

                        // Concatenate the allergy name to the string
                        concatenatedAllergies += if (concatenatedAllergies.isEmpty()) {
                            "${allergy.name}"
                        } else {
                            ", ${allergy.name}"
                        }
                    }
                }

                // Add each selected allergy name as a chip
                for (allergyName in selectedAllergyNames) {
                    // Chips use white 12sp text on the red color resource. The group is shown and
                    // the plain text hidden once at least one chip has been added.
                    val chip = Chip(this)
                    chip.text = allergyName
                    chip.textSize = 12f  // Set the text size in SP (Scalable Pixels)
                    chip.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )  // Set the text color
                    chip.chipBackgroundColor = ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.red)
                    )  // Set background color

                    // Add the chip to the ChipGroup
                    chipGroupAllergy.addView(chip)
                    chipGroupAllergy.visibility = View.VISIBLE
                    txtAllergy.visibility = View.GONE
                }
            }
        } else {
            // With no allergy ids, the chips are hidden and a dash is shown instead.
            chipGroupAllergy.visibility = View.GONE
            txtAllergy.visibility = View.VISIBLE
            txtAllergy.text = "-"
        }
        //Medications
        if (!response.medications.isNullOrEmpty()) {
            // The medication string is comma-separated, and each trimmed piece becomes one chip: a
            // value like "X, Y" gives chips "X" and "Y".
            val medications =
                response.medications.split(",").map { it.trim() }
            for (selectedMedicationsName in medications) {
                val chip = Chip(this)
                chip.text = selectedMedicationsName
                chip.textSize = 12f  // Set the text size in SP (Scalable Pixels)
                chip.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )  // Set the text color
                chip.chipBackgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.red)
                )  // Set background color

                // Add the chip to the ChipGroup
                chipGroupMedicine.addView(chip)
                chipGroupMedicine.visibility = View.VISIBLE
                txtMedicine.visibility = View.GONE
            }
        } else {
            chipGroupMedicine.visibility = View.GONE
            txtMedicine.visibility = View.VISIBLE
            txtMedicine.text = "-"
        }
        //Emergency
        if (!response.emergencyName.isNullOrEmpty()) txtEmergencyName.text = response.emergencyName
        // Emergency contact fields are overwritten only when the server value is non-empty.
        if (!response.emergencyRelationShip.isNullOrEmpty()) txtRelationship.text =
            response.emergencyRelationShip
        if (!response.emergencyPhone.isNullOrEmpty()) txtEmergencyContact.text =
            response.emergencyPhone
    }

    // Rebuilds the eight lab rows with "-" as each value and attaches a new adapter. The first
    // three rows take two labels with ranges from listRange and listRangeSecondary; the rest use
    // the four-argument form with a single range. It must run before a medical-info success writes
    // rows by index.
    fun setupMedDetails() {
        // A new list rather than a cleared one, so values from an earlier resume are dropped and
        // the new adapter gets its own list.
        medDetails = ArrayList()
        medDetails.add(
            MedDetails(
                listTitle[0],
                "-",
                listUnits[0],
                "Systolic",
                listRange[0],
                "Diastolic",
                listRangeSecondary[0]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[1],
                "-",
                listUnits[1],
                "Fasting",
                listRange[1],
                "Post Parendial",
                listRangeSecondary[1]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[2],
                "-",
                listUnits[2],
                "LDL",
                listRange[2],
                "HDL",
                listRangeSecondary[2]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[3],
                "-",
                listUnits[3],
                listRange[3]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[4],
                "-",
                listUnits[4],
                listRange[4]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[5],
                "-",
                listUnits[5],
                listRange[5]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[6],
                "-",
                listUnits[6],
                listRange[6]
            )
        )
        medDetails.add(
            MedDetails(
                listTitle[7],
                "-",
                listUnits[7],
                listRange[7]
            )
        )
        // A fresh layout manager and adapter are set on every call, replacing those from the
        // previous resume.
        rvMedDetails.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MedDetailsAdapter(medDetails)
        rvMedDetails.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen with the same slide animation as the back
        // button.
        if (id == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        }
        return super.onOptionsItemSelected(item)
    }

    // Each edit icon opens an editing screen with request code 2. Returning from it resumes this
    // activity, which reloads every section in onResume. The help button is started without a
    // request code.
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.ivEditContactInfo -> {
                val intent = Intent(this, ActMedicalInformation::class.java)
                // The contact editor is the medical-information screen opened with index 4 and a
                // from value marking the emergency-contact section; the medical-info editor passes
                // only the from value "profile".
                intent.putExtra("IndexEmergencyContact", 4)
                intent.putExtra("from", "profileEmergencyContact")
                startActivityForResult(intent, 2)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            R.id.ivEditMedInfo -> {
                val intent = Intent(this, ActMedicalInformation::class.java)
                intent.putExtra("from", "profile")
                startActivityForResult(intent, 2)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            R.id.ivEditMedDetails -> {
                val intent = Intent(this, ActMedicalDetails::class.java)
                startActivityForResult(intent, 2)
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }

            R.id.btnHelathHlp -> {
                startActivity(Intent(this, ActHealthHelp::class.java))
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }

    // Runs on first show and again after returning from any editor.
    override fun onResume() {
        super.onResume()
        // Chip groups are emptied first because populateBasicInfo only adds chips, so without this
        // step they would repeat on each resume.
        this.chipGroupAllergy.removeAllViews()
        this.chipGroupMedicine.removeAllViews()

        fetchAllergies()
        // Runs right after the allergies request is issued; the medical-info response that writes
        // into these rows comes two requests further along the chain.
        setupMedDetails()
    }

    override fun onStart() {
        super.onStart()
        try {
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        } catch (e: Exception) {
            AppLogger.error("E:", e.toString())
        }
    }
}
