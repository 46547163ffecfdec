/*
 * Lists the claims for one policy and lets the user open a claim or register a new one. onCreate
 * binds the layout and calls initViews, which starts a network speed probe when the device is
 * connected and then calls fetchClaims. fetchClaims takes the corporate request when the launching
 * intent carries "empId", and otherwise builds the retail request from a MyPolicies extra; it
 * records which path it took in isRetailUser. The ApiListener callbacks stop the shimmer
 * placeholder and then either install a ClaimsAdapter or ClaimCrpAdapter or show the no-data
 * layout. ImageSpeedTask and a 7-second CountDownTimer share the speedChecked and downloadFailed
 * flags to decide whether a slow-network warning appears.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.drataro.activity.R;
import com.drataro.activity.model.ClaimCrp;
import com.drataro.activity.model.Claims;
import com.drataro.activity.model.request.ReqClaimList;
import com.drataro.activity.model.response.ResClaims;
import com.drataro.activity.model.response.ResClaimsCrp;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.adapters.ClaimsAdapter;
import app.adapters.ClaimCrpAdapter;
import app.swipe.IndexedItemConsumer;
import app.ui.binding.ClaimsBindingBase;
import app.core.prefs.AppPreferences;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.api.request.ApiClient;
import app.core.util.AppLogger;
import app.core.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.ServerSetting;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Displays user made claims
 * */

public class ActClaims extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = ActClaims.class.getSimpleName();
    public Context context;
    public ApiClient apiClient;
    /**
     * Set only on the retail path of fetchClaims, from the "MyPolicies" extra; onClick reads its
     * policy number, while the corporate path hides the add button instead.
     */
    public MyPolicies policy;
    /**
     * Both lists start empty in initViews, and onSuccess replaces the one that matches the user
     * type with the parsed response list.
     */
    public ArrayList<Claims> claims;
    public ArrayList<ClaimCrp> corpClaims;

    /**
     * speedChecked becomes true when the probe finishes or when the timeout raises a warning;
     * downloadFailed is set by the background task when the probe throws. The timer warns only
     * while both flags are false.
     */
    public Boolean speedChecked=false;
    public Boolean downloadFailed=false;
    /**
     * statusMessage holds the text of the last API step, for example "GetClaimDetailsByPolicy
     * :Error - " followed by the server text, and the same text goes to logMessageWithMember.
     */
    public String screenName="ClaimList",statusMessage="";
    /**
     * Defaults to retail; fetchClaims sets it to false when the intent carries "empId", and
     * onOptionsItemSelected then shows a login prompt instead of opening notifications.
     */
    public Boolean isRetailUser=true;



    /**
     * Generated binding for act_claims; every view access in this class goes through it.
     */
    public ClaimsBindingBase binding;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.act_claims);
            // DataBindingUtil.setContentView inflates act_claims, sets it as the content and
            // returns the binding. setupListeners, initViews and the callbacks all use that
            // binding, so this call must come before them.
            binding = DataBindingUtil.setContentView(this,R.layout.act_claims);

            // context must be assigned before initViews, which passes it to ApiClient, the layout
            // manager and the adapters.
            context = this;
            initViews();
            setupListeners();
            // The event key is the screen name, then "_L_", then the stored NEW_EMAIL_ID, which is
            // empty when that preference is absent.
            AppUtils.logUserExperiorEvent(screenName+"_L_"+ AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","")
                    ,"IPO_CLAIMLIST_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    public final void setupListeners() {
        binding.addClaimButton.setOnClickListener(this);
    }


    public final void initViews(){
        // Both flags are reset before a new probe so that its timer starts from a clean state;
        // with no network, neither the probe nor the timer runs, so no slow-network warning can
        // appear.
        downloadFailed=false;
        speedChecked=false;
        if (AppUtils.isNetworkConnected(this)){
            startSpeedCheck();
        }
        // This activity is both the listener and the context for ApiClient, so results for both
        // claim requests come back to the callbacks below.
        apiClient = new ApiClient(this, context);

        setupToolbar(binding.toolbar.toolbar,getResources().getString(R.string.title_claims_details));

        binding.claimsList.setLayoutManager(new LinearLayoutManager(context));
        claims = new ArrayList<>();
        corpClaims = new ArrayList<>();
        binding.claimsList.setHasFixedSize(true);
        binding.claimsList.setNestedScrollingEnabled(false);

        //get details of MyPolicies class
        fetchClaims();
    }


    /**
     * Any exception from the foreground check or from the dialog is dropped, so a warning attempt
     * does not stop the screen.
     */
    public final void showSlowNetworkDialogIfForeground(){
        try{

            //only if app is in foreground
            if(AppUtils.isAppInForeground(ActClaims.this))
                showSlowNetworkDialog(ActClaims.this);
        }catch (Exception e){}

    }
    public final void startSpeedCheck(){
        // The probe runs on an AsyncTask while a 7000 ms countdown with 1000 ms ticks runs against
        // it; the timer warns only if the probe has neither finished nor failed by then.
        new ImageSpeedTask().execute("https://i.imgur.com/e1wR1gU.jpg");
        startTimeoutTimer(7000,1000);
    }


    public final void fetchClaims() {
        // The shimmer starts before the extras check, so when there are no extras it keeps running
        // and no request is sent.
        binding.shimmerView.setVisibility(View.VISIBLE);
        binding.shimmerView.startShimmer();
        Bundle extra = getIntent().getExtras();
        if (extra == null)
            return;
        try{
            // The presence of "empId" alone selects the corporate path; its value and the "policy"
            // extra are sent as EmpId and PolicyNo.
            if (extra.containsKey("empId")) {
                isRetailUser=false;
                String empId = extra.getString("empId");
                String policyNo = extra.getString("policy");
                // Corporate users cannot register a claim from this screen, so the add button is
                // hidden.
                binding.addClaimButton.setVisibility(View.GONE);
                JSONObject postData = new JSONObject();

                try {
                    postData.put("PolicyNo", policyNo);
                    postData.put("EmpId", empId);
                } catch (JSONException e) {
                    AppLogger.error(TAG,e.toString());
                }
                statusMessage="GetCorporateClaimList :Calling";
                AppUtils.logMessageWithMember(context,"GetCorporateClaimList :Calling");
                apiClient.postRequest(RequestType.GET_CLAIMS_CRP,
                        "https://api.insurer.example/iponativeAPI/ServiceAPI/GetCorporateClaimList",
                        postData.toString());

            } else {
                isRetailUser=true;
                policy = (MyPolicies) getIntent().getSerializableExtra("MyPolicies");

                if (policy == null)
                    return;

                // The product type is lowercased and trimmed before an equalsIgnoreCase test, so
                // "Home", " HOME " and "home" all take the hidden-button branch.
                if (!policy.getProductType().toLowerCase().trim().equalsIgnoreCase("home")) {
                    Date c = Calendar.getInstance().getTime();
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");

                    Date endDate = null;
                    try {
                        endDate = df.parse(policy.getEndDate());
                        // A negative result from getDaysBetween(today, endDate) hides the add
                        // button, and zero or more shows it. A ParseException leaves the button as
                        // the layout set it, and the request is still sent.
                        long daysBetween = AppUtils.getDaysBetween(c, endDate);
                        if( daysBetween<0)
                            binding.addClaimButton.setVisibility(View.GONE);
                         else
                            binding.addClaimButton.setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                        AppLogger.logException(TAG, e);
                    }
                } else {
                    binding.addClaimButton.setVisibility(View.GONE);
                }

                // The retail request body is the Gson JSON of a ReqClaimList built from the policy
                // number, product and product name.
                ReqClaimList req = new ReqClaimList(policy.getPolicyNo(), policy.getProduct(),policy.getProductName());

                Gson jsonParser = new Gson();
                String clmBodyStr = jsonParser.toJson(req);
                statusMessage="GetClaimDetailsByPolicy :Calling";
                AppUtils.logMessageWithMember(context,"GetClaimDetailsByPolicy :Calling");
                apiClient.postRequest(RequestType.GET_CLAIMS,
                        "https://api.insurer.example/iponativeAPI/ServiceAPI/GetClaimDetailsByPolicy", clmBodyStr);
            }
        }catch (Exception e){
            // Any other exception on either path stops the shimmer and shows the no-data layout.
            AppLogger.logException(TAG, e);
            binding.shimmerView.setVisibility(View.GONE);
            binding.shimmerView.stopShimmer();
            binding.layoutNodata.setVisibility(View.VISIBLE);
        }

    }






    @Override
    public void onRequestStart(RequestType type) {
    }

    @Override
    public void onFailure(RequestType type, String res) {
        // Failure and error end loading the same way: the shimmer stops, any slow-network dialog
        // is dismissed while in the foreground, the message is shown and the no-data layout
        // appears. Only onFailure records which request failed.
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmer();
        //only if app is in foreground
        try{
            if(AppUtils.isAppInForeground(ActClaims.this))
                dismissNetworkDialog();
        }catch (Exception e){}


        if (type == RequestType.GET_CLAIMS) {
            statusMessage="GetClaimDetailsByPolicy :Error - "+res;
            AppUtils.logMessageWithMember(context,statusMessage);
        }
        if (type == RequestType.GET_CLAIMS_CRP) {
            statusMessage="GetCorporateClaimList :Error - "+res;
            AppUtils.logMessageWithMember(context,statusMessage);
        }
        showMessage(context,res);
        binding.layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(RequestType type, String message) {
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmer();
        //only if app is in foreground
        try{
            if(AppUtils.isAppInForeground(ActClaims.this))
                dismissNetworkDialog();
        }catch (Exception e){}


        showMessage(context, message);
        binding.layoutNodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(RequestType type, String res) {

        //only if app is in foreground
        try{
            if(AppUtils.isAppInForeground(ActClaims.this))
                dismissNetworkDialog();
        }catch (Exception e){}


        // Each branch parses the whole response with Gson and takes its list from ExtraData. An
        // empty list still gets an adapter; the no-data layout appears only when parsing or
        // adapter setup throws.
        if (type == RequestType.GET_CLAIMS) {
            statusMessage="GetClaimDetailsByPolicy :Successful";
            AppUtils.logMessageWithMember(context,statusMessage);
            try {
                Gson jsonParser = new Gson();
                ResClaims resClaims = jsonParser.fromJson(res, ResClaims.class);
                claims = resClaims.getExtraData().getClaimsArrayList();
                // Tapping a row opens ActSupplementaryClaim with the claim reference and USER
                // "RETAIL", using request code 158 so that onActivityResult can refresh the list.
                final ClaimsAdapter adapter = new ClaimsAdapter(context, claims, new IndexedItemConsumer() {
                    @Override
                    public void accept(int position, Object item) {
                        Claims claim = (Claims) item;
                        Intent intent = new Intent(context, ActSupplementaryClaim.class);
                        intent.putExtra("myClaim", claim.getClaimRefNumber());
                        intent.putExtra("USER", "RETAIL");
                        startActivityForResult(intent, 158);
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    }
                });
                binding.shimmerView.setVisibility(View.GONE);
                binding.shimmerView.stopShimmer();
                binding.claimsList.setAdapter(adapter);


            } catch (Exception e) {
                AppLogger.logException(TAG, e);
                binding.layoutNodata.setVisibility(View.VISIBLE);
            }
        }
        if (type == RequestType.GET_CLAIMS_CRP) {
            statusMessage="GetCorporateClaimList :Successful";
            AppUtils.logMessageWithMember(context,statusMessage);
            try {
                // This event is logged only after a successful corporate response, and "CORP_L_"
                // is appended directly to the screen name, giving "ClaimListCORP_L_" followed by
                // the email.
                AppUtils.logUserExperiorEvent(screenName+"CORP_L_"+ AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","")
                        ,"IPO_CLAIMLIST_");
                Gson jsonParser = new Gson();
                ResClaimsCrp resClaimsCrp = jsonParser.fromJson(res, ResClaimsCrp.class);
                corpClaims = resClaimsCrp.getExtraData().getClaimCrpArrayList();
                // The corporate adapter sends the claim number and USER "CORP" to the same screen
                // with the same request code 158.
                final ClaimCrpAdapter adapter = new ClaimCrpAdapter(context, corpClaims, new IndexedItemConsumer() {
                    @Override
                    public void accept(int position, Object item) {
                        ClaimCrp claim = (ClaimCrp) item;
                        Intent intent = new Intent(context, ActSupplementaryClaim.class);
                        intent.putExtra("myClaim", claim.getClaimNo());
                        intent.putExtra("USER", "CORP");
                        startActivityForResult(intent, 158);
                        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    }
                });
                binding.shimmerView.setVisibility(View.GONE);
                binding.shimmerView.stopShimmer();
                binding.claimsList.setAdapter(adapter);


            } catch (Exception e) {
                AppLogger.logException(TAG, e);
                binding.layoutNodata.setVisibility(View.VISIBLE);
            }


        }
    }
    public void startTimeoutTimer(long timeinFutureMillis , long intervalMillis){
        // Only onFinish acts: 7000 ms after startSpeedCheck it marks speedChecked and warns, but
        // only if the probe has neither finished nor failed by then.
        new CountDownTimer(timeinFutureMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsUntilFinished = millisUntilFinished / 1000;
            }

            @Override
            public void onFinish() {
                if(!speedChecked&&!downloadFailed) {
                    speedChecked=true;
                    showSlowNetworkWarning(ActClaims.this);
                }
                cancel();
            }

        }.start();
    }

    /**
     * Calls showSlowNetworkDialogIfForeground, which shows the slow-network dialog.
     */
    public static void showSlowNetworkWarning(ActClaims activity) {
        activity.showSlowNetworkDialogIfForeground();
    }

    // Downloads a sample image to estimate the connection speed
    public class ImageSpeedTask extends AsyncTask<String, Void, String> {
        public long startTime;
        public long endTime;
        public long durationMs;

        @Override
        public String doInBackground(String... urls) {
            // startTime is taken before the connection opens, so the measured duration covers
            // connecting, downloading, decoding and re-encoding.
            startTime = System.currentTimeMillis();
            try {
                // The URL given to execute passes through ServerSetting.url before the connection
                // is opened.
                URL url = new URL(ServerSetting.url(urls[0]));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                Bitmap bitmap;
                // try-with-resources closes the stream and the finally block disconnects, so the
                // connection is released even when decoding throws.
                try (InputStream inputStream = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    connection.disconnect();
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The reported size is the length of the bitmap re-encoded as JPEG at quality 99,
                // not the number of bytes downloaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, baos);
                byte[] jpegBytes = baos.toByteArray();
                long imageSize = jpegBytes.length;
                endTime = System.currentTimeMillis();
                AppLogger.error(TAG,"doInBackground: EndTIme"+endTime);

                // The size reaches onPostExecute as a decimal string, and null means failure. Any
                // exception here, including a null bitmap from decodeStream, sets downloadFailed
                // so that the timer stays silent.
                return imageSize + "";

            } catch (Exception e) {
                downloadFailed=true;
                AppLogger.error("exception","exception");
                return null;
            }
        }

        @Override
        public void onPostExecute(String imageSize) {
            if (imageSize != null) {

                // The speed is in kilobytes per second: the byte count is integer-divided by 1024
                // and then divided by the elapsed seconds. For 102400 bytes over 10000 ms this
                // gives 100 / 10.0 = 10 KB/s, which is below 15.0, so the warning appears while
                // the app is in the foreground. A zero duration divides by 0.0 and gives Infinity,
                // which does not warn.
                durationMs = (endTime - startTime);
                double speed = (long)(Integer.parseInt(imageSize)/1024) / (durationMs / 1000.0);
                speedChecked=true;
                if (speed <15.0 ) {
                    try{
                        if(AppUtils.isAppInForeground(ActClaims.this))
                            showSlowNetworkWarning(ActClaims.this);
                    }catch (Exception e){
                        AppLogger.error("exception","exception");
                    }

                }


            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 158 that carries call_Claims_API true triggers
        // a refetch; fetchClaims then restarts the shimmer and sends the request again from the
        // unchanged intent extras.
        if (resultCode == RESULT_OK && requestCode==158 &&
                data.getBooleanExtra("call_Claims_API", false)) {

            fetchClaims();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        // Opens claim registration for the current policy number; policy is assigned only on the
        // retail path of fetchClaims, and the corporate path hides the add button.
        if (v.getId() == R.id.llAddClaim) {
            Intent registerInt = new Intent(context, ActRegisterClaim.class);
            registerInt.putExtra("policyNo", policy.getPolicyNo());
            startActivity(registerInt);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The badge needs the notification icon to be a LayerDrawable; the count comes from the
        // "notiCount" preference, which defaults to "0".
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String ctText = AppPreferences.INSTANCE.getString("notiCount","0");
        setNotificationBadge(context,icon,ctText);
        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        else if (itemId == R.id.action_notification) {

            // Corporate users see a login prompt instead of the notifications screen.
            if(!isRetailUser) {
                showLoginPrompt();
            }
            else {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
