package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * Health help for a member (ActHealthHelp), data {memberId}: each of the member's readings (table
 * "readings") that holds a value, judged against its sub-test's normal ranges in table
 * "healthRanges" (subTestName, testName, unitName, range1 and range2 as shown, min1/max1 and
 * min2/max2 the bounds of value1 and value2, message, posibleRisks). A reading within its bounds is
 * normal and gets the message; another gets the possible risks.
 */
public class getHealthHelpDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String member = Protocol.text(call.json().getAsJsonObject("data"), "memberId");
        JsonArray details = new JsonArray();
        for (JsonObject reading : records.where("readings", "memberid", member)) {
            String value1 = Protocol.text(reading, "value1"), value2 = Protocol.text(reading, "value2");
            JsonObject range = records.find("healthRanges", "subTestName", Protocol.text(reading, "subtestname"));
            if (range == null || !given(value1)) {
                continue;
            }
            boolean normal = within(value1, range, "min1", "max1") && (!given(value2) || within(value2, range, "min2", "max2"));
            JsonObject detail = new JsonObject();
            for (String name : new String[]{"testName", "subTestName", "unitName", "range1", "range2"}) {
                detail.addProperty(name, Protocol.text(range, name));
            }
            detail.addProperty("yourRange", given(value2) ? value1 + " - " + value2 : value1);
            detail.addProperty("isnormal", normal);
            if (normal) {
                detail.addProperty("message", Protocol.text(range, "message"));
            } else {
                detail.add("posibleRisks", range.get("posibleRisks"));
            }
            details.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add("details", details);
        return getOffersByCategoryId.reply(data);
    }

    /** A value the member entered: the app sends "0" for one left empty. */
    private static boolean given(String value) {
        return !value.isEmpty() && !value.equals("0") && !value.equalsIgnoreCase("NA");
    }

    private static boolean within(String value, JsonObject range, String min, String max) {
        double v = Double.parseDouble(value);
        return (!range.has(min) || v >= range.get(min).getAsDouble()) && (!range.has(max) || v <= range.get(max).getAsDouble());
    }
}
