package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Response wrapper for basic profile details. Every member field sits in Detail objects under
 * data.
 */
public class GetBasicInfoResponse extends BaseResponse {

    /**
     * Has no initializer, so data stays null until filled in. Both accessors below dereference it
     * without a check.
     */
    @a
    @c_2("data")
    private Data data;

    /**
     * Callers must only use this once data is present. The list itself may also be null, since
     * details defaults to null rather than an empty list.
     */
    public List<Detail> getDetails() {
        return data.details;
    }

    /**
     * Goes through Data.setDetails and, like the getter, needs data to be non-null.
     */
    public void setDetails(List<Detail> details) {
        data.setDetails(details);
    }

    public class Data {

        @a
        @c_2("details")
        private List<Detail> details = null;

        /**
         * Private constructor: only code inside GetBasicInfoResponse can create Data.
         */
        private Data() {}

        public List<Detail> getDetails() {
            return details;
        }

        public void setDetails(List<Detail> details) {
            this.details = details;
        }

    }

    /**
     * Non-static inner class, so each Detail needs an enclosing GetBasicInfoResponse. Fields use
     * wrapper types, so a value never set reads as null, and unboxing it into a primitive throws
     * NullPointerException.
     */
    public class Detail {

        @a
        @c_2("memberid")
        private Integer memberid;

        @a
        @c_2("userid")
        private Integer userid;

        @a
        @c_2("policyid")
        private Integer policyid;

        @a
        @c_2("healthCardNo")
        private String healthCardNo;

        @a
        @c_2("firstName")
        private String firstName;

        @a
        @c_2("lastName")
        private String lastName;

        @a
        @c_2("gender")
        private String gender;

        /**
         * profilePic and profilepicture are separate fields under separate keys. Setting one
         * leaves the other unchanged.
         */
        @a
        @c_2("profilePic")
        private String profilePic;

        @a
        @c_2("profilepicture")
        private String profilepicture;

        @a
        @c_2("weight")
        private String weight;

        @a
        @c_2("heightFeet")
        private String heightFeet;

        @a
        @c_2("heightInches")
        private String heightInches;

        @a
        @c_2("isprofileupdated")
        private Boolean isprofileupdated;

        @a
        @c_2("isDiabetic")
        private Boolean isDiabetic;

        @a
        @c_2("isHyperTens")
        private Boolean isHyperTens;

        @a
        @c_2("bloodGroup")
        private Integer bloodGroup;

        @a
        @c_2("isMajorSurjery")
        private Boolean isMajorSurjery;

        @a
        @c_2("allergiesIds")
        private String allergiesIds;

        @a
        @c_2("medications")
        private String medications;

        @a
        @c_2("emergencyName")
        private String emergencyName;

        @a
        @c_2("emergencyPhone")
        private String emergencyPhone;

        /**
         * A String here, while the add/update request sends emergencyRelationShip as an int.
         */
        @a
        @c_2("emergencyRelationShip")
        private String emergencyRelationShip;

        @a
        @c_2("dob")
        private String dob;

        /**
         * Declared as Object, so its runtime type is not fixed by this class; check it before
         * casting. The key is capitalized, unlike the field name.
         */
        @a
        @c_2("PhoneNumber")
        private Object phoneNumber;

        @a
        @c_2("emailId")
        private String emailId;

        @a
        @c_2("mobileNo")
        private String mobileNo;

        /**
         * An Integer, unlike the Boolean flags around it, so it is compared as a number rather
         * than tested as true/false.
         */
        @a
        @c_2("ispolicyholder")
        private Integer ispolicyholder;

        @a
        @c_2("relationship")
        private String relationship;

        @a
        @c_2("isPrimary")
        private Boolean isPrimary;

        @a
        @c_2("isOPDEnable")
        private Boolean isOPDEnable;

        /**
         * Keys here use capitals and underscores that the field names do not. Renaming a field
         * leaves its key unchanged.
         */
        @a
        @c_2("User_BMR")
        private String userBMR;

        @a
        @c_2("Policy_BMR")
        private String policyBMR;

        @a
        @c_2("Policy_height")
        private String policyHeight;

        @a
        @c_2("Policy_weight")
        private String policyWeight;

        @a
        @c_2("id")
        private Integer id;

        public String getAllergiesIds() {
            return allergiesIds;
        }

        /**
         * May return null; check before unboxing into an int.
         */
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
         * Returns a Boolean that may be null, in which case if (getIsDiabetic()) throws.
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
