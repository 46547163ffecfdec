package stubs.server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Call;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * What the claim endpoints share (no endpoint itself): the claims (table "claims": ClaimRefNo,
 * PolicyNo, ClaimStatus, Type, the request's fields, as the claim lists give them, and Documents,
 * the forms uploaded for it; a group policy's claims stand in table "corporateClaims"), the
 * network hospitals (table "hcsHospitals": HospitalID, HospitalName, Address, StateId, State,
 * CityId, City, Pincode, ContactNo) with their states and cities (table "hcsLocations": StateId,
 * StateName, CityId, CityName), the members of retail ("policies") and group
 * ("corporatePolicies") policies, and the multipart forms of the uploads.
 */
final class Claims {

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private Claims() {
    }

    /**
     * Keeps a new claim of the policy, numbered after the claims before it, with what the claim
     * lists show: the policy's Product, ProductType, ProductName and StartDate (a group policy's
     * claim: the request's Product_Name), the claim type (a motor claim is an own-damage claim, a
     * health claim a reimbursement) and today's date of intimation.
     */
    static JsonObject register(Records records, String type, String prefix, String policyNo, JsonObject request) {
        JsonObject claim = request.deepCopy();
        JsonObject policy = records.find("policies", "PolicyNo", policyNo);
        claim.addProperty("ClaimRefNo", prefix + (1000001 + records.where("claims").size()));
        claim.addProperty("Type", type);
        claim.addProperty("PolicyNo", policyNo);
        claim.addProperty("ClaimStatus", "Registered");
        claim.addProperty("ClaimType", type.equals("Motor") ? "Own Damage" : "Reimbursment");
        claim.addProperty("Product", policy == null ? "Health" : Protocol.text(policy, "Product"));
        claim.addProperty("ProductType", policy == null ? "Health" : Protocol.text(policy, "ProductType"));
        claim.addProperty("ProductName", Protocol.text(policy == null ? request : policy, policy == null ? "Product_Name" : "ProductName"));
        claim.addProperty("StartDate", policy == null ? Protocol.text(request, "PolicyStatDate") : Protocol.text(policy, "StartDate"));
        claim.addProperty("ClaimIntimationDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        claim.add("Documents", new JsonArray());
        return records.add("claims", claim);
    }

    /** The insured member of a policy record by member id (InsuredDetails' HdfcErgoID), or null. */
    static JsonObject member(JsonObject policy, String memberId) {
        JsonElement insured = policy == null ? null : policy.get("InsuredDetails");
        if (insured != null && insured.isJsonArray()) {
            for (JsonElement member : insured.getAsJsonArray()) {
                if (memberId.equalsIgnoreCase(Protocol.text(member.getAsJsonObject(), "HdfcErgoID"))) {
                    return member.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The member of a group policy {PolicyDetails.POLICYNO} by health card number (InsuredDetails' HEALTHCARDNO), or null. */
    static JsonObject corporateMember(Records records, String policyNo, String cardNo) {
        for (JsonObject policy : records.where("corporatePolicies")) {
            JsonElement insured = policy.get("InsuredDetails");
            if (policyNo.equalsIgnoreCase(Protocol.text(policy.getAsJsonObject("PolicyDetails"), "POLICYNO")) && insured != null) {
                for (JsonElement member : insured.getAsJsonArray()) {
                    if (cardNo.equalsIgnoreCase(Protocol.text(member.getAsJsonObject(), "HEALTHCARDNO"))) {
                        return member.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A multipart form: its text fields, and under "Files" the name, file name and size of each file. */
    static JsonObject form(Call call) {
        JsonObject form = new JsonObject();
        JsonArray files = new JsonArray();
        String type = String.valueOf(call.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(call.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher m = DISPOSITION.matcher(end < 0 ? "" : part.substring(0, end));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (m.group(2) != null) {
                JsonObject file = new JsonObject();
                file.addProperty("Name", m.group(1));
                file.addProperty("FileName", m.group(2));
                file.addProperty("Size", content.length());
                files.add(file);
            } else {
                form.addProperty(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        form.add("Files", files);
        return form;
    }

    /** The claim the server holds under a number, in "claims" or "corporateClaims" (Claim_Ref_No), or null. */
    static JsonObject find(Records records, String claimNo) {
        JsonObject claim = records.find("claims", "ClaimRefNo", claimNo);
        return claim != null ? claim : records.find("corporateClaims", "Claim_Ref_No", claimNo);
    }

    /** Adds an uploaded form (its fields and files) to the claim's documents. */
    static void addDocument(JsonObject claim, JsonObject form) {
        if (!claim.has("Documents")) {
            claim.add("Documents", new JsonArray());
        }
        claim.getAsJsonArray("Documents").add(form);
    }

    /** The distinct (id, name) pairs of a column pair of "hcsLocations", in order, as {idName, nameName}. */
    static JsonArray locations(Records records, String idName, String nameName, String... where) {
        Set<String> seen = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject location : records.where("hcsLocations", where)) {
            String id = Protocol.text(location, idName);
            if (seen.add(id)) {
                JsonObject item = new JsonObject();
                item.addProperty(idName, id);
                item.addProperty(nameName, Protocol.text(location, nameName));
                list.add(item);
            }
        }
        return list;
    }
}
