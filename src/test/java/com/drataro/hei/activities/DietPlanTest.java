package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.row;
import static com.drataro.hei.activities.WellScreens.rows;
import static com.drataro.hei.activities.WellScreens.started;
import static com.drataro.hei.activities.WellScreens.text;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.activities.ActRenewalUrl;
import com.drataro.hei.services.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.prefs.AppPreferences;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Diet plans (by category, plan and menu, customized, downloaded) and physical activity. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanTest {

    static final String RECORDS = "{"
            + "\"dietPlanCategories\": ["
            + " {\"id\": 1, \"name\": \"Healthy Heart\", \"description\": \"\", \"type\": \"Content\", \"iconUrl\": \"\", \"bannerImgUrl\": \"\","
            + "  \"disclaimer\": \"Consult your doctor\", \"dietname\": \"a day\"},"
            + " {\"id\": 2, \"name\": \"Weight Loss\", \"description\": \"\", \"type\": \"Sub Category\", \"iconUrl\": \"\", \"bannerImgUrl\": \"\", \"disclaimer\": \"\"},"
            + " {\"id\": 3, \"name\": \"Nutrition Guide\", \"description\": \"https://wellness.example/guide\", \"type\": \"HTML\", \"iconUrl\": \"\","
            + "  \"bannerImgUrl\": \"\", \"disclaimer\": \"\"}],"
            + "\"dietPlanContents\": [{\"catId\": 1, \"name\": \"Oats\", \"quantity\": \"1 bowl\", \"amount\": \"150 Kcal\"},"
            + " {\"catId\": 1, \"name\": \"Almonds\", \"quantity\": \"6\", \"amount\": \"40 Kcal\"}],"
            + "\"dietPlanSubCategories\": [{\"catId\": 2, \"id\": 21, \"name\": \"Low Carb Plan\", \"description\": \"Drink water\"},"
            + " {\"catId\": 2, \"id\": 22, \"name\": \"Vegetarian Plan\", \"description\": \"\"}],"
            + "\"dietPlanMenus\": [{\"catId\": 2, \"subCatId\": 21, \"title\": \"Breakfast\", \"description\": \"\","
            + "  \"planDetails\": [{\"name\": \"Eggs\", \"value\": \"2\"}, {\"name\": \"Toast\", \"value\": \"1 slice\"}]},"
            + " {\"catId\": 2, \"subCatId\": 21, \"title\": \"Lunch\", \"description\": \"\", \"planDetails\": [{\"name\": \"Salad\", \"value\": \"1 bowl\"}]}],"
            + "\"dietActivities\": [{\"activity\": \"Sedentary\"}, {\"activity\": \"Active\"}],"
            + "\"customDietPlans\": [{\"dietGoal\": \"Weight Management\", \"activity\": \"Active\", \"categoryId\": 2, \"subCategoryId\": 21,"
            + "  \"description\": \"Drink water\", \"message\": \"\", \"appointmentmsg\": \"Talk to a dietitian\", \"hhmessage\": \"\"}],"
            + "\"exercises\": [{\"name\": \"Regular Exercises\", \"description\": \"Every day\", \"imgUrl\": \"\", \"bannerImgUrl\": \"\","
            + "  \"subCategory\": [{\"name\": \"Stretching\", \"htmlUrl\": \"https://wellness.example/stretching\"}]},"
            + " {\"name\": \"Yoga\", \"description\": \"Twice a week\", \"imgUrl\": \"\", \"bannerImgUrl\": \"\", \"subCategory\": []}]}";

    /**
     * Started fresh in start and closed in stop, so records changed by one test never reach the
     * next.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server must exist before the session, because the session is opened against its
        // records.
        server = StandInServer.start(Records.of(RECORDS));
        // Resets stored flags such as dietplandisclaimer, which the disclaimer tests read back
        // through the getString default "0".
        WellScreens.clearPreferences();
        Sessions.retail(server.records, "user@example.com", "");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Finds the list with the given id anywhere in a screen's view tree. It holds the caller until
     * an adapter is attached, so rows are not read from a list that has not been filled yet.
     */
    private static RecyclerView loaded(View screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        waitFor("the list", () -> rows.getAdapter() != null);
        return rows;
    }

    @Test
    public void categoriesOpenTheirContentPlansAndMenus() {
        ActDietPlanActivity plans = Robolectric.buildActivity(ActDietPlanActivity.class).setup().get();
        // The disclaimer dialog comes first. Accepting it stores "1" under dietplandisclaimer and
        // hides the background view, and the category list is read only after that.
        WellScreens.dialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();
        assertEquals("1", AppPreferences.INSTANCE.getString("dietplandisclaimer", "0"));
        waitFor("the dialog to close", () -> plans.findViewById(R.id.background).getVisibility() == View.GONE);
        // Searching the decor view covers the activity's whole window.
        RecyclerView categories = loaded(plans.getWindow().getDecorView(), R.id.rvDietplan);

        // A Content category starts the content screen, which is then built from the Intent the
        // plans screen started.
        row(categories, R.id.txtTitlePhysical, "Healthy Heart").performClick();
        ActDietPlanContentActivity content = Robolectric.buildActivity(ActDietPlanContentActivity.class,
                started(plans, ActDietPlanContentActivity.class)).setup().get();
        // The Oats row joins the content's quantity and amount with the category's dietname, "a
        // day", which appears as the lower amount line.
        View oats = row(loaded(content.getWindow().getDecorView(), R.id.rvDietplan), R.id.txtTitle, "Oats");
        assertEquals("1 bowl", text(oats, R.id.txtQuantity));
        assertEquals("150 Kcal", text(oats, R.id.txtAmountTop));
        assertEquals("a day", text(oats, R.id.txtAmountBottom));
        // Category 1's disclaimer text appears in a dialog, and its tvMessage is read through the
        // dialog's content view.
        content.findViewById(R.id.tvDisclaimer).performClick();
        assertEquals("Consult your doctor", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tvMessage));

        // An HTML category opens no list. Its description is passed as the url extra to the web
        // page screen.
        row(categories, R.id.txtTitlePhysical, "Nutrition Guide").performClick();
        assertEquals("https://wellness.example/guide", started(plans, ActRenewalUrl.class).getStringExtra("url"));

        // A Sub Category category opens the subcategory list. Its Low Carb Plan row then opens the
        // menu with catId 2 and subCatId 21.
        row(categories, R.id.txtTitlePhysical, "Weight Loss").performClick();
        ActDietPlanSubcategoryActivity subCategories = Robolectric.buildActivity(ActDietPlanSubcategoryActivity.class,
                started(plans, ActDietPlanSubcategoryActivity.class)).setup().get();
        row(loaded(subCategories.getWindow().getDecorView(), R.id.rvDietplan), R.id.txtTitleSub, "Low Carb Plan").performClick();
        Intent open = started(subCategories, ActDietPlanMenu.class);
        assertEquals(2, open.getIntExtra("catId", 0));
        assertEquals(21, open.getIntExtra("subCatId", 0));

        // The menu screen lists meals in rvTitle and the chosen meal's items in rvMenu. Breakfast
        // is shown first, so Eggs is already there before any tap.
        ActDietPlanMenu menu = Robolectric.buildActivity(ActDietPlanMenu.class, open).setup().get();
        RecyclerView meals = loaded(menu.getWindow().getDecorView(), R.id.rvTitle);
        RecyclerView items = menu.findViewById(R.id.rvMenu);
        assertEquals("2", text(row(items, R.id.txtTitle, "Eggs"), R.id.txtQuantity));
        // Tapping Lunch replaces the items with its single Salad row and moves the tab marker.
        // viewTab is visible only on the chosen meal and is INVISIBLE, not GONE, on the others.
        row(meals, R.id.txtTitle, "Lunch").performClick();
        assertEquals("1 bowl", text(row(items, R.id.txtTitle, "Salad"), R.id.txtQuantity));
        assertEquals(1, rows(items).size());
        assertEquals(View.VISIBLE, row(meals, R.id.txtTitle, "Lunch").findViewById(R.id.viewTab).getVisibility());
        assertEquals(View.INVISIBLE, row(meals, R.id.txtTitle, "Breakfast").findViewById(R.id.viewTab).getVisibility());
    }

    @Test
    public void decliningTheDisclaimerLeavesTheDietPlans() {
        ActDietPlanActivity plans = Robolectric.buildActivity(ActDietPlanActivity.class).setup().get();
        // Declining finishes the plans screen and never stores the flag, so the getString default
        // "0" comes back.
        WellScreens.dialogWith(R.id.btnDecline).findViewById(R.id.btnDecline).performClick();
        assertTrue(plans.isFinishing());
        assertEquals("0", AppPreferences.INSTANCE.getString("dietplandisclaimer", "0"));
    }

    @Test
    public void theMenuIsDownloadedAsAPdf() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Grants camera and media-image permissions before the menu screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Builds by hand the Intent the subcategory path would send. downloadFileName "Low Carb
        // Plan" reappears in the PDF's file name with spaces turned into underscores.
        Intent open = new Intent(app, ActDietPlanMenu.class).putExtra("catId", 2).putExtra("subCatId", 21)
                .putExtra("description", "Drink water").putExtra("downloadFileName", "Low Carb Plan").putExtra("isFrom", "normal");
        ActDietPlanMenu menu = Robolectric.buildActivity(ActDietPlanMenu.class, open).setup().get();
        // The tap only starts DownloadService; nothing is written until the service handles that
        // Intent below.
        menu.findViewById(R.id.btnDownloadDietPlan).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        // on a device the public folders lie in external storage, which FileProvider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Drops cached FileProvider roots so the provider reads the external-storage path just
        // set, not one kept from an earlier test.
        WellScreens.forgetFileProviderRoots();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs returns false when the folder already exists, so isDirectory covers that case.
        assertTrue(downloads.mkdirs() || downloads.isDirectory());
        // Calling onHandleIntent directly on the created service runs the download on the test
        // thread, so the file exists when the checks below run.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        service.onHandleIntent(download);

        // Exactly one file is expected: the underscored download name, then a suffix, then .pdf.
        File[] files = downloads.listFiles((dir, name) -> name.startsWith("Low_Carb_Plan_") && name.endsWith(".pdf"));
        assertEquals(1, files.length);
        // ISO-8859-1 maps every byte to one char, so the binary PDF can be searched for its text
        // without decoding errors.
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // Each line is a PDF string followed by the ' text operator. Item lines are indented four
        // spaces under their meal, and Salad shows that every meal is written, not only the one
        // shown on screen.
        assertTrue(pdf.contains("(Breakfast) '") && pdf.contains("(    Eggs: 2) '") && pdf.contains("(    Salad: 1 bowl) '"));
        // The service ends by posting a notification, read here by id 0.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("User Diet Plan File Downloaded.",
                shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString());
    }

    @Test
    public void aHealthPolicyHolderWithNoChosenMemberGetsABlankForm() {
        // A health policy type is selected but no member is chosen in the session, and the
        // customize screen then opens with an empty weight field.
        AppPreferences.INSTANCE.put("NEW_EMAIL_ID", "user@example.com");
        AppPreferences.INSTANCE.put("MHS_SELECTEDPOLICYTYPE", "health");
        ActCustimizedietplan custom = Robolectric.buildActivity(ActCustimizedietplan.class).setup().get();
        assertEquals("", ((TextView) custom.findViewById(R.id.edtWeight)).getText().toString());
    }

    @Test
    public void aCustomizedPlanIsChosenForTheGoalsAndActivity() {
        ActCustimizedietplan custom = Robolectric.buildActivity(ActCustimizedietplan.class).setup().get();
        ViewFlipper steps = custom.findViewById(R.id.vfDiet);
        // Next with nothing entered stays on step 0 and shows the enter_age text as a snackbar.
        custom.findViewById(R.id.btnNextDiet).performClick();
        assertEquals(custom.getString(R.string.enter_age), WellScreens.snackbar(custom));
        assertEquals(0, steps.getDisplayedChild());

        ((TextView) custom.findViewById(R.id.edtAge)).setText("30");
        ((TextView) custom.findViewById(R.id.edtWeight)).setText("70");
        // Each accepted Next moves the ViewFlipper one step: age and weight, then height, then
        // activity, then goals at step 3.
        custom.findViewById(R.id.btnNextDiet).performClick();
        ((TextView) custom.findViewById(R.id.edtFeet)).setText("5");
        custom.findViewById(R.id.btnNextDiet).performClick();
        Spinner activity = custom.findViewById(R.id.spinnerActivity);
        // The activity spinner is filled from the server's dietActivities. Index 1 is Active, and
        // idling the main looper delivers the posted selection callback before Next reads it.
        waitFor("the activities", () -> activity.getAdapter() != null);
        activity.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        custom.findViewById(R.id.btnNextDiet).performClick();
        // Only the goals step shows the save button.
        assertEquals(3, steps.getDisplayedChild());
        assertEquals(View.VISIBLE, custom.findViewById(R.id.btnSaveDiet).getVisibility());

        // no plan for these goals: the server's message shows and the form stays
        ((CheckBox) custom.findViewById(R.id.cbLdl)).setChecked(true);
        // No customDietPlans record pairs LDL Friendly with Active, so the server's message comes
        // back in a dialog. The wait lasts until that dialog's tvHhMessage view exists.
        custom.findViewById(R.id.btnSaveDiet).performClick();
        waitFor("the message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvHhMessage) != null);
        assertEquals("No diet plan matches LDL Friendly with Active.",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tvMessage));
        // Closing the message with its cross leaves the form open for another choice of goals.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCross).performClick();
        assertFalse(custom.isFinishing());

        ((CheckBox) custom.findViewById(R.id.cbLdl)).setChecked(false);
        ((CheckBox) custom.findViewById(R.id.cbWeightMam)).setChecked(true);
        // Weight Management with Active matches the one custom plan. Saving finishes the form and
        // opens that plan's subcategory 21 menu with isFrom set to custom.
        custom.findViewById(R.id.btnSaveDiet).performClick();
        waitFor("the plan", custom::isFinishing);
        Intent open = started(custom, ActDietPlanMenu.class);
        assertEquals(21, open.getIntExtra("subCatId", 0));
        assertEquals("custom", open.getStringExtra("isFrom"));

        ActDietPlanMenu menu = Robolectric.buildActivity(ActDietPlanMenu.class, open).setup().get();
        // A menu opened from a custom plan shows ivMessage. Its dialog shows the plan's
        // appointmentmsg and hides tvHhMessage, and the plan's hhmessage is empty in RECORDS.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ivMessage).getVisibility());
        menu.findViewById(R.id.ivMessage).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, message.findViewById(R.id.tvAppointmentMessage).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.tvHhMessage).getVisibility());
    }

    @Test
    public void regularExercisesOpenTheirPages() {
        ActPhysicalActivity exercises = Robolectric.buildActivity(ActPhysicalActivity.class).setup().get();
        // Physical activity keeps its own acceptance flag, physicaldisclaimer, separate from the
        // diet plan one.
        WellScreens.dialogWith(R.id.btnAccept).findViewById(R.id.btnAccept).performClick();
        assertEquals("1", AppPreferences.INSTANCE.getString("physicaldisclaimer", "0"));
        RecyclerView list = loaded(exercises.getWindow().getDecorView(), R.id.rvPhysicalActivity);
        // One row shows out of the two exercises in RECORDS, and its description, Every day, marks
        // it as Regular Exercises.
        assertEquals(1, rows(list).size());
        assertEquals("Every day", text(rows(list).get(0), R.id.txtDescription));

        rows(list).get(0).performClick();
        ActPhysicalActivitySubCategory stretches = Robolectric.buildActivity(ActPhysicalActivitySubCategory.class,
                started(exercises, ActPhysicalActivitySubCategory.class)).setup().get();
        // The Stretching row opens its htmlUrl in the web page screen with key Physical Activity.
        row(stretches.findViewById(R.id.rvPhysicalActivitySub), R.id.txtTitleSub, "Stretching").performClick();
        Intent page = started(stretches, ActRenewalUrl.class);
        assertEquals("https://wellness.example/stretching", page.getStringExtra("url"));
        assertEquals("Physical Activity", page.getStringExtra("key"));
    }
}
