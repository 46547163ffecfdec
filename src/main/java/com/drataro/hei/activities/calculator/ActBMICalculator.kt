/*
 * Computes body mass index from weight in kilograms and height given as feet plus inches. It shows
 * the result to one decimal place and colours the matching band among seven labels. At setup it
 * prefills the inputs from the selected user in SessionStore and logs an analytics event. Each
 * press of the calculate button validates, converts, computes and highlights. For a logged-in
 * user, the formatted value is written back to the selected user and saved.
 */
package com.drataro.hei.activities.calculator

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.core.ViewIds
import app.core.activity.BaseActivity
import app.core.prefs.AppPreferences
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.SessionStore
import com.google.android.material.button.MaterialButton
import com.drataro.activity.R
import java.text.DecimalFormat

/**
 * User flow of BMI Calculator
 * 1. Check weight and height of user
 * 2. Fill in the saved details of the selected user, if any
 * 3. Check and format height from feet and inches form to cm to calculate bmi
 */
class ActBMICalculator : BaseActivity() {

    private val logTag = ActBMICalculator::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bmi_calculator)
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
        val toolbar = findViewById<Toolbar>(R.id.bmiToolbar)
        setupToolbar(toolbar, getString(R.string.lbl_BmiCalculator))

        findViewById<MaterialButton>(ViewIds.btnCalculate).setOnClickListener {
            calculateBmi()
        }

        loadSavedDetails()
        // The event string carries the stored NEW_EMAIL_ID, or an empty value if none is saved.
        AppUtils.logEventWithMember(
            this,
            "kModule:CALCULATORS,kEvent:BMICALCULATOR,kEmailId:" + AppPreferences.getString("NEW_EMAIL_ID", "")
        )
    }

    /**
     * With no selected user, nothing is filled. Otherwise the weight, feet and inches fields take
     * the user's stored values.
     */
    private fun loadSavedDetails() {
        SessionStore.getSelectedUser(this)?.run {
            findViewById<AppCompatEditText>(ViewIds.edtKg).setText(weight)
            findViewById<AppCompatEditText>(ViewIds.edtFeet).setText(heightFeet)
            findViewById<AppCompatEditText>(ViewIds.edtInches).setText(heightInches)
        }
    }

    /**
     * Returns true when an input is unusable, so the caller stops. Checks run in order: feet, then
     * inches, then weight, and only the first failure shows its toast. An empty inches field is
     * allowed, and an inches value of 12 or more is rejected.
     */
    private fun validateInputs(): Boolean {
        return when {
            findViewById<AppCompatEditText>(ViewIds.edtFeet).text.toString().isEmpty() -> {
                Toast.makeText(this, getString(R.string.enter_height), Toast.LENGTH_SHORT).show()
                true
            }
            findViewById<AppCompatEditText>(ViewIds.edtInches).text.toString().isNotEmpty() &&
                    findViewById<AppCompatEditText>(ViewIds.edtInches).text.toString().toDouble() >= 12 -> {
                Toast.makeText(this, getString(R.string.height_not_grater_than_12), Toast.LENGTH_SHORT).show()
                true
            }
            findViewById<AppCompatEditText>(ViewIds.edtKg).text.toString().isEmpty() -> {
                Toast.makeText(this, getString(R.string.enter_weight), Toast.LENGTH_SHORT).show()
                true
            }
            else -> false
        }
    }

    private fun calculateBmi() {
        try {
            if (validateInputs()) return

            // Empty fields count as zero; malformed numbers throw and are logged below
            val feet = findViewById<AppCompatEditText>(ViewIds.edtFeet).text.toString()
                .let { if (it.isEmpty()) 0.0 else it.toDouble() }
            val inch = findViewById<AppCompatEditText>(ViewIds.edtInches).text.toString()
                .let { if (it.isEmpty()) 0.0 else it.toDouble() }
            val kg = findViewById<AppCompatEditText>(ViewIds.edtKg).text.toString()
                .let { if (it.isEmpty()) 0.0 else it.toDouble() }
            // One inch is 2.54 cm and one foot is 30.48 cm. Example: 5 ft 7 in gives 152.4 + 17.78
            // = 170.18 cm, which is divided by 100 to get 1.7018 m for computeBmi.
            val heightInCm = (inch * 2.54) + (feet * 30.48)

            // Example: 70 kg divided by 1.7018 m squared (about 2.896) gives about 24.17, shown as
            // 24.2, which highlights the second band.
            val bmiValue = computeBmi(kg, heightInCm / 100)
            findViewById<AppCompatTextView>(ViewIds.tvBmi).text = formatBmi(bmiValue)
            highlightBmiCategory(bmiValue)

            // Only a logged-in user's profile is updated. The stored value is the same formatted
            // string shown on screen.
            if (isLoggedIn()) {
                SessionStore.getSelectedUser(this)!!.run {
                    user_BMI = (formatBmi(bmiValue))
                    SessionStore.saveSelectedUser(this@ActBMICalculator, this)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e.toString())
        }
    }

    /**
     * Weight in kilograms divided by the square of height in metres.
     */
    private fun computeBmi(kg: Double, heightInMetres: Double): Double =
        kg / (heightInMetres * heightInMetres)

    /**
     * Keeps at most one fraction digit and drops a trailing zero, so 24.17 becomes 24.2 and 24.0
     * becomes 24.
     */
    private fun formatBmi(value: Double): String =
        DecimalFormat("##.#").format(value)

    /**
     * Every label is reset first, so only one band stays highlighted after repeated calculations.
     */
    private fun highlightBmiCategory(bmi: Double) {
        // Reset all to default color
        val defaultColor = ContextCompat.getColor(this, R.color.colorLightBlack)
        findViewById<AppCompatTextView>(ViewIds.tv1).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv2).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv3).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv4).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv5).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv6).setTextColor(defaultColor)
        findViewById<AppCompatTextView>(ViewIds.tv7).setTextColor(defaultColor)

        // Highlight the matching category
        val highlightColor = ContextCompat.getColor(this, R.color.colorSearchHospitalGreen)

        // Bands are checked in order: under 18.5, then 18.5 to under 25, then from 25, 27, 30 and
        // 35 up to the next bound, then 40 or more. For positive values, bmi.toInt() < n matches
        // bmi < n, so 26.9 lands in the 25 to 27 band. A NaN value matches no branch and leaves
        // every label in the default colour.
        when {
            bmi < 18.5 -> findViewById<AppCompatTextView>(ViewIds.tv1).setTextColor(highlightColor)
            bmi >= 18.5 && bmi < 25 -> findViewById<AppCompatTextView>(ViewIds.tv2).setTextColor(highlightColor)
            bmi >= 25 && bmi.toInt() < 27 -> findViewById<AppCompatTextView>(ViewIds.tv3).setTextColor(highlightColor)
            bmi >= 27 && bmi.toInt() < 30 -> findViewById<AppCompatTextView>(ViewIds.tv4).setTextColor(highlightColor)
            bmi >= 30 && bmi.toInt() < 35 -> findViewById<AppCompatTextView>(ViewIds.tv5).setTextColor(highlightColor)
            bmi >= 35 && bmi.toInt() < 40 -> findViewById<AppCompatTextView>(ViewIds.tv6).setTextColor(highlightColor)
            bmi >= 40 -> findViewById<AppCompatTextView>(ViewIds.tv7).setTextColor(highlightColor)
        }
    }
}
