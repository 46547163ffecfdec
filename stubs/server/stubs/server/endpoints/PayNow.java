package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * Books a doctor's slot paid now from the OPD balance (the request of PayLater): the health card's
 * balance (table "opdAccounts") must cover opdbalrequest.amount and the member must have the OPD
 * benefit (opdbenefit); the amount is taken from the balance and kept as a cashless OPD claim
 * (table "opdClaims"), then the slot is booked as PayLater books it.
 */
public class PayNow implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return PayLater.book(HealthServices.data(call), records, true);
    }
}
