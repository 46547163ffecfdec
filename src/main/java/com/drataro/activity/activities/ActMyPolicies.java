/*
 * Lists the user's linked policies from a local repository and runs the server calls behind each
 * policy action. loadPolicies observes repository queries and hands each result to a show method,
 * which rebuilds the matching RecyclerView adapter; a successful GET_MY_POLICY reply replaces the
 * stored rows and reloads. Every ApiClient reply comes back through onSuccess, onFailure or
 * onError, chosen by RequestType. Renewal is a chain: onRenewPolicy, fetchRenewalUrl, the
 * RENEWAL_URL_WITH_COUNT reply, encryptRenewalUrl, then the ENCRYPT_STRING reply opens
 * ActRenewalUrl, with policyNo, product, renewalKey and renewalUrl carrying state between steps. A
 * network speed check races a 7 second countdown to decide whether to warn about a slow
 * connection.
 */
package com.drataro.activity.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.drataro.activity.R;
import app.adapters.PolicyListAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.swipe.StringValueConsumer;
import app.repository.MyPoliciesRepository;
import com.drataro.activity.eventbus.ProfileUpdated;
import com.drataro.activity.model.Claims;
import com.drataro.activity.model.request.ReqClaimList;
import com.drataro.activity.model.request.ReqEmailPolicyDoc;
import com.drataro.activity.model.request.ReqEncryptString;
import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.ResClaims;
import com.drataro.activity.model.response.ResEncryptString;
import com.drataro.activity.model.response.ResMyPolicy;
import app.core.permission.PermissionActivity;
import app.core.prefs.AppPreferences;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.drataro.activity.utility.AlertDialogManager;
import app.core.util.AppLogger;
import app.core.util.AppState;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogUtil;
import app.core.util.OnDialogClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.ServerSetting;

public class ActMyPolicies extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActMyPolicies.class.getSimpleName();
    /**
     * Registered in onResume and unregistered in onDestroy with context, which is this activity,
     * so profileUpdated is the subscriber that receives ProfileUpdated events posted by
     * fetchMyPolicies(true).
     */
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Set to this activity in onCreate before initViews; adapters, repositories, dialogs and
     * intents all use it, so it is null for anything that runs earlier.
     */
    public Context context;
    public RecyclerView myPoliciesRecycler;
    public RecyclerView corporatePoliciesRecycler;
    /**
     * The list bound to myPoliciesRecycler; showMyPolicies replaces it with the repository's list,
     * while showFilteredPolicies clears and refills it in place.
     */
    public ArrayList<MyPolicies> myPolicies;
    public ArrayList<MyPolicies> corporatePolicies;
    public PolicyListAdapter myPoliciesAdapter;
    public PolicyListAdapter corporatePoliciesAdapter;
    public LinearLayoutCompat corporatePoliciesLayout;
    public BottomSheetDialog progressDialog;
    /**
     * Written when a renewal or download starts and read later when the reply arrives (file name,
     * the <v2> placeholder, encrypted params), so a newer action overwrites the values an older
     * one relies on.
     */
    public String policyNo, product;
    public String screenName = "MyPolicies";
    /**
     * Taken from the "policyType" intent extra; empty means all policies split into personal and
     * corporate lists, otherwise a category search.
     */
    public String policyType = "";
    public View emptyView;
    /**
     * Handed to every PolicyListAdapter so the adapter can start a renewal through onRenewPolicy;
     * adapters are only built in LiveData callbacks, which arrive once the activity is started,
     * after initViews has assigned this.
     */
    public StringValueConsumer renewListener;
    /**
     * Shared by SpeedTestTask and the countdown: speedTestFailed stops the countdown from warning,
     * and speedTested marks that a result or timeout has already been handled.
     */
    public Boolean speedTested = false, speedTestFailed = false;
    /**
     * renewalKey is the product label forwarded to ActRenewalUrl as "key"; renewalUrl holds the
     * server URL after placeholder substitution.
     */
    public String renewalKey, renewalUrl;
    /**
     * Set to "YES" after a policy sync reply has been processed.
     */
    public AppState sessionFlags;
    /**
     * Today's date as dd/MM/yyyy, taken in initViews and saved under "sync_myPolicies" when a
     * non-empty policy list is stored.
     */
    public String currentDate;
    /**
     * Assigned only when showClaimOptions is asked to call the claims API; the GET_CLAIMS reply,
     * success or failure, builds the options dialog from it.
     */
    public MyPolicies selectedPolicy;
    /**
     * Shared client built in initViews for plain posts; fetchRenewalUrl and encryptRenewalUrl
     * build their own clients for authenticated requests, with this activity as listener in each
     * case.
     */
    public ApiClient apiClient;

    /**
     * Called through renewListener from an adapter row; stores the policy number, the label and
     * the product resolved from it, then starts the first request of the renewal chain.
     */
    private void onRenewPolicy(Object item, String productLabel) {
        MyPolicies policy = (MyPolicies) item;
        policyNo = policy.getPolicyNo();
        renewalKey = productLabel;
        product = getProductTypeForLabel(productLabel);
        // The renewal URL request sends the policy's own product, while the encrypted string built
        // later sends the product resolved from productLabel.
        fetchRenewalUrl(policyNo, policy.getProduct());
    }

    /**
     * Result handler for a category search. A null list is ignored and the last shown list stays;
     * a non-empty list gets a fresh adapter unless the activity is finishing, and an empty one
     * shows the no-data view.
     */
    private void showMyPolicies(List<MyPolicies> list) {
        if (list != null) {
            this.myPolicies = (ArrayList<MyPolicies>) list;
            if (!myPolicies.isEmpty()) {
                if (!isFinishing()) {
                    emptyView.setVisibility(View.GONE);
                    myPoliciesRecycler.setVisibility(View.VISIBLE);
                    myPoliciesAdapter = new PolicyListAdapter(context, myPolicies, renewListener,ActMyPolicies.this);
                    myPoliciesRecycler.setAdapter(myPoliciesAdapter);
                }
            } else {
                myPoliciesRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Result handler for the full table, run again on each new emission, hence the clear first.
     * Rows whose product equals "CORPORATE" ignoring case are left out, e.g. products Health,
     * corporate, Motor give Health and Motor here; corporate rows are shown by
     * showCorporatePolicies.
     */
    private void showFilteredPolicies(List<MyPolicies> list) {
        if (list != null) {

            myPolicies.clear();
            ArrayList<MyPolicies> allpolicies = (ArrayList<MyPolicies>) list;

            AppLogger.error("myPolicies", String.valueOf(myPolicies.size()));

            if (!allpolicies.isEmpty()) {
                for (int i = 0; i < allpolicies.size(); i++) {
                    if (!allpolicies.get(i).getProduct().toLowerCase().equalsIgnoreCase("CORPORATE")) {
                        myPolicies.add(allpolicies.get(i));
                    }
                }
                if (!myPolicies.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    myPoliciesRecycler.setVisibility(View.VISIBLE);
                    myPoliciesAdapter = new PolicyListAdapter(context, myPolicies, renewListener,ActMyPolicies.this);
                    myPoliciesRecycler.setAdapter(myPoliciesAdapter);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    myPoliciesRecycler.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                myPoliciesRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the corporate section with a new adapter when the query returns rows; an empty result
     * leaves the section's visibility as it was.
     */
    private void showCorporatePolicies(List<MyPolicies> list) {
        if (list != null) {
            corporatePolicies = (ArrayList<MyPolicies>) list;
            if (!corporatePolicies.isEmpty()) {
                corporatePoliciesLayout.setVisibility(View.VISIBLE);
                corporatePoliciesAdapter = new PolicyListAdapter(context, corporatePolicies, renewListener,ActMyPolicies.this);
                corporatePoliciesRecycler.setAdapter(corporatePoliciesAdapter);
            }
        }
    }

    /**
     * Passes the whole policy as the "MyPolicies" extra, which works because MyPolicies is
     * accepted by Intent.putExtra as Parcelable or Serializable.
     */
    private void openClaimList(AppCompatDialog dialog, MyPolicies selectedPolicy, View view) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__Claimlisting_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent in = new Intent(context, ActClaims.class);
        in.putExtra("MyPolicies", selectedPolicy);
        startActivity(in);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Only the policy number travels to the claim registration screen.
     */
    private void openRegisterClaim(AppCompatDialog dialog, MyPolicies selectedPolicy, View view) {
        dialog.dismiss();
        AppUtils.logUserExperiorEvent("MyPolicy__INTClaim_T_" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), "IPO_MYPOLICIES_");
        Intent in = new Intent(context, ActRegisterClaim.class);
        in.putExtra("policyNo", selectedPolicy.getPolicyNo());
        startActivity(in);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Sends the stored email ID, policy number, product type and a fixed channel value; the
     * reply's "Message" is shown from onSuccess under EMAIL_POLICY_DOC.
     */
    private void emailPolicyDoc(AppCompatDialog dialog, MyPolicies selectedPolicy, View view) {
        dialog.dismiss();
        String userID = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent("MyPolicy__Email_T_" + userID, "IPO_MYPOLICIES_");
        ReqEmailPolicyDoc reqEmailPolicyDoc = new ReqEmailPolicyDoc(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""), selectedPolicy.getPolicyNo(), selectedPolicy.getProductType(), "MOBILEAPP");

        apiClient.postRequest(RequestType.EMAIL_POLICY_DOC, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/PolicyDocRequest", new Gson().toJson(reqEmailPolicyDoc));
    }

    /**
     * Runs only once the required permissions are granted, and a denial does nothing. policyNo is
     * stored here because savePolicyPdf builds the file name from it when the GET_POLICY_DOC reply
     * arrives.
     */
    private void downloadPolicyDoc(AppCompatDialog dialog, MyPolicies selectedPolicy, View view) {
        dialog.dismiss();
        startPermissionCheck(getRequiredPermissions(), false, new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                JSONObject jsonObject = new JSONObject();
                try {
                    policyNo = selectedPolicy.getPolicyNo();
                    // The policy number is encrypted before sending; if encryption or posting
                    // throws, the exception is logged and no request goes out.
                    jsonObject.put("PolicyNo", publicKeyEncryptor.encrypt(selectedPolicy.getPolicyNo()));
                    apiClient.postRequest(RequestType.GET_POLICY_DOC, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/GetPolicyDocument_enc", jsonObject.toString());
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }

            @Override
            public void onDenied(String[] permissions) {

            }
        });
    }

    private void openHealthCard(AppCompatDialog dialog, MyPolicies selectedPolicy, View view) {
        dialog.dismiss();
        String userID = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        AppUtils.logUserExperiorEvent("MyPolicy__HEALTH_CARD_T_" + userID, "IPO_MYPOLICIES_");
        Intent hc = new Intent(context, ActHealthCard.class);
        hc.putExtra("MyPolicies", selectedPolicy);
        startActivity(hc);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Starts the background download and a 7000 ms countdown ticking every 1000 ms; whichever
     * settles first decides whether the slow-connection message shows.
     */
    public final void startSpeedTest() {
        SpeedTestTask speedTestTask = new SpeedTestTask();
        speedTestTask.execute("https://i.imgur.com/e1wR1gU.jpg");
        startCountdown(7000, 1000);
    }

    /**
     * The GET_CLAIMS reply decides whether the claim options dialog offers the Track option.
     */
    public final void fetchClaimDetails(MyPolicies selectedPolicy) {

        MyPolicies details = selectedPolicy;

        ReqClaimList reqClaimList = new ReqClaimList(details.getPolicyNo(), details.getProduct(), details.getProductName());
        String reqParams = new Gson().toJson(reqClaimList);
        AppUtils.logMessageWithMember(context, "GetClaimDetailsByPolicy :Calling");
        apiClient.postRequest(RequestType.GET_CLAIMS, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/GetClaimDetailsByPolicy", reqParams);
    }

    /**
     * Any exception from dismissing is swallowed.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e1) {
        }
    }

    //Save Policy Doc
    public final void savePolicyPdf(String encoded) {
        // Decodes the Base64 PDF into the app's private files directory under a fixed subfolder,
        // named from policyNo, e.g. "P123" gives policy_document_P123.pdf; downloading the same
        // policy again overwrites that file.
        LoadingDialogUtil.show(ActMyPolicies.this, false, "Downloading...");

        try {

            String path = "";

            byte[] decodedBytes = null;
            FileOutputStream os = null;
            // Malformed input throws here, and the outer catch hides the
            // loading dialog.
            decodedBytes = Base64.decode(encoded, Base64.DEFAULT);


            final String FILENAME = "policy_document_" + policyNo + ".pdf";
            File mediaStorageDir = new File(getFilesDir(), "Acme Download Center/Policy Document");
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws and the inner catch handles it.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            File downloadedFile = new File(mediaStorageDir, FILENAME);
            // A write failure hides the loading dialog and returns before the success dialog; the
            // finally block closes again, which has no effect on an already closed
            // FileOutputStream.
            try {
                os = new FileOutputStream(downloadedFile);
                os.write(decodedBytes);
                os.flush();
                os.close();
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
                LoadingDialogUtil.hide();
                return;
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                        AppLogger.logException(TAG, e);
                    }
                }
            }

            path = downloadedFile.getPath();

            AppLogger.error(TAG, "PDF URL " + path);

            // The loading dialog is hidden before the success dialog so the two are not shown
            // together.
            LoadingDialogUtil.hide();

            // Effectively final copy of the path so the anonymous listener can capture it.
            final String finalPath = path;
            new AlertDialogManager(getLifecycle()).
                    showSimpleDialog(this
                            , new OnDialogClickListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                    // The authority string must match the FileProvider declared
                                    // for the app; the read grant lets the chosen viewer open this
                                    // private file.
                                    Uri uri = FileProvider.getUriForFile(context, "com.drataro.activity", new File(finalPath));
                                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(pdfIntent, "Select"));
                                }
                            }, "Success", "Policy Document Downloaded Successfully.\n You can find your policy documents under Internal Storage/Acme Download Center.", false);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            LoadingDialogUtil.hide();
        }
    }

    /**
     * Reads the policyNo and product fields set in onRenewPolicy, so it is only meaningful after
     * a policy action has started the chain.
     */
    public void encryptRenewalUrl() {
        // Builds a query-style string, e.g.
        // policyNo=P1&Platform=Android&Product=HEALTH&EmailID=<stored email>; the server's
        // encrypted form of it comes back under ENCRYPT_STRING.
        String params = "policyNo=" + policyNo + "&Platform=Android" + "&Product=" + product + "&EmailID=" + AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        ReqEncryptString reqEncryptString = new ReqEncryptString(params);
        String requestString = new Gson().toJson(reqEncryptString);

        // A local client shadows the field; the reply still reaches this activity's onSuccess
        // because the activity is the listener.
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.requestAuthenticated(RequestType.ENCRYPT_STRING, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/EncryptString", requestString);
    }

    /**
     * A JSONException is only logged and the request is still sent with the fields added so far;
     * the reply is handled under RENEWAL_URL_WITH_COUNT.
     */
    public final void fetchRenewalUrl(String policyNo, String product) {
        String emaid = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailID", emaid);
            jsonObject.put("PolicyNo", policyNo);
            jsonObject.put("Platform", "Android");
            jsonObject.put("Product", product);
        } catch (JSONException e) {
            AppLogger.info(TAG, e.toString());
        }
        ApiClient apiClient = new ApiClient(this, ActMyPolicies.this);
        apiClient.requestAuthenticated(RequestType.RENEWAL_URL_WITH_COUNT, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/RenewalUrlwithcount", jsonObject.toString());
    }

    @SuppressLint("SimpleDateFormat")
    public final void initViews() {
        // Both speed flags start false so the countdown and SpeedTestTask judge a fresh run.
        speedTested = speedTestFailed = false;
        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // Built before loadPolicies; context must already be set, which onCreate does before
        // calling this.
        apiClient = new ApiClient(this, context);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Acme Policies");
        AppCompatTextView tvAddTitle = findViewById(R.id.tvAddTitle);
        tvAddTitle.setText("Link Policy");

        LinearLayoutCompat llAddPolicy = findViewById(R.id.llAddPolicy);
        corporatePoliciesLayout = findViewById(R.id.llCorporatePolicies);
        corporatePoliciesRecycler = findViewById(R.id.rvCorporatePolicies);
        corporatePoliciesRecycler.setLayoutManager(new LinearLayoutManager(context));
        corporatePoliciesRecycler.hasFixedSize();
        corporatePoliciesRecycler.setNestedScrollingEnabled(false);

        myPoliciesRecycler = findViewById(R.id.rvMyPolicies);
        myPoliciesRecycler.setLayoutManager(new LinearLayoutManager(context));
        myPoliciesRecycler.hasFixedSize();
        myPoliciesRecycler.setNestedScrollingEnabled(false);
        emptyView = findViewById(R.id.layout_nodata);
        myPolicies = new ArrayList<>();
        corporatePolicies = new ArrayList<>();

        Intent in = getIntent();
        // Without the extra, policyType keeps its empty default and the screen shows all policies.
        if (in.getExtras() != null && in.getExtras().containsKey("policyType")) {
            policyType = in.getStringExtra("policyType");
        }
        // The title gets a suffix from AppUtils based on policyType.
        setupToolbar(toolbar, getResources().getString(R.string.title_my_policies) + AppUtils.getPolicySuffix(policyType));
        loadPolicies(policyType);

        llAddPolicy.setOnClickListener(this);
        // Assigned after loadPolicies; this works because repository results are delivered only
        // once the activity is started.
        renewListener = (item, productLabel) -> onRenewPolicy(item, productLabel);
    }

    @Override
    public Snackbar showMessage(Context context, String msg) {
        return super.showMessage(context, msg);
    }

    /**
     * Every request shows the shared loading dialog; each result callback hides it first.
     */
    @Override
    public void onRequestStart(RequestType type) {
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    /**
     * A GET_CLAIMS failure still opens the claim options, with the Track option hidden, so the
     * user can register a claim.
     */
    @Override
    public void onFailure(RequestType type, String response) {
        LoadingDialogUtil.hide();
        if (type == RequestType.GET_MY_POLICY) {
            logEvent("Error in GET_MY_POLICY");
            showMessage(context, response);
        } else if (type == RequestType.GET_CLAIMS) {
            showClaimOptions(selectedPolicy, false, false);
        } else {
            showMessage(context, response);
        }
    }

    @Override
    public void onError(RequestType type, String msg) {
        LoadingDialogUtil.hide();
        showMessage(context, msg);
    }

    /**
     * A non-empty key is wrapped in % wildcards, e.g. "health" becomes "%health%", and drives a
     * single category list. An empty key observes the full table and the corporate match
     * separately, so personal and corporate policies fill two lists.
     */
    public final void loadPolicies(String key) {
        if (!TextUtils.isEmpty(key)) {
            String searchKey = "%" + key + "%";
            new MyPoliciesRepository(context).getPoliciesByCategory(searchKey).observe(this, this::showMyPolicies);
        } else {
            new MyPoliciesRepository(context).getAll().observe(this, this::showFilteredPolicies);
            new MyPoliciesRepository(context).getPoliciesByProduct("%CORPORATE%").observe(this, this::showCorporatePolicies);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    /**
     * Only llAddPolicy has this activity as its click listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llAddPolicy) {
            startActivity(new Intent(context, ActLinkPolicy.class));
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }

    /**
     * context is assigned before initViews because initViews and the views it creates use it; any
     * exception during setup is logged and the screen may be left partly built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_my_policies);
            sessionFlags = new AppState();
            context = ActMyPolicies.this;
            initViews();
            String userID = AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "");
            AppUtils.logUserExperiorEvent(screenName + "_L_" + userID, "IPO_MYPOLICIES_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The badge count comes from the stored "notiCount" string, "0" when absent.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String notfiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notfiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onResume so the bus holds no reference to a destroyed
        // activity.
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        } else if (id == R.id.action_notification) {
            // Notifications need a logged-in user; otherwise the login prompt is shown.
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first because registering a subscriber that is already registered makes EventBus
        // throw.
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }

    /**
     * Single entry point for all successful replies, dispatched by RequestType; the loading dialog
     * is hidden before any branch runs.
     */
    @Override
    public void onSuccess(RequestType requestType, String responseData) {
        LoadingDialogUtil.hide();
        if (requestType == RequestType.GET_MY_POLICY) {
            try {
                ResMyPolicy resMyPolicy = new Gson().fromJson(responseData, ResMyPolicy.class);
                // A null ExtraData or list throws here and is caught below, leaving stored rows as
                // they were.
                if (!resMyPolicy.getExtraData().getMyPoliciesArrayList().isEmpty()) {

                    List<MyPolicies> policies = resMyPolicy.getExtraData().getMyPoliciesArrayList();
                    if (!policies.isEmpty()) {
                        logEvent("Dashboard data size:" + policies.size());
                        // Old rows are removed before the new ones are inserted, so the table ends
                        // up holding only the server's list.
                        new MyPoliciesRepository(context).deleteAllBlocking();
                        new MyPoliciesRepository(context).insertAllInBackground(policies);
                        AppPreferences.INSTANCE.put("sync_myPolicies", currentDate);
                    } else {
                        logEvent("Empty Policy List");
                        new MyPoliciesRepository(context).deleteAll();
                        myPolicies.clear();
                        myPoliciesAdapter = new PolicyListAdapter(context, myPolicies, renewListener,ActMyPolicies.this);
                        myPoliciesRecycler.setAdapter(myPoliciesAdapter);
                    }
                } else {
                    // An empty server list clears the table and shows an empty adapter straight
                    // away.
                    new MyPoliciesRepository(context).deleteAll();
                    myPolicies.clear();
                    myPoliciesAdapter = new PolicyListAdapter(context, myPolicies, renewListener,ActMyPolicies.this);
                    myPoliciesRecycler.setAdapter(myPoliciesAdapter);
                }
                // Reloads with the current filter so the lists reflect the new table contents.
                loadPolicies(policyType);
                sessionFlags.setState("YES");
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.GET_POLICY_DOC) {
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                JSONObject jsonObject1 = jsonObject.getJSONObject("ExtraData");
                // The PDF arrives Base64-encoded inside ExtraData; a missing key raises
                // JSONException, which is logged and nothing is saved.
                String pdf = jsonObject1.getString("PDFBase64Url");
                AppLogger.error(TAG, "PDF Base 64 : " + pdf);
                savePolicyPdf(pdf);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        } else if (requestType == RequestType.EMAIL_POLICY_DOC) {
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                new AlertDialogManager(getLifecycle())
                        .showSimpleDialog(context, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                dialog.dismiss();
                                // context is this activity, so the check passes and the rating
                                // dialog follows dismissal of the message.
                                if (context instanceof ActMyPolicies) {
                                    ((BaseActivity) context).showRatingDialog(context.getResources().getString(R.string.email_policy));
                                }
                            }
                        }, "", jsonObject.getString("Message"), false);

            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }

        } else if (requestType == RequestType.ENCRYPT_STRING) {
            // Keeps the URL's part before "?" and replaces the whole query with the encrypted
            // string, e.g. path?a=1&b=2 becomes path?request=X. A URL with no "?" goes through
            // unchanged, without the encrypted value.
            ResEncryptString resEncryptString = new Gson().fromJson(responseData, ResEncryptString.class);
            String encrptedUrl = renewalUrl;
            if (renewalUrl.contains("?")) {
                encrptedUrl = renewalUrl.substring(0, renewalUrl.indexOf("?"));
                encrptedUrl = encrptedUrl + "?request=" + resEncryptString.getExtraData();
            }
            Intent in = new Intent(context, ActRenewalUrl.class);
            in.putExtra("url", encrptedUrl);
            in.putExtra("key", renewalKey);
            startActivity(in);

        } else if (requestType == RequestType.RATE_THE_APP) {
            handleRateAppResponse(responseData);
        } else if (requestType == RequestType.RENEWAL_URL_WITH_COUNT) {
            // Uses only the first ExtraData element; an empty array makes get(0) throw
            // JSONException, which is logged and ends the renewal chain.
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                JSONArray jsonArray = jsonObject.getJSONArray("ExtraData");
                JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                String url = jsonObject1.getString("Url");
                // Fills placeholders, e.g. renew?e=<v1>&p=<v2>&d=<v3> with policyNo " P9 " gives
                // renew?e=<stored email>&p=P9&d=Android.
                url = url.replace("<v1>", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", "")).replace("<v2>", policyNo.trim()).replace("<v3>", "Android");
                renewalUrl = url;
                encryptRenewalUrl();
            } catch (JSONException e) {
                AppLogger.info(TAG, e.toString());
            }
        } else if (requestType == RequestType.GET_CLAIMS) {
            try {
                ResClaims claims = new Gson().fromJson(responseData, ResClaims.class);
                ArrayList<Claims> claimsArrayList = claims.getExtraData().getClaimsArrayList();
                showClaimOptions(selectedPolicy, false, !claimsArrayList.isEmpty());
            } catch (Exception e) {
                showClaimOptions(selectedPolicy, false, false);
            }
        }
    }

    //<editor-fold desc="Policies Services Calls">
    public void fetchMyPolicies(boolean synced) {
        // The speed check runs only when a network is reported; the policy request itself is sent
        // regardless. The stored mobile number is encrypted before sending, and synced=true posts
        // ProfileUpdated, which this activity receives itself while registered.
        logEvent("GET_MY_POLICY API Call");
        if (AppUtils.isNetworkConnected(this)) {
            startSpeedTest();
        }
        ReqMyPolicy reqMyPolicy = new ReqMyPolicy(publicKeyEncryptor.encrypt(AppPreferences.INSTANCE.getString("mobile", "")));
        String reqParams = new Gson().toJson(reqMyPolicy);
        apiClient.postRequest(RequestType.GET_MY_POLICY, "https://mobile.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc", reqParams);

        if (synced) {
            eventBus.post(new ProfileUpdated());
        }

    }

    //</editor-fold>

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdated(ProfileUpdated profileUpdated) {
        // Only logs the event.
        AppLogger.info(TAG, "profileUpdated");
    }

    /**
     * Works in two passes: with getClaimsApi true it stores the policy and requests its claims,
     * and the GET_CLAIMS callbacks call back with false to build the dialog, passing whether any
     * claims exist.
     */
    public void showClaimOptions(MyPolicies selectedPolicy, boolean getClaimsApi, boolean isClaimsAvail) {
        if (getClaimsApi) {
            this.selectedPolicy = selectedPolicy;
            fetchClaimDetails(selectedPolicy);
        } else {
            AppCompatDialog alertDialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_claim_options);
            CardView cvTrack = (CardView) alertDialog.findViewById(R.id.cvTrack);
            CardView cvRegister = (CardView) alertDialog.findViewById(R.id.cvRegister);
            AppCompatImageView ivClose = (AppCompatImageView) alertDialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> alertDialog.dismiss());

            if (isClaimsAvail) {
                cvTrack.setVisibility(View.VISIBLE);
            } else {
                cvTrack.setVisibility(View.GONE);
            }

            cvTrack.setOnClickListener(v -> openClaimList(alertDialog, selectedPolicy, v));
            cvRegister.setOnClickListener(v -> openRegisterClaim(alertDialog, selectedPolicy, v));
            alertDialog.show();

        }
    }

    /**
     * The health card option shows only when type equals "health" ignoring case; a null type
     * throws here.
     */
    public void showPolicyDocuments(MyPolicies selectedPolicy, String type) {
        AppCompatDialog alertDialog = AlertDialogManager.createPlainDialog(context, R.layout.custom_pop_up_policy_documents);
        CardView cvHealthCard = (CardView) alertDialog.findViewById(R.id.cvHealthCard);
        CardView cvEmailDoc = (CardView) alertDialog.findViewById(R.id.cvEmailDoc);
        CardView cvDownloadDoc = (CardView) alertDialog.findViewById(R.id.cvDownloadDoc);
        ImageView ivClose = (AppCompatImageView) alertDialog.findViewById(R.id.ivClose);

        if (type.equalsIgnoreCase("health")) {
            cvHealthCard.setVisibility(View.VISIBLE);
        } else {
            cvHealthCard.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(v -> alertDialog.dismiss());
        // Each option closes the dialog itself before acting.
        cvDownloadDoc.setOnClickListener(v -> downloadPolicyDoc(alertDialog, selectedPolicy, v));
        cvHealthCard.setOnClickListener(v -> openHealthCard(alertDialog, selectedPolicy, v));
        cvEmailDoc.setOnClickListener(v -> emailPolicyDoc(alertDialog, selectedPolicy, v));
        alertDialog.show();
    }

    /**
     * Shows the warning only while the app is in the foreground; any exception is logged.
     */
    public final void showSlowInternetMessage() {
        try{
            if (AppUtils.isAppInForeground(ActMyPolicies.this)) {
                showMessage(this,getString(R.string.slow_internet));
            }
        }catch (Exception ex)
        {
            AppLogger.error(TAG,""+ ex);
        }

    }

    //<editor-fold desc="Speed Network Test">
    public void startCountdown(long millisInFuture, long countDownInterval) {
        // onFinish runs after millisInFuture unless the timer is cancelled, and nothing in this
        // class cancels it earlier.
        new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
            }

            public void onFinish() {
                // No speed result in time and no failure: treat the connection as slow
                if (!speedTested && !speedTestFailed) {
                    speedTested = true;
                    showSlowInternetMessage();
                }
                cancel();
            }
        }.start();
    }

    // Downloads a sample image to estimate the connection speed
    public class SpeedTestTask extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to onPostExecute.
         */
        public long startTime, endTime;

        /**
         * The measured time covers connecting, downloading, decoding and recompressing at quality
         * 99, and the reported size is the recompressed JPEG length, not the bytes received.
         */
        @Override
        public String doInBackground(String... urls) {
            startTime = System.currentTimeMillis();

            AppLogger.error(TAG, "doInBackground: StartTime" + startTime);

            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(ServerSetting.url(urls[0]));
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                // decodeStream returns null for undecodable data, so compress then throws and the
                // catch marks the test as failed.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, byteArrayOutputStream);
                long size = byteArrayOutputStream.toByteArray().length;
                endTime = System.currentTimeMillis();
                AppLogger.error(TAG, "doInBackground: EndTIme" + endTime);
                return "" + size;
            } catch (Exception e) {
                // Marking failure stops the countdown from reporting a slow connection for this
                // run.
                speedTestFailed = true;
                AppLogger.error("exception", "exception");
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        AppLogger.error(TAG, "" + e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result != null) {
                // Worked example: 150000 bytes gives 146 KB by integer division; over 4000 ms that
                // is 4.0 s and 36.5 KB/s, above the threshold, so no message; over 20000 ms it is
                // 7.3 KB/s and the warning shows. An elapsed time of 0 ms yields Infinity, which
                // also shows nothing.
                long size = Integer.parseInt(result) / 1024;
                double time = (double) (endTime - startTime) / 1000;
                double speed = size / time;
                AppLogger.error(TAG, "onPostExecute: " + new DecimalFormat("##.##").format(speed) + "kb/second");
                speedTested = true;
                // Below 15 KB per second counts as slow.
                if (speed < 15) {
                    try{
                        if (AppUtils.isAppInForeground(ActMyPolicies.this)) {
                            showSlowInternetMessage();
                        }
                    }catch (Exception ex)
                    { AppLogger.error("ACTIVITYEXEPTION",""+ ex); }

                }
            }
        }
    }
    //</editor-fold>
}
