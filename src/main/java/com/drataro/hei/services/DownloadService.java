/*
 * Downloads a diet plan PDF on a background worker thread and shows its progress in a
 * notification. onHandleIntent reads the category, subcategory and file name from the intent
 * extras, builds the notification, moves the service to the foreground and picks a timestamped
 * file in the public Downloads directory, then calls startDietPlanDownload. That method runs the
 * request synchronously and hands the body to saveResponse, which streams it to the file and ends
 * with showDownloadComplete. The fields carry state between these steps, so onHandleIntent must
 * set downloadFile, notificationManager and notificationBuilder before the other methods run.
 */
package com.drataro.hei.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.drataro.activity.R;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan.DietPlanSubCategoryContentRequest;
import com.drataro.activity.model.hei.myhealthservicesmodel.request.RequestUtils;
import com.drataro.hei.retrofit.APIService;

import app.core.util.AppLogger;
import api.client.ApiClient;
import app.util.DateUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;

import okhttp3.ResponseBody;
import retrofit2.Call;
public class DownloadService extends IntentService {

    /**
     * Category and subcategory ids taken from the intent extras and passed into the request built
     * by startDietPlanDownload.
     */
    public int catId;
    public int subCatId;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Destination file chosen in onHandleIntent; saveResponse writes it and deletes it on failure,
     * and showDownloadComplete points the notification at it.
     */
    public File downloadFile = null;
    /**
     * Name from the intent with spaces turned into underscores; if the extra is absent it stays
     * null, and string concatenation then puts "null" into the file name.
     */
    public String fileName;

    public DownloadService() {
        // The name given to IntentService labels its worker thread.
        super("DownloadService");
    }

    /**
     * Copies the body to downloadFile in 4 KB chunks and refreshes the progress bar at most about
     * once per elapsed second. On any exception the partial file is deleted and a failure message
     * is posted. The finally block closes both streams again and only logs errors from closing.
     */
    public final void saveResponse(ResponseBody body) {
        int count;
        byte[] data = new byte[1024 * 4];
        long fileSize = body.contentLength();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(body.byteStream(), 8192);
            outputStream = new FileOutputStream(downloadFile);
            long total = 0;
            long startTime = System.currentTimeMillis();
            // Next whole second since start at which the notification is refreshed; after 2.3 s
            // the check passes with timeCount 2, which then becomes 3, so the next update waits
            // until past 3 s.
            int timeCount = 1;
            while ((count = inputStream.read(data)) != -1) {
                total += count;

                // Sizes in whole mebibytes; a 5,242,880-byte body gives totalFileSize 5.
                int totalFileSize = (int) (fileSize / Math.pow(1024, 2));

                double current = Math.round(total / Math.pow(1024, 2));
                // Percent done from bytes read; 1,048,576 of 4,194,304 bytes gives 25. Multiplying
                // before dividing keeps integer division from rounding every partial value down to
                // 0.
                int progress = (int) ((total * 100) / fileSize);
                long currentTime = System.currentTimeMillis() - startTime;
                Download download = new Download();
                download.setTotalFileSize(totalFileSize);
                // Throttles updates so the notification is not rebuilt for every 4 KB chunk.
                if (currentTime > 1000 * timeCount) {
                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    notificationBuilder.setProgress(100, progress, false);
                    notificationManager.notify(10000, notificationBuilder.build());
                    timeCount++;
                }
                outputStream.write(data, 0, count);
            }
            showDownloadComplete();
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            AppLogger.info("DownloadService", e.toString());
            // Removes the partial file so an incomplete PDF is not left in Downloads.
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText("User Diet Plan File Download Failed.");
            notificationManager.notify(0, notificationBuilder.build());
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
                AppLogger.info("DownloadService", e.toString());
            }
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                AppLogger.info("DownloadService", e.toString());
            }
        }
    }

    /**
     * Builds the request from catId and subCatId, executes it synchronously on the service's
     * worker thread and saves the body. A null body or an IOException ends the download with only
     * a log entry.
     */
    public final void startDietPlanDownload() {
        DietPlanSubCategoryContentRequest request = RequestUtils.dietPlanSubCategoryContent(getApplicationContext(), catId, subCatId);
        APIService service = ApiClient.Companion.getInstance().createService(APIService.class);
        Call<ResponseBody> call = service.downloadDietPlan(request);
        ResponseBody body = null;
        try {
            body = call.execute().body();
            if (body != null) {
                saveResponse(body);
            }
        } catch (IOException e) {
            AppLogger.error("DownloadService", e.toString());
        }
    }

    /**
     * Replaces the progress bar with a finished message; tapping the notification opens the saved
     * file as a PDF.
     */
    public final void showDownloadComplete() {
        new Download().setProgress(100);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.drataro.activity", downloadFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(downloadFile);
        }
        intent.setDataAndType(uri, "application/pdf");
        PendingIntent pendingIntent =
                PendingIntent.getActivity(getApplicationContext(), 0, intent, 67633152);
        notificationManager.cancel(0);
        // A zero maximum and zero progress remove the progress bar from the notification.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText("User Diet Plan File Downloaded.");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Extras are read only when present; otherwise the ids and fileName keep their earlier
        // values (0 and null at first).
        if (intent != null && intent.getExtras() != null) {
            catId = intent.getExtras().getInt("catId");
            subCatId = intent.getExtras().getInt("subCatId");
            fileName = intent.getExtras().getString("downloadFileName");
            if (fileName != null) {
                fileName = fileName.replace(" ", "_");
            }
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this, "");
        notificationBuilder.setSmallIcon(R.mipmap.ic_stat_red_logo);
        notificationBuilder.setContentTitle("Download");
        notificationBuilder.setContentText("Downloading File");
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("", "Health Services", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Runs as a foreground service under id 10000, the id saveResponse also uses for progress
        // updates.
        startForeground(10000, notificationBuilder.build());

        try {
            // Spaces, colons and dashes in the yyyy-MM-dd HH:mm:ss time all become underscores, so
            // downloads started in different seconds get different file names.
            String currentTime = DateUtils.formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            currentTime = currentTime.replace(" ", "_").replace(":", "_").replace("-", "_");
            downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + "_" + currentTime + ".pdf");
        } catch (ParseException e) {
            AppLogger.info("DownloadService", e.toString());
        }
        startDietPlanDownload();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the notification with id 0, the id used for the finished and failed messages.
        notificationManager.cancel(0);
    }
}
