/*
 * Robolectric tests of ApiClient.postRequest against a StandInServer. The server is started before
 * each test with one Android release record and closed after it. Each test posts a release-version
 * check, records in calls which ApiListener callback fired and with what body, and waits by idling
 * the main looper until a result arrives. One test checks that a matching device type is answered
 * with an upgrade message. The other checks that an unmatched device type ends in onFailure and a
 * 404 entry in the server's appLogs.
 */
package app.api.request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.Records;
import stubs.server.StandInServer;

/** ApiClient judges what the stand-in for the insurer's servers answers to the release-version check. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String RELEASE_VERSION = "https://api.northwind.example/iponativeAPI/ServiceAPI/ReleaseVersion";

    /**
     * A new server is created for each test, so records logged by one test never reach the next.
     */
    private StandInServer server;
    /**
     * Each callback appends its name followed by the body, so both the kind and the order of the
     * answers can be asserted.
     */
    private final List<String> calls = new ArrayList<>();
    private final ApiListener listener = new ApiListener() {
        @Override
        public void onRequestStart(RequestType tag) {
        }

        @Override
        public void onFailure(RequestType tag, String response) {
            calls.add("onFailure " + response);
        }

        @Override
        public void onError(RequestType tag, String response) {
            calls.add("onError " + response);
        }

        @Override
        public void onSuccess(RequestType tag, String response) {
            calls.add("onSuccess " + response);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Holds one release: version 7.40 with ForceUpdate "true", for AppName IPONATIVE on
        // Android. Both tests post version 7.34 against it.
        server = StandInServer.start(Records.of("{\"releases\": [{\"DeviceType\": \"Android\", \"AppName\": \"IPONATIVE\","
                + " \"VersionNo\": \"7.40\", \"ForceUpdate\": \"true\", \"AppsLink\": \"https://play.google.com/\"}]}"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aSuccessReachesOnSuccessWithTheBody() throws Exception {
        new ApiClient(listener, RuntimeEnvironment.getApplication()).postRequest(RequestType.CHECK_PLAYSTOREUPDATE,
                RELEASE_VERSION, "{\"DeviceType\": \"Android\", \"Version\": \"7.34\", \"AppName\": \"IPONATIVE\"}");
        // The call completes on another thread and reports back later, so the test waits until
        // some callback has been recorded.
        await(() -> !calls.isEmpty());

        assertTrue(calls.toString(), calls.get(0).startsWith("onSuccess "));
        JsonObject mobileVersion = JsonParser.parseString(calls.get(0).substring("onSuccess ".length())).getAsJsonObject()
                .getAsJsonObject("ExtraData").getAsJsonObject("MobileVersion");
        // The posted version 7.34 is older than the record's 7.40. The test expects Message
        // "Upgrade" and the record's ForceUpdate value carried through under
        // ExtraData.MobileVersion.
        assertEquals("Upgrade", mobileVersion.get("Message").getAsString());
        assertEquals("true", mobileVersion.get("ForceUpdate").getAsString());
    }

    @Test
    public void aFailureReachesOnFailureWithItsMessageAndIsLogged() throws Exception {
        new ApiClient(listener, RuntimeEnvironment.getApplication()).postRequest(RequestType.CHECK_PLAYSTOREUPDATE,
                RELEASE_VERSION, "{\"DeviceType\": \"iOS\", \"Version\": \"7.34\", \"AppName\": \"IPONATIVE\"}");
        // Waits for both conditions, because a recorded callback alone does not show that the
        // server has already stored its log entry.
        await(() -> !calls.isEmpty() && server.records.find("appLogs", "StatusCode", "404") != null);

        // No record matches iOS, so exactly one callback is expected: onFailure, with a message
        // naming the app and the device type.
        assertEquals("[onFailure No release of IPONATIVE for iOS]", calls.toString());
        assertEquals("CHECK_PLAYSTOREUPDATE", server.records.find("appLogs", "StatusCode", "404").get("MethodName").getAsString());
    }

    /** Runs the main looper while the call goes to the stand-in server and back. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Runs at most 500 rounds of 10 ms, about five seconds. If done never becomes true, the
        // loop just ends and the assertions that follow report the failure.
        for (int i = 0; i < 500 && !done.call(); i++) {
            // Robolectric's main looper must be idled for callbacks posted to it to run.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
