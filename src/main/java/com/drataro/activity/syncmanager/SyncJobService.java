/*
 * Started service that, when created, builds a main-looper Handler, runs a SyncTask at once, and
 * then starts SyncHelper's sync if no time is stored in sync_dateTime or the stored time is at
 * least two minutes from now. Static accessors let code outside the class read the format,
 * timeout, handler and last sync date, and set that date. onDestroy removes any queued runs of the
 * task from the handler.
 */
package com.drataro.activity.syncmanager;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import common.app.core.sync.SyncHelper;
import common.app.core.sync.SyncTask;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SyncJobService extends Service {

    public static final String tag = "SyncJobService";
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public Date lastSyncDate = null;
    /**
     * 2 * 60 * 1000 = 120000 ms, exposed through getTimeoutMs.
     */
    public int timeoutMs = 2 * 60 * 1000; // 2 minutes
    public Handler handler;
    /**
     * Created during field initialization with this service; runSyncNow runs it directly, and
     * stopPolling removes it from the handler.
     */
    public Runnable syncRunnable = new SyncTask(this);

    public static String getTag() {
        return tag;
    }

    public static SimpleDateFormat getDateFormat(SyncJobService service) {
        return service.dateFormat;
    }

    public static int getTimeoutMs(SyncJobService service) {
        return service.timeoutMs;
    }

    public static Handler getHandler(SyncJobService service) {
        return service.handler;
    }

    public static Date getLastSyncDate(SyncJobService service) {
        return service.lastSyncDate;
    }

    public static Date setLastSyncDate(SyncJobService service, Date lastSyncDate) {
        service.lastSyncDate = lastSyncDate;
        return lastSyncDate;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Bound to the main looper, so anything posted through this handler runs on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());

        runSyncNow();

        checkSyncTime();
    }

    public final void checkSyncTime() {

        final String jobStartDate  = AppPreferences.INSTANCE.getString("sync_dateTime", "");
        if(jobStartDate.isEmpty()){
            SyncHelper.getInstance().startSync(this);
        }
        else{

            try {
                // Keeps the parsed time in lastSyncDate so that getLastSyncDate returns it; a
                // parse failure leaves the previous value in place.
                lastSyncDate = dateFormat.parse(jobStartDate);
                Date currentDate = Calendar.getInstance().getTime();

                long secondsSinceSync = AppUtils.secondsBetween(currentDate, lastSyncDate);

                if (secondsSinceSync / 60 >= 2) {
                    SyncHelper.getInstance().startSync(SyncJobService.this);
                }
            } catch (ParseException e) {
                AppLogger.logException(tag, e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it can only be started.
        return null;
    }

    public void runSyncNow() {
        // Runs the task synchronously on the calling thread, which is the main thread when it is
        // called from onCreate.
        syncRunnable.run();
    }

    public void stopPolling() {
        handler.removeCallbacks(syncRunnable);
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy: ");
        super.onDestroy();
        stopPolling();
    }

}
