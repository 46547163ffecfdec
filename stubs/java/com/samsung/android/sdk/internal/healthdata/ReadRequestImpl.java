package com.samsung.android.sdk.internal.healthdata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Samsung Health Data SDK's internal read request (a proprietary SDK with no
 * registry coordinate): the data type, the properties to read and the row filter, sent to the
 * health service in a parcel.
 */
public class ReadRequestImpl implements Parcelable {
    private final String dataType;
    private final String[] properties;
    private final Bundle filter;

    public ReadRequestImpl(String dataType, String[] properties, Bundle filter) {
        this.dataType = dataType;
        this.properties = properties;
        this.filter = filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType);
        dest.writeStringArray(properties);
        dest.writeBundle(filter);
    }

    public static final Parcelable.Creator<ReadRequestImpl> CREATOR = new Parcelable.Creator<ReadRequestImpl>() {
        @Override
        public ReadRequestImpl createFromParcel(Parcel in) {
            return new ReadRequestImpl(in.readString(), in.createStringArray(), in.readBundle(ReadRequestImpl.class.getClassLoader()));
        }

        @Override
        public ReadRequestImpl[] newArray(int size) {
            return new ReadRequestImpl[size];
        }
    };
}
