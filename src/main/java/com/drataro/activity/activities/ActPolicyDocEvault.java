/*
 * Lists the logged-in user's cached policies that are not corporate and whose end date is still
 * ahead, and opens a download screen for the one tapped. setupViews prepares the claims layout
 * and, only for a logged-in user, observes all cached policies. Each list the repository delivers
 * is filtered in showPolicies and bound to a PolicyHomeAdapter, or else the no-data layout is
 * shown. Tapping a row passes its policy number, product name, type and code to ActDownloadCenter.
 * The ApiListener callbacks only manage the loading dialog and messages.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.hei.activities.ActDownloadCenter;

import androidx.databinding.DataBindingUtil;
import app.core.activity.BaseActivity;
import app.adapters.PolicyHomeAdapter;
import app.ui.binding.ClaimsBindingBase;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.repository.MyPoliciesRepository;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPolicyDocEvault extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActPolicyDocEvault.class.getSimpleName();
    /**
     * Assigned in onCreate before setupViews, which passes it to the layout manager and the API
     * client; the adapter receives it in showPolicies.
     */
    public Context context;

    /**
     * Binding for the claims layout, created in onCreate; every view this screen touches is
     * reached through it.
     */
    public ClaimsBindingBase binding;
    /**
     * The row tapped last, kept after the download screen opens.
     */
    public MyPolicies selectedPolicy;
    /**
     * Rebuilt from scratch for every list the repository delivers, so rows from an earlier
     * delivery never carry over.
     */
    public ArrayList<MyPolicies> filteredPolicies;

    /**
     * Row-click callback handed to PolicyHomeAdapter; position is not used, and data must be a
     * MyPolicies. The policy number goes under "url" and the product name under "key", alongside
     * productType and productCode.
     */
    private void onPolicySelected(int position, Object data) {
        selectedPolicy = (MyPolicies) data;
        Intent intent = new Intent(context, ActDownloadCenter.class);
        intent.putExtra("url", selectedPolicy.getPolicyNo());
        intent.putExtra("key", selectedPolicy.getProductName());
        intent.putExtra("productType", selectedPolicy.getProductType());
        intent.putExtra("productCode", selectedPolicy.getProductCode());
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * A null or empty list shows the no-data layout. When every policy is filtered out, the
     * no-data layout is shown as well.
     */
    private void showPolicies(List policies) {
        if (policies != null) {
            ArrayList<MyPolicies> result = new ArrayList<>();
            filteredPolicies = new ArrayList<>();
            // The cast assumes the repository delivers an ArrayList; any other List type would
            // throw ClassCastException here.
            ArrayList<MyPolicies> policyArrayList = (ArrayList<MyPolicies>) policies;

            if (!policyArrayList.isEmpty()) {
                // keep non-corporate policies whose end date is still ahead
                for (MyPolicies entity : policyArrayList) {
                    // Products equal to "corporate" in any letter case are skipped before any date
                    // work.
                    if (!entity.getProduct().toLowerCase().equalsIgnoreCase("CORPORATE")) {
                        // A new formatter is made for each row; end dates must match dd/MM/yyyy.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                        Date currentDate = Calendar.getInstance().getTime();
                        // Starts at -1, so a row whose end date fails to parse is dropped by the
                        // diff > 0 check.
                        long diff = -1;
                        try {
                            Date givenDate = sdf.parse(entity.getEndDate());
                            diff = AppUtils.getDaysBetween(currentDate, givenDate);
                        } catch (ParseException e) {
                            AppLogger.logException(TAG, e);
                        }

                        // A row is kept only when AppUtils.getDaysBetween(today, end date) is
                        // strictly positive, so a result of zero drops it too.
                        if (diff > 0) {
                            filteredPolicies.add(entity);
                        }
                    }
                }

                if (!filteredPolicies.isEmpty()) {
                    // A new adapter replaces any earlier one on each delivery.
                    PolicyHomeAdapter listAdapter = new PolicyHomeAdapter(context, filteredPolicies, this::onPolicySelected);
                    binding.claimsList.setAdapter(listAdapter);
                } else {
                    binding.layoutNodata.setVisibility(View.VISIBLE);
                }
            } else {
                binding.layoutNodata.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutNodata.setVisibility(View.VISIBLE);
        }
    }


    public final void loadPolicies() {
        // Observed against this activity's lifecycle, so showPolicies runs again whenever the
        // repository delivers a new list.
        new MyPoliciesRepository(context).getAll().observe(this, this::showPolicies);
    }

    public final void setClickListeners() {
        binding.addClaimButton.setOnClickListener(this);
    }

    public final void setupViews() {
        new ApiClient(this, context);

        setupToolbar(binding.toolbar.toolbar, getResources().getString(R.string.title_policy_doc));
        binding.claimsList.setLayoutManager(new LinearLayoutManager(context));
        // The claims layout is used here as is, so its add-claim button and title are hidden for
        // this screen.
        binding.addClaimButton.setVisibility(View.GONE);

        binding.tvTitle.setVisibility(View.GONE);


        binding.claimsList.setHasFixedSize(true);
        binding.claimsList.setNestedScrollingEnabled(false);

        // Guests never get the policy query, so showPolicies never runs and the list stays empty.
        if (isLoggedIn()) {
            loadPolicies();
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // Each result callback below hides this dialog before showing any message.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(context, response);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only a view with the id llAddClaim opens ActRegisterClaim; the listener is registered on
        // addClaimButton, which setupViews hides.
        if (id == R.id.llAddClaim) {


            Intent intent = new Intent(context, ActRegisterClaim.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_claims);

            // DataBindingUtil.setContentView sets the layout and returns the binding, which must
            // exist before setupViews and setClickListeners dereference it.
            binding = DataBindingUtil.setContentView(this, R.layout.act_claims);

            context = this;
            setupViews();
            setClickListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        // The badge needs a LayerDrawable icon; the count comes from the notiCount preference,
        // with "0" as the default.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();

        String strNotiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, strNotiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up button finishes with the backward animation; every item then still
            // reaches the superclass handler.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
                break;

            case R.id.action_notification:

                // Guests get a login prompt instead of the notifications screen.
                if (!isLoggedIn()) {
                    showLoginPrompt();
                } else {
                    Intent intent = new Intent(context, ActNotifications.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        // Only GET_POLICY_DOC replies are read, taking the "PDFBase64Url" string inside the
        // "ExtraData" object; if either key is missing, the JSONException is logged.
        if (requestType == RequestType.GET_POLICY_DOC) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONObject jsonObj1 = jsonObj.getJSONObject("ExtraData");
                final String uri = jsonObj1.getString("PDFBase64Url");
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }
}
