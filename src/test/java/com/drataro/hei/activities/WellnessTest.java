package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.snackbar;
import static com.drataro.hei.activities.WellScreens.started;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActLogin;
import com.drataro.hei.activities.calculator.ActCalculators;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Records;
import stubs.server.StandInServer;

/** The wellness hub: its tiles open the member's health services, its banners the health offers. */
@RunWith(RobolectricTestRunner.class)
public class WellnessTest {

    static final String POLICY = "2805100012345678";
    static final String MEMBER = "{\"policyNo\": \"" + POLICY + "\", \"id\": 11, \"firstName\": \"Ravi\", \"lastName\": \"Kumar\","
            + " \"healthCardNo\": \"HC-11\", \"isOPDEnable\": true}";
    /**
     * Two banners of different types let the offers test check the filter. The wellness user and
     * insured with empty policy numbers are what the no-health-policy test expects to switch to.
     */
    static final String RECORDS = "{\"banners\": ["
            + " {\"BannerType\": \"Motor\", \"Name\": \"Renew\", \"URL\": \"\", \"Url_Path\": \"\", \"Action_Type\": \"\", \"Action_Category\": \"Offers\"},"
            + " {\"BannerType\": \"Health\", \"Name\": \"Near you\", \"URL\": \"\", \"Url_Path\": \"\", \"Action_Type\": \"\", \"Action_Category\": \"Locators\"}],"
            + " \"wellnessUsers\": [{\"policyNo\": \"\", \"userId\": 80, \"userName\": \"guest.user\", \"nphmemberid\": 3}],"
            + " \"insured\": [{\"policyNo\": \"\", \"id\": 31, \"firstName\": \"Asha\", \"healthCardNo\": \"\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void chooseMember() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        // chooseMember clears AppPreferences first, so values put by an earlier test do not carry
        // over.
        WellScreens.chooseMember(app, server.records, JsonParser.parseString(MEMBER).getAsJsonObject(), POLICY);
    }

    @After
    public void stop() {
        server.close();
    }

    private static ActWellness openHub() {
        return Robolectric.buildActivity(ActWellness.class).setup().get();
    }

    /** Taps the tile with the title and returns what it starts (null for nothing). */
    private static Intent tap(ActWellness hub, String title) {
        // rows lays the list out at 1080 by 4000 pixels, so every tile is bound as a child before
        // the titles are matched.
        for (View tile : rows(hub.findViewById(R.id.rvCategoriesWellness))) {
            if (text(tile, R.id.txtRvTitle).equals(title)) {
                tile.performClick();
                // Returns null when the tap started no screen, which the guest and no-OPD tests
                // rely on.
                return started(hub);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void theTilesOfAHealthPolicyMemberOpenTheirServices() {
        ActWellness hub = openHub();
        // A LinkedHashMap keeps the tap order. Each assertion message is the tile title, so a
        // failure names the tile.
        Map<String, Class<?>> services = new LinkedHashMap<>();
        services.put("Health Card", ActOPDCashless.class);
        services.put("Book\nAppointment", ActBookAppointmentFetchCategory.class);
        services.put("OPD\nCashless", ActOPDCashless.class);
        services.put("OPD\nReimbursement", ActOPDReimbursement.class);
        services.put("Online\nCounselling", ActOnlineCounselling.class);
        services.put("Health Help", ActHealthHelp.class);
        services.put("Diet Plan", ActDietPlanActivity.class);
        services.put("Physical\nActivity", ActPhysicalActivity.class);
        services.put("Health\nCalculators", ActCalculators.class);
        for (Map.Entry<String, Class<?>> service : services.entrySet()) {
            Intent open = tap(hub, service.getKey());
            assertEquals(service.getKey(), service.getValue().getName(), open.getComponent().getClassName());
        }
        // Health Card and OPD Cashless open the same screen, told apart by the hide extra. Each
        // default is the opposite of the expected value, so a missing extra fails.
        assertEquals(true, tap(hub, "Health Card").getBooleanExtra("hide", false));
        assertEquals(false, tap(hub, "OPD\nCashless").getBooleanExtra("hide", true));
    }

    @Test
    public void onlyTheHealthOffersAreShownAndOpen() {
        ActWellness hub = openHub();
        RecyclerView offers = hub.findViewById(R.id.rvOffersWellness);
        waitFor("the offers", () -> offers.getAdapter() != null);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlOffers).getVisibility());
        List<View> banners = rows(offers);
        // Only the health banner of the two in the records becomes a row.
        assertEquals(1, banners.size());
        banners.get(0).performClick();
        Intent open = started(hub);
        assertEquals(ActLocators.class.getName(), open.getComponent().getClassName());
        // The locator is opened with USER_TYPE set to CORPORATE.
        assertEquals("CORPORATE", open.getStringExtra("USER_TYPE"));
    }

    @Test
    public void aMemberWithoutTheOpdBenefitIsToldSo() throws Exception {
        JsonObject member = JsonParser.parseString(MEMBER).getAsJsonObject();
        member.addProperty("isOPDEnable", false);
        // Calling chooseMember again replaces the member chosen in setup with one whose
        // isOPDEnable is false.
        WellScreens.chooseMember(app, server.records, member, POLICY);
        ActWellness hub = openHub();
        assertEquals(null, tap(hub, "OPD\nReimbursement"));
        assertEquals(app.getString(R.string.opd_not_enabled), snackbar(hub));
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // With the login email gone, the tap starts nothing and a dialog with btn_ok appears,
        // whose button then starts the login screen.
        AppPreferences.INSTANCE.remove("NEW_EMAIL_ID");
        ActWellness hub = openHub();
        assertEquals(null, tap(hub, "Book\nAppointment"));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        assertEquals(ActLogin.class.getName(), started(hub).getComponent().getClassName());
    }

    @Test
    public void withoutAHealthPolicyAppointmentsAreBookedForTheWellnessAccount() {
        AppPreferences.INSTANCE.put("MHS_SELECTEDPOLICYTYPE", "motor");
        ActWellness hub = openHub();
        tap(hub, "Book\nAppointment");
        Intent[] open = new Intent[1];
        // The screen starts only after a wait, so the test polls rather than reading started once.
        waitFor("the appointment screen", () -> (open[0] = started(hub)) != null);
        assertEquals(ActBookAppointmentFetchCategory.class.getName(), open[0].getComponent().getClassName());
        // The selected user, the policy number and MHS_USERID are replaced by the records' insured
        // and wellness account with an empty policy number. The hub stays open.
        assertEquals("Asha", SessionStore.getSelectedUser(app).getFirstName());
        assertEquals("", SessionStore.getSelectedPolicy(app).getPolicyNo());
        assertEquals(80, AppPreferences.INSTANCE.getInt("MHS_USERID", 0));
        assertFalse(hub.isFinishing());
    }
}
