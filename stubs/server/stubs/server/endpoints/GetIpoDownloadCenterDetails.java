package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The download center of a product (table "downloadCenter": Product_code, Name, URL):
 * Document_type "Document_typeall" lists the names of its documents; a document's name answers
 * its URL (served by DownloadCenter).
 */
public class GetIpoDownloadCenterDetails implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String productCode = Protocol.text(request, "Product_code");
        String type = Protocol.text(request, "Document_type");
        JsonArray extraData = new JsonArray();
        boolean all = "Document_typeall".equalsIgnoreCase(type);
        for (JsonObject document : all ? records.where("downloadCenter", "Product_code", productCode)
                : records.where("downloadCenter", "Product_code", productCode, "Name", type)) {
            JsonObject row = new JsonObject();
            if (all) {
                row.addProperty("Name", Protocol.text(document, "Name"));
            } else {
                row.addProperty("URL", Protocol.text(document, "URL"));
            }
            extraData.add(row);
        }
        return Protocol.success("Success", extraData);
    }
}
