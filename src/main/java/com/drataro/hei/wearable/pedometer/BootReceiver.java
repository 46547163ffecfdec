/*
 * Reacts to a broadcast, logged as boot completed, by starting the pedometer foreground service
 * when certain conditions hold: the stored session has a selected user who is a policy holder, a
 * login or email is saved, and the saved wearable type is PMETER. It reads the selected user and
 * policy from SessionStore, converts the user's height to centimetres, and hands height and weight
 * to SensorService as intent extras. Any exception inside onReceive is logged, and the service is
 * then not started.
 */
package com.drataro.hei.wearable.pedometer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policyholderdetail;
import com.drataro.activity.roomdb.entity.MyPolicies;

import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;
import app.core.util.SessionStore;
import app.util.DateUtils;

public class BootReceiver extends BroadcastReceiver {
    public Policyholderdetail policyHolder;
    public MyPolicies policy;
    /**
     * userId stays 0 unless a selected user was read, and 0 blocks the service start in the check
     * below.
     */
    public int userId = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // If no selected user is stored, policyHolder stays null and the condition below
            // throws. The catch then logs it and ends the receiver without starting the service.
            if (SessionStore.getSelectedPolicy(context)!=null || SessionStore.getSelectedUser(context)!=null){
                policyHolder = SessionStore.getSelectedUser(context);
                policy = SessionStore.getSelectedPolicy(context);
                userId = policyHolder.getId();
            }

            // Every clause must hold: one of the two stored login keys is non-empty, the user's
            // policyholder flag equals 1, the wearable type is exactly PMETER (case-sensitive),
            // and a non-zero user id was read.
            if ((!TextUtils.isEmpty(AppPreferences.INSTANCE.getString("NEW_EMAIL_ID","")) || !TextUtils.isEmpty(AppPreferences.INSTANCE.getString("new_loginId","")))
                    && policyHolder.getIspolicyholder()!=null && policyHolder.getIspolicyholder() == 1
                    && AppPreferences.INSTANCE.getString("WearableType","")!=null
                    && AppPreferences.INSTANCE.getString("WearableType","").equals("PMETER")
                    && userId!=0){
                AppLogger.error("Boot Completed","start service");
                // The centimetre value is cast to int, so the fraction is dropped; if
                // feetInchesToCm returns 167.64, the extra becomes "167".
                String heightValue = "" + (int) DateUtils.feetInchesToCm(policyHolder.getHeightFeet(), policyHolder.getHeightInches());
                String weightValue = policyHolder.getWeight();
                // Height (whole centimetres, as ActivityPedometer sends it) and weight travel as
                // string extras. SensorService later passes them to Integer.parseInt.
                Intent serviceIntent = new Intent(context, SensorService.class);
                serviceIntent.putExtra("HEIGHT",heightValue);
                serviceIntent.putExtra("WEIGHT",weightValue);
                // A service started this way must call startForeground shortly after starting.
                // SensorService does this in onCreate through showNotification on Android 8.0 and
                // later.
                ContextCompat.startForegroundService(context, serviceIntent);
            }
        }catch (Exception ex){
            AppLogger.error("Boot Completed", "service not started: " + ex);
        }

    }
}
