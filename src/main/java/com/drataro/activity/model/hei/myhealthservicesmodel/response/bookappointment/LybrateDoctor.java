/*
 * Holds one doctor record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. Gson matches each field to its serialized key. writeToParcel then flattens the
 * fields into a Parcel in a fixed order, and CREATOR rebuilds a copy through the Parcel
 * constructor, which reads the same fields back in that same order. The getters and setters do no
 * checks, so any field may hold null or zero.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LybrateDoctor implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("landmark")
    private String landmark;
    @Expose
    @SerializedName("specilization")
    private String specilization;
    /**
     * The primitive int fields (this one, experience and fees) stay 0 when their key is absent, so
     * a real 0 cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("speciliazationid")
    private int speciliazationid;
    @Expose
    @SerializedName("contactno")
    private String contactno;
    @Expose
    @SerializedName("experience")
    private int experience;
    @Expose
    @SerializedName("profilepicurl")
    private String profilepicurl;
    @Expose
    @SerializedName("fees")
    private int fees;
    @Expose
    @SerializedName("emailId")
    private String emailId;
    @Expose
    @SerializedName("speciliazationUrl")
    private String speciliazationUrl;

    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("nameInitials")
    private String nameInitials;
    @Expose
    @SerializedName("degrees")
    private String degrees;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a number.
     */
    @Expose
    @SerializedName("distance")
    private String distance;
    /**
     * A boxed Double, so a missing coordinate stays null instead of becoming 0.0; callers that
     * unbox it must check for null first.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("uclmCode")
    private String uclmCode;


    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static and keep this name.
     */
    public static final Creator<LybrateDoctor> CREATOR = new Creator<LybrateDoctor>() {
        @Override
        public LybrateDoctor createFromParcel(Parcel in) {
            return new LybrateDoctor(in);
        }

        @Override
        public LybrateDoctor[] newArray(int size) {
            // Returns a new array with that many null slots.
            return new LybrateDoctor[size];
        }
    };

    public String getAddress() {
        return address;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
     * lets code create an empty instance and fill it through the setters, and gives Gson a
     * constructor to call.
     */
    public LybrateDoctor() {

    }


    public String getCity() {
        return city;
    }

    public String getContactno() {
        return contactno;
    }

    public String getCountry() {
        return country;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getExperience() {
        return experience;
    }

    public int getFees() {
        return fees;
    }

    public String getLandmark() {
        return landmark;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getNameInitials() {
        return nameInitials;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProfilepicurl() {
        return profilepicurl;
    }

    public String getSpeciliazationUrl() {
        return speciliazationUrl;
    }

    public int getSpeciliazationid() {
        return speciliazationid;
    }

    public String getSpecilization() {
        return specilization;
    }

    public String getState() {
        return state;
    }

    public String getUclmCode() {
        return uclmCode;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDegrees(String degrees) {
        this.degrees = degrees;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setFees(int fees) {
        this.fees = fees;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameInitials(String nameInitials) {
        this.nameInitials = nameInitials;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setProfilepicurl(String profilepicurl) {
        this.profilepicurl = profilepicurl;
    }

    public void setSpeciliazationUrl(String speciliazationUrl) {
        this.speciliazationUrl = speciliazationUrl;
    }

    public void setSpeciliazationid(int speciliazationid) {
        this.speciliazationid = speciliazationid;
    }

    public void setSpecilization(String specilization) {
        this.specilization = specilization;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUclmCode(String uclmCode) {
        this.uclmCode = uclmCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents carry no file descriptors, which holds because every
        // field is a String, int or Double.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor must read the same types
        // in the same sequence, so adding or moving a field means changing both places, or every
        // later read shifts onto the wrong field.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeString(landmark);
        dest.writeString(specilization);
        dest.writeInt(speciliazationid);
        dest.writeString(contactno);
        dest.writeInt(experience);
        dest.writeString(profilepicurl);
        dest.writeInt(fees);
        dest.writeString(emailId);
        dest.writeString(speciliazationUrl);
        dest.writeString(username);
        dest.writeString(nameInitials);
        dest.writeString(degrees);
        dest.writeString(country);
        dest.writeString(distance);
        // writeValue is used instead of writeDouble because it writes a type tag and accepts null;
        // for example, a null latitude is written as a null marker and reads back as null, not
        // 0.0.
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeString(uclmCode);
    }

    /**
     * Used by CREATOR; it expects the Parcel to be positioned at the start of data written by
     * writeToParcel.
     */
    public LybrateDoctor(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        pincode = in.readString();
        landmark = in.readString();
        specilization = in.readString();
        speciliazationid = in.readInt();
        contactno = in.readString();
        experience = in.readInt();
        profilepicurl = in.readString();
        fees = in.readInt();
        emailId = in.readString();
        speciliazationUrl = in.readString();
        username = in.readString();
        nameInitials = in.readString();
        degrees = in.readString();
        country = in.readString();
        distance = in.readString();
        // readValue returns either null or a Double, so the cast never unboxes and a null
        // coordinate survives the round trip.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        uclmCode = in.readString();
    }

}
