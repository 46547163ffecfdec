package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's Bucket (play-services-fitness is not served by the registry): one
 * time slice of a read, holding the data sets asked for over it. Bucket.of does the aggregation.
 */
public final class Bucket {
    private final long startMillis, endMillis;
    private final List<DataSet> dataSets = new ArrayList<>();

    private Bucket(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    /**
     * The bucket [start, end) for each (input, output) pair: the recorded points of the input
     * type that start in it, as they are (output null) or aggregated into one point of the output
     * type (sums of each field, or average/max/min for a summary); no point when nothing was recorded.
     */
    public static Bucket of(long start, long end, List<DataType[]> reads, List<DataSet> recorded) {
        Bucket bucket = new Bucket(start, end);
        for (DataType[] read : reads) {
            DataType input = read[0], output = read[1];
            List<DataPoint> points = new ArrayList<>();
            for (DataSet set : recorded) {
                if (set.getDataType() != input) continue;
                for (DataPoint p : set.getDataPoints()) {
                    long t = p.getStartTime(TimeUnit.MILLISECONDS);
                    if (t >= start && t < end) points.add(p);
                }
            }
            DataSet result = DataSet.of(output == null ? input : output);
            if (output == null) {
                for (DataPoint p : points) result.add(p);
            } else if (!points.isEmpty()) {
                DataPoint sum = result.createDataPoint().setTimeInterval(start, end, TimeUnit.MILLISECONDS);
                if (output.isSummary()) {
                    float total = 0, max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
                    for (DataPoint p : points) {
                        total += p.valueAt(0);
                        max = Math.max(max, p.valueAt(0));
                        min = Math.min(min, p.valueAt(0));
                    }
                    sum.setFloatValues(total / points.size(), max, min);
                } else {
                    float[] totals = new float[output.getFields().size()];
                    for (DataPoint p : points) {
                        for (int i = 0; i < totals.length; i++) totals[i] += p.valueAt(i);
                    }
                    sum.setFloatValues(totals);
                }
                result.add(sum);
            }
            bucket.dataSets.add(result);
        }
        return bucket;
    }
}
