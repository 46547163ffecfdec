package com.samsung.android.sdk.healthdata;

import android.os.Bundle;

/** Stand-in for the Samsung Health Data SDK's HealthDataResolver (a proprietary SDK with no registry coordinate); only its Filter is used. */
public class HealthDataResolver {

    /** A condition on the rows of a read: key op value, or an "and" of conditions. Carried to the service as a Bundle. */
    public static class Filter {
        private final Bundle bundle = new Bundle();

        private Filter(String op) {
            bundle.putString("op", op);
        }

        private static Filter compare(String op, String property, Object value) {
            Filter f = new Filter(op);
            f.bundle.putString("property", property);
            f.bundle.putString("value", String.valueOf(value));
            return f;
        }

        public static Filter and(Filter... filters) {
            Filter f = new Filter("and");
            Bundle[] parts = new Bundle[filters.length];
            for (int i = 0; i < filters.length; i++) parts[i] = filters[i].bundle;
            f.bundle.putParcelableArray("filters", parts);
            return f;
        }

        public static Filter eq(String property, Object value) {
            return compare("=", property, value);
        }

        public static <T> Filter greaterThanEquals(String property, T value) {
            return compare(">=", property, value);
        }

        public static <T> Filter lessThanEquals(String property, T value) {
            return compare("<=", property, value);
        }

        public Bundle toBundle() {
            return bundle;
        }
    }
}
