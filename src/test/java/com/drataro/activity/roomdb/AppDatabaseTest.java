/*
 * Robolectric tests that write rows through the app's Room repositories and read them back,
 * checking both plain storage and filtered queries. Most repository calls return LiveData, so the
 * private `await` observes each result, runs the main looper and sleeps until a predicate accepts
 * a value or ten seconds pass. Calls that return results directly are asserted with no waiting.
 * The small builders fill only the fields the queries and assertions use. The database is closed
 * after each test through `TestApp`.
 */
package com.drataro.activity.roomdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.repository.CalorieBurnHistoryRepo;
import app.repository.CalorieConsumptionRepository;
import app.repository.CustomerDelightRepository;
import app.repository.DeleteAllRecordsRepository;
import app.repository.MyPoliciesRepository;
import app.repository.PolicyDetailsRepository;
import app.repository.VaultCategoryRepository;
import app.repository.VaultDocumentRepository;
import app.steps.dao.StepsRepository;

import com.drataro.activity.TestApp;
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster;
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster;
import com.drataro.activity.roomdb.entity.CustomerDelight;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.roomdb.entity.PolicyDetails;
import com.drataro.activity.roomdb.entity.VaultCategory;
import com.drataro.activity.roomdb.entity.VaultDocument;
import com.drataro.hei.wearable.pedometer.Steps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** The app's tables, stored and read through the repositories the screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    /**
     * Every repository in both tests is built on this one Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Runs after each test, so the second test does not reuse the first test's open database.
        TestApp.closeDatabase();
    }

    @Test
    public void storesAndReadsTheAppsTables() {
        // Created on first use, with the default vault categories seeded.
        List<VaultCategory> categories = await(new VaultCategoryRepository(app).getAll(), l -> l.size() == 5);
        // Index 0 is taken as the first seeded category in the order `getAll` returns rows; it
        // must be flagged as a default.
        assertEquals("Policy Documents", categories.get(0).getCategoryName());
        assertTrue(categories.get(0).isDefault());

        MyPoliciesRepository policies = new MyPoliciesRepository(app);
        // `insertAll` yields a `LiveData<Boolean>`; `b -> b` keeps waiting while the value is
        // false, so a failed insert ends in the ten-second assertion rather than passing.
        await(policies.insertAll(Arrays.asList(policy("P-1", "Health", "HEALTH"), policy("P-2", "Motor", "MOTOR"))), b -> b);
        // `l -> true` accepts the first value emitted, which is the complete query result.
        assertEquals(2, await(policies.getAll(), l -> true).size());
        assertEquals("MOTOR", await(policies.getPolicy("P-2"), p -> true).getProductType());

        PolicyDetailsRepository details = new PolicyDetailsRepository(app);
        // The details row is keyed by the policy number and a second code, and the lookup below
        // must pass the same pair ("P-1", "2856") to find it.
        await(details.insert(new PolicyDetails("P-1", "2856", "HEALTH", "{\"Sum\":1}")), b -> b);
        assertEquals("{\"Sum\":1}", await(details.getPolicyDetails("P-1", "2856"), d -> true).getPolicyDetailJson());

        // The document needs an existing category id, so it borrows the second seeded category's
        // id.
        int catId = categories.get(1).getId();
        await(new VaultDocumentRepository(app).insert(new VaultDocument(catId, "Report", "2030-01-01", "/x.jpg")), b -> b);
        assertEquals("Report", await(new VaultDocumentRepository(app).getDocuments(catId), l -> true).get(0).getDocumentName());

        Steps steps = new Steps();
        steps.dateOfSteps = "2024-05-01";
        steps.steps = 4200;
        steps.caloriesBurnt = "160";
        await(new StepsRepository(app).insertSteps(steps), b -> b);
        // `getStepsByDate` returns the entity directly, so it is read with no looper run.
        assertEquals(4200, new StepsRepository(app).getStepsByDate("2024-05-01").steps);

        // Today's history row is inserted once, then updated in place.
        CalorieBurnHistoryMaster history = new CalorieBurnHistoryMaster();
        history.setDate("May 01, 2024");
        history.setRequiredCalorie("300");
        history.setMemberId(7);
        await(new CalorieBurnHistoryRepo(app).insert(history), b -> b);
        // The stored entity is reused for the update, so the update carries the row's own key.
        CalorieBurnHistoryMaster stored = await(new CalorieBurnHistoryRepo(app).getHistory(7), l -> true).get(0);
        stored.setRequiredCalorie("450");
        await(new CalorieBurnHistoryRepo(app).update(stored), b -> b);
        List<CalorieBurnHistoryMaster> rows = await(new CalorieBurnHistoryRepo(app).getHistory(7), l -> true);
        // Exactly one row shows that the update replaced the row in place instead of adding a
        // second one.
        assertEquals(1, rows.size());
        assertEquals("450", rows.get(0).getRequiredCalorie());

        // Logout wipes policies and documents and puts back only the default categories.
        await(new VaultCategoryRepository(app).insert(new VaultCategory("Mine", "", false)), b -> b);
        await(new DeleteAllRecordsRepository().deleteAll(app), b -> b);
        assertTrue(await(policies.getAll(), l -> true).isEmpty());
        assertTrue(await(new VaultDocumentRepository(app).getDocuments(catId), l -> true).isEmpty());
        // Waits until exactly five categories are present; any other count fails at the deadline.
        await(new VaultCategoryRepository(app).getAll(), l -> l.size() == 5);
    }

    @Test
    public void queriesFilterByTheirArguments() {
        MyPoliciesRepository policies = new MyPoliciesRepository(app);
        await(policies.insertAll(Arrays.asList(policy("P-1", "Health", "HEALTH"), policy("P-2", "Motor", "MOTOR"),
                policy("P-3", "Home", "HOME"))), b -> b);
        // The test expects only P-1 (Health) and P-2 (Motor), in that order; P-3 (Home) fits none
        // of the four LIKE patterns.
        List<MyPolicies> claimable = await(policies.getPoliciesFiltered("%travel%", "%health%", "%motor%", "%private car%"), l -> true);
        assertEquals(Arrays.asList("P-1", "P-2"), Arrays.asList(claimable.get(0).getPolicyNo(), claimable.get(1).getPolicyNo()));
        // An unknown policy number yields null, which `p -> true` accepts as the answer.
        assertNull(await(policies.getPolicy("P-9"), p -> true));

        CalorieConsumptionRepository consumption = new CalorieConsumptionRepository(app);
        await(consumption.insertAll(Arrays.asList(meal("Breakfast", 1, 100), meal("Lunch", 1, 200), meal("Breakfast", 2, 300))), b -> b);
        // `getConsumptions` returns a list directly and filters by both type and member: of the
        // three rows only Breakfast for member 1 fits, so the total is 100.
        List<CalorieConsumptionMaster> breakfast = consumption.getConsumptions("Breakfast", 1);
        assertEquals(1, breakfast.size());
        assertEquals(100, breakfast.get(0).getTotalValue());

        CustomerDelightRepository delights = new CustomerDelightRepository(app);
        // This `insertAll` is not awaited, so the query below waits with `!l.isEmpty()` until the
        // inserted rows become visible.
        delights.insertAll(Arrays.asList(delight("1", "Cafe Blue", "Food", "Pune"), delight("2", "Blue Gym", "Fitness", "Mumbai")));
        // "%%" matches any value, so only name "%Blue%" and city "%Pune%" narrow the result: "Cafe
        // Blue" in Pune passes, while "Blue Gym" in Mumbai fails on city.
        List<CustomerDelight> found = await(delights.getDelightsFiltered("%Blue%", "%%", "%Pune%", "%%", "%%"), l -> !l.isEmpty());
        assertEquals(1, found.size());
        assertEquals("Cafe Blue", found.get(0).getName());
        // The category list must reach two entries, and they are compared in insertion order.
        assertEquals(Arrays.asList("Food", "Fitness"), await(delights.getDelightCategories(), l -> l.size() == 2));
    }

    private static MyPolicies policy(String no, String product, String type) {
        MyPolicies p = new MyPolicies();
        p.setPolicyNo(no);
        p.setProduct(product);
        p.setProductType(type);
        return p;
    }

    private static CalorieConsumptionMaster meal(String type, int member, int total) {
        CalorieConsumptionMaster m = new CalorieConsumptionMaster();
        m.setType(type);
        m.setMemberId(member);
        m.setTotalValue(total);
        return m;
    }

    /**
     * State and pin code are fixed, because no query here filters on them.
     */
    private static CustomerDelight delight(String id, String name, String category, String city) {
        CustomerDelight d = new CustomerDelight();
        d.ID = id;
        d.Name = name;
        d.Category = category;
        d.City = city;
        d.State = "MH";
        d.PinCode = "411001";
        return d;
    }

    /** Runs the main looper until the LiveData holds a value that passes the check. */
    private static <T> T await(LiveData<T> live, Predicate<T> check) {
        // One-element arrays let the observer lambda write results that the loop below reads,
        // since captured locals must be effectively final.
        Object[] last = new Object[1];
        boolean[] done = new boolean[1];
        Observer<T> observer = value -> {
            last[0] = value;
            // `done` reflects only the latest value, so a later value that fails the check sets it
            // back to false.
            done[0] = check.test(value);
        };
        live.observeForever(observer);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers pending LiveData posts, and the short sleep gives
            // Room's background threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt during the wait is reported as a test failure.
                throw new AssertionError(e);
            }
        }
        // The observer is removed before the assertion, so it is detached whether the check passed
        // or not.
        live.removeObserver(observer);
        assertTrue("LiveData never passed the check, last value: " + last[0], done[0]);
        // The cast is unchecked because the value was kept in an `Object[]`.
        @SuppressWarnings("unchecked") T value = (T) last[0];
        return value;
    }
}
