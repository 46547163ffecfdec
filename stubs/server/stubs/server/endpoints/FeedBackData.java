package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A feedback or crash report (ActSendFeedback), a multipart form: Email, Comment, App_Names,
 * Customer_Parameter, PolicyNumber, FileCount and File (the device report). It is kept in table
 * "feedback" (the fields, Report: the file's text, and a new Feedback_ID); ExtraData is that id,
 * which FeedBackDataImageUpload's screenshots name.
 */
public class FeedBackData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        Map<String, Part> parts = parts(call);
        if (!parts.containsKey("Email") || !parts.containsKey("Comment") || parts.get("Comment").text().isEmpty()) {
            return Protocol.failure(400, "Please enter your e-mail id and comment");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("Feedback_ID", Accounts.random("0123456789", 8));
        for (Map.Entry<String, Part> part : parts.entrySet()) {
            feedback.addProperty(part.getKey().equals("File") ? "Report" : part.getKey(), part.getValue().text());
        }
        records.add("feedback", feedback);
        JsonObject reply = Protocol.success("Thank you. Your feedback is sent to us.", null);
        reply.addProperty("ExtraData", Protocol.text(feedback, "Feedback_ID"));
        return reply;
    }

    /** One part of a multipart form: its file name (null for a plain field) and its bytes. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by name, in their order. */
    static Map<String, Part> parts(Call call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                parts.put(name, new Part(attribute(headers, "filename"), content));
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
