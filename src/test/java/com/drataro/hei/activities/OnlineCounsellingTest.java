package com.drataro.hei.activities;

import static com.drataro.hei.activities.WellScreens.dialogWith;
import static com.drataro.hei.activities.WellScreens.snackbar;
import static com.drataro.hei.activities.WellScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.drataro.activity.R;
import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.prefs.AppPreferences;
import app.core.util.SessionStore;
import stubs.server.Protocol;
import stubs.server.Records;
import stubs.server.StandInServer;

/** Online counselling: the counselling page opened with the member's contact details, encrypted with the visit's key. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCounsellingTest {

    static final String POLICY = "2805100012345678";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void chooseMember() throws Exception {
        server = StandInServer.start(Records.of("{}"));
        // The member has no email or mobile number, so the screen asks for both.
        JsonObject member = JsonParser.parseString("{\"id\": 11, \"firstName\": \"Ravi\", \"lastName\": \"Kumar\","
                + " \"healthCardNo\": \"HC-11\"}").getAsJsonObject();
        WellScreens.chooseMember(app, server.records, member, POLICY);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void asksForMissingContactDetailsThenOpensTheCounsellingPage() throws Exception {
        ActOnlineCounselling screen = Robolectric.buildActivity(ActOnlineCounselling.class).setup().get();
        Dialog email = dialogWith(R.id.edtEmail);
        ((EditText) email.findViewById(R.id.edtEmail)).setText("ravi@example");
        // The first address is refused and the dialog stays open. The second is accepted and the
        // mobile dialog follows.
        email.findViewById(R.id.btnDone).performClick();
        assertTrue("a wrong address keeps the dialog open", email.isShowing());
        ((EditText) email.findViewById(R.id.edtEmail)).setText("ravi@example.com");
        email.findViewById(R.id.btnDone).performClick();
        Dialog mobile = dialogWith(R.id.edtMobile);
        ((EditText) mobile.findViewById(R.id.edtMobile)).setText("9876543210");
        // Tapping send with the mobile number leads on to loading the page, with no further step
        // in this test.
        mobile.findViewById(R.id.btnSendOtp).performClick();

        WebView page = screen.findViewById(R.id.webview);
        waitFor("the counselling page", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("corp_data="));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.startsWith("https://therappo.com/online-counselling?corp_data="));
        // Reads the key the server issued from its counsellingKeys record. Its UTF-8 bytes form
        // the AES key, and the text after '=' is MIME Base64 of AES/ECB/PKCS5Padding cipher text.
        String key = Protocol.text(server.records.find("counsellingKeys"), "key");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String details = new String(cipher.doFinal(Base64.getMimeDecoder().decode(url.substring(url.indexOf('=') + 1))), StandardCharsets.UTF_8);
        // The details are comma-joined key=value pairs in the order email, corp_id, mobile,
        // user_name. The entered email and mobile are also saved on the selected member.
        assertEquals("email=ravi@example.com,corp_id=22,mobile=9876543210,user_name=Ravi Kumar", details);
        assertEquals("ravi@example.com", SessionStore.getSelectedUser(app).getEmailId());
        assertEquals("9876543210", SessionStore.getSelectedUser(app).getMobileNo());
    }

    @Test
    public void anExpiredPolicyOpensThePlainPage() {
        MyPolicies expired = SessionStore.getSelectedPolicy(app);
        // An end date in the past makes the screen warn and load the address without corp_data. No
        // key is requested from the server.
        expired.setEndDate("31/12/2020");
        SessionStore.saveSelectedPolicy(app, expired);
        ActOnlineCounselling screen = Robolectric.buildActivity(ActOnlineCounselling.class).setup().get();
        assertEquals("Your policy is expired.", snackbar(screen));
        assertEquals("https://therappo.com/online-counselling", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(server.records.where("counsellingKeys").isEmpty());
    }

    @Test
    public void noSelectedMemberOpensThePlainPage() {
        // Without SELECTED_USER the plain address loads.
        AppPreferences.INSTANCE.remove("SELECTED_USER");
        ActOnlineCounselling screen = Robolectric.buildActivity(ActOnlineCounselling.class).setup().get();
        assertEquals("https://therappo.com/online-counselling", shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
