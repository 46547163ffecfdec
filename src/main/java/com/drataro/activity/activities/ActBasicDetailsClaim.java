/*
 * Collects basic health-claim details: contact number, alternate email, admission or treatment
 * date, discharge date, ailment and complaint. It checks them and forwards them, with the incoming
 * policy, family, hospital and user extras, to ActRegisterHealthClaim. onCreate reads those
 * extras, and setupViews adjusts the hints and the discharge row for checkup mode and for policies
 * that AppUtils.isKnownPolicyPrefix accepts. Tapping a date field sets dateType and opens a
 * date-time picker, whose callbacks write "dd/MM/yyyy HH:mm" text into the fields. validateInputs
 * then guards the Next button.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.drataro.activity.R;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.drataro.activity.model.BasicDetailsHealthClaimReg;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.HcsHospitalDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.ui.binding.AdmissionBinding;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActBasicDetailsClaim extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = ActBasicDetailsClaim.class.getSimpleName();
    private Context context;
    private AdmissionBinding binding;
    private boolean isCheckup;
    /**
     * Read in onCreate from the "MyPolicies" extra. setupViews, validateInputs, showDateTimePicker
     * and Next all call its getters.
     */
    private MyPolicies policy;
    private FamilyClaim family;
    /**
     * Shared state: onClick sets it before opening the picker, and the picker callbacks and
     * onDateSet read it to choose the field to fill. It stays null until a date field is tapped.
     */
    private DateType dateType;
    private HcsHospitalDetails hospitalDetails;
    private String user;

    private void showDateTimePicker() {
        // Discharge needs an admission first, because the admission text is used below as the
        // discharge minimum.
        if (dateType == DateType.DATE_DISCHARGE && binding.inEdit.getText().toString().length() == 0) {
            showAlert(context, "Please first select Admission Date");
            return;
        }

        // The title follows dateType, and the buttons are labelled OK and Cancel.
        SwitchDateTimeDialogFragment datePicker = SwitchDateTimeDialogFragment.newInstance(dateType == DateType.DATE_DISCHARGE ? "Date and Time of Discharge" : "Date and Time of Admission", "OK", "Cancel");
        datePicker.startAtCalendarView();

        datePicker.set24HoursMode(true);
        // Discharge cannot be earlier than the chosen admission
        if (dateType == DateType.DATE_DISCHARGE) {
            // This pattern matches the text written by the picker callback. Text written by onDateSet()
            // has no time part, so parsing fails; the error is only logged and the admission date
            // is not applied.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            try {
                Date date = format.parse(binding.inEdit.getText().toString());

                // Opens at the admission time and blocks any earlier discharge.
                datePicker.setDefaultDateTime(date);
                datePicker.setMinimumDateTime(date);
            } catch (Exception e) {
                AppLogger.error("exe", e + "");
            }
        }

        // In both modes the policy end date from AppUtils is the latest time the picker allows.
        Date policyEndDate = AppUtils.getPolicyEndDate(policy.getEndDate());
        datePicker.setMaximumDateTime(policyEndDate);

        try {
            // The header shows day and full month name in the device locale. If this fails, it is
            // logged and the picker still opens.
            datePicker.setSimpleDateMonthAndDayFormat(new SimpleDateFormat("dd MMMM", Locale.getDefault()));
        } catch (SwitchDateTimeDialogFragment.SimpleDateMonthAndDayFormatException e) {
            AppLogger.logException(TAG, e);
        }
        datePicker.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date selectedDate) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    if (dateType == DateType.DATE_DISCHARGE) {

                        // No ordering check is made here; the picker's minimum and maximum bound
                        // the choice when the admission text was parsed.
                        binding.disEdit.setText(format.format(selectedDate));
                    } else {
                        Date policyEndDate = AppUtils.getPolicyEndDate(policy.getEndDate());
                        AppLogger.error(TAG, "onPositiveButtonClick currentDate " + policyEndDate.toString());
                        AppLogger.error(TAG, "onPositiveButtonClick selected date " + selectedDate.toString());

                        // Admission is rejected, and both fields are cleared, unless
                        // AppUtils.isDateAfter returns true for (end date, selected) or the two
                        // format to the same "dd/MM/yyyy HH:mm" text.
                        if (!AppUtils.isDateAfter(format.format(policyEndDate), format.format(selectedDate)) &&
                                !format.format(policyEndDate).equalsIgnoreCase(format.format(selectedDate))) {
                            showAlert(context, "Please enter valid date and time");
                            binding.inEdit.setText("");
                            binding.disEdit.setText("");
                        } else {

                            // For known-prefix policies the discharge row is hidden, so discharge
                            // is set to the admission value here.
                            binding.disEdit.requestFocus();
                            binding.inEdit.setText(format.format(selectedDate));
                            if (AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
                                binding.disEdit.setText(format.format(selectedDate));
                            }
                        }

                    }
                } catch (Exception e) {
                    AppLogger.error(TAG, e + "");
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
                // Cancel on discharge clears only discharge. Cancel on admission clears both, so a
                // discharge is never left without its admission.
                if (dateType == DateType.DATE_DISCHARGE) {
                    binding.disEdit.setText("");
                } else {
                    binding.inEdit.setText("");
                    binding.disEdit.setText("");
                }
            }


        });


        try {
            // A failure to show the dialog is only logged.
            datePicker.show(getSupportFragmentManager(), "dialog_time");
        } catch (Exception e) {
            AppLogger.error(TAG, e.getMessage());
        }
    }

    /**
     * Both date fields and Next go to onClick. Checkup mode hides the discharge row and uses
     * treatment wording, and a known policy prefix hides that row in either mode.
     */
    private void setupViews() {

        binding.nextButton.setOnClickListener(this);
        binding.inEdit.setOnClickListener(this);
        binding.disEdit.setOnClickListener(this);

        binding.inEdit.setHintTextColor(getResources().getColor(R.color.hint_color2));
        binding.complaintEdit.setHintTextColor(getResources().getColor(R.color.hint_color2));

        if (isCheckup) {
            binding.inEdit.setHint("Date Of Treatment");
            binding.dateLayout.setVisibility(View.GONE);

            binding.complaintEdit.setHint("Complaint*");

        } else {
            binding.inEdit.setHint("Date Of Admission");
            binding.dateLayout.setVisibility(View.VISIBLE);
            binding.complaintEdit.setHint(getString(R.string.complaint_on_admission_star));
        }
        if (AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
            binding.dateLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Checks run in order; the first failure focuses its field, shows an alert and returns false.
     * The contact must be exactly 10 characters and pass isRealPhoneNumber, the email must pass
     * isEmailPattern, and a date is always required. The rest depends on the policy prefix: for
     * instance, a non-checkup claim on an unknown prefix needs a discharge date but passes with an
     * empty complaint.
     */
    private boolean validateInputs() {
        String contact = binding.contactEdit.getText().toString().trim();
        String email = binding.secondaryEmailEdit.getText().toString().trim();
        String admissionDate = binding.inEdit.getText().toString().trim();
        String dischargeDate = binding.disEdit.getText().toString().trim();
        String aliment = binding.alimentEdit.getText().toString().trim();
        String complaint = binding.complaintEdit.getText().toString().trim();

        if (contact.length() != 10) {
            binding.contactEdit.requestFocus();
            showAlert(context, "Please Enter Valid Contact Number");
            return false;
        } else if (!AppUtils.isRealPhoneNumber(contact)) {
            binding.contactEdit.requestFocus();
            showAlert(context, "Please Enter Valid Contact Number");
            return false;
        } else if (!AppUtils.isEmailPattern(email)) {
            binding.secondaryEmailEdit.requestFocus();
            showAlert(context, "Please Enter Valid Alternate Email-Id");
            return false;
        } else if (TextUtils.isEmpty(admissionDate) && isCheckup) {
            binding.inEdit.requestFocus();
            showAlert(context, "Please Select Treatment Date");
            return false;
        } else if (TextUtils.isEmpty(admissionDate) && !isCheckup) {
            binding.inEdit.requestFocus();
            showAlert(context, "Please Select Admission Date");
            return false;
        } else if (!AppUtils.isKnownPolicyPrefix(policy.getPolicyNo())) {
            if (!isCheckup && TextUtils.isEmpty(dischargeDate)) {
                binding.disEdit.requestFocus();
                showAlert(context, "Please Select Discharge Date");
                return false;
            } else if (!isCheckup && AppUtils.isDateAfter(admissionDate, dischargeDate)) {
                binding.disEdit.requestFocus();
                showAlert(context, "Please enter valid date");
                return false;
            }
        } else {
            // For known-prefix policies the dates are not compared; ailment and complaint are
            // required instead.
            if (TextUtils.isEmpty(aliment)) {
                binding.alimentEdit.requestFocus();
                showAlert(context, "Please Enter Aliment/Disease");
                return false;
            } else if (TextUtils.isEmpty(complaint)) {
                binding.complaintEdit.requestFocus();
                showAlert(context, "Please Enter Complaint");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            logEvent(ActBasicDetailsClaim.TAG);
            setContentView(R.layout.act_basic_details_claim);
            // The returned binding supplies every view field used in this activity.
            binding = (AdmissionBinding) DataBindingUtil.setContentView(this, R.layout.act_basic_details_claim);
            context = this;

            Intent myIntent = getIntent();
            // Defaults to admission mode when the extra is absent.
            isCheckup = myIntent.getBooleanExtra("checkup", false);
            policy = (MyPolicies) myIntent.getSerializableExtra("MyPolicies");
            family = myIntent.getParcelableExtra("family");
            hospitalDetails = myIntent.getParcelableExtra("hcsHospital");
            user = (String) myIntent.getStringExtra("USER");

            setupToolbar(binding.toolbarMain.toolbar, getResources().getString(R.string.title_basic_details));
            setupViews();

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        // The badge shows the stored "notiCount", or "0" if it is unset.
        String cntValue = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, cntValue);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_notification) {
            // redirect to notification page

            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnNext:
                // Fields are read again after validation, so the forwarded values are the same
                // trimmed values that were checked.
                if (validateInputs()) {
                    String contact = binding.contactEdit.getText().toString().trim();
                    String email = binding.secondaryEmailEdit.getText().toString().trim();
                    String admissionDate = binding.inEdit.getText().toString().trim();
                    // Known prefix: discharge copies the admission text. Checkup: it is an empty
                    // string. Otherwise it is the discharge field, so checkup claims never forward
                    // a discharge.
                    String dischargeDate = AppUtils.isKnownPolicyPrefix(policy.getPolicyNo()) ? admissionDate : (!isCheckup ? binding.disEdit.getText().toString().trim() : "");
                    String aliment = binding.alimentEdit.getText().toString().trim();
                    String complaint = binding.complaintEdit.getText().toString().trim();

                    // Argument order is contact, email, admission, discharge, ailment, complaint.
                    BasicDetailsHealthClaimReg basicDetailsHealthClaimReg = new BasicDetailsHealthClaimReg(contact, email, admissionDate, dischargeDate, aliment, complaint);

                    // Every incoming extra is passed on under its original key, plus the new
                    // "detailsHealthClaimReg" object.
                    Intent myIntent = new Intent(context, ActRegisterHealthClaim.class);
                    myIntent.putExtra("detailsHealthClaimReg", basicDetailsHealthClaimReg);
                    myIntent.putExtra("MyPolicies", policy);
                    myIntent.putExtra("family", family);
                    myIntent.putExtra("checkup", isCheckup);
                    myIntent.putExtra("hcsHospital", hospitalDetails);
                    myIntent.putExtra("USER", user);
                    startActivity(myIntent);

                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            case R.id.tvDateAdmission:
                // The date fields open the picker instead of being typed into; dateType must be
                // set before showDateTimePicker reads it.
                dateType = DateType.DATE_ADMISSION;
                showDateTimePicker();
                break;
            case R.id.tvDateDischarge:
                dateType = DateType.DATE_DISCHARGE;
                showDateTimePicker();
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Month is zero-based, so January is 0
        monthOfYear = monthOfYear + 1;
        // Formats the date as dd/MM/yyyy
        String day = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
        String month = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
        String yearStr = String.valueOf(year);
        if (dateType == DateType.DATE_DISCHARGE) {
            binding.disEdit.setText(day + "/" + month + "/" + yearStr);
        } else if (dateType == DateType.DATE_ADMISSION) {
            binding.inEdit.setText(day + "/" + month + "/" + yearStr);
            binding.disEdit.setText("");
        }

    }

    /**
     * Tells the picker callbacks and onDateSet which field to write.
     */
    public enum DateType {
        DATE_ADMISSION, DATE_DISCHARGE
    }
}
