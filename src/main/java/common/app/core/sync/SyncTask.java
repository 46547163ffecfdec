package common.app.core.sync;

import com.drataro.activity.syncmanager.SyncJobService;

import app.core.prefs.AppPreferences;
import app.core.util.AppLogger;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The polling of SyncJobService while it runs: each run starts the sync when none is stored or the
 * stored one is at least the service's timeout old, then runs again one timeout later on the
 * service's handler (SyncJobService.stopPolling ends it).
 */
public class SyncTask implements Runnable {

    public final SyncJobService service;

    public SyncTask(SyncJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String stored = AppPreferences.INSTANCE.getString("sync_dateTime", "");
        try {
            Date now = Calendar.getInstance().getTime();
            if (!stored.isEmpty()) {
                SyncJobService.setLastSyncDate(service, SyncJobService.getDateFormat(service).parse(stored));
            }
            Date last = SyncJobService.getLastSyncDate(service);
            if (last == null || now.getTime() - last.getTime() >= SyncJobService.getTimeoutMs(service)) {
                SyncHelper.getInstance().startSync(service);
            }
        } catch (ParseException e) {
            AppLogger.logException(SyncJobService.getTag(), e);
        }
        SyncJobService.getHandler(service).postDelayed(this, SyncJobService.getTimeoutMs(service));
    }
}
