/*
 * Models a JSON reply that Gson maps through @SerializedName: a status envelope made of Status,
 * Message, HcsMessage, StatusCode, ResponseType and Errors, plus an ExtraData list whose entries
 * each describe one insured person's profile. Data flows from the parsed JSON into the fields and
 * back out through the getters, and the setters store values without validation. Any key missing
 * from the reply leaves its field null, so the boxed Integer and Boolean fields must be
 * null-checked before unboxing.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuredList {

    /**
     * Key names are matched case-sensitively, so the capitalised "Status" is not the same as a
     * lowercase "status" key; the Java name can change, but the annotation value must match the
     * server's key.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for
     * any number, a Boolean, a List or a Map, and callers must check the runtime type.
     */
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    /**
     * Integer rather than int, so an absent key stays null instead of becoming 0; unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    /**
     * The elements are untyped for the same reason as hcsMessage, so a number such as 5 arrives as
     * the Double 5.0.
     */
    @SerializedName("Errors")
    @Expose
    private List<Object> errors = null;
    /**
     * Holds the profile records and is null, not an empty list, when the key is absent, so check
     * it before iterating.
     */
    @SerializedName("ExtraData")
    @Expose
    private List<ExtraData> extraData = null;

    public List<Object> getErrors() {
        return errors;
    }

    public List<ExtraData> getExtraData() {
        return extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setExtraData(List<ExtraData> extraData) {
        this.extraData = extraData;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing InsuredList; its fields
     * mirror one insured person's profile as sent.
     */
    public class ExtraData {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * Public, unlike the fields around it, so code can read or assign it directly as well as
         * through getHealthCardNo and setHealthCardNo.
         */
        @SerializedName("healthCardNo")
        @Expose
        public String healthCardNo;

        @SerializedName("emailId")
        @Expose
        private String emailId;

        /**
         * Object-typed like hcsMessage, and keyed "PhoneNumber" with a capital P; it is a separate
         * field from the string mobileNo below.
         */
        @SerializedName("PhoneNumber")
        @Expose
        private Object phoneNumber;

        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;

        @SerializedName("gender")
        @Expose
        private String gender;

        @SerializedName("allergiesIds")
        @Expose
        private String allergiesIds;

        /**
         * Object-typed, so its runtime class depends on the JSON shape that is sent.
         */
        @SerializedName("medications")
        @Expose
        private Object medications;

        /**
         * Kept as text, so any arithmetic needs parsing first; a JSON number such as 70 is also
         * accepted by Gson here and stored as "70".
         */
        @SerializedName("weight")
        @Expose
        private String weight;

        @SerializedName("dob")
        @Expose
        private String dob;

        @SerializedName("relationship")
        @Expose
        private String relationship;

        @SerializedName("emergencyName")
        @Expose
        private String emergencyName;

        @SerializedName("emergencyPhone")
        @Expose
        private String emergencyPhone;

        @SerializedName("emergencyRelationShip")
        @Expose
        private String emergencyRelationShip;

        /**
         * The boolean flags use the boxed type, which gives three states: true, false, or null
         * when the key is missing.
         */
        @SerializedName("isDiabetic")
        @Expose
        private Boolean isDiabetic;

        @SerializedName("isHyperTens")
        @Expose
        private Boolean isHyperTens;

        /**
         * The key spelling must match the incoming JSON exactly; changing the annotation's
         * spelling would stop this field from being filled.
         */
        @SerializedName("isMajorSurjery")
        @Expose
        private Boolean isMajorSurjery;

        /**
         * Held as an integer code; this class does not translate it into any name.
         */
        @SerializedName("bloodGroup")
        @Expose
        private Integer bloodGroup;

        /**
         * Stored as an Integer, not a Boolean, so callers compare numbers rather than test a flag.
         */
        @SerializedName("ispolicyholder")
        @Expose
        private Integer ispolicyholder;

        /**
         * This and the Policy_ fields are separate keys from weight, heightFeet and heightInches,
         * and nothing here keeps the two sets of values in step.
         */
        @SerializedName("User_BMR")
        @Expose
        private String userBMR;

        /**
         * Height arrives split into two strings, for example "5" and "10", and combining them is
         * left to the caller.
         */
        @SerializedName("heightFeet")
        @Expose
        private String heightFeet;

        @SerializedName("heightInches")
        @Expose
        private String heightInches;

        @SerializedName("policyid")
        @Expose
        private Integer policyid;

        @SerializedName("Policy_BMR")
        @Expose
        private String policyBMR;

        @SerializedName("Policy_height")
        @Expose
        private String policyHeight;

        @SerializedName("Policy_weight")
        @Expose
        private String policyWeight;

        /**
         * profilePic and profilepicture are two distinct JSON keys with separate fields, and their
         * getters differ only by letter case, so check which key a given reply fills.
         */
        @SerializedName("profilePic")
        @Expose
        private String profilePic;

        @SerializedName("isPrimary")
        @Expose
        private Boolean isPrimary;

        @SerializedName("isOPDEnable")
        @Expose
        private Boolean isOPDEnable;

        @SerializedName("isprofileupdated")
        @Expose
        private Boolean isprofileupdated;

        @SerializedName("profilepicture")
        @Expose
        private String profilepicture;

        public String getAllergiesIds() {
            return allergiesIds;
        }

        public Integer getBloodGroup() {
            return bloodGroup;
        }

        public String getDob() {
            return dob;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getEmergencyName() {
            return emergencyName;
        }

        public String getEmergencyPhone() {
            return emergencyPhone;
        }

        public String getEmergencyRelationShip() {
            return emergencyRelationShip;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getGender() {
            return gender;
        }

        public String getHealthCardNo() {
            return healthCardNo;
        }

        public String getHeightFeet() {
            return heightFeet;
        }

        public String getHeightInches() {
            return heightInches;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getIsDiabetic() {
            return isDiabetic;
        }

        public Boolean getIsHyperTens() {
            return isHyperTens;
        }

        public Boolean getIsMajorSurjery() {
            return isMajorSurjery;
        }

        public Boolean getIsOPDEnable() {
            return isOPDEnable;
        }

        public Boolean getIsPrimary() {
            return isPrimary;
        }

        public Integer getIspolicyholder() {
            return ispolicyholder;
        }

        public Boolean getIsprofileupdated() {
            return isprofileupdated;
        }

        public String getLastName() {
            return lastName;
        }

        public Object getMedications() {
            return medications;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public String getPolicyBMR() {
            return policyBMR;
        }

        public String getPolicyHeight() {
            return policyHeight;
        }

        public String getPolicyWeight() {
            return policyWeight;
        }

        public Integer getPolicyid() {
            return policyid;
        }

        public String getProfilePic() {
            return profilePic;
        }

        /**
         * Returns the value from the lowercase "profilepicture" key, not from profilePic.
         */
        public String getProfilepicture() {
            return profilepicture;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getUserBMR() {
            return userBMR;
        }

        public String getWeight() {
            return weight;
        }

        public void setAllergiesIds(String allergiesIds) {
            this.allergiesIds = allergiesIds;
        }

        public void setBloodGroup(Integer bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setEmergencyName(String emergencyName) {
            this.emergencyName = emergencyName;
        }

        public void setEmergencyPhone(String emergencyPhone) {
            this.emergencyPhone = emergencyPhone;
        }

        public void setEmergencyRelationShip(String emergencyRelationShip) {
            this.emergencyRelationShip = emergencyRelationShip;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHealthCardNo(String healthCardNo) {
            this.healthCardNo = healthCardNo;
        }

        public void setHeightFeet(String heightFeet) {
            this.heightFeet = heightFeet;
        }

        public void setHeightInches(String heightInches) {
            this.heightInches = heightInches;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsDiabetic(Boolean isDiabetic) {
            this.isDiabetic = isDiabetic;
        }

        public void setIsHyperTens(Boolean isHyperTens) {
            this.isHyperTens = isHyperTens;
        }

        public void setIsMajorSurjery(Boolean isMajorSurjery) {
            this.isMajorSurjery = isMajorSurjery;
        }

        public void setIsOPDEnable(Boolean isOPDEnable) {
            this.isOPDEnable = isOPDEnable;
        }

        public void setIsPrimary(Boolean isPrimary) {
            this.isPrimary = isPrimary;
        }

        /**
         * Stores the number as given, with no range check.
         */
        public void setIspolicyholder(Integer ispolicyholder) {
            this.ispolicyholder = ispolicyholder;
        }

        public void setIsprofileupdated(Boolean isprofileupdated) {
            this.isprofileupdated = isprofileupdated;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMedications(Object medications) {
            this.medications = medications;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPolicyBMR(String policyBMR) {
            this.policyBMR = policyBMR;
        }

        public void setPolicyHeight(String policyHeight) {
            this.policyHeight = policyHeight;
        }

        public void setPolicyWeight(String policyWeight) {
            this.policyWeight = policyWeight;
        }

        public void setPolicyid(Integer policyid) {
            this.policyid = policyid;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public void setProfilepicture(String profilepicture) {
            this.profilepicture = profilepicture;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public void setUserBMR(String userBMR) {
            this.userBMR = userBMR;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

}
