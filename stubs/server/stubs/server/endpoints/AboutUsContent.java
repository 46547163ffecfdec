package stubs.server.endpoints;

import com.google.gson.JsonArray;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The about-us text (ActAboutUs): the paragraphs {P} of table "aboutUs", in their order. */
public class AboutUsContent implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray paragraphs = new JsonArray();
        records.where("aboutUs").forEach(paragraphs::add);
        return Protocol.success("Success", paragraphs);
    }
}
