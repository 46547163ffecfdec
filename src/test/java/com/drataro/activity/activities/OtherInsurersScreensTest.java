package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.clickDialogOk;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/**
 * The other version's screens for other insurers' policies and buying one: linking a policy with
 * its document, the list of linked policies, the locator filter and the buy-a-policy banners.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherInsurersScreensTest {

    /**
     * logIn stores this address with key-7, the same pair as the only user record in RECORDS.
     */
    static final String EMAIL = "user@example.com";
    /**
     * The server data for every test: OT-100 is already linked, so linking it again is refused;
     * Maharashtra has two cities and Goa one; each banner has a URL with login and one without.
     */
    static final String RECORDS = "{\"users\": [{\"EmailId\": \"" + EMAIL + "\", \"oAuthkey\": \"key-7\"}],"
            + " \"externalPolicies\": [{\"Email\": \"" + EMAIL + "\", \"PolicyNo\": \"OT-100\", \"PolicyName\": \"Family Floater\","
            + " \"ProductType\": \"Health Insurance\", \"StartDate\": \"01/04/2026\", \"EndDate\": \"31/03/2027\", \"Company\": \"Other Co\"}],"
            + " \"cities\": [{\"CityName\": \"Pune\", \"StateName\": \"Maharashtra\"}, {\"CityName\": \"Mumbai\", \"StateName\": \"Maharashtra\"},"
            + " {\"CityName\": \"Panaji\", \"StateName\": \"Goa\"}],"
            + " \"buyPolicyBanners\": [{\"BannerID\": 1, \"BannerName\": \"Health\", \"ProductType\": \"HEALTH\", \"Image\": \"\","
            + " \"URL\": \"https://buy.insurer.example/health?login=1\", \"URLWithoutLogin\": \"https://buy.insurer.example/health\"},"
            + " {\"BannerID\": 2, \"BannerName\": \"Motor\", \"ProductType\": \"MOTOR\", \"Image\": \"\","
            + " \"URL\": \"https://buy.insurer.example/motor?login=1\", \"URLWithoutLogin\": \"https://buy.insurer.example/motor\"}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // AppPreferences keeps its store for the process, which runs all the tests: start with none
        Field store = AppPreferences.class.getDeclaredField("prefs");
        // setAccessible lets the test read the static store whatever its access modifier; commit
        // writes the cleared store synchronously, before the server starts.
        store.setAccessible(true);
        ((SharedPreferences) store.get(null)).edit().clear().commit();
        server = StandInServer.start(Records.of(RECORDS));
        Screens.forgetFileProviderRoots();
        // Granted before every test; the linking test goes through the camera picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() {
        server.close();
        Screens.closeDatabase();
    }

    /**
     * Being logged in is just these two stored preferences: the e-mail and the auth key that match
     * the server's user record.
     */
    private static void logIn() {
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", EMAIL);
        AppPreferences.INSTANCE.put("O_AUTHKEY", "key-7");
    }

    private static void idle() {
        // Runs every task already posted to the main looper, such as spinner selection callbacks,
        // but not tasks delayed into the future.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 for both sides; the fixed 1000x2000
        // layout then binds the holders, and a position outside them gives a null holder and a
        // NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's message; the looper then runs on until the snackbar has timed out and left. */
    private static String message(View root) {
        String text = snackbar(root);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    //------------------------------ Linking another insurer's policy ------------------------------

    private ActLinkNonHdfcPolicy openLinkForm() {
        ActLinkNonHdfcPolicy form = Robolectric.buildActivity(ActLinkNonHdfcPolicy.class).setup().get();
        // Position 0 of the product spinner is the health form the tests fill; idle delivers the
        // selection callback that the spinner posts to the looper.
        form.binding.spnProduct.setSelection(0);
        idle();
        return form;
    }

    private static void fillHealthForm(ActLinkNonHdfcPolicy form, String policyNo) {
        // Fills every required first-page field with valid values; callers blank or override one
        // field to test one check at a time.
        form.binding.edtPolicyNumberHealthInsurance.setText(policyNo);
        form.binding.edtPolicyNameHealthInsurance.setText("Super Health");
        form.binding.edtInsuredNameHealthInsurance.setText("A Holder");
        form.binding.tvPolicyStartDateHealthInsurance.setText("01/01/2026");
        form.binding.tvPolicyEndDateHealthInsurance.setText("31/12/2026");
        form.binding.edtInsuranceCompanyHealthInsurance.setText("Other Co");
    }

    @Test
    public void linksAHealthPolicyWithItsDocument() throws Exception {
        logIn();
        ActLinkNonHdfcPolicy form = openLinkForm();
        fillHealthForm(form, "OT-200");
        form.binding.tvPolicyStartDateHealthInsurance.performClick();
        // The date picker's month is zero-based, so year 2026, month 0, day 5 becomes 05/01/2026,
        // day first, replacing the start date typed by fillHealthForm.
        form.onDateSet(null, 2026, 0, 5); // what the date picker answers
        assertEquals("05/01/2026", form.binding.tvPolicyStartDateHealthInsurance.getText().toString());
        form.binding.btnNextHealthInsurance.performClick();
        // Displayed child 1 is the second page of the health flipper, reached only once the first
        // page passed its checks.
        assertEquals(1, form.binding.viewHealthInsurance.getDisplayedChild());
        form.binding.edtProposerNameHealthInsurance.setText("C Holder");

        // Each name added through the dialog becomes one adapter item; this first extra name is
        // saved as Insured2Name.
        form.binding.ivPlusInsuredNameHealthInsurance.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtName)).setText("B Holder");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        assertEquals(1, form.insuredNameAdapter.getItemCount());

        form.binding.imagePickHealthInsurance.cameraImage.performClick();
        // The capture is faked: a 40x30 JPEG is written to form.imagePath, where the form expects
        // it, before RESULT_OK is delivered for the camera intent.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(form.imagePath)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The picture lands only in the health adapter; the motor adapter stays empty.
        assertEquals(1, form.healthImageAdapter.getItemCount());
        assertEquals(0, form.motorImageAdapter.getItemCount());

        form.binding.btnSaveHealthInsurance.performClick();
        assertEquals("Policy OT-200 added", dialogMessage());
        // The stored server record holds the picked start date, the name from the dialog and the
        // proposer from the second page.
        JsonObject linked = server.records.find("externalPolicies", "PolicyNo", "OT-200");
        assertEquals(EMAIL, linked.get("Email").getAsString());
        assertEquals("Health Insurance", linked.get("ProductType").getAsString());
        assertEquals("05/01/2026", linked.get("StartDate").getAsString());
        assertEquals("B Holder", linked.get("Insured2Name").getAsString());
        assertEquals("C Holder", linked.get("Proposer_Name").getAsString());
        clickDialogOk();
        // Confirming the success dialog finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void nextNeedsTheRequiredFieldsInOrder() {
        ActLinkNonHdfcPolicy form = openLinkForm();
        View root = form.findViewById(android.R.id.content);
        form.binding.btnNextHealthInsurance.performClick();
        // With nothing filled, the policy number is the first check to fail.
        assertEquals("Please Enter Valid Policy Number", message(root));

        fillHealthForm(form, "OT-201");
        // Blanking only the end date shows that the checks run field by field and that a failure
        // keeps the form on its first page.
        form.binding.tvPolicyEndDateHealthInsurance.setText("");
        form.binding.btnNextHealthInsurance.performClick();
        assertEquals("Please Select End Date", message(root));
        assertEquals(0, form.binding.viewHealthInsurance.getDisplayedChild());

        // The helpline plus button runs its own check, apart from the next button.
        form.binding.ivPlusHelplineHealthInsurance.performClick();
        assertEquals("Please Enter Default Helpline", message(root));
    }

    @Test
    public void aPolicyLinkedBeforeIsRefusedWithTheServersMessage() {
        logIn();
        ActLinkNonHdfcPolicy form = openLinkForm();
        fillHealthForm(form, "OT-100");
        // Saving OT-100, already on the server, shows the server's refusal, keeps the form open
        // and leaves the server with a single external policy.
        form.binding.btnSaveHealthInsurance.performClick();
        assertEquals("Policy OT-100 is already linked", message(form.findViewById(android.R.id.content)));
        assertFalse(form.isFinishing());
        assertEquals(1, server.records.where("externalPolicies").size());
    }

    //------------------------------ The linked policies ------------------------------

    @Test
    public void listsTheLinkedPoliciesAgainOnEachReturn() {
        logIn();
        ActivityController<ActNonHdfcPolicies> controller = Robolectric.buildActivity(ActNonHdfcPolicies.class).setup();
        ActNonHdfcPolicies list = controller.get();
        // The adapter is set only once the answer arrives, so it is null-checked before counting.
        waitFor("the linked policy", () -> list.adapter != null && list.adapter.getItemCount() == 1);
        View first = row(list.policiesList, 0);
        assertEquals("Family Floater", text(first, R.id.tvPolicyName));
        assertEquals("OT-100", text(first, R.id.tvPolicyNumber));

        list.findViewById(R.id.llAddPolicy).performClick();
        assertEquals(ActLinkNonHdfcPolicy.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        JsonObject added = new JsonObject();
        added.addProperty("Email", EMAIL);
        added.addProperty("PolicyNo", "OT-300");
        added.addProperty("PolicyName", "Car Shield");
        // A policy is added on the server without the screen knowing; pausing and resuming makes
        // the screen fetch again, so two rows show.
        server.records.add("externalPolicies", added);
        controller.pause().resume();
        waitFor("both policies", () -> list.adapter.getItemCount() == 2);
    }

    //------------------------------ The locator filter ------------------------------

    private static void choose(android.widget.Spinner spinner, int position) {
        // Like the product spinner, setSelection only posts the callback; idle delivers it.
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void withoutALocationTheFilterNeedsAStateAndACity() {
        logIn();
        // resultCount is a string extra, shown with " Results" appended.
        ActFilters filters = Robolectric.buildActivity(ActFilters.class,
                new Intent(app, ActFilters.class).putExtra("resultCount", "12")).setup().get();
        View root = filters.findViewById(android.R.id.content);
        assertEquals("12 Results", text(root, R.id.tvResultCount));
        assertTrue(((RadioButton) filters.findViewById(R.id.rbStateCity)).isChecked());
        // Without the hasLocation extra, state and city search is chosen and the distance bar is
        // disabled.
        assertFalse(filters.distanceSeekBar.isEnabled());
        // Two states in RECORDS give three entries; position 0 holds no state, since applying
        // without a choice asks for one.
        waitFor("the states", () -> filters.stateSpinner.getAdapter().getCount() == 3);

        filters.applyButton.performClick();
        assertEquals("Please Select State", message(root));
        // Position 1 is Maharashtra; its two cities are fetched and again give three entries, and
        // the extra idle runs what their arrival posted before apply is pressed.
        choose(filters.stateSpinner, 1);
        waitFor("the cities of Maharashtra", () -> filters.citySpinner.getAdapter().getCount() == 3);
        idle();
        filters.applyButton.performClick();
        assertEquals("Please Select City", message(root));

        // Position 2 of the cities is Mumbai, saved as filterCity below.
        choose(filters.citySpinner, 2);
        filters.applyButton.performClick();
        // A valid choice ends the screen with result code 138 and an intent flagging apply and
        // state search; the chosen names are kept in preferences.
        assertEquals(138, shadowOf(filters).getResultCode());
        Intent result = shadowOf(filters).getResultIntent();
        assertTrue(result.getBooleanExtra("isApply", false));
        assertFalse(result.getBooleanExtra("isDistanceSearch", true));
        assertEquals("Maharashtra", AppPreferences.INSTANCE.getString("filterState", ""));
        assertEquals("Mumbai", AppPreferences.INSTANCE.getString("filterCity", ""));
    }

    @Test
    public void withALocationTheDistanceAndStarsAreKeptUntilReset() {
        logIn();
        // With hasLocation the state spinner is disabled and distance search is used.
        Intent located = new Intent(app, ActFilters.class).putExtra("hasLocation", true);
        ActFilters filters = Robolectric.buildActivity(ActFilters.class, located).setup().get();
        assertFalse(filters.stateSpinner.isEnabled());
        filters.distanceSeekBar.setProgress(10);
        // Progress 10 is shown as "10 KM".
        assertEquals("10 KM", filters.distanceResultText.getText().toString());
        filters.star4Layout.performClick();
        filters.star5Layout.performClick();
        filters.applyButton.performClick();
        assertTrue(shadowOf(filters).getResultIntent().getBooleanExtra("isDistanceSearch", false));

        // A second screen built from the same intent reads the distance and stars back from
        // preferences, so they outlive the first activity.
        ActFilters again = Robolectric.buildActivity(ActFilters.class, located).setup().get();
        assertEquals(10, again.distanceSeekBar.getProgress());
        assertTrue(again.star4Layout.isSelected() && again.star5Layout.isSelected());
        assertFalse(again.star3Layout.isSelected());
        // Reset sets the distance to 3 and clears the stars, writing "0" for star 5 into
        // preferences.
        again.resetButton.performClick();
        assertEquals(3, again.distanceSeekBar.getProgress());
        assertFalse(again.star5Layout.isSelected());
        assertEquals("0", AppPreferences.INSTANCE.getString("filterStar5", ""));

        ((RadioButton) again.findViewById(R.id.rbStateCity)).setChecked(true);
        assertFalse(again.isDistanceSearch);
        assertTrue(again.stateSpinner.isEnabled() && again.citySpinner.isEnabled());
        assertFalse(again.distanceSeekBar.isEnabled());
    }

    //------------------------------ Buying a policy ------------------------------

    private static void browserFor(String url) {
        // Registers a browser for exactly this URL, so each test registers the URL it expects a
        // banner to open.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void aBannerOpensItsPageForTheUsersLogin() {
        // Before logIn the health banner opens its URL without login; after logIn the motor banner
        // opens its login URL, and only these two URLs are registered.
        browserFor("https://buy.insurer.example/health");
        browserFor("https://buy.insurer.example/motor?login=1");
        ActBuyPolicyList buy = Robolectric.buildActivity(ActBuyPolicyList.class).setup().get();
        RecyclerView banners = buy.binding.recyclerView;
        waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
        // Banners keep the server's order, so position 1 is Motor.
        assertEquals("Motor", text(row(banners, 1), R.id.txtTitle));

        row(banners, 0).performClick();
        assertEquals("https://buy.insurer.example/health", shadowOf(buy).getNextStartedActivity().getDataString());
        logIn();
        row(banners, 1).performClick();
        assertEquals("https://buy.insurer.example/motor?login=1", shadowOf(buy).getNextStartedActivity().getDataString());
    }
}
