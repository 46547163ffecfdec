package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One tagged document of a health claim, as multipart form data {ClaimNumber, UserId, TagText,
 * TagValue, StatusUpdate, File}: kept in the claim's Documents; StatusUpdate "True" (the last
 * file) marks the claim's documents as submitted.
 */
public class UploadHCSClaimDocument_New implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject form = Claims.form(call);
        JsonObject claim = records.find("claims", "ClaimNo", Protocol.text(form, "ClaimNumber"));
        if (claim == null || form.getAsJsonArray("Files").size() == 0) {
            return Protocol.failure(404, "No claim " + Protocol.text(form, "ClaimNumber") + " to upload to");
        }
        Claims.addDocument(claim, form);
        if (!"True".equalsIgnoreCase(Protocol.text(form, "StatusUpdate"))) {
            return Protocol.success("Document uploaded", null);
        }
        claim.addProperty("Status", "Documents Submitted");
        return Protocol.success("Documents of claim " + Protocol.text(claim, "ClaimNo") + " submitted successfully.", null);
    }
}
