/*
 * Builds SQLite expressions that group a millisecond timestamp column into time buckets, one
 * expression per granularity. With a null timeOffset the column divided by 1000 is read as a Unix
 * time and shifted to local time. Otherwise the offset is inserted as col/1000+offset/1000, so
 * both are divided by 1000 before the value is read as a Unix time.
 */
package health.data.aidl;

public enum TimeGranularity {
    MINUTELY(0, null) {
        @Override
        public String toSqlLiteral(String column, String seconds, int interval) {
            String bucketTimeZone = seconds != null ? "+" + seconds + CUSTOM_LOCAL_TAIL : DEFAULT_LOCAL;
            // The interval is given in minutes. For example, interval 15 gives 900 seconds:
            // integer division by 900 and multiplication by 900 floor the epoch seconds to a
            // quarter hour before the value is formatted as date, hour and minute.
            int intervalInSecond = interval * 60;
            return "strftime('%Y-%m-%d %H:%M', (strftime('%s', " + column + "/1000" + bucketTimeZone + ")/(" + intervalInSecond + "))*(" + intervalInSecond + "), 'unixepoch')";
        }
    },
    HOURLY(1, null) {
        @Override
        public String toSqlLiteral(String column, String seconds, int interval) {
            String bucketTimeZone = seconds != null ? "+" + seconds + CUSTOM_LOCAL_TAIL : DEFAULT_LOCAL;
            // Works like MINUTELY but counts in hours: interval 2 gives 7200 seconds, so 13:45
            // falls into the 12:00 bucket, which appears as the hour text '12'.
            int intervalInSecond = interval * 60 * 60;
            return "strftime('%Y-%m-%d %H', (strftime('%s', " + column + "/1000" + bucketTimeZone + ")/(" + intervalInSecond + "))*(" + intervalInSecond + "), 'unixepoch')";
        }
    },
    DAILY(2, null) {
        @Override
        public String toSqlLiteral(String column, String seconds, int interval) {
            String bucketTimeZone = seconds != null ? "+" + seconds + CUSTOM_LOCAL_TAIL : DEFAULT_LOCAL;
            // The interval is ignored here; each bucket is a calendar date.
            return "strftime('%Y-%m-%d', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch')";
        }
    },
    WEEKLY(3, null) {
        @Override
        public String toSqlLiteral(String column, String seconds, int interval) {
            String bucketTimeZone = seconds != null ? "+" + seconds + CUSTOM_LOCAL_TAIL : DEFAULT_LOCAL;
            // The interval is ignored; each bucket is the year followed by strftime's week-of-year
            // number.
            return "strftime('%Y-%W', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch')";
        }
    },
    MONTHLY(4, null) {
        @Override
        public String toSqlLiteral(String column, String seconds, int interval) {
            String bucketTimeZone = seconds != null ? "+" + seconds + CUSTOM_LOCAL_TAIL : DEFAULT_LOCAL;
            // An interval of 3 gives quarters, mapping each month to 01, 04, 07 or 10; for example
            // May becomes 'YYYY-04'. An interval of 6 gives halves: the two-digit month text is
            // compared with '06', so June gives '01' and July gives '07'. Any other interval
            // groups by year and month.
            return interval != 3 ? interval != 6 ? "strftime('%Y-%m', datetime(strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch'))" : "strftime('%Y', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch') || '-' || CASE  WHEN strftime('%m', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch') <= '06' THEN '01' ELSE '07' END" : "strftime('%Y', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch') || '-' || CASE strftime('%m', strftime('%s', " + column + "/1000" + bucketTimeZone + "), 'unixepoch') WHEN '01' THEN '01' WHEN '02' THEN '01' WHEN '03' THEN '01' WHEN '04' THEN '04' WHEN '05' THEN '04' WHEN '06' THEN '04'  WHEN '07' THEN '07' WHEN  '08' THEN '07' WHEN '09' THEN '07'  WHEN '10' THEN '10' WHEN '11' THEN '10' WHEN '12' THEN '10' END";
        }
    };
    
    private static final String CUSTOM_LOCAL_TAIL = "/1000, 'unixepoch'";
    private static final String DEFAULT_LOCAL = ", 'unixepoch', 'localtime'";
    private final int mValue;

    private TimeGranularity(int value, EnumBridgeMarker marker) {
        this(value);
    }

    public static TimeGranularity from(int value) {
        // The upper bound comes from the last constant, and values()[value] relies on declaration
        // order matching each code.
        if (value < 0 || value > MONTHLY.getValue()) {
            throw new IllegalArgumentException("Invalid range : " + value);
        }
        return values()[value];
    }

    public int getValue() {
        return this.mValue;
    }

    private TimeGranularity(int value) {
        this.mValue = value;
    }

    /**
     * Each constant returns a SQL expression text that is built by concatenating the column and
     * the offset into it.
     */
    public abstract String toSqlLiteral(String column, String timeOffset, int interval);
}
