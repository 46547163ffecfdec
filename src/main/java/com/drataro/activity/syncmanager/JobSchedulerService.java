/*
 * Job service that starts SyncHelper's sync when sync_dateTime holds no stored time, or when
 * AppUtils.secondsBetween(now, stored) reaches at least 120 seconds, with the stored time read in
 * dd/MM/yyyy HH:mm:ss form.
 */
package com.drataro.activity.syncmanager;

import android.app.job.JobParameters;
import android.app.job.JobService;

import common.app.core.sync.SyncHelper;
import app.core.util.AppUtils;
import app.core.util.AppLogger;
import app.core.prefs.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JobSchedulerService extends JobService {

    public static final String tag = "JobSchedulerService";
  @Override
  public boolean onStartJob(JobParameters params) {

      final String jobStartDate  = AppPreferences.INSTANCE.getString("sync_dateTime", "");
      if(jobStartDate.isEmpty()){
          SyncHelper.getInstance().startSync(this);
      }
      else{

          try {
              Date jobDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(jobStartDate);
              Date currentDate = Calendar.getInstance().getTime();

              long secondsSinceSync = AppUtils.secondsBetween(currentDate, jobDate);

              // Sync again once at least two minutes have passed since the last sync.
              if(secondsSinceSync / 60 >= 2){
                  SyncHelper.getInstance().startSync(this);
              }
          } catch (ParseException e) {
              // An unparseable stored time is only logged, and no sync starts.
              AppLogger.logException(tag, e);
          }


      }

    // Returning false marks the job as finished right away, so the system does not wait for the
    // sync started above.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // Returning false asks the system not to reschedule the job when it is stopped.
    return false;
  }
}
