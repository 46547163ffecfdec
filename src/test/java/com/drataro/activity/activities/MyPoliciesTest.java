package com.drataro.activity.activities;

import static com.drataro.activity.activities.PolicyRecords.EMAIL;
import static com.drataro.activity.activities.PolicyRecords.GROUP_NO;
import static com.drataro.activity.activities.PolicyRecords.HEALTH_NO;
import static com.drataro.activity.activities.PolicyRecords.MOTOR_NO;
import static com.drataro.activity.activities.Screens.clickDialogOk;
import static com.drataro.activity.activities.Screens.dialogMessage;
import static com.drataro.activity.activities.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.core.prefs.AppPreferences;
import stubs.server.Protocol;
import stubs.server.StandInServer;

/** The retail user's policy list: fetched from the server, opened, de-linked, documents and renewal. */
@RunWith(RobolectricTestRunner.class)
public class MyPoliciesTest {

    /**
     * Set only inside openFetched, which every test calls first, so stop can close it without a
     * null check.
     */
    private StandInServer server;

    @After
    public void stop() {
        server.close();
        Screens.closeDatabase();
    }

    /** The screen after the linked policies came from the server (as the home screen and a de-link fetch them). */
    private ActMyPolicies openFetched(int healthEndsIn) throws Exception {
        // healthEndsIn goes straight to PolicyRecords.start; the tests use 30 and -5, a negative
        // value putting the health policy's end in the past.
        server = PolicyRecords.start(healthEndsIn);
        ActMyPolicies screen = Robolectric.buildActivity(ActMyPolicies.class).setup().get();
        screen.fetchMyPolicies(false);
        // Only the personal list is counted here: motor and health make two rows, while the group
        // policy goes to the separate corporate list.
        waitFor("the linked policies", () -> rows(screen.myPoliciesRecycler) == 2);
        return screen;
    }

    static int rows(RecyclerView list) {
        // Returns -1 while no adapter is attached yet, so a waitFor condition comparing with a
        // count stays false instead of throwing before the data arrives.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row of a policy, laid out as the list shows it. */
    static View row(RecyclerView list, String policyNo) {
        // A RecyclerView has no child views until it is measured and laid out; an exact 1080-pixel
        // width and an unspecified height keep the rows from being cut off by a fixed height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvPolicyNumber)).getText().toString().equals(policyNo)) {
                return row;
            }
        }
        // Only rows that were laid out as children are searched, so a policy number not among them
        // fails the test here.
        throw new AssertionError("no row for " + policyNo);
    }

    @Test
    public void linkedPoliciesAreListedAndOpenTheirOwnDetails() throws Exception {
        ActMyPolicies screen = openFetched(30);

        row(screen.myPoliciesRecycler, MOTOR_NO).findViewById(R.id.llDetails).performClick();
        // getNextStartedActivity takes started intents off one at a time, so each click's intent
        // is read right after that click.
        Intent motor = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPolicyDetailsMotor.class.getName(), motor.getComponent().getClassName());
        // The whole MyPolicies record travels as a Serializable extra under "MyPolicies".
        assertEquals(MOTOR_NO, ((MyPolicies) motor.getSerializableExtra("MyPolicies")).getPolicyNo());

        row(screen.myPoliciesRecycler, HEALTH_NO).findViewById(R.id.llDetails).performClick();
        assertEquals(ActPolicyDetailsNonMotor.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The corporate section is awaited on its own, as openFetched waits only for the two
        // personal rows.
        waitFor("the group policy", () -> screen.corporatePoliciesLayout.getVisibility() == View.VISIBLE);
        row(screen.corporatePoliciesRecycler, GROUP_NO).findViewById(R.id.llDetails).performClick();
        Intent group = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActPolicyDetailsCorporate.class.getName(), group.getComponent().getClassName());
        // The group details screen gets the corporate login as plain id and password string extras
        // rather than a policy record.
        assertEquals("crp.user/E100", group.getStringExtra("id"));
        assertEquals("secret", group.getStringExtra("password"));
    }

    @Test
    public void renewalIsOfferedWithinNinetyDaysOfTheEndAndAfterIt() throws Exception {
        // With -5 the health policy ended five days ago: it shows Lapsed On and a renew button,
        // while the motor policy shows Valid Until and no renew button.
        ActMyPolicies screen = openFetched(-5);
        View car = row(screen.myPoliciesRecycler, MOTOR_NO);
        View health = row(screen.myPoliciesRecycler, HEALTH_NO);
        assertEquals("Valid Until", ((TextView) car.findViewById(R.id.tvExpDate)).getText().toString());
        assertEquals(View.GONE, car.findViewById(R.id.llRenew).getVisibility());
        assertEquals("Lapsed On", ((TextView) health.findViewById(R.id.tvExpDate)).getText().toString());
        assertEquals(View.VISIBLE, health.findViewById(R.id.llRenew).getVisibility());
    }

    @Test
    public void aDeLinkedPolicyLeavesTheListFetchedAgain() throws Exception {
        // Seeds a stored health policy number so the test can check that de-linking clears it to
        // an empty string.
        AppPreferences.INSTANCE.put("MHS_POLICY_NO", HEALTH_NO);
        ActMyPolicies screen = openFetched(30);
        row(screen.myPoliciesRecycler, HEALTH_NO).findViewById(R.id.llDeLink).performClick();
        // The first OK confirms the de-link; the second, after the result message is read,
        // dismisses it.
        clickDialogOk();

        assertEquals("Policy " + HEALTH_NO + " has been de-linked.", dialogMessage());
        clickDialogOk();
        // After de-linking the list is fetched again and only the motor row remains.
        waitFor("the list fetched again", () -> rows(screen.myPoliciesRecycler) == 1);
        assertEquals(MOTOR_NO, ((TextView) row(screen.myPoliciesRecycler, MOTOR_NO).findViewById(R.id.tvPolicyNumber)).getText());
        assertEquals("", AppPreferences.INSTANCE.getString("MHS_POLICY_NO", null));
    }

    @Test
    public void aPolicyDocumentIsEmailedToTheLinkedAddress() throws Exception {
        ActMyPolicies screen = openFetched(30);
        row(screen.myPoliciesRecycler, HEALTH_NO).findViewById(R.id.rlActions).performClick();
        // The actions sheet is a dialog; getRootView climbs from one of its buttons to the sheet
        // so its other options can be checked.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.cvEmailDoc).getRootView();
        // The health card option is shown for the health policy; the download test checks that it
        // is gone for motor.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.cvHealthCard).getVisibility());
        sheet.findViewById(R.id.cvEmailDoc).performClick();

        assertEquals("Policy document of " + HEALTH_NO + " has been sent to " + EMAIL + ".", dialogMessage());
        // The server keeps a sentDocuments entry per e-mail, found here by policy number, whose To
        // field holds the linked address.
        assertEquals(EMAIL, Protocol.text(server.records.find("sentDocuments", "PolicyNo", HEALTH_NO), "To"));
    }

    @Test
    public void aDownloadedPolicyDocumentIsSavedAsPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ActMyPolicies screen = openFetched(30);
        row(screen.myPoliciesRecycler, MOTOR_NO).findViewById(R.id.rlActions).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.cvDownloadDoc).getRootView();
        assertEquals(View.GONE, sheet.findViewById(R.id.cvHealthCard).getVisibility());
        sheet.findViewById(R.id.cvDownloadDoc).performClick();

        assertEquals("Policy Document Downloaded Successfully.\n You can find your policy documents under Internal Storage/Acme Download Center.", dialogMessage());
        // The PDF is expected under the app's files directory in the folder the message names,
        // with the policy number in the file name; ISO-8859-1 maps each byte to one character, so
        // the %PDF signature is compared byte for byte.
        File pdf = new File(screen.getFilesDir(), "Acme Download Center/Policy Document/policy_document_" + MOTOR_NO + ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void renewingOpensTheRenewalPageWithTheEncryptedRequest() throws Exception {
        ActMyPolicies screen = openFetched(30);
        row(screen.myPoliciesRecycler, HEALTH_NO).findViewById(R.id.llRenewAction).performClick();

        // A one-element array lets the lambda keep the intent it polled, since a local captured by
        // a lambda must be effectively final.
        Intent[] page = new Intent[1];
        // The renewal page starts asynchronously, so the started intents are polled until one
        // appears.
        waitFor("the renewal page", () -> (page[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ActRenewalUrl.class.getName(), page[0].getComponent().getClassName());
        assertEquals("Health", page[0].getStringExtra("key"));
        String url = page[0].getStringExtra("url");
        assertTrue(url, url.startsWith("https://renew.insurer.example/renew?request="));
        // The request value is everything after the first '=': the host and path hold none, so for
        // ".../renew?request=X" this yields X, which Protocol.decrypt turns back into the plain
        // query string.
        assertEquals("policyNo=" + HEALTH_NO + "&Platform=Android&Product=HEALTH&EmailID=" + EMAIL,
                Protocol.decrypt(url.substring(url.indexOf('=') + 1)));
    }
}
