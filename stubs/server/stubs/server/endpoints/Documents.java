package stubs.server.endpoints;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Protocol;

/**
 * The documents the policy endpoints hand out: a one-page PDF whose lines tell what it is (a
 * policy schedule from the policy record, a download-center form by its name), and the record of
 * each document sent by e-mail (table "sentDocuments": Document, PolicyNo, To).
 */
final class Documents {

    private Documents() {
    }

    static byte[] schedule(JsonObject policy) {
        return pdf("Policy schedule", "Policy number: " + Protocol.text(policy, "PolicyNo"),
                "Product: " + Protocol.text(policy, "ProductName"), "Insured: " + Protocol.text(policy, "Name"),
                "Period: " + Protocol.text(policy, "StartDate") + " to " + Protocol.text(policy, "EndDate"));
    }

    static JsonObject sent(String document, String policyNo, String to) {
        JsonObject record = new JsonObject();
        record.addProperty("Document", document);
        record.addProperty("PolicyNo", policyNo);
        record.addProperty("To", to);
        return record;
    }

    /** A PDF 1.4 file of one A4 page that shows the lines in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
