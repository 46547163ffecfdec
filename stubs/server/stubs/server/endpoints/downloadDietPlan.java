package stubs.server.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Records;

/**
 * A diet plan as a PDF document (DownloadService, data {catId, subCatId}): one page listing the
 * plan's menus ("dietPlanMenus"), each title followed by its items and quantities.
 */
public class downloadDietPlan implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        List<String> lines = new ArrayList<>();
        for (JsonObject menu : DietPlans.menus(records, DietPlans.data(call))) {
            lines.add(menu.get("title").getAsString());
            if (menu.has("planDetails")) {
                for (JsonElement item : menu.getAsJsonArray("planDetails")) {
                    JsonObject detail = item.getAsJsonObject();
                    lines.add("    " + detail.get("name").getAsString() + ": " + detail.get("value").getAsString());
                }
            }
        }
        call.contentType = "application/pdf";
        return pdf(lines);
    }

    /** A one-page PDF 1.4 document showing the lines in Helvetica, top to bottom. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
