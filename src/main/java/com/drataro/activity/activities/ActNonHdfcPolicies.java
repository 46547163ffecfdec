/*
 * Shows the user's external policies and links to the screen for adding another one. onCreate sets
 * up the views and an ApiClient, and the client reports back through this activity's ApiListener
 * methods. Each onResume posts the GET_NON_HDFC_POLICY request, so the list reloads whenever the
 * screen returns to the foreground, including after coming back from the add screen.
 * onRequestStart shows a loading dialog and each outcome hides it: a failure or error shows its
 * message, and a success parses the response with Gson and rebinds the list.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.drataro.activity.R;
import com.drataro.activity.model.NonHdfcPolicy;
import com.drataro.activity.model.request.ReqPolicyDetails;
import com.drataro.activity.model.response.ResNonHdfcPolicy;

import com.google.gson.Gson;
import app.core.common.adapter.NonHdfcPolicyAdapter;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ActNonHdfcPolicies extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActNonHdfcPolicies.class.getSimpleName();

    public Context context;
    /**
     * Prefix for the screen-open event recorded in onCreate.
     */
    public String policyListTag = "NonHdfcPolicyList";

    public LinearLayoutCompat addPolicyLayout;
    public RecyclerView policiesList;
    public ArrayList<NonHdfcPolicy> policies;
    public NonHdfcPolicyAdapter adapter;
    /**
     * Created in initViews, which runs in onCreate before the first onResume uses it to post the
     * request.
     */
    public ApiClient presenter;
    /**
     * Today's date in dd/MM/yyyy, computed once in initViews.
     */
    public String currentDate;

    public final void fetchNonHdfcPolicies() {

        // The body sent is this object, holding the user's email and the literal "select" as
        // PolicyNo. If a put fails, the error is logged and the request still goes out with
        // whatever was added.
        JSONObject policiesRequest = new JSONObject();
        try {
            policiesRequest.put("EmailId", getUserEmail());
            policiesRequest.put("PolicyNo", "select");
        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }
        Gson mapper = new Gson();

        ReqPolicyDetails req = new ReqPolicyDetails(getUserEmail(), "", "select", "");
        mapper.toJson(req);

        presenter.postRequest(RequestType.GET_NON_HDFC_POLICY, "https://api.insurer.example/iponativeapi/ServiceAPI/GetExternalPolicies", policiesRequest.toString());
        // The event name is the fixed prefix joined to the stored EMAIL_ID, or to nothing when
        // that preference is absent.
        AppUtils.logUserExperiorEvent("IPO_NONHDFCPOLICY_GET_NONHDFC" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_MYPOLICIES_");
    }

    public final void initViews() {

        currentDate = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // Request progress and results come back through this activity's ApiListener methods.
        presenter = new ApiClient(this, context);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.non_hdfc_policies));

        addPolicyLayout = findViewById(R.id.llAddPolicy);
        policiesList = findViewById(R.id.rvMyPolicies);
        policiesList.setLayoutManager(new LinearLayoutManager(context));
        policiesList.hasFixedSize();
        policiesList.setNestedScrollingEnabled(false);

        // Starts empty and is replaced by the parsed list on each successful response.
        policies = new ArrayList<>();

        addPolicyLayout.setOnClickListener(this);
    }

    @Override
    public Snackbar showMessage(Context context, String message) {
        return super.showMessage(context, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.llAddPolicy:
                Intent linkPolicy = new Intent(context, ActLinkNonHdfcPolicy.class);
                startActivity(linkPolicy);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            logEvent(TAG);

            setContentView(R.layout.act_my_policies);
            context = this;
            initViews();
            // Logged-in users are tagged by the stored EMAIL_ID, and everyone else by
            // getLoginId().
            if (isLoggedIn())
                AppUtils.logUserExperiorEvent(policyListTag + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), "IPO_NONHDFCPOLICY_");
            else
                AppUtils.logUserExperiorEvent(policyListTag + "_L_" + getLoginId(), "IPO_NONHDFCPOLICY_");

        } catch (Exception e1) {
            AppLogger.logException(TAG, e1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        final MenuItem item = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        final String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, count);

        super.onCreateOptionsMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;
            case R.id.action_notification:

                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent notifications = new Intent(context, ActNotifications.class);
                    startActivity(notifications);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list every time the activity
        // resumes.
        fetchNonHdfcPolicies();
    }

    @Override
    public void onRequestStart(RequestType requestType) {

        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String error) {

        // The dialog is hidden before the message appears, so the snackbar is not covered.
        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    @Override
    public void onError(RequestType requestType, String error) {

        LoadingDialogUtil.hide();
        showMessage(context, error);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {

        LoadingDialogUtil.hide();

        // Responses for other request types are ignored. An empty result keeps any previously set
        // adapter attached and refreshes it to show its now cleared list.
        if (requestType == RequestType.GET_NON_HDFC_POLICY) {
            Gson mapper = new Gson();
            // The response is mapped onto ResNonHdfcPolicy, and the policy list is taken from its
            // ExtraData.
            ResNonHdfcPolicy nonHdfcPolicyBean = mapper.fromJson(response, ResNonHdfcPolicy.class);
            policies.clear();
            policies = nonHdfcPolicyBean.getExtraData().getNonHdfcPolicyArrayList();

            // A non-empty result always gets a new adapter rather than updating the existing one.
            if (!policies.isEmpty()) {
                adapter = new NonHdfcPolicyAdapter(context, policies);
                policiesList.setAdapter(adapter);
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
