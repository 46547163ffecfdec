package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/** The app's error log (ApiClient.sendAppLog): each log is kept in the table "appLogs". */
public class InsertAppLogs implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        records.add("appLogs", call.json());
        return Protocol.success("Log saved", null);
    }
}
