package com.drataro.activity.activities;

import static com.drataro.activity.activities.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.Sessions;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.drataro.activity.start.ScreenTest;
import com.drataro.hei.activities.ActDashboard;
import com.drataro.hei.activities.ActHealthHelp;
import com.drataro.hei.activities.ActMedicalDetails;
import com.drataro.hei.activities.ActMedicalInformation;
import com.drataro.hei.activities.ActProfile;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;

/** The health profile of the selected member: profile, medical information, test readings, health help. */
@RunWith(RobolectricTestRunner.class)
public class MedicalTest extends ScreenTest {

    /**
     * The application context that every SessionStore call in these tests uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The member and policy chosen on the home screen, as the insured selection leaves them. */
    @Before
    public void selectMember() {
        // Member id 41 and user id 7 tie the selection to the records the tests seed, which use
        // memberid 41 and userid 7.
        selectUser("{id: 41, userid: 7, firstName: 'Arjun', lastName: 'Rao', mobileNo: '9876501234', dob: '1990-04-12',"
                + " gender: 'Male', weight: '70', heightFeet: '5', heightInches: '7'}");
        SessionStore.saveSelectedPolicy(app, new Gson().fromJson("{PolicyNo: '2856201234'}", MyPolicies.class));
        AppPreferences.INSTANCE.put("MHS_USERID", 7);
        AppPreferences.INSTANCE.put("MHS_USERNAME", "arjun");
        // The session uses the same mobile number as the selected member.
        Sessions.retail(server.records, "arjun@example.com", "9876501234");
    }

    private void selectUser(String json) {
        SessionStore.saveSelectedUser(app, new Gson().fromJson(json, Policyholderdetail.class));
    }

    private void addReading(String subTest, String value1, String value2) {
        // The sub-test name is also used as the test name, so a reading can be found by either
        // field.
        server.records.add("readings", JsonParser.parseString("{memberid: 41, userid: 7, testname: '" + subTest + "', subtestname: '"
                + subTest + "', value1: '" + value1 + "', value2: '" + value2 + "'}").getAsJsonObject());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view of a row of a list, laying the list out first as the screen would. */
    private static void tapRow(RecyclerView list, int position, int id) {
        // Measuring the list and laying it out in a 1000 by 2000 box makes it create view holders.
        // Without that, findViewHolderForAdapterPosition returns null and the next line throws. An
        // id of 0 clicks the row itself instead of a view inside it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void profileShowsTheMembersInformationAndReadingsAndOpensTheEmergencyContact() {
        // Allergy ids and medications are stored as comma-separated strings, and blood group as a
        // number.
        server.records.add("members", JsonParser.parseString("{memberid: 41, weight: '72', heightFeet: '5', heightInches: '7',"
                + " isDiabetic: true, isHyperTens: false, bloodGroup: 3, isMajorSurjery: false, allergiesIds: '2,3',"
                + " medications: 'Metformin, Vitamin D', emergencyName: 'Kavya', emergencyPhone: '9876500000',"
                + " emergencyRelationShip: 'Spouse'}").getAsJsonObject());
        addReading("Blood Pressure", "80", "120");
        ActProfile profile = launch(ActProfile.class, null);
        // Waits for both loads: the member record fills the emergency contact, and the readings
        // reveal the health help button.
        await(() -> "Kavya".equals(text(profile, R.id.txtEmergencyName))
                && profile.findViewById(R.id.btnHelathHlp).getVisibility() == View.VISIBLE);

        // 24.2 matches 70 kg divided by (67 in = 1.7018 m) squared, 2.896. So the BMI comes from
        // the selected member's weight of 70, not the record's 72, which would give 24.9.
        assertEquals("24.2", text(profile, R.id.txtBMI));
        assertEquals("2856201234", text(profile, R.id.txtPolicyNumber));
        // The stored blood group is one more than the list position, as the save test shows with
        // row 6 stored as 7, so 3 is the third option.
        assertEquals("A+", text(profile, R.id.txtBloodGroup));
        assertEquals("Yes", text(profile, R.id.txtDiabetic));
        assertEquals("Spouse", text(profile, R.id.txtRelationship));
        // Each comma-separated entry becomes one chip: "2,3" gives two allergy chips and the two
        // medications give two medicine chips.
        assertEquals(2, ((ChipGroup) profile.findViewById(R.id.chipGroupAllergy)).getChildCount());
        assertEquals(2, ((ChipGroup) profile.findViewById(R.id.chipGroupMedicine)).getChildCount());
        // A blood pressure reading shows as value1, a dash, then value2.
        assertEquals("80 - 120", profile.getMedDetails().get(0).getMValue());

        profile.findViewById(R.id.ivEditContactInfo).performClick();
        Intent edit = awaitStarted(profile, ActMedicalInformation.class);
        // The emergency contact editor opens with index 4 and "profileEmergencyContact" as its
        // origin.
        assertEquals(4, edit.getIntExtra("IndexEmergencyContact", 0));
        assertEquals("profileEmergencyContact", edit.getStringExtra("from"));
    }

    @Test
    public void medicalInformationIsSavedAndReadBack() {
        ActMedicalInformation form = launch(ActMedicalInformation.class, new Intent().putExtra("from", "profile"));
        RecyclerView allergies = form.findViewById(R.id.rvAllergiesList);
        // Waits until five allergy options have loaded, because tapping them earlier would find no
        // rows.
        await(() -> allergies.getAdapter().getItemCount() == 5);
        type(form, R.id.edtWeight, "68");
        type(form, R.id.edtFeet, "5");
        type(form, R.id.edtInches, "9");
        // Row 6 of the blood group list is saved as 7.
        tapRow(form.findViewById(R.id.rvBloodGroup), 6, 0);
        form.findViewById(R.id.rdYesHyper).performClick();
        form.findViewById(R.id.btnAddAllergy).performClick();
        // The first allergy option is saved as the id "1".
        tapRow(allergies, 0, R.id.llAllergy);
        type(form, R.id.edtMedication, "Amlodipine");
        form.findViewById(R.id.btnAddMedication).performClick();
        type(form, R.id.edtName, "Kavya");
        type(form, R.id.edtPhone, "9876500000");
        ((Spinner) form.findViewById(R.id.spnRelationShip)).setSelection(3);
        form.findViewById(R.id.btnSave).performClick();

        // When opened from the profile, a successful save finishes the form with RESULT_OK.
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject saved = server.records.find("members", "memberid", "41");
        assertEquals("68", saved.get("weight").getAsString());
        assertEquals(7, saved.get("bloodGroup").getAsInt());
        assertTrue(saved.get("isHyperTens").getAsBoolean());
        assertEquals("1", saved.get("allergiesIds").getAsString());
        assertEquals("Amlodipine", saved.get("medications").getAsString());
        assertEquals("Mother", saved.get("emergencyRelationShip").getAsString());
        // Saving also updates the height of the selected member in SessionStore.
        assertEquals("9", SessionStore.getSelectedUser(app).getHeightInches());

        // A second form reads the saved record back from the server.
        ActMedicalInformation again = launch(ActMedicalInformation.class, new Intent().putExtra("from", "profile"));
        await(() -> "68".equals(text(again, R.id.edtWeight)));
        assertEquals("9876500000", text(again, R.id.edtPhone));
        assertEquals(3, ((Spinner) again.findViewById(R.id.spnRelationShip)).getSelectedItemPosition());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.rdYesHyper)).isChecked());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rvAllergies)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rvMedication)).getAdapter().getItemCount());
    }

    @Test
    public void homeSendsAMemberWithoutWeightHereAndSavingItLeadsHome() {
        // A member with no weight or height, as the home screen would send here.
        selectUser("{id: 41, userid: 7, firstName: 'Arjun', dob: '1990-04-12', gender: 'Male'}");
        ActMedicalInformation form = launch(ActMedicalInformation.class, new Intent().putExtra("from", "home"));
        await(() -> ((RecyclerView) form.findViewById(R.id.rvAllergiesList)).getAdapter().getItemCount() == 5);
        form.findViewById(R.id.btnSave).performClick();
        // Saving without a weight shows the enter-weight snackbar and writes no member record.
        assertEquals(form.getString(R.string.enter_weight), snackbar(form.findViewById(android.R.id.content)));
        assertTrue(server.records.where("members").isEmpty());

        // A decimal weight is accepted, and the inches may stay empty.
        type(form, R.id.edtWeight, "64.5");
        type(form, R.id.edtFeet, "5");
        form.findViewById(R.id.btnSave).performClick();
        // Opened from home, a successful save goes on to the dashboard.
        awaitStarted(form, ActDashboard.class);
        assertEquals("64.5", SessionStore.getSelectedUser(app).getWeight());
        assertEquals("5", server.records.find("members", "memberid", "41").get("heightFeet").getAsString());
    }

    @Test
    public void medicalDetailsAreSavedPageByPageAndReadBack() {
        ActMedicalDetails details = launch(ActMedicalDetails.class, null);
        // Page 0 holds blood pressure and page 1 blood sugar. Next moves one page at a time up to
        // page 8, where the summary shows.
        ViewFlipper pages = details.findViewById(R.id.vfMedicalDetails);
        type(details, R.id.edtLowerValue, "80");
        type(details, R.id.edtHigherValue, "120");
        details.findViewById(R.id.btnNext).performClick();
        type(details, R.id.edtPre, "95");
        type(details, R.id.edtPost, "130");
        // Empty pages pass Next, since only the first two pages are filled and the loop still
        // reaches page 8.
        while (pages.getDisplayedChild() < 8) {
            details.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("120", text(details, R.id.txtBloodPressureHigher));
        details.findViewById(R.id.btnSave).performClick();

        awaitStarted(details, ActHealthHelp.class);
        // Saving posts eight readings, one per test, empty ones included. An empty value is stored
        // as "0", as the eGFR reading shows, and read back as an empty field.
        assertEquals(8, server.records.where("readings", "memberid", "41").size());
        JsonObject sugar = server.records.find("readings", "memberid", "41", "subtestname", "Blood Sugar");
        assertEquals("95", sugar.get("value1").getAsString());
        assertEquals("130", sugar.get("value2").getAsString());
        assertEquals("0", server.records.find("readings", "memberid", "41", "subtestname", "eGFR").get("value1").getAsString());

        ActMedicalDetails again = launch(ActMedicalDetails.class, null);
        await(() -> "80".equals(text(again, R.id.edtLowerValue)));
        assertEquals("130", text(again, R.id.edtPost));
        assertEquals("", text(again, R.id.edteGFR));
    }

    @Test
    public void aDecimalCreatinineIsShownInTheSummary() {
        ActMedicalDetails details = launch(ActMedicalDetails.class, null);
        ViewFlipper pages = details.findViewById(R.id.vfMedicalDetails);
        type(details, R.id.edtCreatinine, "1.2");
        while (pages.getDisplayedChild() < 8) {
            details.findViewById(R.id.btnNext).performClick();
        }
        // The summary keeps the decimal creatinine value exactly as typed.
        assertEquals("1.2", text(details, R.id.txtCreatinine));
    }

    @Test
    public void bloodPressureWithTheUpperValueBelowTheLowerStaysOnItsPage() {
        ActMedicalDetails details = launch(ActMedicalDetails.class, null);
        type(details, R.id.edtLowerValue, "120");
        type(details, R.id.edtHigherValue, "80");
        // A lower value above the upper one is rejected with a toast, and the flipper stays on
        // page 0.
        details.findViewById(R.id.btnNext).performClick();
        assertEquals("Please enter valid values for blood pressure", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewFlipper) details.findViewById(R.id.vfMedicalDetails)).getDisplayedChild());
    }

    @Test
    public void healthHelpJudgesEachReadingAgainstItsNormalRange() {
        addReading("Blood Pressure", "85", "130");
        addReading("Blood Sugar", "90", "120");
        addReading("eGFR", "0", "0");
        // The haemoglobin range is 13 to 17, so the reading of 9 below falls outside it.
        server.records.add("healthRanges", JsonParser.parseString("{testName: 'Haemoglobin', subTestName: 'Haemoglobin', unitName: 'g/dl',"
                + " range1: '13-17', min1: 13, max1: 17, message: 'Normal', posibleRisks: []}").getAsJsonObject());
        addReading("Haemoglobin", "9", "0");
        ActHealthHelp help = launch(ActHealthHelp.class, null);
        RecyclerView titles = help.findViewById(R.id.rvTitle);
        await(() -> titles.getAdapter() != null);

        // Three titles show for the four readings seeded, and the first, blood pressure, is open
        // by default.
        assertEquals(3, titles.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, help.findViewById(R.id.llBloodPressure).getVisibility());
        assertEquals("85 - 130", text(help, R.id.txtValueBloodpressure));
        // The blood pressure of 85 - 130 lists one risk.
        assertEquals(View.VISIBLE, help.findViewById(R.id.llRisks).getVisibility());
        assertEquals(1, ((RecyclerView) help.findViewById(R.id.rvRisks)).getAdapter().getItemCount());

        // Tapping the second title shows blood sugar and hides blood pressure.
        tapRow(titles, 1, 0);
        assertEquals(View.VISIBLE, help.findViewById(R.id.llBloodSugar).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.llBloodPressure).getVisibility());
        assertEquals("Your blood sugar is in the normal range.", text(help, R.id.tvNormalMessage));

        // out of range but with no risks listed: the blood pressure risks do not stay
        tapRow(titles, 2, 0);
        // The risk area stays visible, but its adapter is either null or empty, and both count as
        // zero risks.
        assertEquals(View.VISIBLE, help.findViewById(R.id.llRisks).getVisibility());
        RecyclerView.Adapter<?> risks = ((RecyclerView) help.findViewById(R.id.rvRisks)).getAdapter();
        assertEquals(0, risks == null ? 0 : risks.getItemCount());
    }
}
