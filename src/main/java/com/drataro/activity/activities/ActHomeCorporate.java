/*
 * Hosts the corporate-customer home screen: a navigation drawer, a banner pager, policy summary
 * cards and collapsible panels for proposer, insured and coverage details. On login, initViews
 * stores the session flags, binds every view and then calls syncRemoteData, which queues the
 * policy-details call and, at most once per calendar day, the renewal-URL call. Every reply comes
 * back through onSuccess, onFailure or onError. These share the pendingRequests counter, so the
 * loading dialog shown at each request start is hidden only when the last outstanding reply
 * arrives. EventBus events for a password change or a profile update can force a full logout or
 * refresh the shown name.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Environment;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataro.activity.R;
import com.drataro.activity.customviews.CustomViewPager;
import com.drataro.activity.customviews.WrapContentHeightViewPager;
import com.drataro.activity.model.DashboardSlider;
import com.drataro.activity.model.FamilyClaim;
import com.drataro.activity.model.MENU;
import com.drataro.activity.model.MyPoliciesDashBoard;
import com.drataro.activity.model.PolicyDetailsKeyValue;
import com.drataro.activity.model.PolicyDuration;
import com.drataro.activity.model.request.ReqCrpPolicyDetails;
import com.drataro.activity.model.response.ResCustomerDelight;
import com.drataro.activity.model.response.ResMyPolicy;
import com.drataro.activity.model.response.ResRenewalUrl;
import com.drataro.hei.activities.ActEmailPolicyDoc;
import com.drataro.hei.activities.ActFeedback;
import com.drataro.hei.activities.ActRenewPolicy;

import androidx.appcompat.app.ActionBarDrawerToggle;
import com.google.gson.Gson;
import app.core.activity.BaseActivity;
import e.j.a.a.LogoutDialogListener;
import e.j.a.a.MyPoliciesObserver;
import com.drataro.core.ui.BannerClickListener;
import com.drataro.core.adapters.BannerPagerAdapter;
import app.adapters.ClaimPagerAdapter;
import com.drataro.core.adapters.MenuAdapter;
import app.adapters2.PolicyAdapter;
import app.adapters.ProperKeyValueAdapter;
import app.adapters.PolicyDurationAdapter;
import com.drataro.activity.eventbus.PasswordChanged;
import com.drataro.activity.eventbus.ProfileUpdated;
import app.api.request.ApiListener;
import app.api.request.ApiClient;
import app.api.request.RequestType;
import com.drataro.activity.roomdb.entity.MyPolicies;
import app.repository.CustomerDelightRepository;
import app.core.util.SessionStore;
import app.repository.MyPoliciesRepository;
import app.repository.RenewalUrlRepository;
import app.repository.DeleteAllRecordsRepository;
import app.core.util.AppUtils;
import app.core.util.DeviceInfo2;
import app.core.util.AppLogger;
import com.drataro.core.utils.MenuUtils;
import app.core.prefs.AppPreferences;
import app.core.util.LoadingDialogUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener for every tappable dashboard view and the ApiListener for the
 * ApiClient it creates, so all navigation and all network replies route back into this one
 * instance.
 */
public class ActHomeCorporate extends BaseActivity implements View.OnClickListener, ApiListener {
    public static final String TAG = "ActHomeCorporate";

    public RelativeLayout topLayout, myPoliciesLayout, claimsLayout, buyPolicyLayout, bottomLayout;
    public TextView startDateView, endDateView, policyNumberView, policyNameView, planNameView, premiumView, policyHolderView, userNameView, retailLinkView;
    public LinearLayout delightsLayout, policyDetailsLayout, cashlessNetworkLayout, profileArrowLayout;
    public RecyclerView policyDurationList, coverageList, proposerDetailsList, myPoliciesList;
    public RelativeLayout proposerDetailsLayout, coverageDetailsLayout, insuredDetailsLayout;
    public LinearLayout proposerContent, coverageContent, insuredContent;
    public ImageView proposerArrow, coverageArrow, insuredArrow, editProfileIcon;
    /**
     * Rebuilt from scratch on each updateDashboardCards call. It always holds five cards in a
     * fixed order: health, car, two-wheeler, home, travel.
     */
    public ArrayList<MyPoliciesDashBoard> myPoliciesDashboard;
    public String analyticsScreen = "CorporateDashboard";

    public View emergencyCircleView;

    public DrawerLayout drawerLayout;
    public Button linkRetailButton,viewClaimButton,downloadFormsButton;

    public Context context;
    public ApiClient apiHelper;
    /**
     * Today's date as a yyyy-MM-dd string. It is written as the last-sync stamp of each cached
     * dataset and compared against those stamps in syncRemoteData, so it must keep the same
     * pattern as dateFormat.
     */
    public String todayDate;
    /**
     * Set in initViews before syncRemoteData runs; syncRemoteData parses both the stored renewal
     * stamp and todayDate with it, so a stamp in any other pattern ends in the ParseException
     * branch and skips the fetch.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Raw list filled from outside the instance through setPolicies. updateDashboardCards iterates
     * it directly, so it must be assigned before that method runs.
     */
    public ArrayList<MyPolicies> policies;

    /**
     * Shared default bus: onResume registers the activity on it, onDestroy unregisters it, and in
     * between it delivers the PasswordChanged and ProfileUpdated events. The next field,
     * pendingRequests, counts replies still owed. Every request adds one and every onSuccess,
     * onFailure or onError takes one away.
     */
    public EventBus eventBus = EventBus.getDefault();
    //Number of active network calls
    public int pendingRequests = 0;

    /**
     * Number of leading cells marked as elapsed in the twelve-cell duration strip. It starts at 12
     * and is replaced only when parsePolicyDetails parses the start date, so a failed parse keeps
     * the previous value.
     */
    public int policyMonths = 12;

    /**
     * All setup runs inside one try block: an exception in initViews or bindClickListeners is
     * logged, and the activity stays open with whatever views were bound up to that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            logEvent(TAG);
            context = this;
            setContentView(R.layout.activity_home_corporate);
            // Initialise the views
            initViews();

            // Must follow initViews, because every view it attaches a listener to is looked up
            // there; calling it first would dereference null fields.
            bindClickListeners();
            // The analytics label combines the screen name, the literal L and the stored health
            // card id. That id is written by parsePolicyDetails, so on a first launch the id part
            // is the empty default.
            AppUtils.logUserExperiorEvent(analyticsScreen+"_"+"L"+"_"+ AppPreferences.INSTANCE.getString("crpHealthCardId",""),"IPO_DASHBOARDCORP_");
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }


    /**
     * Inflates the notification and refresh actions, then draws the unread count on the
     * notification icon. The count is read from the notiCount preference, with "0" when unset. The
     * cast requires that icon to be a LayerDrawable in the menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_ref_noti, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notification).getIcon();
        String noti_count = AppPreferences.INSTANCE.getString("notiCount", "0");
        setNotificationBadge(context, icon, noti_count);
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Pairs with the registration in onResume. The isRegistered check avoids calling unregister on
     * a bus the activity never joined, for example when onResume never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(context)) {
            eventBus.unregister(context);
        }
    }

    /**
     * The notification screen is reachable only after login; otherwise the login prompt appears
     * instead. The refresh action reissues the network calls through refreshPolicyDetails.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_notification) {
            if (!isLoggedIn()) {
                showLoginPrompt();
            } else {
                Intent intent = new Intent(context, ActNotifications.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
            }
        } else if (id == R.id.action_refresh) {
            refreshPolicyDetails();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs once from onCreate. It records the corporate user type, fixes today's date and the date
     * pattern, and creates the ApiClient. It binds all views with their starting collapsed or
     * expanded states, builds the drawer menu and banner pager, and finally starts the remote
     * sync, which depends on the date fields and ApiClient created earlier here.
     */
    public final void initViews() {
        // A logged-out user whose notification prompt is due and who has notifications disabled
        // sees the settings dialog once; the firstTimeNotification flag then records that the
        // prompt was handled. A logged-in user gets the flag set without any dialog.
        if (!isLoggedIn()) {
            if (isNotificationPromptDue()) {
                if (!isNotificationEnabled()) {
                    showNotificationSettingDialog(this, false, getString(R.string.allow));
                    AppPreferences.INSTANCE.put("firstTimeNotification", "1");
                }
            }
        } else {
            AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        }

         /*---------------------App User Type----------------*/
        AppPreferences.INSTANCE.put("appUserType", "corporate");
        prepareWindow();

        /*--------------------SYNC PREFERENCES AND DATESTAMP------------------*/
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The device's current date, formatted as yyyy-MM-dd, becomes the stamp for every sync
        // written during this activity's lifetime, even if the screen stays open past midnight.
        Calendar calendar = Calendar.getInstance();
        todayDate = dateFormat.format(calendar.getTime());

        /*-----------------------API HELPER------------------------*/
        apiHelper = new ApiClient(this, context);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMain);
        setupToolbar(toolbar, getResources().getString(R.string.title_home));
        linkRetailButton = (Button) findViewById(R.id.btnLinkRetailPolicy);
        viewClaimButton = (Button) findViewById(R.id.btnViewClaimDetails);
        downloadFormsButton = (Button) findViewById(R.id.btnDownloadForms);
        planNameView = (TextView) findViewById(R.id.tvPlanName);
        premiumView = (TextView) findViewById(R.id.tvPremium);
        policyHolderView = (TextView) findViewById(R.id.tvPolicyHolder);
        policyNameView = (TextView) findViewById(R.id.tvPolicyName);
        policyNumberView = (TextView) findViewById(R.id.tvPolicyNumber);
        startDateView = (TextView) findViewById(R.id.tvStartDate);
        endDateView = (TextView) findViewById(R.id.tvEndDate);
        retailLinkView = (TextView) findViewById(R.id.tvLinkRetail);
        proposerDetailsList = (RecyclerView) findViewById(R.id.rvProposerDetailsKeyValue);
        proposerDetailsList.setLayoutManager(new LinearLayoutManager(context));
        proposerDetailsList.setHasFixedSize(true);
        proposerDetailsList.setNestedScrollingEnabled(false);
        coverageDetailsLayout = (RelativeLayout) findViewById(R.id.rlCoverageDetails);
        insuredDetailsLayout = (RelativeLayout) findViewById(R.id.rlInsuredDetails);
        proposerDetailsLayout = (RelativeLayout) findViewById(R.id.rlProposerDetails);
        proposerArrow = (ImageView) findViewById(R.id.ivProposerDetailsArrow);
        // A collapsed section is shown by a 90-degree arrow; onClick turns it to 270 when the
        // section opens and back to 90 when it closes.
        proposerArrow.setRotation(90);
        proposerContent = (LinearLayout) findViewById(R.id.llProposerDetails);
        proposerContent.setVisibility(View.GONE);
        coverageArrow = (ImageView) findViewById(R.id.ivCoverageDetailsArrow);
        coverageArrow.setRotation(90);
        coverageContent = (LinearLayout) findViewById(R.id.llCoverageDetails);
        coverageContent.setVisibility(View.GONE);
        insuredArrow = (ImageView) findViewById(R.id.ivInsuredDetailsArrow);
        insuredArrow.setRotation(90);
        insuredContent = (LinearLayout) findViewById(R.id.llInsuredDetails);
        // The insured section starts expanded, but parsePolicyDetails hides this container again
        // once it fills the health card pager.
        insuredContent.setVisibility(View.VISIBLE);
        coverageList = (RecyclerView) findViewById(R.id.rvCoverageDetails);
        coverageList.setLayoutManager(new LinearLayoutManager(context));
        coverageList.setVisibility(View.GONE);
        policyDurationList = (RecyclerView) findViewById(R.id.rvPolicyDuration);
        // Horizontal layout, because the duration strip shows its twelve month cells side by side.
        policyDurationList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        TextView loginOutTextView = (TextView) findViewById(R.id.tvLoginOut);
        editProfileIcon = (ImageView) findViewById(R.id.ivEditProfile);
        profileArrowLayout = (LinearLayout) findViewById(R.id.llArrowProfile);

        editProfileIcon.setVisibility(View.GONE);
        profileArrowLayout.setVisibility(View.GONE);

        userNameView = (TextView) findViewById(R.id.tvUserName);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
        topLayout = (RelativeLayout) findViewById(R.id.rlTop);

        ArrayList<MENU> menu_items_array = MenuUtils.getMenuList(context);

        // Logged-in users see their stored corporate first and last name and can tap the header;
        // logged-out users see the app name, a login label and a disabled header.
        if (isLoggedIn()) {
            loginOutTextView.setText(getString(R.string.logout));
            topLayout.setEnabled(true);
            userNameView.setText(AppPreferences.INSTANCE.getString("CRP_FIRST_NAME", "")
                    + " " +
                    AppPreferences.INSTANCE.getString("CRP_LAST_NAME", ""));
        } else {
            editProfileIcon.setVisibility(View.GONE);
            profileArrowLayout.setVisibility(View.GONE);
            userNameView.setText(getString(R.string.app_name));
            topLayout.setEnabled(false);
            loginOutTextView.setText(getString(R.string.login));
        }

        //check whether the user has a retail policy or not
        if (isRetailUser()) {
            // For an existing retail user the same button switches to the retail home instead of
            // starting the link flow; onClick makes the same isRetailUser check to choose the
            // destination.
            linkRetailButton.setText(R.string.View_retail);
        }

        delightsLayout = (LinearLayout) findViewById(R.id.llDelights);
        policyDetailsLayout = (LinearLayout) findViewById(R.id.llPolicyDetails);
        policyDetailsLayout.setVisibility(View.GONE);
        cashlessNetworkLayout = (LinearLayout) findViewById(R.id.llCashlessNetwork);
        emergencyCircleView = findViewById(R.id.viewRedCircle);
        myPoliciesLayout = (RelativeLayout) findViewById(R.id.rlMyPolicies);
        claimsLayout = (RelativeLayout) findViewById(R.id.rlClaims);
        buyPolicyLayout = (RelativeLayout) findViewById(R.id.rlBuyNewPolicy);


        CustomViewPager viewpager = (CustomViewPager) findViewById(R.id.pager);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // ActionBarDrawerToggle ties together the proper interactions
        // between the sliding drawer and the action bar app icon
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // The toggle is registered as the drawer listener, and syncState makes the toolbar icon
        // match the drawer's current open or closed state.
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        RecyclerView menuRecyclerView = (RecyclerView) findViewById(R.id.rvMenu);

        myPoliciesList = (RecyclerView) findViewById(R.id.rvMyPolicies);

        menuRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myPoliciesList.setLayoutManager(new LinearLayoutManager(context));

        MenuAdapter dashboardAdapter = new MenuAdapter(context, menu_items_array);
        menuRecyclerView.setAdapter(dashboardAdapter);

        // Five default-constructed DashboardSlider items give the banner pager exactly five pages;
        // what each page shows is left to BannerPagerAdapter.
        ArrayList<DashboardSlider> dashboardSliders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DashboardSlider dashboardSlider = new DashboardSlider();
            dashboardSliders.add(dashboardSlider);
        }

        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(dashboardSliders, context,
                new BannerClickListener(ActHomeCorporate.this));

        viewpager.setAdapter(bannerPagerAdapter);
        viewpager.setPagingEnabled(true);
        viewpager.setPageMargin(20);

        viewpager.setClipToPadding(false);
        // With clipToPadding off, the 60 px left and 80 px right padding lets parts of the
        // neighbouring banners show at the edges, and setPageMargin adds a 20 px gap between
        // pages.
        viewpager.setPadding(60, 0, 80, 0);


        // Starts empty so the field is never null before the first updateDashboardCards call
        // replaces it.
        myPoliciesDashboard = new ArrayList<>();

        //Fetching data from the server
        syncRemoteData();
    }

    /**
     * Routes every interactive dashboard view to this activity's onClick, which tells them apart
     * by view id.
     */
    public final void bindClickListeners(){

        topLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        myPoliciesLayout.setOnClickListener(this);
        claimsLayout.setOnClickListener(this);
        buyPolicyLayout.setOnClickListener(this);
        emergencyCircleView.setOnClickListener(this);
        cashlessNetworkLayout.setOnClickListener(this);
        delightsLayout.setOnClickListener(this);
        proposerDetailsLayout.setOnClickListener(this);
        coverageDetailsLayout.setOnClickListener(this);
        insuredDetailsLayout.setOnClickListener(this);
        downloadFormsButton.setOnClickListener(this);
        retailLinkView.setOnClickListener(this);
        viewClaimButton.setOnClickListener(this);
        linkRetailButton.setOnClickListener(this);
    }

    /**
     * The policy-details call goes out only for a logged-in user and is made on every launch. The
     * renewal-URL call depends on the sync_renewUrl stamp: with no stamp it always goes out, and
     * with a stamp it goes out only when today is after the stamped day. Each request sent adds
     * one to pendingRequests so the loading dialog stays up until all replies return.
     */
    public final void syncRemoteData()
    {
        String renewUrlLastSyncDate = AppPreferences.INSTANCE.getString(
                "sync_renewUrl", "");

        // The request body carries the stored login id and password, the device's Android id and a
        // "true" flag, serialised to JSON by Gson.
        if(isLoggedIn())
        {
            Gson gson=new Gson();
            String homePendingAPIRequest= gson.toJson(new ReqCrpPolicyDetails(
                    AppPreferences.INSTANCE.getString("new_loginId", ""),
                    AppPreferences.INSTANCE.getString("CRP_Password", ""), DeviceInfo2.getAndroidId(context), "true"));
            apiHelper.requestAuthenticated(
                    RequestType.CORPORATE_POLICY_DETAILS,
                    "https://api.insurer.example/iponativeapi/ServiceAPI/GetCorporatePolicyDetails",
                    homePendingAPIRequest
            );
            // Incremented only after the request is handed to ApiClient, so the counter matches
            // the number of replies the listener methods will receive.
            pendingRequests+=1;
        }

        //check for renewal url
        if(renewUrlLastSyncDate.isEmpty())
        {
            //first fetch for renewal url
            apiHelper.requestPost(RequestType.GET_RENEWAL_URL, "https://api.insurer.example/iponativeapi/ServiceAPI/RenewalUrl",
                    "{}");
            pendingRequests+=1;
        }
        else
        {
            try {
                // Both values are parsed with the same yyyy-MM-dd pattern and so land on midnight.
                // If the stamp equals today, the two Date values are equal, after() returns false
                // and no request is sent. If the stamp is from an earlier day, after() returns
                // true and the list is fetched again.
                Date renewSyncDate = dateFormat.parse(renewUrlLastSyncDate);
                Date currentDate = dateFormat.parse(todayDate);

                //sync again if the last sync was before today
                if(currentDate.after(renewSyncDate))
                {
                    // A renewal-URL request that succeeds with a non-empty list updates
                    // sync_renewUrl in onSuccess, so later launches on the same day skip this
                    // branch.
                    apiHelper.requestPost(RequestType.GET_RENEWAL_URL, "https://api.insurer.example/iponativeapi/ServiceAPI/RenewalUrl",
                            "{}");
                    pendingRequests+=1;
                }
            } catch (ParseException e) {
                // An unparseable stamp is only logged: no renewal request goes out and the stamp
                // is left as it is, so every later launch takes this same branch.
                AppLogger.logException(TAG, e);
            }
        }
    }

    /*
         *LOGOUT AND CLEAR THE APP DATA
         */
    public final void logoutAndClear() {

        // These keys hold the corporate login, profile and per-dataset sync stamps. Removing the
        // sync stamps makes the next session fetch everything again instead of trusting the
        // cleared database.
        String[] keys = {"loginId",
                "empId",
                "crpPolicyNo",
                "CRP_FIRST_NAME",
                "CRP_LAST_NAME",
                "CRP_EMAIL_ID",
                "crp_mobile",
                "CRP_Password",
                "sync_myPolicies",
                "sync_hospital",
                "sync_garage",
                "sync_branches",
                "sync_renewUrl"};
        // Order matters: the session keys and database records are wiped before logout(false) and
        // the home redirect, so the next screen never reads the old user's data.
        SessionStore.removeKeys(context, keys);

        //Clear the app data
        new DeleteAllRecordsRepository().deleteAll(context);

        //Delete the evault folder
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Insurer/Pictures/eVault";
        // The folder's deletion result only decides whether the success line is logged; a failed
        // or partial delete does not stop the logout.
        File evault = new File(path);
        if (deleteRecursively(evault))
            AppLogger.info(TAG, "eVault Deleted");

        logout(false);

        // Called last because goToHome finishes this activity.
        goToHome();
    }

    /**
     * Opens the retail home screen as the root of a fresh task and finishes this activity, so Back
     * cannot return to the corporate dashboard.
     */
    public final void goToHome() {
        Intent profileIntent = new Intent(this, ActHome.class);
        profileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(profileIntent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
        finish();
    }

    /**
     * Deletes depth-first: each child, then the directory itself. It returns false at the first
     * child that cannot be removed, leaving any remaining siblings in place. A plain file skips
     * the loop and is deleted directly, and a path that does not exist makes delete() return
     * false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() yields null when the directory cannot be read. The loop is then skipped, and
            // the final delete() fails for a non-empty directory.
            if (children != null)
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursively(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }

                }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

    /**
     * Open the buy policy page..
     */
    public final void openBuyPolicy() {

        Intent intent = new Intent(context, ActBuyPolicyList.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Open the emergency page..
     */
    public final void openEmergency() {

        Intent intent = new Intent(context, ActEmergencyNumbers.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Open the link policy page..
     */
    public final void openLinkPolicy() {

        Intent intent = new Intent(context, ActLinkPolicy.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Open the utility page..
     */
    public final void openUtility() {

        Intent intent = new Intent(context, ActUtility.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * refresh all details..
     */

    public final void refreshPolicyDetails() {

        // Unlike syncRemoteData, this path ignores the sync_renewUrl stamp and always fetches the
        // renewal URLs. So a manual refresh sends two requests when logged in and one when logged
        // out.
        if (isLoggedIn()) {
            Gson gson = new Gson();
            String homePendingAPIRequest = gson.toJson(new ReqCrpPolicyDetails(
                    AppPreferences.INSTANCE.getString("new_loginId", ""),
                    AppPreferences.INSTANCE.getString("CRP_Password", ""), DeviceInfo2.getAndroidId(context), "true"));
            apiHelper.requestAuthenticated(
                    RequestType.CORPORATE_POLICY_DETAILS,
                    "https://api.insurer.example/iponativeapi/ServiceAPI/GetCorporatePolicyDetails",
                    homePendingAPIRequest
            );
            pendingRequests += 1;

        }

        //fetch for renewal url
        apiHelper.requestPost(RequestType.GET_RENEWAL_URL, "https://api.insurer.example/iponativeapi/ServiceAPI/RenewalUrl",
                "{}");
        // Counted the same way as in syncRemoteData, so the dialog hides only after this reply and
        // any policy-details reply have both come back.
        pendingRequests += 1;

    }

    /**
     * Counts the policies per product type and rebuilds the five summary cards with those counts,
     * replacing the adapter of the policies list each time. Types that match no case are not
     * counted anywhere.
     */
    public final void updateDashboardCards(){
        int homeCount = 0;
        int travelCount = 0;
        int carCount = 0;
        int bikeCount = 0;
        int healthCount = 0;
        String policyName;

        for (MyPolicies policy : policies) {

            // Trimming and lower-casing makes the match tolerant of case and padding: " Two
            // Wheeler " becomes "two wheeler" and counts as a two-wheeler.
            policyName = policy.getProductType().trim().toLowerCase();
            switch (policyName){
                case "home":
                    homeCount ++;
                    break;
                case "travel":
                    travelCount ++;
                    break;
                // Both "motor" and "two wheeler" add to the two-wheeler count, while only "private
                // car" adds to the car count.
                case "motor":
                case "two wheeler":
                    bikeCount ++;
                    break;
                case "private car":
                    carCount ++;
                    break;
                case "health":
                    healthCount ++;
                    break;
            }
        }

        // A new list rather than clearing the old one, so the previous adapter keeps its own data
        // until it is replaced just below.
        myPoliciesDashboard = new ArrayList<>();

        myPoliciesDashboard.add(new MyPoliciesDashBoard("Health Insurance", R.drawable.ic_heart,
                healthCount,getResources().getColor(R.color.green)));

        myPoliciesDashboard.add(new MyPoliciesDashBoard("Car Insurance", R.drawable.ic_car,
                carCount,getResources().getColor(R.color.yellow)));

        myPoliciesDashboard.add(new MyPoliciesDashBoard("2 Wheeler Insurance", R.drawable.ic_bike,
                bikeCount,getResources().getColor(R.color.light_blue)));

        myPoliciesDashboard.add(new MyPoliciesDashBoard("Home Insurance", R.drawable.ic_home,
                homeCount,getResources().getColor(R.color.orange)));

        myPoliciesDashboard.add(new MyPoliciesDashBoard("Travel Insurance", R.drawable.ic_bag,
                travelCount,getResources().getColor(R.color.blue)));

        PolicyAdapter myPoliciesDashboardAdapter = new PolicyAdapter(myPoliciesDashboard, context, true);
        myPoliciesList.setAdapter(myPoliciesDashboardAdapter);

    }

    /**
     * Dispatches a drawer menu entry by its exact, case-sensitive label. Several labels share a
     * destination: the insurance product entries open the buy-policy list, the education, locate,
     * e-vault, ambulance and roadside entries open the utility screen, and the emergency entries
     * open the emergency numbers screen.
     */
    public void  openMenuItem(String menuName)
    {
        switch (menuName) {

            // Has no action of its own; like any label that matches no case, it only closes the
            // drawer below.
            case "My Interactions":
                break;

            case "Renew Policy":
                Intent renew_policy = new Intent(context,ActRenewPolicy.class);
                startActivity(renew_policy);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Contact Us":
                Intent contactUsPolicy = new Intent(context,ActContactUs.class);
                startActivity(contactUsPolicy);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Feedback":
                Intent provideFeedback = new Intent(context, ActFeedback.class);
                startActivity(provideFeedback);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Reset Password":
                Intent resetPassword = new Intent(context, ActResetPassword.class);
                startActivity(resetPassword);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "E-Mail Policy Document":

                // Emailing a policy document, claiming, both policy-linking entries and requesting
                // a policy change need a logged-in user; otherwise the login prompt is shown and
                // nothing is opened.
                if (isLoggedIn()) {

                    Intent emailPolicyDoc = new Intent(context, ActEmailPolicyDoc.class);
                    startActivity(emailPolicyDoc);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Explore more":
                AppUtils.logUserExperiorEvent("kModule:DASHBOARD,kEvent:BuyPolicy:Explore more Clicked,kEmailId:"
                        + getUserEmail(), "DASHBOARD");
                openBuyPolicy();
                break;

            case "Claim Policy":

                if (isLoggedIn()) {

                    Intent intent = new Intent(context, ActRegisterClaim.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Link HDFC ERGO Policy":
                if (isLoggedIn()) {
                    openLinkPolicy();
                } else {
                    showLoginPrompt();
                }
                break;

            case "Link Non-HDFC ERGO Policy":

                if (isLoggedIn()) {
                    Intent linknonhdfc = new Intent(context, ActLinkNonHdfcPolicy.class);
                    startActivity(linknonhdfc);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;

            case "Motor Insurance":

                openBuyPolicy();
                break;

            case "Health Insurance":

                openBuyPolicy();
                break;

            case "Travel Insurance":

                openBuyPolicy();
                break;

            case "About Us":

                Intent aboutUs = new Intent(context, ActAboutUs.class);
                startActivity(aboutUs);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Version":

                Intent version = new Intent(context, ActVersion.class);
                startActivity(version);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Home Insurance":

                openBuyPolicy();
                break;

            case "Education Section":

                openUtility();
                break;

            case "Locate Near By":

                openUtility();
                break;

            case "E-Vault":

                openUtility();
                break;

            case "Ambulance":

                openUtility();
                break;

            case "Roadside Assistance":

                openUtility();
                break;
            case "Request Policy Change":

                if (isLoggedIn()) {
                    Intent requestPolicyChange = new Intent(context, ActReqPolicyChange.class);
                    startActivity(requestPolicyChange);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                break;
            case "Cashless Garages":

                // The int selects the starting view in the cashless network screen: 0 for
                // hospitals, 1 for garages, 2 for branches.
                openCashlessNetwork(1);
                break;

            case "Cashless Hospitals":

                openCashlessNetwork(0);
                break;

            case "Network Branches":

                openCashlessNetwork(2);
                break;

            case "Customer Delight":

                Intent cd = new Intent(context, ActDelightSearch.class);
                startActivity(cd);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "Medical Emergency":

                openEmergency();
                break;

            case "Emergency Call":

                openEmergency();
                break;

            case "Home Emergency":

                openEmergency();
                break;

            case "Travel Emergency":

                openEmergency();
                break;

            case "Accident":

                openEmergency();
                break;

            case "Manage Emergency Contacts":

                openEmergency();
                break;

            case "Drive Safe":

                Intent driveSafe = new Intent(context, ActDriveSafe.class);
                startActivity(driveSafe);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case "my:health services":

                openHealthServices(context);
                break;
        }
        // Runs for every label, matched or not, so choosing any drawer entry always closes the
        // drawer.
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Passes the chosen position as the cashlessPos extra. The onClick path for the cashless card
     * starts the same screen with no extra at all.
     */
    public final void openCashlessNetwork(int position) {

        Intent intent = new Intent(context, ActCashlessNetwork.class);
        intent.putExtra("cashlessPos", position);

        startActivity(intent);
        overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
    }

    /**
     * Static accessors give code outside this instance access to its private state: the policies
     * list, the ApiClient, the context and the request counter. This one stores the list and
     * returns the same reference.
     */
    public static ArrayList setPolicies(ActHomeCorporate sampleActivity, ArrayList corpPolicies){
        sampleActivity.policies = corpPolicies;
        return corpPolicies;
    }

    public static ArrayList getPolicies(ActHomeCorporate sampleActivity){
        return sampleActivity.policies;
    }

    public static ApiClient getApiHelper(ActHomeCorporate sampleActivity) {
        return sampleActivity.apiHelper;
    }

    public static Context getContext(ActHomeCorporate sampleActivity) {
        return sampleActivity.context;
    }

    /**
     * Post-increment: it returns the count before adding one. With 2 requests outstanding it
     * returns 2 and leaves pendingRequests at 3, so callers get the old value but the counter
     * still rises.
     */
    public static int nextPendingCount(ActHomeCorporate sampleActivity) {
        return sampleActivity.pendingRequests++;
    }

    /**
     * Lets outside code rebuild the dashboard cards after it has supplied a new list through
     * setPolicies.
     */
    public static void refreshDashboardCards(ActHomeCorporate sampleActivity) {
        sampleActivity.updateDashboardCards();
    }

    /**
     * Performs the full logout through logoutAndClear: session keys, database, eVault folder, then
     * the redirect home.
     */
    public static void resetAndExit(ActHomeCorporate sampleActiivty){
        sampleActiivty.logoutAndClear();
    }

    /*
   ----------------USER DEFINED METHODS FOR CORPORATE------------------
    */

    //Parsing the corporate policy details
    public final void parsePolicyDetails(String response) {
        // Turns the corporate policy-details JSON into screen content and stored preferences. It
        // fills the proposer key-value list, stores the policy and member ids, builds the
        // insured-member pager, shows the validity dates, colours the policy number by days left
        // and marks elapsed months in the duration strip. Any required key that is missing throws
        // JSONException and hides the whole details section.
        JSONObject extraJson;
        String policyStartDate, policyEndDate, policyNo, groupMemberId, memberCardNo;

        try {
            // The section is made visible first, so that the JSONException handler's GONE is the
            // only way it ends up hidden.
            policyDetailsLayout.setVisibility(View.VISIBLE);

            // Getting Extra values
            JSONObject jsonObject = new JSONObject(response);

            // Preferences are written step by step as each value is read. If a later key is
            // missing, the earlier values, such as the names, stay stored even though the section
            // is hidden.
            extraJson = jsonObject.getJSONObject("ExtraData");
            JSONObject personalJson = extraJson.getJSONObject("PersonalDetails");

            String userFirstName = personalJson.getString("First_Name");
            AppPreferences.INSTANCE.put("CRP_FIRST_NAME", userFirstName);

            String userLastName = personalJson.getString("Last_Name");
            AppPreferences.INSTANCE.put("CRP_LAST_NAME", userLastName);

            userNameView.setText(userFirstName + " " + userLastName);
            policyHolderView.setText(userFirstName + " " + userLastName);

            String userContactNo = personalJson.getString("Mobile_No");
            AppPreferences.INSTANCE.put("crp_mobile", userContactNo);

            String userEmailId = personalJson.getString("Email");
            AppPreferences.INSTANCE.put("CRP_EMAIL_ID", userEmailId);

            // Every PersonalDetails entry is offered to the proposer list, including the name,
            // mobile and email read above. The rows follow the JSONObject's key order.
            Iterator<String> iterator = personalJson.keys();
            ArrayList<PolicyDetailsKeyValue> policyDetailsKeyValueList = new ArrayList<>();
            while (iterator.hasNext()) {
                String pDetailKey = iterator.next();
                try {
                    String pDetailValue = personalJson.getString(pDetailKey);
                    // A JSON null comes back from getString as the text "null", so that text and
                    // the empty string are both filtered out. Only real values become rows.
                    if ((pDetailValue != null) && !pDetailValue.equalsIgnoreCase("null") && !pDetailValue.isEmpty()) {
                        policyDetailsKeyValueList.add(new PolicyDetailsKeyValue(pDetailKey, pDetailValue));
                    }

                } catch (JSONException e) {
                    AppLogger.info(TAG, "" + e);
                }
            }

            ProperKeyValueAdapter policyDetailsAdapter = new ProperKeyValueAdapter(policyDetailsKeyValueList);
            proposerDetailsList.setAdapter(policyDetailsAdapter);

            // Getting policy details values
            JSONObject policyJson = extraJson.getJSONObject("PolicyDetails");

            // The policy number and employee id are saved under crpPolicyNo and empId.
            // logoutAndClear removes both keys again.
            policyNo = policyJson.getString("POLICYNO");
            AppPreferences.INSTANCE.put("crpPolicyNo", policyNo);

            groupMemberId = policyJson.getString("EMPID");
            AppPreferences.INSTANCE.put("empId", groupMemberId);

            policyStartDate = policyJson.getString("POLICYSTARTDATE");
            policyEndDate = policyJson.getString("POLICYENDDATE");

            String groupName = policyJson.getString("GROUPNAME");
            policyNameView.setText(groupName);

            // The health card number is optional: a missing key is caught here and logged, and
            // parsing goes on. An empty value leaves any previously stored crpHealthCardId in
            // place.
            try {
                memberCardNo = policyJson.getString("EMP_HEALTHCARDNO");
                if (memberCardNo != null && !TextUtils.isEmpty(memberCardNo)) {
                    AppPreferences.INSTANCE.put("crpHealthCardId", memberCardNo);
                    AppLogger.info("crpPolicyHealthCardId", memberCardNo);
                }
            } catch (Exception ex) {
                AppLogger.info("ex", "" + ex);
            }

            // Each insured member becomes one FamilyClaim carrying the card number, "first last"
            // as the name, the relation, the date of birth and the gender. An empty array gives a
            // pager with no pages.
            JSONArray coveragePolicyJsonArray = extraJson.getJSONArray("InsuredDetails");
            ArrayList<FamilyClaim> coverageDetailsList = new ArrayList<>();

            for (int i = 0; i < coveragePolicyJsonArray.length(); i++) {
                JSONObject jsonObject1 = coveragePolicyJsonArray.getJSONObject(i);

                String cardNo = jsonObject1.getString("HEALTHCARDNO");
                String firstName = jsonObject1.getString("FIRSTNAME");
                String lastName = jsonObject1.getString("LASTNAME");
                String dob = jsonObject1.getString("DOB");
                String relation = jsonObject1.getString("RELATION");
                String gender = jsonObject1.getString("GENDER");

                coverageDetailsList.add(new FamilyClaim(cardNo, firstName + " " + lastName, relation, dob, gender));
            }

            WrapContentHeightViewPager vpHealthCard = (WrapContentHeightViewPager) findViewById(R.id.vpHealthClaim);
            vpHealthCard.setVisibility(View.VISIBLE);
            // The pager takes over from the collapsible insured container, so the static content
            // is hidden once member cards exist.
            insuredContent.setVisibility(View.GONE);
            vpHealthCard.setAdapter(new ClaimPagerAdapter(coverageDetailsList, context));
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(vpHealthCard);

            policyNumberView.setText(policyNo);

            // The server's dates arrive as dd/MM/yyyy and are shown as weekday, day, short month
            // and year. This local pattern shadows the yyyy-MM-dd field used for sync stamps.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat displaydateFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
            Date currentDate = Calendar.getInstance().getTime();
            // Starts at -1, so if either date fails to parse the policy number is coloured as
            // expired.
            long daysLeft = -1;
            try {
                Date startDate = dateFormat.parse(policyStartDate);
                Date endDate = dateFormat.parse(policyEndDate);
                // On a date parse failure this line is skipped, so policyMonths keeps its previous
                // value, 12 on first use.
                policyMonths = AppUtils.getMonthDifference(startDate);
                AppLogger.info(TAG, "months : " + AppUtils.getMonthDifference(startDate));

                startDateView.setText(displaydateFormat.format(startDate));
                endDateView.setText(displaydateFormat.format(endDate));

                daysLeft = AppUtils.getDaysBetween(currentDate, endDate);

            } catch (ParseException e) {
                AppLogger.logException(TAG, e);
            }

            // Colour bands by days until the end date: below 0 gives red, 0 to 90 inclusive gives
            // yellow, above 90 gives green. For example, 30 days left gives yellow and 91 days
            // gives green.
            if (daysLeft < 0) {
                policyNumberView.setTextColor(context.getResources().getColor(R.color.red));
            } else if (daysLeft <= 90 && daysLeft >= 0) {
                policyNumberView.setTextColor(context.getResources().getColor(R.color.yellow));
            } else {
                policyNumberView.setTextColor(context.getResources().getColor(R.color.green));
            }

            ArrayList<PolicyDuration> durations = new ArrayList<>();
            // Always twelve cells numbered 1 to 12. The first policyMonths are marked true: with
            // policyMonths at 5, cells 1 to 5 are true and 6 to 12 are false. Any value of 12 or
            // more marks all of them.
            for (int i = 1; i <= 12; i++) {

                if (i <= policyMonths) {
                    durations.add(new PolicyDuration(String.valueOf(i), true));
                } else {
                    durations.add(new PolicyDuration(String.valueOf(i), false));
                }
            }
            PolicyDurationAdapter policyDurationAdapter = new PolicyDurationAdapter(durations);
            policyDurationList.setVisibility(View.VISIBLE);

            policyDurationList.setAdapter(policyDurationAdapter);

        } catch (JSONException e) {
            // Only JSONException is caught here. It hides the details section, while values
            // already applied to other views and preferences stay as they are.
            AppLogger.info(TAG, e.getMessage());
            policyDetailsLayout.setVisibility(View.GONE);
        }
    }

    /*
       OVERRIDDEN METHODS FOR CORPORATE
     */

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press and is only closed; the activity finishes only when
        // the drawer is already shut, using the reverse slide animation.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
        }
    }

    /**
     * Dispatches by view id after the base class has handled the click. Navigation targets that
     * need a session show the login prompt instead, and most navigation cases also close the
     * drawer.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.rlTop:
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.rlBottom:

                // A logged-in user must confirm logout in a dialog whose listener is built around
                // this activity; a logged-out user goes to the login chooser instead.
                if (isLoggedIn()) {
                    LogoutDialogListener ad = new LogoutDialogListener(ActHomeCorporate.this);
                    showConfirmDialog(context, ad, "Logout", "Are you sure you want to logout?");
                } else {
                    Intent intent = new Intent(context, ActLoginChoose.class);
                    // The USER_TYPE extra tells the login chooser the corporate flow started it.
                    intent.putExtra("USER_TYPE", "CORPORATE");
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.btnDownloadForms:

                Intent intent = new Intent(context, ActDownloadClaimFormsList.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.btnViewClaimDetails:

                Intent in = new Intent(context, ActClaims.class);
                startActivity(in);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.tvLinkRetail:
                Intent intent2 = new Intent(context, ActLogin.class);
                startActivity(intent2);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                break;

            case R.id.btnLinkRetailPolicy:

                // A retail user switches to the retail home, and this screen is finished so Back
                // does not return here; any other user is sent to the login screen to link a
                // retail policy.
                if (isRetailUser()) {
                    Intent gotToHome = new Intent(context, ActHome.class);
                    startActivity(gotToHome);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                    finish();

                } else {
                    Intent linkIntent = new Intent(context, ActLogin.class);
                    startActivity(linkIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                }
                break;

            case R.id.rlMyPolicies:

                if (isLoggedIn()) {
                    Intent myPolicies = new Intent(context, ActMyPolicies.class);
                    startActivity(myPolicies);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.rlBuyNewPolicy:

                openBuyPolicy();
                break;

            case R.id.viewRedCircle:

                Intent emergencyNumber = new Intent(context, ActEmergencyNumbers.class);
                startActivity(emergencyNumber);
                overridePendingTransition(R.anim.enter_bottom, R.anim.exit_top);
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.llCashlessNetwork:

                Intent cashlessIntent = new Intent(context, ActCashlessNetwork.class);
                startActivity(cashlessIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.llDelights:

                Intent delightsIntent = new Intent(context, ActDelightSearch.class);
                startActivity(delightsIntent);
                overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.rlClaims:

                if (isLoggedIn()) {
                    Intent claimsIntent = new Intent(context, ActClaims.class);
                    startActivity(claimsIntent);
                    overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
                } else {
                    showLoginPrompt();
                }
                drawerLayout.closeDrawer(Gravity.START);
                break;

            case R.id.rlProposerDetails:

                // Each details header toggles its own section between shown and hidden and turns
                // its arrow to match: 270 degrees when open, 90 when closed.
                if (proposerContent.getVisibility() == View.VISIBLE) {
                    proposerContent.setVisibility(View.GONE);
                    proposerArrow.setRotation(90);

                } else {
                    proposerContent.setVisibility(View.VISIBLE);
                    proposerArrow.setRotation(270);

                }

                break;

            case R.id.rlInsuredDetails:

                if (insuredContent.getVisibility() == View.VISIBLE) {
                    insuredContent.setVisibility(View.GONE);
                    insuredArrow.setRotation(90);

                } else {
                    insuredContent.setVisibility(View.VISIBLE);
                    insuredArrow.setRotation(270);

                }

                break;

            case R.id.rlCoverageDetails:

                // The coverage header toggles the RecyclerView itself rather than its container,
                // so coverageContent keeps the GONE state set in initViews.
                if (coverageList.getVisibility() == View.VISIBLE) {
                    coverageList.setVisibility(View.GONE);
                    coverageArrow.setRotation(90);

                } else {
                    coverageList.setVisibility(View.VISIBLE);
                    coverageArrow.setRotation(270);

                }

                break;
        }
    }

    /**
     * Shows the loading dialog at the start of every request; it is hidden only by the reply that
     * brings pendingRequests down to zero.
     */
    @Override
    public void onRequestStart(RequestType apiRequestType) {
        LoadingDialogUtil.show(context, true, getString(R.string.ld_Loading));
    }

    /**
     * Routes each successful reply by request type: policy details go to parsePolicyDetails, and
     * the other lists are stored through their repositories and stamped with todayDate.
     */
    @Override
    public void onSuccess(RequestType apiRequestType, String response) {
        // The counter is updated before any parsing, so a reply whose body fails to parse still
        // counts as done. With two requests out, the first reply moves 2 to 1 and leaves the
        // dialog up; the second finds 1, moves it to 0 and hides the dialog.
        if (pendingRequests == 1) {
            pendingRequests -= 1;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests -= 1;
        }

        // Any exception from a malformed body is only logged, so a bad reply leaves the screen and
        // stored data as they were.
        try {
            if (apiRequestType == RequestType.GET_MY_POLICY) {
                AppUtils.logUserExperiorEvent("IPO_DASHBOARDCORP_" + "GET_POLICY_CORP" + getUserEmail(), "IPO_DASHBOARDCORP_");

                Gson gson = new Gson();
                ResMyPolicy resMyPolicy = gson.fromJson(response, ResMyPolicy.class);

                List myPoliciesArrayList = resMyPolicy.getExtraData().getMyPoliciesArrayList();

                // An empty list stores nothing and leaves the sync stamp alone, so the next sync
                // asks again.
                if(!myPoliciesArrayList.isEmpty())
                {
                    //save it in the database
                    MyPoliciesRepository myPoliciesDao = new MyPoliciesRepository(context);
                    myPoliciesDao.insertAll(myPoliciesArrayList);
                    //Setting last sync date of my Policies
                    AppPreferences.INSTANCE.put("sync_myPolicies", todayDate);

                    // Starts observing the stored policies only after the insert, so the
                    // observer's first emission already includes this reply's rows.
                    observeMyPolicies();
                }

            } else if (apiRequestType == RequestType.CORPORATE_POLICY_DETAILS) {

                parsePolicyDetails(response);
            } else if(apiRequestType == RequestType.GET_RENEWAL_URL)
            {
                ResRenewalUrl resRenewalUrl = new Gson().fromJson(response, ResRenewalUrl.class);


                List renewalUrlList = resRenewalUrl.getRenewalUrlArrayList();

                // The renewal stamp is written only when a non-empty list was saved; that stamp is
                // what limits syncRemoteData to one fetch per day.
                if(!renewalUrlList.isEmpty())
                {
                    //save it in the database
                    RenewalUrlRepository renewalUrlDao = new RenewalUrlRepository(context);
                    renewalUrlDao.insertAll(renewalUrlList);
                    //Setting last sync date of Renewal Urls
                    AppPreferences.INSTANCE.put("sync_renewUrl", todayDate);
                }
            }else if(apiRequestType == RequestType.GET_CUSTOMER_DELIGHT)
            {
                //parsing customer delight

                ResCustomerDelight resCustomerDelight = new Gson().fromJson(response, ResCustomerDelight.class);
                // Stored under its own sync_customerDelight stamp, the same way as the policy and
                // renewal lists.
                List customerDelightList = resCustomerDelight.getExtraData().getCustomerDelightArrayList();

                if(!customerDelightList.isEmpty())
                {
                    //saving data to the database
                    CustomerDelightRepository customerDelightDao = new CustomerDelightRepository(context);
                    customerDelightDao.insertAll(customerDelightList);
                    //Setting last sync date of Customer Delight
                    AppPreferences.INSTANCE.put("sync_customerDelight", todayDate);
                }

            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }

    }

    /**
     * Decrements the counter in the same way as onSuccess, then shows the server's message, so a
     * failed call can still be the one that closes the loading dialog.
     */
    @Override
    public void onFailure(RequestType apiRequestType, String message) {
        if (pendingRequests == 1) {
            pendingRequests -= 1;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests -= 1;
        }
        showMessage(context, message);
    }

    /**
     * Keeps the counter and dialog in step like the other callbacks but shows nothing to the user.
     */
    @Override
    public void onError(RequestType apiRequestType, String message) {
        if (pendingRequests == 1) {
            pendingRequests -= 1;
            LoadingDialogUtil.hide();
        } else {
            pendingRequests -= 1;
        }

    }

    /**
     * Delegates to the base class and returns its Snackbar unchanged.
     */
    @Override
    public Snackbar showMessage(Context context, String message) {
        return super.showMessage(context, message);
    }


    /**
     * Registers on every resume that finds the activity unregistered. The isRegistered guard is
     * needed because EventBus refuses a second registration of the same subscriber. Unregistering
     * happens only in onDestroy, so events still arrive while the activity sits in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Registering for event bus events
        if (!eventBus.isRegistered(context)) {
            eventBus.register(context);
        }
    }

    /*
    ------------------EVENTBUS SUBSCRIPTIONS--------------------
     */
    //causes logout and data erasure afterwards
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void passwordChanged(PasswordChanged ev) {
        // A password change elsewhere ends this session: logoutAndClear wipes the stored data and
        // replaces this screen with the retail home.
        AppLogger.info(TAG, "passwordChanged");
        logoutAndClear();
    }

    /**
     * Rereads the stored first and last name on the main thread, so the header shows the name
     * saved by whichever screen posted the update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void profileUpdated(ProfileUpdated ev) {
        userNameView.setText(AppPreferences.INSTANCE.getString("CRP_FIRST_NAME", "")
                + " " + AppPreferences.INSTANCE.getString("CRP_LAST_NAME", ""));

    }

    /**
     * Observes the stored policies in the database
     */
    public final void observeMyPolicies(){

        // The query result is observed with this activity as lifecycle owner, so the
        // MyPoliciesObserver built around it receives stored-policy updates only while the
        // activity's lifecycle allows.
        MyPoliciesRepository myPoliciesDao = new MyPoliciesRepository(context);
        myPoliciesDao.getAll().observe(this, new MyPoliciesObserver(ActHomeCorporate.this));
    }

}
