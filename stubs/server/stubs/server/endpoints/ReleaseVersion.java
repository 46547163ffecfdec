package stubs.server.endpoints;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The release-version check (ActSplash, ActVersion): {DeviceType, Version, AppName} is answered
 * with the latest release of that app for that device from the records (table "releases":
 * DeviceType, AppName, VersionNo, ForceUpdate, AppsLink). MobileVersion.Message is "Upgrade" when
 * the caller's Version is older, and ForceUpdate is then the release's.
 */
public class ReleaseVersion implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String device = Protocol.text(request, "DeviceType");
        String app = Protocol.text(request, "AppName");
        JsonObject release = records.find("releases", "DeviceType", device, "AppName", app);
        if (release == null) {
            return Protocol.failure(404, "No release of " + app + " for " + device);
        }
        boolean older = compare(Protocol.text(request, "Version"), Protocol.text(release, "VersionNo")) < 0;
        JsonObject mobileVersion = new JsonObject();
        mobileVersion.addProperty("VersionNo", Protocol.text(release, "VersionNo"));
        mobileVersion.addProperty("ForceUpdate", older ? Protocol.text(release, "ForceUpdate") : "false");
        mobileVersion.addProperty("AppsLink", Protocol.text(release, "AppsLink"));
        mobileVersion.addProperty("Message", older ? "Upgrade" : "Latest");
        JsonObject extraData = new JsonObject();
        extraData.add("Error", JsonNull.INSTANCE);
        extraData.add("MobileVersion", mobileVersion);
        return Protocol.success("Success", extraData);
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
