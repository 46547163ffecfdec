package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The home screen's offer banners (FragmentHome): every record of table "banners" (BannerType,
 * Name, URL, Url_Path, Action_Type, Action_Category), in their order; the app picks its own.
 */
public class BannerApp implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray banners = new JsonArray();
        records.where("banners").forEach(banners::add);
        return Protocol.success("Success", banners);
    }
}
