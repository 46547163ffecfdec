package com.samsung.android.sdk.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Samsung Health Data SDK's HealthDevice (a proprietary SDK with no registry coordinate): a device that gives health data, by its id. */
public class HealthDevice implements Parcelable {
    private final String uuid;

    public HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
    }

    public static final Parcelable.Creator<HealthDevice> CREATOR = new Parcelable.Creator<HealthDevice>() {
        @Override
        public HealthDevice createFromParcel(Parcel in) {
            return new HealthDevice(in.readString());
        }

        @Override
        public HealthDevice[] newArray(int size) {
            return new HealthDevice[size];
        }
    };
}
