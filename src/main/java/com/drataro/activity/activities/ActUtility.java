/*
 * Shows a utility screen of tiles that open other screens, an external app or its store listing,
 * and refreshes a cached education catalogue in the background. onCreate sets the context, then
 * initViews binds the views, builds the ApiClient and calls fetchEducationSection, which posts a
 * request only if the stored sync date is missing or earlier than today. The response comes back
 * through the ApiListener callbacks, where onSuccess hands GET_EDU_SECTION results to
 * parseEducationData, which replaces the category and sub-category tables and records today's
 * date. The dd/MM/yyyy format and todayDate set in initViews are shared by the fetch and parse
 * steps.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drataro.activity.R;

import app.core.activity.BaseActivity;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import com.drataro.activity.roomdb.entity.EducationCategory;
import com.drataro.activity.roomdb.entity.EduSubCategory;
import app.repository.EducationRepository;
import app.repository.SubCategoryRepository;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActUtility extends BaseActivity implements View.OnClickListener, ApiListener {

    public static final String TAG = "ActUtility";

    public Context context;

    public RelativeLayout wellnessLayout,ambulanceLayout,rsaLayout,medpassLayout,eVaultLayout,eduSectionLayout;
    public RelativeLayout driveSafeLayout;
    public LinearLayout eduTravelLayout,eduHealthLayout,eduSectionsLayout;
    public ApiClient requestManager;
    /**
     * Pattern dd/MM/yyyy, set in initViews; it both writes todayDate and parses the stored sync
     * date, so both strings must share this layout.
     */
    public SimpleDateFormat dateFormat ;
    public Calendar calendar;
    /**
     * Today's date as a dd/MM/yyyy string, fixed when initViews runs; it is the value saved to the
     * sync_education preference after a successful parse.
     */
    public String todayDate;

    @Override
    public void onRequestStart(RequestType requestType) {
        // Shows a loading dialog when a request starts; onSuccess, onError and onFailure each hide
        // it, so each of these callbacks must keep its hide call.
        LoadingDialogUtil.show(context, false,getString(R.string.ld_Loading));
    }

    @Override
    public void onSuccess(RequestType requestType, String result) {

        LoadingDialogUtil.hide();

        // Only GET_EDU_SECTION has a handler; results for any other request type are dropped once
        // the dialog closes.
        switch (requestType) {
            case GET_EDU_SECTION:
                parseEducationData(result);
                break;
        }
    }

    @Override
    public void onError(RequestType requestType, String result) {
        LoadingDialogUtil.hide();
    }

    @Override
    public void onFailure(RequestType requestType, String result) {
        LoadingDialogUtil.hide();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            logEvent(TAG);
            setContentView(R.layout.act_utility);
            // Must be set before initViews, which hands context to ApiClient.
            context = this;
            initViews();
            setClickListeners();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }


    public final void initViews() {

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        calendar = Calendar.getInstance();
        todayDate = dateFormat.format(calendar.getTime());

        // This activity is passed as the listener, so responses return to onSuccess, onError and
        // onFailure; the client must exist before fetchEducationSection runs at the end of this
        // method.
        requestManager = new ApiClient(this, context);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_utility));

        wellnessLayout = findViewById(R.id.rlWellness);
        ambulanceLayout = findViewById(R.id.rlAmbulance);
        rsaLayout = findViewById(R.id.rlRSA);
        medpassLayout = findViewById(R.id.rlMedpass);
        eVaultLayout = findViewById(R.id.rlEVault);
        eduSectionLayout = findViewById(R.id.rlEduSection);
        eduTravelLayout = findViewById(R.id.llEduTravel);
        eduHealthLayout = findViewById(R.id.llEduHealth);
        eduSectionsLayout = findViewById(R.id.llEduSections);
        driveSafeLayout = findViewById(R.id.rlDriveSafe);
        eduSectionsLayout.setVisibility(View.GONE);
        // Guests do not see the drive-safe tile, although setClickListeners still attaches its
        // listener.
        if(!isLoggedIn()){
            driveSafeLayout.setVisibility(View.GONE);
        }

        fetchEducationSection();
    }

    // Fetches the education series at most once per day.
    public final void fetchEducationSection() {

        // The empty default means no sync has been recorded yet, which forces a request.
        String lastSyncDate = AppPreferences.INSTANCE.getString("sync_education", "");

        if(lastSyncDate.isEmpty()) {
            requestManager.requestPost(RequestType.GET_EDU_SECTION,
                    "https://service.example/iponativeapi/ServiceAPI/GetEducationSeries",
                    "{}");
        }
        else {
            try {
                Date syncDate = dateFormat.parse(lastSyncDate);
                Date today = dateFormat.parse(todayDate);
                // Parsing to dd/MM/yyyy drops the time of day, so the comparison is by calendar
                // day: a stored value from the previous day makes after() true and triggers a
                // fetch, while a value equal to today, or later, skips the request.
                if(today.after(syncDate)) {
                    requestManager.requestPost(RequestType.GET_EDU_SECTION,
                            "https://service.example/iponativeapi/ServiceAPI/GetEducationSeries",
                            "{}");
                }
            } catch (ParseException e) {
                // An unparseable stored date is only logged, so no fetch happens until the
                // preference holds a readable date.
                AppLogger.logException(TAG, e);
            }
        }

    }

    public final void setClickListeners() {

        prepareWindow();

        eduSectionLayout.setOnClickListener(this);
        eduHealthLayout.setOnClickListener(this);
        eduTravelLayout.setOnClickListener(this);
        eVaultLayout.setOnClickListener(this);
        driveSafeLayout.setOnClickListener(this);
        medpassLayout.setOnClickListener(this);
        rsaLayout.setOnClickListener(this);
        ambulanceLayout.setOnClickListener(this);
        wellnessLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.rlWellness:
                openHealthServices(context);
                break;

            case R.id.rlAmbulance:
                Intent i = new Intent(context, ActAmbulanceDetails.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);

                break;

            case R.id.rlRSA:

                Intent intent1 = new Intent(context, ActCashlessNetwork.class);
                intent1.putExtra("cashlessPos", 4);
                startActivity(intent1);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.rlMedpass:
                String medpack2 = "in.Medpass.app";

                // Launches the external app when it is installed; otherwise AppUtils opens its
                // store listing.
                if(AppUtils.isPackageInstalled(medpack2, getPackageManager())) {
                    startActivity(getPackageManager().getLaunchIntentForPackage(medpack2));
                }
                else {
                    AppUtils.openStoreListing(context, medpack2);
                }
                break;

            case R.id.rlEVault:
                Intent intent3 = new Intent(context, ActEvault.class);
                startActivity(intent3);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.rlEduSection:
                break;

            case R.id.llEduTravel:
                openEducationDetail("Travel");
                break;

            case R.id.llEduHealth:
                openEducationDetail("Health");
                break;

            case R.id.rlDriveSafe:

                // Opens ActDriveSafe only when the permissions are already held; otherwise this
                // click requests them and opens nothing.
                if(hasDriveSafePermissions()) {
                    Intent intent4 = new Intent(context, ActDriveSafe.class);
                    startActivity(intent4);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                else {
                    requestDriveSafePermissions();
                }
                break;
        }
    }

    /**
     * Both education tiles open ActEducationHealth; the eduTitle extra carries Travel or Health to
     * tell them apart.
     */
    public final void openEducationDetail(String type) {
        Intent intent3 = new Intent(context, ActEducationHealth.class);
        intent3.putExtra("eduTitle", type);
        startActivity(intent3);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Expects ExtraData.EducationCategory to be an array of objects, each with Icon, CategoryName
     * and a CategoryDetails array. Any missing key throws JSONException, which ends the parse
     * before any database write and leaves the stored data and the sync date unchanged.
     */
    public final void parseEducationData(String result) {

        try {

            JSONObject jObj = new JSONObject(result);
            JSONObject extraObj = jObj.getJSONObject("ExtraData");
            JSONArray eduCatArray = extraObj.getJSONArray("EducationCategory");

            List<EducationCategory> educationItemList = new ArrayList<>();
            List<EduSubCategory> subCategoryList = new ArrayList<>();

            for (int i = 0; i < eduCatArray.length(); i++) {

                JSONObject catObj = eduCatArray.getJSONObject(i);
                String icon  = catObj.getString("Icon");
                String catName  = catObj.getString("CategoryName");

                educationItemList.add(new EducationCategory(icon,
                        catName));

                JSONArray eduDetailArray = catObj.getJSONArray("CategoryDetails");
                for (int j = 0; j < eduDetailArray.length(); j++) {

                    JSONObject detailObj = eduDetailArray.getJSONObject(j);
                    String eduName  = detailObj.getString("EduCategoryName");
                    String url  = detailObj.getString("URL");
                    String eduIcon  = detailObj.getString("Icon");
                    String details  = detailObj.getString("Details");

                    // Each sub-category carries its parent CategoryName, which is what links the
                    // two tables.
                    subCategoryList.add(new EduSubCategory(catName,
                            eduName,
                            url,
                            eduIcon,
                            details));
                }

            }

            // An empty category array leaves both the cache and the sync date as they are, so the
            // next visit fetches again.
            if(!educationItemList.isEmpty()) {

                // Today is marked as synced before the tables are replaced, so
                // fetchEducationSection skips requests for the rest of the day.
                AppPreferences.INSTANCE.put("sync_education", todayDate);

                // Deleting and then inserting replaces the whole category table with the contents
                // of this response.
                new EducationRepository(context).deleteAll();
                new EducationRepository(context).insertAll(educationItemList);

                // Sub-categories are replaced only when the response has at least one; otherwise
                // the old rows stay next to the new categories.
                if(!subCategoryList.isEmpty()) {
                    new SubCategoryRepository(context).deleteAll();
                    new SubCategoryRepository(context).insertAll(subCategoryList);
                }

            }

        } catch (JSONException e) {
            AppLogger.logException(TAG, e);
        }

    }
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide that mirrors the enter_right/exit_left transition used when screens open.
        overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dashboard, menu);

        MenuItem item = menu.findItem(R.id.action_notification);
        // The notification icon must be a LayerDrawable for the badge to be drawn; the count
        // defaults to 0 when none is stored.
        LayerDrawable icon = (LayerDrawable) item.getIcon();
        String notiCount  = AppPreferences.INSTANCE.getString("notiCount" , "0");
        setNotificationBadge(context, icon, notiCount);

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

                // Guests get a login prompt instead of the notifications screen.
                if(!isLoggedIn()){
                    showLoginPrompt();
                }
                else {
                    Intent intent = new Intent(context, ActNotifications.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
