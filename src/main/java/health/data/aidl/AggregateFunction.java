/*
 * Lists aggregate functions, each with an integer code and the SQL keyword that toSqlLiteral
 * returns for it; from(int) turns a code back into its constant.
 */
package health.data.aidl;

public enum AggregateFunction {
    SUM(0, null) {
        @Override
        public String toSqlLiteral() {
            return "SUM";
        }
    },
    MIN(1, null) {
        @Override
        public String toSqlLiteral() {
            return "MIN";
        }
    },
    MAX(2, null) {
        @Override
        public String toSqlLiteral() {
            return "MAX";
        }
    },
    AVG(3, null) {
        @Override
        public String toSqlLiteral() {
            return "AVG";
        }
    },
    COUNT(4, null) {
        @Override
        public String toSqlLiteral() {
            return "COUNT";
        }
    };
    private final int mValue;

    private AggregateFunction(int value, EnumBridgeMarker marker) {
        // The marker argument is not stored; only the code is kept.
        this(value);
    }

    public static AggregateFunction from(int value) {
        if (value < 0 || value > 4) {
            throw new IllegalArgumentException("Invalid range : " + value);
        }
        // This relies on declaration order matching the codes: from(3) reads values()[3], which is
        // AVG, whose mValue is also 3.
        return values()[value];
    }

    public int getValue() {
        return this.mValue;
    }

    private AggregateFunction(int value) {
        this.mValue = value;
    }

    public abstract String toSqlLiteral();
}
