package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * An endorsement (change) request, sent as multipart form data: its text fields and the names and
 * sizes of its files are kept in the table "endorsements", and the reply gives its interaction id.
 */
public class CreateEndorsementInteraction implements Endpoint {

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = new JsonObject();
        JsonArray files = new JsonArray();
        String type = String.valueOf(call.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(end < 0 ? "" : part.substring(0, end));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (m.group(2) != null) {
                JsonObject file = new JsonObject();
                file.addProperty("FileName", m.group(2));
                file.addProperty("Size", content.length());
                files.add(file);
            } else if (!"FileName".equals(m.group(1))) {
                request.addProperty(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        request.add("Files", files);
        String id = "INT" + (records.where("endorsements").size() + 1);
        request.addProperty("InteractionId", id);
        records.add("endorsements", request);
        return Protocol.success("Your request for " + Protocol.text(request, "ChangeType")
                + " is registered. Interaction id: " + id, null);
    }
}
