/*
 * Carries one vaccination entry that Gson fills from the JSON keys named in @SerializedName, and
 * that Android can pass between components as a Parcelable. writeToParcel flattens the six fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must change together. Getters and setters give plain read and write
 * access with no checks. @Expose only has effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.vaccination;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VaccinationDetails implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("vaccineDate")
    @Expose
    private String vaccineDate;
    @SerializedName("vaccineDay")
    @Expose
    private int vaccineDay;
    @SerializedName("isOptional")
    @Expose
    private boolean isOptional;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading out of order would
     * mix the strings with the int and the byte and corrupt every later field.
     */
    public VaccinationDetails(Parcel in){

        name = in.readString();
        vaccineDate = in.readString();
        vaccineDay = in.readInt();
        // The flag travels as a single byte, so 1 becomes true and 0 becomes false.
        isOptional = in.readByte() != 0;
        description = in.readString();
        duration = in.readString();

    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getVaccineDate() {
        return vaccineDate;
    }

    public int getVaccineDay() {
        return vaccineDay;
    }

    public boolean isIsOptional() {
        return isOptional;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIsOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVaccineDate(String vaccineDate) {
        this.vaccineDate = vaccineDate;
    }

    public void setVaccineDay(int vaccineDay) {
        this.vaccineDay = vaccineDay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(vaccineDate);
        dest.writeInt(vaccineDay);
        dest.writeByte((byte) (isOptional ? 1 : 0));
        dest.writeString(description);
        dest.writeString(duration);
    }

    /**
     * Android finds this static field by its name when rebuilding objects; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<VaccinationDetails> CREATOR = new Parcelable.Creator<VaccinationDetails>() {

        @Override
        public VaccinationDetails createFromParcel(Parcel source) {

            return new VaccinationDetails(source);
        }

        @Override
        public VaccinationDetails[] newArray(int size) {

            return new VaccinationDetails[size];
        }
    };
}
