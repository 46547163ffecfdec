/*
 * Fetches the signed-in user's travel plans and shows them in a list, with a count line above it.
 * onCreate sets the layout and calls initViews. initViews finds the views, reads the policy and
 * posts a JSON body holding customer_email as a GET_TRAVEL_PLAN request. The reply reaches
 * onSuccess, which parses it with Gson and binds a TravelResultsAdapter. The myPolicies field is
 * read in initViews, before the reply or any tap can use it, and both the adapter and the add-plan
 * intent take it unchanged.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drataro.activity.R;
import com.drataro.activity.model.response.ResTravelPlans;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.activity.BaseActivity;
import app.adapters.TravelResultsAdapter;
import app.api.request.ApiClient;
import app.api.request.ApiListener;
import app.api.request.RequestType;
import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's travel plans for the policy passed in the "MyPolicies" extra, and opens the add
 * screen. It is its own ApiListener, so every callback after onRequestStart hides the loading dialog
 * that onRequestStart shows.
 */
public class ActTravelList extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = ActTravelList.class.getSimpleName();

    /**
     * Set to this in onCreate before initViews runs, so it is null only before that point.
     */
    public Context context;
    public MaterialButton addPlanButton;
    public RecyclerView travelsList;
    public AppCompatTextView countView;
    public MyPolicies myPolicies;

    public final void setClickListeners() {
        addPlanButton.setOnClickListener(this);
    }

    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_claims_register));

        // A missing extra leaves myPolicies null, and that null goes to the adapter and the
        // add-plan intent as it is. An extra of another Serializable type throws
        // ClassCastException, which onCreate's catch logs.
        myPolicies = (MyPolicies) this.getIntent().getSerializableExtra("MyPolicies");

        countView = findViewById(R.id.tvCount);
        addPlanButton = findViewById(R.id.llAddClaim);
        travelsList = findViewById(R.id.rvTravels);

        // context is already set here, because onCreate assigns it just before calling initViews.
        travelsList.setLayoutManager(new LinearLayoutManager(context));
        travelsList.setHasFixedSize(true);
        travelsList.setNestedScrollingEnabled(false);

        JSONObject jsonObject = new JSONObject();

        // If the email is null, org.json drops the key and the body becomes {}. A JSONException is
        // logged and the request is still sent with whatever the body holds.
        try {
            jsonObject.put("customer_email", getUserEmail());

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

        // This activity is passed as the listener, and the RequestType comes back in each callback
        // so onSuccess can pick its branch.
        new ApiClient(this, context)
                .postRequest(RequestType.GET_TRAVEL_PLAN, "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetUserPlans",
                        (jsonObject.toString()));
    }

    @Override
    public void onRequestStart(RequestType requestType) {
        // The dialog stays up until onFailure, onSuccess or onError hides it.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onFailure(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        showMessage(context, response);
    }

    @Override
    public void onSuccess(RequestType requestType, String response) {
        LoadingDialogUtil.hide();

        // For GET_TRAVEL_PLAN the plan list is read from this callback's payload. onFailure only
        // shows its text as a message.
        if (requestType == RequestType.GET_TRAVEL_PLAN) {
            ResTravelPlans resTravelPlans;
            try {
                // Gson returns null for an empty response, which is handled below. Malformed JSON
                // throws a JsonParseException subtype, which is logged, and the list is left as it
                // was.
                resTravelPlans = new Gson().fromJson(response, ResTravelPlans.class);
            } catch (JsonParseException e) {
                AppLogger.logException(TAG, e);
                return;
            }
            if (resTravelPlans == null) {
                return;
            }

            // The list is a raw ArrayList, so its element type is not checked here.
            ArrayList travelResultsArrayList = resTravelPlans.getTravelResultsArrayList();

            // A null list leaves both the list and the count text unchanged. An empty list binds
            // an empty adapter and shows "Your 0 recent plans/trips".
            if (travelResultsArrayList != null) {
                TravelResultsAdapter adapter = new TravelResultsAdapter(context, travelResultsArrayList, myPolicies);
                travelsList.setAdapter(adapter);

                // For example, three results give "Your 3 recent plans/trips".
                countView.setText("Your " + travelResultsArrayList.size() + " recent plans/trips");
            }
        }
    }

    @Override
    public void onError(RequestType requestType, String error) {
        LoadingDialogUtil.hide();

        showMessage(context, error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llAddClaim:
                Intent addPlanIntent = new Intent(context, ActAddTravelPlan.class);
                // The same policy the list received, possibly null, is passed on so the add screen
                // works on the same policy.
                addPlanIntent.putExtra("MyPolicies", myPolicies);
                startActivity(addPlanIntent);
                // The forward animations are the reverse of the pair used on back and home, so the
                // screen slides in from the right.
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            logEvent(TAG);
            setContentView(R.layout.act_travel_list);

            context = this;
            initViews();
            // This runs after initViews because addPlanButton is only assigned there. Any
            // exception above is logged, and the screen stays partly set up.
            setClickListeners();
        } catch (Exception ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        MenuItem menuItem = menu.findItem(R.id.action_notification);
        LayerDrawable icon = (LayerDrawable)menuItem.getIcon();

        // Falls back to "0" when no count has been stored.
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);

        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                // After break the method still returns super's result for this item.
                overridePendingTransition(  R.anim.enter_left, R.anim.exit_right);

                break;

            case R.id.action_notification:
                // The notifications screen opens only for a logged-in user. Otherwise the login
                // prompt is shown instead.
                if(!isLoggedIn()){
                    showLoginPrompt();
                }
                else {
                    Intent intentNoti = new Intent(context, ActNotifications.class);
                    startActivity(intentNoti);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
