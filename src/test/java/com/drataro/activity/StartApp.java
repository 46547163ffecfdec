/*
 * Starts StandInServer once for the class, then runs one test that drives the app the way a device
 * would. The test launches the launcher intent and advances the main looper in 100 ms steps, up to
 * start.seconds. In each step it launches any newly started activity on top of a list of
 * controllers, destroys the ones that are finishing, and compares a signature of the top screen
 * with the last one printed. When the signature changes, windows collects the top activity's
 * window and its dialogs, texts reads their visible text, and draw renders them to a PNG. The
 * static server field links startServer, start and stopServer.
 */
package com.drataro.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Records;
import stubs.server.StandInServer;

/**
 * The start command (README): mvn -q test -Dtest=StartApp. It does a device's part and no more:
 * starts the stand-in server (stubs/server) with the records in stubs/server/records.json (another
 * file with -Drecords=FILE), which also sets the setting that points the app's HTTP calls at it;
 * Robolectric creates the real App from the manifest; the manifest's launcher activity is launched
 * and the app runs for -Dstart.seconds (20) seconds of app time. Each activity the app starts is
 * launched in turn; each screen it reaches is printed (activity and visible texts) and drawn to
 * target/screens/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A relative "records" path is resolved against the working directory the tests run in.
        server = StandInServer.start(Records.load(Paths.get(System.getProperty("records", "stubs/server/records.json"))));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the device: no biometrics enrolled (-Dstart.biometrics=true for a device with them)
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(Boolean.getBoolean("start.biometrics"));
        System.out.println("App: " + app.getClass().getName() + ", stand-in server at " + server.address());
        // Resolves the manifest's MAIN/LAUNCHER activity, and is null when there is none.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        // listFiles returns null when target/screens does not exist yet; the loop then runs over
        // an empty array.
        File[] old = new File("target/screens").listFiles();
        for (File png : old == null ? new File[0] : old) {
            png.delete();
        }
        // Acts as the back stack: the last controller is the top activity.
        List<ActivityController<? extends Activity>> launched = new ArrayList<>();
        // Starts empty. Every signature includes a class name, so the first screen reached is
        // always printed.
        String shown = "";
        // Numbers the files through %02d: the third screen, shown by a hypothetical ActLogin,
        // becomes 03-ActLogin.png, and numbers past 99 take three digits.
        int screens = 0;
        // The count is app time, not wall time. With the default of 20 seconds the loop runs 20000
        // / 100 = 200 steps.
        for (long ms = 0; ms < 1000 * Long.getLong("start.seconds", 20); ms += 100) {
            // An implicit intent such as ACTION_VIEW has no component, so it is only reported and
            // never launched.
            if (next != null && next.getComponent() == null) {
                System.out.println("The app asks the system for " + next);
            } else if (next != null) {
                Class<? extends Activity> type;
                try {
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("The app starts " + next.getComponent().getClassName() + ", which is not in the build.");
                    return;
                }
                if (!launched.isEmpty()) {
                    // The previous top is paused and stopped but kept in the list, so it can be
                    // destroyed later when it finishes.
                    launched.get(launched.size() - 1).pause().stop();
                }
                // setup runs create, start, postCreate, resume and makes the window visible, so
                // the new activity is drawable at once.
                launched.add(Robolectric.buildActivity(type, next).setup());
            }
            // Moves the main looper's clock on 100 ms and runs every message that falls due in
            // that span.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20); // the app's background work and the stand-in server run meanwhile
            // Takes one recorded start per step. Further starts wait for later steps, and each is
            // launched on its own pass.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Iterates over a copy because finished controllers are removed from launched inside
            // the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(launched)) {
                if (controller.get().isFinishing()) {
                    // destroy returns the same controller, so remove(Object) drops exactly the one
                    // that finished.
                    launched.remove(controller.pause().stop().destroy());
                }
            }
            if (launched.isEmpty()) {
                if (next == null) {
                    System.out.println("The app has finished.");
                    return;
                }
                // An empty stack with a start pending skips drawing, and the pending intent is
                // launched on the next pass.
                continue;
            }
            Activity top = launched.get(launched.size() - 1).get();
            List<View> windows = windows(top);
            List<String> texts = new ArrayList<>();
            for (View window : windows) {
                texts(window, texts);
            }
            // Any change to the top class or to any visible text gives a new signature and a new
            // screenshot. For example, "ActLogin [Login, Email]" differs from "ActLogin [Login]".
            String screen = top.getClass().getSimpleName() + " " + texts;
            if (!screen.equals(shown)) {
                shown = screen;
                File png = new File("target/screens", String.format("%02d-%s.png", ++screens, top.getClass().getSimpleName()));
                draw(windows, png);
                System.out.println("Screen " + screens + ": " + top.getClass().getName() + " -> " + png);
                texts.forEach(text -> System.out.println("  " + text));
            }
        }
    }

    /** The top activity's window and the windows it shows above it (dialogs). */
    private static List<View> windows(Activity top) {
        List<View> windows = new ArrayList<>();
        windows.add(top.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // Every root view in the process is listed, including the windows of stopped activities.
        // The token test keeps only windows attached to the top activity.
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // The decor view is already first in the list, so it is skipped here. Hidden windows
            // are left out.
            if (root != null && root != windows.get(0) && root.getVisibility() == View.VISIBLE
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).token == top.getWindow().getAttributes().token) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static void texts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible or not attached, so a
        // hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Texts are collected depth-first in child order. An EditText contributes its content but
        // not its hint.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen: the activity's window, then each window above it, centred on a dimmed screen. */
    private static void draw(List<View> windows, File png) throws Exception {
        View screen = windows.get(0);
        // createBitmap throws on a zero width or height, so a decor view that has not been laid
        // out gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            // Dims with black at alpha 0x99 (153/255). Each further window darkens everything
            // drawn before it, including earlier dialogs.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the window. For example, a 900 px wide dialog on a 1080 px bitmap is shifted
            // (1080 - 900) / 2 = 90 px.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // Needed when target/screens did not exist before the run.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
