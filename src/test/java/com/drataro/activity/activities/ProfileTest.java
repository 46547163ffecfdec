/*
 * Runs the profile, feedback, rating, version and about screens under Robolectric, using server,
 * launch, await and awaitStarted inherited from ScreenTest and checking results in the server's
 * records. logIn adds a user record, stores the email preference and opens a retail session; tests
 * that skip it run the screens as a guest. The profile tests verify the edit through the OTP sent
 * as an sms record. The screenshot test serves the picked image through the nested Gallery
 * provider. The rating tests follow the intents into the store prompt and back to the dashboard.
 * The database is closed after every test, so stored state does not carry over.
 */
package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.start.ScreenTest;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActFeedback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.core.prefs.AppPreferences;
import app.core.util.AppState;

/** The profile and app-information screens: my profile, feedback and rating, version, about us. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ScreenTest {

    /**
     * The same email and mobile key the user record, the session, and the later lookups of sms,
     * feedback and ratings, so they must match everywhere.
     */
    private static final String EMAIL = "arjun@example.com";
    private static final String MOBILE = "9876501234";

    private void logIn() {
        // JsonParser.parseString is lenient, so the unquoted keys and single-quoted strings here
        // parse into a normal JsonObject.
        server.records.add("users", JsonParser.parseString("{MobileNo: '" + MOBILE + "', EmailId: '" + EMAIL
                + "', FirstName: 'Arjun', LastName: 'Rao'}").getAsJsonObject());
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", EMAIL);
        Sessions.retail(server.records, EMAIL, MOBILE);
    }

    @After
    public void closeDatabase() {
        Screens.closeDatabase();
    }

    private static Dialog shownDialogWith(int id) {
        // This waits until a showing dialog contains the view, then searches again to return it.
        // Filtering on isShowing skips dialogs that were shown earlier and dismissed but still
        // hold the same id.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(id) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().get();
    }

    @Test
    public void profileIsLoadedFromTheServerAndUpdatedAfterAnOtp() {
        logIn();
        ActMyProfile profile = launch(ActMyProfile.class, null);
        // The profile is filled asynchronously from the server, so the test waits for the first
        // name before it reads the other fields.
        await(() -> "Arjun".equals(profile.edtFirstName.getText().toString()));
        assertEquals(MOBILE, profile.edtMobile.getText().toString());
        assertEquals(EMAIL, profile.edtEmail.getText().toString());

        profile.edtLastName.setText("Raman");
        profile.btnSave.performClick();
        // Saving a changed last name opens an OTP dialog instead of sending the change at once;
        // the PIN field is taken from that dialog.
        PinEntryEditText pin = shownDialogWith(R.id.txtPinEntry).findViewById(R.id.txtPinEntry);
        // The newest sms to this mobile is the last one in the list, so it carries the OTP for
        // this save.
        List<JsonObject> sms = server.records.where("sms", "MobileNo", MOBILE);
        // All non-digits are removed and the first six digits are kept, so this works only while
        // the OTP is the first run of digits in the message; for example, "Use 482913 to verify"
        // gives 482913.
        pin.setText(sms.get(sms.size() - 1).get("Message").getAsString().replaceAll("\\D", "").substring(0, 6));

        // Entering the six digits is enough to finish the update, with no confirm button clicked.
        // The change is then checked both on the server and in the local LAST_NAME preference.
        assertEquals("Your profile details are updated", dialogMessage());
        assertEquals("Raman", server.records.find("users", "EmailId", EMAIL).get("LastName").getAsString());
        assertEquals("Raman", AppPreferences.INSTANCE.getString("LAST_NAME", ""));
    }

    @Test
    public void profileIsNotSentWithANameThatIsNotAlphabetic() {
        logIn();
        ActMyProfile profile = launch(ActMyProfile.class, null);
        await(() -> "Arjun".equals(profile.edtFirstName.getText().toString()));
        // A digit makes the first name non-alphabetic.
        profile.edtFirstName.setText("Arjun2");
        profile.btnSave.performClick();
        assertEquals(profile.getString(R.string.error_fname), snackbar(profile.findViewById(android.R.id.content)));
        // No OTP record exists, which shows that validation stops the save before any OTP is
        // requested.
        assertTrue(server.records.where("otps").isEmpty());
    }

    /** The gallery as the app queries it: one picture, whose file path is its DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * This field is static because Robolectric creates the provider instance itself; the test
         * sets the file before the screen queries the provider.
         */
        static File picture;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // _data is the MediaStore DATA column name. Every query returns this one row, whatever
            // the uri, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void feedbackIsSentWithAScreenshot() throws Exception {
        logIn();
        // Both permissions are granted up front, so the gallery path runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AppState.setEnabled(true); // the image compressor is ready, as the dashboard leaves it
        Gallery.picture = File.createTempFile("screen", ".jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            // A real 60 by 40 JPEG gives the image compressor actual content, and the upload size
            // checked at the end is then above zero.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(Gallery.class).create("gallery");

        // The SUPPORT extra with a logged-in user hides the email field, and the stored feedback
        // is later found by the session's email.
        ActSendFeedback feedback = launch(ActSendFeedback.class, new Intent().putExtra("SUPPORT", true));
        assertTrue(feedback.findViewById(R.id.text_input_layout_email).getVisibility() == View.GONE);
        ((TextView) feedback.findViewById(R.id.edtComment)).setText("The claim screen closed by itself");
        // Ticking chImages enables attaching screenshots; ivGallery then starts the picker that
        // the shadow records.
        feedback.findViewById(R.id.chImages).performClick();
        feedback.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The pick result carries the gallery uri, and the screen turns it into a file path
        // through Gallery's query, which yields one image in the list.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        RecyclerView images = feedback.findViewById(R.id.rvImages);
        assertEquals(1, images.getAdapter().getItemCount());

        feedback.findViewById(R.id.ivSend).performClick();
        assertEquals("Thank you. Your feedback is sent to us.", dialogMessage());
        JsonObject sent = server.records.find("feedback", "Email", EMAIL);
        assertEquals("The claim screen closed by itself", sent.get("Comment").getAsString());
        assertEquals("1", sent.get("FileCount").getAsString());
        // The report text includes the installed version 7.34, the same value the version screen
        // shows.
        assertTrue(sent.get("Report").getAsString().contains("7.34"));
        // The image record is linked to the feedback by Feedback_ID, and its Size being positive
        // shows the file's bytes were sent.
        JsonObject image = server.records.find("feedbackImages", "Feedback_ID", sent.get("Feedback_ID").getAsString());
        assertTrue(image.get("Size").getAsInt() > 0);
    }

    @Test
    public void feedbackNeedsAScreenshotWhenTheyAreChosenAndAValidEmailFromAGuest() {
        // No logIn call here, so the screen treats the user as a guest and shows the email field.
        ActSendFeedback feedback = launch(ActSendFeedback.class, new Intent());
        TextView email = feedback.findViewById(R.id.edtEmail);
        ((TextView) feedback.findViewById(R.id.edtComment)).setText("App is slow");
        email.setText("not-an-email");
        feedback.findViewById(R.id.ivSend).performClick();
        View root = feedback.findViewById(android.R.id.content);
        // The email is validated before the screenshot rule, so an invalid address is reported
        // first.
        assertEquals(feedback.getString(R.string.error_email), snackbar(root));

        email.setText("guest@example.com");
        feedback.findViewById(R.id.chImages).performClick();
        feedback.findViewById(R.id.ivSend).performClick();
        // With screenshots chosen but none attached, sending is refused. await covers the snackbar
        // appearing after the click, and the empty feedback list shows nothing was sent.
        await(() -> feedback.getString(R.string.er_add_screenshots).equals(snackbar(root)));
        assertTrue(server.records.where("feedback").isEmpty());
    }

    @Test
    public void aHappyRatingAsksForAStoreRatingAndTheStoreLeadsToTheDashboard() {
        logIn();
        ActFeedback rate = launch(ActFeedback.class, null);
        ((AppCompatRatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        ((TextView) rate.findViewById(R.id.edtComment)).setText("Great app");
        rate.findViewById(R.id.btnSubmitRating).performClick();

        // A five-star rating is saved and the store prompt is started; awaitStarted returns its
        // intent so it can be built below.
        Intent store = awaitStarted(rate, ActRateOnPlaystore.class);
        assertEquals("5", server.records.find("ratings", "Email", EMAIL).get("Rating").getAsString());
        // The controller is kept so the prompt's lifecycle can be driven after the store is
        // opened.
        org.robolectric.android.controller.ActivityController<ActRateOnPlaystore> prompt =
                Robolectric.buildActivity(ActRateOnPlaystore.class, store).setup();
        prompt.get().playStoreButton.performClick();
        Intent listing = shadowOf(prompt.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.drataro.activity", listing.getDataString());
        // Pausing and resuming stands for coming back from the store, and the resume is what
        // starts the dashboard.
        prompt.pause().resume();
        assertEquals(ActDashboard.class.getName(), shadowOf(prompt.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLowRatingNeedsAnImprovementOptionAndIsAnsweredWithThanks() {
        logIn();
        ActFeedback rate = launch(ActFeedback.class, null);
        ((AppCompatRatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        // A rating of 2 shows the list of improvement options, and submitting without a choice is
        // rejected with the snackbar checked below.
        assertEquals(View.VISIBLE, rate.findViewById(R.id.llChoice).getVisibility());
        ((TextView) rate.findViewById(R.id.edtComment)).setText("Too many steps");
        rate.findViewById(R.id.btnSubmitRating).performClick();
        assertEquals("Please select any one option.", snackbar(rate.findViewById(android.R.id.content)));

        RecyclerView choices = rate.findViewById(R.id.rvChoice);
        // A RecyclerView creates view holders only after measure and layout; the 1000 by 1000
        // bounds leave room for position 1 to be bound.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        // The option at position 1 is chosen, and the stored rating then has DTUA true and DNMN
        // false.
        choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llmain).performClick();
        rate.findViewById(R.id.btnSubmitRating).performClick();

        assertEquals("Thank you for your feedback. We will work on it.", dialogMessage());
        JsonObject rating = server.records.find("ratings", "Email", EMAIL);
        assertEquals("2", rating.get("Rating").getAsString());
        assertTrue(rating.get("DTUA").getAsBoolean());
        assertTrue(!rating.get("DNMN").getAsBoolean());
    }

    @Test
    public void versionScreenShowsTheInstalledVersionAndOpensTheStoreForAnUpdate() {
        // Raising the store's VersionNo above the installed 7.34 is what makes the update button
        // appear.
        server.records.find("releases", "AppName", "IPONATIVE").addProperty("VersionNo", "7.40");
        ActVersion version = launch(ActVersion.class, null);
        await(() -> version.updateButton.getVisibility() == View.VISIBLE);
        assertEquals("Version 7.34", version.versionText.getText().toString());
        assertEquals(View.VISIBLE, version.updateButton.getVisibility());
        version.updateButton.performClick();
        // The update button opens the web store address, while the rating prompt uses a market:
        // uri for the same package.
        assertEquals("https://play.google.com/store/apps/details?id=com.drataro.activity",
                shadowOf(version).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionScreenSaysTheAppIsUpToDateWhenTheStoreHasThisVersion() {
        // Without any change to the releases record, the update button stays gone, so the stored
        // version is treated as current.
        ActVersion version = launch(ActVersion.class, null);
        await(() -> "Version 7.34".equals(version.versionText.getText().toString()));
        assertEquals(View.GONE, version.updateButton.getVisibility());
    }

    @Test
    public void aboutUsShowsTheParagraphsApart() {
        ActAboutUs about = launch(ActAboutUs.class, null);
        await(() -> about.contentView.getText().length() > 0);
        // The two paragraphs are separated by one blank line, which is what the test checks as
        // apart.
        assertEquals("We are a general insurer offering health, motor, travel and home insurance.\n\n"
                + "This app lets you see your policies, register and track claims and reach us when you need help.",
                about.contentView.getText().toString());
    }
}
