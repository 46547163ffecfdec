package app.core.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** App.onCreate has run AppPreferences.init over the encrypted store before each test. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final AppPreferences prefs = AppPreferences.INSTANCE;

    @Before
    public void startEmpty() throws ReflectiveOperationException {
        // the store is one for the process: start with nothing that another test stored
        Field store = AppPreferences.class.getDeclaredField("prefs");
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
    }

    @Test
    public void storesReadsAndRemovesSessionValues() {
        prefs.put("O_AUTHKEY", "token-1");
        prefs.put("isGuest", false);
        prefs.put("linkmemberid", 7);
        assertEquals("token-1", prefs.getString("O_AUTHKEY", ""));
        assertFalse(prefs.getBoolean("isGuest", true));
        assertEquals(7, prefs.getInt("linkmemberid", 0));

        prefs.remove("O_AUTHKEY");
        assertEquals("", prefs.getString("O_AUTHKEY", ""));
        // a null String removes the key as well
        prefs.put("UserId", "u1");
        prefs.put("UserId", null);
        assertNull(prefs.getString("UserId", null));
    }

    @Test
    public void unsupportedTypesAreNotStored() {
        prefs.put("BANK_DETAIL", new StringBuilder("x"));
        assertNull(prefs.getValue("BANK_DETAIL", null));
    }
}
