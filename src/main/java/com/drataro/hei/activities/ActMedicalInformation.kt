/*
 * Loads the member's medical form in a fixed chain: fetchAllergies, then fetchBasicInfo once the
 * allergy list has arrived or failed, then populate. Saving runs saveMedicalInfo, which posts the
 * form and, on a 200 status, goes to onSaved and close. The allergy flags in allergies, the
 * medication names and the blood group flags are the state the adapters draw and the save request
 * reads. The allergy list must be loaded before basic info, because populate marks allergies by
 * matching the stored ids against the entries already in that list.
 */
package com.drataro.hei.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.AllergyAdapter
import app.adapters2.BloodGroupAdapter
import app.adapters2.MedicationListAdapter
import app.adapters2.SelectedAllergyAdapter
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppUtils
import app.core.util.LoadingDialogUtil
import app.core.util.SessionStore
import app.listeners.ItemClickListener
import app.listeners.OnAllergySelectedListener
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.GetBasicInfoResponse
import com.drataro.activity.model.response.AllergiesResponse
import com.drataro.hei.models.AllergyClass
import com.drataro.hei.models.BloodGroup
import com.google.gson.Gson

/**
 * The selected member's medical information as ActProfile shows it (weight and height, blood
 * group, diabetes, hypertension, major surgery, allergies, regular medication) and emergency
 * contact: read with getAllergies and GetBasicInfo, saved with AddUpdateBasicInfo. Opened from
 * ActProfile ("from" "profile", or "profileEmergencyContact" with "IndexEmergencyContact", the
 * section to show) and from the home screen ("from" "home") when the weight or height that a
 * wearable needs is missing; the home screen is opened again once they are saved.
 */
class ActMedicalInformation : BaseActivity(), ApiListener, OnAllergySelectedListener {
    private lateinit var restClientManager: ApiClient
    private lateinit var selectedUser: Policyholderdetail
    /**
     * This falls back to 0 when no "MHS_USERID" preference is stored, and it is sent as the user
     * id in GetBasicInfo.
     */
    private var userIdMHS = 0
    private var from = ""
    /**
     * This is kept after loading so that the save can send the server's gender and date of birth.
     * It stays null when basic info fails or comes back empty, and the session member's values are
     * used instead.
     */
    private var basicInfo: GetBasicInfoResponse.Detail? = null
    /**
     * These isSelected flags are what the save sends. selectedAllergies below is only rebuilt from
     * them by showAllergies.
     */
    private val allergies = ArrayList<AllergyClass>()
    private val selectedAllergies = ArrayList<String>()
    /**
     * The add button refuses duplicates, so removing a name by value takes out exactly one row.
     */
    private val medications = ArrayList<String>()
    // Ids 1 to 8, as ActProfile reads the blood group back.
    private val bloodGroups = ArrayList(
        listOf("AB+", "AB-", "A+", "A-", "B+", "B-", "O+", "O-").mapIndexed { i, name -> BloodGroup(name, false, i + 1) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_medical_information)
        setupToolbar(findViewById<Toolbar>(R.id.toolbarMain), getString(R.string.prof_medical_information))
        from = intent.getStringExtra("from") ?: ""
        selectedUser = SessionStore.getSelectedUser(this)
        userIdMHS = AppPreferences.getInt("MHS_USERID", 0)
        restClientManager = ApiClient(this, this)

        val bloodGroupList = findViewById<RecyclerView>(R.id.rvBloodGroup)
        // With four columns, the eight blood groups fill two rows.
        bloodGroupList.layoutManager = GridLayoutManager(this, 4)
        // Taps are ignored here. The save reads the first BloodGroup whose isSelected is true, and
        // populate sets those flags.
        bloodGroupList.adapter = BloodGroupAdapter(bloodGroups, object : ItemClickListener {
            override fun onItemClicked(position: Int) {}
            override fun onItemSelected(offerId: String) {}
        })
        findViewById<RecyclerView>(R.id.rvAllergiesList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAllergiesList).adapter = AllergyAdapter(allergies, this)
        findViewById<RecyclerView>(R.id.rvAllergies).layoutManager = LinearLayoutManager(this)
        // A removed chip is reported by name, so every allergy with that name is unticked. Both
        // lists are then redrawn through showAllergies.
        findViewById<RecyclerView>(R.id.rvAllergies).adapter = SelectedAllergyAdapter(selectedAllergies, object : ItemClickListener {
            override fun onItemClicked(position: Int) {}
            override fun onItemSelected(offerId: String) {
                allergies.filter { it.name == offerId }.forEach { it.isSelected = false }
                showAllergies()
            }
        })
        findViewById<RecyclerView>(R.id.rvMedication).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvMedication).adapter = MedicationListAdapter(medications, object : ItemClickListener {
            override fun onItemClicked(position: Int) {}
            override fun onItemSelected(offerId: String) {
                medications.remove(offerId)
                findViewById<RecyclerView>(R.id.rvMedication).adapter!!.notifyDataSetChanged()
            }
        })
        findViewById<View>(R.id.btnAddAllergy).setOnClickListener(this)
        findViewById<View>(R.id.btnAddMedication).setOnClickListener(this)
        findViewById<View>(R.id.btnSave).setOnClickListener(this)

        // The extra picks a child of llMedical by index. The default 0 scrolls to the first
        // section. post waits until layout is done, because before that the child's top is still 0
        // and the scroll would not move.
        val section = intent.getIntExtra("IndexEmergencyContact", 0)
        val scroll = findViewById<NestedScrollView>(R.id.nsMedicalInformation)
        scroll.post { scroll.scrollTo(0, findViewById<ViewGroup>(R.id.llMedical).getChildAt(section).top) }
        // This starts the load chain. Basic info is requested only from the allergy response
        // handlers.
        fetchAllergies()
    }

    // Basic info follows the allergies list, which turns its allergiesIds into names.
    private fun fetchAllergies() {
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GET_ALLERGIES,
            "https://mobility.wellness.example/WellNess/api/medicaldetails/getAllergies",
            Gson().toJson(RequestUtils.makeCommonRequest(this))
        )
    }

    private fun fetchBasicInfo() {
        // This asks for the member selected in the session, identified by both the MHS user id and
        // the member's own id.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_GETBASICNFO,
            "https://mobility.wellness.example/WellNess/api/MedicalDetails/GetBasicInfo",
            Gson().toJson(RequestUtils.getMedicalInfo(this, userIdMHS.toString(), selectedUser.id.toString()))
        )
    }

    private fun populate(info: GetBasicInfoResponse.Detail) {
        findViewById<AppCompatEditText>(R.id.edtWeight).setText(info.weight)
        findViewById<AppCompatEditText>(R.id.edtFeet).setText(info.heightFeet)
        findViewById<AppCompatEditText>(R.id.edtInches).setText(info.heightInches)
        // The stored id 1 to 8 picks one group. Any other value, such as 0, leaves none selected.
        bloodGroups.forEach { it.isSelected = it.id == info.bloodGroup }
        findViewById<RecyclerView>(R.id.rvBloodGroup).adapter!!.notifyDataSetChanged()
        // A null flag counts as false, so the "No" button is checked. The same holds for the next
        // two questions.
        findViewById<RadioButton>(if (info.isDiabetic == true) R.id.rdYesDiabetic else R.id.rdNoDiabetic).isChecked = true
        findViewById<RadioButton>(if (info.isHyperTens == true) R.id.rdYesHyper else R.id.rdNoHyper).isChecked = true
        findViewById<RadioButton>(if (info.isMajorSurjery == true) R.id.rdYesSurgery else R.id.rdNoSurgery).isChecked = true
        // For example, "3, 7" becomes ["3","7"] and ticks the allergies with ids 3 and 7. A null
        // or empty value gives [""], which matches no id and so clears every tick.
        val ids = (info.allergiesIds ?: "").split(",").map { it.trim() }
        allergies.forEach { it.isSelected = ids.contains(it.id.toString()) }
        showAllergies()
        medications.clear()
        // Blank pieces are dropped, so "Insulin,,Aspirin " gives two names and an empty value
        // gives none.
        medications.addAll((info.medications ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() })
        findViewById<RecyclerView>(R.id.rvMedication).adapter!!.notifyDataSetChanged()
        findViewById<AppCompatEditText>(R.id.edtName).setText(info.emergencyName)
        findViewById<AppCompatEditText>(R.id.edtPhone).setText(info.emergencyPhone)
        val relations = resources.getStringArray(R.array.prof_relations)
        // indexOf returns -1 for a null or unknown relation, which maxOf turns into the first
        // spinner entry.
        findViewById<AppCompatSpinner>(R.id.spnRelationShip).setSelection(maxOf(0, relations.indexOf(info.emergencyRelationShip)))
    }

    private fun showAllergies() {
        selectedAllergies.clear()
        // Both adapters are refreshed, because the full list shows the same flags as the selected
        // chips.
        selectedAllergies.addAll(allergies.filter { it.isSelected }.map { it.name })
        findViewById<RecyclerView>(R.id.rvAllergies).adapter!!.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rvAllergiesList).adapter!!.notifyDataSetChanged()
    }

    // AllergyAdapter reports the row's position, name, new state and allergy id.
    override fun onItemAction(position: Int, name: String, isChecked: Boolean, allergyId: Int) {
        // Matching is by id, so a row's position in the list does not matter.
        allergies.filter { it.id == allergyId }.forEach { it.isSelected = isChecked }
        showAllergies()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnAddAllergy -> {
                val list = findViewById<RecyclerView>(R.id.rvAllergiesList)
                // The button only shows or hides the full allergy list. Ticking happens in its
                // rows.
                list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            R.id.btnAddMedication -> {
                val name = findViewById<AppCompatEditText>(R.id.edtMedication).text.toString().trim()
                // Blank names and names already listed are not added, but the field is cleared
                // either way.
                if (name.isNotEmpty() && !medications.contains(name)) {
                    medications.add(name)
                    findViewById<RecyclerView>(R.id.rvMedication).adapter!!.notifyDataSetChanged()
                }
                findViewById<AppCompatEditText>(R.id.edtMedication).setText("")
            }
            R.id.btnSave -> saveMedicalInfo()
        }
    }

    private fun saveMedicalInfo() {
        AppUtils.hideKeyboard(this)
        val weight = findViewById<AppCompatEditText>(R.id.edtWeight).text.toString().trim()
        val feet = findViewById<AppCompatEditText>(R.id.edtFeet).text.toString().trim()
        // For example, "72.5" passes, while "0", "-3" and "abc" show the weight message and
        // nothing is sent.
        if (weight.toDoubleOrNull() == null || weight.toDouble() <= 0) {
            showMessage(this, getString(R.string.enter_weight))
            return
        }
        // Feet must be a whole positive number, so "5.5" is rejected. Inches is not checked and
        // may go out empty.
        if (feet.toIntOrNull() == null || feet.toInt() <= 0) {
            showMessage(this, getString(R.string.enter_height))
            return
        }
        // The arguments go to AddUpdateMedicalDetailsRequest.setMedicalDetails in its order.
        val request = RequestUtils.makeAddMedicalDetails(
            this, selectedUser.id, weight, feet,
            findViewById<AppCompatEditText>(R.id.edtInches).text.toString().trim(),
            findViewById<RadioButton>(R.id.rdYesDiabetic).isChecked,
            findViewById<RadioButton>(R.id.rdYesHyper).isChecked,
            bloodGroups.firstOrNull { it.isSelected }?.id ?: 0,
            findViewById<RadioButton>(R.id.rdYesSurgery).isChecked,
            allergies.filter { it.isSelected }.joinToString(",") { it.id.toString() },
            medications.joinToString(","),
            findViewById<AppCompatEditText>(R.id.edtName).text.toString().trim(),
            findViewById<AppCompatEditText>(R.id.edtPhone).text.toString().trim(),
            findViewById<AppCompatSpinner>(R.id.spnRelationShip).selectedItemPosition,
            basicInfo?.gender ?: selectedUser.gender,
            basicInfo?.dob ?: selectedUser.dob
        )
        // The body sends the blood group id, or 0 when none is ticked. It sends the ticked allergy
        // ids and the medication names as comma-joined strings, such as "3,7". The relationship
        // goes as the spinner position, not its text.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_POST_MED_INFO,
            "https://mobility.wellness.example/WellNess/api/MedicalDetails/AddUpdateBasicInfo",
            Gson().toJson(request)
        )
    }

    // The saved weight and height go to the session's member, which the home screen and
    // ActProfile read; the BMI is worked out again from them.
    private fun onSaved() {
        selectedUser.weight = findViewById<AppCompatEditText>(R.id.edtWeight).text.toString().trim()
        selectedUser.heightFeet = findViewById<AppCompatEditText>(R.id.edtFeet).text.toString().trim()
        selectedUser.heightInches = findViewById<AppCompatEditText>(R.id.edtInches).text.toString().trim()
        // The BMI is cleared before the member is stored, so no value from the old weight and
        // height is kept.
        selectedUser.user_BMI = null
        SessionStore.saveSelectedUser(this, selectedUser)
        // A caller that started this screen for a result is told that the data was saved.
        setResult(Activity.RESULT_OK, Intent())
        close()
    }

    // Opened from home, this screen is alone in its task: closing it opens home again.
    private fun close() {
        if (from == "home") {
            // CLEAR_TASK together with NEW_TASK starts the dashboard in a fresh task and removes
            // this screen's task. Back then cannot return to the form.
            startActivity(Intent(this, ActDashboard::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
        // The slide-back animation is set after finish so that it applies to this closing.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
    }

    /**
     * super is not called, so back also goes through close and reopens home when the screen came
     * from there.
     */
    override fun onBackPressed() {
        close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            close()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestStart(requestType: RequestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading))
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
        // A failed allergy list still loads basic info. The fields fill in, but no allergy can be
        // ticked, because allergies stays empty.
        if (requestType == RequestType.MHS_GET_ALLERGIES) fetchBasicInfo()
    }

    /**
     * Unlike onFailure, an error stops the chain, so basic info is not requested after an allergy
     * error.
     */
    override fun onError(requestType: RequestType, msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this, msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        LoadingDialogUtil.hide()
        when (requestType) {
            RequestType.MHS_GET_ALLERGIES -> {
                // Entries are appended, and a null list adds none. The new entries start unticked
                // until populate marks them.
                Gson().fromJson(jsonResponse, AllergiesResponse::class.java).allergies?.forEach {
                    allergies.add(AllergyClass(it.name, false, it.id))
                }
                showAllergies()
                fetchBasicInfo()
            }
            RequestType.MHS_GETBASICNFO -> {
                val response = Gson().fromJson(jsonResponse, GetBasicInfoResponse::class.java)
                // Only the first detail is used. A non-200 status or an empty list leaves the form
                // blank with no message.
                if (response.status.code == 200 && !response.details.isNullOrEmpty()) {
                    basicInfo = response.details[0]
                    populate(response.details[0])
                }
            }
            RequestType.MHS_POST_MED_INFO -> {
                val response = Gson().fromJson(jsonResponse, BaseResponse::class.java)
                // On any other status the server's message is shown and the screen stays open with
                // the form as typed.
                if (response.status.code == 200) onSaved() else showMessage(this, response.status.message)
            }
            else -> {}
        }
    }
}
