package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The document tags of a claim type {ClaimType} (table "hcsTags": ClaimType, Text, Value), under TaggingList. */
public class GetHCSTagging_New implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray tags = new JsonArray();
        for (JsonObject tag : records.where("hcsTags", "ClaimType", Protocol.text(call.json(), "ClaimType"))) {
            JsonObject item = new JsonObject();
            item.addProperty("Text", Protocol.text(tag, "Text"));
            item.addProperty("Value", Protocol.text(tag, "Value"));
            tags.add(item);
        }
        JsonObject extraData = new JsonObject();
        extraData.add("TaggingList", tags);
        return Protocol.success("Success", extraData);
    }
}
