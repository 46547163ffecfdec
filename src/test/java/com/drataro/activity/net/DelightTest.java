package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.rows;
import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.widget.Spinner;
import android.widget.TextView;

import com.drataro.activity.TestApp;
import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActDelightResult;
import com.drataro.activity.activities.ActDelightSearch;
import com.drataro.activity.eventbus.NewLocationFound;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Partner discounts: chosen by state, city and category, or by name within a distance. */
@RunWith(RobolectricTestRunner.class)
public class DelightTest {

    /**
     * The records hold three cities in two states and three partners: two spas in different cities
     * and a gym in Pune. Pune plus Spa leaves only Lotus Spa, because Iron Gym fails on category
     * and Orange Spa fails on city. A name search for "spa" must drop Orange Spa by distance.
     */
    static final String RECORDS = "{"
            + "\"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}, {\"CityName\": \"Nagpur\", \"StateName\": \"Maharashtra\"},"
            + " {\"CityName\": \"Panaji\", \"StateName\": \"Goa\"}],"
            + "\"delights\": [" + delight("1", "Lotus Spa", "Spa", "Pune", 18.5200, 73.8500) + ","
            + delight("2", "Iron Gym", "Gym", "Pune", 18.5210, 73.8510) + "," + delight("3", "Orange Spa", "Spa", "Nagpur", 21.1458, 79.0882) + "]}";

    private StandInServer server;

    /** A partner as the server lists it (GetCustomerDelight), which the search keeps for searching. */
    private static String delight(String id, String name, String category, String city, double lat, double lng) {
        // %4$s reuses the city in the address ("Main Road, Pune") and %% gives a literal "20%
        // off". Each double goes through %s, so 18.5200 becomes "18.52".
        return String.format("{\"ID\": \"%s\", \"Name\": \"%s\", \"Category\": \"%s\", \"City\": \"%s\", \"State\": \"Maharashtra\","
                + " \"PinCode\": \"\", \"address\": \"Main Road, %4$s\", \"offerDetails\": \"20%% off\", \"latitude\": \"%s\", \"longitude\": \"%s\"}",
                id, name, category, city, lat, lng);
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
        AppPreferences.INSTANCE.put("showDelight", "1");
        Sessions.retail(server.records, "user@example.com", "");
        // Granted on the application up front, so the screens can use location without a
        // permission request during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stop() {
        server.close();
        TestApp.closeDatabase();
    }

    /**
     * Renders each adapter entry as a TextView and selects the first one whose text equals item.
     * When no entry matches, it fails with an AssertionError naming the item.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString().equals(item)) {
                spinner.setSelection(i);
                waitFor(item + " chosen", () -> true);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /**
     * Posts a location close to the two Pune partners. The wait expects exactly "1  result found
     * in your criteria", with two spaces, so every caller must expect a single match.
     */
    private static ActDelightResult results(Intent open) {
        ActDelightResult results = Robolectric.buildActivity(ActDelightResult.class, open).setup().get();
        Location here = new Location("gps");
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        EventBus.getDefault().post(new NewLocationFound(here));
        // the search fetched the partners when it opened; the results show once they are stored
        waitFor("the results", () -> results.resultCount.getText().toString().equals("1  result found in your criteria"));
        return results;
    }

    @Test
    public void findsThePartnersOfACategoryInTheChosenCity() {
        ActDelightSearch search = Robolectric.buildActivity(ActDelightSearch.class).setup().get();
        // Each spinner is waited for as three entries, one more than the distinct values in
        // RECORDS: two states, two Maharashtra cities, two categories.
        waitFor("the states", () -> search.binding.spnDocType.getCount() == 3);
        select(search.binding.spnDocType, "Maharashtra");
        waitFor("the cities", () -> search.binding.spnLinkedPolicy.getCount() == 3);
        select(search.binding.spnLinkedPolicy, "Pune");
        waitFor("the categories", () -> search.binding.spnChangeType.getCount() == 3);
        select(search.binding.spnChangeType, "Spa");
        search.binding.btnSearch.performClick();

        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("Pune", open.getStringExtra("delightCity"));
        ActDelightResult results = results(open);
        assertEquals("1  result found in your criteria", results.resultCount.getText().toString());
        assertEquals("Lotus Spa", text(rows(results.resultList).get(0), R.id.tvName));
        assertEquals(Arrays.asList("Lotus Spa"), NetScreens.markers(results));
    }

    @Test
    public void aNameSearchKeepsThePartnersWithinTheChosenDistance() {
        ActDelightSearch search = Robolectric.buildActivity(ActDelightSearch.class).setup().get();
        // The bar gets progress 5 and a lowercase name goes into edtPinCode. The expected hit on
        // "Lotus Spa" means the name match ignores case, while Orange Spa, far from the posted
        // location, is expected to be dropped.
        search.binding.sbDistance.setProgress(5);
        search.binding.edtPinCode.setText("spa");
        search.binding.ivSearch.performClick();

        ActDelightResult results = results(shadowOf(search).getNextStartedActivity());
        assertEquals("1  result found in your criteria", results.resultCount.getText().toString());
        assertEquals("Lotus Spa", text(rows(results.resultList).get(0), R.id.tvName));
    }
}
