package com.drataro.hei.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;

import com.drataro.activity.TestApp;
import com.drataro.activity.start.ScreenTest;
import com.drataro.hei.activities.ActDashboard;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.core.prefs.AppPreferences;
import app.repository.MyPoliciesRepository;

/** The home fetches the linked policies once a day and keeps one row a policy. */
@RunWith(RobolectricTestRunner.class)
public class PolicySyncTest extends ScreenTest {

    /**
     * Parses the row text into a JsonObject and appends it to the named table of the server's
     * records.
     */
    private void add(String table, String row) {
        server.records.add(table, JsonParser.parseString(row).getAsJsonObject());
    }

    @Test
    public void aHomeResumedTwiceKeepsOneRowAPolicy() throws Exception {
        // Room's database is one for the process, which runs all the tests: start with none
        TestApp.closeDatabase();
        add("users", "{\"MobileNo\": \"9800000001\", \"EmailId\": \"asha@mail.example\", \"oAuthkey\": \"key-asha\"}");
        add("policies", "{\"PolicyNo\": \"2311200012345\", \"Product\": \"Health\", \"ProductType\": \"Health\", \"EndDate\": \"31/12/2099\"}");
        add("policies", "{\"PolicyNo\": \"2311300067890\", \"Product\": \"Motor\", \"ProductType\": \"Private Car\", \"EndDate\": \"31/12/2099\"}");
        // Both links use the same MobileNo as the user row and the "mobile" preference, so one
        // user owns both policies.
        add("linkedPolicies", "{\"PolicyNo\": \"2311200012345\", \"MobileNo\": \"9800000001\"}");
        add("linkedPolicies", "{\"PolicyNo\": \"2311300067890\", \"MobileNo\": \"9800000001\"}");
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "asha@mail.example");
        AppPreferences.INSTANCE.put("mobile", "9800000001");
        AppPreferences.INSTANCE.put("O_AUTHKEY", "key-asha");
        // These flags are stored before the dashboard is built, so its start-up already finds them
        // set.
        AppPreferences.INSTANCE.put("WMSG", true);
        AppPreferences.INSTANCE.put("firstTimeNotification", "1");
        AppPreferences.INSTANCE.put("showcaseDone", "YES");
        AppPreferences.INSTANCE.put("PostshowcaseDone", "YES");
        // A one-element array lets the observer lambda overwrite the latest list while the array
        // reference stays effectively final.
        List<?>[] stored = new List<?>[1];
        // observeForever needs no lifecycle owner, so the observer stays active through the pauses
        // below and always holds the newest emission.
        new MyPoliciesRepository(RuntimeEnvironment.getApplication()).getAll().observeForever(rows -> stored[0] = rows);
        ActivityController<ActDashboard> home = Robolectric.buildActivity(ActDashboard.class).setup();
        // Waiting for both rows means the first sync has finished before the resumes start, so any
        // later extra row comes from a resume.
        await(() -> stored[0] != null && stored[0].size() == 2);

        // Each pause and resume pair gives the home another chance to fetch the policies again.
        home.pause().resume();
        home.pause().resume();
        // what the resumes asked the server is answered before the home handles any of it
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        while (requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) {
            Thread.sleep(10);
        }
        // Then idles the main looper 50 times, 20 ms apart (about one second), so that posted
        // results and LiveData updates reach the observer.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If a resume had re-inserted the policies, the list would hold more than two rows.
        assertEquals(2, stored[0].size());
    }
}
