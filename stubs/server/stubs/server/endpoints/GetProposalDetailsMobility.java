package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The status of a proposal ({NUMBER, Type: PROPOSALNUMBER or APPLICATIONNUMBER}) from table
 * "proposals" (ProposalNumber, ApplicationNumber, Status, Description, PolicyNo, Message), as
 * ExtraData.Data.
 */
public class GetProposalDetailsMobility implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject request = call.json();
        String number = Protocol.text(request, "NUMBER");
        String key = "APPLICATIONNUMBER".equalsIgnoreCase(Protocol.text(request, "Type")) ? "ApplicationNumber" : "ProposalNumber";
        JsonObject proposal = records.find("proposals", key, number);
        if (proposal == null) {
            return Protocol.failure(404, "No proposal found for " + number);
        }
        JsonObject row = new JsonObject();
        row.addProperty("PROPOSAL_NUMBER", Protocol.text(proposal, "ProposalNumber"));
        row.addProperty("PROPOSAL_STATUS", Protocol.text(proposal, "Status"));
        row.addProperty("PROPOSAL_DESC", Protocol.text(proposal, "Description"));
        row.addProperty("POLICY_NUM", Protocol.text(proposal, "PolicyNo"));
        row.addProperty("MSG", Protocol.text(proposal, "Message"));
        JsonArray data = new JsonArray();
        data.add(row);
        JsonObject extraData = new JsonObject();
        extraData.addProperty("ProposalNumber", Protocol.text(proposal, "ProposalNumber"));
        extraData.add("Data", data);
        return Protocol.success("Success", extraData);
    }
}
