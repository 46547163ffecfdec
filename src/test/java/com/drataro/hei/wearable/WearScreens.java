/*
 * Sets up and observes the wearable screens under Robolectric. selectMember writes a server
 * session, a selected member and a selected policy into the app's stores, and the tests call it
 * before they build a screen. day and daysSinceMonday give dates counted from the current clock.
 * waitFor keeps running the main looper until a condition holds or 15 seconds pass, and shown uses
 * it to get a fragment once the activity holds one.
 */
package com.drataro.hei.wearable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drataro.activity.Sessions;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.MyPolicies;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Records;

/** What the wearable screens' tests share: the member the home screen selected, dates, waiting. */
public final class WearScreens {

    /**
     * The stored member's id, card and policy number; the tests look up server records by MEMBER.
     */
    public static final String POLICY = "2856100012345678";
    public static final String MEMBER = "41";
    public static final String CARD = "HC-41";

    private WearScreens() {
    }

    /** A logged-in member (his session on the server) of a policy that began 28 days ago, as the home screen stores them. */
    public static Policyholderdetail selectMember(Context context, Records records, String heightFeet, String weight) {
        // The address is stored first and then given again to Sessions.retail, so the preference
        // and the server session name the same account.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        Sessions.retail(records, "user@example.com", "");
        Policyholderdetail member = new Policyholderdetail();
        // The id is parsed from MEMBER, so the stored member (41) and the string the tests look
        // for on the server stay the same.
        member.setId(Integer.valueOf(MEMBER));
        member.setHealthCardNo(CARD);
        member.setFirstName("Asha");
        member.setHeightFeet(heightFeet);
        // Inches are fixed at "6", so a feet value of "5" makes 66 in, or 167.64 cm, which the
        // pedometer tests expect as "167".
        member.setHeightInches("6");
        member.setWeight(weight);
        SessionStore.saveSelectedUser(context, member);
        MyPolicies policy = new MyPolicies();
        policy.setPolicyNo(POLICY);
        // 28 days back to 337 days ahead spans 365 days, with today inside it.
        policy.setStartDate(day(-28, "dd/MM/yyyy"));
        policy.setEndDate(day(337, "dd/MM/yyyy"));
        SessionStore.saveSelectedPolicy(context, policy);
        return member;
    }

    /** Today plus some days, in a pattern. */
    public static String day(int offset, String pattern) {
        // The clock is read again on each call, so two calls made on either side of midnight give
        // different base days.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        // Locale.US keeps digits and month names the same whatever the default locale is.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** Days from today back to this week's Monday (0 on a Monday). */
    public static int daysSinceMonday() {
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7: Monday gives (2+5)%7 = 0, Sunday
        // gives (1+5)%7 = 6 and Saturday gives 12%7 = 5.
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Only fragments added straight to the activity's fragment manager are searched, not child
     * fragments; of several matches the first one is returned.
     */
    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        waitFor(type.getSimpleName(), () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /**
     * The deadline is wall-clock time, 15 seconds from the call; once it passes, the assertion
     * fails with the text in what.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Idling the main looper runs work posted to the main thread, such as LiveData results
            // and server callbacks; the 10 ms sleep gives background threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
