/*
 * Estimates download speed by timing how long a fixed image takes to fetch, decode and re-encode
 * on a background thread, then on the main thread shows a snackbar and notifies an optional
 * listener when the estimate is under 15 kilobytes per second. The Context is held through a
 * WeakReference so a running task does not keep an Activity alive.
 */
package app.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.drataro.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.ServerSetting;
import java.text.DecimalFormat;

public class InternetSpeedTask extends AsyncTask<String, Void, String> {
    public static final String TAG = InternetSpeedTask.class.getSimpleName();
    public long endTime;
    /**
     * Set by the caller before execution; called only when the estimate falls under the threshold.
     */
    public SlowInternetListener listener;
    public WeakReference<Context> mContext;
    public long startTime;

    public interface SlowInternetListener {
        void onSlowInternet();
    }

    public InternetSpeedTask(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    @Override
    public String doInBackground(String... strings) {
        this.startTime = System.currentTimeMillis();
        AppLogger.info(TAG, "doInBackground: StartTime" + this.startTime);
        try {
            // The request passes through Firebase Performance instrumentation and through
            // ServerSetting.url.
            InputStream in = ((HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(ServerSetting.url("https://i.imgur.com/e1wR1gU.jpg"))
                    .openConnection())).getInputStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, baos);
            // The size measured is that of the image re-compressed as JPEG at quality 99, not the
            // bytes received, and endTime is taken after decoding and compressing, so the elapsed
            // time covers those steps too.
            long byteCount = baos.toByteArray().length;
            this.endTime = System.currentTimeMillis();
            AppLogger.info(TAG, "doInBackground: EndTIme" + this.endTime);
            return byteCount + "";
        } catch (Exception e) {
            AppLogger.info(TAG, e.toString());
            // null signals failure and makes onPostExecute do nothing.
            return null;
        }
    }

    @Override
    public void onPostExecute(String s) {
        if (s != null) {
            // Download speed in kilobytes per second
            double speed = (long) (Integer.parseInt(s) / 1024) / ((this.endTime - this.startTime) / 1000.0);
            AppLogger.info(TAG, "onPostExecute: " + new DecimalFormat("##.##").format(speed) + "kb/second");
            // Example: 307200 bytes becomes 300 KB; over 2000 ms that is 150.0 and no warning,
            // over 25000 ms it is 12.0 and the user is warned. The integer division drops any
            // partial kilobyte before dividing.
            if (speed < 15.0d) {
                Context context = this.mContext.get();
                // The Context may have been collected while the task ran; then only the listener
                // is told.
                if (context != null) {
                    AppUtils.showSnackbar(context, context.getString(R.string.slow_internet));
                }
                if (this.listener != null) {
                    this.listener.onSlowInternet();
                }
            }
        }
    }
}
