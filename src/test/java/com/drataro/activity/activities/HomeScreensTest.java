/*
 * Runs the retail home ActHome and the corporate home ActHomeCorporate under Robolectric against
 * the policy records server. It checks the policy tiles, the once-a-day sync marks in
 * AppPreferences, the drawer menus, the banners, logout and the forced-update path. Tests that
 * need a user call logInRetail or logInCorporate before launching a home: each replaces the
 * inherited server with a newly started PolicyRecords server and seeds AppPreferences with the key
 * and identity that server holds. AppState.status is reset before every test and the database is
 * closed after it. The find helpers lay a list out before searching its visible views for a text.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.PolicyRecords.EMAIL;
import static com.drataro.activity.activities.PolicyRecords.GROUP_NO;
import static com.drataro.activity.activities.Screens.clickDialogOk;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;
import com.drataro.activity.model.MyPoliciesDashBoard;
import com.drataro.activity.start.ScreenTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import app.core.prefs.AppPreferences;
import app.core.util.AppState;

/**
 * The other version's home screens: the retail home (linked policies as tiles, the daily sync,
 * the drawer menu, banners, logout, the update check) and the corporate home (the group policy,
 * a refused login, logout).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends ScreenTest {

    /**
     * Placed both in the server's user records and in AppPreferences as O_AUTHKEY, so the stored
     * session and the server agree.
     */
    private static final String KEY = "key-home-1";

    @Before
    public void freshState() {
        // AppState.status is static and outlives a test, so it is set back to NO before each one.
        AppState.status = "NO";
    }

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    /** The policy records with the retail user logged in, holding the key the server gave him. */
    private void logInRetail() throws Exception {
        // The inherited server is closed before PolicyRecords.start replaces it. The field is
        // reassigned so that later record edits in the tests reach the new server.
        server.close();
        server = PolicyRecords.start(30);
        // The user record carries the same e-mail and mobile as the policy records, and KEY as
        // oAuthkey.
        server.records.add("users", JsonParser.parseString("{EmailId: '" + EMAIL + "', MobileNo: '" + PolicyRecords.MOBILE
                + "', FirstName: 'Asha', LastName: 'Holder', oAuthkey: '" + KEY + "'}").getAsJsonObject());
        AppPreferences.INSTANCE.put("O_AUTHKEY", KEY);
        // The first and last names set here are the ones tvUserName shows, joined by a space.
        AppPreferences.INSTANCE.put("FIRST_NAME", "Asha");
        AppPreferences.INSTANCE.put("LAST_NAME", "Holder");
        AppPreferences.INSTANCE.put("USER_TYPE", "RETAIL");
    }

    /** The policy records with the corporate member logged in as ActLogin stores him, his e-mail as the dashboard stores it. */
    private void logInCorporate(String password) throws Exception {
        server.close();
        server = PolicyRecords.start(30);
        // Removed so the corporate session starts without a retail e-mail.
        AppPreferences.INSTANCE.remove("NEW_EMAIL_ID");
        // The crp.user record in corporateUsers gets KEY as oAuthCode, matching the O_AUTHKEY
        // stored below.
        server.records.find("corporateUsers", "LoginId", "crp.user").addProperty("oAuthCode", KEY);
        AppPreferences.INSTANCE.put("O_AUTHKEY", KEY);
        AppPreferences.INSTANCE.put("new_loginId", "crp.user");
        AppPreferences.INSTANCE.put("CRP_EMAIL_ID", "meera@corp.example");
        // The stored password decides the login outcome: the tests pass secret to be accepted and
        // wrong to be refused.
        AppPreferences.INSTANCE.put("CRP_Password", password);
    }

    private static ActHome openHome() {
        return launch(ActHome.class, null);
    }

    private static int[] tileCounts(ActHome home) {
        // One policy count per tile, in the dashboard's order, which the tests compare as a string
        // such as [1, 1, 0, 0, 0].
        return home.myPoliciesDashBoards.stream().mapToInt(MyPoliciesDashBoard::getPolicyCount).toArray();
    }

    /** The view of a list (laid out as it shows) whose text is the given one. */
    private static View find(RecyclerView list, String text) {
        // Exactly 1080 wide with an unbounded height, so every row is laid out and none is cut off
        // before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View found = find((ViewGroup) list, text);
        // Unlike the ViewGroup overload, this one fails the test when nothing matches.
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        return found;
    }

    /** Taps a menu entry's header (the row of its icon and title). */
    private static void tap(RecyclerView menu, String title) {
        ((View) find(menu, title).getParent()).performClick();
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose text equals
     * the given one, or null. A hidden view is skipped together with everything under it, so the
     * entries of a collapsed menu header are not found.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // contentEquals compares characters only, so styled or spanned text still matches.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            View found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void linkedPoliciesBecomeTheHomeTiles() throws Exception {
        logInRetail();
        ActHome home = openHome();
        // Five tiles, one per retail product, arrive asynchronously from the server.
        await(() -> home.myPoliciesDashBoards.size() == 5);

        // health, car, two wheeler, home, travel: the user's car and health policies (the group
        // policy is no retail product)
        assertEquals("[1, 1, 0, 0, 0]", Arrays.toString(tileCounts(home)));
        assertEquals(5, home.rvMyPolicies.getAdapter().getItemCount());
        assertEquals(View.GONE, home.noDataText.getVisibility());
        assertEquals(View.VISIBLE, home.tvViewMore.getVisibility());
        assertEquals("Asha Holder", home.tvUserName.getText().toString());
        assertFalse(AppPreferences.INSTANCE.getBoolean("isGuest", true));
        // Both sync marks hold today's date as yyyy-MM-dd. The next test shows the home skips the
        // fetch when the mark already holds today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, AppPreferences.INSTANCE.getString("sync_myPolicies", ""));
        assertEquals(today, AppPreferences.INSTANCE.getString("sync_renewUrl", ""));
    }

    @Test
    public void theHomeFetchesOncePerDayAndShowsTheStoredPoliciesInBetween() throws Exception {
        logInRetail();
        ActHome first = openHome();
        // Waiting for the sync mark as well as the tiles makes sure the mark is written before the
        // second launch reads it.
        await(() -> first.myPoliciesDashBoards.size() == 5 && !AppPreferences.INSTANCE.getString("sync_myPolicies", "").isEmpty());
        first.finish();
        // de-linked on the server after today's fetch: the home shows it again until tomorrow's
        server.records.remove("linkedPolicies", "PolicyNo", PolicyRecords.MOTOR_NO);

        ActHome again = launch(ActHome.class, null);
        // the release check goes out after any policy request, and is answered after it
        assertEquals("No release of IPONATIVE for Android", snackbar(again.findViewById(android.R.id.content)));
        await(() -> again.myPoliciesDashBoards.size() == 5);
        // Idles the main looper for a full second of wall time, so a late refetch would land and
        // change the tiles before the check. The counts staying the same shows the stored policies
        // were used.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[1, 1, 0, 0, 0]", Arrays.toString(tileCounts(again)));
    }

    @Test
    public void aGuestIsWelcomedAndAskedToLogIn() {
        // No login helper runs, so the home opens as a guest.
        ActHome home = openHome();

        assertEquals(View.VISIBLE, home.noDataText.getVisibility());
        assertTrue(home.noDataText.getText().toString().contains("kindly Sign In or Register"));
        // its "Register" link opens the sign-up
        Spanned welcome = (Spanned) home.noDataText.getText();
        // Clicks the first ClickableSpan found within characters 96 to 104 of the welcome text,
        // passing the text view as the widget.
        welcome.getSpans(96, 104, ClickableSpan.class)[0].onClick(home.noDataText);
        assertEquals(ActSignUp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Login", ((TextView) home.findViewById(R.id.tvLoginOut)).getText().toString());
        assertFalse(home.menuItems.stream().anyMatch(menu -> menu.getMenuName().equals("My Account")));

        // A guest is refused My Policies with a dialog.
        home.rlMyPolicies.performClick();
        assertEquals("Please login to continue.", dialogMessage());

        // For a guest, rlBottom starts ActLoginChoose with USER_TYPE set to RETAIL.
        home.rlBottom.performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(ActLoginChoose.class.getName(), login.getComponent().getClassName());
        assertEquals("RETAIL", login.getStringExtra("USER_TYPE"));
    }

    @Test
    public void theDrawerMenuOpensTheChosenScreen() throws Exception {
        logInRetail();
        ActHome home = openHome();
        RecyclerView menu = home.findViewById(R.id.rvMenu);

        // Cashless Network is a header whose sub-entries are found only once it is expanded.
        // Cashless Garages then opens the cashless screen with cashlessPos 1.
        tap(menu, "Cashless Network");
        find(menu, "Cashless Garages").performClick();
        Intent garages = shadowOf(home).getNextStartedActivity();
        assertEquals(ActCashlessNetwork.class.getName(), garages.getComponent().getClassName());
        assertEquals(1, garages.getIntExtra("cashlessPos", -1));

        tap(menu, "About Us");
        assertEquals(ActAboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactUsListsTheRetailAndTheCorporateContacts() throws Exception {
        // Starts as a guest, and the contact screen is launched from the intent the home started.
        ActHome home = openHome();
        tap(home.findViewById(R.id.rvMenu), "Contact Us");
        ActContactUs retail = launch(ActContactUs.class, shadowOf(home).getNextStartedActivity());
        await(() -> retail.recyclerView.getAdapter() != null);
        // The retail contacts form a single row that shows Customer Care.
        assertEquals(1, retail.recyclerView.getAdapter().getItemCount());
        find(retail.recyclerView, "Customer Care");

        // Logging in as corporate replaces the server, so the corporate contact record must be
        // added after this call.
        logInCorporate("secret");
        server.records.add("corporateContactUs", JsonParser.parseString("{EmailUs: 'corp@insurer.example',"
                + " CustomerCare: '1800 000 0001', CorporateAddress: '1 Road', WriteUs: 'Corporate Care'}").getAsJsonObject());
        ActHomeCorporate corporateHome = launch(ActHomeCorporate.class, null);
        tap(corporateHome.findViewById(R.id.rvMenu), "Contact Us");
        ActContactUs corporate = launch(ActContactUs.class, shadowOf(corporateHome).getNextStartedActivity());
        await(() -> corporate.recyclerView.getAdapter() != null);
        // The corporate record has four fields and the list has four rows, labelled by field name
        // such as CustomerCare.
        assertEquals(4, corporate.recyclerView.getAdapter().getItemCount());
        find(corporate.recyclerView, "CustomerCare");
    }

    @Test
    public void aBannerOpensThePoliciesOnSale() {
        ActHome home = openHome();
        ViewPager pager = home.findViewById(R.id.pager);
        // Five banner pages. Tapping the first opens the list of policies on sale.
        assertEquals(5, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        assertEquals(ActBuyPolicyList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingOutWipesTheSessionAndRebuildsTheGuestHome() throws Exception {
        logInRetail();
        // The controller is kept so the same activity can be checked after logout has rebuilt its
        // views.
        ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
        await(() -> controller.get().myPoliciesDashBoards.size() == 5);

        controller.get().rlBottom.performClick();
        assertEquals("Are you sure you want to logout?", dialogMessage());
        // Confirming clears NEW_EMAIL_ID and the sync mark and turns the bottom label back to
        // Login.
        clickDialogOk();

        await(() -> "Login".contentEquals(((TextView) controller.get().findViewById(R.id.tvLoginOut)).getText()));
        assertEquals("", AppPreferences.INSTANCE.getString("NEW_EMAIL_ID", ""));
        assertEquals("", AppPreferences.INSTANCE.getString("sync_myPolicies", ""));
        assertEquals(View.VISIBLE, controller.get().noDataText.getVisibility());
    }

    @Test
    public void aForcedUpdateReplacesTheHome() {
        JsonObject release = server.records.find("releases", "AppName", "IPONATIVE");
        // ForceUpdate is stored as the string true in the releases record.
        release.addProperty("ForceUpdate", "true");
        ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
        ActHome home = controller.get();
        // the store's version comes from its listing page; the release check runs on each resume
        // until it has decided
        await(() -> !home.storeVersion.isEmpty());
        assertEquals("7.34", home.storeVersion);
        controller.pause().resume();

        Intent update = awaitStarted(home, ActUpateApp.class);
        // A forced update passes later as the string false, and the home finishes.
        assertEquals("false", update.getStringExtra("later"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theGroupPolicyItsMembersAndClaimFormsAreShown() throws Exception {
        logInCorporate("secret");
        ActHomeCorporate home = launch(ActHomeCorporate.class, null);
        // Waits until the corporate home has no request outstanding.
        await(() -> home.pendingRequests == 0);

        assertEquals(View.VISIBLE, home.policyDetailsLayout.getVisibility());
        assertEquals(GROUP_NO, home.policyNumberView.getText().toString());
        assertEquals("Corp Group Health", home.policyNameView.getText().toString());
        assertEquals("Meera Rao", home.policyHolderView.getText().toString());
        // The policy number is drawn in the green colour resource.
        assertEquals(home.getColor(R.color.green), home.policyNumberView.getCurrentTextColor());
        assertEquals(12, home.policyDurationList.getAdapter().getItemCount());
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vpHealthClaim)).getAdapter().getCount());
        // The group policy number and health card id are kept in AppPreferences, and logout clears
        // crpPolicyNo again.
        assertEquals(GROUP_NO, AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
        assertEquals("HC-9", AppPreferences.INSTANCE.getString("crpHealthCardId", ""));

        home.downloadFormsButton.performClick();
        // The forms list is built from the intent the button started, and MyPoliciesTest.rows
        // counts its entries.
        ActDownloadClaimFormsList forms = Robolectric.buildActivity(ActDownloadClaimFormsList.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> MyPoliciesTest.rows(forms.formsList) == 1);
    }

    @Test
    public void theCorporateMenuOffersTheCorporateEntries() throws Exception {
        logInCorporate("secret");
        ActHomeCorporate home = launch(ActHomeCorporate.class, null);
        RecyclerView menu = home.findViewById(R.id.rvMenu);

        // Expanding My Policies shows Renew Policy but no Make Endorsement. The ViewGroup overload
        // is used for the absent entry because it returns null instead of failing.
        tap(menu, "My Policies");
        find(menu, "Renew Policy");
        assertNull(find((ViewGroup) menu, "Make Endorsement"));
        tap(menu, "Claims");
        find(menu, "Claim Policy").performClick();
        assertEquals(ActRegisterClaim.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCorporateLoginShowsTheServersMessage() throws Exception {
        logInCorporate("wrong");
        ActHomeCorporate home = launch(ActHomeCorporate.class, null);

        // With the wrong password, the server's refusal text appears in a snackbar and the policy
        // block stays hidden.
        assertEquals("Invalid login id or password", snackbar(home.findViewById(android.R.id.content)));
        assertEquals(View.GONE, home.policyDetailsLayout.getVisibility());
    }

    @Test
    public void corporateLogoutEndsTheCorporateSessionAndOpensTheRetailHome() throws Exception {
        logInCorporate("secret");
        ActHomeCorporate home = launch(ActHomeCorporate.class, null);
        await(() -> home.pendingRequests == 0);

        // bottomLayout asks for confirmation first, and clickDialogOk accepts it.
        home.bottomLayout.performClick();
        clickDialogOk();

        Intent retail = awaitStarted(home, ActHome.class);
        // FLAG_ACTIVITY_CLEAR_TASK starts the retail home as a new task, so the corporate screens
        // do not remain beneath it.
        assertTrue((retail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppPreferences.INSTANCE.getString("crpPolicyNo", ""));
        assertEquals("", AppPreferences.INSTANCE.getString("new_loginId", ""));
        assertTrue(home.isFinishing());
    }
}
