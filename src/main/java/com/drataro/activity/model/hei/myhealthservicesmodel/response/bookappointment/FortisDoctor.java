/*
 * Holds a doctor's profile and the hospital details that come with it. Gson reads it from JSON,
 * and it travels between Android components as a Parcelable. Gson fills the annotated fields by
 * key, writeToParcel flattens them into a Parcel, and the Parcel constructor, called through
 * CREATOR, reads them back in the same order. A new field has to be written and read at the same
 * position in both methods, or every field after it is read from the wrong slot.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FortisDoctor implements Parcelable {

    /**
     * id is a boxed Integer, so a missing id stays null, and the parcel code uses writeValue and
     * readValue to keep that null across the round trip.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("middle_name")
    @Expose
    private String middleName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * This is a list of plain strings and is null when the key is absent. writeStringList and
     * createStringArrayList carry a null list through the parcel as null.
     */
    @SerializedName("specialities")
    @Expose
    private List<String> specialities = null;
    @SerializedName("qualifications")
    @Expose
    private String qualifications;
    /**
     * gender is boxed like id and hospitalId, so it is null when the key is missing, and this
     * class does not interpret its numbers.
     */
    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * Fees are kept as a string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("fees")
    @Expose
    private String fees;
    /**
     * The hospital details sit flat on the doctor rather than in a nested object. hospitalId is
     * boxed and may be null, and the name, address, city and contact strings may each be null on
     * their own.
     */
    @SerializedName("hospital_id")
    @Expose
    private Integer hospitalId;
    @SerializedName("hospital_city_name")
    @Expose
    private String hospitalCityName;
    @SerializedName("hospital_name")
    @Expose
    private String hospitalName;
    @SerializedName("hospital_address")
    @Expose
    private String hospitalAddress;
    @SerializedName("hospital_primary_contact")
    @Expose
    private String hospitalPrimaryContact;
    @SerializedName("hospital_secondary_contact")
    @Expose
    private String hospitalSecondaryContact;
    @SerializedName("hospital_emergency_contact")
    @Expose
    private String hospitalEmergencyContact;
    @SerializedName("hospital_helpline_sos")
    @Expose
    private String hospitalHelplineSos;

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances from a
     * Parcel. createFromParcel delegates to the Parcel constructor, and newArray allocates typed
     * arrays for parcelled collections.
     */
    public static final Parcelable.Creator<FortisDoctor> CREATOR = new Parcelable.Creator<FortisDoctor>() {
        @Override
        public FortisDoctor createFromParcel(Parcel source) {
            return new FortisDoctor(source);
        }

        @Override
        public FortisDoctor[] newArray(int size) {
            return new FortisDoctor[size];
        }
    };

    public String getDesignation() {
        return designation;
    }

    /**
     * This getter is declared to return Object although the field is a String, so callers receive
     * the String typed as Object and must cast it or call toString.
     */
    public Object getFees() {
        return fees;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getGender() {
        return gender;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getHospitalCityName() {
        return hospitalCityName;
    }

    public String getHospitalEmergencyContact() {
        return hospitalEmergencyContact;
    }

    public String getHospitalHelplineSos() {
        return hospitalHelplineSos;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalPrimaryContact() {
        return hospitalPrimaryContact;
    }

    public String getHospitalSecondaryContact() {
        return hospitalSecondaryContact;
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getQualifications() {
        return qualifications;
    }

    public List<String> getSpecialities() {
        return specialities;
    }

    public String getTitle() {
        return title;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public void setHospitalCityName(String hospitalCityName) {
        this.hospitalCityName = hospitalCityName;
    }

    public void setHospitalEmergencyContact(String hospitalEmergencyContact) {
        this.hospitalEmergencyContact = hospitalEmergencyContact;
    }

    public void setHospitalHelplineSos(String hospitalHelplineSos) {
        this.hospitalHelplineSos = hospitalHelplineSos;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalPrimaryContact(String hospitalPrimaryContact) {
        this.hospitalPrimaryContact = hospitalPrimaryContact;
    }

    public void setHospitalSecondaryContact(String hospitalSecondaryContact) {
        this.hospitalSecondaryContact = hospitalSecondaryContact;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setQualifications(String qualifications) {
        this.qualifications = qualifications;
    }

    public void setSpecialities(List<String> specialities) {
        this.specialities = specialities;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor mirrors. Boxed Integers go
     * through writeValue, which tags the type and records null. Strings go through writeString,
     * which also carries null. The flags argument is not read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.firstName);
        parcel.writeString(this.middleName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.designation);
        parcel.writeStringList(this.specialities);
        parcel.writeString(this.qualifications);
        parcel.writeValue(this.gender);
        parcel.writeString(this.profileImage);
        parcel.writeString(this.fees);
        parcel.writeValue(this.hospitalId);
        parcel.writeString(this.hospitalCityName);
        parcel.writeString(this.hospitalName);
        parcel.writeString(this.hospitalAddress);
        parcel.writeString(this.hospitalPrimaryContact);
        parcel.writeString(this.hospitalSecondaryContact);
        parcel.writeString(this.hospitalEmergencyContact);
        parcel.writeString(this.hospitalHelplineSos);
    }

    /**
     * No-argument constructor, used when an instance is built field by field through the setters.
     */
    public FortisDoctor() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and readValue returns an
     * Integer or null for each boxed field. For example, a doctor with id 7 and no gender writes 7
     * and then null through writeValue, and reading gives back 7 and null.
     */
    public FortisDoctor(Parcel parcel) {
        this.id = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.title = parcel.readString();
        this.firstName = parcel.readString();
        this.middleName = parcel.readString();
        this.lastName = parcel.readString();
        this.designation = parcel.readString();
        this.specialities = parcel.createStringArrayList();
        this.qualifications = parcel.readString();
        this.gender = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.profileImage = parcel.readString();
        this.fees = parcel.readString();
        this.hospitalId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.hospitalCityName = parcel.readString();
        this.hospitalName = parcel.readString();
        this.hospitalAddress = parcel.readString();
        this.hospitalPrimaryContact = parcel.readString();
        this.hospitalSecondaryContact = parcel.readString();
        this.hospitalEmergencyContact = parcel.readString();
        this.hospitalHelplineSos = parcel.readString();
    }
}
