/*
 * Sends HTTP calls through OkHttp, wrapped by FirebasePerfOkHttpClient.execute, and returns each
 * response body as a String. The calls block the calling thread, so callers must run them off the
 * main thread. One ApiClient is created on the first getInstance call and reused after that. Every
 * method passes its url through ServerSetting.url before building the request, and the authorized
 * variants send the value stored under O_AUTHKEY in AppPreferences as the oAuthkey header. Apart
 * from a 405 in the two methods that check for it, bodies are returned whatever the status code.
 */
package app.core.util;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.core.prefs.AppPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.ServerSetting;

public class ApiClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static ApiClient instance;

    public static ApiClient getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new ApiClient();
            return instance;
        }
        return instance;
    }

    /**
     * Posts json as a UTF-8 JSON body to url. The connect, read and write timeouts are
     * each 10 minutes. A network failure surfaces as IOException.
     */
    public String postJson(Context context, String url, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).build();
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        // execute waits for the response, and body().string() reads the whole body and closes it;
        // the status code is never inspected.
        return FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(ServerSetting.url(url)).addHeader("Content-Type", "application/json").post(body).build())).body().string();
    }

    public String getJson(String url) throws IOException {
        // A default-built client is used here, so OkHttp's default 10-second connect, read and
        // write timeouts apply instead of the 10-minute ones in the post methods.
        return FirebasePerfOkHttpClient.execute(new OkHttpClient.Builder().build().newCall(new Request.Builder().url(ServerSetting.url(url)).addHeader("Access-Control-Allow-Origin", "https://portal.example")
                .addHeader("app_version", "7.34")
                .addHeader("app_source", "Android").build())).body().string();
    }

    public String postAuthorized(String url, String json, Context context) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).build();
        // A missing key yields an empty string, and the request still goes out with an empty
        // oAuthkey header.
        String authKey = AppPreferences.INSTANCE.getString("O_AUTHKEY", "");
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(ServerSetting.url(url)).post(body).addHeader("oAuthkey", authKey).addHeader("app_version", "7.34").addHeader("app_source", "Android").addHeader("Access-Control-Allow-Origin", "https://portal.example").build()));
        // A 405 is turned into fixed JSON text with StatusCode "405" and Status "Unauthorized
        // Access", so callers parse one shape. The response is closed here because its body is
        // never read.
        if (response.code() == 405) {
            response.close();
            return "{\n    \"StatusCode\": \"405\",\n    \"Status\":\"Unauthorized Access\"\n}";
        }
        // Logs the status code of every response that was not a 405, before the body is returned.
        AppLogger.error("Response Code", "Response Code " + response.code());
        return response.body().string();
    }

    public String postAuthorizedLogged(Context context, String url, String json) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).build();
        String authKey = AppPreferences.INSTANCE.getString("O_AUTHKEY", "");

        // Only whether the key is present is logged; the key itself is masked.
        AppLogger.error("WebInterface", "Auth Token : " + (authKey.isEmpty() ? "missing" : "****"));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(ServerSetting.url(url)).addHeader("oAuthkey", authKey)
                .addHeader("app_version", "7.34").addHeader("app_source", "Android").addHeader("Access-Control-Allow-Origin", "https://portal.example").post(body).build()));
        if (response.code() == 405) {
            response.close();
            return "{\n    \"StatusCode\": \"405\",\n    \"Status\":\"Unauthorized Access\"\n}";
        }
        return response.body().string();
    }

    public String postAuthorizedRaw(String url, RequestBody requestBody) throws IOException {
        String authKey = AppPreferences.INSTANCE.getString("O_AUTHKEY", "");

        // The caller's RequestBody is sent unchanged, so its own media type sets the content type.
        return FirebasePerfOkHttpClient.execute(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES).build().newCall(new Request.Builder().url(ServerSetting.url(url)).post(requestBody).addHeader("oAuthkey", authKey).addHeader("app_version", "7.34").addHeader("app_source", "Android").addHeader("Access-Control-Allow-Origin", "https://portal.example").build())).body().string();
    }

    /**
     * No method or body is set, so Request.Builder sends a GET. contentType travels only as a
     * Content-Type header.
     */
    public String postWithApiKey(String url, String apiKey, String contentType) throws IOException {
        // Uses a plain default client with default timeouts and no oAuthkey header.
        OkHttpClient client = new OkHttpClient();
        return FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder().url(ServerSetting.url(url)).addHeader("api-key", apiKey).addHeader("Content-Type", contentType).build())).body().string();
    }
}
