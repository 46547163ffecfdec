/*
 * Shows a feedback form with a type spinner and a message box, and posts the entry as JSON to the
 * corporate feedback endpoint through ApiHelper. The activity is both its own click handler and
 * its own ApiCallback. onClick builds the request body, and onRequestStarted shows a progress
 * dialog. Each of the other three callbacks dismisses that dialog before showing an error or the
 * server's success message. The requestType and zone fields carry values from setup through to
 * submit.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.drataro.activity.R;
import com.drataro.activity.utility.AlertDialogManager;

import app.core.shared.activities.BaseActivity;
import app.core.shared.activities.FeedbackSpinnerListener;
import app.core.shared.activities.FeedbackDialogCallback;
import app.core.shared.network.ApiRequestType;
import app.core.shared.network.ApiHelper;
import app.core.shared.network.ApiCallback;
import app.core.shared.utils.AppLogger;
import app.core.shared.utils.ProgressHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own submit button and receives the results of its own ApiHelper request, so
 * every network outcome lands in one of the four callbacks below.
 */
public class ActFeedback extends BaseActivity implements View.OnClickListener, ApiCallback {
    public final static String TAG = "ActFeedback";
    public Spinner feedbackTypeSpinner;
    public EditText messageField;
    public Button submitButton;
    /**
     * Built from the string array resource through Arrays.asList, so the list has a fixed size; it
     * is also the data set behind the spinner adapter.
     */
    public List<String> feedbackTypes;
    public Context context;
    /**
     * Sent as RequestType in the feedback body; it is assigned only through setRequestType and
     * stays null until then.
     */
    public String requestType;
    /**
     * Holds "corporate" or "retail" after initViews, and is sent as both RelatedTo and Zone.
     */
    public String zone = "corporate";

    // Static accessors for this activity's state.
    public static String setRequestType(ActFeedback feedback, String requestType) {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        feedback.requestType = requestType;
        return requestType;
    }

    public static String getTag() {
        return TAG;
    }

    public static List<String> getFeedbackTypes(ActFeedback feedback) {
        return feedback.feedbackTypes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged rather than rethrown, which leaves the screen open
        // with whatever views were bound before the failure.
        try {
            logScreen(TAG);
            setContentView(R.layout.act_feedback);
            // context must be set before initViews, which passes it to the spinner adapter.
            context = ActFeedback.this;
            initViews();
            setListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Runs after initViews, because both listeners are attached to views that initViews looks up.
     */
    public final void setListeners() {
        submitButton.setOnClickListener(this);
        feedbackTypeSpinner.setOnItemSelectedListener(new FeedbackSpinnerListener(ActFeedback.this));
    }

    public final void initViews() {
        final Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_feedback));
        messageField = findViewById(R.id.edtMsg);
        submitButton = findViewById(R.id.btnSubmit);
        feedbackTypeSpinner = findViewById(R.id.spnFeedbackType);
        feedbackTypes = Arrays.asList(getResources().getStringArray(R.array.feedbackType));
        ArrayAdapter<String> feedbackTypeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, feedbackTypes);
        feedbackTypeSpinner.setAdapter(feedbackTypeAdapter);

        // zone ends up "corporate" when isCorporateUser() returns true, and "retail" in every
        // other case.
        if (isCorporateUser()) {
            if (isCorporateUser()) {
                zone = "corporate";
            } else {
                zone = "retail";
            }
        } else {
            zone = "retail";
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Trimming means a message of only spaces counts as empty and takes the else branch.
            String msg = messageField.getText().toString().trim();
            if (!TextUtils.isEmpty(msg)) {
                JSONObject feedbackInput = new JSONObject();
                try {
                    // With org.json, putting a null value removes the key, so RequestType is left
                    // out of the body while requestType is still null.
                    feedbackInput.put("RequestType", requestType);
                    feedbackInput.put("Message", msg);
                    feedbackInput.put("RelatedTo", zone);
                    feedbackInput.put("Zone", zone);
                    // Guest users send the guest name, mobile and email; signed-in users send
                    // their profile values under the same three keys.
                    if (isGuestUser()) {
                        feedbackInput.put("Name", getGuestName());
                        feedbackInput.put("MobileNo", getGuestMobile());
                        feedbackInput.put("EmailId", getGuestEmail());
                    } else {
                        feedbackInput.put("Name", getUserName());
                        feedbackInput.put("MobileNo", getUserMobile());
                        feedbackInput.put("EmailId", getUserEmail());
                    }
                } catch (JSONException e) {
                    AppLogger.logException(TAG, e);
                }
                // ApiHelper is given this activity as its callback, so the CORPORATE_FEEDBACK type
                // set here is the one onResponse checks for.
                new ApiHelper(ActFeedback.this, context).post(ApiRequestType.CORPORATE_FEEDBACK, "https://portal.example/iponativeapi/ServiceAPI/CorporateFeedback", feedbackInput.toString());
            } else {
                messageField.requestFocus();
                showMessage(context, "Please Enter Message");
            }
        }
    }

    @Override
    public void onRequestStarted(ApiRequestType requestType) {
        // Shown when the request starts; every other callback dismisses this dialog first.
        ProgressHelper.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onRequestFailed(ApiRequestType requestType, String errorMsg) {
        // The failure text is shown to the user and also logged; concatenating with the empty
        // string turns a null message into the text "null".
        ProgressHelper.dismiss();
        showMessage(context, errorMsg);
        AppLogger.error(TAG, "" + errorMsg);
    }

    @Override
    public void onServerError(ApiRequestType requestType, String serverErrorMsg) {
        ProgressHelper.dismiss();
        showMessage(context, serverErrorMsg);
    }

    @Override
    public void onResponse(ApiRequestType requestType, String data) {
        // The dialog is dismissed before the type check, so it closes for any request type.
        ProgressHelper.dismiss();
        if (requestType == ApiRequestType.CORPORATE_FEEDBACK) {
            try {
                JSONObject nodeRoot = new JSONObject(data);
                // getString throws JSONException when Message is missing, so a response without it
                // is only logged and no dialog appears.
                String msg = nodeRoot.getString("Message");
                AlertDialogManager successDialog = new AlertDialogManager(getLifecycle());
                // The dialog is built with this activity's lifecycle and a FeedbackDialogCallback
                // bound to this activity; its title is the fixed text SUCCESS and its body is the
                // server's message.
                successDialog.showDialog(context, new FeedbackDialogCallback(ActFeedback.this), "SUCCESS", msg, false);
            } catch (JSONException e) {
                AppLogger.logException(TAG, e);
            }
        }
    }
}
