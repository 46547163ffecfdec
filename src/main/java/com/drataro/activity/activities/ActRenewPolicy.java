/*
 * Lets a user pick a policy near its end date and opens that product's renewal page with an
 * encrypted request parameter. Logged-in users get a spinner filled from the local policy
 * repository, keeping policies whose day count to the end date is 90 or less; other users see a
 * text field instead. Choosing a policy looks up the product's renewal URL template, fills in its
 * markers, and stores the URL, product and policy number in shared fields. The submit button sends
 * query text for encryption, and onSuccess joins the encrypted text to the base of the stored URL
 * and opens it.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drataro.activity.R;
import com.drataro.activity.model.request.ReqEncryptString;
import com.drataro.activity.model.response.ResEncryptString;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.adapters.PolicySpinnerAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.repository.MyPoliciesRepository;
import app.repository.RenewalUrlRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the ApiListener for the encryption request and as the click listener for the submit
 * button.
 */
public class ActRenewPolicy extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActRenewPolicy.class.getSimpleName();
    public Context context;

    public Button renewButton;
    public Spinner policySpinner;

    /**
     * finalUrl is built only in onSuccess. renewalUrl holds the filled template from the newest
     * completed lookup, and stays null until one completes.
     */
    public String finalUrl;
    public String renewalUrl;
    public ArrayList<MyPolicies> policyList;
    public String productType;
    public String policyNo;
    public String productName;
    /**
     * Incremented for each renewal-URL lookup so that only the newest lookup's result is kept.
     */
    private int renewalRequestCount;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            trackScreen(TAG);
            setContentView(R.layout.act_renew_policy);
            context = this;

            initViews();
            setupListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void initViews() {
        // Toolbar setup
        Toolbar toolbarMain = findViewById(R.id.toolbarMain);
        setupToolbar(toolbarMain, getResources().getString(R.string.title_renew_policy));

        renewButton = findViewById(R.id.btnSubmit);
        policySpinner = findViewById(R.id.spnPolicyNumber);

        EditText policyNoEdit = findViewById(R.id.edtPolicyNumber);
        final ImageView drop = findViewById(R.id.ivDropDownArrow);
        TextView tvTitle = findViewById(R.id.tvTitle);

        // The spinner and arrow are shown only to logged-in users, and only they get policies
        // loaded into it; other users see the text field.
        if (isLoggedIn()) {
            tvTitle.setText(getString(R.string.please_select_policy_number));
            policyNoEdit.setVisibility(View.GONE);
            policySpinner.setVisibility(View.VISIBLE);
            drop.setVisibility(View.VISIBLE);
            loadPolicies();
        } else {
            tvTitle.setText(getString(R.string.enter_your_policy_number));
            policyNoEdit.setVisibility(View.VISIBLE);
            policySpinner.setVisibility(View.GONE);
            drop.setVisibility(View.GONE);
        }
    }

    public final void loadPolicies() {
        MyPoliciesRepository myPoliciesRepository = new MyPoliciesRepository(context);

        // Seven patterns, each wrapped in % at both ends, are passed as they stand to
        // getPoliciesFilteredExtended.
        String additional1 = "%home%";
        String additional2 = "%travel%";
        String additional3 = "%health%";
        String additional4 = "%motor%";
        String additional5 = "%private car%";
        String additional6 = "%MOTOR%";
        String additional7 = "%NON-MOTOR%";

        // Observed with this activity as lifecycle owner, so populatePolicies runs again each time
        // the repository result emits.
        myPoliciesRepository.getPoliciesFilteredExtended(additional1, additional2, additional3, additional4, additional5,
                additional6, additional7).observe(this, this::populatePolicies);
    }

    private void populatePolicies(List<MyPolicies> myPoliciesList) {
        if (myPoliciesList != null) {
            final ArrayList policyList = new ArrayList<>();
            // Rebuilt on each emission. Spinner positions map directly onto this list, which has
            // no placeholder entry.
            this.policyList = new ArrayList<>();
            if (!myPoliciesList.isEmpty()) {

                for (MyPolicies myPolicies : myPoliciesList) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date currDate = Calendar.getInstance().getTime();
                    // Starts at -1, so an end date that fails to parse counts as -1 and the policy
                    // passes the 90-day check below.
                    long diff = -1;
                    try {
                        diff = AppUtils.getDaysBetween(currDate, sdf.parse(myPolicies.getEndDate()));
                    } catch (ParseException e) {
                        AppLogger.logException(TAG, e);
                    }
                    // The count comes from AppUtils.getDaysBetween from now to the end date. For
                    // example, a count of 30 keeps the policy and 120 drops it.
                    if (diff <= 90) {
                        this.policyList.add(myPolicies);
                    }


                    AppLogger.error("policy", myPolicies.getPolicyNo() +
                            " " + diff);
                }

                // When no policy passes, no adapter is set here, so the spinner keeps whatever
                // adapter it had before.
                if (!this.policyList.isEmpty()) {
                    PolicySpinnerAdapter policySpinnerAdapter = new PolicySpinnerAdapter(context, R.layout.row_spinner_policy,
                            this.policyList);
                    policySpinner.setAdapter(policySpinnerAdapter);
                }
            }
        }
    }


    public final void setupListeners() {
        renewButton.setOnClickListener(this);
        policySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.info(TAG, "pos : " + position);
                // position indexes policyList directly, matching the adapter because both were
                // built from the same filtered list.
                MyPolicies myPolicies = policyList.get(position);
                // The type is lower-cased and trimmed, then compared. For example, "Private Car "
                // becomes "private car" and maps to Motor, while "motor" maps to Two Wheeler. Any
                // unlisted type leaves the name empty.
                String policyType = myPolicies.getProductType().toLowerCase().trim();
                String productNameNew = "";
                if (policyType.equalsIgnoreCase("PRIVATE CAR")) {
                    productNameNew = "Motor";
                } else if (policyType.equalsIgnoreCase("MOTOR")) {
                    productNameNew = "Two Wheeler";
                } else if (policyType.equalsIgnoreCase("HOME")) {
                    productNameNew = "Home";
                } else if (policyType.equalsIgnoreCase("HEALTH")) {
                    productNameNew = "Health";
                } else if (policyType.equalsIgnoreCase("TRAVEL")) {
                    productNameNew = "Travel";
                }
                requestRenewalUrl(productNameNew, myPolicies);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                AppLogger.info(TAG, "onNothingSelected");
            }
        });
    }

    public final void requestRenewalUrl(String productNameNew, MyPolicies myPolicies) {
        RenewalUrlRepository renewalUrlRepository = new RenewalUrlRepository(context);
        // For example, picking policy A starts lookup 1 and then picking B starts lookup 2. If A's
        // result arrives afterwards, its requestId of 1 no longer equals the count of 2, so it is
        // ignored.
        final int requestId = ++renewalRequestCount;
        // context is this activity, so the cast yields the activity as the lifecycle owner for the
        // observer.
        renewalUrlRepository.getRenewalUrl(productNameNew).observe((LifecycleOwner) context, renewalUrl -> {
            if (renewalUrl != null && requestId == renewalRequestCount) {
                AppLogger.info("url : ", renewalUrl.getUrl());
                String tempUrl = renewalUrl.getUrl();
                String lEmailId = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
                // The template's <v1>, <v2> and <v3> markers become the stored email, the trimmed
                // policy number and Android.
                tempUrl = tempUrl.replaceAll("<v1>", lEmailId);
                tempUrl = tempUrl.replaceAll("<v2>", myPolicies.getPolicyNo().trim());
                tempUrl = tempUrl.replaceAll("<v3>", "Android");
                AppLogger.info("url : ", tempUrl);
                // All four fields are set together, so onClick and onSuccess see values from the
                // same selection.
                this.renewalUrl = tempUrl;
                productType = productNameNew;
                this.policyNo = myPolicies.getPolicyNo().trim();
                productName = getProductTypeForLabel(productNameNew);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnSubmit:
                // The event records the stored email together with the product label and policy
                // number from the latest selection.
                String lEvent = "kModule:RENEW POL,kEvent:RENEWPOLICYREQUEST,kEmailId:"
                        + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "")
                        + ",kProduct:" + productName
                        + ",kpolicyNo:" + policyNo;
                String lAction1 = "RENEW POL";
                AppUtils.logUserExperiorEvent(lEvent, lAction1);

                // Cleared before each request; onSuccess sets it again only when encrypted text
                // comes back.
                finalUrl = "";

                // Plain query-style text, e.g.
                // policyNo=P1&Platform=Android&Product=<code>&EmailID=<stored email>. It is
                // wrapped in ReqEncryptString, and the encrypted form comes back in onSuccess.
                String finalStr = "policyNo=" + policyNo +
                        "&Platform=" + "Android" +
                        "&Product=" + productName +
                        "&EmailID=" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");


                // The query text is wrapped in ReqEncryptString and serialised with Gson to form
                // the request body.
                ReqEncryptString input = new ReqEncryptString(finalStr);
                Gson jsonParser = new Gson();
                String inputString = jsonParser.toJson(input);
                // Sent as an authenticated request; the reply is handled in onSuccess under
                // ENCRYPT_STRING.
                new ApiClient(this, context).
                        requestAuthenticated(RequestType.ENCRYPT_STRING,
                                "https://services.example/iponativeAPI/ServiceAPI/EncryptString",
                                inputString);

                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            case R.id.action_notification:

                // Corporate users go to their own notifications screen; everyone else opens
                // ActNotifications with the forward animation.
                if (isCorporateUser()) {
                    openCorporateNotifications();
                } else {
                    Intent intent = new Intent(context, ActNotifications.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }

                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Opens whatever finalUrl holds, so it relies on onSuccess having built it first.
     */
    public final void openRenewalPage() {
        AppUtils.openUrl(this, finalUrl);
    }

    @Override
    public void onRequestStart(@NonNull RequestType requestType) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(@NonNull RequestType requestType, @NonNull String responseString) {
        LoadingDialogUtil.hide();
        showMessage(context, responseString);
    }

    @Override
    public void onError2(@NonNull RequestType requestType, @Nullable String errorMessage) {
        LoadingDialogUtil.hide();
        showMessage(context, errorMessage);
    }

    @Override
    public void onSuccess(@NonNull RequestType requestType, @Nullable String errorMessage) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.ENCRYPT_STRING) {

            Gson jsonParser = new Gson();
            ResEncryptString responseEncrypt = null;
            try {
                // A body that is not valid JSON is logged and leaves responseEncrypt null, which
                // leads to the no-data message below.
                responseEncrypt = jsonParser.fromJson(errorMessage,
                        ResEncryptString.class);
            } catch (JsonSyntaxException e) {
                AppLogger.logException(TAG, e);
            }

            // The renewal page opens only when a lookup has filled renewalUrl and the response
            // carries ExtraData.
            if (renewalUrl != null && responseEncrypt != null && responseEncrypt.getExtraData() != null) {

                // Everything from the first ? of the filled template is replaced by a single
                // request parameter. For example, base/renew?a=1 with ExtraData X becomes
                // base/renew?request=X.
                finalUrl = renewalUrl.substring(0, renewalUrl.indexOf("?")) + "?request=" + responseEncrypt.getExtraData();
                openRenewalPage();
            } else {
                showMessage(context, getString(R.string.no_data_found));
            }
        }
    }
}
