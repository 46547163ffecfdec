/*
 * Connects an Android app to the Fitbit Web API. authorize opens the Fitbit OAuth page in a Custom
 * Tab, and setIntentData reads the access token and user ID from the redirect URI and saves them.
 * Tokens are kept in shared preferences as a single JSON array of {userID, accessToken} entries,
 * written through getStringFromData and read by getAccessToken, so authorization has to finish
 * before any fetch for that user can send a token. Each of the five fetch methods validates its
 * inputs, enqueues an asynchronous Retrofit call and reshapes the reply into {unit, activityType,
 * data:[{date, value}]}. Results and errors reach the caller only as broadcasts tagged with its
 * request code.
 */
package com.example.appinventiv.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.example.appinventiv.myapplication.network.ApiBuilder;
import com.example.appinventiv.myapplication.network.ApiInterface;
import com.example.appinventiv.myapplication.network.AppSharedPrefs;

import androidx.browser.customtabs.CustomTabsIntent;
import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fitbit related helper
 */
public class FitbitHelper {

    /**
     * Private, so instances come only from getInstance.
     */
    private FitbitHelper() {
    }

    public static FitbitHelper getInstance() {
        // Builds a fresh helper on every call; the class has no fields, so separate instances
        // share nothing except what is stored in preferences.
        return new FitbitHelper();
    }

    /**
     * Call custom chrome for authorisation
     *
     * @param activity    any class where it is initialised
     * @param accessToken get saved access token for user
     */
    public void authorize(Activity activity, String accessToken) {
        // Opens the login page only when no token is passed in; with a non-empty token the call
        // does nothing and the caller keeps using that token.
        if (TextUtils.isEmpty(accessToken)) {
            CustomTabsIntent tabIntentBuilder = new CustomTabsIntent.Builder().build();
            // response_type=token requests the implicit flow, so the token comes back in the
            // fragment of the redirect URI, and setIntentData parses it from there.
            tabIntentBuilder.launchUrl(activity, Uri.parse("https://www.fitbit.com/oauth2/authorize?scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&response_type=token&redirect_uri=acmeapp%3A%2F%2Fauthfitbit&client_id=YOUR_CLIENT_ID&expires_in=31536000&prompt=login"));
        }
    }

    /**
     * Returns string to save to preferences
     *
     * @param userId      user id
     * @param accessToken access token
     * @param context     any class where it is initialised
     * @return string
     */
    private String getStringFromData(String userId, String accessToken, Context context) {
        // Produces the complete token array to store by merging the new pair into whatever is
        // already saved; the caller writes the result over the stored value as a whole.
        try {
            // Empty or missing stored text takes the else branch, which starts a fresh array
            // holding one entry.
            if (!TextUtils.isEmpty(AppSharedPrefs.getUserIdAndToken(context))) {
                JSONArray tokenArray = new JSONArray(AppSharedPrefs.getUserIdAndToken(context));
                boolean objectAdded = false;
                if (tokenArray.length() > 0) {
                    // Example: with stored [{"userID":"A","accessToken":"t1"}], userId A and token
                    // t2 update that entry in place to t2, while userId B matches nothing and is
                    // appended as a second entry. A user ID that is already present is therefore
                    // never added twice.
                    for (int i = 0; i < tokenArray.length(); i++) {
                        JSONObject children = tokenArray.getJSONObject(i);
                        // getString throws if an entry has no userID key, and that sends the whole
                        // merge to the catch block.
                        if (children.getString(AppConstants.USER_ID).equals(userId)) {
                            children.put(AppConstants.ACCESS_TOKEN, accessToken);
                            objectAdded = true;
                            // The break stops at the first match, so only that entry is updated.
                            break;
                        }
                    }
                }
                if (!objectAdded) {
                    JSONObject tokenObject = new JSONObject();
                    tokenObject.put(AppConstants.USER_ID, userId);
                    tokenObject.put(AppConstants.ACCESS_TOKEN, accessToken);
                    tokenArray.put(tokenObject);
                }

                return tokenArray.toString();
            } else {
                JSONArray tokenArray = new JSONArray();
                JSONObject tokenObject = new JSONObject();
                tokenObject.put(AppConstants.USER_ID, userId);
                tokenObject.put(AppConstants.ACCESS_TOKEN, accessToken);
                tokenArray.put(tokenObject);

                return tokenArray.toString();
            }
        } catch (JSONException e) {
            // Any JSON error, whether from parsing the stored text or from reading an entry, ends
            // here, and the method returns an empty string instead of an array.
            Log.e(AppConstants.ERROR, e.getMessage());
        }
        return "";
    }

    /**
     * Set uri data to get tokens
     *
     * @param intent      intent
     * @param context     context
     * @param requestCode request code
     * @return returns user id
     */
    public String setIntentData(Intent intent, Context context, int requestCode) {
        // Starts empty so that the broadcast and the return value carry an empty ID when the URI
        // holds no token.
        String userId = "";
        if (intent != null && intent.getData() != null && intent.getData().toString().length() > 0) {
            String uriData = intent.getData().toString();

            // The token arrives in the fragment; turn it into a query so it can be read as a parameter
            if (uriData.contains("#access_token")) {
                uriData = uriData.replace("#access_token", "?access_token");
                // The rewritten URI is written back into the intent, so the caller's intent is
                // changed as well.
                intent.setData(Uri.parse(uriData));
                if (intent.getData() != null && intent.getData().getQueryParameter("access_token") != null) {
                    String accessToken = intent.getData().getQueryParameter("access_token");
                    // userId becomes null when the URI has a token but no user_id; nothing is
                    // saved in that case, and null is both broadcast and returned.
                    userId = intent.getData().getQueryParameter("user_id");
                    if (accessToken != null && userId != null) {
                        // Saves only when both values are present, replacing the stored string
                        // with the merged array.
                        AppSharedPrefs.saveUserIdAndToken(context, getStringFromData(userId, accessToken, context));
                    }
                }
            }
            // A SUCCESS broadcast goes out whenever the intent carries any URI, even one without a
            // token, so receivers have to check the user ID for emptiness.
            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, userId, context);
        } else {
            // A missing intent or an empty URI is still reported as SUCCESS, with an empty user
            // ID.
            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, "", context);
        }
        return userId;
    }

    /**
     * get access token against userid
     *
     * @param context any class where it is initialised
     * @param userId  user id
     * @return string
     */
    public String getAccessToken(Context context, String userId) {
        // Scans the stored array and returns the accessToken of the first entry whose userID
        // equals userId.
        try {
            // If the stored text doesn't parse as a JSON array, for example when nothing has been
            // saved yet, the JSONException is caught below and an empty string is returned.
            JSONArray tokenArray = new JSONArray(AppSharedPrefs.getUserIdAndToken(context));

            if (tokenArray.length() > 0) {
                for (int i = 0; i < tokenArray.length(); i++) {
                    JSONObject children = tokenArray.getJSONObject(i);
                    if (children.getString(AppConstants.USER_ID).equals(userId)) {
                        return children.getString(AppConstants.ACCESS_TOKEN);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(AppConstants.ERROR, e.getMessage());
        }
        // An unknown user ID or any JSON error produces an empty string, and the fetch methods
        // pass that string on to ApiBuilder as the token.
        return "";
    }

    /**
     * get steps count of user
     *
     * @param requestCode request code
     * @param context     any class where it is initialised
     * @param userId      user id
     * @param fromDate    starting date
     * @param toDate      end date
     */
    public void getStepCount(final int requestCode, final Context context, String userId, String fromDate, String toDate) {
        // Validation runs before any network work; when its flag is false the call ends with an
        // ERROR broadcast carrying its message, and no request is made.
        final ValidationCheck validationCheck = Utils.checkValidation(requestCode, context, userId, fromDate, toDate);
        if (validationCheck.isFlag()) {
            // The token is looked up from preferences on every call, so a user authorized after
            // this helper was created is still picked up.
            retrofit2.Call<ResponseBody> getSteps = ApiBuilder.createService(ApiInterface.class, getAccessToken(context, userId))
                    .getWeekSteps(userId, fromDate, toDate);

            // enqueue runs the request asynchronously, so this method returns before any broadcast
            // is sent; results arrive only through Utils.sendBroadcast with the same requestCode.
            getSteps.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // When the request can't complete, for example with no connection or on a
                    // timeout, the throwable's message is sent as ERROR.
                    Utils.sendBroadcast(AppConstants.ERROR, requestCode, t.getMessage(), context);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only an exact 200 with a body counts as success; other 2xx codes such as 204
                    // fall through to the error branch.
                    if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                        try {
                            // A response body stream can be read only once, so it is copied into
                            // resBody before parsing.
                            String resBody = response.body().string();

                            JSONObject jsonObject = new JSONObject(resBody);
                            JSONObject main = new JSONObject();
                            // Each array item must have dateTime and value keys; a missing key
                            // throws JSONException, and the whole result becomes an ERROR
                            // broadcast.
                            JSONArray stepsArray = jsonObject.getJSONArray(AppConstants.ACTIVITIES_STEPS);
                            JSONArray dataArr = new JSONArray();
                            for (int i = 0; i < stepsArray.length(); i++) {
                                JSONObject data = new JSONObject();
                                data.put(AppConstants.DATE, stepsArray.getJSONObject(i).getString(AppConstants.DATE_TIME));
                                // Values are copied as strings, so a step count of 8421 is sent as
                                // "8421".
                                data.put(AppConstants.VALUE, stepsArray.getJSONObject(i).getString(AppConstants.VALUE));
                                dataArr.put(data);
                            }

                            // Example result:
                            // {"unit":"count","activityType":"steps","data":[{"date":"d1","value":"8421"}]}.
                            // An empty activities-steps array still yields SUCCESS, with an empty
                            // data list.
                            main.put(AppConstants.UNIT, AppConstants.COUNT);
                            main.put(AppConstants.ACTIVITY_TYPE, AppConstants.STEPS);
                            main.put(AppConstants.DATA, dataArr);
                            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, main.toString(), context);
                        } catch (IOException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        } catch (JSONException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        }
                    } else {
                        // Starts empty and stays empty if reading the error body fails, so the
                        // ERROR broadcast may carry an empty message.
                        String errorMessage = "";
                        if (response.errorBody() != null) {
                            try {
                                errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                Log.d(AppConstants.ERROR, e.getMessage());
                            }
                        } else {
                            // Used when the server sent neither a usable body nor an error body.
                            errorMessage = "Unknown error occurred.";
                        }
                        Utils.sendBroadcast(AppConstants.ERROR, requestCode, errorMessage, context);
                    }
                }
            });
        } else {
            Utils.sendBroadcast(AppConstants.ERROR, requestCode, validationCheck.getMsg(), context);
        }
    }

    /**
     * get caloris count of user
     *
     * @param requestCode request code
     * @param context     any class where it is initialised
     * @param userId      user id
     * @param fromDate    starting date
     * @param toDate      end date
     */
    public void getCalorieCount(final int requestCode, final Context context, String userId, String fromDate, String toDate) {
        // Follows the same flow as getStepCount; only the response key and the unit and
        // activityType labels differ.
        final ValidationCheck validationCheck = Utils.checkValidation(requestCode, context, userId, fromDate, toDate);
        if (validationCheck.isFlag()) {
            retrofit2.Call<ResponseBody> getCalories = ApiBuilder.createService(ApiInterface.class, getAccessToken(context, userId))
                    .getWeekCalories(userId, fromDate, toDate);

            getCalories.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Utils.sendBroadcast(AppConstants.ERROR, requestCode, t.getMessage(), context);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                        try {
                            String resBody = response.body().string();
                            JSONObject jsonObject = new JSONObject(resBody);
                            JSONObject main = new JSONObject();
                            // The entries come from activities-calories; the variable keeps the
                            // step-version name but holds calorie entries.
                            JSONArray stepsArray = jsonObject.getJSONArray(AppConstants.ACTIVITIES_CALORIES);
                            JSONArray dataArr = new JSONArray();
                            for (int i = 0; i < stepsArray.length(); i++) {
                                JSONObject data = new JSONObject();
                                data.put(AppConstants.DATE, stepsArray.getJSONObject(i).getString(AppConstants.DATE_TIME));
                                data.put(AppConstants.VALUE, stepsArray.getJSONObject(i).getString(AppConstants.VALUE));
                                dataArr.put(data);
                            }

                            // Labels the result cal and calories; the values stay as the strings
                            // the API returned.
                            main.put(AppConstants.UNIT, AppConstants.CAL);
                            main.put(AppConstants.ACTIVITY_TYPE, AppConstants.CALORIES);
                            main.put(AppConstants.DATA, dataArr);
                            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, main.toString(), context);
                        } catch (IOException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        } catch (JSONException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        }
                    } else {
                        // Same fallback as the step version: empty if the error body can't be
                        // read, the fixed text if there is none.
                        String errorMessage = "";
                        if (response.errorBody() != null) {
                            try {
                                errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                Log.e(AppConstants.ERROR, e.getMessage());
                            }
                        } else {
                            errorMessage = "Unknown error occurred.";
                        }
                        Utils.sendBroadcast(AppConstants.ERROR, requestCode, errorMessage, context);
                    }
                }
            });
        } else {
            Utils.sendBroadcast(AppConstants.ERROR, requestCode, validationCheck.getMsg(), context);
        }
    }

    /**
     * get distance count of user
     *
     * @param requestCode request code
     * @param context     any class where it is initialised
     * @param userId      user id
     * @param fromDate    starting date
     * @param toDate      end date
     */
    public void getDistance(final int requestCode, final Context context, String userId, String fromDate, String toDate) {
        // Follows the same flow as getStepCount, but the values are converted before they are
        // sent.
        final ValidationCheck validationCheck = Utils.checkValidation(requestCode, context, userId, fromDate, toDate);
        if (validationCheck.isFlag()) {
            retrofit2.Call<ResponseBody> getDistance = ApiBuilder.createService(ApiInterface.class, getAccessToken(context, userId))
                    .getWeekDistance(userId, fromDate, toDate);

            getDistance.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Utils.sendBroadcast(AppConstants.ERROR, requestCode, t.getMessage(), context);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                        try {
                            String resBody = response.body().string();
                            JSONObject jsonObject = new JSONObject(resBody);
                            JSONObject main = new JSONObject();
                            JSONArray stepsArray = jsonObject.getJSONArray(AppConstants.ACTIVITIES_DISTANCE);
                            JSONArray dataArr = new JSONArray();
                            for (int i = 0; i < stepsArray.length(); i++) {
                                JSONObject data = new JSONObject();
                                // In the value step below, getDouble throws if value isn't
                                // numeric. A value of 2.5 becomes 2.5 × 1609.34 = 4023.35 and is
                                // sent as "4023.35". Locale.US keeps a dot as the decimal
                                // separator whatever the device locale is.
                                data.put(AppConstants.DATE, stepsArray.getJSONObject(i).getString(AppConstants.DATE_TIME));
                                // miles to meters
                                data.put(AppConstants.VALUE, String.format(Locale.US, "%.2f", stepsArray.getJSONObject(i).getDouble(AppConstants.VALUE) * 1609.34));
                                dataArr.put(data);
                            }

                            // Because every value was converted above, the result is labelled
                            // meters no matter what unit the API used.
                            main.put(AppConstants.UNIT, AppConstants.METER);
                            main.put(AppConstants.ACTIVITY_TYPE, AppConstants.DISTANCE);
                            main.put(AppConstants.DATA, dataArr);
                            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, main.toString(), context);
                        } catch (IOException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        } catch (JSONException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        }
                    } else {
                        // Same error handling as the other fetch methods.
                        String errorMessage = "";
                        if (response.errorBody() != null) {
                            try {
                                errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                Log.e(AppConstants.ERROR, e.getMessage());
                            }
                        } else {
                            errorMessage = "Unknown error occurred.";
                        }
                        Utils.sendBroadcast(AppConstants.ERROR, requestCode, errorMessage, context);
                    }
                }
            });
        } else {
            Utils.sendBroadcast(AppConstants.ERROR, requestCode, validationCheck.getMsg(), context);
        }
    }

    /**
     * get heartrate of user
     *
     * @param requestCode request code
     * @param context     any class where it is initialised
     * @param userId      user id
     * @param fromDate    starting date
     * @param toDate      end date
     */
    public void getHeartRate(final int requestCode, final Context context, String userId, String fromDate, String toDate) {
        // Follows the same flow as getStepCount, except that each day's value is an object rather
        // than a number.
        final ValidationCheck validationCheck = Utils.checkValidation(requestCode, context, userId, fromDate, toDate);
        if (validationCheck.isFlag()) {
            retrofit2.Call<ResponseBody> getHeartRate = ApiBuilder.createService(ApiInterface.class, getAccessToken(context, userId))
                    .getHeartRate(userId, fromDate, toDate);

            getHeartRate.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Utils.sendBroadcast(AppConstants.ERROR, requestCode, t.getMessage(), context);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                        try {
                            String resBody = response.body().string();
                            JSONObject jsonObject = new JSONObject(resBody);
                            JSONObject main = new JSONObject();
                            JSONArray stepsArray = jsonObject.getJSONArray(AppConstants.ACTIVITIES_HEART);
                            JSONArray dataArr = new JSONArray();
                            for (int i = 0; i < stepsArray.length(); i++) {
                                JSONObject data = new JSONObject();
                                data.put(AppConstants.DATE, stepsArray.getJSONObject(i).getString(AppConstants.DATE_TIME));
                                // getJSONObject throws if value isn't an object. Only
                                // restingHeartRate is taken from it and every other field is
                                // ignored.
                                if (stepsArray.getJSONObject(i).getJSONObject(AppConstants.VALUE).has(AppConstants.RESTING_HEART_RATE)) {
                                    data.put(AppConstants.VALUE, stepsArray.getJSONObject(i).getJSONObject(AppConstants.VALUE).getString(AppConstants.RESTING_HEART_RATE));
                                } else {
                                    // A day without a resting rate is sent as "0", so receivers
                                    // have to read 0 as missing rather than as a measured rate.
                                    data.put(AppConstants.VALUE, "0");
                                }
                                dataArr.put(data);
                            }

                            // Labels the result bpm and heart.
                            main.put(AppConstants.UNIT, AppConstants.BPM);
                            main.put(AppConstants.ACTIVITY_TYPE, AppConstants.HEART);
                            main.put(AppConstants.DATA, dataArr);
                            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, main.toString(), context);
                        } catch (IOException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        } catch (JSONException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        }
                    } else {
                        // Same error handling as the other fetch methods.
                        String errorMessage = "";
                        if (response.errorBody() != null) {
                            try {
                                errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                Log.e(AppConstants.ERROR, e.getMessage());
                            }
                        } else {
                            errorMessage = "Unknown error occurred.";
                        }
                        Utils.sendBroadcast(AppConstants.ERROR, requestCode, errorMessage, context);
                    }
                }
            });
        } else {
            Utils.sendBroadcast(AppConstants.ERROR, requestCode, validationCheck.getMsg(), context);
        }
    }

    /**
     * get waterintake of user
     *
     * @param requestCode request code
     * @param context     any class where it is initialised
     * @param userId      user id
     * @param fromDate    starting date
     * @param toDate      end date
     */
    public void getWaterIntake(final int requestCode, final Context context, String userId, String fromDate, String toDate) {
        // Follows the same flow as getStepCount, reading water log entries.
        final ValidationCheck validationCheck = Utils.checkValidation(requestCode, context, userId, fromDate, toDate);
        if (validationCheck.isFlag()) {
            retrofit2.Call<ResponseBody> callWaterIntake = ApiBuilder.createService(ApiInterface.class, getAccessToken(context, userId))
                    .getWaterIntake(userId, fromDate, toDate);

            callWaterIntake.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Utils.sendBroadcast(AppConstants.ERROR, requestCode, t.getMessage(), context);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null && response.isSuccessful() && response.code() == 200) {
                        try {
                            String resBody = response.body().string();
                            JSONObject lastData = new JSONObject(resBody);
                            JSONObject main = new JSONObject();

                            // Reads foods-log-water; each entry's value is passed through
                            // unchanged, and the result is labelled millilitre without any
                            // conversion.
                            JSONArray lastFoodArr = lastData.getJSONArray(AppConstants.FOODS_LOG_WATER);

                            JSONArray dataArr = new JSONArray();

                            for (int i = 0; i < lastFoodArr.length(); i++) {
                                JSONObject data = new JSONObject();
                                data.put(AppConstants.DATE, lastFoodArr.getJSONObject(i).getString(AppConstants.DATE_TIME));
                                data.put(AppConstants.VALUE, lastFoodArr.getJSONObject(i).getString(AppConstants.VALUE));
                                dataArr.put(data);
                            }

                            main.put(AppConstants.UNIT, AppConstants.MILLILITRE);
                            main.put(AppConstants.ACTIVITY_TYPE, AppConstants.WATER);
                            main.put(AppConstants.DATA, dataArr);
                            Utils.sendBroadcast(AppConstants.SUCCESS, requestCode, main.toString(), context);
                        } catch (IOException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        } catch (JSONException e) {
                            Log.e(AppConstants.ERROR, e.getMessage());
                            Utils.sendBroadcast(AppConstants.ERROR, requestCode, e.getMessage(), context);
                        }
                    } else {
                        // Same error handling as the other fetch methods.
                        String errorMessage = "";
                        if (response.errorBody() != null) {
                            try {
                                errorMessage = response.errorBody().string();
                            } catch (IOException e) {
                                Log.e(AppConstants.ERROR, e.getMessage());
                            }
                        } else {
                            errorMessage = "Unknown error occurred.";
                        }
                        Utils.sendBroadcast(AppConstants.ERROR, requestCode, errorMessage, context);
                    }
                }
            });
        } else {
            Utils.sendBroadcast(AppConstants.ERROR, requestCode, validationCheck.getMsg(), context);
        }
    }

    /**
     * Method to call custom tabs
     *
     * @param activity      activity
     * @param accessToken   access token
     * @param isLiveVersion selects which of the two Fitbit app configurations is used
     */
    public void authorize(Activity activity, String accessToken, Boolean isLiveVersion) {
        // Like the two-argument authorize, this does nothing when a token is already given.
        if (TextUtils.isEmpty(accessToken)) {
            // The two links differ in client_id and redirect_uri, so the app has to receive both
            // redirect URIs for setIntentData to get the token either way.
            String authLink = "https://www.fitbit.com/oauth2/authorize?scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&response_type=token&redirect_uri=acme%3A%2F%2Ffitbit&client_id=YOUR_SECOND_CLIENT_ID&&expires_in=31536000&prompt=login";
            // isLiveVersion is unboxed here, so a null value throws NullPointerException when the
            // token is empty. false selects the same link as the two-argument authorize, and true
            // keeps the link above.
            if(!isLiveVersion){
                authLink = "https://www.fitbit.com/oauth2/authorize?scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight&response_type=token&redirect_uri=acmeapp%3A%2F%2Fauthfitbit&client_id=YOUR_CLIENT_ID&expires_in=31536000&prompt=login";
            }

            CustomTabsIntent tabIntentBuilder = new CustomTabsIntent.Builder().build();
            // launchUrl only opens the page from the activity; the token comes back later through
            // the redirect, not from this call.
            tabIntentBuilder.launchUrl(activity, Uri.parse(authLink));

        }
    }
}
