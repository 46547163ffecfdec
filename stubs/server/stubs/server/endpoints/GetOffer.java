package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * A user's health check-up offers (ActOffers, {UserID}): the records of table "offers" (UserID,
 * PolicyNo, OfferCouponCode, OfferAmount, Valid_Upto, IsOfferAvailed...) of that user.
 */
public class GetOffer implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonArray offers = new JsonArray();
        records.where("offers", "UserID", Protocol.text(call.json(), "UserID")).forEach(offers::add);
        JsonObject extraData = new JsonObject();
        extraData.add("Error", JsonNull.INSTANCE);
        extraData.add("OfferList", offers);
        return Protocol.success("Success", extraData);
    }
}
