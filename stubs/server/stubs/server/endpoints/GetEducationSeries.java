package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The education series (ActUtility): each record of table "educationCategories" (Icon,
 * CategoryName), in their order, with its CategoryDetails, the records of table
 * "educationSubCategories" (CategoryName, EduCategoryName, URL, Icon, Details) of that category.
 */
public class GetEducationSeries implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray categories = new JsonArray();
        for (JsonObject record : records.where("educationCategories")) {
            JsonObject category = record.deepCopy();
            JsonArray details = new JsonArray();
            records.where("educationSubCategories", "CategoryName", Protocol.text(record, "CategoryName")).forEach(details::add);
            category.add("CategoryDetails", details);
            categories.add(category);
        }
        JsonObject extraData = new JsonObject();
        extraData.add("EducationCategory", categories);
        return Protocol.success("Success", extraData);
    }
}
