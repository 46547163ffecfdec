package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drataro.activity.R;
import com.drataro.hei.wearable.WearableInfographicActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.prefs.AppPreferences;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Connecting a wearable from the dashboard: the link status, the data-sharing consent, then the wearable's pages. */
@RunWith(RobolectricTestRunner.class)
public class WearableConnectTest {

    private static final String POLICY = "2999100012345678";

    private StandInServer server;
    private ActivityController<ActDashboard> controller;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        server.close();
        WellScreens.closeDatabase();
    }

    @Test
    public void theConsentIsAskedKeptAndTheWearablePagesOpen() throws Exception {
        server = StandInServer.start(Records.of("{}"));
        WellScreens.chooseMember(RuntimeEnvironment.getApplication(), server.records, JsonParser.parseString("{id: 41,"
                + " healthCardNo: 'HC-41', firstName: 'Asha', heightFeet: '5', heightInches: '6', weight: '60'}").getAsJsonObject(), POLICY);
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
        assertEquals("true", Protocol.text(server.records.find("wearableConsents", "HealthCardNo", "HC-41"), "IsAccepted"));
    }
}
