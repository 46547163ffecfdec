package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.dialog.InsuredSelectionSheet;
import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import app.listeners.PolicySelectedListener;
import app.repository.MyPoliciesRepository;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Choosing the insured member the wellness services are for: a health policy, then one of its members. */
@RunWith(RobolectricTestRunner.class)
public class MemberSelectionTest {

    /**
     * Shared by the member, the wellness user and the stored health policy, so their records match
     * one another.
     */
    static final String POLICY = "2805100012345678";
    static final String RAVI = "{\"policyNo\": \"" + POLICY + "\", \"id\": 11, \"firstName\": \"Ravi\", \"lastName\": \"Kumar\","
            + " \"healthCardNo\": \"HC-11\", \"isOPDEnable\": true}";
    /**
     * The wellness user supplies userId 70, which a choice stores as MHS_USERID. The wearable link
     * on HC-11 marks Ravi as linked, which makes switching away from him ask first.
     */
    static final String RECORDS = "{\"wellnessUsers\": [{\"policyNo\": \"" + POLICY + "\", \"userId\": 70, \"userName\": \"ravi.kumar\","
            + " \"nphmemberid\": 9}],"
            + " \"insured\": [" + RAVI + ", {\"policyNo\": \"" + POLICY + "\", \"id\": 12, \"firstName\": \"Meena\", \"lastName\": \"Kumar\","
            + "  \"healthCardNo\": \"HC-12\", \"isOPDEnable\": false}],"
            + " \"wearableLinks\": [{\"HealthCardNo\": \"HC-11\", \"MemberId\": \"11\", \"LinkedStatus\": \"true\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled as memberId/healthCardNo from onMemberSelected.
     */
    private final List<String> picked = new ArrayList<>();
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        // Ravi is chosen before every test, so the User flow starts from a member with a linked
        // wearable.
        WellScreens.chooseMember(app, server.records, JsonParser.parseString(RAVI).getAsJsonObject(), POLICY);
        MyPolicies health = new MyPolicies();
        health.setPolicyNo(POLICY);
        health.setProduct("Health Suraksha");
        health.setProductName("Health Suraksha");
        health.setProductType("Health");
        health.setEndDate("31/12/2099");
        MyPolicies motor = new MyPolicies();
        motor.setPolicyNo("3001234567890123001");
        motor.setProduct("Private Car");
        motor.setProductName("Private Car");
        motor.setProductType("PRIVATE CAR");
        motor.setEndDate("31/12/2099");
        // insertAll answers through LiveData. Observing it and waiting for TRUE ensures both
        // policies are stored before the sheet reads them.
        LiveData<Boolean> stored = new MyPoliciesRepository(app).insertAll(Arrays.asList(health, motor));
        Boolean[] done = new Boolean[1];
        stored.observeForever(value -> done[0] = value);
        waitFor("the policies", () -> Boolean.TRUE.equals(done[0]));
    }

    @After
    public void stop() {
        server.close();
        // Also closes the database the policies were stored in.
        TestApp.closeDatabase();
    }

    /**
     * Kept so a test can recreate the host activity after openSheet.
     */
    private ActivityController<ActOnlineDoctor> controller;

    /**
     * Starts the host screen, shows a sheet for the given flow on its fragment manager and returns
     * once the sheet has a view. Policy choices are ignored; only member choices go into picked.
     */
    private InsuredSelectionSheet openSheet(String flow) {
        controller = Robolectric.buildActivity(ActOnlineDoctor.class).setup();
        ActOnlineDoctor host = controller.get();
        InsuredSelectionSheet sheet = new InsuredSelectionSheet(new PolicySelectedListener() {
            @Override
            public void onPolicySelected(String number) {
            }

            @Override
            public void onMemberSelected(String memberId, String healthCardNo) {
                picked.add(memberId + "/" + healthCardNo);
            }
        }, flow, 0, false);
        sheet.show(host.getSupportFragmentManager(), "members");
        waitFor("the sheet", () -> sheet.getView() != null);
        return sheet;
    }

    /** The members the sheet lists once the policy's insured have come. */
    private static List<View> members(InsuredSelectionSheet sheet) {
        // The same list shows policies first and members later, so the wait is for an adapter
        // named InsuredAdapter, not for any adapter.
        RecyclerView list = sheet.requireView().findViewById(R.id.rvPolicies);
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getClass().getSimpleName().equals("InsuredAdapter"));
        return rows(list);
    }

    @Test
    public void choosesAMemberOfTheHealthPolicy() {
        // With no SELECTED_USER stored, the Policy flow opens on the policy list.
        SessionStore.removeKeys(app, new String[]{"SELECTED_USER"});
        InsuredSelectionSheet sheet = openSheet("Policy");
        RecyclerView list = sheet.requireView().findViewById(R.id.rvPolicies);
        waitFor("the policies", () -> list.getAdapter() != null);
        List<View> policies = rows(list);
        // The motor policy is left out, leaving only the health one.
        assertEquals("only the health policy is offered", 1, policies.size());
        assertEquals(POLICY, text(policies.get(0), R.id.txtPolicyNo));
        policies.get(0).performClick();

        List<View> members = members(sheet);
        assertEquals("Ravi", text(members.get(0), R.id.txtUserName));
        assertEquals("Meena", text(members.get(1), R.id.txtUserName));
        // Tapping llUser saves Meena and the policy to the session, and stores the policy type,
        // user id 70 and member id 12 in preferences.
        members.get(1).findViewById(R.id.llUser).performClick();
        assertEquals("Meena", SessionStore.getSelectedUser(app).getFirstName());
        assertEquals(POLICY, SessionStore.getSelectedPolicy(app).getPolicyNo());
        assertEquals("health", AppPreferences.INSTANCE.getString("MHS_SELECTEDPOLICYTYPE", ""));
        assertEquals(70, AppPreferences.INSTANCE.getInt("MHS_USERID", 0));
        assertEquals(12, AppPreferences.INSTANCE.getInt("MHS_MEMBERID", 0));
        assertTrue("policy numbers from 2805 are Apollo's", AppPreferences.INSTANCE.getBoolean("isApollo", false));
        // In the Policy flow the listener is told of one choice with an empty member id and health
        // card, so picked holds only "/".
        assertEquals(Arrays.asList("/"), picked);
        // The sheet dismisses itself after the choice.
        waitFor("the sheet to close", () -> !sheet.isAdded());
    }

    @Test
    public void switchingAwayFromAMemberWithAWearableUnlinksItFirst() {
        InsuredSelectionSheet sheet = openSheet("User");
        // In the User flow the members list at once. Choosing Meena while Ravi has a linked
        // wearable brings up a De-link dialog first.
        members(sheet).get(1).findViewById(R.id.llUser).performClick();
        android.app.Dialog ask = dialogWith(R.id.btn_ok);
        assertEquals("De-link", text(ask.findViewById(android.R.id.content), R.id.tvTitle));
        // Confirming sets LinkedStatus to "false" for HC-11 on the server and selects Meena. The
        // listener is told of Ravi, the member being left, as 11/HC-11.
        ask.findViewById(R.id.btn_ok).performClick();
        waitFor("the new member", () -> "Meena".equals(SessionStore.getSelectedUser(app).getFirstName()));
        assertEquals("false", Protocol.text(server.records.find("wearableLinks", "HealthCardNo", "HC-11"), "LinkedStatus"));
        assertEquals(Arrays.asList("11/HC-11"), picked);
    }

    @Test
    public void theSheetShownWhenTheScreenIsRecreatedCloses() {
        // A sheet that is open when the activity is recreated is not restored: after recreate and
        // a main looper idle, no InsuredSelectionSheet is left among the fragments.
        openSheet("Policy");
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InsuredSelectionSheet));
    }
}
