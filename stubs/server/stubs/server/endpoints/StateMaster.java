package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The states of the network (ActDelightSearch): each StateName of table "cities" once. */
public class StateMaster implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        Set<String> names = new LinkedHashSet<>();
        records.where("cities").forEach(city -> names.add(Protocol.text(city, "StateName")));
        JsonArray states = new JsonArray();
        for (String name : names) {
            JsonObject state = new JsonObject();
            state.addProperty("StateName", name);
            states.add(state);
        }
        JsonObject extraData = new JsonObject();
        extraData.add("StateMaster", states);
        return Protocol.success("Success", extraData);
    }
}
