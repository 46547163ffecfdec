/*
 * Bridges a health-data store to callers through local broadcasts rather than return values. A
 * single shared instance connects HealthData when it is created, answering a failed connection
 * with a dialog and missing permission with a permission request. Each reader validates its
 * arguments with Utils.checkValidation and turns the yyyy-MM-dd start and end into Date bounds,
 * with the end moved to the following day. It then asks healthData for records and converts the
 * returned list into a JSON object holding unit, activityType and a data array of date/value
 * pairs. Results and validation errors both leave through Utils.sendBroadcast under the actions
 * "success" and "error", tagged with the caller's requestCode. authorize stores the user id and
 * reports the first device's UUID.
 */
package com.example.appinventiv.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.example.appinventiv.myapplication.samsunghealth.AbstractHealthData;
import com.example.appinventiv.myapplication.samsunghealth.HealthData;
import com.example.appinventiv.myapplication.samsunghealth.model.Device;
import com.example.appinventiv.myapplication.samsunghealth.model.ListWrapper;
import com.example.appinventiv.myapplication.samsunghealth.model.StepCount;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamsungHealthHelper{

    /**
     * Set by authorize; the readers take their own userID argument and do not read this field.
     */
    private String userId;

    /**
     * Built with the helper and connected in the constructor; every read and the permission
     * request go through this one object.
     */
    private HealthData healthData = new HealthData();

    /**
     * Created lazily by getInstance and then reused by every later call, whatever Activity that
     * call passes.
     */
    private static SamsungHealthHelper samsungHealthHelper;

    /**
     * Starts the connection at once; only the failure and missing-permission callbacks act, and
     * both use the Activity given here.
     */
    private SamsungHealthHelper(final Activity activity){

        healthData.connect(activity, new AbstractHealthData.ConnectionListener() {

            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {

                showConnectionFailureDialog(error, activity);
            }

            @Override
            public void onPermissionMissing() {

                // Permission is requested against the constructor's Activity, not against any
                // Activity passed to later calls.
                requestHealthDataPermission(activity);
            }
        });
    }

    /**
     * Only the first call's Activity is used to connect; later calls return the same instance and
     * do not use their argument.
     */
    public static SamsungHealthHelper getInstance(Activity activity){
        if(samsungHealthHelper == null){
            samsungHealthHelper = new SamsungHealthHelper(activity);
        }
        return samsungHealthHelper;
    }

    /**
     * Chooses the dialog text from the error; an error for which hasResolution() is false always gets the
     * generic text.
     */
    private void showConnectionFailureDialog(final HealthConnectionErrorResult error, final Activity activity) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        String message = "Connection with Samsung Health is not available";

        // The code switch is only consulted when hasResolution() is true; unlisted codes fall to the default
        // text.
        if (error.hasResolution()) {
            switch(error.getErrorCode()) {
                case 2:
                    message = "Please install Samsung Health";
                    break;
                case 4:
                    message = "Please upgrade Samsung Health";
                    break;
                case 6:
                    message = "Please enable Samsung Health";
                    break;
                case 9:
                    message = "Please agree with Samsung Health policy";
                    break;
                default:
                    message = "Please make Samsung Health available";
                    break;
            }
        }

        alert.setMessage(message);

        // OK calls resolve(activity) only under the same hasResolution() condition that picked a specific message;
        // otherwise it just closes the dialog.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (error.hasResolution()) {
                    error.resolve(activity);
                }
            }
        });

        // With a resolution the user gets OK, which calls resolve, and Cancel, which dismisses
        // without it; without one there is a single OK button.
        if (error.hasResolution()) {
            alert.setNegativeButton("Cancel", null);
        }

        alert.show();
    }

    /**
     * Records userId and asks healthData for devices. A non-empty list broadcasts the first
     * device's UUID under "success"; an empty list broadcasts "No device found" under "error". The
     * activity only serves as the broadcast context, and a requestCode of 0 makes sendBroadcast
     * drop either message.
     */
    public void authorize(final Activity activity, String userId, final int requestCode) {

        this.userId = userId;
        healthData.getDevices(new AbstractHealthData.ResultListener() {

            @Override
            public void onSuccess(Object result)
            {
                // getDevices must deliver an ArrayList of Device; any other result type fails this
                // cast.
                ArrayList<Device> deviceList = (ArrayList<Device>)result;

                if (deviceList.isEmpty()) {
                    Utils.sendBroadcast("error", requestCode, "No device found", activity);
                } else Utils.sendBroadcast("success", requestCode, deviceList.get(0).getUuid(), activity);
            }
        });
    }

    /**
     * Validates the arguments, then reads calories from local midnight of startDate up to local
     * midnight of the day after endDate. endDate is therefore counted in full: an endDate of day D
     * queries up to the midnight that opens day D+1.
     */
    public void getCalorieCount(final int requestCode, final Context context, final String userID, String startDate, String endDate) {

        // The checks stop at the first failure, and only that check's message is broadcast as
        // "error".
        ValidationCheck check = Utils.checkValidation(requestCode, context, userID, startDate, endDate);
        if(check.isFlag()) {
            // An unparsable endDate makes increamentDate return "", which getDateInLongFormat
            // turns into the current time. An unparsable startDate gives a null start bound.
            healthData.readCalories(Utils.getDateInLongFormat(startDate), Utils.getDateInLongFormat(Utils.increamentDate(endDate)), userID, new AbstractHealthData.ResultListener() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        // Every kind of reading arrives as StepCount items, and each item's
                        // getCount() becomes the value.
                        ListWrapper listWrapper = (ListWrapper) result;
                        // An empty result yields an empty data array; one whose first element is not
                        // a StepCount sends no broadcast at all, so the caller gets neither success nor error.
                        if (listWrapper.getCollection().isEmpty() || listWrapper.getCollection().get(0) instanceof StepCount) {

                            List<StepCount> stepCountList = listWrapper.getCollection();
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();


                            for (int i = 0; i < stepCountList.size(); i++) {

                                JSONObject jsonObject1 = new JSONObject();

                                // getDateInFormat reparses getDate().toString() with the EEE MMM
                                // dd HH:mm:ss zzz yyyy pattern and keeps only yyyy-MM-dd; a parse
                                // failure leaves the date as "".
                                jsonObject1.put("date", Utils.getDateInFormat(stepCountList.get(i).getDate().toString()));
                                jsonObject1.put("value", stepCountList.get(i).getCount());
                                jsonArray.put(jsonObject1);
                            }

                            jsonObject.put("unit", "cal");
                            jsonObject.put("activityType", "calories");
                            jsonObject.put("data", jsonArray);

                            // The payload has the shape
                            // {"unit":"cal","activityType":"calories","data":[{"date":"yyyy-MM-dd","value":n},
                            // ...]}.
                            Utils.sendBroadcast("success", requestCode, jsonObject.toString(), context);

                            // Logged after broadcasting, with the user id in the tag.
                            Log.e("cal Result : "+userID, jsonObject.toString());
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        } else Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }


    /**
     * Follows the same flow as getCalorieCount, using readDistance and labelling the result meters
     * under activityType distance.
     */
    public void getDistance(final int requestCode, final Context context, final String userID, String startDate, String endDate) {

        ValidationCheck check = Utils.checkValidation(requestCode, context, userID, startDate, endDate);
        if(check.isFlag()) {
            healthData.readDistance(Utils.getDateInLongFormat(startDate), Utils.getDateInLongFormat(Utils.increamentDate(endDate)), userID, new AbstractHealthData.ResultListener() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ListWrapper listWrapper = (ListWrapper) result;
                        // Uses the same first-element test as the other readers: only an empty
                        // list or a list that starts with a StepCount is turned into JSON.
                        if (listWrapper.getCollection().isEmpty() || listWrapper.getCollection().get(0) instanceof StepCount) {

                            List<StepCount> stepCountList = listWrapper.getCollection();
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();


                            for (int i = 0; i < stepCountList.size(); i++) {

                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject1.put("date", Utils.getDateInFormat(stepCountList.get(i).getDate().toString()));
                                jsonObject1.put("value", stepCountList.get(i).getCount());
                                jsonArray.put(jsonObject1);
                            }

                            jsonObject.put("unit", "meters");
                            jsonObject.put("activityType", "distance");
                            jsonObject.put("data", jsonArray);

                            Utils.sendBroadcast("success", requestCode, jsonObject.toString(), context);

                            // Logged after the broadcast, with the user id in the tag.
                            Log.e("distance Result : "+userID, jsonObject.toString());
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        } else Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }



    /**
     * Follows the same flow with readHeartRate and unit bpm; userID need not be final here because
     * the callback never refers to it.
     */
    public void getHeartRate(final int requestCode, final Context context, String userID, String startDate, String endDate) {

        ValidationCheck check = Utils.checkValidation(requestCode, context, userID, startDate, endDate);
        if(check.isFlag()) {
            healthData.readHeartRate(Utils.getDateInLongFormat(startDate), Utils.getDateInLongFormat(Utils.increamentDate(endDate)), userID, new AbstractHealthData.ResultListener() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ListWrapper listWrapper = (ListWrapper) result;
                        if (listWrapper.getCollection().isEmpty() || listWrapper.getCollection().get(0) instanceof StepCount) {

                            List<StepCount> stepCountList = listWrapper.getCollection();
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();


                            for (int i = 0; i < stepCountList.size(); i++) {

                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject1.put("date", Utils.getDateInFormat(stepCountList.get(i).getDate().toString()));
                                jsonObject1.put("value", stepCountList.get(i).getCount());
                                jsonArray.put(jsonObject1);
                            }

                            jsonObject.put("unit", "bpm");
                            jsonObject.put("activityType", "heart");
                            jsonObject.put("data", jsonArray);

                            Utils.sendBroadcast("success", requestCode, jsonObject.toString(), context);
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        } else Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }


    /**
     * Follows the same flow with readStepCount and unit count; unlike the calorie and distance
     * readers, it logs the JSON before broadcasting it.
     */
    public void getStepCount(final int requestCode, final Context context, final String userID, String startDate, String endDate) {

        ValidationCheck check = Utils.checkValidation(requestCode, context, userID, startDate, endDate);
        if(check.isFlag()) {
            healthData.readStepCount(Utils.getDateInLongFormat(startDate), Utils.getDateInLongFormat(Utils.increamentDate(endDate)), userID, new AbstractHealthData.ResultListener() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ListWrapper listWrapper = (ListWrapper) result;
                        if (listWrapper.getCollection().isEmpty() || listWrapper.getCollection().get(0) instanceof StepCount) {

                            List<StepCount> stepCountList = listWrapper.getCollection();
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();


                            for (int i = 0; i < stepCountList.size(); i++) {

                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject1.put("date", Utils.getDateInFormat(stepCountList.get(i).getDate().toString()));
                                jsonObject1.put("value", stepCountList.get(i).getCount());
                                jsonArray.put(jsonObject1);
                            }

                            jsonObject.put("unit", "count");
                            jsonObject.put("activityType", "steps");
                            jsonObject.put("data", jsonArray);


                            // Logged ahead of the broadcast, so a failure in sendBroadcast still
                            // leaves the JSON in the log.
                            Log.e("steps Result : "+userID, jsonObject.toString());

                            Utils.sendBroadcast("success", requestCode, jsonObject.toString(), context);
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        } else Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }

    /**
     * Follows the same flow with readWaterIntake, reporting millilitres under activityType water
     * and logging nothing.
     */
    public void getWaterIntake(final int requestCode, final Context context, String userID, String startDate, String endDate) {

        ValidationCheck check = Utils.checkValidation(requestCode, context, userID, startDate, endDate);
        if(check.isFlag()) {
            healthData.readWaterIntake(Utils.getDateInLongFormat(startDate), Utils.getDateInLongFormat(Utils.increamentDate(endDate)), userID, new AbstractHealthData.ResultListener() {

                @Override
                public void onSuccess(Object result) {
                    try {
                        ListWrapper listWrapper = (ListWrapper) result;
                        if (listWrapper.getCollection().isEmpty() || listWrapper.getCollection().get(0) instanceof StepCount) {

                            List<StepCount> stepCountList = listWrapper.getCollection();
                            JSONObject jsonObject = new JSONObject();
                            JSONArray jsonArray = new JSONArray();


                            for (int i = 0; i < stepCountList.size(); i++) {

                                JSONObject jsonObject1 = new JSONObject();

                                jsonObject1.put("date", Utils.getDateInFormat(stepCountList.get(i).getDate().toString()));
                                jsonObject1.put("value", stepCountList.get(i).getCount());
                                jsonArray.put(jsonObject1);
                            }

                            jsonObject.put("unit", "millilitre");
                            jsonObject.put("activityType", "water");
                            jsonObject.put("data", jsonArray);

                            Utils.sendBroadcast("success", requestCode, jsonObject.toString(), context);
                        }
                    } catch (JSONException e) {

                    }
                }
            });
        } else Utils.sendBroadcast("error", requestCode, check.getMsg(), context);
    }


    /**
     * Asks healthData to show its permission request on the given activity. The grant and denial
     * callbacks are empty, so neither outcome broadcasts anything or reconnects.
     */
    public void requestHealthDataPermission(Activity activity) {

        healthData.requestPermission(activity, new AbstractHealthData.PermissionListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }
}
