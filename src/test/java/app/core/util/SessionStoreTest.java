/*
 * Checks that SessionStore keeps the selected Policyholderdetail under SELECTED_USER and returns
 * it with the same id. It also checks that a single removeKeys call clears it together with a
 * session key held in AppPreferences.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import app.core.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void selectedMemberIsKeptAsJsonAndClearedWithTheSession() {
        Context context = RuntimeEnvironment.getApplication();
        // Removing the key first makes the test independent of anything other tests left behind.
        SessionStore.removeKeys(context, new String[]{"SELECTED_USER"});
        assertNull(SessionStore.getSelectedUser(context));

        Policyholderdetail member = new Policyholderdetail();
        member.setId(42);
        SessionStore.saveSelectedUser(context, member);
        // Only the id set above is compared.
        assertEquals(42, (int) SessionStore.getSelectedUser(context).getId());

        AppPreferences.INSTANCE.put("O_AUTHKEY", "token");
        // A single removeKeys call clears both the selected member and the O_AUTHKEY written
        // through AppPreferences, which afterwards reads back its default.
        SessionStore.removeKeys(context, new String[]{"SELECTED_USER", "O_AUTHKEY"});
        assertNull(SessionStore.getSelectedUser(context));
        assertEquals("", AppPreferences.INSTANCE.getString("O_AUTHKEY", ""));
    }
}
