package stubs.server.endpoints;

import com.google.gson.JsonObject;

import stubs.server.Call;
import stubs.server.Endpoint;
import stubs.server.Protocol;
import stubs.server.Records;

/**
 * The files of the download center: a URL of table "downloadCenter" whose path runs through
 * /DownloadCenter/ answers its document as a PDF.
 */
public class DownloadCenter implements Endpoint {

    @Override
    public Object answer(Call call, Records records) {
        for (JsonObject document : records.where("downloadCenter")) {
            if (Protocol.text(document, "URL").endsWith(call.path)) {
                call.contentType = "application/pdf";
                return Documents.pdf(Protocol.text(document, "Name"), "Product code: " + Protocol.text(document, "Product_code"));
            }
        }
        call.status = 404;
        return Protocol.failure(404, "No document at " + call.path);
    }
}
