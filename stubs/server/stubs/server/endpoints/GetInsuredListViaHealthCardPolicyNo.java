package stubs.server.endpoints;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The insured members of a corporate health policy, asked by health card (InsuredSelectionSheet,
 * data {healthCardNo, PolicyNo}): as loginViaPolicyNowithoutOTP answers for PolicyNo, when a
 * member of it holds the card; code 101 otherwise.
 */
public class GetInsuredListViaHealthCardPolicyNo implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        String policyNo = Protocol.text(HealthServices.data(call), "PolicyNo");
        String card = Protocol.text(HealthServices.data(call), "healthCardNo");
        if (records.find("insured", "policyNo", policyNo, "healthCardNo", card) == null) {
            return HealthServices.reply(101, "No member of policy " + policyNo + " holds health card " + card);
        }
        return loginViaPolicyNowithoutOTP.insured(records, policyNo);
    }
}
