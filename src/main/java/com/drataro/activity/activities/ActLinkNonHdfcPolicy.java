/*
 * Collects the details of an insurance policy in one of two multi-page forms, health or motor, and
 * posts them as one JSON object to a remote service through ApiClient. Each form steps between its
 * pages with showNext and showPrevious, and it only moves forward after the required fields pass
 * validation. The plus icons open a dialog that appends extra values to lists capped at five, and
 * the shared extraFieldKind field tells the dialog which list it feeds. The date fields share one
 * picker, which pendingDateTarget routes to the right text view. Photos from the camera or the
 * gallery are shrunk by size, re-encoded, and placed in the health or motor grid according to
 * productType.
 */
package com.drataro.activity.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatDialog;
import com.drataro.activity.R;
import com.drataro.activity.model.ExtraParamLinkNonHdfc;
import com.drataro.activity.model.MotorClaimImage;
import com.drataro.activity.utility.AlertDialogManager;
import app.core.permission.PermissionActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import app.core.activity.BaseActivity;
import app.adapters.MotorClaimImageAdapter;
import shared.app.core.adapter.ExtraParamAdapter;
import app.ui.binding.InsuranceFormBinding;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;
import com.adstringo.compression.image.CompressionTechnique;
import com.adstringo.compression.image.OnImageCompressionListener;
import com.adstringo.compression.image.CompressionReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLinkNonHdfcPolicy extends BaseActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener,
        ApiListener {

    /**
     * Used as the log tag and also as the event name logged when the screen is created.
     */
    public static final String TAG = ActLinkNonHdfcPolicy.class.getSimpleName();
    /**
     * Created in setupRecyclerViews during onCreate, so it already exists when onStart registers
     * it for Wi-Fi and connectivity broadcasts; onStop unregisters it.
     */
    public CompressionReceiver networkReceiver;
    public InsuranceFormBinding binding;
    /**
     * One instance serves every image; compressImageFile replaces its listener on each call, so
     * only the latest request's callbacks are active.
     */
    public CompressionTechnique imageCompressor;
    /**
     * Fixed list read from a string array resource; the spinner position indexes straight into it.
     */
    public List<String> products;
    /**
     * Starts empty and is set only by the spinner. It is sent as ProductType, and it picks the
     * image grid: only a case-insensitive match of "motor insurance" goes to the motor grid, and
     * any other value, including the empty start value, goes to the health grid.
     */
    public String productType = "";

    /**
     * Adapters behind the two 3-column image grids; each grid's picker is hidden once its adapter
     * holds more than 24 images.
     */
    public MotorClaimImageAdapter healthImageAdapter;
    public MotorClaimImageAdapter motorImageAdapter;
    public ArrayList<MotorClaimImage> healthImages, motorImages;

    /**
     * Names the text view that the next date chosen in the shared picker is written to.
     */
    private enum DateFieldTarget {
        START_DATE_HEALTH, END_DATE_HEALTH, INSURED_DOB_HEALTH,
        START_DATE_MOTOR, END_DATE_MOTOR, INSURED_DOB_MOTOR
    }

    /**
     * Names the extra-value list that the add dialog appends to when its Add button is tapped.
     */
    private enum ExtraFieldKind {
        INSURED_NAME_HEALTH_INSURANCE,
        HELPLINE_HEALTH_INSURANCE,
        HELPLINE_MOTOR_INSURANCE,
        EMAIL_HEALTH_INSURANCE,
        EMAIL_MOTOR_INSURANCE,
        HEALTH_CARD_HEALTH_INSURANCE,
        AGENT_NAME_HEALTH_INSURANCE,
        AGENT_NAME_MOTOR_INSURANCE,
        NOMINEE_NAME_HEALTH_INSURANCE
    }

    /**
     * Set by onClick just before showDatePicker. It is read there to cap birth dates at today,
     * read again in onDateSet to pick the target view, and then reset to null.
     */
    public DateFieldTarget pendingDateTarget;
    /**
     * Set just before showAddDialog and read in addExtraValue. It is never cleared, so it keeps
     * the last kind chosen.
     */
    public ExtraFieldKind extraFieldKind;

    /**
     * Reused by both image flows. After a result it holds a plain file path parsed as a Uri, which
     * is the form compressSelectedImage relies on when it calls getPath.
     */
    public Uri imageUri;
    /**
     * Filled by createImageFile before the camera opens and read back when the camera result
     * arrives, because the result Intent is not used to find the photo.
     */
    public String imagePath;

    /**
     * Set to this activity in onCreate. Besides serving dialogs and adapters, showDatePicker casts
     * it to the date-set listener.
     */
    public Context context;
    /**
     * Backing lists for the extra-value adapters; the submit methods read the values back through
     * each adapter's getItems rather than through these fields.
     */
    public ArrayList<ExtraParamLinkNonHdfc> insuredNameList, helplineHealthList, helplineMotorList, emailHealthList, emailMotorList;
    public ArrayList<ExtraParamLinkNonHdfc> healthCardList, agentNameHealthList, agentNameMotorList, nomineeNameList;
    public ExtraParamAdapter insuredNameAdapter, helplineHealthAdapter, helplineMotorAdapter, emailHealthAdapter, emailMotorAdapter;
    public ExtraParamAdapter healthCardAdapter, agentNameHealthAdapter, agentNameMotorAdapter, nomineeNameAdapter;

    /**
     * Starts at -1.
     */
    public int selectedPosition = -1;

    /**
     * Prefix of the user event name logged in onCreate.
     */
    public String screenName = "NonHdfcPolicyList";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything after super runs inside one try, so a failure partway through is only logged
        // and the screen may be left half set up.
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_link_non_hdfc_policy);
            context = this;

            // The binding must exist before setupRecyclerViews and setClickListeners, because both
            // reach every view through it.
            binding = DataBindingUtil.setContentView(this, R.layout.act_link_non_hdfc_policy);

            // Lists and adapters are created before the listeners are attached, so a click can
            // never reach a null adapter.
            setupRecyclerViews();
            setClickListeners();
            // Logged-in users are identified by the stored EMAIL_ID preference (empty when absent)
            // and everyone else by getLoginId. The event name is screenName, then "_L_", then that
            // id.
            if (isLoggedIn()) {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_NONHDFCPOLICY_");
            } else {
                AppUtils.logUserExperiorEvent(screenName + "_L_" + getLoginId(), "IPO_NONHDFCPOLICY_");
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Listens for Wi-Fi state and connectivity changes, and the compression receiver
            // reacts to them. Any failure to register is only printed.
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter1.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            //registering our receiver
            this.registerReceiver(networkReceiver, filter1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen with the same slide-out animation as back; the
        // item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check skips unregistering when onCreate failed before the receiver was created.
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    /**
     * Besides the lists, this sets up the toolbar, the network receiver, the image compressor and
     * the product spinner. It must run before onStart and before any click, since those use the
     * objects made here.
     */
    public final void setupRecyclerViews() {
        setupToolbar(binding.toolbarMain.toolbar, getResources().getString(R.string.title_link_non_hdfc_policy));

        networkReceiver = new CompressionReceiver();
        imageCompressor = new CompressionTechnique(this);

        // Arrays.asList gives a fixed-size view, so the product list cannot grow or shrink later.
        products = Arrays.asList(getResources().getStringArray(R.array.products));
        ArrayAdapter<String> mProductAdapter = new ArrayAdapter<String>(context, R.layout.row_spn_motor_doc_type, products);
        mProductAdapter.setDropDownViewResource(R.layout.row_spn_motor_doc_type);
        binding.spnProduct.setAdapter(mProductAdapter);

        // Each of the nine extra-value lists follows the same pattern: a new list, an adapter that
        // wraps it, a vertical linear layout, and a visible RecyclerView.
        insuredNameList = new ArrayList<>();
        insuredNameAdapter = new ExtraParamAdapter(context, insuredNameList);
        binding.rvInsuredNameHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvInsuredNameHealthInsurance.setAdapter(insuredNameAdapter);
        binding.rvInsuredNameHealthInsurance.setVisibility(View.VISIBLE);

        helplineHealthList = new ArrayList<>();
        helplineHealthAdapter = new ExtraParamAdapter(context, helplineHealthList);
        binding.rvHelplineHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvHelplineHealthInsurance.setAdapter(helplineHealthAdapter);
        binding.rvHelplineHealthInsurance.setVisibility(View.VISIBLE);

        helplineMotorList = new ArrayList<>();
        helplineMotorAdapter = new ExtraParamAdapter(context, helplineMotorList);
        binding.rvHelplineMotorInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvHelplineMotorInsurance.setAdapter(helplineMotorAdapter);
        binding.rvHelplineMotorInsurance.setVisibility(View.VISIBLE);

        emailHealthList = new ArrayList<>();
        emailHealthAdapter = new ExtraParamAdapter(context, emailHealthList);
        binding.rvEmailsHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvEmailsHealthInsurance.setAdapter(emailHealthAdapter);
        binding.rvEmailsHealthInsurance.setVisibility(View.VISIBLE);

        emailMotorList = new ArrayList<>();
        emailMotorAdapter = new ExtraParamAdapter(context, emailMotorList);
        binding.rvEmailsMotorInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvEmailsMotorInsurance.setAdapter(emailMotorAdapter);
        binding.rvEmailsMotorInsurance.setVisibility(View.VISIBLE);

        healthCardList = new ArrayList<>();
        healthCardAdapter = new ExtraParamAdapter(context, healthCardList);
        binding.rvHealthCardNumHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvHealthCardNumHealthInsurance.setAdapter(healthCardAdapter);
        binding.rvHealthCardNumHealthInsurance.setVisibility(View.VISIBLE);

        agentNameHealthList = new ArrayList<>();
        agentNameHealthAdapter = new ExtraParamAdapter(context, agentNameHealthList);
        binding.rvAgentNameHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvAgentNameHealthInsurance.setAdapter(agentNameHealthAdapter);
        binding.rvAgentNameHealthInsurance.setVisibility(View.VISIBLE);

        agentNameMotorList = new ArrayList<>();
        agentNameMotorAdapter = new ExtraParamAdapter(context, agentNameMotorList);
        binding.rvAgentNameMotorInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvAgentNameMotorInsurance.setAdapter(agentNameMotorAdapter);
        binding.rvAgentNameMotorInsurance.setVisibility(View.VISIBLE);

        nomineeNameList = new ArrayList<>();
        nomineeNameAdapter = new ExtraParamAdapter(context, nomineeNameList);
        binding.rvNomineeNameHealthInsurance.setLayoutManager(new LinearLayoutManager(context));
        binding.rvNomineeNameHealthInsurance.setAdapter(nomineeNameAdapter);
        binding.rvNomineeNameHealthInsurance.setVisibility(View.VISIBLE);

        // Both image grids show three thumbnails per row.
        binding.rvClaimImagesHealthInsurance.setLayoutManager(new GridLayoutManager(context, 3));
        binding.rvClaimImagesMotorInsurance.setLayoutManager(new GridLayoutManager(context, 3));

        // Health and motor photos are held in separate lists, so switching products does not move
        // images already added to the other grid.
        healthImages = new ArrayList<>();
        healthImageAdapter = new MotorClaimImageAdapter(context, healthImages, true);
        binding.rvClaimImagesHealthInsurance.setAdapter(healthImageAdapter);

        motorImages = new ArrayList<>();
        motorImageAdapter = new MotorClaimImageAdapter(context, motorImages, true);
        binding.rvClaimImagesMotorInsurance.setAdapter(motorImageAdapter);
    }

    public final void setClickListeners() {

        // Keeps productType in step with the spinner; with no selection the value simply keeps its
        // last setting.
        binding.spnProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                productType = products.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The rest of the views share this activity as their click listener, and onClick
        // dispatches on the view id.
        binding.btnNextHealthInsurance.setOnClickListener(this);
        binding.btnPreHealthInsurance.setOnClickListener(this);
        binding.btnNextMotorInsurance.setOnClickListener(this);
        binding.btnPreMotorInsurance.setOnClickListener(this);
        binding.ivPlusInsuredNameHealthInsurance.setOnClickListener(this);
        binding.ivPlusHelplineHealthInsurance.setOnClickListener(this);
        binding.ivPlusHelplineMotorInsurance.setOnClickListener(this);
        binding.ivPlusEmailHealthInsurance.setOnClickListener(this);
        binding.ivPlusEmailMotorInsurance.setOnClickListener(this);
        binding.ivPlusHealthCarNumHealthInsurance.setOnClickListener(this);
        binding.ivPlusAgentNameHealthInsurance.setOnClickListener(this);
        binding.ivPlusAgentNameMotorInsurance.setOnClickListener(this);
        binding.ivPlusNomineeNameHealthInsurance.setOnClickListener(this);
        binding.tvPolicyStartDateMotorInsurance.setOnClickListener(this);
        binding.tvPolicyEndDateMotorInsurance.setOnClickListener(this);
        binding.tvPolicyStartDateHealthInsurance.setOnClickListener(this);
        binding.tvPolicyEndDateHealthInsurance.setOnClickListener(this);
        binding.btnSaveHealthInsurance.setOnClickListener(this);
        binding.btnSaveMotorInsurance.setOnClickListener(this);
        binding.tvInsuredDobHealthInsurance.setOnClickListener(this);
        binding.tvInsuredDobMotorInsurance.setOnClickListener(this);

        // The gallery and camera views inside each included image-picker layout are also routed to
        // onClick.
        binding.imagePickHealthInsurance.galleryImage.setOnClickListener(this);
        binding.imagePickHealthInsurance.cameraImage.setOnClickListener(this);

        binding.imagePickMotorInsurance.galleryImage.setOnClickListener(this);
        binding.imagePickMotorInsurance.cameraImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base activity's onClick runs first for every click before the id dispatch below.
        super.onClick(v);
        int id = v.getId();
        // Next moves forward only when the required fields of the first page are filled; Previous
        // goes back with no checks.
        if (id == R.id.btnNextHealthInsurance) {
            if (validateHealthForm()) {
                // The animations are set on every step because Next and Previous slide in opposite
                // directions on the same container.
                binding.viewHealthInsurance.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_right));
                binding.viewHealthInsurance.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_left));
                binding.viewHealthInsurance.showNext();
            }
        } else if (id == R.id.btnPreHealthInsurance) {
            binding.viewHealthInsurance.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_left));
            binding.viewHealthInsurance.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_right));
            binding.viewHealthInsurance.showPrevious();
        } else if (id == R.id.btnPreMotorInsurance) {
            binding.viewMotorInsurance.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_left));
            binding.viewMotorInsurance.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_right));
            binding.viewMotorInsurance.showPrevious();
        } else if (id == R.id.btnNextMotorInsurance) {
            if (validateMotorForm()) {
                binding.viewMotorInsurance.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.enter_right));
                binding.viewMotorInsurance.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.exit_left));
                binding.viewMotorInsurance.showNext();
            }
        } else if (id == R.id.ivCamera) {
            // Both picker paths check permissions first; the view id is passed through so the
            // callback knows whether to open the camera or the gallery.
            requestPickerPermission(R.id.ivCamera);
        } else if (id == R.id.ivGallery) {
            requestPickerPermission(R.id.ivGallery);
        } else if (id == R.id.ivPlusInsuredNameHealthInsurance) {
            // Each plus icon follows the same rule. The main field must be non-blank, and the
            // adapter must hold fewer than five extras. With four extras the dialog opens and the
            // fifth can be added; the next tap only shows the maximum message.
            if (!TextUtils.isEmpty(binding.edtInsuredNameHealthInsurance.getText().toString().trim())) {
                //Extra Insured Name
                if (insuredNameAdapter.getItemCount() < 5) {
                    // The kind must be set before the dialog opens, because addExtraValue reads it
                    // only when Add is tapped.
                    extraFieldKind = ExtraFieldKind.INSURED_NAME_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW INSURED NAME", "Name of the Insured*");
                } else {
                    showMessage(context, "You have added Maximum Insured Name");
                }
            } else {
                binding.edtInsuredNameHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Insured Name");
            }
        } else if (id == R.id.ivPlusHelplineHealthInsurance) {
            if (!TextUtils.isEmpty(binding.edtHelplineHealthInsurance.getText().toString().trim())) {
                //Extra Helpline
                if (helplineHealthAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.HELPLINE_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW HELPLINE", "Helpline of Insurance Company");
                } else {
                    showMessage(context, "You have added Maximum Helpline");
                }
            } else {
                binding.edtHelplineHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Helpline");
            }
        } else if (id == R.id.ivPlusHelplineMotorInsurance) {
            if (!TextUtils.isEmpty(binding.edtHelplineMotorInsurance.getText().toString().trim())) {
                //Extra Helpline
                if (helplineMotorAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.HELPLINE_MOTOR_INSURANCE;
                    showAddDialog("ADD NEW HELPLINE", "Helpline of Insurance Company");
                } else {
                    showMessage(context, "You have added Maximum Helpline");
                }
            } else {
                binding.edtHelplineMotorInsurance.requestFocus();
                showMessage(context, "Please Enter Default Helpline");
            }
        } else if (id == R.id.ivPlusEmailHealthInsurance) {
            if (!TextUtils.isEmpty(binding.edtEmailsHealthInsurance.getText().toString().trim())) {
                //Extra Email
                if (emailHealthAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.EMAIL_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW EMAIL", "Email of Insurance Company");
                } else {
                    showMessage(context, "You have added Maximum Email");
                }
            } else {
                binding.edtEmailsHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Email");
            }
        } else if (id == R.id.ivPlusEmailMotorInsurance) {
            if (!TextUtils.isEmpty(binding.edtEmailsMotorInsurance.getText().toString().trim())) {
                //Extra Email
                if (emailMotorAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.EMAIL_MOTOR_INSURANCE;
                    showAddDialog("ADD NEW EMAIL", "Email of Insurance Company");
                } else {
                    showMessage(context, "You have added Maximum Email");
                }
            } else {
                binding.edtEmailsMotorInsurance.requestFocus();
                showMessage(context, "Please Enter Default Email");
            }
        } else if (id == R.id.ivPlusHealthCarNumHealthInsurance) {
            if (!TextUtils.isEmpty(binding.edtHealthCarNumHealthInsurance.getText().toString().trim())) {
                if (healthCardAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.HEALTH_CARD_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW HEALTH CARD NUMBER", "Insured Health Card Number*");
                } else {
                    showMessage(context, "You have added Maximum Health Card Number");
                }
            } else {
                binding.edtHealthCarNumHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Health Card Number");
            }
        } else if (id == R.id.ivPlusAgentNameHealthInsurance) {
            if (!TextUtils.isEmpty(binding.edtAgentNameHealthInsurance.getText().toString().trim())) {
                if (agentNameHealthAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.AGENT_NAME_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW AGENT NAME", "Agent Name*");
                } else {
                    showMessage(context, "You have added Maximum Agent Name");
                }
            } else {
                binding.edtAgentNameHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Health Agent Name");
            }
        } else if (id == R.id.ivPlusAgentNameMotorInsurance) {
            if (!TextUtils.isEmpty(binding.edtAgentNameMotorInsurance.getText().toString().trim())) {
                if (agentNameMotorAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.AGENT_NAME_MOTOR_INSURANCE;
                    showAddDialog("ADD NEW AGENT NAME", "Agent Name*");
                } else {
                    showMessage(context, "You have added Maximum Agent Name");
                }
            } else {
                binding.edtAgentNameMotorInsurance.requestFocus();
                showMessage(context, "Please Enter Default Health Agent Name");
            }
        } else if (id == R.id.ivPlusNomineeNameHealthInsurance) {
            if (!TextUtils.isEmpty(binding.edtNomineeNameHealthInsurance.getText().toString().trim())) {
                if (nomineeNameAdapter.getItemCount() < 5) {
                    extraFieldKind = ExtraFieldKind.NOMINEE_NAME_HEALTH_INSURANCE;
                    showAddDialog("ADD NEW NOMINEE NAME", "Nominee Name*");
                } else {
                    showMessage(context, "You have added Maximum Nominee Name");
                }
            } else {
                binding.edtNomineeNameHealthInsurance.requestFocus();
                showMessage(context, "Please Enter Default Health Nominee Name");
            }
        } else if (id == R.id.tvPolicyStartDateHealthInsurance) {
            // The target is set before the picker opens, because showDatePicker reads it to limit
            // birth dates and onDateSet reads it to choose the text view.
            pendingDateTarget = DateFieldTarget.START_DATE_HEALTH;
            showDatePicker();
        } else if (id == R.id.tvPolicyEndDateHealthInsurance) {
            pendingDateTarget = DateFieldTarget.END_DATE_HEALTH;
            showDatePicker();
        } else if (id == R.id.tvPolicyStartDateMotorInsurance) {
            pendingDateTarget = DateFieldTarget.START_DATE_MOTOR;
            showDatePicker();
        } else if (id == R.id.tvPolicyEndDateMotorInsurance) {
            pendingDateTarget = DateFieldTarget.END_DATE_MOTOR;
            showDatePicker();
        } else if (id == R.id.tvInsuredDobHealthInsurance) {
            pendingDateTarget = DateFieldTarget.INSURED_DOB_HEALTH;
            showDatePicker();
        } else if (id == R.id.tvInsuredDobMotorInsurance) {
            pendingDateTarget = DateFieldTarget.INSURED_DOB_MOTOR;
            showDatePicker();
        } else if (id == R.id.btnSaveHealthInsurance) {
            // Save submits straight away; the required-field checks run only when Next is pressed
            // on the first page.
            submitHealthPolicy();
        } else if (id == R.id.btnSaveMotorInsurance) {
            submitMotorPolicy();
        }
    }

    /**
     * Reads every health field trimmed, builds the request body with the full shared key set, and
     * posts it. Keys used only by motor policies are sent as empty strings.
     */
    public final void submitHealthPolicy() {
        String policyNum = binding.edtPolicyNumberHealthInsurance.getText().toString().trim();
        String policyName = binding.edtPolicyNameHealthInsurance.getText().toString().trim();
        String insuredName = binding.edtInsuredNameHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> otherInsuredName = this.insuredNameAdapter.getItems();
        String dob = binding.tvInsuredDobHealthInsurance.getText().toString().trim();
        String gender = binding.edtGenderHealthInsurance.getText().toString().trim();
        String bonus = binding.edtBonusHealthInsurance.getText().toString().trim();
        String policy_premium = binding.edtPremiumHealthInsurance.getText().toString().trim();
        String policyStartDate = binding.tvPolicyStartDateHealthInsurance.getText().toString().trim();
        String policyEndDate = binding.tvPolicyEndDateHealthInsurance.getText().toString().trim();
        String insurance_company = binding.edtInsuranceCompanyHealthInsurance.getText().toString().trim();
        String heLpLineNo = binding.edtHelplineHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> remainingHeLpLineNo = this.helplineHealthAdapter.getItems();
        String insurance_email = binding.edtEmailsHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> remainingInsuranceEmail = this.emailHealthAdapter.getItems();
        String tpa_name = binding.edtTpaNameHealthInsurance.getText().toString().trim();
        String tpa_number = binding.edtTpaHelplineHealthInsurance.getText().toString().trim();
        String tpa_email_id = binding.edtTpaEmailHealthInsurance.getText().toString().trim();
        String healthcard_num = binding.edtHealthCarNumHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> otherHealthcard = this.healthCardAdapter.getItems();
        String agent_email = binding.edtAgentNameHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> otherAgentEmail = this.agentNameHealthAdapter.getItems();
        String agent_number = binding.edtAgentNumHealthInsurance.getText().toString().trim();
        String nomineeName = binding.edtNomineeNameHealthInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> otherNomineeName = this.nomineeNameAdapter.getItems();
        String proposerName = binding.edtProposerNameHealthInsurance.getText().toString().trim();

        JSONObject json = new JSONObject();
        try {
            // Every request asks the service to add a policy, and the user's email ties it to the
            // account.
            json.put("Method", "add");
            json.put("Email", getUserEmail());
            json.put("PolicyNo", policyNum);
            json.put("PolicyName", policyName);
            json.put("ProductType", productType);
            json.put("PremiumAmount", policy_premium);
            json.put("StartDate", policyStartDate);
            json.put("EndDate", policyEndDate);
            json.put("Company", insurance_company);
            // Registration, engine and chassis numbers do not apply to a health policy, so their
            // keys are sent empty rather than left out.
            json.put("RegNo", "");
            json.put("EngineNo", "");
            json.put("ChassisNo", "");
            // The main helpline value is sent under two keys, Inscomp_ContactNo and
            // Insurance_Comapy_Call_Center_Number.
            json.put("Inscomp_ContactNo", heLpLineNo);
            json.put("Insured1Name", insuredName);
            json.put("TPA_Name", tpa_name);
            json.put("TPA_ContactNo", tpa_number);
            json.put("Notes", "");
            json.put("Insured1HealthcardNo", healthcard_num);
            json.put("Insurance_Comapy_Call_Center_Number", heLpLineNo);
            json.put("Insurance_Comapy_Email", insurance_email);
            json.put("Agent_Number", agent_number);
            json.put("Agent_Email", agent_email);
            json.put("Bonus_Amount", bonus);
            json.put("Nomine_Name", nomineeName);
            json.put("TPA_Email_ID", tpa_email_id);
            json.put("Proposer_Name", proposerName);

            // The main insured person is Insured1Name, so extras are numbered from 2. With three
            // extras the keys are Insured2Name, Insured3Name and Insured4Name. A null or empty
            // list adds no keys.
            if (otherInsuredName != null && otherInsuredName.size() > 0) {
                for (int i = 0; i < otherInsuredName.size(); i++) {
                    json.put("Insured" + (i + 2) + "Name", otherInsuredName.get(i).getValue());
                }
            }
            // Extra health card numbers follow the same numbering from 2, independent of how many
            // extra names were added.
            if (otherHealthcard != null && otherHealthcard.size() > 0) {
                for (int i = 0; i < otherHealthcard.size(); i++) {
                    json.put("Insured" + (i + 2) + "HealthcardNo", otherHealthcard.get(i).getValue());
                }
            }

            // This activity is the listener, so the outcome arrives in onRequestStart, then
            // onSuccess, onFailure or onError, tagged LINK_NON_HDFC.
            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.LINK_NON_HDFC, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/ExternalPolicy", json.toString());

            // The JSON is logged only after the request has been handed to the client.
            AppLogger.info(TAG, "json : " + json.toString());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * Same key set as the health request, with the health-only keys sent as empty strings. No
     * numbered extra keys are added, and a user event is logged before posting.
     */
    public final void submitMotorPolicy() {
        String policyNum = binding.edtPolicyNumberMotorInsurance.getText().toString().trim();
        String policyName = binding.edtPolicyNameMotorInsurance.getText().toString().trim();
        String insuredName = binding.edtInsuredNameMotorInsurance.getText().toString().trim();
        String dob = binding.tvInsuredDobMotorInsurance.getText().toString().trim();
        String gender = binding.edtGenderMotorInsurance.getText().toString().trim();
        String bonus = binding.edtBonusMotorInsurance.getText().toString().trim();
        String policy_premium = binding.edtPremiumMotorInsurance.getText().toString().trim();
        String policyStartDate = binding.tvPolicyStartDateMotorInsurance.getText().toString().trim();
        String policyEndDate = binding.tvPolicyEndDateMotorInsurance.getText().toString().trim();
        String insurance_company = binding.edtInsuranceCompanyMotorInsurance.getText().toString().trim();
        String helpLineNo = binding.edtHelplineMotorInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> remHelpLineNo = this.helplineMotorAdapter.getItems();
        String insurance_email = binding.edtEmailsMotorInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> remInsuranceEmail = this.emailMotorAdapter.getItems();
        String engine_number = binding.edtEngNumMotorInsurance.getText().toString().trim();
        String chassis_number = binding.edtChassisNumberMotorInsurance.getText().toString().trim();
        String reg_number = binding.edtRegNumMotorInsurance.getText().toString().trim();
        String agent_email = binding.edtAgentNameMotorInsurance.getText().toString().trim();
        ArrayList<ExtraParamLinkNonHdfc> otherAgentEmail = this.agentNameMotorAdapter.getItems();
        String agent_number = binding.edtAgentNumMotorInsurance.getText().toString().trim();

        JSONObject json = new JSONObject();
        try {
            json.put("Method", "add");
            json.put("Email", getUserEmail());
            json.put("PolicyNo", policyNum);
            json.put("PolicyName", policyName);
            json.put("ProductType", productType);
            json.put("PremiumAmount", policy_premium);
            json.put("StartDate", policyStartDate);
            json.put("EndDate", policyEndDate);
            json.put("Company", insurance_company);
            // Vehicle identifiers fill the keys that the health request leaves empty.
            json.put("RegNo", reg_number);
            json.put("EngineNo", engine_number);
            json.put("ChassisNo", chassis_number);
            json.put("Inscomp_ContactNo", helpLineNo);
            json.put("Insured1Name", insuredName);
            json.put("TPA_Name", "");
            json.put("TPA_ContactNo", "");
            json.put("Notes", "");
            json.put("Insured1HealthcardNo", "");
            json.put("Insurance_Comapy_Call_Center_Number", helpLineNo);
            json.put("Insurance_Comapy_Email", insurance_email);
            json.put("Agent_Number", agent_number);
            json.put("Agent_Email", agent_email);
            json.put("Bonus_Amount", bonus);
            json.put("Nomine_Name", "");
            json.put("TPA_Email_ID", "");
            json.put("Proposer_Name", "");

            // The event name is fixed and does not depend on whether the user is logged in.
            AppUtils.logUserExperiorEvent("IPO_NONHDFCPOLICY_LINK_NONHDFC_POLICYWITHOUT_LOGIN_", "IPO_NONHDFCPOLICY_");
            ApiClient apiClient = new ApiClient(this, context);
            apiClient.postRequest(RequestType.LINK_NON_HDFC, "https://netinsure.insurer.example/iponativeapi/ServiceAPI/ExternalPolicy", json.toString());
            AppLogger.info(TAG, "json : " + json.toString());
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        // The loader shown in onRequestStart is hidden before the response is parsed, so it closes
        // even when parsing fails.
        LoadingDialogUtil.hide();
        if (requestType == RequestType.LINK_NON_HDFC) {
            try {
                JSONObject json = new JSONObject(response);
                // getString throws when the response has no Message key; the catch below then only
                // logs, and no dialog appears.
                String message = json.getString("Message");
                // An empty server message is replaced with a default success text.
                if (message.isEmpty())
                    message = "Policy Added Successfully";
                new AlertDialogManager(getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // Closing the dialog through its negative action also closes the screen;
                        // the positive action does nothing.
                        finish();
                        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {

                    }
                }, "SUCCESS", message, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    @Override
    public void onFailure(RequestType requestType, String errorMessage) {
        // Both failure paths hide the loader and show the text they are given.
        LoadingDialogUtil.hide();
        showMessage(context, errorMessage);
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Shown when the request starts; each of the three outcome callbacks hides it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType requestType, String errorMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, errorMessage);
    }

    public final void requestPickerPermission(final int type) {
        // The type is a view id. When all permissions are granted it picks the gallery or the
        // camera; when any are denied nothing opens.
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                onPermissionCallback(true);
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                onPermissionCallback(false);
            }

            public void onPermissionCallback(boolean isPermissionGranted) {
                if (isPermissionGranted) {
                    if (type == R.id.ivGallery)
                        openGallery();
                    else if (type == R.id.ivCamera)
                        openCamera();
                }
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first blank one, moving focus there and showing
     * a message. With a policy number but no insured name, it focuses the insured name and returns
     * false without checking the dates.
     */
    public final boolean validateMotorForm() {
        String policyNum = binding.edtPolicyNumberMotorInsurance.getText().toString().trim();
        String insuredName = binding.edtInsuredNameMotorInsurance.getText().toString().trim();
        String policyStartDate = binding.tvPolicyStartDateMotorInsurance.getText().toString().trim();
        String policyEndDate = binding.tvPolicyEndDateMotorInsurance.getText().toString().trim();
        String insurance_company = binding.edtInsuranceCompanyMotorInsurance.getText().toString().trim();

        if (TextUtils.isEmpty(policyNum)) {
            binding.edtPolicyNumberMotorInsurance.requestFocus();
            showMessage(context, "Please Enter Valid Policy Number");
            return false;
        } else if (TextUtils.isEmpty(insuredName)) {
            binding.edtInsuredNameMotorInsurance.requestFocus();
            showMessage(context, "Please Enter Valid Insured Name");
            return false;
        } else if (TextUtils.isEmpty(policyStartDate)) {
            binding.tvPolicyStartDateMotorInsurance.requestFocus();
            showMessage(context, "Please Select Start Date");
            return false;
        } else if (TextUtils.isEmpty(policyEndDate)) {
            binding.tvPolicyEndDateMotorInsurance.requestFocus();
            showMessage(context, "Please Select End Date");
            return false;
        } else if (TextUtils.isEmpty(insurance_company)) {
            binding.edtInsuranceCompanyMotorInsurance.requestFocus();
            showMessage(context, "Please Enter Insurance Company");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same order and messages as the motor check, applied to the health fields.
     */
    public final boolean validateHealthForm() {
        String policyNum = binding.edtPolicyNumberHealthInsurance.getText().toString().trim();
        String insuredName = binding.edtInsuredNameHealthInsurance.getText().toString().trim();
        String policyStartDate = binding.tvPolicyStartDateHealthInsurance.getText().toString().trim();
        String policyEndDate = binding.tvPolicyEndDateHealthInsurance.getText().toString().trim();
        String insurance_company = binding.edtInsuranceCompanyHealthInsurance.getText().toString().trim();

        if (TextUtils.isEmpty(policyNum)) {
            binding.edtPolicyNumberHealthInsurance.requestFocus();
            showMessage(context, "Please Enter Valid Policy Number");
            return false;
        } else if (TextUtils.isEmpty(insuredName)) {
            binding.edtInsuredNameHealthInsurance.requestFocus();
            showMessage(context, "Please Enter Valid Insured Name");
            return false;
        } else if (TextUtils.isEmpty(policyStartDate)) {
            binding.tvPolicyStartDateHealthInsurance.requestFocus();
            showMessage(context, "Please Select Start Date");
            return false;
        } else if (TextUtils.isEmpty(policyEndDate)) {
            binding.tvPolicyEndDateHealthInsurance.requestFocus();
            showMessage(context, "Please Select End Date");
            return false;
        } else if (TextUtils.isEmpty(insurance_company)) {
            binding.edtInsuranceCompanyHealthInsurance.requestFocus();
            showMessage(context, "Please Enter Insurance Company");
            return false;
        } else {
            return true;
        }
    }

    public final void showAddDialog(String title, String hint) {
        // The shared dialog layout has a second input and a Cancel button, which are hidden here,
        // so only one value is entered and the cross icon closes the dialog.
        final AppCompatDialog dialog = AlertDialogManager.createCustomDialog(context, R.layout.custom_dialog_add_extra_data);

        ImageView ivCross = (ImageView) dialog.findViewById(R.id.ivCross);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        final EditText edtName = dialog.findViewById(R.id.edtName);
        edtName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The hint doubles as the error text: with hint "Agent Name*" and a blank entry, the
        // message reads "Please Enter Agent Name*".
        edtName.setHint(hint);
        EditText edtNumber = dialog.findViewById(R.id.edtNumber);
        edtNumber.setVisibility(View.GONE);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setVisibility(View.GONE);

        Button btnAdd = (Button) dialog.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = edtName.getText().toString().trim();
                // A blank or whitespace-only entry keeps the dialog open; a valid one is appended
                // and the dialog closes.
                if (TextUtils.isEmpty(value)) {
                    edtName.requestFocus();
                    showMessage(context, "Please Enter " + edtName.getHint().toString());
                } else {
                    addExtraValue(value);
                    dialog.cancel();
                }
            }
        });

        // Closing through the cross adds nothing.
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        tvTitle.setText(title);
        dialog.show();
    }

    public final void addExtraValue(String value) {
        // Appends to the adapter matching the last kind set in onClick. If no kind has been set
        // yet, nothing is added.
        if (extraFieldKind == ExtraFieldKind.INSURED_NAME_HEALTH_INSURANCE) {
            this.insuredNameAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.HELPLINE_HEALTH_INSURANCE) {
            this.helplineHealthAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.HELPLINE_MOTOR_INSURANCE) {
            this.helplineMotorAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.EMAIL_HEALTH_INSURANCE) {
            this.emailHealthAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.EMAIL_MOTOR_INSURANCE) {
            this.emailMotorAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.HEALTH_CARD_HEALTH_INSURANCE) {
            this.healthCardAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.AGENT_NAME_HEALTH_INSURANCE) {
            this.agentNameHealthAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.AGENT_NAME_MOTOR_INSURANCE) {
            this.agentNameMotorAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        } else if (extraFieldKind == ExtraFieldKind.NOMINEE_NAME_HEALTH_INSURANCE) {
            this.nomineeNameAdapter.addItem(new ExtraParamLinkNonHdfc(value));
        }
    }

    /**
     * Request code 13 is the one onActivityResult treats as a gallery pick.
     */
    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 13);
    }

    public final void openCamera() {
        // The photo file is created first, so the camera writes full-size output to a known path
        // instead of returning a thumbnail.
        Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // the camera is not opened when no file could be created, so the previous image uri
            // and path are not reused
            AppLogger.logException(TAG, ex);
            return;
        }
        // The FileProvider authority must match the one declared for this app, or getUriForFile
        // throws.
        if (photoFile != null) imageUri = FileProvider.getUriForFile(this, "com.drataro.activity", photoFile);
        try {
            imageIntent.putExtra("return-data", true);
            // The content Uri tells the camera where to write; request code 11 marks the camera
            // result.
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(imageIntent, 11);
        } catch (ActivityNotFoundException e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final File createImageFile() throws IOException {
        // The name is "IMG_", then the current time as yyyyMMdd_HHmmss, then "_"; createTempFile
        // appends unique digits and ".jpg", so quick repeat shots do not collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // The app's own pictures folder on external storage.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Stored as a side effect so the camera result can find the file later.
        imagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 11:
                // The camera result is read from the saved path, not from the Intent. Parsing a
                // plain path gives a Uri whose getPath returns that same path.
                imageUri = Uri.parse(imagePath);
                compressSelectedImage();
                // Asks the media scanner to index the file after compression has started or
                // finished.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                break;

            case 13:
                // The gallery returns a content Uri, which is turned into a file path through the
                // media store so it follows the same path-based flow as the camera.
                imageUri = data.getData();
                String path = getRealPathFromUri(imageUri);
                // With no readable path the pick is dropped with a message, and imagePath keeps
                // its previous value.
                if (path == null) {
                    showMessage(context, "Unable to read the selected image");
                    return;
                }
                imagePath = path;
                imageUri = Uri.parse(imagePath);
                compressSelectedImage();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                break;
        }
    }

    // Stores the image as a JPEG in the pictures folder and adds it to the list of the selected product
    public final void saveImageToStorage(File imgFile) {
        // Sizes are logged in whole kilobytes by integer division, so 1536 bytes logs as 1.
        AppLogger.info("LOG_TAG", "compressionOfImage else  " + (imgFile.length() / 1024));
        logEvent("FileSize: " + imgFile.length() / 1024);

        Bitmap bitmap = null;
        // A missing or undecodable file returns early without a message, and no image is added.
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        // Copies go to a fixed folder under the external storage root, created on first use; the
        // result of mkdirs is not checked.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Insurer/Pictures/Motor/";
        File dir = new File(path);
        if (dir.exists() == false) {
            dir.mkdirs();
        }
        OutputStream fOut = null;
        // File names come from the current time in milliseconds.
        String fileName = "pic_" + System.currentTimeMillis();
        File outputImage = new File(dir, fileName + ".jpg");
        try {
            fOut = new FileOutputStream(outputImage);
            if (bitmap != null) {
                // Re-encoded as JPEG at quality 80 whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            }
            fOut.flush();
            fOut.close();
            // The grid's model receives the Uri of the saved copy, not the picked file.
            imageUri = Uri.parse(outputImage.getAbsolutePath());
            if (productType.equalsIgnoreCase("motor insurance")) {
                motorImageAdapter.addImage(new MotorClaimImage(productType, imageUri, (double)0,(double) 0));
                binding.rvClaimImagesMotorInsurance.scrollToPosition(motorImageAdapter.getItemCount()-1);

                // The picker hides when the count goes past 24, so the 25th image is the last one
                // that can be added.
                if (motorImageAdapter.getItemCount() > 24) {
                    binding.imagePickMotorInsurance.rootLayout.setVisibility(View.GONE);
                }
            } else {
                healthImageAdapter.addImage(new MotorClaimImage(productType, imageUri, (double) 0,(double) 0));
                binding.rvClaimImagesHealthInsurance.scrollToPosition(healthImageAdapter.getItemCount()-1);

                if (healthImageAdapter.getItemCount() > 24) {
                    binding.imagePickHealthInsurance.rootLayout.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any failure while writing hides the loader and logs, and the image is not added.
            LoadingDialogUtil.hide();
            AppLogger.logException(TAG, e);
        } finally {
            // Closing again after a successful close has no effect on a FileOutputStream; this
            // close matters when compress or flush threw.
            if (fOut != null)
                try {
                    fOut.close();
                } catch (IOException e) {
                    AppLogger.logException(TAG, e);
                }
        }
    }

    /**
     * Looks up the DATA column for the Uri. loadInBackground runs the query on the calling thread,
     * and the first row's value is returned, which may be null.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        androidx.loader.content.CursorLoader loader = new androidx.loader.content.CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            // Throws when the provider has no DATA column; the finally block still closes the
            // cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    public final void compressSelectedImage() {
        // The loader is shown here and hidden on every branch, either directly below or in the
        // compression callbacks.
        LoadingDialogUtil.show(context, false, "Compressing image");
        File file = new File(imageUri.getPath());
        AppLogger.info("path1", file.getAbsolutePath());
        // The size in whole kilobytes decides the branch. A file of 600 KB is compressed first,
        // while one of exactly 500 KB is saved as it is.
        long length = file.length() / 1024;
        if (length > 500) {
            AppLogger.info("LOG_TAG", "compressionOfImage 500 > " + (file.length() / 1024));
            compressImageFile(file);
        } else {
            LoadingDialogUtil.hide();
            AppLogger.info("LOG_TAG", "compressionOfImage No compress 500 < " + (file.length() / 1024));
            saveImageToStorage(file);
        }
    }

    public final void compressImageFile(final File imgFile) {
        // Compression reports back asynchronously. On success the smaller file is saved, and on
        // failure the original is saved, so a picked image is kept either way.
        imageCompressor.setOnImageCompressionListener(new OnImageCompressionListener() {
            @Override
            public void onCompressionStart() {
            }

            @Override
            public void onCompressionSuccess(File file, String sizeInKB) {
                LoadingDialogUtil.hide();
                saveImageToStorage(file);
            }

            @Override
            public void onCompressionFail(boolean failed, String sizeInKB) {
                LoadingDialogUtil.hide();
                saveImageToStorage(imgFile);
            }
        });
        imageCompressor.setInputFile(imgFile);
        imageCompressor.setMetaDataInfo("image");
        imageCompressor.compressImage();
    }

    public final void showDatePicker() {
        // The picker opens on today's date.
        Calendar calander = Calendar.getInstance();
        DatePickerDialog datepickerdailog = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener) context, calander.get(Calendar.YEAR), calander.get(Calendar.MONTH), calander.get(Calendar.DAY_OF_MONTH));
        // Only the birth-date targets get today as the upper limit; policy dates can be in the
        // past or the future.
        if (pendingDateTarget == DateFieldTarget.INSURED_DOB_MOTOR || pendingDateTarget == DateFieldTarget.INSURED_DOB_HEALTH)
            datepickerdailog.setMaxDate(Calendar.getInstance());
        datepickerdailog.show(getSupportFragmentManager(), "Datepickerdialog");
        // The picker closes itself when the activity pauses.
        datepickerdailog.dismissOnPause(true);
        // Sets this activity as the listener again; context is the same activity, so both refer to
        // one object.
        datepickerdailog.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog fragment, int year, int monthOfYear, int dayOfMonth) {
        String date;
        String date_ship_month;
        // The picker's month is zero-based, so one is added before formatting.
        monthOfYear = monthOfYear + 1;
        if (dayOfMonth < 10) {
            date = "0" + dayOfMonth;
        } else {
            date = "" + dayOfMonth;
        }
        if (monthOfYear < 10) {
            date_ship_month = "0" + monthOfYear;
        } else {
            date_ship_month = "" + monthOfYear;
        }
        // The result is dd/MM/yyyy with zero padding. Day 5 with month index 2 becomes "05/03/"
        // followed by the year.
        String dateSelected = date + "/" + date_ship_month + "/" + year;
        if (pendingDateTarget == DateFieldTarget.START_DATE_HEALTH) {
            binding.tvPolicyStartDateHealthInsurance.setText(dateSelected);
        } else if (pendingDateTarget == DateFieldTarget.END_DATE_HEALTH) {
            binding.tvPolicyEndDateHealthInsurance.setText(dateSelected);
        } else if (pendingDateTarget == DateFieldTarget.END_DATE_MOTOR) {
            binding.tvPolicyEndDateMotorInsurance.setText(dateSelected);
        } else if (pendingDateTarget == DateFieldTarget.START_DATE_MOTOR) {
            binding.tvPolicyStartDateMotorInsurance.setText(dateSelected);
        } else if (pendingDateTarget == DateFieldTarget.INSURED_DOB_HEALTH) {
            binding.tvInsuredDobHealthInsurance.setText(dateSelected);
        } else if (pendingDateTarget == DateFieldTarget.INSURED_DOB_MOTOR) {
            binding.tvInsuredDobMotorInsurance.setText(dateSelected);
        }
        // Cleared so a later callback without a fresh target writes to no field.
        pendingDateTarget = null;
    }
}
