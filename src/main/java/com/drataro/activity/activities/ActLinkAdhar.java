/*
 * Sends the user to a web page for linking a policy to Aadhaar. Logged-in users pick a policy from
 * a spinner filled from the local policies repository; the pick is kept in mSelectedpolicy. On
 * submit, its policy number and product are URL-encoded into a query string and passed to
 * ActRenewalUrl together with a title key. Users who are not logged in see a text field instead of
 * the spinner. As an ApiListener, the activity also handles a CHECK_LINK_AADHAR result by showing
 * the response's message in a dialog.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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

import android.content.DialogInterface;
import app.core.util.OnDialogClickListener;

import app.core.activity.BaseActivity;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import com.drataro.activity.roomdb.entity.MyPolicies;
import app.repository.MyPoliciesRepository;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLinkAdhar extends BaseActivity implements View.OnClickListener, ApiListener {
    private static final String TAG = ActLinkAdhar.class.getSimpleName();
    /**
     * Holds the list in the same order as the spinner adapter, so spinner position i maps to
     * mPolicies.get(i).
     */
    private List<MyPolicies> mPolicies;
    private MyPolicies mSelectedpolicy;
    private Context mContext;
    private Spinner spnPolicyNumber;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            // Reuses the act_renew_policy layout; initViews then sets the title and decides which
            // input is visible.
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
        // Unread notification count kept in preferences, with "0" when none is stored.
        String count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(mContext, icon, count);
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
                // The notification screen needs a login; otherwise a login prompt is shown
                // instead.
                if (!isLoggedIn()) {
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
                // The size check guards against a position that is outside the list currently
                // stored in mPolicies.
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
        setupToolbar(toolbarMain, getResources().getString(R.string.title_link_aadhar));
        btnSubmit = findViewById(R.id.btnSubmit);
        spnPolicyNumber = findViewById(R.id.spnPolicyNumber);
        EditText edtPolicyNumber = findViewById(R.id.edtPolicyNumber);
        ImageView ivDropDownArrow = findViewById(R.id.ivDropDownArrow);
        TextView tvTitle = findViewById(R.id.tvTitle);

        // The login state decides between the spinner of stored policies and a free-text policy
        // field.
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
        MyPoliciesRepository policiesDAo = new MyPoliciesRepository(mContext);
        // Passes seven pattern strings to the repository. The observer rebuilds the adapter on
        // every list it receives, so the spinner and mPolicies stay in step, and a null list gives
        // an empty spinner.
        policiesDAo.getPoliciesFilteredExtended("%home%", "%travel%", "%health%", "%motor%", "%private car%", "%MOTOR%", "%NON-MOTOR%").observe(this, policies1 -> {
            mPolicies = policies1;
            ArrayList<String> arrayList = new ArrayList<>();
            if (policies1 != null) {
                for (MyPolicies policy : policies1) {
                    // Label format, for example product "Health" with policy "P123" gives "Health
                    // (P123)".
                    arrayList.add(policy.getProduct() + " (" + policy.getPolicyNo() + ")");
                }
            }
            spnPolicyNumber.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, arrayList));
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Nothing happens until a policy has been selected in the spinner.
                if (mSelectedpolicy != null) {
                    String url = "https://www.insurer.example/eKYC.aspx?PolicyNo=<v1>&Source=<v2>";
                    // Both values are encoded before substitution; for example "Private Car"
                    // becomes "Private+Car", so spaces and '&' cannot break the query string.
                    url = url.replace("<v1>", encodeParam(mSelectedpolicy.getPolicyNo()));
                    url = url.replace("<v2>", encodeParam(mSelectedpolicy.getProduct()));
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

    /**
     * Encodes with UTF-8 using form encoding, where spaces become '+'. If the encoding were
     * rejected, the raw value would be returned unchanged.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        LoadingDialogUtil.show(mContext, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(mContext, response);
        AppLogger.error(TAG, response);
    }

    @Override
    public void onError(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        showMessage(mContext, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();
        // Only CHECK_LINK_AADHAR is handled. The dialog shows the "Message" field, and bad JSON or
        // a missing field is logged with no dialog shown.
        if (requestType == RequestType.CHECK_LINK_AADHAR) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                new AlertDialogManager(getLifecycle())
                        .showSimpleDialog(mContext, new OnDialogClickListener() {
                            @Override
                            public void onPositive(DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                            }

                            @Override
                            public void onNegative(DialogInterface dialogInterface) {
                                dialogInterface.dismiss();
                                // The negative button also leaves this screen through the
                                // slide-back animation in onBackPressed.
                                onBackPressed();
                            }
                        }, "", jsonObject.getString("Message"), false);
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
