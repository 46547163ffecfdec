package stubs.server.endpoints;

import com.google.gson.JsonArray;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The categories of a group (FragmentLocateUs and ActLocators ask for {CategoryName: "LOCATORS"}):
 * the records of table "categories" (Group, CategoryId, CategoryName) whose Group is the one asked
 * for, in their order.
 */
public class GetCategoryMaster implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray categories = new JsonArray();
        records.where("categories", "Group", Protocol.text(call.json(), "CategoryName")).forEach(categories::add);
        return Protocol.success("Success", categories);
    }
}
