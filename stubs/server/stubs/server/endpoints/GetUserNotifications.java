package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A user's notification inbox (ActNotifications): {UserID: his e-mail id} gets the records of
 * table "notifications" with that UserID (Id, Type, Link, ScreenTag, Message, Params, Action,
 * ReadStatus, Date, Time) and how many are unread (ReadStatus other than "1").
 */
public class GetUserNotifications implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonObject notification : records.where("notifications", "UserID", Protocol.text(call.json(), "UserID"))) {
            list.add(notification);
            unread += Protocol.text(notification, "ReadStatus").equals("1") ? 0 : 1;
        }
        JsonObject extraData = new JsonObject();
        extraData.addProperty("UnreadCount", String.valueOf(unread));
        extraData.add("NotificationList", list);
        return Protocol.success("Success", extraData);
    }
}
