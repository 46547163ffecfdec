/*
 * Holds one claim summary (claim number, patient name, status and claim type), read from JSON
 * through Gson key annotations and made Parcelable so it can be passed between Android components.
 * The Parcel constructor and writeToParcel share one field order, and CREATOR is how Android
 * rebuilds the object from a parcel.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClaimCrp implements Parcelable {


    @SerializedName("ClaimNo")
    private String claimNo;

    @SerializedName("PatientName")
    private String patientName;

    @SerializedName("Status")
    private String status;

    @SerializedName("ClaimType")
    private String claimType;


    /**
     * Must read claimNo, patientName, status and claimType in that order to mirror writeToParcel;
     * a mismatch silently swaps values rather than failing.
     */
    public ClaimCrp(Parcel in) {
        claimNo = in.readString();
        patientName = in.readString();
        status = in.readString();
        claimType = in.readString();
    }

    public static final Creator<ClaimCrp> CREATOR = new Creator<ClaimCrp>() {
        @Override
        public ClaimCrp createFromParcel(Parcel in) {
            return new ClaimCrp(in);
        }

        @Override
        public ClaimCrp[] newArray(int size) {
            return new ClaimCrp[size];
        }
    };

    public String getClaimNo() {
        return claimNo;
    }

    public String getClaimType() {
        return claimType;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getStatus() {
        return status;
    }

    public void setClaimNo(String claimNo) {
        this.claimNo = claimNo;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Zero marks that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(claimNo);
        dest.writeString(patientName);
        dest.writeString(status);
        dest.writeString(claimType);
    }

    /**
     * Builds an instance from values without checks; null arguments are stored and survive a
     * parcel round trip as null.
     */
    public ClaimCrp(String claimNo, String patientName, String status, String claimType) {
        this.claimNo = claimNo;
        this.patientName = patientName;
        this.status = status;
        this.claimType = claimType;
    }
}
