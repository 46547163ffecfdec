/*
 * Reads daily fitness totals for the signed-in Google account (steps, distance, calories, average
 * heart rate and hydration) through the Google Fit history API and reports each result as a JSON
 * string through Utils.sendBroadcast. One shared instance keeps the account. authorize opens the
 * sign-in screen, and onSignResult stores the returned account and checks or asks for the read
 * scopes in fitnessOptions; that account is what the public getters hand to their validation
 * check. Each getter validates its dates, turns them into epoch milliseconds and starts a private
 * reader that asks for one bucket per day. A reader's success callback passes the buckets to
 * showDataSet, which flattens them into date and value entries labelled by request code. Failures,
 * cancellations and validation errors are broadcast as "error" with the same request code, so
 * callers match replies by that code.
 */
package com.example.appinventiv.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.drataro.activity.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Built only through getInstance, so the account stored by onSignResult is the one that later
 * fetch calls read.
 */
public class GoogleFitHelper {

    /**
     * Set lazily by getInstance and never cleared afterwards.
     */
    private static GoogleFitHelper googleFitHelper;
    /**
     * Sign-in options that add the email scope to the default sign-in; authorize builds the
     * sign-in client from them.
     */
    private GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build();

    /**
     * Assigned only in authorize; doSignout depends on it, so sign-out does nothing until
     * authorize has run on this instance.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Read-only access to six data types; getFitnessPermission checks and requests exactly this
     * set.
     */
    private FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HYDRATION, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .build();
    /**
     * Signed-in account, set only by onSignResult and cleared by doSignout; every reader passes it
     * to Fitness.getHistoryClient and every getter passes it to Utils.checkGoogleValidation.
     */
    private GoogleSignInAccount mFiledGoogleClient;

    /**
     * Private so that the single instance from getInstance is the only one.
     */
    private GoogleFitHelper() {
    }

    /**
     * Shared reader for the calorie and distance getters: aggregates the given type into one
     * bucket per day between starTime and endTime, both in milliseconds, and lets showDataSet
     * label the result by requestCode.
     */
    private void getDataFromGoogleFit(int requestCode, Context context, DataType dataType, long starTime, long endTime) {

        Log.e("Time", starTime + " : " + endTime);

        DataReadRequest callories = new DataReadRequest.Builder()
                .aggregate(dataType, dataType)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(starTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // The read is asynchronous, so this method returns at once and the outcome arrives only
        // through the listeners below, each replying with the caller's requestCode.
        Fitness.getHistoryClient(context, mFiledGoogleClient)
                .readData(callories)
                .addOnSuccessListener(
                        new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                // Only a non-null response reaches showDataSet, where an empty
                                // bucket list becomes a "no data" error.
                                if (dataReadResponse != null) {
                                    showDataSet(requestCode, dataReadResponse.getBuckets(), context);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // A read failure reaches the caller as an error broadcast that
                                // carries the exception message as its text.
                                Utils.sendBroadcast("error", requestCode, e.getMessage(), context);
                            }
                        })
                .addOnCanceledListener(
                        new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                // Cancellation is reported with the fixed text Canceled, so the
                                // caller still gets a reply for its requestCode.
                                Utils.sendBroadcast("error", requestCode, "Canceled", context);
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<DataReadResponse>() {
                            @Override
                            public void onComplete(Task<DataReadResponse> task) {

                            }
                        });
    }

    /**
     * Requests the fitnessOptions scopes with request code 702 unless the stored account already
     * holds them; in that case nothing is requested and nothing is broadcast.
     */
    private void getFitnessPermission(Activity activity) {
        if (mFiledGoogleClient != null) {
            if (!GoogleSignIn.hasPermissions(
                    mFiledGoogleClient,
                    fitnessOptions)) {
                GoogleSignIn.requestPermissions(
                        activity,
                        702,
                        mFiledGoogleClient,
                        fitnessOptions);

            }

        } else {
            // With no stored account, the permission request is made with a null account.
            GoogleSignIn.requestPermissions(
                    activity,
                    702,
                    null,
                    fitnessOptions);
        }
    }

    /**
     * Always aggregates TYPE_HEART_RATE_BPM into AGGREGATE_HEART_RATE_SUMMARY per day, so each day
     * with readings yields a summary point whose average field showDataSet keeps.
     */
    private void getHeartBeatFromGoogleFit(int requestCode, Context context, DataType dataType, long starTime, long endTime) {
        // enableServerQueries lets the history client query the Google Fit server when the local
        // store lacks data for the range.
        DataReadRequest callories = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_HEART_RATE_BPM, DataType.AGGREGATE_HEART_RATE_SUMMARY)
                .bucketByTime(1, TimeUnit.DAYS)
                .enableServerQueries()
                .setTimeRange(starTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        // The fetch and reply path is the same as in getDataFromGoogleFit.
        Fitness.getHistoryClient(context, mFiledGoogleClient)
                .readData(callories)
                .addOnSuccessListener(
                        new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                if (dataReadResponse != null) {
                                    showDataSet(requestCode, dataReadResponse.getBuckets(), context);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Utils.sendBroadcast("error", requestCode, e.getMessage(), context);
                            }
                        })
                .addOnCanceledListener(
                        new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                Utils.sendBroadcast("error", requestCode, "Canceled", context);
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<DataReadResponse>() {
                            @Override
                            public void onComplete(Task<DataReadResponse> task) {

                            }
                        });

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * account survives across activities that call it.
     */
    public static GoogleFitHelper getInstance() {
        if (googleFitHelper == null) {
            googleFitHelper = new GoogleFitHelper();
        }
        return googleFitHelper;
    }

    /**
     * Reads steps from a derived estimated stream rather than from a bare data type, again in
     * one-day buckets.
     */
    private void getStepDataFromGoogleFit(final int requestCode, final Context context, long starTime, long endTime) {


        Log.e("Time", starTime + " : " + endTime);

        // Derived step stream from Google Play services
        DataSource ESTIMATED_STEP_DELTAS = new DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build();

        // Aggregating into AGGREGATE_STEP_COUNT_DELTA returns points named
        // com.google.step_count.delta, the name that showDataSet matches for steps.
        DataReadRequest estimated_steps = new DataReadRequest.Builder()
                .aggregate(ESTIMATED_STEP_DELTAS,
                        DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(starTime, endTime, TimeUnit.MILLISECONDS)
                .build();


        Fitness.getHistoryClient(context, mFiledGoogleClient)
                .readData(estimated_steps)
                .addOnSuccessListener(
                        new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                if (dataReadResponse != null) {
                                    showDataSet(requestCode, dataReadResponse.getBuckets(), context);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Utils.sendBroadcast("error", requestCode, e.getMessage(), context);
                            }
                        })
                .addOnCanceledListener(
                        new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                Utils.sendBroadcast("error", requestCode, "Canceled", context);
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<DataReadResponse>() {
                            @Override
                            public void onComplete(Task<DataReadResponse> task) {
                            }
                        });


    }

    /**
     * Hydration reader; the getter always passes TYPE_HYDRATION as dataType, and the fetch and
     * reply path is the same as in the other readers.
     */
    private void getWaterFromGoogleFit(int requestCode, Context context, DataType dataType, long starTime, long endTime) {

        // Requests hydration aggregated into daily buckets. The hydration case in
        // showDataSet handles them per field like the others.
        DataReadRequest callories = new DataReadRequest.Builder()
                .aggregate(dataType, DataType.AGGREGATE_HYDRATION)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(starTime, endTime, TimeUnit.MILLISECONDS)
                .build();

        Fitness.getHistoryClient(context, mFiledGoogleClient)
                .readData(callories)
                .addOnSuccessListener(
                        new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse dataReadResponse) {
                                if (dataReadResponse != null) {
                                    showDataSet(requestCode, dataReadResponse.getBuckets(), context);
                                }
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Utils.sendBroadcast("error", requestCode, e.getMessage(), context);
                            }
                        })
                .addOnCanceledListener(
                        new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                Utils.sendBroadcast("error", requestCode, "Canceled", context);
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<DataReadResponse>() {
                            @Override
                            public void onComplete(Task<DataReadResponse> task) {
                            }
                        });
    }

    /**
     * Turns aggregate buckets into one JSON document and broadcasts it. The nesting is bucket (one
     * day), then data sets, then data points, then the fields of each point's type; each matched
     * field adds one date and value entry dated by the bucket start, so entries keep bucket order.
     */
    private void showDataSet(int requestCode, List<Bucket> list, Context context) {

        // A null or empty bucket list goes straight to a "no data" error, with no unit or
        // activityType.
        if (list != null && list.size() > 0) {
            JSONObject jsonObjectFull = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Example: a three-day range with one-day buckets gives three buckets, and each of
            // them adds its entries in turn, giving entries for day one, then day two, then day
            // three.
            for (int i = 0; i < list.size(); i++) {
                List<DataSet> dataSets = list.get(i).getDataSets();
                // Every entry from this bucket uses the bucket's start time, formatted by
                // Utils.getDateFromMillisecond, as its date.
                long startTimeInMillisecond = list.get(i).getStartTime(TimeUnit.MILLISECONDS);
                Log.e("datee", Utils.getDateFromMillisecond(startTimeInMillisecond));
                if (dataSets != null && dataSets.size() > 0) {
                    for (int j = 0; j < dataSets.size(); j++) {
                        List<DataPoint> dataPoints = dataSets.get(j).getDataPoints();
                        for (DataPoint dp : dataPoints) {
                            // Fields come from the point's own data type, so one point can add
                            // several entries; the step, distance, calorie and hydration
                            // aggregates each carry one field.
                            List<Field> fields = dp.getDataType().getFields();
                            for (Field f : fields) {
                                JSONObject jsonObject = new JSONObject();
                                String value = dp.getDataType().getName();
                                // Dispatch is on the data type name, not on requestCode; a point
                                // of any other type creates a JSONObject that is never added to
                                // the array.
                                switch (value) {
                                    case "com.google.step_count.delta":
                                        try {
                                            Log.e("value", "ABCD");

                                            jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                            jsonObject.put("value", dp.getValue(f));
                                            jsonArray.put(jsonObject);


                                        } catch (Exception e) {
                                            // A failed put is logged and only that entry is
                                            // skipped; the loops go on.
                                            Log.e("ERROR", e.getMessage());
                                        }

                                        break;
                                    case "com.google.distance.delta":
                                        try {

                                            jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                            jsonObject.put("value", dp.getValue(f));
                                            jsonArray.put(jsonObject);


                                        } catch (Exception e) {
                                            Log.e("ERROR", e.getMessage());
                                        }
                                        break;

                                    case "com.google.calories.expended":
                                        try {


                                            jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                            jsonObject.put("value", dp.getValue(f));
                                            jsonArray.put(jsonObject);


                                        } catch (Exception e) {
                                            Log.e("ERROR", e.getMessage());
                                        }

                                        break;

                                    // The summary's other fields, such as max and min, pass
                                    // through this case without adding entries, which leaves one
                                    // heart entry per day with data.
                                    case "com.google.heart_rate.summary":

                                        // Only the average field of the heart rate summary is reported
                                        if (f.getName().equals("average")) {


                                            try {

                                                jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                                jsonObject.put("value", dp.getValue(f));
                                                jsonArray.put(jsonObject);
                                            } catch (Exception e) {
                                                Log.e("ERROR", e.getMessage());
                                            }

                                        }

                                        break;
                                    case "com.google.hydration":
                                        try {

                                            jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                            jsonObject.put("value", dp.getValue(f));
                                            jsonArray.put(jsonObject);

                                        } catch (Exception e) {
                                            Log.e("ERROR", e.getMessage());
                                        }

                                        break;
                                }

                            }
                        }
                        // A data set with no points still adds one entry whose value is the string
                        // "0", so empty days stay in the series; for example Mon 1200, Tue empty,
                        // Wed 900 gives three entries, with Tue as "0".
                        if (dataSets.get(j).getDataPoints().size() == 0) {
                            JSONObject jsonObject = new JSONObject();

                            try {

                                jsonObject.put("date", Utils.getDateFromMillisecond(startTimeInMillisecond));
                                jsonObject.put("value", "0");
                                jsonArray.put(jsonObject);
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage());
                            }

                        }
                    }

                }
            }


            // If any put here throws, the error is only logged and no broadcast is sent for this
            // read.
            try {
                // Any request code outside 801 to 805 leaves out both unit and activityType, so
                // only data is sent.
                switch (requestCode) {

                    case 801:
                        jsonObjectFull.put("unit", "millilitre");
                        jsonObjectFull.put("activityType", "water");
                        break;
                    case 802:
                        jsonObjectFull.put("unit", "meters");
                        jsonObjectFull.put("activityType", "distance");
                        break;
                    case 803:
                        jsonObjectFull.put("unit", "cal");
                        jsonObjectFull.put("activityType", "calories");
                        break;
                    case 804:
                        jsonObjectFull.put("unit", "bpm");
                        jsonObjectFull.put("activityType", "heart");
                        break;
                    case 805:
                        jsonObjectFull.put("unit", "count");
                        jsonObjectFull.put("activityType", "steps");
                        break;
                }
                // Holds every entry collected above; it may be empty if no bucket had data sets.
                jsonObjectFull.put("data", jsonArray);
                Log.e("Result", jsonObjectFull.toString());
                // The whole document goes out as a string with status success and the caller's
                // requestCode.
                Utils.sendBroadcast("success", requestCode, jsonObjectFull.toString(), context);
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage());
            }
        } else {
            Utils.sendBroadcast("error", requestCode, "no data", context);
        }

    }

    /**
     * Builds the sign-in client from gso and launches the sign-in screen with request code 701;
     * the account is stored only when the returned data is passed to onSignResult.
     */
    public synchronized void authorize(Activity activity) {
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 701);
    }

    /**
     * Signs out through the client that authorize built and drops the stored account, so later
     * getters pass a null account to their validation check.
     */
    public void doSignout() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
            mFiledGoogleClient = null;
        }
    }

    /**
     * Each public getter follows the same pattern: check the account and dates with
     * Utils.checkGoogleValidation, broadcast the check's message as an error when its flag is
     * false, and otherwise convert the dates to milliseconds and start the matching reader.
     */
    public void getCalorieCount(int requestCode, Context context, String startDate, String endDate) {
        ValidationCheck check = Utils.checkGoogleValidation(requestCode, context, mFiledGoogleClient, startDate, endDate);
        if (check.isFlag())
            getDataFromGoogleFit(requestCode, context, DataType.TYPE_CALORIES_EXPENDED,
                    Utils.getMillisecondsFromDate(startDate),
                    Utils.getCurrentDate(endDate));
        else
            Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * The end bound is built from Utils.increamentDate(endDate) before conversion, not from
     * endDate itself.
     */
    public void getDistance(int requestCode, Context context, String startDate, String endDate) {
        ValidationCheck check = Utils.checkGoogleValidation(requestCode, context, mFiledGoogleClient, startDate, endDate);
        if (check.isFlag())
            getDataFromGoogleFit(requestCode, context, DataType.TYPE_DISTANCE_DELTA,
                    Utils.getMillisecondsFromDate(startDate),
                    Utils.getMillisecondsFromDate(Utils.increamentDate(endDate)));
        else
            Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * Heart rate goes through the summary reader, which builds its own heart rate request.
     */
    public void getHeartRate(int requestCode, Context context, String startDate, String endDate) {
        ValidationCheck check = Utils.checkGoogleValidation(requestCode, context, mFiledGoogleClient, startDate, endDate);
        if (check.isFlag())
            getHeartBeatFromGoogleFit(requestCode, context, DataType.TYPE_HEART_POINTS,
                    Utils.getMillisecondsFromDate(startDate),
                    Utils.getMillisecondsFromDate(Utils.increamentDate(endDate)));
        else
            Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * Steps come from the estimated step stream, so no data type is passed here.
     */
    public void getStepCount(int requestCode, Context context, String startDate, String endDate) {
        ValidationCheck check = Utils.checkGoogleValidation(requestCode, context, mFiledGoogleClient, startDate, endDate);
        if (check.isFlag())
            getStepDataFromGoogleFit(requestCode, context, Utils.getMillisecondsFromDate(startDate),
                    Utils.getMillisecondsFromDate(Utils.increamentDate(endDate)));
        else
            Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * Water intake uses the same end bound as distance, built through Utils.increamentDate.
     */
    public void getWaterIntake(int requestCode, Context context, String startDate, String endDate) {
        ValidationCheck check = Utils.checkGoogleValidation(requestCode, context, mFiledGoogleClient, startDate, endDate);
        if (check.isFlag())
            getWaterFromGoogleFit(requestCode, context, DataType.TYPE_HYDRATION, Utils.getMillisecondsFromDate(startDate), Utils.getMillisecondsFromDate(Utils.increamentDate(endDate)));
        else
            Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * Finishes sign-in: getResult throws ApiException when sign-in failed; on success the account
     * is kept for all later reads and the fitness permissions are checked or requested at once.
     */
    public void onSignResult(Activity activity, Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            mFiledGoogleClient = account;
            getFitnessPermission(activity);


        } catch (ApiException e) {
            // Status codes are compared as strings, and every sign-in error goes out under request
            // code 807 rather than a caller's code.
            String s = Integer.toString(e.getStatusCode());
            switch (s) {
                // These three codes share the localized login_in_cancelled message.
                case "12500":
                    Utils.sendBroadcast("error", 807, activity.getString(R.string.login_in_cancelled), activity);
                    break;
                case "12501":
                    Utils.sendBroadcast("error", 807, activity.getString(R.string.login_in_cancelled), activity);
                    break;
                case "12502":
                    Utils.sendBroadcast("error", 807, activity.getString(R.string.login_in_cancelled), activity);
                    break;
                default:
                    // Any other code is reported with the raw status number in the text.
                    Utils.sendBroadcast("error", 807, "signInResult:failed code=" + e.getStatusCode(), activity);
                    break;
            }
        }
    }

    /**
     * Has an empty body, so a fitness permission result causes no action and no broadcast here.
     */
    public void onFitnessResult(Activity activity) {
    }



}
