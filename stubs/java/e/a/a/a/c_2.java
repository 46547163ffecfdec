package e.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.jsoup.nodes.Element;

import org.jsoup.Jsoup;
import stubs.ServerSetting;

/**
 * Stand-in for the in-app update checker that the other version's home screen names under this
 * obfuscated name (no registry serves it): b() reads the app store's listing page of the
 * activity's package in the background (its "Current Version" block) and tells the listener the
 * installed and the store's version on the main thread, or why the check failed.
 */
public class c_2 {

    /** What the home screen hands in to hear the outcome of a check. */
    public interface UpdateListener {
        void onChecked(String installedVersion, String storeVersion);

        void onFailed(String reason);
    }

    private final Activity activity;
    private UpdateListener listener;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 a(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void b() {
        Handler main = new Handler(Looper.getMainLooper());
        String page = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        new Thread(() -> {
            try {
                String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                String store = null;
                for (Element block : Jsoup.connect(ServerSetting.url(page)).timeout(30000).get().select(".hAyfc")) {
                    if (block.text().startsWith("Current Version")) {
                        store = block.select(".htlgb").last().ownText();
                    }
                }
                String latest = store;
                main.post(() -> {
                    if (latest == null) {
                        listener.onFailed("The store page shows no current version");
                    } else {
                        listener.onChecked(installed, latest);
                    }
                });
            } catch (Exception e) {
                main.post(() -> listener.onFailed(String.valueOf(e)));
            }
        }, "update check").start();
    }
}
