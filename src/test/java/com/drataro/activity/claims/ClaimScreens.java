package com.drataro.activity.claims;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.start.ScreenTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import app.core.prefs.AppPreferences;
import app.core.util.AppState;

/**
 * What the claim screens' tests share: a logged-in retail user who lets the app use the camera
 * and location, a photo taken with the camera, and the app's message dialogs.
 */
public abstract class ClaimScreens extends ScreenTest {

    protected static final String USER = "asha@example.com";

    @Before
    public void logIn() throws ReflectiveOperationException {
        // FileProvider keeps the roots it read in a static map, which outlives each test's own
        // data folder in Robolectric's shared class loader.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", USER);
        AppPreferences.INSTANCE.put("FIRST_NAME", "Asha");
        AppPreferences.INSTANCE.put("LAST_NAME", "Rao");
        Sessions.retail(server.records, USER, "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppState.setEnabled(true); // the image compressor is ready, as the dashboard leaves it
    }

    /** Taps the camera button, and the camera writes a small photo where the screen asked for it. */
    protected static void takePhoto(Activity screen, View camera) throws IOException {
        camera.performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = Arrays.stream(screen.getFilesDir().listFiles((dir, name) -> name.startsWith("IMG_")))
                .max(Comparator.comparingLong(File::lastModified)).get();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's message dialog that shows this text, and presses its OK button. */
    protected static void pressOk(String message) {
        await(() -> message(ShadowDialog.getLatestDialog()).contains(message));
        assertTrue(message(ShadowDialog.getLatestDialog()), message(ShadowDialog.getLatestDialog()).contains(message));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Dialog dialog) {
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_content);
        return text == null ? "" : text.getText().toString();
    }

    /** The rows a list shows, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the message the screen shows (BaseActivity.showMessage). */
    protected static String snackbar(Activity screen) {
        await(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return text(screen.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
