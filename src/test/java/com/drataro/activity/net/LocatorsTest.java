package com.drataro.activity.net;

import static com.drataro.activity.net.NetScreens.rows;
import static com.drataro.activity.net.NetScreens.text;
import static com.drataro.activity.net.NetScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActLocateUs;
import com.drataro.hei.activities.ActLocators;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.Records;
import stubs.server.StandInServer;

/** Locators: the categories, then the locators of one in a city or at a PIN code. */
@RunWith(RobolectricTestRunner.class)
public class LocatorsTest {

    /**
     * Only Hospital and Pharmacy belong to LOCATORS. Pune has two pharmacies and one hospital.
     * City Chemist, with contact "-" and coordinates "0","0", is the row expected to hide call and
     * map. A pharmacy shares the hospital's PIN 411001, so the Hospital PIN search still expects
     * one match.
     */
    static final String RECORDS = "{"
            + "\"categories\": [{\"Group\": \"LOCATORS\", \"CategoryId\": 1, \"CategoryName\": \"Hospital\"},"
            + " {\"Group\": \"LOCATORS\", \"CategoryId\": 2, \"CategoryName\": \"Pharmacy\"},"
            + " {\"Group\": \"OFFERS\", \"CategoryId\": 3, \"CategoryName\": \"Spa\"}],"
            + "\"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}, {\"CityName\": \"Nagpur\", \"StateName\": \"Maharashtra\"}],"
            + "\"locators\": ["
            + " {\"Category\": \"Pharmacy\", \"id\": 1, \"name\": \"Apollo Pharmacy\", \"address\": \"1 FC Road\", \"landmark\": \"Near College\","
            + "  \"city\": \"Pune\", \"pincode\": \"411004\", \"latitude\": \"18.52\", \"longitude\": \"73.84\", \"contact_no\": \"02011112222\"},"
            + " {\"Category\": \"Pharmacy\", \"id\": 2, \"name\": \"City Chemist\", \"address\": \"2 MG Road\", \"landmark\": \"\","
            + "  \"city\": \"Pune\", \"pincode\": \"411001\", \"latitude\": \"0\", \"longitude\": \"0\", \"contact_no\": \"-\"},"
            + " {\"Category\": \"Hospital\", \"id\": 3, \"name\": \"Ruby Hall\", \"address\": \"3 Station Road\", \"landmark\": \"\","
            + "  \"city\": \"Pune\", \"pincode\": \"411001\", \"latitude\": \"18.53\", \"longitude\": \"73.87\", \"contact_no\": \"02033334444\"}]}";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Records.of(RECORDS));
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Clicks every row whose title equals category, not just the first. It then asserts that the
     * single started intent carries the category in CATEGORY; a list of other than two rows fails
     * before any click.
     */
    private ActLocateUs openLocator(String category) {
        ActLocators locators = Robolectric.buildActivity(ActLocators.class).setup().get();
        RecyclerView categories = locators.findViewById(R.id.rvLocateUs);
        waitFor("the categories", () -> categories.getAdapter() != null);
        List<View> rows = rows(categories);
        assertEquals(2, rows.size());
        for (View row : rows) {
            if (text(row, R.id.txtCategoryTitle).equals(category)) {
                row.findViewById(R.id.cardLocateUsCategory).performClick();
            }
        }
        Intent open = shadowOf(locators).getNextStartedActivity();
        assertEquals(category, open.getStringExtra("CATEGORY"));
        return Robolectric.buildActivity(ActLocateUs.class, open).setup().get();
    }

    private static Fragment page(ActLocateUs screen, int position) {
        // Both checks are needed: a fragment can be found by its tag before its view is created,
        // and callers call requireView on the result.
        waitFor("page " + position, () -> screen.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && screen.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void findsTheLocatorsOfACategoryInTheChosenCity() {
        ActLocateUs screen = openLocator("Pharmacy");
        View city = page(screen, 0).requireView();
        AutoCompleteTextView cityInput = city.findViewById(R.id.edtSearchAutoCompleteCity);
        waitFor("the cities", () -> cityInput.getAdapter() != null);
        // The item-click listener takes an AdapterView, so a throwaway ListView wraps the same
        // adapter. Pune sits at 0 or 1 depending on the order the two cities arrive in, and that
        // index is passed as both position and id.
        ListView choices = new ListView(screen);
        choices.setAdapter(cityInput.getAdapter());
        int pune = cityInput.getAdapter().getItem(0).equals("Pune") ? 0 : 1;
        cityInput.getOnItemClickListener().onItemClick(choices, null, pune, pune);

        RecyclerView results = city.findViewById(R.id.rvSearchResult);
        waitFor("the locators", () -> results.getAdapter() != null);
        // The count includes the pharmacy that has no coordinates.
        assertEquals("There are 2 Pharmacy near you", text(city, R.id.tvCityResultCount));
        List<View> rows = rows(results);
        assertEquals("Apollo Pharmacy", text(rows.get(0), R.id.txtName));
        // Address, landmark and city are joined by " , ", and the PIN follows " - ".
        assertEquals("1 FC Road , Near College , Pune - 411004", text(rows.get(0), R.id.txtAddress));
        // no number and no place: neither the call nor the map button shows
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ivCall).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ivMap).getVisibility());

        rows.get(0).findViewById(R.id.ivMap).performClick();
        // The map button is expected to start a maps URI built from the raw coordinate strings,
        // with "(Title)" appended.
        assertEquals("http://maps.google.com/maps?q=loc:18.52,73.84 (Title)",
                shadowOf(screen).getNextStartedActivity().getData().toString());

        ((EditText) city.findViewById(R.id.edtSearch)).setText("CHEM");
        // Asserted with no wait, so the filter runs synchronously on text change; "CHEM" matching
        // City Chemist shows that it ignores case.
        assertEquals("There are 1 Pharmacy near you", text(city, R.id.tvCityResultCount));
        assertEquals("City Chemist", text(rows(results).get(0), R.id.txtName));
    }

    @Test
    public void searchesByASixDigitPinCode() {
        ActLocateUs screen = openLocator("Hospital");
        TabLayout tabs = screen.findViewById(R.id.tl_LocateUs);
        // Selecting the second tab brings up the PIN page, which page then waits for at position
        // 1.
        tabs.getTabAt(1).select();
        View pin = page(screen, 1).requireView();
        EditText pinInput = pin.findViewById(R.id.edtSearch);

        // A five-digit code is expected to be refused with message_valid_pincode in a snackbar.
        pinInput.setText("41100");
        pin.findViewById(R.id.ivSearch).performClick();
        assertEquals(screen.getString(R.string.message_valid_pincode), NetScreens.snackbar(screen));

        pinInput.setText("411001");
        pin.findViewById(R.id.ivSearch).performClick();
        RecyclerView results = pin.findViewById(R.id.rvSearchResult);
        waitFor("the locators", () -> results.getAdapter() != null);
        assertEquals("There are 1 Hospital near you", text(pin, R.id.tvResultCount));
        assertEquals("Ruby Hall", text(rows(results).get(0), R.id.txtName));
    }
}
