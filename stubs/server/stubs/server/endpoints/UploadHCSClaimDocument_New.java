package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One tagged document of a health claim (claim details, corporate upload), as multipart form data:
 * its fields (ClaimNumber, TagText, TagValue, StatusUpdate...) with the file's name and size are
 * kept in table "claimDocuments".
 */
public class UploadHCSClaimDocument_New implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject document = UploadMotorClaimDocument.form(call);
        if (Protocol.text(document, "ClaimNumber").isEmpty() || !document.has("File")) {
            return Protocol.failure(400, "Claim number or document missing");
        }
        records.add("claimDocuments", document);
        return Protocol.success("Documents uploaded successfully", null);
    }
}
