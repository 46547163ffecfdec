package common.app.core.sync;

import android.content.Context;
import android.text.TextUtils;

import com.drataro.activity.model.request.ReqMyPolicy;
import com.drataro.activity.model.response.ResMyPolicy;
import com.drataro.activity.safescore.publicKeyEncryptor;
import com.google.gson.Gson;

import app.core.prefs.AppPreferences;
import app.core.util.ApiClient;
import app.core.util.AppLogger;
import app.repository.MyPoliciesRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background sync that SyncJobService and JobSchedulerService start: the app's own sync of
 * the user's linked policies (what the dashboard's syncPolicies and ActMyPolicies fetch), run
 * without a screen. It stamps "sync_dateTime" when it starts, which the services read to sync at
 * most every two minutes, then replaces the stored policies with the list the server gives for
 * the user's mobile number. Without a mobile-linked user there is nothing to sync.
 */
public class SyncHelper {

    public static final String TAG = "SyncHelper";
    public static final String URL = "https://mobility.insurer.example/iponativeAPI/ServiceAPI/GetLinkedPolicybyMobileNo_enc";
    public static final SyncHelper instance = new SyncHelper();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SyncHelper getInstance() {
        return instance;
    }

    public void startSync(Context context) {
        AppPreferences.INSTANCE.put("sync_dateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        String mobile = AppPreferences.INSTANCE.getString("mobile", "");
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final String body = new Gson().toJson(new ReqMyPolicy(publicKeyEncryptor.encrypt(mobile)));
        executor.execute(() -> {
            try {
                String reply = ApiClient.getInstance().postAuthorized(URL, body, appContext);
                ResMyPolicy policies = new Gson().fromJson(reply, ResMyPolicy.class);
                // A refusal (an expired session, a server error) carries no ExtraData and leaves
                // the stored policies as they are.
                if (policies.getExtraData() != null) {
                    MyPoliciesRepository repository = new MyPoliciesRepository(appContext);
                    repository.deleteAllBlocking();
                    repository.insertAllInBackground(policies.getExtraData().getMyPoliciesArrayList());
                }
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        });
    }
}
