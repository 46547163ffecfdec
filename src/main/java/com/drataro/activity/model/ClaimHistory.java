/*
 * Holds one past claim as four strings: number, intimation date, status and details. It has no
 * JSON annotations. It implements Parcelable, writing the fields in declaration order in
 * writeToParcel and reading them back in the same order in the Parcel constructor that CREATOR
 * calls. Dates stay as strings, so no date parsing or ordering happens here.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimHistory implements Parcelable {

    private String claimNumber;
    private String claimIntimationDate;
    private String claimStatus;
    private String claimDetails;

    /**
     * The read order here is the contract with writeToParcel; a new field must be inserted at the
     * same position on both sides.
     */
    public ClaimHistory(Parcel in) {
        claimNumber = in.readString();
        claimIntimationDate = in.readString();
        claimStatus = in.readString();
        claimDetails = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling; newArray returns an array
     * of null slots of the given size.
     */
    public static final Creator<ClaimHistory> CREATOR = new Creator<ClaimHistory>() {
        @Override
        public ClaimHistory createFromParcel(Parcel in) {
            return new ClaimHistory(in);
        }

        @Override
        public ClaimHistory[] newArray(int size) {
            return new ClaimHistory[size];
        }
    };

    public String getClaimDetails() {
        return claimDetails;
    }

    public String getClaimIntimationDate() {
        return claimIntimationDate;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimDetails(String claimDetails) {
        this.claimDetails = claimDetails;
    }

    public void setClaimIntimationDate(String claimIntimationDate) {
        this.claimIntimationDate = claimIntimationDate;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(claimNumber);
        dest.writeString(claimIntimationDate);
        dest.writeString(claimStatus);
        dest.writeString(claimDetails);
    }

    /**
     * Nothing is validated, so empty or null values pass straight through to the getters and the
     * parcel.
     */
    public ClaimHistory(String claimNumber, String claimIntimationDate, String claimStatus, String claimDetails) {
        this.claimNumber = claimNumber;
        this.claimIntimationDate = claimIntimationDate;
        this.claimStatus = claimStatus;
        this.claimDetails = claimDetails;
    }
}
