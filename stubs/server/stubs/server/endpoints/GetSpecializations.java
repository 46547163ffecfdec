package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The doctor specializations of the book-appointment screens: the records of table
 * "specializations" (id, name, iconurl), as data {specializations}.
 */
public class GetSpecializations implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return HealthServices.list("specializations", records.where("specializations"));
    }
}
