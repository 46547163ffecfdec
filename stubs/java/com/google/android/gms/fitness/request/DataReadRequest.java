/*
 * Collects reads as {input, output} type pairs, with a millisecond range and a bucket length;
 * build checks only that a read exists and that end is after start, so, unlike the real class, an
 * aggregate without bucketByTime still builds and is read as one bucket over the whole range.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Stand-in for Google Fit's DataReadRequest (play-services-fitness is not served by the registry): what to read, over which time, in which buckets. */
public final class DataReadRequest {
    /** Each entry: {input type, output type}, output null for a read of the raw points. */
    private final List<DataType[]> reads = new ArrayList<>();
    private long startMillis, endMillis, bucketMillis;
    private boolean serverQueries;

    private DataReadRequest() {
    }

    public List<DataType[]> getReads() {
        return reads;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /** The bucket length, 0 when the read is not bucketed. */
    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public boolean isServerQueriesEnabled() {
        return serverQueries;
    }

    public static final class Builder {
        private final DataReadRequest request = new DataReadRequest();

        public Builder aggregate(DataType input, DataType output) {
            request.reads.add(new DataType[]{input, output});
            return this;
        }

        public Builder aggregate(DataSource input, DataType output) {
            return aggregate(input.getDataType(), output);
        }

        public Builder read(DataType type) {
            request.reads.add(new DataType[]{type, null});
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            request.bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder enableServerQueries() {
            request.serverQueries = true;
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (request.reads.isEmpty()) throw new IllegalStateException("Must add at least one data type");
            if (request.endMillis <= request.startMillis) throw new IllegalStateException("Invalid time range");
            return request;
        }
    }
}
