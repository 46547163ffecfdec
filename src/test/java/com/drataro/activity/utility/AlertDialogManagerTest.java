package com.drataro.activity.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drataro.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core.util.OnDialogClickListener;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogManagerTest {

    @Test
    public void confirmDialogRoutesButtonsAndIsDismissedWithItsActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        List<String> calls = new ArrayList<>();
        AlertDialogManager manager = new AlertDialogManager(activity.getLifecycle());

        manager.showConfirmDialog(activity, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                calls.add("positive");
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                calls.add("negative");
            }
        }, "Delink", "Delink this policy?", "Yes", "No", true);

        assertTrue(manager.dialog.isShowing());
        assertEquals("Delink this policy?", ((TextView) manager.dialog.findViewById(R.id.tv_content)).getText().toString());
        Button ok = manager.dialog.findViewById(R.id.btn_ok);
        Button cancel = manager.dialog.findViewById(R.id.btn_cancel);
        assertEquals("Yes", ok.getText().toString());
        // the OK button reports onNegative, the cancel button onPositive
        ok.performClick();
        cancel.performClick();
        assertEquals(List.of("negative", "positive"), calls);

        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.dialog.isShowing());
    }
}
