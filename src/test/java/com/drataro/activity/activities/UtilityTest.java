/*
 * Tests the utility hub, the education series it fetches from the server, the two education list
 * screens, and the background sync that the alarm and job start. Each test sets up its data in one
 * of three ways: in the server's records, straight into the Room repositories, or in
 * AppPreferences. It then builds a screen or service with Robolectric and waits through
 * Screens.await or Screens.waitFor for LiveData, rows or preferences to reach the expected state.
 * Started intents are read back through the activity shadow. The preference store and the database
 * are shared by every test in the process, so the @Before clears the preferences and the @After
 * closes the server and the database.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.MyPoliciesTest.rows;
import static com.drataro.activity.activities.Screens.await;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.EduSubCategory;
import com.drataro.activity.roomdb.entity.EducationCategory;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.syncmanager.JobSchedulerService;
import com.drataro.activity.syncmanager.MyAlarmReceiver;
import com.drataro.activity.syncmanager.SyncJobService;
import com.drataro.hei.activities.ActWellness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.core.prefs.AppPreferences;
import app.repository.EducationRepository;
import app.repository.MyPoliciesRepository;
import app.repository.SubCategoryRepository;
import stubs.server.Records;
import stubs.server.StandInServer;

/** The utility hub, the education series it fetches and the screens that show it; the background sync. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /**
     * Two categories and three sub-categories, two of which belong to "Health Basics" with
     * "Cashless claims" listed before "Sum insured". The hub test expects that same order in the
     * stored list, so "Sum insured" is at index 1.
     */
    static final String SERIES = """
            {"educationCategories": [
               {"Icon": "https://cdn.insurer.example/edu/health.png", "CategoryName": "Health Basics"},
               {"Icon": "https://cdn.insurer.example/edu/travel.png", "CategoryName": "Travel Safe"}],
             "educationSubCategories": [
               {"CategoryName": "Health Basics", "EduCategoryName": "Cashless claims", "URL": "https://www.insurer.example/edu/cashless",
                "Icon": "https://cdn.insurer.example/edu/cashless.png", "Details": "How a cashless claim works"},
               {"CategoryName": "Travel Safe", "EduCategoryName": "Lost baggage", "URL": "https://www.insurer.example/edu/baggage",
                "Icon": "https://cdn.insurer.example/edu/baggage.png", "Details": "What to do when a bag is lost"},
               {"CategoryName": "Health Basics", "EduCategoryName": "Sum insured", "URL": "https://www.insurer.example/edu/sum",
                "Icon": "https://cdn.insurer.example/edu/sum.png", "Details": "What the sum insured covers"}]}
            """;

    /**
     * The Robolectric application, used as the context for the repositories and to grant
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that never start a server, which is why stop checks it before closing.
     */
    private StandInServer server;

    /**
     * Uses commit rather than apply so the clear is finished before the test reads any value.
     */
    @Before
    public void startClean() throws ReflectiveOperationException {
        // AppPreferences keeps its store for the process, which runs every test: start with none of
        // the values an earlier test stored (a sync date, a login).
        Field store = AppPreferences.class.getDeclaredField("prefs");
        // The store is read by reflection, so access checks are turned off first.
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
    }

    @After
    public void stop() {
        // The drive-safe, education-screen, travel and alarm tests start no server.
        if (server != null) {
            server.close();
        }
        Screens.closeDatabase();
    }

    /**
     * Formats now plus an offset in the default time zone as dd/MM/yyyy, the form compared with
     * "sync_education". For example, day(-86_400_000L) is yesterday's date.
     */
    private static String day(long fromNowMs) {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + fromNowMs));
    }

    /**
     * Same as day but with the time to the second, the form compared with "sync_dateTime". For
     * example, time(-60_000) is one minute ago.
     */
    private static String time(long fromNowMs) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNowMs));
    }

    private static List<String> names(List<EducationCategory> categories) {
        return categories.stream().map(EducationCategory::getCategoryName).toList();
    }

    /** The list's rows, laid out as the screen shows them. */
    private static View row(RecyclerView list, int position) {
        // The width is fixed at 1080 and the height is left unspecified, so the list can grow to
        // fit its rows when laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The child index matches the adapter position only because the list has just been laid
        // out from the top with no scrolling.
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubFetchesAndStoresTheEducationSeriesAndOpensItsTiles() throws Exception {
        server = StandInServer.start(Records.of(SERIES));
        ActUtility hub = Robolectric.buildActivity(ActUtility.class).setup().get();

        // The hub fetches on its own when it starts, because the @Before left no sync date. The
        // await returns once both categories are stored.
        List<EducationCategory> stored = await(new EducationRepository(app).getEducationItems(), list -> list.size() == 2);
        assertEquals(Arrays.asList("Health Basics", "Travel Safe"), names(stored));
        // Only the sub-categories whose CategoryName matches are returned: two of the three in
        // SERIES.
        List<EduSubCategory> health = await(new SubCategoryRepository(app).getSubCategories("Health Basics"), list -> list.size() == 2);
        assertEquals("Sum insured", health.get(1).getEduCategoryName());
        assertEquals("https://www.insurer.example/edu/sum", health.get(1).getURL());
        // A successful fetch records today's date, and that date is what stops another fetch on
        // the same day.
        assertEquals(day(0), AppPreferences.INSTANCE.getString("sync_education", ""));

        hub.findViewById(R.id.llEduHealth).performClick();
        Intent education = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActEducationHealth.class.getName(), education.getComponent().getClassName());
        // The health tile passes its title to the education screen in the "eduTitle" extra.
        assertEquals("Health", education.getStringExtra("eduTitle"));
        hub.findViewById(R.id.rlWellness).performClick();
        assertEquals(ActWellness.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.rlRSA).performClick();
        // getIntExtra falls back to 0, so reading 4 proves that the RSA tile put "cashlessPos"
        // into the intent.
        assertEquals(4, shadowOf(hub).getNextStartedActivity().getIntExtra("cashlessPos", 0));
    }

    @Test
    public void theSeriesIsFetchedAgainOnlyOnALaterDay() throws Exception {
        server = StandInServer.start(Records.of(SERIES));
        // With today's date already stored, the hub must not send a request. A fetch shows a
        // dialog (see the empty-series test), so no dialog means no request went out.
        AppPreferences.INSTANCE.put("sync_education", day(0));
        Robolectric.buildActivity(ActUtility.class).setup();
        assertNull("no request went out", ShadowDialog.getLatestDialog());

        // Yesterday's date counts as a later day, so this hub fetches again and the stored date
        // moves to today.
        AppPreferences.INSTANCE.put("sync_education", day(-86_400_000L));
        Robolectric.buildActivity(ActUtility.class).setup();
        await(new EducationRepository(app).getEducationItems(), list -> list.size() == 2);
        waitFor("today's date", () -> day(0).equals(AppPreferences.INSTANCE.getString("sync_education", "")));
    }

    @Test
    public void anEmptySeriesKeepsTheStoredOneAndNoSyncDate() throws Exception {
        // One category stored beforehand, so the test can check whether an answer with no series
        // removes it.
        new EducationRepository(app).insertAll(Arrays.asList(new EducationCategory("", "Health Basics")));
        server = StandInServer.start(Records.of("{}"));
        Robolectric.buildActivity(ActUtility.class).setup();
        // The dialog that was shown and then dismissed marks the end of the request.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());

        // An empty answer leaves "sync_education" unset, so the next start will fetch again.
        assertEquals("", AppPreferences.INSTANCE.getString("sync_education", ""));
        assertEquals(Arrays.asList("Health Basics"), names(await(new EducationRepository(app).getEducationItems(), list -> !list.isEmpty())));
    }

    @Test
    public void driveSafeIsHiddenFromGuestsAndAsksForTheLocationFirst() {
        // A current sync date keeps the hub from fetching, so this test needs no server.
        AppPreferences.INSTANCE.put("sync_education", day(0));
        ActUtility guest = Robolectric.buildActivity(ActUtility.class).setup().get();
        // The @Before cleared NEW_EMAIL_ID, so this hub runs as a guest.
        assertEquals(View.GONE, guest.findViewById(R.id.rlDriveSafe).getVisibility());

        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        ActUtility hub = Robolectric.buildActivity(ActUtility.class).setup().get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rlDriveSafe).getVisibility());
        hub.findViewById(R.id.rlDriveSafe).performClick();
        // Without the location permission, the first tap starts the permission request instead of
        // the screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(hub).getNextStartedActivity().getAction());
        assertTrue(Arrays.asList(shadowOf(hub).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Once both location permissions are granted, the same tap opens ActDriveSafe.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        hub.findViewById(R.id.rlDriveSafe).performClick();
        assertEquals(ActDriveSafe.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEducationScreenListsTheCategoriesAndOpensOnesSubCategories() {
        // The categories are stored directly, so the screen shows them without any fetch.
        new EducationRepository(app).insertAll(Arrays.asList(new EducationCategory("", "Health Basics"), new EducationCategory("", "Travel Safe")));
        ActEducationHealth screen = Robolectric.buildActivity(ActEducationHealth.class,
                new Intent(app, ActEducationHealth.class).putExtra("eduTitle", "Health")).setup().get();
        assertEquals("Health", screen.getSupportActionBar().getTitle());

        // The rows appear asynchronously once the repository's LiveData delivers them.
        waitFor("the categories", () -> rows(screen.recyclerView) == 2);
        View travel = row(screen.recyclerView, 1);
        assertEquals("Travel Safe", text(travel, R.id.tvEduName));
        travel.performClick();
        Intent subCategories = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActEduSubCategory.class.getName(), subCategories.getComponent().getClassName());
        // The tapped row passes its category name to the sub-category screen in "catName".
        assertEquals("Travel Safe", subCategories.getStringExtra("catName"));
    }

    @Test
    public void theSubCategoryScreenListsItsCategoryOnlyAndOpensAPage() {
        // Two rows in different categories; the screen opened for "Health Basics" must list only
        // the first.
        new SubCategoryRepository(app).insertAll(Arrays.asList(
                new EduSubCategory("Health Basics", "Cashless claims", "https://www.insurer.example/edu/cashless", "", "How a cashless claim works"),
                new EduSubCategory("Travel Safe", "Lost baggage", "https://www.insurer.example/edu/baggage", "", "What to do")));
        ActEduSubCategory screen = Robolectric.buildActivity(ActEduSubCategory.class,
                new Intent(app, ActEduSubCategory.class).putExtra("catName", "Health Basics")).setup().get();
        assertEquals("Health Basics", screen.getSupportActionBar().getTitle());

        waitFor("the sub-categories", () -> rows(screen.recyclerView) == 1);
        View cashless = row(screen.recyclerView, 0);
        assertEquals("How a cashless claim works", text(cashless, R.id.tvEduDetails));
        cashless.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        // The row's URL and its EduCategoryName go to the page screen in the "url" and "key"
        // extras.
        assertEquals("https://www.insurer.example/edu/cashless", page.getStringExtra("url"));
        assertEquals("Cashless claims", page.getStringExtra("key"));
    }

    @Test
    public void theTravelScreenOpensUnderItsTitle() {
        ActEducationTravel screen = Robolectric.buildActivity(ActEducationTravel.class).setup().get();
        assertEquals(app.getString(R.string.title_travel), screen.getSupportActionBar().getTitle());
        assertEquals(-1, rows(screen.findViewById(R.id.rvMyInteractions)));
    }

    @Test
    public void theAlarmStartsTheSyncServiceAndComesAgainInTwoMinutes() {
        // The time before the receiver runs bounds the alarm's trigger time from below, and the
        // time after the check bounds it from above. For example, a receipt at time T must
        // schedule between T+120000 and now+120000 milliseconds.
        long before = System.currentTimeMillis();
        new MyAlarmReceiver().onReceive(app, new Intent("com.drataro.activity.App"));

        // One receipt both starts SyncJobService and schedules the next alarm.
        assertEquals(SyncJobService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, next.getType());
        assertTrue(next.getTriggerAtMs() >= before + 120_000 && next.getTriggerAtMs() <= System.currentTimeMillis() + 120_000);
    }

    @Test
    public void theSyncServiceStoresTheUsersLinkedPolicies() throws Exception {
        server = PolicyRecords.start(30);
        SyncJobService service = Robolectric.buildService(SyncJobService.class).create().get();

        // The service starts syncing as soon as it is created; the test waits until all three
        // policies of the user are stored.
        List<MyPolicies> policies = await(new MyPoliciesRepository(app).getAll(), list -> list.size() == 3);
        assertEquals(Set.of(PolicyRecords.MOTOR_NO, PolicyRecords.HEALTH_NO, PolicyRecords.GROUP_NO),
                policies.stream().map(MyPolicies::getPolicyNo).collect(Collectors.toSet()));
        // A finished sync records its time in "sync_dateTime", the value the job test below
        // compares against.
        assertNotEquals("", AppPreferences.INSTANCE.getString("sync_dateTime", ""));
        // Only create was run on the controller, so the test ends the service itself.
        service.onDestroy();
    }

    @Test
    public void theJobSyncsOnlyTwoMinutesAfterTheLastSync() throws Exception {
        server = PolicyRecords.start(30);
        JobSchedulerService job = Robolectric.buildService(JobSchedulerService.class).create().get();
        // One minute ago is inside the two-minute window, so the job skips the sync and the stored
        // time stays the same.
        String recent = time(-60_000);
        AppPreferences.INSTANCE.put("sync_dateTime", recent);
        job.onStartJob(null);
        assertEquals(recent, AppPreferences.INSTANCE.getString("sync_dateTime", ""));

        // Three minutes ago is outside the window, so the job syncs, stores the policies and
        // writes a new time.
        String stale = time(-180_000);
        AppPreferences.INSTANCE.put("sync_dateTime", stale);
        job.onStartJob(null);
        await(new MyPoliciesRepository(app).getAll(), list -> list.size() == 3);
        assertNotEquals(stale, AppPreferences.INSTANCE.getString("sync_dateTime", ""));
    }
}
