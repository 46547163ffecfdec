/*
 * Shows the details of one non-motor insurance policy passed in the intent as a MyPolicies extra,
 * and offers renewal, claims, policy document and e-KYC link actions for it. initViews fills the
 * header from the intent, works out how many months of the policy have run and whether the renew
 * action is shown, then requests full details from the remote service. Every response returns
 * through onSuccess, onFailure or onError, which pick a branch by RequestType. When the details
 * request fails, loadPolicyDetails binds a copy stored by an earlier success. Renewal is a chain
 * of two requests whose state is passed along in the fields policyNo, product, productLabel and
 * renewalUrl.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.customviews.WrapContentHeightViewPager;
import com.drataro.activity.model.Claims;
import com.drataro.activity.model.CoverageDetails;
import com.drataro.activity.model.InsuredDetailsPolicy;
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
import com.drataro.hei.activities.ActDownloadCenter;

import androidx.appcompat.app.AppCompatDialog;
import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import app.adapters.InsuredPolicyNewPagerAdapter;
import app.adapters.InsuredDetailsPagerAdapter;
import app.adapters.CoverageDetailsAdapter;
import app.adapters.PolicyDurationAdapter;
import app.core.prefs.AppPreferences;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.permission.PermissionActivity;
import app.repository.PolicyDetailsRepository;
import app.core.util.AppLogger;
import app.core.util.OnDialogClickListener;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.listeners.ItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, API listener and item click listener. Every ApiClient
 * built with this reports back to the callbacks of this same instance.
 */
public class ActPolicyDetailsNonMotor extends BaseActivity implements View.OnClickListener, ApiListener, ItemClickListener {

    public static final String TAG = ActPolicyDetailsNonMotor.class.getSimpleName();
    public RelativeLayout insuredDetailsLayout;
    public RelativeLayout coverageDetailsLayout;
    public ImageView coverageDetailsArrow;
    public androidx.appcompat.widget.AppCompatImageView insuredDetailsArrow;
    public androidx.appcompat.widget.LinearLayoutCompat proposerDetailsLayout;
    public LinearLayoutCompat insuredDetailsContainer;
    public LinearLayoutCompat coverageContainer;
    public androidx.appcompat.widget.LinearLayoutCompat renewActionLayout;
    public androidx.appcompat.widget.LinearLayoutCompat claimsActionLayout;
    public androidx.appcompat.widget.LinearLayoutCompat policyDocsLayout;
    public RecyclerView policyDurationList;
    public RecyclerView coverageList;
    /**
     * Set from the intent extra in initViews and replaced again by showClaimOptions. Most handlers
     * dereference it without a null check, so the intent must always carry a MyPolicies extra.
     */
    public MyPolicies policy;
    /**
     * Written by both the renew click and the document download. It is read later by the renewal
     * URL substitution, requestEncryptedUrl and the PDF file name, so it holds whichever of those
     * clicks ran last.
     */
    public String policyNo;
    /**
     * Filled only by the renew click, through getProductTypeForLabel. It is used only inside the
     * string built by requestEncryptedUrl; fetchRenewalUrl sends policy.getProduct() instead.
     */
    public String product;
    public String productLabel;
    /**
     * Stays null until a RENEWAL_URL_WITH_COUNT response arrives. The ENCRYPT_STRING branch reads
     * it, so that branch relies on the renewal response coming first.
     */
    public String renewalUrl;
    public androidx.appcompat.widget.AppCompatTextView policyNameText;
    public androidx.appcompat.widget.AppCompatTextView policyHolderText;
    public androidx.appcompat.widget.AppCompatTextView premiumText;
    public androidx.appcompat.widget.AppCompatTextView planNameText;
    public androidx.appcompat.widget.AppCompatTextView nameText;
    public androidx.appcompat.widget.AppCompatTextView emailText;
    public androidx.appcompat.widget.AppCompatTextView mobileText;
    public androidx.appcompat.widget.AppCompatTextView telephoneText;
    public androidx.appcompat.widget.AppCompatTextView dobText;
    public androidx.appcompat.widget.AppCompatTextView genderText;
    public androidx.appcompat.widget.AppCompatTextView addressText;
    public androidx.appcompat.widget.AppCompatTextView cityText;
    public androidx.appcompat.widget.AppCompatTextView stateText;
    public androidx.appcompat.widget.AppCompatTextView pinCodeText;
    public androidx.appcompat.widget.AppCompatTextView aadharLinkText;
    public NestedScrollView scrollView;
    public LinearLayoutCompat blankLayout;
    public androidx.appcompat.widget.LinearLayoutCompat mainLayout;
    /**
     * Defaults to 12, so all twelve duration cells are filled when the start date cannot be
     * parsed. Otherwise initViews overwrites it from the start date before any bind happens.
     */
    public int policyMonths = 12;
    public int requestCount = 0;
    public String screenName = "MyPolicy_Detail";
    public AppCompatImageView proposerDetailsArrow;
    public RelativeLayout proposerDetailsRow;
    /**
     * Starts empty, so tapping the coverage row shows "not found" until showCoverageDetails fills
     * it. Each bind that carries a coverage array swaps in a new list.
     */
    public ArrayList<CoverageDetails> coverageItems = new ArrayList<>();
    public String extraInfo = "";
    /**
     * Stays null until a coverage array has been read completely. The coverage toggle checks for
     * null before scrolling the list.
     */
    public CoverageDetailsAdapter coverageAdapter;
    public Context context;
    public LinearLayout sumInsuredLayout;
    public TextView sumInsuredText;


    /**
     * Observer for the locally stored copy. A null value means nothing was stored for this policy
     * number and product code.
     */
    private void showPolicyDetails(PolicyDetails policyDetails) {
        if (policyDetails != null) {
            bindPolicyDetails(policyDetails.getPolicyDetailJson());
        } else {
            showMessage(this, "Data Not Found");
        }
    }

    /**
     * The dialog is dismissed before the claims screen opens. The whole MyPolicies object goes
     * with the intent, and the event name includes the stored email.
     */
    private void openClaimsList(AppCompatDialog dialog, MyPolicies myPolicies, View view) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__Claimlisting_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent intent = new Intent(context, ActClaims.class);
        intent.putExtra("MyPolicies", myPolicies);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Unlike the claims list, the register screen receives only the policy number.
     */
    private void openRegisterClaim(AppCompatDialog dialog, MyPolicies myPolicies, View view) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__INTClaim_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent intent = new Intent(context, ActRegisterClaim.class);
        intent.putExtra("policyNo", myPolicies.getPolicyNo());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * The request runs only after the permissions from getRequiredPermissions are granted; a
     * denial does nothing. The policy number is encrypted before it is sent. Any exception during
     * encryption or JSON building is logged, and no request is sent.
     */
    private void requestPolicyDocument(AppCompatDialog dialog, MyPolicies myPolicies, View view) {
        dialog.dismiss();
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                JSONObject object = new JSONObject();
                try {
                    // Stored so that savePolicyDocument can name the file when the GET_POLICY_DOC
                    // response arrives.
                    policyNo = myPolicies.getPolicyNo();
                    object.put("PolicyNo", publicKeyEncryptor.encrypt(myPolicies.getPolicyNo()));
                    new ApiClient(ActPolicyDetailsNonMotor.this, context).postRequest(RequestType.GET_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc", object.toString());
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }

            @Override
            public void onDenied(String[] deniedPermissions) {

            }
        });
    }

    private void openHealthCard(AppCompatDialog dialog, MyPolicies myPolicies, View view) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__HEALTH_CARD_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent intent = new Intent(context, ActHealthCard.class);
        intent.putExtra("MyPolicies", myPolicies);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * The body is the Gson form of ReqEmailPolicyDoc, with the stored email as recipient and the
     * fixed source "MOBILEAPP". The reply is handled in the EMAIL_POLICY_DOC branch of onSuccess.
     */
    private void emailPolicyDocument(AppCompatDialog dialog, MyPolicies policy, View v) {
        dialog.dismiss();
        AppPreferences preferences = AppPreferences.INSTANCE;
        AppUtils.logUserExperiorEvent("MyPolicy__Email_T_" + preferences.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");

        ReqEmailPolicyDoc data = new ReqEmailPolicyDoc(preferences.getString("NEW_EMAIL_ID", ""), policy.getPolicyNo(), policy.getProductType(), "MOBILEAPP");
        new ApiClient(this, this).postRequest(RequestType.EMAIL_POLICY_DOC, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/PolicyDocRequest", new Gson().toJson(data));
    }

    /**
     * The reply reaches either the GET_CLAIMS branch of onSuccess or onFailure. Both call
     * showClaimOptions with fetchClaims false, so the options dialog appears only once it is known
     * whether claims exist.
     */
    public final void fetchClaims(MyPolicies policy) {
        String request = new Gson().toJson(new ReqClaimList(policy.getPolicyNo(), policy.getProduct(), policy.getProductName()));
        AppUtils.logMessageWithMember(context, "GetClaimDetailsByPolicy :Calling");
        new ApiClient(this, context).postRequest(RequestType.GET_CLAIMS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetClaimDetailsByPolicy", request);
    }

    /**
     * Decodes the Base64 text to bytes and writes them into a nested folder under the app's
     * internal files directory. For example, policyNo P1 gives policy_document_P1.pdf, and a later
     * download of the same policy replaces that file. Invalid Base64 or any write error reaches
     * the outer catch, which logs it and hides the loader without showing the success dialog.
     */
    public final void savePolicyDocument(String pdfBase64) {
        LoadingDialogUtil.show(this, false, "Downloading...");
        try {
            byte[] pdfArray = Base64.decode(pdfBase64, Base64.DEFAULT);
            String fileName = "policy_document_" + policyNo + ".pdf";
            File pdfFolder = new File(getFilesDir(), "HEI Download Center/Policy Document");
            // mkdirs creates both folder levels in one call.
            if (!pdfFolder.exists()) {
                //create folder
                pdfFolder.mkdirs();
            }

            File pdfFile = new File(pdfFolder, fileName);
            FileOutputStream fileOutputStream = null;
            // The stream is closed inside the try and again in finally. The finally close only
            // matters when write or flush throws, and a second close of a FileOutputStream has no
            // effect.
            try {
                fileOutputStream = new FileOutputStream(pdfFile);
                fileOutputStream.write(pdfArray);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                // Rethrowing sends write failures to the outer catch, so the success dialog is
                // skipped.
                throw e;
            } finally {
                try {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
            String filePath = pdfFile.getPath();
            AppLogger.error(TAG, "PDF URL " + filePath);
            LoadingDialogUtil.hide();
            AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
            // The negative button opens the saved PDF through a FileProvider URI with read
            // permission granted. The positive button only closes the dialog. The URI is built
            // when the button is tapped, after this method has returned.
            dialogManager.showSimpleDialog(this, new OnDialogClickListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                    Uri uri = FileProvider.getUriForFile(context, "com.drataro.activity", new File(filePath));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Select"));
                }
            }, "Success", "Policy Document Downloaded Successfully.\n You can find your policy documents under Internal Storage/HEI Download Center.", false);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            LoadingDialogUtil.hide();
        }
    }

    /**
     * Builds a query-style string and sends it to the encryption service. For example, policyNo P1
     * and product X give "policyNo=P1&Platform=Android&Product=X&EmailID=" followed by the stored
     * email. The encrypted result is used in the ENCRYPT_STRING branch of onSuccess.
     */
    public void requestEncryptedUrl() {

        String encryptString = "policyNo=" + policyNo + "&Platform=Android&Product=" + product + "&EmailID=" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        String request = new Gson().toJson(new ReqEncryptString(encryptString));
        new ApiClient(this, context).requestAuthenticated(RequestType.ENCRYPT_STRING, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/EncryptString", request);
    }

    /**
     * Parses the raw details JSON, which is nested as ExtraData, then PolicyDetailsNonMotor, then
     * NonMotorPolicyDetails, ProposerDetails, InsuredDetails and CoverageDetails. The duration
     * strip is built before parsing, so it shows even when the JSON is bad. A JSONException hides
     * the scroll view and shows the blank layout, but views already set before the failing key
     * keep their new text.
     */
    public final void bindPolicyDetails(String policyDetails) {
        AppLogger.info(TAG, "Policy Details : " + policyDetails);

        ArrayList<PolicyDuration> durationArrayList = new ArrayList<>();
        // Always builds twelve cells numbered 1 to 12, marking the first policyMonths of them.
        // With policyMonths 4, cells 1 to 4 are true and 5 to 12 are false; a value of 12 or more
        // marks all of them, and 0 or less marks none.
        for (int i = 1; i <= 12; i++) {
            if (i <= policyMonths) {
                durationArrayList.add(new PolicyDuration("" + i, true));
            } else {
                durationArrayList.add(new PolicyDuration("" + i, false));
            }
        }
        PolicyDurationAdapter durationAdapter = new PolicyDurationAdapter(durationArrayList);
        policyDurationList.setVisibility(View.VISIBLE);
        policyDurationList.setAdapter(durationAdapter);

        try {
            scrollView.setVisibility(View.VISIBLE);
            blankLayout.setVisibility(View.GONE);
            JSONObject int_result = new JSONObject(policyDetails);
            JSONObject mainObject = int_result.getJSONObject("ExtraData");

            JSONObject policyDetailMain = mainObject.getJSONObject("PolicyDetailsNonMotor");
            JSONObject policyDetailsNonMotor = policyDetailMain.getJSONObject("NonMotorPolicyDetails");

            // Every getString here requires its key, whether or not its value is shown. A response
            // missing any one of these keys ends the bind in the catch block.
            String ProductCode = policyDetailsNonMotor.getString("ProductCode");
            String PolSystemProductCode = policyDetailsNonMotor.getString("PolSystemProductCode");
            String Product = policyDetailsNonMotor.getString("Product");
            policyNameText.setText(Product);
            String PolicyNo = policyDetailsNonMotor.getString("PolicyNo");
            String Name = policyDetailsNonMotor.getString("Name");
            policyHolderText.setText(Name);
            String StartDate = policyDetailsNonMotor.getString("StartDate");
            String EndDate = policyDetailsNonMotor.getString("EndDate");
            String NetPremium = policyDetailsNonMotor.getString("NetPremium");
            premiumText.setText(AppUtils.formatRupees(NetPremium));
            String PremiumPaidOn = policyDetailsNonMotor.getString("PremiumPaidOn");
            String SumInsured = policyDetailsNonMotor.getString("SumInsured");
            String PlanName = policyDetailsNonMotor.getString("PlanName");
            // An empty plan name shows "-" instead of a blank.
            if (PlanName.isEmpty()) {
                planNameText.setText("-");
            } else {
                planNameText.setText(PlanName);
            }
            SumInsured = policyDetailsNonMotor.getString("SumInsured");
            // An empty sum insured hides its row. The text view is still set afterwards with
            // whatever formatRupees returns.
            if (TextUtils.isEmpty(SumInsured)) {
                sumInsuredLayout.setVisibility(View.GONE);
            }
            sumInsuredText.setText(AppUtils.formatRupees(SumInsured));
            String RemainderDays = policyDetailsNonMotor.getString("RemainderDays");
            String HealthCardtype = policyDetailsNonMotor.getString("HealthCardtype");
            String ProductType = policyDetailsNonMotor.getString("ProductType");
            String traveldays = policyDetailsNonMotor.getString("TravelDay");
            String DepartureDate = policyDetailsNonMotor.getString("DepartureDate");
            String ArrivalDate = policyDetailsNonMotor.getString("ArrivalDate");
            String BalSumInsured = policyDetailsNonMotor.getString("BalSumInsured");
            String IsHCSEnabled = policyDetailsNonMotor.getString("IsHCSEnabled");
            String mobileNo = policyDetailsNonMotor.getString("MobileNo");

            String PolicyStatus = policyDetailsNonMotor.getString("PolicyStatus");
            // A cancelled policy gets a dialog showing the server's status message, and only its
            // negative button closes it. Binding carries on underneath the dialog, so the rest of
            // the screen is still filled.
            if (PolicyStatus.equalsIgnoreCase("CANCELLATION")) {
                String PolicyStatusMessage = policyDetailsNonMotor.getString("PolicyStatusMessage");
                AlertDialogManager dialogManager = new AlertDialogManager(getLifecycle());
                dialogManager.showActionDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                    }
                }, "", PolicyStatusMessage, false);
            }

            JSONObject insuranceDetails = policyDetailMain.getJSONObject("ProposerDetails");
            String pname = insuranceDetails.getString("Name");
            // Each proposer field replaces the view text only when the value is non-empty. Blank
            // values leave the layout's default text in place.
            if (pname.length() > 0) {
                nameText.setText(pname);
            }

            String pemail = insuranceDetails.getString("Email");
            if (pemail.length() > 0) {
                emailText.setText(pemail);
            }
            String pmobileno = insuranceDetails.getString("MobileNo");
            if (pmobileno.length() > 0) {
                mobileText.setText(pmobileno);
            }

            String ptelePhoneNo = insuranceDetails.getString("TelePhoneNo");
            if (ptelePhoneNo.length() > 0) {
                telephoneText.setText(ptelePhoneNo);
            }

            String pdob = insuranceDetails.getString("DateOfBirth");
            if (pdob.length() > 0) {
                // The stored date uses the dd/MM/yyyy pattern, and AppUtils.formatDate is given
                // that pattern and dd-MMM-yyyy to reformat it.
                dobText.setText(AppUtils.formatDate("dd/MM/yyyy", "dd-MMM-yyyy", pdob));
            }

            String pgender = insuranceDetails.getString("Gender");
            if (pgender.length() > 0) {
                genderText.setText(pgender);
            }

            String paddress = insuranceDetails.getString("Address");
            if (paddress.length() > 0) {
                addressText.setText(paddress);
            }

            String pcity = insuranceDetails.getString("City");
            if (pcity.length() > 0) {
                cityText.setText(pcity);
            }

            String pstate = insuranceDetails.getString("State");
            if (pstate.length() > 0) {
                stateText.setText(pstate);
            }

            String ppincode = insuranceDetails.getString("Pincode");
            if (ppincode.length() > 0) {
                pinCodeText.setText(ppincode);
            }
            String ExistingAilments = insuranceDetails.getString("ExistingAilments");
            String OfficeTelephoneNo = insuranceDetails.getString("OfficeTelephoneNo");
            String OverseasTelephoneNo = insuranceDetails.getString("OverseasTelephoneNo");
            String PhysicianName = insuranceDetails.getString("PhysicianName");
            String PhysicianContactNo = insuranceDetails.getString("PhysicianContactNo");
            String DeclinedMedinsurance = insuranceDetails.getString("DeclinedMedinsurance");

            // Each array entry becomes one InsuredDetailsPolicy for the pager. The identifier key
            // is optional and defaults to an empty string, while every other key, including
            // CB_AMOUNT, is required.
            JSONArray jsoninsuranceDetails = policyDetailMain.getJSONArray("InsuredDetails");
            ArrayList<InsuredDetailsPolicy> insuredDetailsPolicies = new ArrayList<InsuredDetailsPolicy>();
            for (int i = 0; i < jsoninsuranceDetails.length(); i++) {
                JSONObject jsonObjectPolicyDetails = jsoninsuranceDetails.optJSONObject(i);
                String firstName = jsonObjectPolicyDetails.getString("InsuredFirstName");
                String lastName = jsonObjectPolicyDetails.getString("InsuredLastName");
                String birthDate = jsonObjectPolicyDetails.getString("InsuredBirthDate");
                String relation = jsonObjectPolicyDetails.getString("InsuredRelationship");
                String nomineeName = jsonObjectPolicyDetails.getString("NomineeName");
                String nomineeRelation = jsonObjectPolicyDetails.getString("NomineeRelationship");
                String AnnexureInsuredSumInsured = jsonObjectPolicyDetails.getString("CB_AMOUNT");
                String insuredId = "";
                if (jsonObjectPolicyDetails.has("HdfcErgoID")) {
                    insuredId = jsonObjectPolicyDetails.getString("HdfcErgoID");
                }
                insuredDetailsPolicies.add(new InsuredDetailsPolicy(firstName, lastName, birthDate, relation, nomineeName, nomineeRelation, insuredId, AnnexureInsuredSumInsured));
            }

            WrapContentHeightViewPager wrapContentHeightViewPager = findViewById(R.id.vpHealthClaim);
            wrapContentHeightViewPager.setVisibility(View.VISIBLE);

            // The insured section shows as pager pages, so the older container is hidden. Health
            // policies get InsuredPolicyNewPagerAdapter and every other type gets
            // InsuredDetailsPagerAdapter. The product type is lowercased and trimmed first, so "
            // Health " also matches.
            insuredDetailsContainer.setVisibility(View.GONE);
            if (policy.getProductType().toLowerCase().trim().equalsIgnoreCase("health")) {
                InsuredPolicyNewPagerAdapter insuredPolicyNewPagerAdapter = new InsuredPolicyNewPagerAdapter(insuredDetailsPolicies, context);
                wrapContentHeightViewPager.setAdapter(insuredPolicyNewPagerAdapter);
            } else {
                InsuredDetailsPagerAdapter insuredDetailsPagerAdapter = new InsuredDetailsPagerAdapter(insuredDetailsPolicies, context);
                wrapContentHeightViewPager.setAdapter(insuredDetailsPagerAdapter);
            }
            CircleIndicator indicator = findViewById(R.id.indicator);
            indicator.setViewPager(wrapContentHeightViewPager);

            // Coverage is read from the same PolicyDetailsNonMotor object that holds the insured
            // array.
            showCoverageDetails(policyDetailMain);

            // Making the layout invisible first lets animateLayoutIn show it again with the
            // from-bottom layout animation played over its children.
            mainLayout.setVisibility(View.INVISIBLE);
            animateLayoutIn(mainLayout);

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
            scrollView.setVisibility(View.GONE);
            blankLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the stored email, policy number, platform and product as a JSON body. A JSONException
     * while building it is only logged, and the request is still sent with the keys added so far.
     */
    public final void fetchRenewalUrl(String policyNo, String product) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailID", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
            jsonObject.put("PolicyNo", policyNo);
            jsonObject.put("Platform", "Android");
            jsonObject.put("Product", product);
        } catch (JSONException e) {
            AppLogger.info(TAG, e.toString());
        }

        new ApiClient(this, this).requestAuthenticated(RequestType.RENEWAL_URL_WITH_COUNT, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/RenewalUrlwithcount", jsonObject.toString());
    }

    /**
     * Every listener is this activity, so all taps go through onClick. It must run after
     * initViews, because the views are assigned there.
     */
    public final void setClickListeners() {
        proposerDetailsRow.setOnClickListener(this);
        coverageDetailsLayout.setOnClickListener(this);
        insuredDetailsLayout.setOnClickListener(this);
        aadharLinkText.setOnClickListener(this);
        policyDocsLayout.setOnClickListener(this);
        claimsActionLayout.setOnClickListener(this);
        renewActionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A rotation of 180 marks a collapsed section and 270 an expanded one. This matches
            // initViews, which starts the proposer section hidden with its arrow at 180.
            case R.id.rlProposerDetails:
                if (proposerDetailsLayout.getVisibility() == View.VISIBLE) {
                    proposerDetailsLayout.setVisibility(View.GONE);
                    proposerDetailsArrow.setRotation(180);
                } else {
                    proposerDetailsLayout.setVisibility(View.VISIBLE);
                    proposerDetailsArrow.setRotation(270);
                }
                break;

            case R.id.rlInsuredDetails:
                if (insuredDetailsContainer.getVisibility() == View.VISIBLE) {
                    insuredDetailsContainer.setVisibility(View.GONE);
                    insuredDetailsArrow.setRotation(180);
                } else {
                    insuredDetailsContainer.setVisibility(View.VISIBLE);
                    insuredDetailsArrow.setRotation(270);
                }
                break;

            case R.id.llClaimsAction:
                // Fetches claims first. The dialog opens later from the claims response, with the
                // track option shown only when claims exist.
                showClaimOptions(policy, true, true);
                break;

            case R.id.llPolicyDocs:
                showPolicyDocOptions(policy, policy.getProductType().toLowerCase().trim());
                break;

            case R.id.llRenewAction:
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // Product types that match none of the branches leave the label empty. That empty
                // label is then passed to getProductTypeForLabel and used as the renewal screen title.
                String ProductType = "";
                AppUtils.logUserExperiorEvent("IPO_MYPOLICIES_MYPOLICIES_RENEW_EVENT" + appPreferences.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
                // The trimmed, lowercased type is mapped to a label. For example, "Private Car"
                // becomes "Motor" and "motor" becomes "Two Wheeler".
                String productType = policy.getProductType().toLowerCase().trim();
                if (productType.equalsIgnoreCase("private car")) {
                    ProductType = "Motor";
                } else if (productType.equalsIgnoreCase("health")) {
                    ProductType = "Health";
                } else if (productType.equalsIgnoreCase("motor")) {
                    ProductType = "Two Wheeler";
                } else if (productType.equalsIgnoreCase("home")) {
                    ProductType = "Home";
                } else if (productType.equalsIgnoreCase("travel")) {
                    ProductType = "Travel";
                }
                // policyNo and productLabel are kept for the two responses that follow. The
                // request itself uses policy.getProduct(), and the mapped product is used only
                // later in requestEncryptedUrl.
                policyNo = policy.getPolicyNo();
                productLabel = ProductType;
                product = getProductTypeForLabel(productLabel);
                fetchRenewalUrl(policyNo, policy.getProduct());
                break;

            case R.id.rlCoverageDetails:
                // With no coverage items, only a message is shown. Expanding posts a scroll to the
                // bottom of the page so it runs after the next layout, scrolls the list to its
                // last row when an adapter exists, and then shows the container.
                if (!coverageItems.isEmpty())
                    if (coverageContainer.getVisibility() == View.VISIBLE) {
                        coverageContainer.setVisibility(View.GONE);
                        coverageDetailsArrow.setRotation(180);
                    } else {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                        if (coverageAdapter != null)
                            coverageList.scrollToPosition(coverageAdapter.getItemCount() - 1);
                        coverageContainer.setVisibility(View.VISIBLE);
                        coverageDetailsArrow.setRotation(270);
                    }
                else {
                    showMessage(context, "Coverage details not found.");
                }
                break;

            case R.id.tvLinkAadhar:
                openAadharLink();
                break;
        }
    }

    /**
     * Replaces the two placeholders in the e-KYC address with the policy's encrypted number and
     * encrypted source. The result opens in ActRenewalUrl with "Link Aadhar" as its key.
     */
    public final void openAadharLink() {
        AppUtils.logUserExperiorEvent("IPO_MYPOLICIESEMOTOR_LINK_AADHAR_EVENT" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIESEMOTOR_");
        String url = "https://www.insurer.example/eKYC.aspx?PolicyNo=<v1>&Source=<v2>";
        url = url.replaceAll("<v1>", policy.getEncryptPolicyNo());
        url = url.replaceAll("<v2>", policy.getEncryptIPO());
        Intent intent = new Intent(context, ActRenewalUrl.class);
        intent.putExtra("url", url);
        intent.putExtra("key", "Link Aadhar");
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Fallback to the locally stored copy saved by onSuccess. The observer is bound to this
     * activity's lifecycle, so any later change to the stored row is bound again through
     * showPolicyDetails.
     */
    public final void loadPolicyDetails() {
        PolicyDetailsRepository repository = new PolicyDetailsRepository(context);
        repository.getPolicyDetails(policy.getPolicyNo(), policy.getProductCode()).observe(this, this::showPolicyDetails);
    }

    /**
     * The view argument supplies only the context. The animation is always set and scheduled on
     * mainLayout.
     */
    public final void animateLayoutIn(View view) {
        mainLayout.setVisibility(View.VISIBLE);

        final Context context = view.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
        mainLayout.setLayoutAnimation(controller);
        mainLayout.scheduleLayoutAnimation();
    }

    /**
     * context is assigned before initViews because initViews uses it for layout managers and the
     * details request. Any exception during setup is caught and logged, which can leave the screen
     * partly initialised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);

            setContentView(R.layout.act_policy_details_health_new);
            context = this;
            initViews();
            setClickListeners();

            AppUtils.logUserExperiorEvent(screenName + "_L_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIESNONMOTOR_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }


    public final void initViews() {
        // Later code dereferences this value without a null check.
        policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_policy_details));
        // Starting state before any bind: main content hidden and the blank placeholder shown
        // inside a visible scroll view. bindPolicyDetails reverses this on success.
        mainLayout = (LinearLayoutCompat) findViewById(R.id.llMain);
        mainLayout.setVisibility(View.GONE);
        blankLayout = (LinearLayoutCompat) findViewById(R.id.llBlank);
        blankLayout.setVisibility(View.VISIBLE);
        scrollView = findViewById(R.id.scrollView);
        scrollView.setVisibility(View.VISIBLE);

        aadharLinkText = findViewById(R.id.tvLinkAadhar);

        pinCodeText = findViewById(R.id.tvPinCode);
        stateText = findViewById(R.id.tvState);
        cityText = findViewById(R.id.tvCity);
        addressText = findViewById(R.id.tvAddress);
        genderText = findViewById(R.id.tvGender);
        dobText = findViewById(R.id.tvDateOfBirth);
        telephoneText = findViewById(R.id.tvTelephoneNo);
        mobileText = findViewById(R.id.tvMobileNo);
        emailText = findViewById(R.id.tvEmail);
        nameText = findViewById(R.id.tvName);
        planNameText = findViewById(R.id.tvPlanName);
        premiumText = findViewById(R.id.tvPremium);

        renewActionLayout = (LinearLayoutCompat) findViewById(R.id.llRenewAction);
        claimsActionLayout = (LinearLayoutCompat) findViewById(R.id.llClaimsAction);
        policyDocsLayout = (LinearLayoutCompat) findViewById(R.id.llPolicyDocs);

        policyHolderText = findViewById(R.id.tvPolicyHolder);
        policyNameText = findViewById(R.id.tvPolicyName);
        sumInsuredText = findViewById(R.id.tvSumInsured);
        androidx.appcompat.widget.AppCompatTextView policyNumberText = findViewById(R.id.tvPolicyNumber);
        policyNumberText.setText(policy.getPolicyNo());
        androidx.appcompat.widget.AppCompatTextView startDate = findViewById(R.id.tvStartDate);
        androidx.appcompat.widget.AppCompatTextView endDate = findViewById(R.id.tvEndDate);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        Date currentDate = cal.getTime();
        try {
            Date start = sdf.parse(policy.getStartDate());
            Date end = sdf.parse(policy.getEndDate());
            // Months elapsed since the start date, as counted by AppUtils.getMonthDifference. The
            // value feeds the duration strip built in bindPolicyDetails.
            policyMonths = AppUtils.getMonthDifference(start);
            AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(start));
            startDate.setText(sdf1.format(start));
            endDate.setText(sdf1.format(end));

            // Days from now until the end date. For example, -5 and 30 keep the renew action
            // visible and 120 hides it. If either date fails to parse, this check is skipped and
            // the action stays visible.
            long daysUntilExpiry = AppUtils.getDaysBetween(currentDate, end);

            if (daysUntilExpiry <= 0) {
                // Policy already expired; renew option stays visible
                AppLogger.info(TAG, "days <= 0");
            } else if (daysUntilExpiry <= 90 && daysUntilExpiry > 0) {
                // Policy expires within 90 days; renew option stays visible
                AppLogger.info(TAG, "days <= 90 && days > 0");
            } else {
                // Outside renewal window → hide
                renewActionLayout.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            AppLogger.logException(TAG, e);
        }

        androidx.appcompat.widget.AppCompatImageView icon = findViewById(R.id.ivPolicyIcon);
        coverageDetailsLayout = findViewById(R.id.rlCoverageDetails);
        // setNestedScrollingEnabled on View is only available from API 21, so the call is guarded
        // by that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            coverageDetailsLayout.setNestedScrollingEnabled(false);
        insuredDetailsLayout = findViewById(R.id.rlInsuredDetails);
        proposerDetailsRow = findViewById(R.id.rlProposerDetails);
        proposerDetailsArrow = findViewById(R.id.ivProposerDetailsArrow);
        proposerDetailsArrow.setRotation(180);
        proposerDetailsLayout = findViewById(R.id.llProposerDetails);
        proposerDetailsLayout.setVisibility(View.GONE);
        coverageDetailsArrow = findViewById(R.id.ivCoverageDetailsArrow);
        coverageDetailsArrow.setRotation(180);
        // This local variable refers to a different view from the field of the same name. It hides
        // the llCoverageDetails block, while the field keeps the clickable rlCoverageDetails row.
        androidx.appcompat.widget.LinearLayoutCompat coverageDetailsLayout = findViewById(R.id.llCoverageDetails);
        coverageDetailsLayout.setVisibility(View.GONE);
        coverageContainer = findViewById(R.id.llCoverage);
        insuredDetailsArrow = findViewById(R.id.ivInsuredDetailsArrow);
        insuredDetailsArrow.setRotation(180);
        insuredDetailsContainer = findViewById(R.id.llInsuredDetails);
        insuredDetailsContainer.setVisibility(View.VISIBLE);
        coverageList = findViewById(R.id.rvCoverageDetails);
        coverageList.setLayoutManager(new LinearLayoutManager(context));

        policyDurationList = findViewById(R.id.rvPolicyDuration);
        policyDurationList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        sumInsuredLayout = findViewById(R.id.llSumInsured);
        // The same lowercased, trimmed product type chooses the header icon. Any type not listed
        // gets the generic icon.
        switch (policy.getProductType().toLowerCase().trim()) {
            case "health":
                icon.setImageResource(R.drawable.ic_health);
                break;
            case "private car":
                icon.setImageResource(R.drawable.ic_car_dash);
                break;
            case "travel":
                icon.setImageResource(R.drawable.ic_travel_dash);
                break;
            case "home":
                icon.setImageResource(R.drawable.ic_home_dash);
                break;
            case "motor":
                icon.setImageResource(R.drawable.ic_two_wheeler);
                break;


            default:
                icon.setImageResource(R.drawable.ic_other);
                break;
        }

        // The user's email and the policy number are encrypted before they go into the "NON-MOTOR"
        // details request. Success binds and stores the response, while failure or error binds the
        // stored copy instead.
        String encryptedUserId = publicKeyEncryptor.encrypt(getUserEmail());
        String encryptedPolicyNo = publicKeyEncryptor.encrypt(policy.getPolicyNo());

        ReqPolicyDetails data = new ReqPolicyDetails(encryptedUserId, "NON-MOTOR", encryptedPolicyNo, "PolicyDetail", policy.getProductCode());
        String request = new Gson().toJson(data);
        new ApiClient(this, context).postRequest(RequestType.GET_POLICY_DETAILS, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDetailNew_enc", request);
        requestCount++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The notification icon must be a LayerDrawable so a badge can be drawn on it. The count
        // comes from preferences and defaults to "0".
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar back arrow closes the screen with the reverse slide animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;

            case R.id.action_notification:
                // Guests are asked to log in instead of being taken to notifications.
                if (!isLoggedIn())
                    showLoginPrompt();
                else {
                    startActivity(new Intent(context, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(String url) {

    }

    /**
     * This activity is passed to CoverageDetailsAdapter as its listener. Any tapped position opens
     * the download center with this policy's number, name, type and code, and the position itself
     * is ignored.
     */
    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(context, ActDownloadCenter.class);
        intent.putExtra("url", policy.getPolicyNo());
        intent.putExtra("key", policy.getProductName());
        intent.putExtra("productType", policy.getProductType());
        intent.putExtra("productCode", policy.getProductCode());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * isNull is true for both a missing key and a JSON null; in either case the previous list and
     * adapter stay as they are. If an entry lacks one of its three keys, the exception is logged
     * and the adapter is not replaced, although coverageItems already holds the entries read
     * before it.
     */
    public final void showCoverageDetails(JSONObject mainObject) {
        try {
            if (!mainObject.isNull("CoverageDetails")) {
                JSONArray list = null;
                coverageItems = new ArrayList<>();
                list = mainObject.getJSONArray("CoverageDetails");
                if (list != null) {

                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject = list.optJSONObject(i);
                        String coverageName = jsonObject.getString("CoverageName");
                        String keyName = jsonObject.getString("Key_Name");
                        String value = jsonObject.getString("Value");
                        CoverageDetails coverageDetails = new CoverageDetails(coverageName, keyName, value);
                        coverageItems.add(coverageDetails);
                    }
                    //coverage list
                    coverageAdapter = new CoverageDetailsAdapter(context, coverageItems, this);
                    coverageList.setAdapter(coverageAdapter);
                }

            }

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Every request started by this activity shows a non-cancellable loader. Each outcome handler
     * hides it.
     */
    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * A failed claims lookup still opens the options dialog, without the track option. Any other
     * failed request shows the message and binds the stored details.
     */
    @Override
    public void onFailure(RequestType requestType, String result) {
        LoadingDialogUtil.hide();

        if (requestType == RequestType.GET_CLAIMS) {
            showClaimOptions(policy, false, false);
        } else {
            showMessage(context, result);
            loadPolicyDetails();
        }
    }

    /**
     * Works in two phases. With fetchClaims true it only remembers the policy and starts the
     * lookup; the response calls back with fetchClaims false, and hasClaims then decides whether
     * the track card is shown. The register card is always shown.
     */
    public void showClaimOptions(MyPolicies policy, boolean fetchClaims, boolean hasClaims) {

        if (fetchClaims) {
            this.policy = policy;
            fetchClaims(policy);
        } else {
            AppCompatDialog claimsDialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_claim_options);
            CardView trackCard = (CardView) claimsDialog.findViewById(R.id.cvTrack);
            CardView registerCard = (CardView) claimsDialog.findViewById(R.id.cvRegister);
            AppCompatImageView close = (AppCompatImageView) claimsDialog.findViewById(R.id.ivClose);
            close.setOnClickListener(v -> claimsDialog.dismiss());
            if (hasClaims) {
                trackCard.setVisibility(View.VISIBLE);
            } else {
                trackCard.setVisibility(View.GONE);
            }
            trackCard.setOnClickListener(v -> openClaimsList(claimsDialog, policy, v));
            registerCard.setOnClickListener(v -> openRegisterClaim(claimsDialog, policy, v));
            claimsDialog.show();
        }
    }

    /**
     * The health card option is shown only for health policies. Each card's handler dismisses the
     * dialog before acting.
     */
    public void showPolicyDocOptions(MyPolicies policy, String productType) {
        AppCompatDialog optionDialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_policy_documents);
        CardView idCard = (CardView) optionDialog.findViewById(R.id.cvHealthCard);
        CardView emailDoc = (CardView) optionDialog.findViewById(R.id.cvEmailDoc);
        CardView downloadDoc = (CardView) optionDialog.findViewById(R.id.cvDownloadDoc);
        AppCompatImageView close = (AppCompatImageView) optionDialog.findViewById(R.id.ivClose);
        if (productType.equalsIgnoreCase("health")) {
            idCard.setVisibility(View.VISIBLE);
        } else {
            idCard.setVisibility(View.GONE);
        }
        close.setOnClickListener(v -> optionDialog.dismiss());
        downloadDoc.setOnClickListener(v -> requestPolicyDocument(optionDialog, policy, v));
        idCard.setOnClickListener(v -> openHealthCard(optionDialog, policy, v));
        emailDoc.setOnClickListener(v -> emailPolicyDocument(optionDialog, policy, v));
        optionDialog.show();
    }

    /**
     * Only a failed details request falls back to the stored copy. Errors for other request types
     * only show the message.
     */
    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(context, message);
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            loadPolicyDetails();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onSuccess(RequestType requestType, String message) {
        // Payloads for every request type arrive here, and each branch hides the loading dialog
        // shown in onRequestStart. For policy details the raw response is bound and also stored locally,
        // so loadPolicyDetails can show it later when the network call fails.
        if (requestType == RequestType.GET_POLICY_DETAILS) {
            LoadingDialogUtil.hide();
            bindPolicyDetails(message);
            // The raw response is stored by policy number, product code and product type whether
            // or not binding succeeded. loadPolicyDetails reads this stored copy.
            new PolicyDetailsRepository(context).insert(new PolicyDetails(policy.getPolicyNo(), policy.getProductCode(), policy.getProductType(), message));
        } else if (requestType == RequestType.DOWNLOAD_MOTOR_PDF) {
            LoadingDialogUtil.hide();
            try {
                JSONObject jsonObject = new JSONObject(message);
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        ActPolicyDetailsNonMotor.this.onBackPressed();
                    }
                }, getString(R.string.dlg_ttl_success), jsonObject.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.RENEWAL_URL_WITH_COUNT) {
            LoadingDialogUtil.hide();
            try {
                JSONObject jsonObject = new JSONObject(message);

                // Takes the first ExtraData entry's Url and fills its placeholders with plain text
                // replacement: <v1> becomes the stored email, <v2> the trimmed policy number and
                // <v3> "Android". For example, "x<v2>y" with policyNo " P1 " becomes "xP1y". The
                // encryption request is then sent, and it shows its own loader.
                JSONArray array = jsonObject.getJSONArray("ExtraData");
                JSONObject object = (JSONObject) array.get(0);
                String url = object.getString("Url");
                String platform = "Android";
                url = url.replace("<v1>", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
                url = url.replace("<v2>", policyNo.trim());
                url = url.replace("<v3>", platform);
                renewalUrl = url;
                requestEncryptedUrl();

            } catch (JSONException e) {
                AppLogger.info(TAG, e.toString());
            }
        } else if (requestType == RequestType.ENCRYPT_STRING) {
            LoadingDialogUtil.hide();
            ResEncryptString data = new Gson().fromJson(message, ResEncryptString.class);
            String renewUrl;
            // Everything from the first "?" onward is replaced by a single request parameter
            // carrying the encrypted string. For example, "host/path?a=1" with result E becomes
            // "host/path?request=E". A URL without "?" is opened unchanged, and the encrypted
            // result is not used.
            if (renewalUrl.contains("?")) {
                String baseUrl = renewalUrl;
                renewUrl = baseUrl.substring(0, baseUrl.indexOf("?")) + "?request=" + data.getExtraData();
            } else {
                renewUrl = renewalUrl;
            }
            Intent intent = new Intent(context, ActRenewalUrl.class);
            intent.putExtra("url", renewUrl);
            intent.putExtra("key", productLabel);
            startActivity(intent);
        } else if (requestType == RequestType.EMAIL_POLICY_DOC) {
            LoadingDialogUtil.hide();
            try {
                JSONObject jsonObject = new JSONObject(message);
                AlertDialogManager alertDialogManager = new AlertDialogManager(getLifecycle());
                alertDialogManager.showSimpleDialog(context, new OnDialogClickListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        dialog.dismiss();
                        // The negative button leads on to the rating prompt.
                        showRatingDialog(context.getResources().getString(R.string.email_policy));
                    }
                }, "", jsonObject.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.GET_POLICY_DOC) {
            LoadingDialogUtil.hide();
            try {
                // The document arrives as Base64 text under ExtraData and is written to disk by
                // savePolicyDocument.
                JSONObject jsonObject = new JSONObject(message);
                JSONObject obj = jsonObject.getJSONObject("ExtraData");
                String pdfBase64 = obj.getString("PDFBase64Url");
                AppLogger.error(TAG, "PDF Base 64 : " + pdfBase64);
                savePolicyDocument(pdfBase64);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.CHECK_LINK_AADHAR) {
            // A response that is not valid JSON is logged and answered with the generic server
            // error message.
            try {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("ErrorDesc")) {
                    jsonObject.getString("ErrorDesc").equalsIgnoreCase("Data Not Found");
                }
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
                showMessage(context, getResources().getString(R.string.server_error));
            }
        } else if (requestType == RequestType.GET_CLAIMS) {
            LoadingDialogUtil.hide();
            ArrayList<Claims> claimsArrayList;
            try {
                // A non-empty claims list shows the track option. Any exception while parsing or
                // reading the list falls back to the dialog without it.
                ResClaims claims = new Gson().fromJson(message, ResClaims.class);
                claimsArrayList = claims.getExtraData().getClaimsArrayList();
                showClaimOptions(policy, false, !claimsArrayList.isEmpty());
            } catch (Exception e) {
                showClaimOptions(policy, false, false);
            }
        }
    }
}
