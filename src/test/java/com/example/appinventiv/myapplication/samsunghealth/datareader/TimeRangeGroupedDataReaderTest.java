/*
 * Feeds TimeRangeGroupedDataReader rows from a MatrixCursor and checks how it sums them per day.
 * The reader covers from to from + 60 h, and its handleFinished is overridden to do nothing.
 * initialize() comes before the rows, and each row is passed to handleEntry in turn. The day each
 * row counts for is worked out from its start_time, measured from the start of the range.
 */
package com.example.appinventiv.myapplication.samsunghealth.datareader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

/** The Samsung Health step reader puts each row into the day, counted from the range start, that it starts in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeRangeGroupedDataReaderTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void rowsAddUpPerDayOfTheRange() {
        // A fixed instant keeps the day buckets the same whatever the clock says.
        Date from = new Date(1_700_000_000_000L);
        Date to = new Date(from.getTime() + 60 * HOUR);
        TimeRangeGroupedDataReader reader = new TimeRangeGroupedDataReader(null, "com.samsung.health.step_count", "count", from, to, null) {
            @Override
            public void handleFinished() {
            }
        };
        reader.initialize();
        MatrixCursor rows = new MatrixCursor(new String[]{"start_time", "count"});
        // 1 s after the start falls in day 0 (3); 36 h and 47 h both fall in day 1, from 24 to 48
        // h (5 + 7 = 12).
        rows.addRow(new Object[]{from.getTime() + 1000, 3});
        rows.addRow(new Object[]{from.getTime() + 36 * HOUR, 5});
        rows.addRow(new Object[]{from.getTime() + 47 * HOUR, 7});
        while (rows.moveToNext()) {
            reader.handleEntry(rows);
        }

        // 60 hours make three day buckets, the last one partial
        assertEquals(3, reader.list.size());
        // The hours from 48 to 60 form day 2, which gets no rows and so counts 0.
        assertEquals(3, reader.list.get(0).getCount());
        assertEquals(12, reader.list.get(1).getCount());
        assertEquals(0, reader.list.get(2).getCount());
        // Each bucket is dated at the start of its day in the range, here from + 24 h.
        assertEquals(from.getTime() + 24 * HOUR, reader.list.get(1).getDate().getTime());
    }
}
