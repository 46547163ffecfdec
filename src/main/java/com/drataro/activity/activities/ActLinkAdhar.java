package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.utility.AlertDialogManager;

import e.j.a.a.BaseActivity;
import e.j.a.i.ApiCallback;
import e.j.a.i.ApiRequestType;
import e.j.a.m.b.Policy;
import e.j.a.m.c.MyPoliciesDao;
import e.j.a.o.AppLogger;
import e.j.a.o.PrefUtils;
import e.j.a.o.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLinkAdhar extends BaseActivity implements View.OnClickListener, ApiCallback {
    private static final String TAG = ActLinkAdhar.class.getSimpleName();
    private ArrayList<Policy> mPolicies;
    private Policy mSelectedpolicy;
    private Context mContext;
    private Spinner spnPolicyNumber;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_renew_policy);
            mContext = ActLinkAdhar.this;
            initViews();
            bindListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String count = PrefUtils.getString(mContext, "notiCount", "0");
        setBadgeCount(mContext, icon, count);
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
                if (isGuestUser()) {
                    showLoginPrompt();
                    break;
                } else {
                    startActivity(new Intent(mContext, ActNotifications.class));
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindListeners() {
        btnSubmit.setOnClickListener(this);
        spnPolicyNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (mPolicies != null && i < mPolicies.size()) {
                    mSelectedpolicy = mPolicies.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void initViews() {
        Toolbar toolbarMain = findViewById(R.id.toolbarMain);
        setToolbar(toolbarMain, getResources().getString(R.string.title_link_aadhar));
        btnSubmit = findViewById(R.id.btnSubmit);
        spnPolicyNumber = findViewById(R.id.spnPolicyNumber);
        EditText edtPolicyNumber = findViewById(R.id.edtPolicyNumber);
        ImageView ivDropDownArrow = findViewById(R.id.ivDropDownArrow);
        TextView tvTitle = findViewById(R.id.tvTitle);

        if (isLoggedIn()) {
            tvTitle.setText(getString(R.string.please_select_policy_number));
            edtPolicyNumber.setVisibility(View.GONE);
            spnPolicyNumber.setVisibility(View.VISIBLE);
            ivDropDownArrow.setVisibility(View.VISIBLE);
            loadPolicyNumbers();
        } else {
            tvTitle.setText(getString(R.string.enter_your_policy_number));
            edtPolicyNumber.setVisibility(View.VISIBLE);
            spnPolicyNumber.setVisibility(View.GONE);
            ivDropDownArrow.setVisibility(View.GONE);
        }
    }

    private void loadPolicyNumbers() {
        MyPoliciesDao policiesDAo = new MyPoliciesDao(mContext);
        policiesDAo.getPoliciesByCategory("%home%", "%travel%", "%health%", "%motor%", "%private car%", "%MOTOR%", "%NON-MOTOR%").observe(this, policies1 -> {
            mPolicies = policies1;
            ArrayList<String> arrayList = new ArrayList<>();
            if (policies1 != null) {
                for (Policy policy : policies1) {
                    arrayList.add(policy.getSource() + " (" + policy.getPolicyNumber() + ")");
                }
            }
            spnPolicyNumber.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, arrayList));
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (mSelectedpolicy != null) {
                    String url = "https://www.insurer.example/eKYC.aspx?PolicyNo=<v1>&Source=<v2>";
                    url = url.replaceAll("<v1>", mSelectedpolicy.getPolicyNumber());
                    url = url.replaceAll("<v2>", mSelectedpolicy.getSource());
                    Intent renewUrl = new Intent(mContext, ActRenewalUrl.class);
                    renewUrl.putExtra("url", url);
                    renewUrl.putExtra("key", "Link Aadhar");
                    startActivity(renewUrl);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiStart(ApiRequestType requestType) {
        ProgressHelper.show(mContext, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onApiFailure(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        showMessage(mContext, response);
        AppLogger.logError(TAG, response);
    }

    @Override
    public void onApiError(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        showMessage(mContext, response);
    }

    @Override
    public void onApiSuccess(ApiRequestType requestType, String response) {
        ProgressHelper.dismiss();
        if (requestType == ApiRequestType.CHECK_LINK_AADHAR) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                new AlertDialogManager(getLifecycle())
                        .showAlert(mContext, (dialogInterface, i) -> onBackPressed(), "", jsonObject.getString("Message"), false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

}
