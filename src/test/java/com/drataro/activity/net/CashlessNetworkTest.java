/*
 * Checks the cashless network screen: its city list, and the hospitals of a chosen city on the
 * list and the map. It also covers the name search, the map and list switch, the empty-city
 * dialog, the location permission path, the saved road-side number, and the bottom slider that
 * moves between hospitals, garages and RSA. Each test starts a server with fixed records and a
 * retail session, and builds the screen through its full start-up. Helpers choose a city in the
 * city dialog and drag the slider with touch events.
 */
package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.rows;
import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActCashlessNetwork;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stubs.server.Records;
import stubs.server.StandInServer;

/** The cashless network: hospitals, garages and branches of a city, on a list and a map; RSA. */
@RunWith(RobolectricTestRunner.class)
public class CashlessNetworkTest {

    /**
     * Pune has two hospitals and one garage, Nagpur has none, and there is one RSA number. The
     * second hospital has an empty contact number.
     */
    static final String RECORDS = "{"
            + "\"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}, {\"CityName\": \"Nagpur\", \"StateName\": \"Maharashtra\"}],"
            + "\"hospitals\": ["
            + " {\"HospitalName\": \"Apollo Hospital\", \"Address\": \"1 FC Road\", \"ContactNo\": \"02011112222\", \"City\": \"Pune\","
            + "  \"State\": \"Maharashtra\", \"Latitude\": \"18.52\", \"Longitude\": \"73.84\"},"
            + " {\"HospitalName\": \"Ruby Hall\", \"Address\": \"3 Station Road\", \"ContactNo\": \"\", \"City\": \"Pune\","
            + "  \"State\": \"Maharashtra\", \"Latitude\": \"18.53\", \"Longitude\": \"73.87\"}],"
            + "\"garages\": [{\"WorkShopName\": \"Speed Motors\", \"Address\": \"5 Nagar Road\", \"MobileNo\": \"9800000009\","
            + "  \"City\": \"Pune\", \"Latitude\": \"18.55\", \"Longitude\": \"73.90\"}],"
            + "\"rsa\": [{\"PhoneNo\": \"18001020000\"}]}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started before each test and closed after it, so every test gets fresh
        // records.
        server = StandInServer.start(Records.of(RECORDS));
        Sessions.retail(server.records, "user@example.com", "");
    }

    @After
    public void stop() {
        server.close();
    }

    private ActCashlessNetwork open() {
        ActCashlessNetwork screen = Robolectric.buildActivity(ActCashlessNetwork.class).setup().get();
        // The screen loads its cities asynchronously, so open waits for the city names before any
        // test clicks the city field.
        waitFor("the city list", () -> !screen.cityNames.isEmpty());
        return screen;
    }

    private static void chooseCity(ActCashlessNetwork screen, String city) {
        screen.findViewById(R.id.llCity).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        // Every row whose city text equals the name is clicked; if no row matches, nothing is
        // clicked.
        for (View row : rows(cities.findViewById(R.id.rvCities))) {
            if (text(row, R.id.txtCity).equals(city)) {
                row.findViewById(R.id.llMain).performClick();
            }
        }
    }

    /** A finger slowly moved across the view by dx pixels and lifted, then the view left to settle. */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten move events 50 ms apart, each a tenth further on. For dx of -120 the
            // finger is at x-12, x-24 and so on, reaching x-120 at 500 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        // The finger lifts at 600 ms at the full offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        for (int i = 0; i < 100; i++) {
            // One hundred 16 ms steps advance the main looper by 1.6 s so that the slider can
            // settle on an item.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void listsAndMapsTheHospitalsOfTheChosenCity() {
        ActCashlessNetwork screen = open();
        // The RSA number from the rsa record shows on open, before any city is chosen.
        waitFor("the RSA number", () -> screen.tollFreeText.getText().toString().equals("18001020000"));

        chooseCity(screen, "Pune");
        // The adapter stays null until results arrive, so its presence marks the search as done.
        waitFor("the hospitals", () -> screen.resultsList.getAdapter() != null);
        assertEquals("Pune", screen.cityText.getText().toString());
        assertEquals("2 Hospitals found in your criteria", screen.resultCountText.getText().toString());
        // Both Pune hospitals appear as map markers, in the order of the records.
        assertEquals(Arrays.asList("Apollo Hospital", "Ruby Hall"), NetScreens.markers(screen));
        assertEquals("Apollo Hospital", text(rows(screen.resultsList).get(0), R.id.tvName));

        // a name narrows the same city's search
        screen.searchInput.setText("ruby");
        // The lower-case "ruby" is expected to match Ruby Hall, leaving one result in the same
        // city.
        screen.searchIcon.performClick();
        waitFor("the search", () -> screen.resultsList.getAdapter().getItemCount() == 1);
        assertEquals("1 Hospitals found in your criteria", screen.resultCountText.getText().toString());
        assertEquals(Arrays.asList("Ruby Hall"), NetScreens.markers(screen));

        // After the switch the flipper shows child 1 and the toggle offers the list.
        screen.mapListSwitch.performClick();
        assertEquals(1, screen.viewFlipper.getDisplayedChild());
        assertEquals("List", screen.listMapToggle.getText().toString());
    }

    @Test
    public void aCityWithoutResultsOffersAnotherCity() {
        ActCashlessNetwork screen = open();
        chooseCity(screen, "Nagpur");
        // Nagpur has no hospital records, so the count reads zero.
        waitFor("no results", () -> screen.resultCountText.getText().toString().equals("0 Hospitals found in your criteria"));
        Dialog noData = ShadowDialog.getLatestDialog();
        // The dialog asks for another city, and the list gets no adapter.
        assertEquals("Change City To Get More Results.", text(noData.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(null, screen.resultsList.getAdapter());
    }

    @Test
    public void aLocationDeniedBeforeAndLeftDeniedAtTheSettingsQuestionTurnsOffTheDistanceSearch() {
        // Marks coarse location as asked before in the permissionStatus preferences. The screen
        // then raises an alert at start-up, and declining it clears distanceSearch.
        RuntimeEnvironment.getApplication().getSharedPreferences("permissionStatus", 0).edit()
                .putBoolean(Manifest.permission.ACCESS_COARSE_LOCATION, true).commit();
        ActCashlessNetwork screen = open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.distanceSearch);
    }

    @Test
    public void withoutAnAnswerTheLastRoadSideNumberStays() throws Exception {
        // The default server is closed and replaced by one with a single city and no rsa record;
        // the @After method closes this new one.
        server.close();
        server = StandInServer.start(Records.of("{\"cities\": [{\"CityName\": \"Pune\"}]}"));
        Sessions.retail(server.records, "user@example.com", "");
        // The number saved under RSANUMBER in PREF is what the screen is expected to show when the
        // server gives no RSA number.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("RSANUMBER", "18002090000").commit();
        ActCashlessNetwork screen = open();
        waitFor("the saved number", () -> screen.tollFreeText.getText().toString().equals("18002090000"));
    }

    @Test
    public void theSliderSwitchesToGaragesAndToTheRoadSideNumber() {
        ActCashlessNetwork screen = open();
        chooseCity(screen, "Pune");
        waitFor("the hospitals", () -> screen.resultsList.getAdapter() != null);

        DiscreteScrollView slider = screen.findViewById(R.id.bottomSliderView);
        // A drag of 120 pixels to the left moves the slider one item on.
        drag(slider, -120); // one item on: Garage
        waitFor("the garages", () -> screen.resultCountText.getText().toString().equals("1 Garage found in your criteria"));
        assertEquals(Arrays.asList("Speed Motors"), NetScreens.markers(screen));

        drag(slider, -240); // two further on: RSA
        waitFor("the RSA panel", () -> screen.rsaLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mapListLayout.getVisibility());
        // Tapping the number starts a dial intent whose tel: URI holds the RSA record's number.
        screen.tollFreeText.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals("tel:18001020000", dial.getData().toString());
    }
}
