package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActTripDetails;
import com.drataro.activity.activities.ActTripSummary;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.core.prefs.AppPreferences;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Drive-safe trips: a finished trip is summed up and kept on the server; a past trip's details. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server starts empty; the summary test only reads what the screen posts.
        server = StandInServer.start(Records.of("{}"));
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "driver@example.com");
        Sessions.retail(server.records, "driver@example.com", "");
    }

    @After
    public void stop() {
        server.close();
    }

    /** A geocoder that knows one street at every place. */
    @Implements(Geocoder.class)
    public static class OneStreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "FC Road, Pune");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneStreetGeocoder.class)
    public void aFinishedTripIsSummedUpAndSaved() {
        // totalTime "1,30" is split at the comma into 1 hour and 30 minutes on screen, and saved
        // with a dot as "1.30".
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), ActTripSummary.class)
                .putExtra("startLat", 18.52).putExtra("startLng", 73.84).putExtra("endLat", 18.53).putExtra("endLng", 73.87)
                .putExtra("avgSpeed", 32.5).putExtra("hardBreaks", 2).putExtra("fastAcc", 1).putExtra("driveScore", 86)
                .putExtra("driveTip", "Brake gently").putExtra("totalTime", "1,30");
        ActTripSummary summary = Robolectric.buildActivity(ActTripSummary.class, trip).setup().get();
        View screen = summary.getWindow().getDecorView();
        assertEquals("86", text(screen, R.id.tvScore));
        assertEquals("1", text(screen, R.id.tvHours));
        assertEquals("30", text(screen, R.id.tvMinutes));
        assertEquals("Brake gently", text(screen, R.id.tvDriveTip));

        // The post may complete after setup returns, so the wait idles the looper until the server
        // holds the record. LocationData is the start latitude and longitude joined by a comma.
        waitFor("the trip on the server", () -> server.records.find("telematics") != null);
        JsonObject saved = server.records.find("telematics");
        assertEquals("driver@example.com", Protocol.text(saved, "UserID"));
        assertEquals("18.52,73.84", Protocol.text(saved, "LocationData"));
        assertEquals("FC Road, Pune", Protocol.text(saved, "StartLocation"));
        assertEquals("86", Protocol.text(saved, "DrivingScore"));
        assertEquals("1.30", Protocol.text(saved, "TotalTime"));

        summary.findViewById(R.id.btnStartTrip).performClick();
        assertEquals(true, summary.isFinishing());
    }

    @Test
    public void showsThePastTripTheDriveSafeListOpens() {
        // the extras ActDriveSafe gives a tapped trip of GetTelematicsData
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), ActTripDetails.class)
                .putExtra("startLat", "18.52").putExtra("startLng", "73.84").putExtra("startTime", "03/05/2026 09:15:00")
                .putExtra("avgSpeed", "41.2").putExtra("hardBreaks", "3").putExtra("fastAcc", "2").putExtra("driveScore", "74")
                .putExtra("driveTip", "Keep your distance").putExtra("totalTime", "5400");
        // Here every extra is a string. totalTime 5400 is read as seconds: 5400 / 3600 gives 1
        // hour, and the remaining 1800 / 60 gives 30 minutes.
        ActTripDetails details = Robolectric.buildActivity(ActTripDetails.class, trip).setup().get();
        View screen = details.getWindow().getDecorView();
        assertEquals("74", text(screen, R.id.tvScore));
        assertEquals("1", text(screen, R.id.tvHours));
        assertEquals("30", text(screen, R.id.tvMinutes));
        assertEquals("41.2", text(screen, R.id.tvSpeed));
        // The start time is read month first: its first field gives "Mar" and its second gives the
        // day "05".
        assertEquals("05", text(screen, R.id.tvDay));
        assertEquals("Mar", text(screen, R.id.tvMonth));
        assertEquals("2026", text(screen, R.id.tvYear));
        assertEquals("Keep your distance", text(screen, R.id.tvDriveTip));
    }
}
