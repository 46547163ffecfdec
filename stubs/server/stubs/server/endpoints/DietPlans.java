package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.server.Call;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * What the diet plan, physical activity and calorie endpoints of the health services API share:
 * the request's "data" member, and the reply data {details: [...]} in that API's reply
 * (getOffersByCategoryId.reply). A menu is a record of table "dietPlanMenus" (catId, subCatId,
 * title, description, planDetails [{name, value}]).
 */
final class DietPlans {

    private DietPlans() {
    }

    static JsonObject data(Call call) {
        JsonElement data = call.json().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }

    static JsonObject details(List<JsonObject> records) {
        JsonObject data = new JsonObject();
        data.add("details", array(records));
        return getOffersByCategoryId.reply(data);
    }

    static List<JsonObject> menus(Records records, String catId, String subCatId) {
        return records.where("dietPlanMenus", "catId", catId, "subCatId", subCatId);
    }

    static List<JsonObject> menus(Records records, JsonObject data) {
        return menus(records, Protocol.text(data, "catId"), Protocol.text(data, "subCatId"));
    }
}
