package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** A member's saved bank accounts (data {memberId}): the records of table "bankDetails". */
public class getCustomerBankDetail implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return HealthServices.list("details", records.where("bankDetails", "memberId",
                Protocol.text(HealthServices.data(call), "memberId")));
    }
}
