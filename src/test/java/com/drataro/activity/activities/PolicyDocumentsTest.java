package com.drataro.activity.activities;

import static com.drataro.activity.activities.MyPoliciesTest.rows;
import static com.drataro.activity.activities.PolicyRecords.EMAIL;
import static com.drataro.activity.activities.PolicyRecords.HEALTH_NO;
import static com.drataro.activity.activities.PolicyRecords.MOTOR_NO;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.snackbar;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.hei.activities.ActDownloadCenter;
import com.drataro.hei.activities.ActEmailPolicyDoc;
import com.drataro.hei.activities.ActTrackPolicy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.api.request.RequestType;
import app.core.util.LoadingDialogUtil;
import app.repository.MyPoliciesRepository;
import stubs.server.StandInServer;

/** The health card, e-mailing a policy document, the download center and proposal tracking. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDocumentsTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // -5 ends the health policy five days ago, which keeps it out of the e-mail picker tested
        // below.
        server = PolicyRecords.start(-5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void stop() {
        server.close();
        Screens.closeDatabase();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ActHealthCard healthCard() {
        Intent intent = new Intent().putExtra("MyPolicies", PolicyRecords.policy(server, HEALTH_NO));
        ActHealthCard screen = Robolectric.buildActivity(ActHealthCard.class, intent).setup().get();
        // Waits for the group name from the server before pressing the e-mail button.
        waitFor("the health card", () -> text(screen.getWindow().getDecorView(), R.id.tvGroupName).equals("Care TPA"));
        screen.findViewById(R.id.btnEmail).performClick();
        return screen;
    }

    @Test
    public void theHealthCardIsShownAndEmailedToEachAddress() {
        ActHealthCard screen = healthCard();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.edtEmail)).setText("a@x.example,b@x.example");
        mail.findViewById(R.id.btnSend).performClick();

        // Both comma-separated addresses get a sentDocuments entry, while the message names only
        // the first.
        assertEquals("Health card has been sent to a@x.example.", dialogMessage());
        assertEquals(2, server.records.where("sentDocuments", "Document", "Health card").size());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.vpHealthClaim)).getAdapter().getCount());
    }

    @Test
    public void oneWrongAddressSendsTheHealthCardToNobody() {
        healthCard();
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.edtEmail)).setText("a@x.example,not-an-address");
        mail.findViewById(R.id.btnSend).performClick();
        // Lets any posted work run, so a late dismissal or send would be seen.
        shadowOf(Looper.getMainLooper()).idle();

        // One invalid address keeps the dialog open and nothing at all is sent.
        assertTrue(mail.isShowing());
        assertTrue(server.records.where("sentDocuments").isEmpty());
    }

    @Test
    public void onlyPoliciesInForceAreOfferedForEmailingTheirDocument() {
        // The picker lists locally stored policies, so both are inserted first; the insert runs in
        // the background.
        new MyPoliciesRepository(RuntimeEnvironment.getApplication()).insertAllInBackground(
                List.of(PolicyRecords.policy(server, MOTOR_NO), PolicyRecords.policy(server, HEALTH_NO)));
        ActEmailPolicyDoc screen = Robolectric.buildActivity(ActEmailPolicyDoc.class).setup().get();
        EditText number = screen.findViewById(R.id.edtPolicyNumber);
        Dialog[] picker = new Dialog[1];
        // The field is clicked again on each poll until a dialog appears, as the stored policies
        // may not be readable yet.
        waitFor("the policy picker", () -> {
            number.performClick();
            return (picker[0] = ShadowDialog.getLatestDialog()) != null;
        });
        NumberPicker policies = picker[0].findViewById(R.id.npAge);
        // Only MOTOR_NO is listed: the health policy lapsed five days ago is left out.
        assertEquals(List.of(MOTOR_NO), List.of(policies.getDisplayedValues()));
        picker[0].findViewById(R.id.btnSave).performClick();
        assertEquals(MOTOR_NO, number.getText().toString());

        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Policy document of " + MOTOR_NO + " has been sent to " + EMAIL + ".", dialogMessage());
    }

    private ActDownloadCenter downloadCenter() {
        // The policy number goes in the "url" extra, as the health details screen sends it.
        Intent intent = new Intent().putExtra("url", HEALTH_NO).putExtra("productType", "HEALTH").putExtra("productCode", "2856");
        ActDownloadCenter screen = Robolectric.buildActivity(ActDownloadCenter.class, intent).setup().get();
        // The server holds two documents for product code 2856.
        waitFor("the center's documents", () -> rows(screen.findViewById(R.id.rvPolicyDocDownload)) == 2);
        return screen;
    }

    private static View title(ActDownloadCenter screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rvPolicyDocDownload);
        // Same measure and layout as MyPoliciesTest.row, but the match is on the document title
        // and the clickable card is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvPolicyName).equals(name)) {
                return list.getChildAt(i).findViewById(R.id.cvPolicyDocDownload);
            }
        }
        throw new AssertionError("no document " + name);
    }

    @Test
    public void theDownloadCenterSavesTheChosenForm() throws Exception {
        ActDownloadCenter screen = downloadCenter();
        title(screen, "Claim Form").performClick();

        assertTrue(dialogMessage().startsWith("Policy Document Downloaded Successfully."));
        // Expected as "<title>_<policy number>.pdf" in a folder named after the title; the file is
        // polled until non-empty, as the message may come before the bytes are written.
        File form = new File(screen.getFilesDir(), "HEI Download Center/Claim Form/Claim Form_" + HEALTH_NO + ".pdf");
        waitFor("the saved form", () -> form.length() > 0);
        assertTrue(new String(Files.readAllBytes(form.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aDocumentNamedOutsideTheDownloadFolderIsNotSaved() {
        // A third document whose name climbs two directory levels, so the center now lists three
        // rows.
        server.records.add("downloadCenter", JsonParser.parseString("{\"Product_code\": \"2856\", \"Name\": \"../../escaped\","
                + " \"URL\": \"https://www.insurer.example/DownloadCenter/ClaimForm.pdf\"}").getAsJsonObject());
        Intent intent = new Intent().putExtra("url", HEALTH_NO).putExtra("productType", "HEALTH").putExtra("productCode", "2856");
        ActDownloadCenter screen = Robolectric.buildActivity(ActDownloadCenter.class, intent).setup().get();
        waitFor("the center's documents", () -> rows(screen.findViewById(R.id.rvPolicyDocDownload)) == 3);
        title(screen, "../../escaped").performClick();

        // The download counts as over once the loading dialog titled "Downloading..." exists and
        // is hidden; after that no file named escaped may exist beside the files directory.
        waitFor("the refused download", () -> LoadingDialogUtil.dialog != null && !LoadingDialogUtil.dialog.isShowing()
                && "Downloading...".equals(text(LoadingDialogUtil.dialog.getWindow().getDecorView(), R.id.tvTitle)));
        assertFalse(new File(screen.getFilesDir().getParentFile(), "escaped").exists());
    }

    @Test
    public void aProposalsStatusIsTrackedByItsNumber() {
        ActTrackPolicy screen = Robolectric.buildActivity(ActTrackPolicy.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtProspectNo)).setText("PR-1001");
        screen.findViewById(R.id.btnCheckStatus).performClick();

        waitFor("the status", () -> screen.findViewById(R.id.cvWhatsNext).getVisibility() == View.VISIBLE);
        View root = screen.getWindow().getDecorView();
        assertEquals("Your application status for Prospect Number PR-1001 is Policy Issued.", text(root, R.id.tvApplicationStatus));
        assertEquals(HEALTH_NO, text(root, R.id.tvTPPolicyNo));
    }

    @Test
    public void anUnknownApplicationNumberHidesTheEarlierResult() {
        ActTrackPolicy screen = Robolectric.buildActivity(ActTrackPolicy.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtProspectNo)).setText("PR-1001");
        screen.findViewById(R.id.btnCheckStatus).performClick();
        waitFor("the status", () -> screen.findViewById(R.id.cvWhatsNext).getVisibility() == View.VISIBLE);

        ((TabLayout) screen.findViewById(R.id.tbTrackPolicy)).getTabAt(1).select();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvInputANum).getVisibility());
        ((EditText) screen.findViewById(R.id.edtAppNo)).setText("AP-9999");
        screen.findViewById(R.id.btnCheckStatus).performClick();
        assertEquals("No proposal found for AP-9999", snackbar(screen.getWindow().getDecorView()));
        assertEquals(View.GONE, screen.findViewById(R.id.cvWhatsNext).getVisibility());
    }

    @Test
    public void aProposalAnswerWithoutEntriesShowsNoDataFound() {
        ActTrackPolicy screen = Robolectric.buildActivity(ActTrackPolicy.class).setup().get();
        // onSuccess is called directly with an answer whose Data array is empty, without going to
        // the server.
        screen.onSuccess(RequestType.GET_PROPOSAL_DETAILS_MOBILITY, "{\"ExtraData\":{\"Data\":[]}}");
        assertEquals("No data found", snackbar(screen.getWindow().getDecorView()));
    }
}
