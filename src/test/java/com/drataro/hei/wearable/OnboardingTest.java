/*
 * Covers the data-sharing consent sheet and the wearable infographic pages shown before a first
 * connect. The consent tests record the sheet's callbacks in a list and read the isDisclaimer
 * preference to tell a decline from an accept. They also check that a sheet shown before a
 * recreate does not return. The pager test walks the pages and stores the do-not-show choice under
 * the "YES" key.
 */
package com.drataro.hei.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drataro.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.dialog.DisclaimerSheet;
import app.core.prefs.AppPreferences;
import app.onboarding.OnboardingCallback;

/** Before a first connect: the data-sharing consent and the wearable infographic pages. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The callback adds "first" on decline and "second" on accept. The host must be a
     * FragmentActivity for the cast. The helper returns only once the sheet has created its view,
     * so its buttons can be clicked.
     */
    private static DisclaimerSheet showConsent(Activity host, List<String> calls) {
        DisclaimerSheet sheet = new DisclaimerSheet(new OnboardingCallback() {
            @Override
            public void onDeclined() {
                calls.add("first");
            }

            @Override
            public void onAccepted() {
                calls.add("second");
            }
        });
        sheet.show(((androidx.fragment.app.FragmentActivity) host).getSupportFragmentManager(), "consent");
        WearScreens.waitFor("the consent", () -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void acceptingTheConsentStoresItAndDecliningDoesNot() {
        WearableInfographicActivity host = Robolectric.buildActivity(WearableInfographicActivity.class).setup().get();
        // The flag starts false, so a true value later can only come from the accept.
        AppPreferences.INSTANCE.put("isDisclaimer", false);
        List<String> calls = new ArrayList<>();

        DisclaimerSheet declined = showConsent(host, calls);
        declined.getView().findViewById(R.id.btnDecline).performClick();
        // The decline callback is awaited rather than assumed to have run during the click.
        WearScreens.waitFor("the decline", () -> !calls.isEmpty());
        assertFalse(AppPreferences.INSTANCE.getBoolean("isDisclaimer", false));
        assertFalse(calls.contains("second"));

        // The same calls list is reused, so "second" can only come from this sheet's accept.
        DisclaimerSheet accepted = showConsent(host, calls);
        TextView message = accepted.getView().findViewById(R.id.tvMessage);
        Spanned text = (Spanned) message.getText();
        // Takes the first ClickableSpan in the message. Its text must be exactly the phrase in
        // curly quotes.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("“Disclaimer and Privacy Policy”", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Clicking the link starts an ACTION_VIEW intent from the host.
        link.onClick(message);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        // The accept stores isDisclaimer and fires the callback within the click, so the checks
        // follow at once.
        accepted.getView().findViewById(R.id.btnAccept).performClick();
        assertTrue(AppPreferences.INSTANCE.getBoolean("isDisclaimer", false));
        assertTrue(calls.contains("second"));
    }

    @Test
    public void theConsentShownWhenTheScreenIsRecreatedCloses() {
        ActivityController<WearableInfographicActivity> controller = Robolectric.buildActivity(WearableInfographicActivity.class).setup();
        showConsent(controller.get(), new ArrayList<>());
        // After the recreate and an idle looper, the new activity holds no DisclaimerSheet, so the
        // sheet is not restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DisclaimerSheet));
    }

    @Test
    public void theInfographicPagesAndItsDoNotShowAgainChoice() {
        // Clears the key, so the "NO" read at the end can only come from the checkbox and the
        // skip.
        AppPreferences.INSTANCE.put("YES", "");
        // With FROM set to DISCLAIMER, the do-not-show checkbox is visible, as the next assertion
        // requires.
        WearableInfographicActivity screen = Robolectric.buildActivity(WearableInfographicActivity.class,
                new Intent().putExtra("FROM", "DISCLAIMER")).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager1);
        CheckBox doNotShow = screen.findViewById(R.id.chToShow);
        assertEquals(View.VISIBLE, doNotShow.getVisibility());
        assertEquals(5, pager.getAdapter().getCount());

        // Four Next clicks move from page 0 to page 4, the last of five pages. There Next is
        // hidden and Prev is shown.
        for (int page = 1; page <= 4; page++) {
            screen.findViewById(R.id.llNext).performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.llNext).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPrev).getVisibility());

        // A checked box followed by Skip stores "NO", sets RESULT_OK and finishes the screen.
        doNotShow.setChecked(true);
        screen.findViewById(R.id.llSkip).performClick();
        assertEquals("NO", AppPreferences.INSTANCE.getString("YES", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
