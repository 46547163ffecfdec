package stubs.server.endpoints;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A screenshot of a feedback report (ActSendFeedback), a multipart form: Feedback_ID, ImageName
 * and File. It is kept in table "feedbackImages" (Feedback_ID, ImageName, Size in bytes) when the
 * report of that id was sent.
 */
public class FeedBackDataImageUpload implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        Map<String, FeedBackData.Part> parts = FeedBackData.parts(call);
        String id = parts.containsKey("Feedback_ID") ? parts.get("Feedback_ID").text() : "";
        if (records.find("feedback", "Feedback_ID", id) == null || !parts.containsKey("File")) {
            return Protocol.failure(404, "No feedback report " + id);
        }
        JsonObject image = new JsonObject();
        image.addProperty("Feedback_ID", id);
        image.addProperty("ImageName", parts.containsKey("ImageName") ? parts.get("ImageName").text() : parts.get("File").fileName);
        image.addProperty("Size", parts.get("File").bytes.length);
        records.add("feedbackImages", image);
        return Protocol.success("Image uploaded", JsonNull.INSTANCE);
    }
}
