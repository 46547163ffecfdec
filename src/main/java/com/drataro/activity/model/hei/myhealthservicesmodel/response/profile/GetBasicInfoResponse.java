/*
 * Models a response carrying basic profile records. Gson fills the "data" object, whose "details"
 * array becomes a list of Detail. The outer getDetails and setDetails read and replace that list
 * through data. Detail mirrors each JSON key in its own field, covering profile, body measurement,
 * medical, emergency contact, contact and policy values. Its fields use wrapper types such as
 * Integer and Boolean, so a key missing from the JSON leaves the field null rather than 0 or
 * false.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetBasicInfoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Reads through data, so it needs the response to have had a "data" object. It returns the
     * stored list itself, not a copy.
     */
    public List<Detail> getDetails() {
        return data.details;
    }

    /**
     * Replaces the whole list through Data.setDetails. Like getDetails, it needs data to be
     * present.
     */
    public void setDetails(List<Detail> details) {
        data.setDetails(details);
    }

    /**
     * Wraps the "details" array. Its private constructor keeps code outside GetBasicInfoResponse
     * from creating one.
     */
    public class Data {

        @Expose
        @SerializedName("details")
        private List<Detail> details = null;

        private Data() {}

        public List<Detail> getDetails() {
            return details;
        }

        public void setDetails(List<Detail> details) {
            this.details = details;
        }

    }

    /**
     * Holds one element of "details". The keys follow the server's casing exactly, for example
     * "PhoneNumber", "User_BMR" and "isprofileupdated", so the annotations must keep their
     * spelling when fields are renamed.
     */
    public class Detail {

        @Expose
        @SerializedName("memberid")
        private Integer memberid;

        @Expose
        @SerializedName("userid")
        private Integer userid;

        @Expose
        @SerializedName("policyid")
        private Integer policyid;

        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;

        @Expose
        @SerializedName("firstName")
        private String firstName;

        @Expose
        @SerializedName("lastName")
        private String lastName;

        @Expose
        @SerializedName("gender")
        private String gender;

        @Expose
        @SerializedName("profilePic")
        private String profilePic;

        /**
         * This key is separate from "profilePic". Both are stored and read independently, and
         * nothing here chooses between them.
         */
        @Expose
        @SerializedName("profilepicture")
        private String profilepicture;

        @Expose
        @SerializedName("weight")
        private String weight;

        /**
         * Feet and inches arrive as two separate strings, and weight is a string too, so any
         * arithmetic needs parsing by the caller.
         */
        @Expose
        @SerializedName("heightFeet")
        private String heightFeet;

        @Expose
        @SerializedName("heightInches")
        private String heightInches;

        @Expose
        @SerializedName("isprofileupdated")
        private Boolean isprofileupdated;

        @Expose
        @SerializedName("isDiabetic")
        private Boolean isDiabetic;

        @Expose
        @SerializedName("isHyperTens")
        private Boolean isHyperTens;

        /**
         * An integer code, matching the int bloodGroup that AddUpdateMedicalDetailsRequest sends.
         * It is null when the key is absent, so check it before unboxing into an int.
         */
        @Expose
        @SerializedName("bloodGroup")
        private Integer bloodGroup;

        @Expose
        @SerializedName("isMajorSurjery")
        private Boolean isMajorSurjery;

        @Expose
        @SerializedName("allergiesIds")
        private String allergiesIds;

        @Expose
        @SerializedName("medications")
        private String medications;

        @Expose
        @SerializedName("emergencyName")
        private String emergencyName;

        @Expose
        @SerializedName("emergencyPhone")
        private String emergencyPhone;

        /**
         * A string here, whereas AddUpdateMedicalDetailsRequest takes emergencyRelationShip as an
         * int. A value read from this response must be converted before it is passed there.
         */
        @Expose
        @SerializedName("emergencyRelationShip")
        private String emergencyRelationShip;

        @Expose
        @SerializedName("dob")
        private String dob;

        /**
         * Declared as Object, so Gson accepts whatever JSON type arrives. A JSON string becomes a
         * String and a number becomes a Double. An object becomes a map, an array becomes a list,
         * and a JSON null stays null.
         */
        @Expose
        @SerializedName("PhoneNumber")
        private Object phoneNumber;

        @Expose
        @SerializedName("emailId")
        private String emailId;

        @Expose
        @SerializedName("mobileNo")
        private String mobileNo;

        /**
         * Unlike the other is-prefixed fields, this one is an Integer rather than a Boolean, so it
         * carries a number from the server.
         */
        @Expose
        @SerializedName("ispolicyholder")
        private Integer ispolicyholder;

        @Expose
        @SerializedName("relationship")
        private String relationship;

        @Expose
        @SerializedName("isPrimary")
        private Boolean isPrimary;

        @Expose
        @SerializedName("isOPDEnable")
        private Boolean isOPDEnable;

        /**
         * The User_ and Policy_ keys are stored as separate strings. Nothing in this class
         * reconciles them with each other or with weight and the height fields above.
         */
        @Expose
        @SerializedName("User_BMR")
        private String userBMR;

        @Expose
        @SerializedName("Policy_BMR")
        private String policyBMR;

        @Expose
        @SerializedName("Policy_height")
        private String policyHeight;

        @Expose
        @SerializedName("Policy_weight")
        private String policyWeight;

        /**
         * Mapped from the plain "id" key and kept apart from memberid, userid and policyid.
         */
        @Expose
        @SerializedName("id")
        private Integer id;

        /**
         * The getters return stored values unchanged, including null for any key absent from the
         * JSON.
         */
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

        /**
         * The result is null when "isDiabetic" was missing, so a test like
         * Boolean.TRUE.equals(...) avoids a NullPointerException from unboxing in a condition.
         */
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

        public String getMedications() {
            return medications;
        }

        public Integer getMemberid() {
            return memberid;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        /**
         * Check the runtime type before use: the value may be a String, a Double, a map, a list or
         * null.
         */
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

        public String getProfilepicture() {
            return profilepicture;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getUserBMR() {
            return userBMR;
        }

        public Integer getUserid() {
            return userid;
        }

        public String getWeight() {
            return weight;
        }


        //setters
        public void setAllergiesIds(String allergiesIds) {
            // Each setter stores its argument unchanged, with no validation, so null is accepted
            // for every boxed or String field.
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

        public void setIspolicyholder(Integer ispolicyholder) {
            this.ispolicyholder = ispolicyholder;
        }

        public void setIsprofileupdated(Boolean isprofileupdated) {
            this.isprofileupdated = isprofileupdated;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMedications(String medications) {
            this.medications = medications;
        }

        public void setMemberid(Integer memberid) {
            this.memberid = memberid;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        /**
         * Takes any object, and serializing this Detail writes whatever type is stored.
         */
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

        public void setUserid(Integer userid) {
            this.userid = userid;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

    }
}
