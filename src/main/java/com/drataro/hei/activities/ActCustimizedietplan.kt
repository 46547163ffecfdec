/*
 * Runs a four-step diet-plan form inside the ViewFlipper vfDiet: age and weight, then height and
 * gender, then a physical activity picked from a server-supplied spinner, then health goals. Setup
 * prefills fields from the session user, requests the activity list and wires the buttons.
 * ApiClient reports back through onRequestStart, onSuccess, onFailure and onError, which branch on
 * RequestType. Next and Previous change the displayed child only when the step's validator returns
 * false; each validator returns true when input is missing. A successful plan response either
 * shows a message dialog or opens ActDietPlanMenu and finishes this screen.
 */
package com.drataro.hei.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.CustomizeDietPlanRequest
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.ActivityDetails
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.ActivityResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.CustomizeDietPlanResponse
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail

import com.google.gson.Gson
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.api.request.ApiClient
import app.api.request.ApiListener
import app.api.request.RequestType
import app.core.util.SessionStore
import app.core.util.LoadingDialogUtil
import app.core.util.AppUtils
import app.core.dialog.CustomizeDietMessageDialog

import kotlinx.android.synthetic.main.act_customized_diet_plan.*

/**
 * kotlin : ActCustimizedietplan [class is used for customized diet plan]
 * extends BaseActivity
 */
class ActCustimizedietplan : BaseActivity(),View.OnClickListener,
    ApiListener,AdapterView.OnItemSelectedListener{

    // Created in setupViews with this activity as both context and listener, so every response
    // comes back to this class's ApiListener callbacks.
    lateinit var restClientManager: ApiClient

    //selectedGoals
    private val selectedGoals = ArrayList<String>()

    //selectedActivity
    private var selectedActivity = ""

    //activityStringArray
    lateinit var activityStringArray: MutableList<String>

    // Holds the server's activity entries in the same order as the spinner labels built from them
    // in onSuccess, so onItemSelected can index it by spinner position.
    private var activityListArray = ArrayList<ActivityDetails>()

    //member details
    lateinit var selectedUser: Policyholderdetail


    /**
     * onCreate
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_customized_diet_plan)
        // setupViews looks views up by id, so it must run after setContentView.
        setupViews()
    }

    //setupViews
    private fun setupViews() {
        val toolbar: Toolbar = findViewById(R.id.toolbarMain)
        setupToolbar(toolbar, resources.getString(R.string.screenDietPlan))
        // The client must exist before requestActivities uses it two lines later.
        restClientManager = ApiClient(this, this)

        prefillUserDetails()
        requestActivities()
        setupGenderListener()

        btnNextDiet.setOnClickListener(this)
        btnPreviousDiet.setOnClickListener(this)
        btnSaveDiet.setOnClickListener(this)
        ivActivity.setOnClickListener(this)
    }

    //prefillUserDetails
    //method is used to prefill User Details.
    private fun prefillUserDetails() {
        // Prefill happens only for a logged-in user whose stored policy type equals "health",
        // ignoring case; in every other case the fields keep their layout defaults.
        if(isLoggedIn()) {
            val selectedPolicyType: String = AppPreferences
                .getString("MHS_SELECTEDPOLICYTYPE", "")!!
            if (selectedPolicyType.equals("health", ignoreCase = true)) {
                // Without a user in the session there is nothing to prefill, and selectedUser
                // stays unassigned.
                if (SessionStore.getSelectedUser(this) == null) return
                selectedUser = SessionStore.getSelectedUser(this)
                // Each of feet, inches and weight is copied only when the stored value is non-null
                // and non-empty, so a missing value leaves that field as laid out.
                if (!selectedUser.heightFeet.isNullOrEmpty()) {
                    layout_height.findViewById<AppCompatEditText>(R.id.edtFeet).setText(selectedUser.heightFeet.toString())
                }
                if (!selectedUser.heightInches.isNullOrEmpty()) {
                    layout_height.findViewById<AppCompatEditText>(R.id.edtInches).setText(selectedUser.heightInches.toString())
                }
                if (!selectedUser.weight.isNullOrEmpty()) {
                    layout_age.findViewById<AppCompatEditText>(R.id.edtWeight).setText(selectedUser.weight.toString())
                }
            }
        }
    }

    private fun setupGenderListener() {
        // Only rdMale gets a listener, and updateGenderColors recolors both buttons from its
        // checked state alone, so the female button's color changes only when the male button's
        // checked state changes.
        layout_height.findViewById<AppCompatRadioButton>(R.id.rdMale).setOnCheckedChangeListener { buttonView, isChecked ->
            updateGenderColors(buttonView, isChecked)
        }
    }

    private fun updateGenderColors(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Male checked gives white male text and gray female text; unchecked gives the reverse.
        if (isChecked) {
            layout_height.findViewById<AppCompatRadioButton>(R.id.rdMale).setTextColor(Color.WHITE)
            layout_height.findViewById<AppCompatRadioButton>(R.id.rdFemale).setTextColor(resources.getColor(R.color.app_gray, null))
        } else {
            layout_height.findViewById<AppCompatRadioButton>(R.id.rdMale).setTextColor(resources.getColor(R.color.app_gray, null))
            layout_height.findViewById<AppCompatRadioButton>(R.id.rdFemale).setTextColor(Color.WHITE)
        }
    }

    //requestActivities
    //method is used to request activities
    private fun requestActivities() {
        // onRequestStart skips the loading dialog for MHS_DIET_ACTIVITIES, so this list loads in
        // the background while the first step is shown.
        val requestBody = RequestUtils.makeCommonRequest(this)
        restClientManager.requestWithSyncTime(
            RequestType.MHS_DIET_ACTIVITIES, "https://api.wellness.example/WellNessHEI/api/factory/getPhysicalActivity",
            Gson().toJson(requestBody)
        )
    }

    //requestCustomizedDietPlan
    //method is used to request customized diet plan
    private fun requestCustomizedDietPlan() {
        val value = layout_height.findViewById<AppCompatEditText>(R.id.edtInches).text.toString()
        // An empty inches field is sent as "0": feet "5" with blank inches sends "5" and "0".
        val selectedHeightInches =
            if (TextUtils.isEmpty(layout_height.findViewById<AppCompatEditText>(R.id.edtInches).text.toString())) "0" else value

        // Gender is "FEMALE" whenever rdMale is not checked, including when neither button is
        // checked.
        val gender = if (layout_height.findViewById<AppCompatRadioButton>(R.id.rdMale).isChecked) "MALE" else "FEMALE"

        // goals are collected again from the current checkbox state on every save
        selectedGoals.clear()
        // Each checked box adds its displayed label text, always in this fixed order of weight,
        // diabetic, hypertension, LDL.
        if (layout_goal.findViewById<CheckBox>(R.id.cbWeightMam).isChecked) {
            selectedGoals.add(layout_goal.findViewById<CheckBox>(R.id.cbWeightMam).text.toString())
        }
        if (layout_goal.findViewById<CheckBox>(R.id.cbDiabeticFriendly).isChecked) {
            selectedGoals.add(layout_goal.findViewById<CheckBox>(R.id.cbDiabeticFriendly).text.toString())
        }
        if (layout_goal.findViewById<CheckBox>(R.id.cbHypertensionFriendly).isChecked) {
            selectedGoals.add(layout_goal.findViewById<CheckBox>(R.id.cbHypertensionFriendly).text.toString())
        }
        if (layout_goal.findViewById<CheckBox>(R.id.cbLdl).isChecked) {
            selectedGoals.add(layout_goal.findViewById<CheckBox>(R.id.cbLdl).text.toString())
        }

        // Goals are sent as one comma-joined string, for example two checked boxes give
        // "LabelA,LabelB"; the activity is whatever the spinner last reported.
        val requestBody: CustomizeDietPlanRequest = RequestUtils.customizeDietPlanRequest(
            this, layout_age.findViewById<AppCompatEditText>(R.id.edtWeight).text.toString(),
            layout_height.findViewById<AppCompatEditText>(R.id.edtFeet).text.toString(),
            selectedHeightInches, gender, layout_age.findViewById<AppCompatEditText>(R.id.edtAge).text.toString().toInt(),
            getStringFromStringList(selectedGoals), selectedActivity
        )
        // This request type is not excluded in onRequestStart, so a loading dialog is shown until
        // onSuccess, onFailure or onError hides it.
        restClientManager.requestWithSyncTime(
            RequestType.MHS_CUSTOMIZED_DIET,
            "https://api.wellness.example/WellNessHEI/api/factory/getCustomizeDietPlan", Gson().toJson(requestBody)
        )
    }

    //getStringFromStringList
    //method is used to get a comma separated String from a String list
    private fun getStringFromStringList(bList: ArrayList<String>): String {
        val builder = StringBuilder()
        // When hasItems reports no items the result is the empty string; otherwise the first item
        // is written bare and each later one after a comma, so ["A","B","C"] gives "A,B,C".
        if (AppUtils.hasItems(bList)) {
            builder.append(bList[0])
            for (i in 1 until bList.size) {
                builder.append(",")
                builder.append(bList[i])
            }
        }
        return builder.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the screen with the reverse slide animation, and the call
        // still falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(
                R.anim.enter_left,
                R.anim.exit_right
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.btnNextDiet -> {
                // The displayed child index is the step: 0 age and weight, 1 height, 2 activity, 3
                // goals; Next has no branch for 3 because it is hidden there.
                val childId = vfDiet.displayedChild
                if (childId == 0) {
                    //means our current view is Age and weight

                    if (!validateAgeWeight()) {
                        vfDiet.showNext()
                        AppUtils.hideKeyboard(this)
                        // Previous becomes visible once the form has left the first step.
                        btnPreviousDiet.visibility = View.VISIBLE
                    }
                } else if (childId == 1) {
                    //means our current view is height

                    if (!validateHeight()) {
                        vfDiet.showNext()
                        AppUtils.hideKeyboard(this)
                    }
                } else if (childId == 2) {
                    //means our current view is Activity

                    if (!validateActivitySelected()) {
                        vfDiet.showNext()
                        // On reaching the goals step, Save takes the place of Next.
                        btnSaveDiet.visibility = View.VISIBLE
                        btnNextDiet.visibility = View.GONE
                        AppUtils.hideKeyboard(this)
                    }
                }
            }

            R.id.btnSaveDiet -> {
                // The validator returns true on error, so the plan request is sent only when at
                // least one goal is checked.
                if (!validateGoalSelection()) {
                    requestCustomizedDietPlan()
                }
            }

            R.id.btnPreviousDiet -> {
                val childId = vfDiet.displayedChild
                // Child 0 has no branch because Previous is hidden on the first step.
                if (childId == 1) {
                    //means our current view is height

                    vfDiet.showPrevious()
                    // Returning to the first step hides Previous again, mirroring Next at child 0.
                    btnPreviousDiet.visibility = View.GONE
                    AppUtils.hideKeyboard(this)
                } else if (childId == 2) {
                    //means our current view is Activity

                    vfDiet.showPrevious()
                    AppUtils.hideKeyboard(this)
                } else if (childId == 3) {
                    //means our current view is Goal

                    vfDiet.showPrevious()
                    // Leaving the goals step swaps Save back for Next.
                    btnSaveDiet.visibility = View.GONE
                    btnNextDiet.visibility = View.VISIBLE
                    AppUtils.hideKeyboard(this)
                }
            }

            R.id.ivActivity -> {
                // Tapping the activity image opens the spinner's dropdown as if the spinner itself
                // had been tapped.
                spinnerActivity.performClick()
            }

            else -> {
            }
        }
    }

    private fun validateAgeWeight(): Boolean {
        // Checks age first, then weight, and shows a message only for the first empty field; only
        // emptiness is checked here.
        return if (TextUtils.isEmpty(layout_age.findViewById<AppCompatEditText>(R.id.edtAge).text.toString())) {
            val errorMessage = resources.getString(R.string.enter_age)
            showMessage(this, errorMessage)
            true
        } else if (TextUtils.isEmpty(layout_age.findViewById<AppCompatEditText>(R.id.edtWeight).text.toString())) {
            val errorMessage = resources.getString(R.string.enter_weight)
            showMessage(this, errorMessage)
            true
        } else {
            false
        }
    }

    private fun validateHeight(): Boolean {
        // Feet is required; inches is optional but when present must be below 12, so "11.5" passes
        // and "12" is rejected.
        return if (TextUtils.isEmpty(layout_height.findViewById<AppCompatEditText>(R.id.edtFeet).text.toString())) {
            val errorMessage = resources.getString(R.string.enter_height)
            showMessage(this, errorMessage)
            true
        } else if (!TextUtils.isEmpty(layout_height.findViewById<AppCompatEditText>(R.id.edtInches).text.toString()) && layout_height.findViewById<AppCompatEditText>(R.id.edtInches).text.toString().toDouble() >= 12
        ) {
            val errorMessage = resources.getString(R.string.height_not_grater_than_12)
            showMessage(this, errorMessage)
            true
        } else {
            false
        }
    }

    override fun onRequestStart(requestType: RequestType) {
        // The activity list load and INSERT_LOG run without a loading dialog; every other request
        // type shows one.
        when(requestType) {
            RequestType.INSERT_LOG,
            RequestType.MHS_DIET_ACTIVITIES -> {
            }
            else -> {
                LoadingDialogUtil.show(this,false,getString(R.string.ld_Loading))
            }
        }
    }

    override fun onFailure(requestType: RequestType, msg: String) {
        // The dialog is hidden for every type, including those that never showed it, and the
        // message is shown as given.
        LoadingDialogUtil.hide()
        showMessage(this,msg)
    }

    override fun onSuccess(requestType: RequestType, jsonResponse: String) {
        // Hidden before any parsing so the dialog closes whatever the response contains.
        LoadingDialogUtil.hide()
        when(requestType) {
            RequestType.MHS_DIET_ACTIVITIES -> {
                val response = Gson().fromJson(jsonResponse,
                    ActivityResponse::class.java)
                if (response != null) {
                    // A null response or a status other than 200 shows nothing, and the spinner
                    // stays without an adapter.
                    if (response.status.code == 200) {
                        if (!response.details.isNullOrEmpty()) {
                            // Replaces the list wholesale, and the labels are rebuilt from it in
                            // the same order so positions line up.
                            activityListArray = response.details as ArrayList<ActivityDetails>
                            activityStringArray = ArrayList()
                            for (activityDetails in activityListArray) {
                                activityStringArray.add(activityDetails.activity)
                            }
                            val activityAdapter = ArrayAdapter(this,android.R.layout.simple_spinner_item,activityStringArray)
                            activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            layout_selectactivity.findViewById<AppCompatSpinner>(R.id.spinnerActivity).adapter = activityAdapter
                            // Android's Spinner reports its initial selection once laid out, so
                            // selectedActivity normally becomes the first entry without a tap.
                            layout_selectactivity.findViewById<AppCompatSpinner>(R.id.spinnerActivity).onItemSelectedListener = this
                        } else {
                            val errorMessage = getString(R.string.no_data_found)
                            showMessage(this,errorMessage)
                        }
                    }
                }
            }
            RequestType.MHS_CUSTOMIZED_DIET -> {
                // The event is logged before the response is parsed, so it is recorded even when
                // the status check below fails.
                AppUtils.logEventWithMember(
                    this, "kModule:DIETPLAN,kEvent:CUSTOMIZEDDIETPLAN,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", "")
                )
                val response = Gson().fromJson(jsonResponse,
                    CustomizeDietPlanResponse::class.java)
                if (response != null && response.status.code == 200) {
                    // The dialog path needs empty details and a non-empty message; with empty
                    // details and an empty message the else branch still opens the menu screen.
                    if (response.details.isNullOrEmpty() && !TextUtils.isEmpty(response.message)) {
                        // Each of the three texts is replaced by "" when null or empty before
                        // being handed to the dialog.
                        val messageAppointment: String =
                            if (response.appointmentmsg.isNullOrEmpty()) ""
                            else response.appointmentmsg
                        val message: String = if (response.message.isNullOrEmpty()) ""
                        else response.message
                        val hhMessage : String = if (response.hhmessage.isNullOrEmpty()) ""
                        else response.hhmessage
                        CustomizeDietMessageDialog(this,message,messageAppointment,hhMessage).show()
                    } else {
                        // The plan identifiers and messages travel as extras, with "isFrom" set to
                        // "custom" and a fixed download file name.
                        val intent = Intent(this, ActDietPlanMenu::class.java)
                        intent.putExtra("catId", response.categoryId)
                        intent.putExtra("subCatId", response.subCategoryId)
                        intent.putExtra("description", response.description)
                        intent.putExtra("downloadFileName", "CustomizeDietPlan")
                        intent.putExtra("isFrom", "custom")
                        intent.putExtra("message", if (response.message.isNullOrEmpty()) "" else response.message)
                        intent.putExtra(
                            "appointmentMsg",
                            if (response.appointmentmsg.isNullOrEmpty()) "" else response.appointmentmsg
                        )
                        intent.putExtra("hhMsg", if (response.hhmessage.isNullOrEmpty()) "" else response.hhmessage)
                        startActivity(intent)
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                        // Finishing removes the form, so Back from the plan menu does not return
                        // to it.
                        finish()
                    }
                } else {
                    // Reached when the response is null or its status is not 200.
                    val errorMessage = getString(R.string.no_data_found)
                    showMessage(this,errorMessage)
                }
            }
            else -> {
            }
        }
    }

    override fun onError(requestType: RequestType,msg: String) {
        LoadingDialogUtil.hide()
        showMessage(this,msg)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.enter_left,
            R.anim.exit_right
        )
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val spinner = parent as Spinner
        when(spinner.id) {
            R.id.spinnerActivity -> {
                // The position indexes activityListArray directly because the adapter was built
                // from that list in the same order.
                selectedActivity = activityListArray[position].activity
            }
        }
    }

    // Nothing to do; selectedActivity keeps its last value.
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * validateGoalSelection
     * returns boolean
     */
    private fun validateGoalSelection(): Boolean {
        // Reports an error only when all four goal boxes are unchecked.
        return if (!layout_goal.findViewById<CheckBox>(R.id.cbWeightMam).isChecked
            && !layout_goal.findViewById<CheckBox>(R.id.cbDiabeticFriendly).isChecked
            && !layout_goal.findViewById<CheckBox>(R.id.cbHypertensionFriendly).isChecked
            && !layout_goal.findViewById<CheckBox>(R.id.cbLdl).isChecked
        ) {
            showMessage(this, "Please select at least one option.")
            true
        } else {
            false
        }
    }

    private fun validateActivitySelected(): Boolean {
        // selectedActivity stays empty until the spinner reports a selection, so this step blocks
        // if the activity list never loaded.
        if (TextUtils.isEmpty(selectedActivity)) {
            showMessage(this, "Please select at least one option.")
            return true
        }
        return false
    }
}
