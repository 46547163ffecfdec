package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * One photo of a claim (motor, travel and other claims), sent as multipart form data: its text
 * fields (ClaimNo, PolicyNo, ClaimDocType, Latitude, Longitude...) with the file's name and size
 * are kept in table "claimDocuments".
 */
public class UploadMotorClaimDocument implements Endpoint {

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    @Override
    public Object answer(Call call, Records records) {
        JsonObject document = form(call);
        if (Protocol.text(document, "ClaimNo").isEmpty() || !document.has("File")) {
            return Protocol.failure(400, "Claim number or document missing");
        }
        records.add("claimDocuments", document);
        return Protocol.success("Document uploaded successfully", null);
    }

    /** The text fields of a multipart form; a file part gives its name under its field and "Size". */
    static JsonObject form(Call call) {
        JsonObject fields = new JsonObject();
        String type = String.valueOf(call.header("Content-Type"));
        if (!type.contains("boundary=")) {
            return fields;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(call.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(end < 0 ? "" : part.substring(0, end));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (m.group(2) != null) {
                fields.addProperty(m.group(1), m.group(2));
                fields.addProperty("Size", content.length());
            } else {
                fields.addProperty(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
