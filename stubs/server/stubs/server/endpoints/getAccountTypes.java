package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The bank account types (ActAddBankDetailMHS): table "accountTypes" (id, accountType). */
public class getAccountTypes implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return HealthServices.list("details", records.where("accountTypes"));
    }
}
