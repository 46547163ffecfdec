/*
 * Describes one insured family member with an ID, name, relationship, date of birth and gender,
 * all strings. Gson fills the fields through annotated keys. Parcelable support lets the object be
 * passed between Android components: writeToParcel and the Parcel constructor behind CREATOR
 * handle the five fields in the same order.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FamilyClaim implements Parcelable {


    /**
     * The field name and its JSON key differ; only the key in the annotation affects parsing.
     */
    @SerializedName("HdfcErgoID")
    private String ergoId;

    /**
     * Reads the PatientName key into insuredName, so getInsuredName returns the patient name from
     * the response.
     */
    @SerializedName("PatientName")
    private String insuredName;

    @SerializedName("Relationship")
    private String relation;

    @SerializedName("DOB")
    private String dob;

    @SerializedName("Gender")
    private String gender;


    /**
     * Five reads in the order ergoId, insuredName, relation, dob and gender, matching
     * writeToParcel exactly.
     */
    public FamilyClaim(Parcel in) {
        ergoId = in.readString();
        insuredName = in.readString();
        relation = in.readString();
        dob = in.readString();
        gender = in.readString();
    }

    public static final Creator<FamilyClaim> CREATOR = new Creator<FamilyClaim>() {
        @Override
        public FamilyClaim createFromParcel(Parcel in) {
            return new FamilyClaim(in);
        }

        @Override
        public FamilyClaim[] newArray(int size) {
            return new FamilyClaim[size];
        }
    };

    public String getDob() {
        return dob;
    }

    public String getErgoId() {
        return ergoId;
    }

    public String getGender() {
        return gender;
    }

    public String getInsuredName() {
        return insuredName;
    }

    public String getRelation() {
        return relation;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setErgoId(String ergoId) {
        this.ergoId = ergoId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInsuredName(String insuredName) {
        this.insuredName = insuredName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ergoId);
        dest.writeString(insuredName);
        dest.writeString(relation);
        dest.writeString(dob);
        dest.writeString(gender);
    }

    /**
     * Stores each argument as given; gender and dob are free text with no format check.
     */
    public FamilyClaim(String ergoId, String insuredName, String relation, String dob,String gender) {
        this.ergoId = ergoId;
        this.insuredName = insuredName;
        this.relation = relation;
        this.dob = dob;
        this.gender = gender;
    }
}
