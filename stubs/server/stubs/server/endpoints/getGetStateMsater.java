package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/** The states a vendor can be in (ActOPDReimbursementAddVenorForm): table "opdStates" (id, name). */
public class getGetStateMsater implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return HealthServices.list("details", records.where("opdStates"));
    }
}
