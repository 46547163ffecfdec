package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One document of a registered claim, as multipart form data {ClaimNo, ClaimDocType, PolicyNo,
 * Latitude, Longitude, FileName, File, ...}: kept in the claim's Documents.
 */
public class UploadMotorClaimDocument implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject form = Claims.form(call);
        JsonObject claim = records.find("claims", "ClaimNo", Protocol.text(form, "ClaimNo"));
        if (claim == null || form.getAsJsonArray("Files").size() == 0) {
            return Protocol.failure(404, "No claim " + Protocol.text(form, "ClaimNo") + " to upload to");
        }
        Claims.addDocument(claim, form);
        return Protocol.success("Document uploaded for claim " + Protocol.text(claim, "ClaimNo"), null);
    }
}
