package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * Stand-in for the app store's listing page (.../store/apps/details?id=<package>), which
 * ActVersion reads for the store's version: the additional-information blocks (".hAyfc", each a
 * title and its value in ".htlgb"), whose fourth holds the current version of that package's
 * release in table "releases" (AppsLink names the package).
 */
public class details implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String id = call.query.getOrDefault("id", "");
        JsonObject release = records.where("releases").stream()
                .filter(r -> r.get("AppsLink").getAsString().endsWith("id=" + id)).findFirst().orElse(null);
        call.contentType = "text/html; charset=utf-8";
        if (release == null) {
            call.status = 404;
            return "<html><body>Not found</body></html>";
        }
        StringBuilder page = new StringBuilder("<html><body>");
        String[][] blocks = {{"Updated", "-"}, {"Size", "Varies with device"}, {"Installs", "-"},
                {"Current Version", release.get("VersionNo").getAsString()}};
        for (String[] block : blocks) {
            page.append("<div class=\"hAyfc\"><div>").append(block[0]).append("</div><span class=\"htlgb\"><div>")
                    .append("<span class=\"htlgb\">").append(block[1]).append("</span></div></span></div>");
        }
        return page.append("</body></html>").toString();
    }
}
