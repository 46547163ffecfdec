package com.drataro.activity;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Handler;

import com.drataro.activity.roomdb.AppDatabase;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric starts this in place of App (it looks for Test + the application's class name):
 * it registers the test-only AndroidKeyStore before App.onCreate builds the encrypted preferences,
 * and creates the manifest's content providers, as a device does when the app starts.
 */
public class TestApp extends App {

    static {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
    }

    @Override
    public void onCreate() {
        // A request an earlier test left running would hand its result to that test's screens
        // while this one runs: wait for it, then drop the results it posted.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && (background.getActiveCount() > 0 || !background.getQueue().isEmpty()); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Room's database is one for the process too, and not every test closes it: each test
        // starts with its own, empty one.
        closeDatabase();
        // Material's SnackbarManager is one for the process, which runs all the tests: a snackbar an
        // earlier test left showing would hold back each new one until its dismissal, which that
        // test's main looper never ran. Each test starts with none.
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
            Field results = AsyncTask.class.getDeclaredField("sHandler");
            results.setAccessible(true);
            if (results.get(null) != null) {
                ((Handler) results.get(null)).removeCallbacksAndMessages(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A device creates the manifest's content providers as the app starts (the Facebook SDK
        // starts from its own); Robolectric creates one only when it is first asked for.
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    /**
     * Closes Room's database, which is one for the process, so the next test starts with a new one.
     * The app writes on its repositories' own threads, and a write still running when the database
     * closes would fail there (on a device the database stays open): each ends first. A query on
     * Room's disk thread may be opening the database at this moment, holding the open helper and
     * waiting for the lock that close() takes first: opening it here lets that finish.
     */
    public static void closeDatabase() {
        AppDatabase database = AppDatabase.Companion.getInstance();
        if (database != null) {
            for (int i = 0; i < 250 && inRoom(); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            database.getOpenHelper().getWritableDatabase();
            database.close();
            AppDatabase.Companion.setInstance(null);
        }
    }

    /** Whether another thread is inside a call to Room. */
    private static boolean inRoom() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith("androidx.room.")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
