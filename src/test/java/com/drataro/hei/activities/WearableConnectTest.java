package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.row;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.activities.ActSplash;
import com.drataro.hei.fragments.FragmentHome;
import com.drataro.hei.wearable.WearableInfographicActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.dialog.InsuredSelectionSheet;
import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Connecting a wearable from the dashboard: the link status, the data-sharing consent, then the wearable's pages. */
@RunWith(RobolectricTestRunner.class)
public class WearableConnectTest {

    private static final String POLICY = "2999100012345678";
    /**
     * A member template whose %1$s is filled with POLICY by String.format, so the same record
     * serves as the server's first insured and as the member chosen before the dashboard opens.
     */
    private static final String ASHA = "{policyNo: '%1$s', id: 41, healthCardNo: 'HC-41', firstName: 'Asha',"
            + " heightFeet: '5', heightInches: '6', weight: '60'}";

    private StandInServer server;
    private ActivityController<ActDashboard> controller;

    @After
    public void stop() {
        // Runs the dashboard through the rest of its lifecycle before the server and the database
        // are closed.
        controller.pause().stop().destroy();
        server.close();
        WellScreens.closeDatabase();
    }

    /** The list of the picker's sheet once it shows the rows of the given adapter. */
    private static RecyclerView sheetList(ActDashboard dashboard, String adapter) {
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(adapter, () -> {
            // Scans every fragment on each poll, so if several selection sheets are attached, the
            // last one wins.
            for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof InsuredSelectionSheet && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.rvPolicies);
                }
            }
            // The same sheet first shows policies and then members, so matching the adapter's
            // class name tells the two stages apart. Matching only on the list would return the
            // stale policy rows.
            return list[0] != null && list[0].getAdapter() != null
                    && list[0].getAdapter().getClass().getSimpleName().equals(adapter);
        });
        return list[0];
    }

    @Test
    public void connectAfterARestartPicksThePolicyAndItsMemberThenConnects() throws Exception {
        // One health policy with two insured members, linked to the mobile number stored below,
        // plus a wellness account on that policy.
        server = StandInServer.start(Records.of(String.format("{policies: [{PolicyNo: '%1$s', Product: 'NON-MOTOR',"
                + " ProductName: 'Health Suraksha', ProductType: 'HEALTH', StartDate: '01/01/2026', EndDate: '31/12/2099', No_Of_Insured: '2'}],"
                + " linkedPolicies: [{PolicyNo: '%1$s', MobileNo: '9000000001'}],"
                + " wellnessUsers: [{policyNo: '%1$s', userId: 70, userName: 'ravi.kumar', nphmemberid: 9}],"
                + " insured: [" + ASHA + ", {policyNo: '%1$s', id: 42, healthCardNo: 'HC-42', firstName: 'Ravi',"
                + "  heightFeet: '5', heightInches: '9', weight: '70'}]}", POLICY)));
        // Starts with the first insured member chosen, so the later check proves the picker
        // replaced it with the second.
        WellScreens.chooseMember(RuntimeEnvironment.getApplication(), server.records,
                JsonParser.parseString(String.format(ASHA, POLICY)).getAsJsonObject(), POLICY);
        AppPreferences.INSTANCE.put("MHS_POLICY_NO", POLICY);
        AppPreferences.INSTANCE.put("mobile", "9000000001");
        AppPreferences.INSTANCE.put("WMSG", true);
        AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        AppPreferences.INSTANCE.put("showcaseDone", "YES");
        AppPreferences.INSTANCE.put("PostshowcaseDone", "YES");
        // the app restarts: past the passcode the splash forgets the chosen policy and member
        Robolectric.buildActivity(ActSplash.class).setup().get().continueFlow();
        // The dashboard opens only after the splash has run, so it sees the cleared choice.
        controller = Robolectric.buildActivity(ActDashboard.class).setup();
        ActDashboard dashboard = controller.get();
        FragmentHome home = (FragmentHome) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Connect is tapped only once the home fragment reports that it has loaded a health
        // policy.
        waitFor("the policies", home::getHasHealthPolicy);

        dashboard.findViewById(R.id.btnConnect).performClick();
        row(sheetList(dashboard, "PolicyBottomSheetAdapter"), R.id.txtPolicyNo, POLICY).performClick();
        // The click goes to llUser inside the row rather than the row view itself.
        row(sheetList(dashboard, "InsuredAdapter"), R.id.txtUserName, "Ravi").findViewById(R.id.llUser).performClick();
        dialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();
        Intent[] next = new Intent[1];
        // The lambda stores the intent as it tests it. started skips intents with no component,
        // such as permission requests.
        waitFor("the wearable pages", () -> (next[0] = WellScreens.started(dashboard)) != null);
        assertEquals(WearableInfographicActivity.class.getName(), next[0].getComponent().getClassName());
        // The picked member, not the one chosen before the restart, is now the selected user.
        assertEquals("Ravi", SessionStore.getSelectedUser(dashboard).getFirstName());
    }

    @Test
    public void theConsentIsAskedKeptAndTheWearablePagesOpen() throws Exception {
        // Empty records: the member and policy come only from chooseMember.
        server = StandInServer.start(Records.of("{}"));
        WellScreens.chooseMember(RuntimeEnvironment.getApplication(), server.records,
                JsonParser.parseString(String.format(ASHA, POLICY)).getAsJsonObject(), POLICY);
        AppPreferences.INSTANCE.put("MHS_POLICY_NO", POLICY);
        // the first-run notice, the notification prompt and the guided tour are seen already
        AppPreferences.INSTANCE.put("WMSG", true);
        AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        AppPreferences.INSTANCE.put("showcaseDone", "YES");
        AppPreferences.INSTANCE.put("PostshowcaseDone", "YES");
        controller = Robolectric.buildActivity(ActDashboard.class).setup();
        ActDashboard dashboard = controller.get();

        dashboard.findViewById(R.id.btnConnect).performClick();
        dialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();
        Intent[] next = new Intent[1];
        waitFor("the wearable pages", () -> (next[0] = WellScreens.started(dashboard)) != null);
        assertEquals(WearableInfographicActivity.class.getName(), next[0].getComponent().getClassName());
        // The server keeps the consent under the chosen member's health card number, with
        // IsAccepted set to true.
        assertEquals("true", Protocol.text(server.records.find("wearableConsents", "HealthCardNo", "HC-41"), "IsAccepted"));
    }
}
