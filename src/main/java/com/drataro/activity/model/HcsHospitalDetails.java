/*
 * Holds one hospital's name, address, state, city, contact number and ID, filled by Gson from the
 * annotated keys, by the six-argument constructor, or from a Parcel. writeToParcel writes the six
 * Strings in a fixed order. The Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order.
 */
package com.drataro.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
/**
 * A hospital record that can be passed through a Parcel. The @SerializedName keys and the Parcel field order
 * are separate contracts, and both must be kept.
 */
public class HcsHospitalDetails implements Parcelable {

    @SerializedName("HospitalName")
    private String hospitalName;

    @SerializedName("Address")
    private String addressHcs;

    @SerializedName("State")
    private String stateHcs;

    @SerializedName("City")
    private String cityHcs;

    @SerializedName("ContactNo")
    private String contactNoHcs;

    @SerializedName("HospitalID")
    private String hospitalID;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAddressHcs() {
        return addressHcs;
    }

    public void setAddressHcs(String addressHcs) {
        this.addressHcs = addressHcs;
    }

    public String getStateHcs() {
        return stateHcs;
    }

    public void setStateHcs(String stateHcs) {
        this.stateHcs = stateHcs;
    }

    public String getCityHcs() {
        return cityHcs;
    }

    public void setCityHcs(String cityHcs) {
        this.cityHcs = cityHcs;
    }

    public String getContactNoHcs() {
        return contactNoHcs;
    }

    public void setContactNoHcs(String contactNoHcs) {
        this.contactNoHcs = contactNoHcs;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public HcsHospitalDetails(String hospitalName, String addressHcs, String stateHcs, String cityHcs, String contactNoHcs, String hospitalID) {
        this.hospitalName = hospitalName;
        this.addressHcs = addressHcs;
        this.stateHcs = stateHcs;
        this.cityHcs = cityHcs;
        this.contactNoHcs = contactNoHcs;
        this.hospitalID = hospitalID;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads would
     * silently put, for example, the state into addressHcs, since every value is a String and
     * nothing checks.
     */
    public HcsHospitalDetails(Parcel in) {
        hospitalName= in.readString();
        addressHcs= in.readString();
        stateHcs= in.readString();
        cityHcs= in.readString();
        contactNoHcs= in.readString();
        hospitalID= in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel.
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<HcsHospitalDetails> CREATOR = new Parcelable.Creator<HcsHospitalDetails>() {
        @Override
        public HcsHospitalDetails createFromParcel(Parcel in) {
            return new HcsHospitalDetails(in);
        }

        @Override
        public HcsHospitalDetails[] newArray(int size) {
            return new HcsHospitalDetails[size];
        }
    };

    public static Parcelable.Creator<HcsHospitalDetails> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null String, which readString returns as null, so unset
        // values round-trip unchanged.
        dest.writeString(hospitalName);
        dest.writeString(addressHcs);
        dest.writeString(stateHcs);
        dest.writeString(cityHcs);
        dest.writeString(contactNoHcs);
        dest.writeString(hospitalID);
    }
}
