/*
 * Drives the emergency screens under Robolectric against the server inherited from ScreenTest:
 * each test seeds records, launches a screen, waits for its requests to settle, then checks what
 * it shows, what it keeps in the PREF shared preferences and which intent it starts next. Before
 * every test, one assistance number and four wellness tips are loaded into server.records. tips()
 * turns those records into the JSON the tip screens expect as an extra. Contacts are kept through
 * EmergencyNumbersViewModel, and Screens.closeDatabase() runs after every test.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.start.ScreenTest;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.common.data.entity.EmergencyNumber;
import app.core.common.data.viewmodel.EmergencyNumbersViewModel;
import stubs.server.StandInServer;
import stubs.server.endpoints.GetWellnessTips;

/** Emergency assistance: the helpline, the wellness tips, the emergency contacts kept on the phone, ambulances. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest extends ScreenTest {

    /**
     * The Robolectric application, used to seed and read the PREF preferences, reach the
     * connectivity service, grant permissions and build view models outside any screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emergencyRecords() {
        // The assistance number holds two numbers joined by a slash. The numbers screens show the
        // part after the slash in the first toll-free row and the part before it in the second, as
        // the tests below check.
        add("emergencyAssistance", "{PhoneNo: '1800 555 0199/022 5550 0199'}");
        // Two tips each for Accident and Travel and none for Home. CreatedAt reads month first,
        // and the tests rely on the resulting order: the second Travel tip is the newest of all
        // four, and the first Accident tip is newer than the second.
        add("wellnessTips", "{ProductType: 'Accident', WellnessTips: 'Call an ambulance first', CreatedAt: '03/02/2024 10:00:00'}");
        add("wellnessTips", "{ProductType: 'Travel', WellnessTips: 'Carry your policy number', CreatedAt: '05/20/2024 09:30:00'}");
        add("wellnessTips", "{ProductType: 'Accident', WellnessTips: 'Keep the injured still', CreatedAt: '01/15/2024 08:00:00'}");
        add("wellnessTips", "{ProductType: 'Travel', WellnessTips: 'Note the embassy number', CreatedAt: '12/01/2023 18:45:00'}");
    }

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    /**
     * Gson's JsonParser.parseString reads leniently, so the single-quoted strings and unquoted
     * keys used here parse. A malformed string throws before anything is added to the table.
     */
    private void add(String table, String json) {
        server.records.add(table, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The wellness tips as the server sends them, which the assistance screen hands on to the tip screens. */
    private String tips() {
        // Lets the GetWellnessTips endpoint answer from the current records, passing null as its
        // first argument. Its reply is serialised with the server's own GSON, so the extra has the
        // same form a screen would receive from the server.
        return StandInServer.GSON.toJson(new GetWellnessTips().answer(null, server.records));
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // screen has no view with that id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A row of a list, laid out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the fixed 1000 by 4000 layout then
        // gives the list room to bind rows. Without a layout pass,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // -1 tells a list with no adapter yet apart from an empty one, so a wait on a count keeps
        // polling until the screen has attached its adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void assistanceShowsTheLatestTipKeepsTheNumberAndOpensACategorysTip() {
        ActEmergencyAssistance screen = launch(ActEmergencyAssistance.class, null);
        // Waits until the screen has no request outstanding before reading any text or preference.
        await(() -> screen.pendingRequests == 0);

        // The shown tip is the one with the newest CreatedAt across all categories, here the
        // second Travel tip.
        assertEquals("Carry your policy number", text(screen, R.id.tvTip));
        // The full slash-joined number is kept under emgAssNo. The numbers screens fall back to it
        // when offline or when the server has none.
        assertEquals("1800 555 0199/022 5550 0199", app.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("emgAssNo", null));
        screen.findViewById(R.id.llAccident).performClick();
        // The Accident row opens the tip page titled Motor Accident and forwards both the number
        // and the screen's own wellnessJson unchanged.
        Intent page = awaitStarted(screen, ActEmergencyTipPage.class);
        assertEquals("Motor Accident", page.getStringExtra("emgTitle"));
        assertEquals("1800 555 0199/022 5550 0199", page.getStringExtra("emgAssNo"));
        assertEquals(screen.wellnessJson, page.getStringExtra("emgAssJSON"));

        // no tip of the home category: the screen says so and stays
        screen.findViewById(R.id.llHome).performClick();
        assertEquals("No Data Found", snackbar(screen.findViewById(android.R.id.content)));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tipPageShowsItsCategorysTipAndLeadsToItsTipsAndToServicesNearby() {
        ActEmergencyTipPage page = launch(ActEmergencyTipPage.class, new Intent().putExtra("emgTitle", "Motor Accident")
                .putExtra("emgAssNo", "1800 555 0199").putExtra("emgAssJSON", tips()));
        // The title Motor Accident selects the Accident tips, and the newer of the two is shown.
        assertEquals("Call an ambulance first", text(page, R.id.tvTip));

        page.findViewById(R.id.btnMoreTips).performClick();
        Intent more = awaitStarted(page, ActMoreTipList.class);
        assertEquals("Motor Accident", more.getStringExtra("emgTitle"));
        page.findViewById(R.id.ivNetwork).performClick();
        Intent nearby = awaitStarted(page, ActRenewalUrl.class);
        // The services-nearby link passes Motor as its key, not the full title.
        assertEquals("Motor", nearby.getStringExtra("key"));
        page.findViewById(R.id.btnEmgCall).performClick();
        // The call button dials the number from the extra as a tel: URI, with its spaces kept.
        assertEquals("tel:1800 555 0199", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreTipsListsOneCategorysTipsOrEveryCategoryInGroups() {
        // Given a title, the list holds only that category's tips, newest first, labelled Tip 1,
        // Tip 2 by position. So row 1 is the older Accident tip.
        ActMoreTipList one = launch(ActMoreTipList.class, new Intent().putExtra("emgAssJSON", tips()).putExtra("emgTitle", "Motor Accident"));
        RecyclerView tips = one.findViewById(R.id.rvMyInteractions);
        assertEquals(2, count(tips));
        assertEquals("Tip 2", ((TextView) row(tips, 1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Keep the injured still", ((TextView) row(tips, 1).findViewById(R.id.tvTip)).getText().toString());

        // Given keyAllTips instead of a title, the list has one row per product type, each with a
        // nested list of that type's tips.
        ActMoreTipList all = launch(ActMoreTipList.class, new Intent().putExtra("emgAssJSON", tips()).putExtra("keyAllTips", true));
        RecyclerView groups = all.findViewById(R.id.rvMyInteractions);
        assertEquals(2, count(groups));
        // Accident is the first group and Travel the second.
        assertEquals("Travel", ((TextView) row(groups, 1).findViewById(R.id.tvHeader)).getText().toString());
        // Only the first group starts expanded. Tapping a header shows its nested list, which
        // holds that type's two tips.
        assertEquals(View.VISIBLE, row(groups, 0).findViewById(R.id.rvTips).getVisibility());
        assertEquals(View.GONE, row(groups, 1).findViewById(R.id.rvTips).getVisibility());
        row(groups, 1).findViewById(R.id.tvHeader).performClick();
        assertEquals(View.VISIBLE, row(groups, 1).findViewById(R.id.rvTips).getVisibility());
        assertEquals(2, count(row(groups, 1).findViewById(R.id.rvTips)));
    }

    @Test
    public void emergencyNumbersShowsTheServersTwoNumbersAndTheKeptContacts() {
        // The contact is kept before launch, so the screen's list starts with one entry.
        new EmergencyNumbersViewModel(app).insert(new EmergencyNumber("Kavya", "9876500000"));
        ActEmergencyNumbers screen = launch(ActEmergencyNumbers.class, null);
        RecyclerView contacts = screen.findViewById(R.id.rvEmgNumbers);
        // Waits until both the part after the slash of the server's number and the kept contact
        // are on screen.
        await(() -> "022 5550 0199".equals(text(screen, R.id.tvTollFreeNo)) && count(contacts) == 1);

        // The part before the slash fills the second row and that row is shown. With a single
        // number it stays GONE, as the offline test checks.
        assertEquals("1800 555 0199", text(screen, R.id.tvTollFreeNoSecond));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llTollfreesecond).getVisibility());
        assertEquals("Kavya", ((TextView) row(contacts, 0).findViewById(R.id.tvName)).getText().toString());
        row(contacts, 0).performClick();
        // Tapping a contact row dials its number.
        assertEquals("tel:9876500000", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineTheNumbersScreenShowsTheNumberLastKept() {
        // commit() writes synchronously, so the number is in place before the screen starts.
        app.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putString("emgAssNo", "1800 555 0100").commit();
        // A null active network makes the screen act as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActEmergencyNumbers screen = launch(ActEmergencyNumbers.class, null);

        // The kept number has no slash, so it fills the first row alone and the second row stays
        // GONE. A snackbar reports the missing connection.
        assertEquals("1800 555 0100", text(screen, R.id.tvTollFreeNo));
        assertEquals(View.GONE, screen.findViewById(R.id.llTollfreesecond).getVisibility());
        assertEquals(app.getString(R.string.no_internet), snackbar(screen.findViewById(android.R.id.content)));
    }

    @Test
    public void withoutTheServersNumberTheNumbersScreenShowsTheNumberLastKept() {
        // With no assistance record the server has no number to give, so the screen shows the kept
        // one.
        server.records.remove("emergencyAssistance");
        app.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putString("emgAssNo", "1800 555 0100").commit();
        ActEmergencyNumbers screen = launch(ActEmergencyNumbers.class, null);
        await(() -> "1800 555 0100".equals(text(screen, R.id.tvTollFreeNo)));

        assertEquals("1800 555 0100", text(screen, R.id.tvTollFreeNo));
    }

    @Test
    public void manageContactsAddsAContactAndStopsAtFive() {
        // Both contacts permissions are granted before launch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        app.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putString("emgAssNo", "1800 555 0199/022 5550 0199").commit();
        // The emgAssNo extra is empty, yet the first row shows the part after the slash of the
        // kept number.
        ActManageNumbers screen = launch(ActManageNumbers.class, new Intent().putExtra("emgAssNo", ""));
        assertEquals("022 5550 0199", text(screen, R.id.tvTollFreeNo));

        screen.findViewById(R.id.btnAddNewContact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtNumber)).setText("9876500000");
        // With only a number filled in, Add sets the name field's error.
        dialog.findViewById(R.id.btnAdd).performClick();
        // without a name nothing is kept and the dialog stays
        assertEquals(app.getString(R.string.error_name), ((TextView) dialog.findViewById(R.id.edtName)).getError().toString());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edtName)).setText("Kavya");
        // With both fields filled, the dialog closes and the contact reaches the list.
        dialog.findViewById(R.id.btnAdd).performClick();
        assertTrue(!dialog.isShowing());
        RecyclerView contacts = screen.findViewById(R.id.rvEmgNumbers);
        await(() -> count(contacts) == 1);
        assertEquals("9876500000", ((TextView) row(contacts, 0).findViewById(R.id.tvNumber)).getText().toString());

        // Four more contacts are kept through the view model, each number ending in its own digit
        // from 2 to 5, which brings the list to five.
        for (int i = 2; i <= 5; i++) {
            new EmergencyNumbersViewModel(app).insert(new EmergencyNumber("Contact " + i, "987650000" + i));
        }
        await(() -> count(contacts) == 5);
        screen.findViewById(R.id.btnAddNewContact).performClick();
        // A sixth add is refused with a snackbar. The latest dialog is still the earlier one, so
        // no new dialog was opened.
        assertEquals("You Can Add Maximum 5 Contacts", snackbar(screen.findViewById(android.R.id.content)));
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ambulancesAreTheServersHospitalsAndTheSearchFiltersThemByName() {
        // Three hospitals, of which exactly two have names containing city in some letter case.
        add("ambulances", "{CashlessID: '11', HospitalName: 'City Care Hospital', City: 'Pune', State: 'MH', Address: '4 Hill Road', ContactNo: '0205550101'}");
        add("ambulances", "{CashlessID: '12', HospitalName: 'Sunrise Clinic', City: 'Pune', State: 'MH', Address: '9 Lake Road', ContactNo: '0205550102'}");
        add("ambulances", "{CashlessID: '13', HospitalName: 'Lakeside city hospital', City: 'Nashik', State: 'MH', Address: '1 Main Street', ContactNo: '0253555010'}");
        ActAmbulanceDetails screen = launch(ActAmbulanceDetails.class, null);
        RecyclerView list = screen.findViewById(R.id.rvMyInteractions);
        await(() -> count(list) == 3);

        ((TextView) screen.findViewById(R.id.edtSearch)).setText("CITY");
        // The search ignores case and matches on the hospital name, dropping the one name without
        // city. The count changes right after setText with no wait, so the list filters as the
        // text changes.
        assertEquals(2, count(list));
        assertEquals("Lakeside city hospital", ((TextView) row(list, 1).findViewById(R.id.tvHospitalName)).getText().toString());
        row(list, 1).performClick();
        // Tapping a hospital row dials its ContactNo.
        assertEquals("tel:0253555010", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
