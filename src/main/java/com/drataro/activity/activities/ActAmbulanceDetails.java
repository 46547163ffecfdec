/*
 * Shows a searchable list of ambulance entries fetched from the server. initViews sets up the
 * toolbar and RecyclerView, then posts an AMBULANCE_DETAILS request whose progress and result come
 * back to this activity as the ApiListener. onSuccess parses the JSON into the ambulances list and
 * installs a new AmbulanceAdapter over it. An AmbulanceSearchWatcher on the search field reaches
 * the field, list, adapter and hospital-name filter through the static accessors. Until the first
 * successful response, the list is empty and adapter is null.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.drataro.activity.R;
import com.drataro.activity.model.Ambulance;
import com.drataro.activity.model.request.ReqCashlessBranches;
import com.drataro.activity.model.response.ResAmbulanceDetails;

import com.google.gson.Gson;
import e.j.a.a.AmbulanceSearchWatcher;
import app.core.activity.BaseActivity;
import e.j.a.b.AmbulanceAdapter;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import app.core.util.AppLogger;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ActAmbulanceDetails extends BaseActivity implements View.OnClickListener, ApiListener
{
    public static final String TAG = ActAmbulanceDetails.class.getSimpleName();
    public RecyclerView recyclerView;
    public Context context;
    public String moduleName = "Ambulance";
    public EditText searchField;
    /**
     * Starts as an empty list in initViews and is replaced wholesale by the parsed response list
     * in onSuccess, so getAmbulances returns whichever list is current.
     */
    public ArrayList<Ambulance> ambulances;
    /**
     * Assigned only in onSuccess, so it is null before the AMBULANCE_DETAILS response has been
     * parsed.
     */
    public AmbulanceAdapter adapter;

    // Accessors used by the search watcher
    public static EditText getSearchField(ActAmbulanceDetails details)
    {
        return details.searchField;
    }

    /**
     * Returns the raw ArrayList, not a copy, so changes made through it affect the list the
     * adapter was built with.
     */
    public static ArrayList getAmbulances(ActAmbulanceDetails details)
    {
        return details.ambulances;
    }

    public static AmbulanceAdapter getAdapter(ActAmbulanceDetails details)
    {
        return details.adapter;
    }

    /**
     * Delegates to filterByHospitalName, so it follows the same matching rules and returns a new
     * list.
     */
    public static List filterAmbulances(ActAmbulanceDetails details, List list, String searchTerm)
    {
        return details.filterByHospitalName(list, searchTerm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            logEvent(TAG);
            setContentView(R.layout.act_ambulance_details);
            // context must be set before initViews, because the LinearLayoutManager and ApiClient
            // there are built with it.
            context = this;
            initViews();
            prepareWindow();
            // Logged-in users are tagged with the stored EMAIL_ID, or an empty string if none is
            // stored; everyone else is tagged with getLoginId().
            if (isLoggedIn())
            {
                AppUtils.logUserExperiorEvent(moduleName + "_L_" + AppPreferences.INSTANCE.getString("EMAIL_ID", ""), " IPO_AMBULANCE_");
            }
            else
            {
                AppUtils.logUserExperiorEvent(moduleName + "_L_" + getLoginId(), " IPO_AMBULANCE_");
            }
        }
        catch (Exception e)
        {
            // Any exception during setup is only logged, so the screen stays open even if views
            // were only partly initialised.
            AppLogger.logException(TAG, e);
        }
    }

    public final void initViews()
    {
        Toolbar toolbarMain = findViewById(R.id.toolbarMain);
        setupToolbar(toolbarMain, getString(R.string.title_ambulance));

        searchField = findViewById(R.id.edtSearch);
        recyclerView = findViewById(R.id.rvMyInteractions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ambulances = new ArrayList<>();

        Gson mapper = new Gson();
        // The request body is a ReqCashlessBranches built with an empty string and serialised by
        // Gson.
        String inputParams = mapper.toJson(new ReqCashlessBranches(""));
        ApiClient apiClient = new ApiClient(this, context);
        apiClient.postRequest(RequestType.AMBULANCE_DETAILS, "https://api.acmehealth.example/iponativeapi/ServiceAPI/AmbulanceDetails", inputParams);
        // Attached after the request is posted; the watcher reads back into this activity through
        // the static accessors above.
        searchField.addTextChangedListener(new AmbulanceSearchWatcher(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        MenuItem item = menu.findItem(R.id.action_notification);
        // The cast requires the notification icon to be a LayerDrawable, so the badge count can be
        // drawn into one of its layers.
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        // Update LayerDrawable's BadgeDrawable
        String notiCount = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, notiCount);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (itemId == android.R.id.home)
        {
            // The home button finishes the screen with the same slide-out animation that
            // onBackPressed uses.
            this.finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
        else if (itemId == R.id.action_notification)
        {
            // Corporate users get a login prompt instead of the notifications screen.
            if (isCorporateUser())
            {
                showLoginPrompt();
            }
            else
            {
                startActivity(new Intent(context, ActNotifications.class));
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestStart(RequestType apiRequestType)
    {
        // Shown for every request type; each of the three completion callbacks hides it again.
        LoadingDialogUtil.show(context, false, getString(R.string.ld_Loading));
    }

    @Override
    public void onError(RequestType apiRequestType, String message)
    {
        LoadingDialogUtil.hide();
        showMessage(context, message);
    }

    @Override
    public void onSuccess(RequestType apiRequestType, String response)
    {
        LoadingDialogUtil.hide();
        if (apiRequestType == RequestType.AMBULANCE_DETAILS)
        {
            ResAmbulanceDetails resAmbulanceDetails = new Gson().fromJson(response, ResAmbulanceDetails.class);
            ambulances = new ArrayList<>();
            // The list from the response replaces the field, and the adapter built next holds that
            // same list reference.
            ambulances = resAmbulanceDetails.getExtraData().getAmbulanceArrayList();

            adapter = new AmbulanceAdapter(context, ambulances);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(RequestType apiRequestType, String failureMessage)
    {
        LoadingDialogUtil.hide();
        showMessage(context, failureMessage);
    }

    /**
     * Lowercases the term once, then keeps items whose hospital name is non-empty and contains the
     * term case-insensitively. The result is a new list and the input is left untouched. Example:
     * the term "City" matches "Central city hospital", while an item with an empty name is
     * skipped. An empty term keeps every item that has a name, because contains("") is true. A
     * null term throws at toLowerCase.
     */
    public final List<Ambulance> filterByHospitalName(List<Ambulance> list, String searchTerm)
    {
        searchTerm = searchTerm.toLowerCase();

        List<Ambulance> ambulanceList = new ArrayList<>();
        for (Ambulance item : list)
        {
            if (!TextUtils.isEmpty(item.getHospitalNameAmbulance()) && item.getHospitalNameAmbulance().toLowerCase().contains(searchTerm))
            {
                ambulanceList.add(item);
            }
        }
        return ambulanceList;
    }
}
