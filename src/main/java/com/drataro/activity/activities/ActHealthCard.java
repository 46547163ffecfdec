/*
 * Shows a policy's health card: initViews reads the MyPolicies extra, fills the policy number,
 * name and cover dates, then posts the policy number as a HEALTH_CARD request whose reply comes
 * back through this activity's ApiListener methods, where onSuccess dispatches on RequestType. The
 * email button opens a bottom dialog; its comma-separated addresses are validated and then sent
 * one request at a time, with emailAddresses, emailCount and emailsRemaining shared by
 * validateAndSendEmails, sendHealthCardEmail, onRequestStart and onSuccess. The download button
 * requests storage and phone-state permissions, posts the encrypted policy number and opens the
 * returned document. Each collapsible section toggles its visibility and turns its arrow between
 * 90 and 270 degrees.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.customviews.WrapContentHeightViewPager;
import com.drataro.activity.model.InsuredHealthCard;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqHealthCardEmail;
import com.drataro.activity.model.request.ReqPolicyDetails;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import app.core.activity.BaseActivity;
import app.adapters.InsuredHealthCardPagerAdapter;
import app.adapters.PolicyDurationAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to display the Health Card of a policy; the user can email the health card or download the policy document.
 */
public class ActHealthCard extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActHealthCard.class.getSimpleName();

    /**
     * Set to this in onCreate before initViews runs, because initViews already needs it for the
     * layout manager and the ApiClient.
     */
    public Context context;

    /**
     * Read from the "MyPolicies" intent extra in initViews; its policy number is used by every
     * request this screen sends.
     */
    public MyPolicies policy;

    public RelativeLayout termsHeader, insuredHeader;

    public AppCompatButton downloadButton, emailButton;

    public AppCompatTextView termsView, groupNameView, tollFreeView, websiteView;

    public AppCompatImageView termsArrow, insuredArrow;

    public RecyclerView durationRecycler;

    public LinearLayoutCompat coverageDetailsLayout, insuredDetailsLayout, blankLayout;

    /**
     * Addresses from the latest valid dialog submit; sendHealthCardEmail reads it from the end
     * towards the start.
     */
    public List<String> emailAddresses;

    /**
     * durationMonths keeps 12 if date parsing fails first and sets how many of the 12 month tiles
     * are active; emailsRemaining is both the count of unsent addresses and the 1-based index of
     * the next one; emailCount is the total shown in the progress text.
     */
    public int durationMonths = 12, emailsRemaining, emailCount = 0;

    public String analyticsPrefix = "HealthCard";


    /**
     * This method is called on creation of Activity
     *
     * @param savedInstanceState Bundle object references the previously saved states of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from layout inflation, view lookup or initViews is logged here, and the
        // activity stays open with whatever was set up before the failure.
        try {
            logEvent(TAG);
            setContentView(R.layout.act_health_card);

            context = this;

            initViews();

            // Runs after initViews because it attaches listeners to the views found there.
            setClickListeners();

            String emailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");

            // The event name is the prefix, "_L_" and the stored address, so with no address
            // stored it ends in "_L_".
            AppUtils.logUserExperiorEvent(analyticsPrefix + "_L_" + emailId, "IPO_HEALTHCARD_");

        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /**
     * This method is to set the 'Notification' count on Action Bar
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The cast assumes the notification icon is a LayerDrawable, so the badge can be drawn on
        // one of its layers.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        // The count is stored as a string and defaults to "0".
        String notificationcount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notificationcount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This method is to Initialize views.
     */
    public final void initViews() {
        policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");
        emailAddresses = new ArrayList<>();

        emailButton = findViewById(R.id.btnEmail);
        // The button row starts hidden.
        findViewById(R.id.llButton).setVisibility(View.GONE);
        termsHeader = findViewById(R.id.rlTerms);
        blankLayout = findViewById(R.id.llBlank);
        // Stays visible until a health-card response with ExtraData is parsed; the parse error
        // path shows it again.
        blankLayout.setVisibility(View.VISIBLE);
        downloadButton = findViewById(R.id.btnDownload);

        termsArrow = findViewById(R.id.ivCoverageDetailsArrow);
        // Rotation 90 marks a collapsed section and 270 an expanded one, so the terms start
        // collapsed and the insured details start expanded.
        termsArrow.setRotation(90);
        coverageDetailsLayout = findViewById(R.id.llCoverageDetails);
        coverageDetailsLayout.setVisibility(View.GONE);

        insuredHeader = findViewById(R.id.rlInsuredDetails);
        insuredArrow = findViewById(R.id.ivInsuredDetailsArrow);
        insuredArrow.setRotation(270);
        insuredDetailsLayout = findViewById(R.id.llInsuredDetails);
        insuredDetailsLayout.setVisibility(View.VISIBLE);

        durationRecycler = findViewById(R.id.rvPolicyDuration);
        durationRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_health_card));

        termsView = findViewById(R.id.tvTerms);
        TextView policyNumberView = findViewById(R.id.tvPolicyNumber);
        TextView policyNameView = findViewById(R.id.tvPolicyName);
        groupNameView = findViewById(R.id.tvGroupName);
        tollFreeView = findViewById(R.id.tvTollFreeNo);
        AppCompatTextView emailIdView = findViewById(R.id.tvEmailId);
        websiteView = findViewById(R.id.tvWebsite);

        policyNumberView.setText(policy.getPolicyNo());
        policyNameView.setText(policy.getProductName());

        TextView coverStartView = findViewById(R.id.tvStartDate);
        TextView coverEndView = findViewById(R.id.tvEndDate);

        long difference = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEE, dd MMM yyyy");
        Date currentDate = Calendar.getInstance().getTime();
        try {
            Date startDate = sdf.parse(policy.getStartDate());
            Date endDate = sdf.parse(policy.getEndDate());

            // Both dates are parsed before this runs, so if either parse fails, durationMonths
            // stays 12 and no date text or day difference is set.
            durationMonths = AppUtils.getMonthDifference(startDate);
            AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(startDate));
            coverStartView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", policy.getStartDate()));
            coverEndView.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", policy.getEndDate()));
            // Days from today to the end date; it stays -1 when a date cannot be parsed.
            difference = AppUtils.getDaysBetween(currentDate, endDate);

        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        // A negative value (an expired policy or unreadable dates) disables download and greys its
        // button; for example, an end date of yesterday gives a negative count.
        if (difference < 0) {
            downloadButton.setEnabled(false);
            downloadButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_corner_solid));
        }


        // The only filled field is the policy number; the response arrives in onSuccess under
        // HEALTH_CARD.
        ReqPolicyDetails requestInput = new ReqPolicyDetails("", "", policy.getPolicyNo(), "");
        String inputBody = new Gson().toJson(requestInput);

        // This activity is passed as the listener, so the reply is handled in its ApiListener
        // methods.
        new ApiClient(this, context).postRequest(RequestType.HEALTH_CARD, "https://api.insurer.example/iponativeAPI/ServiceAPI/HealthCard", inputBody);


    }

    /**
     * This method is to populate json data in view
     *
     * @param data response data of API
     */
    public final void populateHealthCard(String data) {
        // The month tiles are built before the JSON is read, so they appear even when parsing
        // fails; with durationMonths 5, tiles 1 to 5 are active and 6 to 12 inactive, a value of
        // 12 or more activates all, and 0 or less none.
        ArrayList<PolicyDuration> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i <= durationMonths) {
                list.add(new PolicyDuration(String.valueOf(i), true));
            } else {
                list.add(new PolicyDuration(String.valueOf(i), false));
            }
        }

        PolicyDurationAdapter adapter = new PolicyDurationAdapter(list);
        durationRecycler.setVisibility(View.VISIBLE);
        durationRecycler.setAdapter(adapter);

        try {
            // getJSONObject and getString throw JSONException on a missing key, so any absent
            // field jumps to the catch; views set before that point keep their text.
            JSONObject json = new JSONObject(data);
            JSONObject extra = json.getJSONObject("ExtraData");
            // Hidden as soon as ExtraData exists; the catch shows it again if a later field is
            // missing.
            blankLayout.setVisibility(View.GONE);
            JSONObject healthCard = extra.getJSONObject("HealthCard");
            JSONObject termsCondition = healthCard.getJSONObject("TPA_TermsandConditions");
            // The terms text sits under the key "p", is trimmed, and is rendered as HTML below.
            String terms = termsCondition.getString("p").trim();

            String tpaName = healthCard.getString("TPA_Name");
            groupNameView.setText(tpaName);

            String tollFree = healthCard.getString("TPA_Toll_freeno");
            tollFreeView.setText(tollFree);

            String website = healthCard.getString("TPA_Website");
            websiteView.setText(website);

            termsView.setText(Html.fromHtml(terms), TextView.BufferType.SPANNABLE);

            JSONObject insuredDetails = healthCard.getJSONObject("Insured_Details");
            ArrayList<InsuredHealthCard> insuredList = new ArrayList<>();

            // A missing or null Insured array leaves the list empty, so the pager stays hidden.
            if (insuredDetails.has("Insured") && !insuredDetails.isNull("Insured")) {
                JSONArray insured = insuredDetails.getJSONArray("Insured");

                for (int i = 0; i < insured.length(); i++) {
                    JSONObject insuredObject = insured.optJSONObject(i);
                    String insuredName = insuredObject.getString("InsuredFirstName");
                    String insuredLastName = insuredObject.getString("InsuredLastName");
                    String insuredBirthDate = insuredObject.getString("InsuredBirthDate");
                    String gender = insuredObject.getString("Gender");

                    insuredList.add(new InsuredHealthCard(insuredName, insuredLastName, insuredBirthDate, gender));
                }

            }

            // With at least one member, the pager is shown, the static insured block is collapsed
            // to match (arrow to 90), and the dot indicator is bound to the pager.
            if (!insuredList.isEmpty()) {
                WrapContentHeightViewPager viewPager = findViewById(R.id.vpHealthClaim);
                viewPager.setVisibility(View.VISIBLE);
                insuredDetailsLayout.setVisibility(View.GONE);
                insuredArrow.setRotation(90);
                InsuredHealthCardPagerAdapter viewPagerAdapter = new InsuredHealthCardPagerAdapter(insuredList, context);
                viewPager.setAdapter(viewPagerAdapter);
                CircleIndicator indicator = findViewById(R.id.indicator);
                indicator.setViewPager(viewPager);
            }

        } catch (JSONException e) {
            blankLayout.setVisibility(View.VISIBLE);
            AppLogger.logException(TAG, e);
            showMessage(this, getString(R.string.no_data_found));
        }
    }

    /**
     * This method is to set onClick listeners
     */
    public final void setClickListeners() {
        termsHeader.setOnClickListener(this);
        insuredHeader.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    /**
     * This method is available as implementation for setOnClickListener(this) in setClickListeners() method.
     *
     * @param v View on which click needs to be performed.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each header toggles only its own section and sets its arrow to the matching state.
        if (v.getId() == R.id.rlInsuredDetails) {
            if (insuredDetailsLayout.getVisibility() == View.VISIBLE) {
                insuredDetailsLayout.setVisibility(View.GONE);
                insuredArrow.setRotation(90);
            } else {
                insuredDetailsLayout.setVisibility(View.VISIBLE);
                insuredArrow.setRotation(270);
            }
        } else if (v.getId() == R.id.rlTerms) {
            if (coverageDetailsLayout.getVisibility() == View.VISIBLE) {
                coverageDetailsLayout.setVisibility(View.GONE);
                termsArrow.setRotation(90);
            } else {
                coverageDetailsLayout.setVisibility(View.VISIBLE);
                termsArrow.setRotation(270);
            }
        } else if (v.getId() == R.id.btnEmail) {
            showEmailDialog();
        } else if (v.getId() == R.id.btnDownload) {
            // Download continues only once both permissions are granted; onDenied leaves the
            // screen unchanged.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            startPermissionCheck(permissions, false, new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {

                    JSONObject object = new JSONObject();
                    try {
                        // If put throws, the exception is logged and an empty JSON object is still
                        // posted.
                        object.put("PolicyNo", publicKeyEncryptor.encrypt(policy.getPolicyNo()));
                    } catch (JSONException e) {
                        AppLogger.logException(TAG, e);
                    }
                    new ApiClient(ActHealthCard.this, context).postRequest(RequestType.GET_POLICY_DOC, "https://api.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc", object.toString());

                }

                @Override
                public void onDenied(String[] permission) {

                }
            });
        }
    }

    /**
     * This method is to open a dialog to email the health card to the entered email ids
     */
    public final void showEmailDialog() {

        AppCompatDialog dialog = AlertDialogManager.createBottomDialog(context, R.layout.custom_dialog_mail_health_card);
        Button sendButton = dialog.findViewById(R.id.btnSend);
        ImageView crossIcon = dialog.findViewById(R.id.ivCross);
        AppCompatEditText emailEditView = dialog.findViewById(R.id.edtEmail);

        // The cross closes the dialog without sending anything.
        crossIcon.setOnClickListener(v -> dialog.dismiss());

        // Validation runs while the dialog is still open, so an error is shown inside it and the
        // user can correct the input.
        sendButton.setOnClickListener(v -> validateAndSendEmails(emailEditView, dialog, v));

        dialog.show();
    }

    /**
     * Validates the comma separated email ids and starts sending the health card to each of them.
     */
    private void validateAndSendEmails(AppCompatEditText emailEditView, AppCompatDialog dialog, View v) {

        String emailId = emailEditView.getText().toString().trim();
        emailAddresses.clear();
        if (emailId.contains(",")) {
            emailAddresses = new ArrayList<>(Arrays.asList(emailId.split(",")));
        } else {
            emailAddresses.add(emailId);
        }

        // One invalid entry stops the loop, and no address is sent.
        boolean flag = true;
        for (String s : emailAddresses) {
            AppLogger.info(TAG, s);
            if (!AppUtils.isValidEmail(s.trim())) {
                flag = false;
                break;
            }
        }

        if (!flag) {
            emailEditView.requestFocus();
            showFieldError(context, dialog.getCurrentFocus(),getString(R.string.error_email));
        } else {
            dialog.dismiss();
            // Both counters start at the list size, so the first send uses the last address.
            emailCount = emailAddresses.size();
            emailsRemaining = emailAddresses.size();

            sendHealthCardEmail();
        }
    }

    /**
     * This method is to send the health card to the next pending email id
     *
     */
    public final void sendHealthCardEmail() {

        // Index emailsRemaining - 1 walks the list backwards: with three addresses, the calls send
        // index 2, then 1, then 0, so emailsRemaining must be at least 1 here.
        String mailId = emailAddresses.get(emailsRemaining - 1).trim();

        // The request carries the logged-in user's email, the policy number and the target
        // address.
        ReqHealthCardEmail request = new ReqHealthCardEmail("", getUserEmail(), policy.getPolicyNo(), "", mailId);

        String body = new Gson().toJson(request);

        new ApiClient(this, context).postRequest(RequestType.EMAIL_HEALTH_CARD, "https://api.insurer.example/iponativeAPI/ServiceAPI/CorporateHealthCardEmail", body);

    }

    /**
     * Method of ApiListener, called when a request starts; shows the loading dialog.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        if (requestType == RequestType.EMAIL_HEALTH_CARD) {
            // Progress is emailCount - emailsRemaining + 1, so three addresses show 1/3, 2/3 and
            // 3/3 as emailsRemaining goes from 3 to 1.
            LoadingDialogUtil.show(context, false, "Sending Email " + (emailCount - emailsRemaining + 1) + "/" + emailCount + "...");
        } else {
            LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back transition slides the screen out to the right.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Method of ApiListener, called with the response of a successful request.
     */
    @Override
    public void onSuccess(RequestType requestType, String response) {

        // The loading dialog is hidden first for every request type.
        LoadingDialogUtil.hide();

        // HEALTH_CARD, EMAIL_HEALTH_CARD and GET_POLICY_DOC responses are all handled here, in
        // onSuccess.
        if (requestType == RequestType.HEALTH_CARD) {

            populateHealthCard(response);

        } else if (requestType == RequestType.DOWNLOAD_HEALTH_CARD) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }, getString(R.string.dlg_ttl_success), jsonObject.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.EMAIL_HEALTH_CARD) {
            // Only the reply for the last pending address resets both counters and shows the
            // server's Message, so replies for earlier addresses are not shown.
            if (emailsRemaining == 1) {

                emailsRemaining = 0;
                emailCount = 0;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    new AlertDialogManager(getLifecycle()).showSimpleDialog(context, new OnDialogClickListener() {
                        @Override
                        public void onPositive(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }

                        @Override
                        public void onNegative(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    }, getString(R.string.dlg_ttl_success), jsonObject.getString("Message"), false);
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }

            } else {
                // The chain moves to the next address only from here. A call that ends in
                // onFailure or onError stops it, and the counters keep their current values.
                emailsRemaining = emailsRemaining - 1;
                // The decrement runs before this call, so both the index and the progress text
                // move to the next address; for example, 3 becomes 2, index 1 is sent and the text
                // reads 2/3.
                sendHealthCardEmail();
            }
        } else if (requestType == RequestType.GET_POLICY_DOC) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject extra = jsonObject.getJSONObject("ExtraData");
                // The PDFBase64Url value and the policy number are passed to openPolicyDocument,
                // which opens the document.
                String base64url = extra.getString("PDFBase64Url");
                openPolicyDocument(context, policy.getPolicyNo(), base64url);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }

    }


    /**
     * Method of ApiListener, called when a request fails; shows the error message.
     */
    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // An alert is shown for every type; a failed HEALTH_CARD request also shows a message, and
        // the blank layout stays visible because populateHealthCard never runs.
        showAlert(context, response);
        if (requestType == RequestType.HEALTH_CARD) {
            showMessage(this, response);
        }
    }


    /**
     * Method of ApiListener, called on a request error; shows the error message.
     */
    @Override
    public void onError(RequestType requestType, String response) {
        // Hides the loading dialog and alerts for every request type, without the extra message
        // that onFailure shows.
        LoadingDialogUtil.hide();
        showAlert(context, response);
    }

    /**
     * This method handles the toolbar home and notification actions.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button closes the screen with the same transition as back.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            case R.id.action_notification:
                // Notifications need a logged-in user; otherwise a login prompt is shown.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent intent3 = new Intent(context, ActNotifications.class);
                    startActivity(intent3);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;

            default:
                break;
        }
        // The superclass is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
