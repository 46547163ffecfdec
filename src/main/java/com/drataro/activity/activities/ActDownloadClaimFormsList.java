/*
 * Sends the stored corporate policy number to the claim-form service and shows the forms it
 * returns. onCreate sets up the list and posts the request with this activity as the ApiClient
 * listener. The loading dialog is shown in onRequestStart and hidden at the start of each of
 * onSuccess, onFailure and onError. onSuccess parses the reply with Gson and either shows a
 * no-data message or attaches the adapter to the RecyclerView prepared in onCreate. Up and back
 * both leave with the same left-to-right slide.
 */
package com.drataro.activity.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.model.DownloadClaimForm;
import com.drataro.activity.model.response.ResDownloadForms;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapters.DownloadFormAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.activity.BaseActivity;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;

/**
 * The claim forms of the corporate member's group policy (opened from ActPolicyDetailsCorporate
 * and ActHomeCorporate): the list comes from the server for the policy number the corporate
 * details stored ("crpPolicyNo"), and each form opens in ActRenewalUrl through DownloadFormAdapter.
 */
public class ActDownloadClaimFormsList extends BaseActivity implements ApiListener {

    /**
     * Serves as both the screen's analytics event name and its log tag; a tapped form logs TAG
     * followed by "_" and the form name.
     */
    public static final String TAG = ActDownloadClaimFormsList.class.getSimpleName();
    public RecyclerView formsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent(TAG);
        setContentView(R.layout.act_download_claim_forms_list);
        setupToolbar((Toolbar) findViewById(R.id.toolbarMain), getString(R.string.pol_claim_forms));
        formsList = findViewById(R.id.rvClaimForms);
        // The layout manager is set here, before the request goes out, so the list can draw as
        // soon as onSuccess attaches an adapter.
        formsList.setLayoutManager(new LinearLayoutManager(this));

        JSONObject request = new JSONObject();
        try {
            // A missing "crpPolicyNo" is still sent, as an empty PolicyNo value, and the key is
            // not dropped from the body.
            request.put("PolicyNo", AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
        } catch (JSONException e) {
            // The exception is only logged, and the request below is still posted with the body as
            // built so far.
            AppLogger.logException(TAG, e);
        }
        new ApiClient(this, this).postRequest(RequestType.CORPORATE_CLAIM_FORM,
                "https://mobility.insurer.example/iponativeAPI/ServiceAPI/CorporateClaimForm", request.toString());
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(this, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Gson maps the whole reply onto ResDownloadForms. Both a null list and an empty list take
        // the no-data branch, so the adapter never gets an empty list.
        ArrayList<DownloadClaimForm> forms = new Gson().fromJson(response, ResDownloadForms.class).getDownloadClaimFormArrayList();
        if (forms == null || forms.isEmpty()) {
            showMessage(this, getString(R.string.no_data_found));
        } else {
            // The adapter passes the tapped form back as a wider type, so it is cast to read the
            // name. For a form named "Reimbursement", the logged event is TAG_Reimbursement.
            formsList.setAdapter(new DownloadFormAdapter(this, forms, (index, form) -> logEvent(TAG + "_" + ((DownloadClaimForm) form).getFormName())));
        }
    }

    @Override
    public void onFailure(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        // onFailure and onError both show the message passed to them unchanged.
        showMessage(this, message);
    }

    @Override
    public void onError(RequestType requestType, String message) {
        LoadingDialogUtil.hide();
        showMessage(this, message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The exit animation is set right after finish() so the closing slide replaces the
            // default transition.
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        // Home still falls through to super after finishing, and any other item goes only to
        // super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }
}
