package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * An enquiry to the VLCC wellness partner (data {firstName, lastName, mobileNo, emailId,
 * EnquiredFor, ...}): kept in table "enquiries" under a new ClientEnquiryId, which the reply
 * carries; code 101 without a mobile number or email.
 */
public class vlccEnquiry implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        JsonObject enquiry = HealthServices.data(call).deepCopy();
        if (Protocol.text(enquiry, "mobileNo").isEmpty() || Protocol.text(enquiry, "emailId").isEmpty()) {
            return HealthServices.reply(101, "Mobile number and email are needed");
        }
        enquiry.addProperty("ClientEnquiryId", "ENQ" + HealthServices.nextId(records, "enquiries", "number"));
        enquiry.addProperty("number", HealthServices.nextId(records, "enquiries", "number"));
        records.add("enquiries", enquiry);
        JsonObject reply = HealthServices.reply(200, "Enquiry sent");
        reply.add("ClientEnquiryId", enquiry.get("ClientEnquiryId"));
        reply.addProperty("StatusCode", 200);
        reply.addProperty("Message", "Enquiry sent");
        return reply;
    }
}
