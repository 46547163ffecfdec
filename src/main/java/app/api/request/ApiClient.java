/*
 * Wraps the shared `app.core.util.ApiClient` singleton in AsyncTask-based request methods. Each
 * method logs the url (and body), checks connectivity, makes one blocking call in doInBackground,
 * then judges the response on the main thread and picks a listener callback. The methods differ in
 * which singleton call they make and in what counts as success. That ranges from any JSON object,
 * to "status" equal to "1", to StatusCode 200 with Status success, to a nested status code. Most
 * failure branches also call sendAppLog, which posts a diagnostic record through postRequest as
 * INSERT_LOG on a client with no listener. A 405 from requestAuthenticated or postRequest opens
 * showLoginDialog, whose negative button runs clearUserData and restarts at the login screen.
 */
package app.api.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.example.appinventiv.myapplication.GoogleFitHelper;
import com.drataro.activity.R;
import com.drataro.activity.activities.ActEvault;
import com.drataro.activity.activities.ActLogin;
import com.drataro.activity.utility.AlertDialogManager;
import com.userexperior.UserExperior;

import androidx.lifecycle.LifecycleOwner;

import app.repository.DeleteAllRecordsRepository;
import app.core.util.OnDialogClickListener;
import app.core.util.SessionStore;
import app.core.util.AppUtils;
import app.core.prefs.AppPreferences;

import java.io.File;
import java.io.IOException;

import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import static app.core.util.AppLogger.error;
import static app.core.util.AppLogger.info;
import static app.core.util.AppLogger.logException;

/**
 * Runs each API call on an AsyncTask and routes the outcome to the listener. Parsed or raw bodies
 * go to onSuccess, user-facing messages go to onFailure, and the offline case goes to onError.
 * For any request type other than INSERT_LOG, the listener is called in onPreExecute and in the
 * offline branch without a null check, so it must not be null. Calls must come from the main
 * thread, as AsyncTask.execute requires.
 */
public class ApiClient {

    /**
     * May be null only on a client that sends nothing but INSERT_LOG, as sendAppLog's client does.
     * onPostExecute checks it for null, but onPreExecute and the offline branch dereference it
     * directly for every other type.
     */
    public ApiListener listener;
    /**
     * Used for the connectivity check, string resources, the class name recorded in logs and as an
     * argument to the singleton. Each anonymous task keeps this instance, and so this context,
     * reachable until it finishes. For 405 handling the context must also be a LifecycleOwner.
     */
    public Context context;

    /**
     * Prefixes for the info log lines written before and after each request.
     */
    public String urlLabel = "url : ";
    public String jsonLabel = "Json : ";
    public String responseLabel = "Response : ";

    /**
     * Keys and expected values read by requestAuthenticated, postRequest and postRequestBody. They
     * are public and mutable, so changing one on an instance changes how that instance judges
     * every later response. Values are compared with equalsIgnoreCase, so "SUCCESS" matches
     * successValue.
     */
    public String statusCodeKey = "StatusCode";
    public String statusKey = "Status";
    public String successCode = "200";
    public String successValue = "success";
    public String messageKey = "Message";

    /**
     * Resolves to "ApiClient"; every info and error line from this class uses it as the tag.
     */
    public static final String logTag = ApiClient.class.getSimpleName();

    public ApiClient(ApiListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

//********************************************LOGGING API ERROR************************************

    /*************************************************************************************************
     * <h1>sendAppLog()</h1>
     * <p>
     * Method to use for API & exceptions logging
     **************************************************************************************************/
    public void sendAppLog(String className, String methodName, String apiError, String json,
                           String taskType, String exception, String apiUrl) {

        AppPreferences prefs = AppPreferences.INSTANCE;
        // An empty or missing NEW_EMAIL_ID gives "Guest", which goes into the record under
        // DeviceTokenId.
        String emailId = !TextUtils.isEmpty(prefs.getString("NEW_EMAIL_ID", "")) ?
                prefs.getString("NEW_EMAIL_ID", "") : "Guest";

        String extraData = "";
        // ANDROID_ID is read outside the try, so it is added to extraData only when the package
        // lookup below succeeds.
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // If the package lookup throws, extraData stays "" and the record is still sent without
        // device details.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String appVersion = pInfo.versionName;
            String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
            String androidOS = Build.VERSION.RELEASE;
            extraData = "App Version: " + appVersion + ", OS: " + androidOS + ", Device: " + deviceModel + ", Device Id: " + androidID;
        } catch (PackageManager.NameNotFoundException e) {
            error(logTag, e.toString());
        }

        // Parameters map to keys as follows: json goes under TypeOfLog, taskType under
        // RespectiveTaskType, exception under ErrorDetail and apiError under StatusCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ClassName", className);
            jsonObject.put("MethodName", methodName);
            jsonObject.put("TypeOfLog", json);
            jsonObject.put("RespectiveTaskType", taskType);
            jsonObject.put("ErrorDetail", exception);
            jsonObject.put("StatusCode", apiError);
            jsonObject.put("DeviceTokenId", emailId);
            jsonObject.put("ApplicationName", "IPO_ANDROID");
            jsonObject.put("ExtraData", extraData);

        } catch (JSONException e) {
            // A JSONException is logged under the caller's className, and the partly filled object
            // is still posted below.
            logException(className, e);
        }

        // A fresh client with a null listener works only because every request method skips the
        // listener for INSERT_LOG.
        ApiClient apiClient = new ApiClient(null, context);
        // postRequest sends this through postAuthorizedLogged. When offline it returns without
        // sending, so the record is lost. Its onPostExecute returns before any sendAppLog for
        // INSERT_LOG, so a failed log post never produces another log post.
        apiClient.postRequest(RequestType.INSERT_LOG, "https://mobility.acme.example/iponativeAPI/ServiceAPI/InsertAppLogs", jsonObject.toString());

    }

    /**
     * <h1>requestPost()</h1>
     * <p>General method to send a json request.
     * The JSON string is sent to the url passed and any JSON response is handed to the listener.
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     * @param body        this string is sent to the server as JSON.
     */

    @SuppressLint("StaticFieldLeak")
    public void requestPost(final RequestType requestType, final String url, final String body) {

        // Logging comes before the connectivity check, so offline attempts still show up in the
        // log.
        info(logTag, jsonLabel + body);
        info(logTag, urlLabel + url);

        // The connectivity check runs before any task is created. Offline calls therefore never
        // reach onRequestStart and get onError synchronously.
        if (AppUtils.isNetworkConnected(this.context)) {

            // The anonymous task reads requestType, url and body through the final parameters and
            // runs once, via execute().
            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // INSERT_LOG leaves here before touching the listener, which is null on
                    // sendAppLog's client.
                    if (requestType == RequestType.INSERT_LOG)
                        return;
                    listener.onRequestStart(requestType);

                }

                @Override
                public String doInBackground(Void... params) {

                    String result = null;
                    try {
                        // The fully qualified name is needed because that singleton class shares
                        // the simple name ApiClient. Any IOException leaves result null, which
                        // onPostExecute reports as try_again.
                        result = app.core.util.ApiClient.getInstance().postJson(context, url, body);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // Log posts report nothing back, whatever the response.
                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    if (listener != null) {

                        // CHECK_LINK_AADHAR skips all validation, so onSuccess may receive null or
                        // a body that is not JSON.
                        if (requestType == RequestType.CHECK_LINK_AADHAR) {
                            listener.onSuccess(requestType, result);
                        } else if (result != null) {

                            info(logTag, responseLabel + result);

                            try {
                                // The parsed object is discarded; the parse only checks that the
                                // body is a JSON object. A body such as "OK" or "[1]" throws here
                                // and becomes an onFailure with server_error.
                                JSONObject jsonObject = new JSONObject(result);
                                listener.onSuccess(requestType, result);
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                // Records the context's class name as ClassName, the request type
                                // as MethodName, the raw body under TypeOfLog and the exception
                                // text as ErrorDetail.
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            // A null result comes from an IOException or from the singleton
                            // returning null. Either way the caller sees try_again and the log
                            // records "NULL RESPONSE/TIME OUT".
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            // Offline, onError fires synchronously on the caller's thread before this method
            // returns, with no preceding onRequestStart.
            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }


    /**
     * <h1>requestGet()</h1>
     * <p>General method to send a request to the url passed.
     * A response counts as success only when its "status" is "1".
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     */

    @SuppressLint("StaticFieldLeak")
    public void requestGet(final RequestType requestType, final String url) {

        // Only the url is logged because a GET carries no body.
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                public void onPreExecute() {
                    super.onPreExecute();
                    // INSERT_LOG skips onRequestStart but still starts the UserExperior timer.
                    if (requestType != RequestType.INSERT_LOG)
                        listener.onRequestStart(requestType);
                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // getJson takes only the url, unlike the post variants that also receive
                        // the context.
                        result = app.core.util.ApiClient.getInstance().getJson(url);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // The INSERT_LOG return happens before the timer end and before the listener
                    // check.
                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    // The timer calls are wrapped so an analytics exception is only logged and the
                    // listener callbacks below still run.
                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (listener != null) {

                        // These two types get the raw result, even when it is null or not JSON,
                        // and are never logged through sendAppLog.
                        if (requestType == RequestType.GET_TRACK || requestType == RequestType.GET_LOCATE_NEAR_BY_GOOGLE) {
                            info(logTag, responseLabel + result);
                            listener.onSuccess(requestType, result);

                        } else if (result != null) {

                            info(logTag, responseLabel + result);
                            try {
                                // getString in Android's org.json turns a number into text, so
                                // {"status":1} and {"status":"1"} both succeed. A missing "status"
                                // throws and becomes server_error.
                                JSONObject json = new JSONObject(result);
                                String status = json.getString("status");
                                if (json.getString("status").equals("1")) {

                                    listener.onSuccess(requestType, result);
                                } else {
                                    // For example, {"status":"0"} gives the listener server_error
                                    // and logs "0" as the StatusCode of the record.
                                    listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                    sendAppLog(context.getClass().getSimpleName(), requestType + "", status, result, "APIException", "NULL RESPONSE", "");
                                }
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * <h1>requestAuthenticated()</h1>
     * <p>Sends the JSON string to the url passed together with the context.
     * A "405" status code asks the user to log in again.
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     * @param body        is the JSON string which will be sent.
     */

    @SuppressLint("StaticFieldLeak")
    public void requestAuthenticated(final RequestType requestType, final String url, final String body) {

        // Both the body and the url are logged before the connectivity check.
        info(logTag, jsonLabel + body);
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();

                    // Here the timer starts before the INSERT_LOG check, so log posts also start a
                    // timer that onPostExecute never ends.
                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (requestType == RequestType.INSERT_LOG)
                        return;
                    // GET_RENEWAL_URL runs without onRequestStart, so the listener gets no start
                    // callback for it.
                    if (requestType == RequestType.GET_RENEWAL_URL) {
                    } else {
                        listener.onRequestStart(requestType);
                    }


                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // postAuthorized takes (url, body, context), a different argument order
                        // from postJson's (context, url, body).
                        result = app.core.util.ApiClient.getInstance().postAuthorized(url, body, context);
                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (listener != null) {

                        if (result != null) {

                            info(logTag, responseLabel + result);

                            try {
                                JSONObject json = new JSONObject(result);
                                // Both keys must be present before the 405 check runs.
                                // {"StatusCode":"405"} without "Status" throws on the next line
                                // and gives server_error instead of the login dialog.
                                String statusCode = json.getString(statusCodeKey);
                                String status = json.getString(statusKey);
                                // For example, {"StatusCode":"200","Status":"Success"} reaches
                                // onSuccess because both comparisons ignore case.
                                // {"StatusCode":"500","Status":"fail","Message":"m"} reaches
                                // onFailure with "m".
                                if (statusCode.equalsIgnoreCase(successCode) && status.equalsIgnoreCase(successValue)) {
                                    listener.onSuccess(requestType, result);
                                } else if (statusCode.equalsIgnoreCase("405")) {
                                    // A 405 gets neither onSuccess nor onFailure and no
                                    // sendAppLog, so whatever onRequestStart began receives no end
                                    // callback from this method.
                                    showLoginDialog(context);
                                } else {
                                    // If "Message" is missing, getString throws before onFailure
                                    // runs. The catch then sends server_error, so the listener is
                                    // still told only once.
                                    String errorMessage = json.getString(messageKey);
                                    listener.onFailure(requestType, errorMessage);
                                    // The server's status code goes in as StatusCode and its
                                    // message as ErrorDetail, with an empty task type.
                                    sendAppLog(context.getClass().getSimpleName(), requestType + "", statusCode, result, "", errorMessage, "");
                                }
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * <h1>postRequest()</h1>
     * <p> Sends the JSON string to the url passed.
     * A "405" status code asks the user to log in again.
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     * @param body        is the JSON string which will be sent.
     */

    @SuppressLint("StaticFieldLeak")
    public void postRequest(final RequestType requestType, final String url, final String body) {

        info(logTag, jsonLabel + body);
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();

                    if (requestType != RequestType.INSERT_LOG)
                        listener.onRequestStart(requestType);

                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }
                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // This is the same singleton call that requestWithSyncTime and
                        // postPlainRequest use; the three methods differ only in how they judge
                        // the response.
                        result = app.core.util.ApiClient.getInstance().postAuthorizedLogged(context, url, body);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (listener != null) {

                        // CHECK_LINK_AADHAR bypasses every status check here, including the 405
                        // login prompt.
                        if (requestType == RequestType.CHECK_LINK_AADHAR) {
                            listener.onSuccess(requestType, result);
                        } else if (result != null) {

                            info(logTag, responseLabel + result);

                            try {
                                JSONObject json = new JSONObject(result);
                                // These are the same two required keys as in requestAuthenticated,
                                // read through the instance's mutable key fields.
                                String statusCode = json.getString(statusCodeKey);
                                String status = json.getString(statusKey);
                                if (statusCode.equalsIgnoreCase(successCode) && status.equalsIgnoreCase(successValue)) {
                                    listener.onSuccess(requestType, result);
                                } else if (statusCode.equalsIgnoreCase("405")) {
                                    // Same 405 handling as requestAuthenticated: no listener
                                    // callback, and context must be a LifecycleOwner.
                                    showLoginDialog(context);
                                } else {
                                    String errorMessage = json.getString(messageKey);
                                    listener.onFailure(requestType, errorMessage);
                                    sendAppLog(context.getClass().getSimpleName(), requestType + "", statusCode, result, "", errorMessage, "");
                                }
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * <h1>requestWithSyncTime()</h1>
     * <p> Sends the JSON string to the url passed and stores the "serverSyncTime"
     * the response carries.
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     * @param body        is the JSON string which will be sent.
     */

    @SuppressLint("StaticFieldLeak")
    public void requestWithSyncTime(final RequestType requestType, final String url, final String body) {

        info(logTag, jsonLabel + body);
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();

                    // MHS_UPDATE_FCM also runs without onRequestStart.
                    if (requestType != RequestType.INSERT_LOG && requestType != RequestType.MHS_UPDATE_FCM) {
                        listener.onRequestStart(requestType);
                    }

                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }
                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // The body goes through postAuthorizedLogged, as in postRequest.
                        result = app.core.util.ApiClient.getInstance().postAuthorizedLogged(context, url, body);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }


                    if (listener != null) {

                        // TextUtils.isEmpty also treats "" as no response, giving try_again. In
                        // the other methods "" fails the JSON parse and gives server_error
                        // instead.
                        if (!TextUtils.isEmpty(result)) {

                            info(logTag, responseLabel + result);

                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                // Here status is an object, and its integer code decides the
                                // route. Code 102 sends its message to onFailure, and any other
                                // code sends the raw body to onSuccess. For example,
                                // {"status":{"code":102,"message":"x"}} reaches onFailure with
                                // "x".
                                JSONObject jsonStatus = jsonObject.getJSONObject("status");
                                int status = jsonStatus.getInt("code");
                                // Code 102 is reported to the listener but, unlike other failures,
                                // is not recorded through sendAppLog.
                                if (status == 102) {
                                    String msg = jsonStatus.getString("message");
                                    listener.onFailure(requestType, msg);
                                } else
                                    listener.onSuccess(requestType, result);


                                // isNull is true both for a missing "info" key and for an explicit
                                // JSON null. The preference is written only after the listener
                                // call above, so a listener that reads serverSyncTime inside
                                // onSuccess still sees the previous value.
                                if (!jsonObject.isNull("info")) {
                                    JSONObject info = jsonObject.getJSONObject("info");
                                    String serverSyncTime = info.getString("serverSyncTime");
                                    // getString turns a numeric serverSyncTime into text, so the
                                    // preference always holds a String.
                                    AppPreferences.INSTANCE.put("serverSyncTime", serverSyncTime);
                                }
                            } catch (Exception e) {
                                // This catches any exception, including one thrown in the info
                                // block after the listener was already called. In that case the
                                // listener then also receives onFailure with server_error.
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }

                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }

    /**
     * <h1>postPlainRequest()</h1>
     * <p> Sends the JSON string to the url passed and hands any JSON response to the listener
     * without checking its status.
     *
     * @param requestType is provides what kind of request is this.
     * @param url         is URL which is hit.
     * @param body        is the JSON string which will be sent.
     */

    @SuppressLint("StaticFieldLeak")
    public void postPlainRequest(final RequestType requestType, final String url, final String body) {

        info(logTag, jsonLabel + body);
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();

                    // Start handling matches postRequest: every type except INSERT_LOG gets
                    // onRequestStart, and the timer always starts.
                    if (requestType != RequestType.INSERT_LOG)
                        listener.onRequestStart(requestType);
                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }
                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // The post path is the same as postRequest, but the response is accepted
                        // without any StatusCode or Status check.
                        result = app.core.util.ApiClient.getInstance().postAuthorizedLogged(context, url, body);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (listener != null) {

                        if (result != null) {

                            info(logTag, responseLabel + result);

                            try {
                                // The parse only checks that the body is a JSON object; any
                                // object, including an error payload, goes to onSuccess.
                                JSONObject json = new JSONObject(result);
                                listener.onSuccess(requestType, result);
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }


    /**
     * <h1>clearUserData()</h1>
     * <p>
     * Method to Clear all the session details
     **/

    public final void clearUserData(Context activityContext) {

        // Only these keys are removed; any session key not listed here survives this reset.
        SessionStore.removeKeys(activityContext, new String[]{"DEVICE_TOKEN_ID", "NEW_EMAIL_ID", "FIRST_NAME",
                "IMEI_NO", "IS_GIONEE", "LAST_NAME", "MODEL_NO", "Password",
                "USER_NAME", "USER_TYPE", "O_AUTHKEY", "sys_password",
                "mobile", "appUserType", "new_loginId", "empId",
                "crpPolicyNo", "isQuickLogin", "quickPin", "CRP_FIRST_NAME",
                "CRP_LAST_NAME", "CRP_EMAIL_ID", "crp_mobile", "CRP_Password",
                "notiCount", "ShowSafeScore", "sync_myPolicies", "BANK_DETAIL",
                "device_uid", "AgreementFlag", "MHS_USERID", "MHS_USERNAME",
                "MHS_PROFILE_PIC", "MHS_MEMBERID", "MHS_HEALTHCARD", "MHS_POLICY_NO",
                "MHS_POLICY_NAME", "MHS_USERTYPE", "MHS_POLICY_NO_CORP", "MHS_SELECTEDPOLICYTYPE",
                "sessionID", "WearableType", "SELECTED_POLICY", "SELECTED_USER"});

        // Stored records are deleted before the eVault folder and the preferences are reset.
        DeleteAllRecordsRepository repository = new DeleteAllRecordsRepository();
        repository.deleteAll(activityContext);

        // Wrapping the application context resolves the app's internal files directory no matter
        // which activity context was passed.
        ContextWrapper cw = new ContextWrapper(activityContext.getApplicationContext());
        File directory = cw.getFilesDir();
        // File(parent, child) joins the two, so the leading slash still puts the folder under the
        // files directory.
        File eVaultDir = new File(directory, "/Acme/Pictures/eVault");
        if (eVaultDir.exists()) {
            // The return value only decides whether the info line is written; a failed delete is
            // not reported.
            if (ActEvault.deleteDirectory(eVaultDir))
                info(logTag, "eVault Deleted");
        }

        // The catch swallows without logging, so an exception from any call here skips every call
        // after it. For example, if saveOffers throws, the preferences are not reset and Google
        // Fit is not signed out.
        try {
            app.core.util.SessionStore.saveOffers(activityContext, null);
            app.core.util.SessionStore.saveSelectedPolicy(activityContext, null);
            app.core.util.SessionStore.saveSelectedUser(activityContext, null);

            AppPreferences prefs = AppPreferences.INSTANCE;
            // The reset values are isGuest true, empty strings, isDisclaimer false and
            // linkmemberid 0.
            prefs.put("isGuest", true);
            prefs.put("UserId", "");
            prefs.put("WearableType", "");
            prefs.put("isDisclaimer", false);
            prefs.put("linkmemberid", 0);
            prefs.put("linkhealthid", "");
            prefs.put("FROM", "");
            GoogleFitHelper googleFitHelper = GoogleFitHelper.getInstance();
            googleFitHelper.doSignout();
        } catch (Exception e) {
        }
    }

    /**
     * Sends a prebuilt OkHttp RequestBody and applies the same StatusCode/Status success rule, but
     * with no 405 branch. A 405 falls through to the Message lookup and onFailure. A null
     * requestBody throws at the first log line, before the connectivity check.
     */
    @SuppressLint("StaticFieldLeak")
    public void postRequestBody(final RequestType requestType, final String url, final RequestBody requestBody) {

        info(logTag, jsonLabel + requestBody.toString());
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();

                    if (requestType != RequestType.INSERT_LOG)
                        listener.onRequestStart(requestType);

                    try {
                        error("TIMERSTART", requestType + "");
                        UserExperior.startTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }
                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // postAuthorizedRaw receives the url and the body only, without the
                        // context.
                        result = app.core.util.ApiClient.getInstance().postAuthorizedRaw(url, requestBody);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;

                    try {
                        error("TIMEREND", requestType + "");
                        UserExperior.endTimer(String.valueOf(requestType));
                    } catch (Exception e) {
                        error("Exception", e + "");
                    }

                    if (listener != null) {

                        if (result != null) {

                            info(logTag, responseLabel + result);

                            try {
                                JSONObject json = new JSONObject(result);
                                String statusCode = json.getString(statusCodeKey);
                                String status = json.getString(statusKey);

                                // Any non-success status, 405 included, takes the else branch
                                // here.
                                if (statusCode.equalsIgnoreCase(successCode) && status.equalsIgnoreCase(successValue)) {
                                    listener.onSuccess(requestType, result);
                                } else {
                                    String errorMessage = json.getString(messageKey);
                                    listener.onFailure(requestType, errorMessage);
                                    sendAppLog(context.getClass().getSimpleName(), requestType + "", statusCode, result, "", errorMessage, "");
                                }
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", e.toString() + "", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }


    // Asks the user to log in again; confirming clears the session and opens the login screen
    public final void showLoginDialog(final Context context) {
        // context must be a LifecycleOwner, or the cast throws ClassCastException before the dialog shows.
        new AlertDialogManager(((LifecycleOwner) context).getLifecycle()).showActionDialog(context, new OnDialogClickListener() {
            @Override
            public void onPositive(DialogInterface dialog) {

            }

            // The logout happens in the negative-button callback.
            @Override
            public void onNegative(DialogInterface dialog) {

                // The dialog is dismissed before the session is cleared and the login screen
                // starts.
                dialog.dismiss();
                clearUserData(context);

                Intent login = new Intent(context, ActLogin.class);
                // CLEAR_TASK together with NEW_TASK empties the current task, so Back cannot
                // return to screens from the cleared session. NEW_TASK also lets startActivity
                // work from a context that is not an activity.
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(login);
            }
        }, context.getString(R.string.app_name), context.getString(R.string.dlg_cnt_auth_login), false);
    }

    /**
     * Posts with an api key and content type instead of a JSON body, and starts no timer. Success
     * only needs the response to be a JSON object, except for GET_TRACK and
     * GET_LOCATE_NEAR_BY_GOOGLE, which get the raw result.
     */
    @SuppressLint("StaticFieldLeak")
    public void postWithApiKey(final RequestType requestType, final String url, final String apiKey, final String contentType) {

        // Only the url is logged here; the api key is not.
        info(logTag, urlLabel + url);

        if (AppUtils.isNetworkConnected(this.context)) {

            new AsyncTask<Void, Void, String>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    if (requestType == RequestType.INSERT_LOG)
                        return;
                    listener.onRequestStart(requestType);
                }

                @Override
                public String doInBackground(Void... params) {
                    String result = null;
                    try {
                        // The singleton's postWithApiKey receives the url, key and content type;
                        // no body is passed.
                        result = app.core.util.ApiClient.getInstance().postWithApiKey(url, apiKey, contentType);

                    } catch (IOException e) {
                        logException(logTag, e);
                    }
                    return result;
                }

                @Override
                public void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (requestType == RequestType.INSERT_LOG)
                        return;
                    if (listener != null) {
                        // As in requestGet, these two types get the raw result, null included.
                        if (requestType == RequestType.GET_TRACK || requestType == RequestType.GET_LOCATE_NEAR_BY_GOOGLE) {
                            info(logTag, responseLabel + result);
                            listener.onSuccess(requestType, result);

                        } else if (result != null) {

                            info(logTag, responseLabel + result);
                            try {
                                JSONObject json = new JSONObject(result);
                                listener.onSuccess(requestType, result);
                            } catch (JSONException e) {
                                logException(logTag, e);

                                listener.onFailure(requestType, context.getResources().getString(R.string.server_error));
                                // Here "" goes in as the task type and "APIException" as
                                // ErrorDetail, so the exception text itself is not in the record.
                                sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "", "APIException", "");
                            }
                        } else {
                            listener.onFailure(requestType, context.getResources().getString(R.string.try_again));
                            sendAppLog(context.getClass().getSimpleName(), requestType + "", "", result, "APIException", "NULL RESPONSE/TIME OUT", "");
                        }
                    }
                }
            }.execute();

        } else {

            if (requestType == RequestType.INSERT_LOG)
                return;

            // The offline result matches the other methods: onError with no_internet and no
            // onRequestStart.
            this.listener.onError(requestType, this.context.getResources().getString(R.string.no_internet));
        }
    }

}
