/*
 * Runs the renewal screen ActRenewPolicy under Robolectric against a server that holds one MOTOR
 * renewal URL template and one change type, with a retail session for a single email. The first
 * test stores three policies in the repository and picks the one policy the picker offers. It then
 * waits for the screen's private renewalUrl field to be filled and follows the started intent to
 * ActRenewalUrl. There it checks that the encrypted request parameter decrypts to that policy's
 * details and that the web view loads the same URL. The second test shows that a LINK extra skips
 * the picker and passes the link straight to the web screen. start and stop bracket each test, so
 * every test gets a fresh server and a closed database.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.await;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.hei.activities.ActRenewPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.core.prefs.AppPreferences;
import app.repository.MyPoliciesRepository;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Policy service: renewal through the server's renewal page, opened in the app. */
@RunWith(RobolectricTestRunner.class)
public class PolicyServiceTest {

    /**
     * The Robolectric application, used as the context for the repositories and for the reminder
     * intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The only renewal template is for product MOTOR. The first test expects the final page to
        // keep this template's base address but carry a single encrypted request parameter.
        server = StandInServer.start(Records.of("{\"renewalUrls\": [{\"Product\": \"MOTOR\","
                + " \"Url\": \"https://renew.example/Renewal.aspx?e=<v1>&p=<v2>&s=<v3>\"}],"
                + " \"changeTypes\": [{\"Id\": \"1\", \"ServiceSubType\": \"ADDR\", \"ServiceSubTypeTodisplay\": \"Change of address\","
                + " \"ProductType\": \"MOTOR\", \"SupportingDocs\": \"Address proof\", \"DetailsRequired\": \"\", \"Status\": \"Active\"}]}"));
        // The email preference is set before the session; the session's mobile is empty, and the
        // decrypted request checked later carries no mobile.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        Sessions.retail(server.records, "user@example.com", "");
    }

    @After
    public void stop() {
        // The database is closed as well as the server, so policies inserted by one test don't
        // reach the next one.
        server.close();
        Screens.closeDatabase();
    }

    /**
     * End dates are written as dd/MM/yyyy, daysLeft days from today. The product type is always
     * PRIVATE CAR, and the picker shows it after the policy number.
     */
    private static MyPolicies policy(String no, String product, int daysLeft) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, daysLeft);
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo(no);
        policy.setProduct(product);
        policy.setProductType("PRIVATE CAR");
        policy.setEndDate(new SimpleDateFormat("dd/MM/yyyy").format(end.getTime()));
        return policy;
    }

    @Test
    public void renewalOpensTheServersRenewalPageInApp() throws Exception {
        // Each of the other two policies fails exactly one condition: the second MOTOR policy ends
        // in 200 days, and the CORPORATE one ends in 30 days but has the wrong product. A single
        // displayed entry therefore shows that both filters apply.
        List<MyPolicies> stored = List.of(policy("3001234567890123001", "MOTOR", 30),
                policy("3001234567890123002", "MOTOR", 200), policy("3001234567890123003", "CORPORATE", 30));
        // await gets the insert's result with the predicate b -> b, so the test goes on only once
        // the insert reports true.
        await(new MyPoliciesRepository(app).insertAll(stored), b -> b);
        ActRenewPolicy renew = Robolectric.buildActivity(ActRenewPolicy.class).setup().get();
        // All three rows must be readable before the screen's field is clicked, so that the picker
        // is built from the full list rather than a partial one.
        await(new MyPoliciesRepository(app).getAll(), l -> l.size() == 3);

        renew.findViewById(R.id.edtPolicyNumber).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // only non-corporate policies ending within 90 days are offered
        assertArrayEquals(new String[]{"3001234567890123001 PRIVATE CAR"}, ((NumberPicker) picker.findViewById(R.id.npAge)).getDisplayedValues());
        // Confirming the picker starts the lookup whose result lands in the private renewalUrl
        // field. Reflection with setAccessible reads that field.
        picker.findViewById(R.id.btnSave).performClick();
        Field renewalUrl = ActRenewPolicy.class.getDeclaredField("renewalUrl");
        renewalUrl.setAccessible(true);
        // Submit is clicked only after the URL has arrived; without this wait, the next started
        // activity could still be null.
        waitFor("the renewal page", () -> get(renewalUrl, renew) != null);

        renew.findViewById(R.id.btnSubmit).performClick();
        // A one-element array lets the lambda store the intent it finds, because lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("the web screen", () -> (next[0] = shadowOf(renew).getNextStartedActivity()) != null);
        assertEquals(ActRenewalUrl.class.getName(), next[0].getComponent().getClassName());
        assertEquals("Motor", next[0].getStringExtra("key"));
        String url = next[0].getStringExtra("url");
        String prefix = "https://renew.example/Renewal.aspx?request=";
        assertTrue(url, url.startsWith(prefix));
        // The decrypted request is a plain query string of policy number, platform, product type
        // and email. The space in PRIVATE CAR stays unencoded inside the encrypted value.
        assertEquals("policyNo=3001234567890123001&Platform=Android&Product=PRIVATE CAR&EmailID=user@example.com",
                Protocol.decrypt(url.substring(prefix.length())));

        // The web screen is built from the very intent the renewal screen started, so its title
        // comes from the key extra and its page from the url extra.
        ActRenewalUrl page = Robolectric.buildActivity(ActRenewalUrl.class, next[0]).setup().get();
        assertEquals("Motor", ((Toolbar) page.findViewById(R.id.toolbarMain)).getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aRenewalReminderLinkOpensInApp() {
        Intent reminder = new Intent(app, ActRenewPolicy.class).putExtra("LINK", "https://renew.example/r?id=9");
        // With a LINK extra, setup alone starts the web screen and finishes the renewal screen; no
        // picker or server call is involved.
        ActRenewPolicy renew = Robolectric.buildActivity(ActRenewPolicy.class, reminder).setup().get();
        Intent page = shadowOf(renew).getNextStartedActivity();
        assertEquals(ActRenewalUrl.class.getName(), page.getComponent().getClassName());
        assertEquals("https://renew.example/r?id=9", page.getStringExtra("url"));
        assertTrue(renew.isFinishing());
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so that the field read can
     * run inside the waitFor lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
