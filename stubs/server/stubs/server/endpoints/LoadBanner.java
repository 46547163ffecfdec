package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The buy-a-policy banners (ActBuyPolicyList): every record of table "buyPolicyBanners"
 * (BannerID, BannerName, ProductType, Image, URL, URLWithoutLogin...) as ExtraData.BannerList.
 */
public class LoadBanner implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray banners = new JsonArray();
        records.where("buyPolicyBanners").forEach(banners::add);
        JsonObject extraData = new JsonObject();
        extraData.add("BannerList", banners);
        return Protocol.success("Success", extraData);
    }
}
