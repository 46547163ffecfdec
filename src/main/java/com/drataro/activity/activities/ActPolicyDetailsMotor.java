/*
 * Shows the details of one motor insurance policy passed in through the launching intent, and
 * offers the follow-up actions for it: claims, policy documents, renewal and the Link Aadhar page.
 * bindViews fills the header from the intent's policy and lays out the screen. It then shows
 * stored details JSON from a local repository, or requests it from the server and saves the reply.
 * Every network call passes this activity as the ApiListener, so all replies come back through
 * onSuccess, onFailure or onError and are routed by RequestType. Multi-step flows such as renewal
 * and claims carry their data between requests in instance fields.
 */
package com.drataro.activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.Claims;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqClaimList;
import com.drataro.activity.model.request.ReqEmailPolicyDoc;
import com.drataro.activity.model.request.ReqEncryptString;
import com.drataro.activity.model.request.ReqPolicyDetails;
import com.drataro.activity.model.response.ResClaims;
import com.drataro.activity.model.response.ResEncryptString;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.roomdb.entity.PolicyDetails;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;

import androidx.appcompat.app.AppCompatDialog;
import app.core.activity.BaseActivity;
import app.adapters.PolicyDurationAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.permission.PermissionActivity;
import app.repository.PolicyDetailsRepository;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are looked up once in bindViews. The fields below link the click handlers to the
 * asynchronous reply branches, which are handled in the same instance.
 */
public class ActPolicyDetailsMotor extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String logTag = ActPolicyDetailsMotor.class.getSimpleName();
    /**
     * Holds this activity itself and serves as the Context for API clients, dialogs, repositories
     * and intents.
     */
    public Context context;
    public LinearLayoutCompat mainLayout, vehicleDetailsContainer, policyDocsAction, claimsAction, renewAction;
    public RelativeLayout vehicleDetailsLayout;
    public NestedScrollView detailsScrollView;
    public AppCompatImageView vehicleDetailsArrow;
    public RecyclerView durationRecycler;
    public AppCompatTextView linkAadharView,
            vehicleRegNo2View, carModelView, carMakeView, ccView, chassisNoView,
            engineNoView, premiumView, policyHolderView, vehicleRegNoView, policyNameView, carMakeLabel,carModelLabel;
    public AppCompatButton downloadButton;

    /**
     * policyNo is written by the renew click and the document-download option, and
     * savePolicyDocument reads it for the file name. productType and productLabel are set only by
     * the renew click. renewalUrl is set by the RENEWAL_URL_WITH_COUNT reply and read by the
     * ENCRYPT_STRING reply, so the two replies must come in that order.
     */
    public String policyNo, productType, productLabel, renewalUrl;
    /**
     * Number of enabled months in the duration strip. It keeps 12 unless the start date parses, in
     * which case AppUtils.getMonthDifference sets it.
     */
    public int monthsAllowed = 12;
    /**
     * Policy passed in under the "MyPolicies" extra. Almost every method reads it, so it must be
     * present before bindViews dereferences it.
     */
    public MyPolicies policy;

    /**
     * Counts outstanding requests for the shared loader. bindViews raises it to 1, and the first
     * reply callback brings it back to 0 and hides the loader.
     */
    public int pendingRequests = 0; // Track API triggered requests
    /**
     * Prefix for the screen-load analytics event name built in onCreate.
     */
    public String analyticsPrefix = "MyPolicy_Detail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during layout binding is only logged, so a failure partway leaves the
        // screen partly initialised rather than crashing.
        try {
            logEvent(logTag);
            setContentView(R.layout.act_policy_details_motor_new);

            context = ActPolicyDetailsMotor.this;
            bindViews();
            setClickListeners();
            // The event name is the prefix, "_L_", and the stored email, read with an empty
            // default.
            AppUtils.logUserExperiorEvent(analyticsPrefix + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIESEHEALTH_");
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
        }
    }

    /**
     * Must run after bindViews, because every view used here is assigned there. onClick dispatches
     * these views by id.
     */
    public final void setClickListeners() {
        vehicleDetailsLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        linkAadharView.setOnClickListener(this);
        policyDocsAction.setOnClickListener(this);
        claimsAction.setOnClickListener(this);
        renewAction.setOnClickListener(this);
    }

    public final void bindViews() {
        // The policy arrives as a Serializable extra. A missing extra makes the next dereferences
        // throw, and the try block in onCreate catches that.
        policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");

        /*
         *Other Fields
         */
        mainLayout = findViewById(R.id.llMain);
        detailsScrollView = findViewById(R.id.scrollView);
        // The details area stays hidden until displayPolicyDetails succeeds. A JSON error there
        // hides it again.
        detailsScrollView.setVisibility(View.GONE);
        linkAadharView = findViewById(R.id.tvLinkAadhar);
        vehicleRegNo2View = findViewById(R.id.tvVehicleRegNo2);
        carModelView = findViewById(R.id.tvCarModel);
        carMakeView = findViewById(R.id.tvCarMake);
        carMakeLabel=findViewById(R.id.tvCarMakeLable);
        carModelLabel=findViewById(R.id.tvCarModelLable);
        ccView = findViewById(R.id.tvCC);
        chassisNoView = findViewById(R.id.tvChassisNo);
        engineNoView = findViewById(R.id.tvEngineNo);
        premiumView = findViewById(R.id.tvPremium);
        policyHolderView = findViewById(R.id.tvPolicyHolder);
        vehicleRegNoView = findViewById(R.id.tvVehicleRegNo);
        policyNameView = findViewById(R.id.tvPolicyName);
        renewAction = findViewById(R.id.llRenewAction);
        claimsAction = findViewById(R.id.llClaimsAction);
        policyDocsAction = findViewById(R.id.llPolicyDocs);
        downloadButton = findViewById(R.id.btnDownload);
        vehicleDetailsArrow = findViewById(R.id.ivVehicleDetailsArrow);
        // 180 degrees marks the collapsed state, which matches the GONE container below. The
        // vehicle-details click toggles between 180 and 270.
        vehicleDetailsArrow.setRotation(180);
        vehicleDetailsContainer = findViewById(R.id.llVehicleDetails);
        vehicleDetailsContainer.setVisibility(View.GONE);
        vehicleDetailsLayout = findViewById(R.id.rlVehicleDetails);

        /*
        Set Policy Details
         */
        TextView policyNumberTv = findViewById(R.id.tvPolicyNumber);
        policyNumberTv.setText(policy.getPolicyNo());

        AppCompatTextView startDateTv = findViewById(R.id.tvStartDate);
        AppCompatTextView endDateTv = findViewById(R.id.tvEndDate);
        AppCompatImageView policyIconIv = findViewById(R.id.ivPolicyIcon);

        // Dates arrive as day/month/year with slashes and are shown as, for example, 05-Jan-24.
        // The formatters use the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MMM-yy");
        // -1 is the value days keeps when either date fails to parse. The expiry check below then
        // takes the expired branch.
        long days = -1;
        Date startDate, endDate;
        Date currentDate = (Calendar.getInstance()).getTime();
        try {
            startDate = simpleDateFormat.parse(policy.getStartDate());
            endDate = simpleDateFormat.parse(policy.getEndDate());
            // Months elapsed since the start date, worked out by AppUtils. displayPolicyDetails
            // uses it to enable the first N months.
            monthsAllowed = (AppUtils.getMonthDifference(startDate));
            AppLogger.info(logTag, "months : " + AppUtils.getMonthDifference(startDate));
            days = AppUtils.getDaysBetween(currentDate, endDate);
            startDateTv.setText(simpleDateFormat1.format(startDate));
            endDateTv.setText(simpleDateFormat1.format(endDate));
        } catch (ParseException exp) {
            AppLogger.logException(logTag, exp);
        }

        // Only the "motor" product, ignoring case, goes through the expiry check. Every branch
        // leaves the download button GONE, and the checks change only its background, its enabled
        // state and the renew action.
        if (policy.getProduct().equalsIgnoreCase("motor")) {

            downloadButton.setVisibility(View.GONE);

            // Branches by the days left until the end date. Below 0 is expired. 1 to 90 keeps the
            // renew action visible. 0 or more than 90 hides the renew action. For example, days =
            // 45 keeps renew, and days = 0 or 120 hides it.
            if (days < 0) {
                /*
                Policy expired
                Policy download button is disabled
                 */
                downloadButton.setVisibility(View.GONE);
                downloadButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_gray_corner_solid));
                downloadButton.setEnabled(false);
            } else if (days <= 90 && days > 0) {
                /* Within 90 days of expiry
                Renew button stays visible
                 */
                AppLogger.info(logTag, "days <= 90 && days > 0");
                downloadButton.setVisibility(View.GONE);
                downloadButton.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.bg_red_corner_solid));
                downloadButton.setEnabled(true);
            } else {
                /*
                Policy download is enabled
                Renew button is hidden
                 */
                renewAction.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                downloadButton.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.bg_red_corner_solid));
                downloadButton.setEnabled(true);
            }
        } else {
            downloadButton.setVisibility(View.GONE);
        }

        durationRecycler = findViewById(R.id.rvPolicyDuration);
        // A horizontal strip that holds the twelve month chips built in displayPolicyDetails.
        durationRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

         /*
        Set Title in Toolbar
         */
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));

        RecyclerView recyclerMainDetails = findViewById(R.id.rvPolicyDetailsMain);
        recyclerMainDetails.setLayoutManager(new LinearLayoutManager(context));

        RecyclerView recyclerDetails = findViewById(R.id.rvPolicyDetails);
        recyclerDetails.setLayoutManager(new LinearLayoutManager(context));

        // The product type is lowercased and trimmed before matching, so " Motor " matches
        // "motor". Only "motor" also relabels the make and model captions for a bike. Unmatched
        // types get the generic icon.
        switch (policy.getProductType().toLowerCase().trim()) {

            case "home":
                policyIconIv.setImageResource(R.drawable.ic_home_dash);
                break;

            case "health":
                policyIconIv.setImageResource(R.drawable.ic_health);
                break;

            case "motor":
                policyIconIv.setImageResource(R.drawable.ic_two_wheeler);
                carMakeLabel.setText(getString(R.string.txt_bike_make));
                carModelLabel.setText(getString(R.string.txt_bike_model));
                break;

            case "travel":
                policyIconIv.setImageResource(R.drawable.ic_travel_dash);
                break;

            case "private car":
                policyIconIv.setImageResource(R.drawable.ic_car_dash);
                break;

            default:
                policyIconIv.setImageResource(R.drawable.ic_other);
        }



        // The user email and policy number are encrypted with publicKeyEncryptor. The product, the
        // product code and the "PolicyDetail" literal are sent as plain text.
        ReqPolicyDetails request = new ReqPolicyDetails(publicKeyEncryptor.encrypt(getUserEmail()), policy.getProduct(), publicKeyEncryptor.encrypt(policy.getPolicyNo()), "PolicyDetail", policy.getProductCode());
        String reqString = new Gson().toJson(request);

        /*
        First Fetch From DB
        If not found fetch from API
         */
        PolicyDetailsRepository repository = new PolicyDetailsRepository(context);
        // Keyed by policy number and product code. A stored record shows its saved JSON without
        // any network call. A null makes the observer post the prebuilt request instead.
        repository.getPolicyDetails(policy.getPolicyNo(), policy.getProductCode()).observe(ActPolicyDetailsMotor.this, (PolicyDetails policyDetails) -> {

            /*
              First check if Details Available locally
              If not then Fetch from Server
             */
            if (policyDetails != null) {
                displayPolicyDetails(policyDetails.getPolicyDetailJson());
            } else {
                fetchPolicyDetails(reqString);
            }
        });

        // Counts the details request that the observer may issue. This sets up the pendingRequests
        // handling in the reply callbacks.
        this.pendingRequests++;
    }

    public final void fetchPolicyDetails(String reqString) {
        // The reply comes back as GET_POLICY_DETAILS. Success shows the details and stores them. A
        // failure or error falls back to the local copy.
        new ApiClient(this, context).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", reqString);
    }

    public final void openLinkAadhar() {
        AppUtils.logUserExperiorEvent("IPO_MYPOLICIESEMOTOR_LINK_AADHAR_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIESEMOTOR_");
        // <v1> becomes the policy's encrypted number and <v2> its encrypted source value. The
        // result opens inside ActRenewalUrl with "Link Aadhar" as the key.
        String linkAadharUrl = "https://www.insurer.example/eKYC.aspx?PolicyNo=<v1>&Source=<v2>".replaceAll("<v1>", policy.getEncryptPolicyNo()).replaceAll("<v2>", policy.getEncryptIPO());
        Intent intentRenewal = new Intent(context, ActRenewalUrl.class);
        intentRenewal.putExtra("url", linkAadharUrl);
        intentRenewal.putExtra("key", "Link Aadhar");
        startActivity(intentRenewal);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    public final void fetchClaims(MyPolicies policy) {
        // Unlike the details request, the claims request sends the policy number, product and
        // product name unencrypted. The reply is handled in the GET_CLAIMS branch, which reopens
        // showClaimOptions.
        String reqString = new Gson().toJson(new ReqClaimList(policy.getPolicyNo(), policy.getProduct(), policy.getProductName()));
        AppUtils.logMessageWithMember(context, "GetClaimDetailsByPolicy :" + "Calling");
        new ApiClient(this, context).postRequest(RequestType.GET_CLAIMS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetClaimDetailsByPolicy", reqString);
    }

    /**
     * With loadClaims true, only the claims request is sent. Its response calls back here with
     * loadClaims false and hasClaims true only if claims exist; a failure calls back with false, false.
     * So "track" is offered only when the server lists at least one claim.
     */
    public void showClaimOptions(MyPolicies policies, boolean loadClaims, boolean hasClaims) {

        if (loadClaims) {
            this.policy = policies;
            fetchClaims(policies);
        } else {

            // A new dialog is inflated on each call. Close, track and register each dismiss it
            // before doing anything else.
            final AppCompatDialog dialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_claim_options);

            CardView trackClaimsButton = dialog.findViewById(R.id.cvTrack);
            CardView registerClaimButton = dialog.findViewById(R.id.cvRegister);

            AppCompatImageView closeButton = dialog.findViewById(R.id.ivClose);

            closeButton.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // hasClaims only controls visibility. The track click handler is attached either way.
            if (hasClaims) {
                trackClaimsButton.setVisibility(View.VISIBLE);
            } else {
                trackClaimsButton.setVisibility(View.GONE);
            }

            trackClaimsButton.setOnClickListener(v -> {
                openClaimsList(dialog, policies, v);
            });

            registerClaimButton.setOnClickListener(v -> {
                openRegisterClaim(dialog, policies, v);
            });
            dialog.show();
        }
    }

    /**
     * Passes the whole policy to the claims list, which reads it under the same "MyPolicies" key
     * used by this screen.
     */
    private void openClaimsList(AppCompatDialog dialog, MyPolicies policies, View v) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__Claimlisting_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent myIntent = new Intent(context, ActClaims.class);
        myIntent.putExtra("MyPolicies", policies);
        startActivity(myIntent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Only the policy number is passed to the claim registration screen.
     */
    private void openRegisterClaim(AppCompatDialog dialog, MyPolicies policies, View v) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__INTClaim_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent myIntent = new Intent(context, ActRegisterClaim.class);
        myIntent.putExtra("policyNo", policies.getPolicyNo());
        startActivity(myIntent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * product is expected lowercased and trimmed, as onClick passes it. The health-card option
     * appears only when it equals "health", ignoring case.
     */
    public void showPolicyDocumentOptions(MyPolicies policies, String product) {
        final AppCompatDialog dialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_policy_documents);

        CardView downloadDocButton = dialog.findViewById(R.id.cvDownloadDoc);
        CardView emailDocButton = dialog.findViewById(R.id.cvEmailDoc);
        CardView healthCardButton = dialog.findViewById(R.id.cvHealthCard);
        AppCompatImageView closeButton = dialog.findViewById(R.id.ivClose);

        if (product.equalsIgnoreCase("health")) {
            healthCardButton.setVisibility(View.VISIBLE);
        } else {
            healthCardButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        downloadDocButton.setOnClickListener(v -> {
            downloadPolicyDocument(dialog, policies, v);
        });

        healthCardButton.setOnClickListener(v -> {
            openHealthCard(dialog, policies, v);
        });

        emailDocButton.setOnClickListener(v -> {
            emailPolicyDocument(dialog, policies, v);
        });

        dialog.show();
    }

    /**
     * The reply arrives as EMAIL_POLICY_DOC and shows the server's Message. Its negative button
     * then opens the rating dialog.
     */
    private void emailPolicyDocument(AppCompatDialog dialog, MyPolicies policies, View v) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__Email_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        // Sends the stored email with an empty default, the plain policy number, the product type
        // and the fixed channel value "MOBILEAPP".
        ReqEmailPolicyDoc request = new ReqEmailPolicyDoc(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), policies.getPolicyNo(), policies.getProductType(), "MOBILEAPP");
        String reqString = new Gson().toJson(request);
        new ApiClient(this, this).postRequest(RequestType.EMAIL_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/PolicyDocRequest", reqString);
    }

    private void openHealthCard(AppCompatDialog dialog, MyPolicies policies, View v) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__HEALTH_CARD_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent myIntent = new Intent(context, ActHealthCard.class);
        myIntent.putExtra("MyPolicies", policies);
        startActivity(myIntent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    private void downloadPolicyDocument(AppCompatDialog dialog, MyPolicies policies, View v) {
        dialog.dismiss();
        // The request goes out only after the permissions are granted. A denial does nothing, so
        // no loader or message appears.
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                JSONObject jsonObjRequest = new JSONObject();
                try {
                    // Stored before the request so that savePolicyDocument can name the file after
                    // this policy when GET_POLICY_DOC replies.
                    policyNo = (policies.getPolicyNo());
                    jsonObjRequest.put("PolicyNo", (publicKeyEncryptor.encrypt(policies.getPolicyNo())));
                    new ApiClient(ActPolicyDetailsMotor.this, context).postRequest(RequestType.GET_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc", jsonObjRequest.toString());
                } catch (Exception e) {
                    AppLogger.logException(logTag, e);
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
            }
        });
    }

    /**
     * Saves the decoded PDF and displays the message with an option to open that file
     */
    public final void savePolicyDocument(String data) {

        // A non-cancelable loader. Every exit path below hides it: a write failure, a decode or
        // other exception, or success before the dialog opens.
        LoadingDialogUtil.show(this, false, "Downloading...");

        final String pdfUrl, fileName;

        try {

            // Malformed input throws IllegalArgumentException, which the
            // outer catch logs, and the loader is then hidden.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // For example, policy number 1234 gives policy_document_1234.pdf. A later download of
            // the same policy replaces the file, because FileOutputStream truncates an existing
            // file.
            fileName = "policy_document_" + policyNo + ".pdf";

            // A nested folder under the app's private files directory. mkdirs creates both levels
            // when they are missing, and its result is not checked.
            File cacheFile = new File(getFilesDir(), "HEI Download Center" + "/" + "Policy Document");
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            File pdfFile = new File(cacheFile, fileName);

            FileOutputStream fileOutputStream = null;

            try {
                // On a write failure the exception is logged, the loader is hidden and the method
                // returns before any dialog appears. The finally block still closes the stream.
                fileOutputStream = new FileOutputStream(pdfFile);
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e1) {
                AppLogger.logException(logTag, e1);
                LoadingDialogUtil.hide();
                return;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        AppLogger.logException(logTag, e);
                    }
                }
            }
            // Captured as a final local so that the dialog's click handler can rebuild the File
            // later.
            pdfUrl = pdfFile.getPath();

            AppLogger.error(logTag, "PDF URL " + pdfUrl);

            LoadingDialogUtil.hide();
            AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
            // The positive button only dismisses. The negative button opens the saved PDF through
            // a chooser of viewer apps.
            alertDialogManager.showSimpleDialog(ActPolicyDetailsMotor.this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    // FileProvider needs this authority to match a provider declared for the app.
                    // The read-URI grant lets the chosen viewer open a file inside private
                    // storage.
                    Uri uri = FileProvider.getUriForFile(context, "com.drataro.activity", new File(pdfUrl));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Select"));
                }
            }, "Success", "Policy Document Downloaded Successfully.\n You can find your policy documents under Internal Storage/HEI Download Center.", false);
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            LoadingDialogUtil.hide();
        }
    }

    /**
     * Every request from this screen shows the same non-cancelable loader. Each reply branch and
     * the counter logic below hide it.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {

        // For example, the first reply after bindViews finds 1, drops it to 0 and hides the
        // loader. Any other value is only decremented, and the branch for the request type hides
        // the loader itself.
        if (this.pendingRequests == 1) {
            this.pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            this.pendingRequests--;
        }

        if (requestType == RequestType.GET_POLICY_DETAILS) {

            LoadingDialogUtil.hide();

            // The server reply is shown first, then stored whole under policy number, product code
            // and product type. Later visits can then show it without a network call.
            displayPolicyDetails(response);

            /*
                Always Save the Policy Detail Json
             */
            PolicyDetailsRepository repository;
            repository = new PolicyDetailsRepository(context);
            PolicyDetails policyDetails = new PolicyDetails(policy.getPolicyNo(), policy.getProductCode(), policy.getProductType(), response);
            repository.insert(policyDetails);

        } else if (requestType == RequestType.DOWNLOAD_MOTOR_PDF) {

            LoadingDialogUtil.hide();
            try {
                JSONObject jsonObject = new JSONObject(response);
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        onBackPressed();
                    }
                }, getString(R.string.dlg_ttl_success), jsonObject.getString("Message"), false);
            } catch (JSONException exp) {
                AppLogger.logException(logTag, exp);
            }
        } else if (requestType == RequestType.CHECK_LINK_AADHAR) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ErrorDesc")) {
                    String msg = jsonObject.getString("ErrorDesc");
                    if (msg.equalsIgnoreCase("Data Not Found")) {
                    }
                }
            } catch (JSONException exp) {
                AppLogger.logException(logTag, exp);
                showMessage(context, getResources().getString(R.string.server_error));
            }
        } else if (requestType == RequestType.RENEWAL_URL_WITH_COUNT) {

            LoadingDialogUtil.hide();

            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only the first ExtraData entry is used. <v1> becomes the stored email, <v2> the
                // trimmed policy number and <v3> "Android". A missing key or an empty array is
                // logged, and the flow stops there.
                JSONArray jsonArray = jsonObject.getJSONArray("ExtraData");
                JSONObject item = (JSONObject) jsonArray.get(0);
                String url = item.getString("Url")
                        .replace("<v1>", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""))
                        .replace("<v2>", policyNo.trim())
                        .replace("<v3>", "Android");
                renewalUrl = url;
                // A second request gets an encrypted form of the renewal parameters. Its
                // ENCRYPT_STRING reply builds the final address from renewalUrl.
                requestEncryptedRenewalUrl();
            } catch (JSONException exception) {
                AppLogger.info(logTag, exception.toString());
            }
        } else if (requestType == RequestType.ENCRYPT_STRING) {
            LoadingDialogUtil.hide();
            Gson parser = new Gson();
            ResEncryptString data = parser.fromJson(response, ResEncryptString.class);
            String url;
            // Everything from the first "?" on is replaced by the encrypted payload. For example,
            // "abc?x=1&y=2" with payload P becomes "abc?request=P". Without a "?", the URL is used
            // unchanged and the payload is dropped.
            if (renewalUrl.contains("?")) {
                url = renewalUrl.substring(0, renewalUrl.indexOf("?")) + "?request=" + data.getExtraData();
            } else {
                url = renewalUrl;
            }

            Intent intentRenewal = new Intent(context, ActRenewalUrl.class);
            intentRenewal.putExtra("url", url);
            // productLabel is the mapped label from the renew click, such as "Two Wheeler" for a
            // "motor" type.
            intentRenewal.putExtra("key", productLabel);
            startActivity(intentRenewal);
        } else if (requestType == RequestType.EMAIL_POLICY_DOC) {

            LoadingDialogUtil.hide();

            try {
                JSONObject jsonObject = new JSONObject(response);
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        showRatingDialog(context.getResources().getString(R.string.email_policy));
                    }
                }, "", jsonObject.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(logTag, e);
            }
        } else if (requestType == RequestType.GET_POLICY_DOC) {
            LoadingDialogUtil.hide();
            try {
                // The PDF arrives as Base64 text under ExtraData.PDFBase64Url. A missing key is
                // logged, and nothing is saved.
                String base64Data = new JSONObject(response).getJSONObject("ExtraData").getString("PDFBase64Url");
                AppLogger.error(logTag, "PDF Base 64 : " + base64Data);
                savePolicyDocument(base64Data);
            } catch (JSONException exp) {
                AppLogger.logException(logTag, exp);
            }
        } else if (requestType == RequestType.GET_CLAIMS) {
            LoadingDialogUtil.hide();
            try {
                Gson parser = new Gson();
                ResClaims resp = parser.fromJson(response, ResClaims.class);
                /*
                Claims are parsed here
                 */
                ArrayList<Claims> claimsList = resp.getExtraData().getClaimsArrayList();
                boolean showOption = false;
                // A non-empty list enables "track". Any parse or null failure above falls to the
                // catch, which opens the dialog with register only.
                if (claimsList.isEmpty()) {
                    showOption = false;
                } else {
                    showOption = true;
                }
                // This second call builds the dialog; hasClaims controls whether the track option is
                // visible.
                showClaimOptions(policy, false, showOption);
            } catch (Exception exp) {
                showClaimOptions(policy, false, false);
            }
        }
    }

    /**
     * Runs only from the RENEWAL_URL_WITH_COUNT reply. It uses the authenticated request path, and
     * the reply comes back as ENCRYPT_STRING.
     */
    public void requestEncryptedRenewalUrl() {
        // This is a plain, non-URL-encoded query string in the order policyNo, Platform, Product,
        // EmailID. policyNo and productType must already be set by the renew click before this
        // runs.
        String data = "policyNo=" + policyNo + "&Platform=Android&Product=" + productType + "&EmailID=" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        ReqEncryptString request = new ReqEncryptString(data);
        String reqString = new Gson().toJson(request);
        new ApiClient(this, context).requestAuthenticated(RequestType.ENCRYPT_STRING, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/EncryptString", reqString);
    }

    /**
     * Sends the email, policy number, platform and product as a JSON body. A JSONException is only
     * logged, and the body is still sent with whatever keys were put.
     */
    public final void requestRenewalUrl(String policyNo, String product) {
        JSONObject request = new JSONObject();
        try {
            request.put("EmailID", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
            request.put("PolicyNo", policyNo);
            request.put("Platform", "Android");
            request.put("Product", product);
        } catch (JSONException exception) {
            AppLogger.info(logTag, exception.toString());
        }

        new ApiClient(this, this).requestAuthenticated(RequestType.RENEWAL_URL_WITH_COUNT, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RenewalUrlwithcount", request.toString());
    }

    /**
     * Used for both cached and server JSON. The duration strip is built before parsing, so it
     * stays visible even when the JSON turns out to be malformed.
     */
    public final void displayPolicyDetails(String response) {

        AppLogger.info(logTag, "Policy Details : " + response);

        /*
        Policy Duration List
         */
        ArrayList<PolicyDuration> durations = new ArrayList<>();
        // Always twelve chips. For example, monthsAllowed = 4 enables months 1–4 and disables
        // 5–12. A value of 0 or less disables all twelve, and 12 or more enables all.
        for (int i = 1; i <= 12; i++) {
            if (i <= monthsAllowed)
                durations.add(new PolicyDuration(String.valueOf(i), true));
            else
                durations.add(new PolicyDuration(String.valueOf(i), false));
        }

        PolicyDurationAdapter durationAdapter = new PolicyDurationAdapter(durations);
        durationRecycler.setVisibility(View.VISIBLE);
        durationRecycler.setAdapter(durationAdapter);
        try {

            // Made visible before parsing. The catch below hides it again on a parse failure,
            // though fields already filled keep their text.
            detailsScrollView.setVisibility(View.VISIBLE);

            // The expected path is ExtraData → PolicyDetailsMotor, holding a PolicyDetails object
            // and a VehicleDetails object. Any missing key throws JSONException and ends the
            // filling at that point.
            JSONObject policyDetailsJson = new JSONObject(response);
            JSONObject extraData = policyDetailsJson.getJSONObject("ExtraData");
            JSONObject motorDetails = extraData.getJSONObject("PolicyDetailsMotor");

            JSONObject policyDetailsObj = motorDetails.getJSONObject("PolicyDetails");
            String policyName = policyDetailsObj.getString("Product");
            policyNameView.setText(policyName);
            String policyHolderName = policyDetailsObj.getString("Name");
            policyHolderView.setText(policyHolderName);
            String premiumAmount = policyDetailsObj.getString("NetPremium");
            premiumView.setText(AppUtils.formatRupees(premiumAmount));

            JSONObject vehicleDetailsObj = motorDetails.getJSONObject("VehicleDetails");
            String engineNumber = vehicleDetailsObj.getString("EngineNo");
            engineNoView.setText(engineNumber);
            String chassisNumber = vehicleDetailsObj.getString("ChassisNo");
            chassisNoView.setText(chassisNumber);
            String cc = vehicleDetailsObj.getString("CC");
            ccView.setText(cc);
            String carMake = vehicleDetailsObj.getString("CarMake");
            carMakeView.setText(carMake);
            String carModel = vehicleDetailsObj.getString("CarModel");
            carModelView.setText(carModel);
            String vehicleRegNo = vehicleDetailsObj.getString("VehicleRegNo");
            vehicleRegNoView.setText(vehicleRegNo);
            vehicleRegNo2View.setText(vehicleRegNo);

            // Hidden first so that animateMainLayout can reveal it with a layout animation from
            // the bottom.
            mainLayout.setVisibility(View.INVISIBLE);
            animateMainLayout(mainLayout);

            String policyStatus = policyDetailsObj.getString("PolicyStatus");
            // Only a "CANCELLATION" status, ignoring case, shows the server's PolicyStatusMessage.
            // The dialog's positive handler does nothing.
            if (policyStatus.equalsIgnoreCase("CANCELLATION")) {

                AlertDialogManager manager = new AlertDialogManager(getLifecycle());
                manager.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialogInterface) {
                    }

                    @Override
                    public void onNegative(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }, "", policyDetailsObj.getString("PolicyStatusMessage"), false);
            }
        } catch (JSONException e) {
            AppLogger.logException(logTag, e);
            detailsScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * v supplies only the Context for loading the animation. The animation always runs on
     * mainLayout and plays on its next layout pass.
     */
    public final void animateMainLayout(View v) {
        mainLayout.setVisibility(View.VISIBLE);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(v.getContext(), R.anim.layout_animation_from_bottom);
        mainLayout.setLayoutAnimation(animation);
        mainLayout.scheduleLayoutAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class sees every click first, and then the view id picks the action.
        switch (v.getId()) {
            case R.id.btnDownload: {

                // This path asks for storage and phone-state permissions explicitly, while the
                // dialog's download path uses getRequiredPermissions. Both paths post the same
                // encrypted GET_POLICY_DOC request.
                startPermissionCheck(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE}, false,
                        new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                JSONObject jsonObjRequest = new JSONObject();
                                try {
                                    jsonObjRequest.put("PolicyNo", (publicKeyEncryptor.encrypt(policy.getPolicyNo())));
                                } catch (JSONException e) {
                                    AppLogger.logException(logTag, e);
                                }
                                new ApiClient(ActPolicyDetailsMotor.this, context).postRequest(RequestType.GET_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc", jsonObjRequest.toString());
                            }

                            @Override
                            public void onDenied(String[] deniedPermissions) {
                            }
                        });
            }
            break;
            case R.id.rlVehicleDetails: {

                // The container's visibility is the toggle state, and the arrow rotation follows
                // it: 270 when open, 180 when closed.
                if (vehicleDetailsContainer.getVisibility() == View.GONE) {
                    vehicleDetailsContainer.setVisibility(View.VISIBLE);
                    vehicleDetailsArrow.setRotation(270);
                } else {
                    vehicleDetailsContainer.setVisibility(View.GONE);
                    vehicleDetailsArrow.setRotation(180);
                }
            }
            break;
            case R.id.tvLinkAadhar: {
                openLinkAadhar();
            }
            break;
            case R.id.llClaimsAction: {
                // The first call only sends the claims request. The dialog appears after the
                // reply, and the true hasClaims given here is not read on this path.
                showClaimOptions(policy, true, true);
            }
            break;
            case R.id.llPolicyDocs: {
                // Normalised the same way as the icon switch, so the health-card check works for
                // mixed case and padded values.
                showPolicyDocumentOptions(policy, policy.getProductType().toLowerCase().trim());
            }
            break;

            case R.id.llRenewAction: {

                AppUtils.logUserExperiorEvent("IPO_MYPOLICIES_MYPOLICIES_RENEW_EVENT"
                        + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

                String product = "";
                // Maps product types to renewal labels. An unlisted type leaves the label as "",
                // which then becomes both productLabel and the input to getProductTypeForLabel.
                switch (policy.getProductType().toLowerCase().trim()) {

                    case "private car":
                        product = "Motor";
                        break;

                    case "health":
                        product = "Health";
                        break;

                    case "motor":
                        product = "Two Wheeler";
                        break;

                    case "home":
                        product = "Home";
                        break;

                    case "travel":
                        product = "Travel";
                        break;
                }

                // Both fields must be set before requestEncryptedRenewalUrl reads them in the
                // later reply.
                policyNo = policy.getPolicyNo();
                productLabel = product;
                productType = getProductTypeForLabel(product);

                // The server request uses the policy's own product value. The mapped label is only
                // the key for the renewal screen and the input to getProductTypeForLabel.
                requestRenewalUrl(policyNo, policy.getProduct());
            }
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The notification item's icon must be a LayerDrawable, or this cast throws.
        // setNotificationBadge draws the count onto it.
        final LayerDrawable rootMenuItem = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        // The badge count comes from preferences as a string, with "0" when none is stored.
        final String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, rootMenuItem, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items also fall through to the superclass, and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
            }
            break;

            case R.id.action_notification: {
                // Notifications need a signed-in user. Otherwise a login prompt is shown instead.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        // Same counter handling as onSuccess, so a failed first request also hides the loader.
        if (this.pendingRequests == 1) {
            this.pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            this.pendingRequests--;
        }

        // A failed document request hides the loader explicitly, whatever the counter value.
        if (requestType == RequestType.GET_POLICY_DOC) {
            LoadingDialogUtil.hide();
        }

        // A failed details request falls back to the locally stored copy and also shows the
        // server's message. A failed claims request still opens the dialog with register only.
        if (requestType == RequestType.GET_POLICY_DETAILS) {

            fetchPolicyDetailsFromDb();
            showMessage(context, response);
        } else if (requestType == RequestType.GET_CLAIMS) {
            LoadingDialogUtil.hide();
            showClaimOptions(policy, false, false);
        } else {
            showMessage(context, response);
        }
    }

    /**
     * Observes the stored record for this policy number and product code. A stored record is
     * shown, and a missing one shows "Data Not Found".
     */
    public final void fetchPolicyDetailsFromDb() {
        PolicyDetailsRepository repository = new PolicyDetailsRepository(context);
        repository.getPolicyDetails(policy.getPolicyNo(), policy.getProductCode()).observe(ActPolicyDetailsMotor.this, (PolicyDetails policyDetails) -> {

            /*
              Show the locally stored details
              If not available then show a message
             */
            if (policyDetails != null) {
                displayPolicyDetails(policyDetails.getPolicyDetailJson());
            } else {
                showMessage(ActPolicyDetailsMotor.this, "Data Not Found");
            }
        });
    }

    @Override
    public void onError(RequestType requestType, String response) {
        // Mirrors onFailure's counter handling. The server message is shown for every request type
        // before the details fallback. A GET_CLAIMS error opens no claim dialog.
        if (this.pendingRequests == 1) {
            this.pendingRequests--;
            LoadingDialogUtil.hide();
        } else {
            this.pendingRequests--;
        }

        if (requestType == RequestType.GET_POLICY_DOC) {
            LoadingDialogUtil.hide();
        }

        showMessage(context, response);
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            fetchPolicyDetailsFromDb();
        }
    }
}
