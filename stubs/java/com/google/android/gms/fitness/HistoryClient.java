/*
 * Keeps inserted data sets in one static in-memory list shared by every instance and answers reads
 * from that list alone, with one Bucket.of per bucket-length slice; unlike the real client, an
 * unbucketed read comes back as a single bucket rather than through getDataSets.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served by the registry):
 * answers reads from the data sets inserted on this device. There is no Google Fit server here,
 * so server queries find nothing more.
 */
public class HistoryClient {
    private static final List<DataSet> RECORDED = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        synchronized (RECORDED) {
            RECORDED.add(dataSet);
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (account == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        long start = request.getStartTime(TimeUnit.MILLISECONDS), end = request.getEndTime(TimeUnit.MILLISECONDS);
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        if (step <= 0) step = end - start;
        List<Bucket> buckets = new ArrayList<>();
        synchronized (RECORDED) {
            for (long t = start; t < end; t += step) {
                buckets.add(Bucket.of(t, Math.min(end, t + step), request.getReads(), RECORDED));
            }
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
