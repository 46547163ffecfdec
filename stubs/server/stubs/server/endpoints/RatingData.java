package stubs.server.endpoints;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A rating of the app (ActFeedback, BaseActivity's rating dialog): {Email, Rating, Comment,
 * CustomParameter, AppName and the four improvement options DNMN, DTUA, VNA, ISNA} is kept in
 * table "ratings"; the message thanks the user, asking a happy one (4 or 5 stars) to rate the app
 * in the store too.
 */
public class RatingData implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject rating = records.add("ratings", call.json());
        boolean happy = Integer.parseInt(Protocol.text(rating, "Rating")) >= 4;
        return Protocol.success(happy ? "Thank you for rating us. Please rate us on the Play Store too."
                : "Thank you for your feedback. We will work on it.", JsonNull.INSTANCE);
    }
}
