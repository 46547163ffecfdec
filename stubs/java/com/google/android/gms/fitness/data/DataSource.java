/*
 * Built through its Builder, which requires only a data type; of the values set there, only the
 * data type and the stream name can be read back.
 */
package com.google.android.gms.fitness.data;

/** Stand-in for Google Fit's DataSource (play-services-fitness is not served by the registry): where a stream of data comes from. */
public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private DataType dataType;
    private int type;
    private String streamName = "";
    private String appPackageName;

    private DataSource() {
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getStreamName() {
        return streamName;
    }

    public static final class Builder {
        private final DataSource source = new DataSource();

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        public Builder setStreamName(String name) {
            source.streamName = name;
            return this;
        }

        public Builder setAppPackageName(String packageName) {
            source.appPackageName = packageName;
            return this;
        }

        public DataSource build() {
            if (source.dataType == null) throw new IllegalStateException("Must set data type");
            return source;
        }
    }
}
