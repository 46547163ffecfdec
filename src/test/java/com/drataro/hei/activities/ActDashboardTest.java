package com.drataro.hei.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/**
 * The dashboard as the app starts it (ActSplash -> ActDashboard): the real App, the bottom bar's
 * navigation graph, and the home's calls answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ActDashboardTest {

    private static final String RECORDS = "{"
            + "\"policies\": ["
            + " {\"PolicyNo\": \"2311200012345\", \"Product\": \"Health\", \"ProductName\": \"Family Health\", \"ProductType\": \"Health\","
            + "  \"StartDate\": \"01/01/2024\", \"EndDate\": \"31/12/2099\", \"MobileNo\": \"9800000001\"},"
            + " {\"PolicyNo\": \"2311300067890\", \"Product\": \"Motor\", \"ProductName\": \"Private Car Package\", \"ProductType\": \"Private Car\","
            + "  \"StartDate\": \"01/01/2019\", \"EndDate\": \"01/01/2020\", \"MobileNo\": \"9800000001\"}],"
            + "\"linkedPolicies\": ["
            + " {\"PolicyNo\": \"2311200012345\", \"MobileNo\": \"9800000001\"},"
            + " {\"PolicyNo\": \"2311300067890\", \"MobileNo\": \"9800000001\"}],"
            + "\"selfHelpPages\": [{\"RequestType\": \"KYP\", \"Url\": \"https://customersupport.insurer.example/KYP/policy.aspx\"}],"
            + "\"banners\": ["
            + " {\"BannerType\": \"NonHealth\", \"Name\": \"Car offers\", \"Action_Type\": \"App\", \"Action_Category\": \"Offers\", \"Url_Path\": \"/banners/car.png\"},"
            + " {\"BannerType\": \"Health\", \"Name\": \"Health check-up\", \"Action_Type\": \"App\", \"Action_Category\": \"Offers\", \"Url_Path\": \"/banners/health.png\"},"
            + " {\"BannerType\": \"NonHealth\", \"Name\": \"Track claims\", \"Action_Type\": \"App\", \"Action_Category\": \"claim\", \"Url_Path\": \"/banners/claim.png\"}],"
            + "\"corporateUsers\": [{\"LoginId\": \"EMP1001\", \"Password\": \"Secret#1\"}],"
            + "\"corporatePolicies\": [{\"LoginId\": \"EMP1001\","
            + " \"PersonalDetails\": {\"First_Name\": \"Ravi\", \"Last_Name\": \"Kumar\", \"Mobile_No\": \"9800000002\", \"Email\": \"ravi@corp.example\"},"
            + " \"PolicyDetails\": {\"POLICYNO\": \"2856100000001\", \"POLICYSTARTDATE\": \"01/04/2024\", \"POLICYENDDATE\": \"31/03/2099\","
            + "  \"GROUPNAME\": \"Acme Group Health\", \"EMP_HEALTHCARDNO\": \"HC-1001\", \"EMPID\": \"1001\"},"
            + " \"InsuredDetails\": []}],"
            + "\"hereAppUsers\": [{\"MobileNo\": \"9800000003\", \"Description\": \"Roadside app user\"}],"
            + "\"telematics\": [{\"UserID\": \"asha@mail.example\", \"LocationData\": \"19.07,72.87\", \"StartDate\": \"03/14/2025 09:30:00\","
            + " \"StartLocation\": \"Andheri, Mumbai\", \"AvgSpeed\": \"32\", \"HardBreaks\": \"1\", \"FastAcceleration\": \"2\","
            + " \"TotalTime\": \"1500\", \"DrivingScore\": \"82\", \"DrivingTip\": \"Brake earlier\"}]"
            + "}";

    private static final String LOGIN = "com.drataro.activity.activities.ActLogin";

    private StandInServer server;
    private ActivityController<ActDashboard> controller;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        RuntimeEnvironment.getApplication();
        // AppPreferences is a process-wide object: start each test with nothing stored
        Field prefs = AppPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(AppPreferences.INSTANCE)).edit().clear().commit();
        // the first-run notice and notification prompt are seen already
        AppPreferences.INSTANCE.put("WMSG", true);
        AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        AppPreferences.INSTANCE.put("showcaseDone", "YES");
        AppPreferences.INSTANCE.put("PostshowcaseDone", "YES");
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
        TestApp.closeDatabase();
    }

    @Test
    public void opensEachBottomTab() throws Exception {
        ActDashboard dashboard = open();
        BottomNavigationView bar = dashboard.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_document, R.id.navigation_locate_us, R.id.navigation_contact,
                R.id.navigation_more, R.id.navigation_home};
        String[] screens = {"FragmentEVault", "FragmentLocateUs", "FragmentContact", "FragmentMore", "FragmentHome"};
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            idle();
            Fragment shown = shownTab(dashboard);
            assertEquals(screens[i], shown.getClass().getSimpleName());
            assertNotNull(screens[i] + " has its view", shown.getView());
            assertEquals(tabs[i], bar.getSelectedItemId());
        }
        bar.findViewById(R.id.navigation_contact).performClick();
        idle();
        assertEquals("Support", this.<TextView>view(dashboard, R.id.txtToolTitle).getText().toString());
        bar.findViewById(R.id.navigation_more).performClick();
        idle();
        assertEquals("Miscellaneous", this.<TextView>view(dashboard, R.id.txtToolTitle).getText().toString());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        ActDashboard dashboard = open();
        assertEquals(View.VISIBLE, view(dashboard, R.id.txtTapToLogin).getVisibility());
        assertEquals(View.INVISIBLE, view(dashboard, R.id.idOflayout_policies).getVisibility());

        // a policy service asks for a login first, and the prompt's Login opens the login screen
        clickTab(dashboard, dashboard.getString(R.string.lbl_renew_policy));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_ok).performClick();
        assertEquals(LOGIN, nextStarted(dashboard).getComponent().getClassName());

        view(dashboard, R.id.txtTapToLogin).performClick();
        assertEquals(LOGIN, nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void retailUserSeesLinkedPoliciesByType() throws Exception {
        logInRetail();
        ActDashboard dashboard = open();
        RecyclerView tiles = view(dashboard, R.id.rvPolicies);
        until("policy tiles", () -> tiles.getAdapter() != null && tileCountIs(tiles, 0, "1"));
        assertEquals("Asha Rao", this.<TextView>view(dashboard, R.id.txtUsername).getText().toString());
        assertEquals(View.GONE, view(dashboard, R.id.txtTapToLogin).getVisibility());
        // Health, Car, Bike, Home, Travel, Crop: the health and the private car policy are counted
        assertEquals(6, tiles.getAdapter().getItemCount());
        assertTrue(tileCountIs(tiles, 1, "1"));
        assertTrue(tileCountIs(tiles, 2, "0"));
        // a tile with policies opens them, filtered by its type
        tiles.getChildAt(0).performClick();
        Intent policies = nextStarted(dashboard);
        assertEquals("com.drataro.activity.activities.ActMyPolicies", policies.getComponent().getClassName());
        assertEquals("health", policies.getStringExtra("policyType"));
    }

    @Test
    public void knowYourPolicyOpensTheSelfHelpPageOfAnActivePolicy() throws Exception {
        logInRetail();
        ActDashboard dashboard = open();
        RecyclerView tiles = view(dashboard, R.id.rvPolicies);
        until("stored policies", () -> tiles.getAdapter() != null && tileCountIs(tiles, 1, "1"));
        clickTab(dashboard, dashboard.getString(R.string.lbl_know_policy));
        until("policy sheet", () -> sheetPolicies(dashboard) != null && sheetPolicies(dashboard).getAdapter() != null);
        RecyclerView list = sheetPolicies(dashboard);
        // the expired private car policy is left out
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.llPolicy).performClick();
        Intent page = untilStarted(dashboard);
        assertEquals("com.drataro.activity.activities.ActRenewalUrl", page.getComponent().getClassName());
        assertEquals("https://customersupport.insurer.example/KYP/policy.aspx?Policyno=2311200012345", page.getStringExtra("url"));
        assertEquals(dashboard.getString(R.string.lbl_know_policy_single), page.getStringExtra("key"));
    }

    @Test
    public void homeShowsTheNonHealthOfferBanners() throws Exception {
        ActDashboard dashboard = open();
        RecyclerView offers = view(dashboard, R.id.rvOffers);
        until("offer banners", () -> offers.getAdapter() != null);
        assertEquals(View.VISIBLE, view(dashboard, R.id.idOflayout_offers).getVisibility());
        assertEquals(2, offers.getAdapter().getItemCount());
        offers.measure(0, 0);
        offers.layout(0, 0, 2000, 400);
        // the claims banner wants a login from a guest
        offers.getChildAt(1).findViewById(R.id.rlOffer).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void corporateUserSeesTheGroupPolicy() throws Exception {
        AppPreferences.INSTANCE.put("new_loginId", "EMP1001");
        AppPreferences.INSTANCE.put("CRP_Password", "Secret#1");
        AppPreferences.INSTANCE.put("appUserType", "corporate");
        Sessions.corporate(server.records, "EMP1001");
        ActDashboard dashboard = open();
        TextView name = view(dashboard, R.id.txtUsername);
        until("group policy", () -> "2856100000001".equals(AppPreferences.INSTANCE.getString("MHS_POLICY_NO_CORP", "")));
        assertEquals("Ravi Kumar", name.getText().toString());
        RecyclerView tiles = view(dashboard, R.id.rvPolicies);
        until("health tile", () -> tiles.getAdapter() != null && tileCountIs(tiles, 0, "1"));
    }

    @Test
    public void firstVisitShowsTheNoticeOnceThenTheGuidedTour() throws Exception {
        AppPreferences.INSTANCE.remove("WMSG");
        AppPreferences.INSTANCE.remove("showcaseDone");
        ActDashboard dashboard = open();
        Fragment notice = notice(dashboard);
        assertNotNull(notice);
        notice.getView().findViewById(R.id.navigateToApp).performClick();
        until("the tour", () -> !views(dashboard.getWindow().getDecorView(), TapTargetView.class).isEmpty());
        assertTrue(notice(dashboard) == null);

        controller.pause().stop().destroy();
        controller = null;
        ActDashboard again = open();
        assertTrue(notice(again) == null);
    }

    @Test
    public void theNoticeLeadsToTheTourOnTheScreenRecreatedUnderIt() throws Exception {
        AppPreferences.INSTANCE.remove("WMSG");
        AppPreferences.INSTANCE.remove("showcaseDone");
        open();
        controller.recreate();
        idle();
        ActDashboard recreated = controller.get();
        notice(recreated).getView().findViewById(R.id.navigateToApp).performClick();
        until("the tour", () -> !views(recreated.getWindow().getDecorView(), TapTargetView.class).isEmpty());
    }

    @Test
    public void customerOfTheOtherAppIsOfferedItsLink() throws Exception {
        logInRetail();
        AppPreferences.INSTANCE.put("mobile", "9800000003");
        String link = "https://links.insurer.example/ONELINK_TEMPLATE_ID/ONELINK_ID";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        ActDashboard dashboard = open();
        until("the promo dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.btn_ok).performClick();
        assertEquals(link, nextStarted(dashboard).getDataString());
        promo.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!promo.isShowing());
    }

    @Test
    public void toolbarOpensNotificationsAndOffers() throws Exception {
        ActDashboard dashboard = open();
        view(dashboard, R.id.ivToolNotification).performClick();
        assertEquals("com.drataro.activity.activities.ActNotifications", nextStarted(dashboard).getComponent().getClassName());
        view(dashboard, R.id.ivToolOffer).performClick();
        assertEquals("com.drataro.hei.activities.ActOffersCategories", nextStarted(dashboard).getComponent().getClassName());

        // without WhatsApp the chat icon says so; with it, the chat opens there
        view(dashboard, R.id.ivWA).performClick();
        idle();
        assertTrue(!texts(dashboard.getWindow().getDecorView(), "Please install Whatsapp to avail this feature.").isEmpty());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(dashboard.getPackageManager()).installPackage(whatsApp);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.whatsapp";
        chat.activityInfo.name = "Conversation";
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(dashboard.getString(R.string.whatsapp_url), "+910000000000", "Hi")));
        open.setPackage("com.whatsapp");
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(open, chat);
        view(dashboard, R.id.ivWA).performClick();
        Intent started = nextStarted(dashboard);
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(open.getData(), started.getData());
    }

    @Test
    public void moreMenuLogsAGuestIn() throws Exception {
        ActDashboard dashboard = open();
        RecyclerView menu = moreMenu(dashboard);
        TextView last = menuRow(menu, menu.getAdapter().getItemCount() - 1);
        assertEquals(dashboard.getString(R.string.str_login), last.getText().toString());
        ((View) last.getParent()).performClick();
        Intent login = nextStarted(dashboard);
        assertEquals(LOGIN, login.getComponent().getClassName());
        assertEquals("CORPORATE", login.getStringExtra("USER_TYPE"));
    }

    @Test
    public void moreMenuLogsAUserOut() throws Exception {
        logInRetail();
        ActDashboard dashboard = open();
        RecyclerView menu = moreMenu(dashboard);
        TextView last = menuRow(menu, menu.getAdapter().getItemCount() - 1);
        assertEquals(dashboard.getString(R.string.str_logout), last.getText().toString());
        ((View) last.getParent()).performClick();
        // "Yes" on the confirmation logs out
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(LOGIN, nextStarted(dashboard).getComponent().getClassName());
        assertEquals("", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void driveSafeListsTheDriversTrips() throws Exception {
        logInRetail();
        ActDashboard dashboard = open();
        RecyclerView menu = moreMenu(dashboard);
        ((View) menuRow(menu, 3).getParent()).performClick();
        Intent driveSafe = nextStarted(dashboard);
        assertEquals("com.drataro.activity.activities.ActDriveSafe", driveSafe.getComponent().getClassName());

        ActivityController<? extends android.app.Activity> trips = Robolectric.buildActivity(
                Class.forName(driveSafe.getComponent().getClassName()).asSubclass(android.app.Activity.class), driveSafe).setup();
        RecyclerView list = trips.get().findViewById(R.id.rvTripHistory);
        until("trips", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Andheri, Mumbai", ((TextView) list.getChildAt(0).findViewById(R.id.tvFromLocation)).getText().toString());
        list.getChildAt(0).findViewById(R.id.rlMain).performClick();
        Intent details = shadowOf(trips.get()).getNextStartedActivity();
        assertEquals("com.drataro.activity.activities.ActTripDetails", details.getComponent().getClassName());
        assertEquals("19.07", details.getStringExtra("startLat"));
        assertEquals("72.87", details.getStringExtra("startLng"));
        assertEquals("82", details.getStringExtra("driveScore"));
        trips.pause().stop().destroy();
    }

    @Test
    public void contactTabDialsTheHelplineAndShowsTheServices() throws Exception {
        ActDashboard dashboard = open();
        dashboard.<BottomNavigationView>findViewById(R.id.nav_view).findViewById(R.id.navigation_contact).performClick();
        idle();
        view(dashboard, R.id.textClaimPhone1).performClick();
        Intent dial = nextStarted(dashboard);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02255501234", dial.getData().toString());

        TextView tap = view(dashboard, R.id.textTap);
        ClickableSpan[] links = ((Spanned) tap.getText()).getSpans(0, tap.getText().length(), ClickableSpan.class);
        links[0].onClick(tap);
        assertEquals(View.VISIBLE, view(dashboard, R.id.llServices).getVisibility());
        links[0].onClick(tap);
        assertEquals(View.GONE, view(dashboard, R.id.llServices).getVisibility());
    }

    @Test
    public void unreachableServerLeavesTheHomeWithAMessage() throws Exception {
        logInRetail();
        // nothing listens on port 1 of this machine
        System.setProperty("server.url", "http://127.0.0.1:1");
        ActDashboard dashboard = open();
        String tryAgain = dashboard.getString(R.string.try_again);
        until("the message", () -> !texts(dashboard.getWindow().getDecorView(), tryAgain).isEmpty());
        assertEquals(View.VISIBLE, view(dashboard, R.id.llPolicyLayout).getVisibility());
        assertEquals(View.GONE, view(dashboard, R.id.shimmer_view_container).getVisibility());
        RecyclerView tiles = view(dashboard, R.id.rvPolicies);
        assertTrue(tileCountIs(tiles, 0, "0"));
    }

    private void logInRetail() {
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "asha@mail.example");
        AppPreferences.INSTANCE.put("mobile", "9800000001");
        Sessions.retail(server.records, "asha@mail.example", "9800000001");
        AppPreferences.INSTANCE.put("FIRST_NAME", "Asha");
        AppPreferences.INSTANCE.put("LAST_NAME", "Rao");
    }

    private ActDashboard open() throws InterruptedException {
        controller = Robolectric.buildActivity(ActDashboard.class).setup();
        idle();
        return controller.get();
    }

    private RecyclerView moreMenu(ActDashboard dashboard) throws InterruptedException {
        dashboard.<BottomNavigationView>findViewById(R.id.nav_view).findViewById(R.id.navigation_more).performClick();
        idle();
        RecyclerView menu = view(dashboard, R.id.rvMore);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        return menu;
    }

    private static TextView menuRow(RecyclerView menu, int position) {
        return menu.getChildAt(position).findViewById(R.id.txtTitle);
    }

    /** The home's notice, shown from the home tab's fragment manager. */
    private static Fragment notice(ActDashboard dashboard) {
        return shownTab(dashboard).getParentFragmentManager().findFragmentByTag("NotificationDialog");
    }

    private static Fragment shownTab(ActDashboard dashboard) {
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(ActDashboard dashboard, int id) {
        return (T) dashboard.findViewById(id);
    }

    private static boolean tileCountIs(RecyclerView tiles, int position, String count) {
        tiles.measure(0, 0);
        tiles.layout(0, 0, 2000, 400);
        View tile = tiles.getChildAt(position);
        return tile != null && count.equals(((TextView) tile.findViewById(R.id.txtPolicyCount)).getText().toString());
    }

    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Taps the home's category with this title. */
    private void clickTab(ActDashboard dashboard, String title) throws InterruptedException {
        RecyclerView categories = view(dashboard, R.id.rvCategories);
        categories.measure(0, 0);
        categories.layout(0, 0, 4000, 400);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View tab = categories.getChildAt(i);
            if (title.equals(((TextView) tab.findViewById(R.id.txtRvTitle)).getText().toString())) {
                tab.performClick();
                idle();
                return;
            }
        }
        fail("no category " + title);
    }

    private static RecyclerView sheetPolicies(ActDashboard dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("PolicyListSheet") && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rvPolicies);
            }
        }
        return null;
    }

    private static Intent nextStarted(ActDashboard dashboard) {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static Intent untilStarted(ActDashboard dashboard) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        until("a started screen", () -> {
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        return started.get(0);
    }

    /** Runs the main looper while the app's requests and database work finish elsewhere. */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
