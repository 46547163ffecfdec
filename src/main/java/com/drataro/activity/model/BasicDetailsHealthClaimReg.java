/*
 * Holds the contact and hospital-stay details that a health claim registration collects, and
 * implements Parcelable so the object can be passed between Android components. writeToParcel
 * writes the six strings in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order; the two sequences must stay aligned. Dates are kept as plain
 * strings, so no parsing or range check happens here.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicDetailsHealthClaimReg implements Parcelable {


    private String alterConNum;
    private String alterEmail;
    private String admissionDate;
    private String dischargeDate;
    private String aliment;
    private String complaint;


    /**
     * Reads the fields in the exact order that writeToParcel writes them; adding or moving a field
     * on one side only shifts every later value into the wrong field.
     */
    public BasicDetailsHealthClaimReg(Parcel in) {
        alterConNum = in.readString();
        alterEmail = in.readString();
        admissionDate = in.readString();
        dischargeDate = in.readString();
        aliment = in.readString();
        complaint = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * supplies a typed array of the requested size with null slots.
     */
    public static final Creator<BasicDetailsHealthClaimReg> CREATOR = new Creator<BasicDetailsHealthClaimReg>() {
        @Override
        public BasicDetailsHealthClaimReg createFromParcel(Parcel in) {
            return new BasicDetailsHealthClaimReg(in);
        }

        @Override
        public BasicDetailsHealthClaimReg[] newArray(int size) {
            return new BasicDetailsHealthClaimReg[size];
        }
    };

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getAliment() {
        return aliment;
    }

    public String getAlterConNum() {
        return alterConNum;
    }

    public String getAlterEmail() {
        return alterEmail;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getDischargeDate() {
        return dischargeDate;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public void setAliment(String aliment) {
        this.aliment = aliment;
    }

    public void setAlterConNum(String alterConNum) {
        this.alterConNum = alterConNum;
    }

    public void setAlterEmail(String alterEmail) {
        this.alterEmail = alterEmail;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public void setDischargeDate(String dischargeDate) {
        this.dischargeDate = dischargeDate;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alterConNum);
        dest.writeString(alterEmail);
        dest.writeString(admissionDate);
        dest.writeString(dischargeDate);
        dest.writeString(aliment);
        dest.writeString(complaint);
    }


    /**
     * Builds an instance directly from values without checking any of them; null arguments are
     * stored and written to the parcel as null strings.
     */
    public BasicDetailsHealthClaimReg(String alterConNum, String alterEmail, String admissionDate, String dischargeDate, String aliment, String complaint) {
        this.alterConNum = alterConNum;
        this.alterEmail = alterEmail;
        this.admissionDate = admissionDate;
        this.dischargeDate = dischargeDate;
        this.aliment = aliment;
        this.complaint = complaint;
    }
}
