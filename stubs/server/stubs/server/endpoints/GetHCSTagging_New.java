package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The document tags of a health claim (claim details and corporate upload): Text and Value of the
 * records of table "hcsTags" with the request's ProductCode and ClaimType, under
 * ExtraData.TaggingList.
 */
public class GetHCSTagging_New implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        JsonArray tags = new JsonArray();
        for (JsonObject tag : records.where("hcsTags", "ProductCode", Protocol.text(request, "ProductCode"),
                "ClaimType", Protocol.text(request, "ClaimType"))) {
            JsonObject row = new JsonObject();
            row.addProperty("Text", Protocol.text(tag, "Text"));
            row.addProperty("Value", Protocol.text(tag, "Value"));
            tags.add(row);
        }
        JsonObject extraData = new JsonObject();
        extraData.add("TaggingList", tags);
        return Protocol.success("Success", extraData);
    }
}
