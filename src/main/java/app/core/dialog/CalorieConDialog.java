/*
 * Collects age, height in feet and inches, weight in kilograms, gender and exercise level, then
 * estimates a daily calorie figure. onCreate sets the layout and calls initializeUi,
 * initializeDialog and initializeClickListner in that order, because the later two use views the
 * first one finds. Spinner selections update the gender and exercise fields through
 * onItemSelected. Pressing calculate runs hasInvalidInput, converts the height to centimetres and
 * calls computeCalories. It then stores the truncated result in AppPreferences under
 * "dclCalorieCon", notifies the listener and dismisses the dialog.
 */
package app.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.drataro.activity.R;

import app.core.prefs.AppPreferences;
import app.util.DialogActionListener;

import java.util.Arrays;
import java.util.List;

public class CalorieConDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener, AdapterView.OnItemSelectedListener {

    public Context context;
    public DialogActionListener callback;
    public AppCompatEditText edtFeet, edtInches, edtKg, edtAge;
    public MaterialButton btnCalculate;
    /**
     * These start values also mark "nothing chosen", and hasInvalidInput rejects them ignoring case. A
     * spinner selection replaces them with the text of the chosen entry.
     */
    public String gender = "Gender";
    public String exercise = "Select Exercise";
    public Spinner spinnerGender;
    public Spinner spinnerExercise;
    /**
     * Points at this same object, so calls made through dialog act on this dialog.
     */
    public Dialog dialog = this;

    public CalorieConDialog(Context ctx, DialogActionListener callback) {
        super(ctx);
        this.callback = callback;
        this.context = ctx;
    }

    public final void initializeUi() {
        edtAge = dialog.findViewById(R.id.edtAge);
        edtFeet = dialog.findViewById(R.id.edtFeet);
        edtInches = dialog.findViewById(R.id.edtInches);
        edtKg = dialog.findViewById(R.id.edtKg);
        btnCalculate = dialog.findViewById(R.id.btnCalculate);
        spinnerGender = dialog.findViewById(R.id.spinnerGender);
        spinnerExercise = dialog.findViewById(R.id.spinnerExercise);

    }

    public final void initializeClickListner() {
        btnCalculate.setOnClickListener(this);
        dialog.setOnDismissListener(this);
    }

    /**
     * Both spinners share this class as their listener, and onItemSelected tells them apart by
     * view id. Touches outside the dialog no longer cancel it.
     */
    public final void initializeDialog() {
        List<String> genderList = Arrays.asList(context.getResources().getStringArray(R.array.gender));
        setupSpinner(context, genderList, spinnerGender, this);
        List<String> exerciseList = Arrays.asList(context.getResources().getStringArray(R.array.exercise_data));
        setupSpinner(context, exerciseList, spinnerExercise, this);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * An empty list leaves the spinner with no adapter and no listener, so its field keeps its
     * start value and validation keeps rejecting it.
     */
    public static void setupSpinner(Context context, List<String> list, Spinner spinner,
                                    AdapterView.OnItemSelectedListener listener) {
        if (!list.isEmpty()) {
            spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, list));
            spinner.setOnItemSelectedListener(listener);
        }
    }

    /**
     * Checks fields in a fixed order (age, feet, inches, weight, gender, exercise) and stops at
     * the first failure, shows one toast and returns true; false means every check passed. For
     * example, an age of "0" gives the enter_age_valid toast and returns true even when every
     * other field is blank.
     */
    public final boolean hasInvalidInput() {
        boolean status = false;

        if (TextUtils.isEmpty(edtAge.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_age), Toast.LENGTH_SHORT).show();
            status = true;
        } else if (Integer.parseInt(edtAge.getText().toString()) < 1) {
            Toast.makeText(context, context.getResources().getString(R.string.enter_age_valid), Toast.LENGTH_SHORT).show();
            status = true;
        } else {
            if (TextUtils.isEmpty(edtFeet.getText().toString())) {
                Toast.makeText(context, context.getResources().getString(R.string.enter_height), Toast.LENGTH_SHORT).show();
                status = true;
            } else if (Integer.parseInt(edtFeet.getText().toString()) < 1) {
                Toast.makeText(context, context.getResources().getString(R.string.enter_height_valid), Toast.LENGTH_SHORT).show();
                status = true;
            } else {
                // Inches are optional. When given they must be below 12, so "12" is rejected,
                // while an empty field later counts as 0 in onClick. Both branches then run the
                // same weight, gender and exercise checks.
                if (!TextUtils.isEmpty(edtInches.getText().toString())) {
                    if (Integer.parseInt(edtInches.getText().toString()) >= 12) {
                        Toast.makeText(getContext(), context.getResources().getString(R.string.height_not_grater_than_12), Toast.LENGTH_SHORT).show();
                        status = true;
                    } else {
                        if (TextUtils.isEmpty(edtKg.getText().toString())) {
                            Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
                            status = true;
                        } else if (Integer.parseInt(edtKg.getText().toString()) < 1) {
                            Toast.makeText(context, context.getResources().getString(R.string.enter_weight_valid), Toast.LENGTH_SHORT).show();
                            status = true;
                        } else if (gender.equalsIgnoreCase("Gender")) {
                            Toast.makeText(context, context.getResources().getString(R.string.select_gender), Toast.LENGTH_SHORT).show();
                            status = true;
                        } else if (exercise.equalsIgnoreCase("Select Exercise")) {
                            Toast.makeText(context, context.getResources().getString(R.string.select_exercise), Toast.LENGTH_SHORT).show();
                            status = true;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(edtKg.getText().toString())) {
                        Toast.makeText(context, context.getResources().getString(R.string.enter_weight), Toast.LENGTH_SHORT).show();
                        status = true;

                    } else if (Integer.parseInt(edtKg.getText().toString()) < 1) {
                        Toast.makeText(context, context.getResources().getString(R.string.enter_weight_valid), Toast.LENGTH_SHORT).show();
                        status = true;
                    } else if (gender.equalsIgnoreCase("Gender")) {
                        Toast.makeText(context, context.getResources().getString(R.string.select_gender), Toast.LENGTH_SHORT).show();
                        status = true;
                    } else if (exercise.equalsIgnoreCase("Select Exercise")) {
                        Toast.makeText(context, context.getResources().getString(R.string.select_exercise), Toast.LENGTH_SHORT).show();
                        status = true;
                    }
                }
            }
        }

        return status;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (((Spinner) adapterView).getId()) {
            case R.id.spinnerGender:
                gender = spinnerGender.getSelectedItem().toString();
                break;
            case R.id.spinnerExercise:
                exercise = spinnerExercise.getSelectedItem().toString();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Multiplies a gender-specific base rate by an exercise factor. Example: "Male", 70 kg, 175.26
     * cm (5 ft 9 in) and age 30 give 88.362 + 937.79 + 841.07 − 170.31 ≈ 1696.91, and times 1.55
     * for "Moderate Exercise" that is about 2630.22.
     */
    public static double computeCalories(String gender, String exercise, double weightKg, double heightCm, double age) {

        double bmr = 0;

        // Matching is exact and case-sensitive; any gender other than "Male" or "Female" leaves
        // bmr at 0, so the result is 0.
        switch (gender) {
            case "Male": bmr = 88.362 + (13.397 * weightKg) + (4.799 * heightCm) - (5.677 * age); break;
            case "Female": bmr = 447.593 + (9.247 * weightKg) + (3.098 * heightCm) - (4.330 * age); break;
        }

        // An exercise label with no matching case leaves activityFactor at 0, so the result is 0.
        double activityFactor = 0;

        // Activity multiplier for the selected exercise level
        switch (exercise) {
            case "No Exercise": activityFactor = 1.2; break;
            case "Light Exercise": activityFactor = 1.3750; break;
            case "Moderate Exercise": activityFactor = 1.5500; break;
            case "Heavy Exercise": activityFactor = 1.7250; break;
            case "Very Heavy Exercise": activityFactor = 1.9000; break;
        }

        // Return computed value
        return (activityFactor * bmr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCalculate: {
                if (!hasInvalidInput()) {
                    // An empty inches field counts as 0. 30.48 and 2.54 are centimetres per foot
                    // and per inch, so 5 ft with no inches gives 152.4 cm.
                    double inch = TextUtils.isEmpty(edtInches.getText().toString()) ? 0 : Double.parseDouble(edtInches.getText().toString());
                    double heightCm = Double.parseDouble(edtFeet.getText().toString()) *
                            30.48 + inch * 2.54;
                    double weightKg = Double.parseDouble(edtKg.getText().toString());
                    double age = Double.parseDouble(edtAge.getText().toString());

                    double calorie = computeCalories(gender, exercise, weightKg, heightCm, age);
                    // The cast truncates toward zero, so 2630.22 is stored as 2630.
                    int value = (int)calorie;
                    AppPreferences.INSTANCE.put("dclCalorieCon", value);

                    if (this.callback != null) {
                        callback.onSubmitted(view);
                        // The listener hears onClosed here, and again from onDismiss when dismiss
                        // runs below.
                        callback.onClosed();
                    }
                    // Runs even with no callback, so a valid entry is always saved and the dialog
                    // closes either way.
                    dialog.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(R.layout.dialog_calorie_con);
        initializeUi();
        initializeDialog();
        initializeClickListner();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Registered in initializeClickListner, so it runs on every dismissal, including the one
        // after calculate.
        if (callback != null)
            callback.onClosed();
    }
}
