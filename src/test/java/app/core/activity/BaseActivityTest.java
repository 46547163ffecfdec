/*
 * Checks BaseActivity's session rules against the keys the login screens write to AppPreferences.
 * A corporate login is marked by new_loginId and a retail login by NEW_EMAIL_ID, both with
 * appUserType. logout(true) must end the session, start ActLogin and finish the activity. The
 * store is first emptied through reflection, because one AppPreferences object serves the whole
 * process.
 */
package app.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.drataro.activity.activities.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.core.prefs.AppPreferences;

/** The session rule over the keys the login screens store, and logout ending it. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void retailOrCorporateLoginIsASessionAndLogoutEndsIt() throws ReflectiveOperationException {
        AppPreferences prefs = AppPreferences.INSTANCE;
        // AppPreferences is a process-wide object: start with nothing that another test stored
        Field store = AppPreferences.class.getDeclaredField("prefs");
        // The store field is static, which is why get(null) works; setAccessible lets the test
        // read it whatever its access modifier.
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
        // A store emptied of all login keys must read as logged out.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        assertFalse(activity.isLoggedIn());

        // corporate login (ActLogin CORPORATE_LOGIN)
        prefs.put("new_loginId", "emp@corp.example");
        prefs.put("appUserType", "corporate");
        assertTrue(activity.isLoggedIn());
        assertTrue(activity.isCorporateUser());
        assertFalse(activity.isRetailUser());

        // retail login (ActLogin VERIFY_LOGIN) clears new_loginId
        prefs.put("new_loginId", "");
        prefs.put("NEW_EMAIL_ID", "user@example.com");
        // With new_loginId empty, the retail session rests on NEW_EMAIL_ID together with
        // appUserType "normal".
        prefs.put("appUserType", "normal");
        assertTrue(activity.isLoggedIn());
        assertTrue(activity.isRetailUser());
        assertFalse(activity.isCorporateUser());

        // As the three checks below show, logout(true) must end the session, open ActLogin and
        // finish this activity.
        activity.logout(true);
        assertFalse(activity.isLoggedIn());
        // Robolectric records each activity start, and getNextStartedActivity returns the Intent
        // that was used.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
