package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * The wellness account of a user with no health policy (ActWellness, before booking an
 * appointment): as loginViaPolicyNowithoutOTP answers for the account and members whose policyNo
 * is empty.
 */
public class GetNonHealthPolicyUsers implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        return loginViaPolicyNowithoutOTP.insured(records, "");
    }
}
