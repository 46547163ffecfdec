/*
 * Holds one person's profile and health record as parsed from a JSON object whose keys are bound
 * to fields by @SerializedName; it does no validation, conversion or computation. Every field is a
 * reference type, so a key missing from the JSON leaves its field null, and each getter returns
 * its field unchanged. Heights, weight and lab values arrive and leave as text, while a few values
 * are typed as Object and keep whatever value the parser put there.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.insured;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Policyholderdetail {
    /**
     * Kept as one string; any splitting into separate ids is left to the caller.
     */
    @SerializedName("allergiesIds")
    @Expose
    private String allergiesIds;
    /**
     * Boxed so that an absent value stays null instead of becoming 0.
     */
    @SerializedName("bloodGroup")
    @Expose
    private Integer bloodGroup;
    /**
     * Higher and lower readings are separate strings, and nothing here checks that the higher one
     * is the greater. Callers parse them and must handle empty or non-numeric text.
     */
    @SerializedName("bloodpressurehigher")
    @Expose
    private String bloodpressurehigher;
    @SerializedName("bloodpressurelower")
    @Expose
    private String bloodpressurelower;
    /**
     * Blood sugar follows the same higher/lower string pattern as blood pressure.
     */
    @SerializedName("bloodsugarhigher")
    @Expose
    private String bloodsugarhigher;
    @SerializedName("bloodsugarlower")
    @Expose
    private String bloodsugarlower;
    /**
     * Typed as Object, so it holds whatever the JSON parser produced for the value; with Gson, a
     * JSON number becomes a Double and a JSON object becomes a map. Check the runtime type before
     * casting.
     */
    @SerializedName("cholestrolhigher")
    @Expose
    private Object cholestrolhigher;
    @SerializedName("cholestrollower")
    @Expose
    private Object cholestrollower;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("emergencyName")
    @Expose
    private String emergencyName;
    @SerializedName("emergencyPhone")
    @Expose
    private String emergencyPhone;
    @SerializedName("emergencyRelationShip")
    @Expose
    private String emergencyRelationShip;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * This lab value and the kft fields below are raw strings passed through unchanged.
     */
    @SerializedName("hb1ac")
    @Expose
    private String hb1ac;
    @SerializedName("healthCardNo")
    @Expose
    private String healthCardNo;
    /**
     * Height is split across two strings, feet and inches; combining them is left to callers.
     */
    @SerializedName("heightFeet")
    @Expose
    private String heightFeet;
    @SerializedName("heightInches")
    @Expose
    private String heightInches;
    /**
     * Boxed Integer: unboxing it into an int while it is null throws NullPointerException, and
     * this applies to every Integer and Boolean field in this class.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Each is-flag is a Boolean with three states: true, false, or null when the key was absent.
     */
    @SerializedName("isDiabetic")
    @Expose
    private Boolean isDiabetic;
    @SerializedName("isHyperTens")
    @Expose
    private Boolean isHyperTens;
    @SerializedName("isMajorSurjery")
    @Expose
    private Boolean isMajorSurjery;
    @SerializedName("isOPDEnable")
    @Expose
    private Boolean isOPDEnable;
    @SerializedName("isPrimary")
    @Expose
    private Boolean isPrimary;
    /**
     * This flag is an Integer rather than a Boolean like the other is-flags, so it is read and
     * compared as a number.
     */
    @SerializedName("ispolicyholder")
    @Expose
    private Integer ispolicyholder;
    @SerializedName("kftKFTegfr")
    @Expose
    private String kftKFTegfr;
    @SerializedName("kftbloodcreatinine")
    @Expose
    private String kftbloodcreatinine;
    @SerializedName("kftbun")
    @Expose
    private String kftbun;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("medications")
    @Expose
    private String medications;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    /**
     * Typed as Object like the cholesterol fields. The three picture fields below are separate
     * string keys, each filled only from its own JSON key.
     */
    @SerializedName("pic_blob")
    @Expose
    private Object picBlob;
    @SerializedName("pic_mime")
    @Expose
    private Object picMime;
    /**
     * Held separately from id and userid; nothing in this class links it to a Policydetail.
     */
    @SerializedName("policyid")
    @Expose
    private Integer policyid;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("profilepicpath")
    @Expose
    private String profilepicpath;
    @SerializedName("profilepicture")
    @Expose
    private String profilepicture;
    @SerializedName("relationship")
    @Expose
    private String relationship;
    @SerializedName("triglycerides")
    @Expose
    private Object triglycerides;
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("fortis_patient_id")
    @Expose
    private String fortis_patient_id;
    /**
     * BMI and BMR come as text from the JSON. Nothing here derives them from weight or height, so
     * they can disagree with those fields after a setter changes one.
     */
    @SerializedName("User_BMI")
    @Expose
    private String User_BMI;
    @SerializedName("User_BMR")
    @Expose
    private String User_BMR;
    /**
     * Its getter is isProfileUpdated while its setter is setIsprofileupdated, so a rename has to
     * change both spellings together.
     */
    @SerializedName("isprofileupdated")
    @Expose
    private Boolean isprofileupdated;

    /**
     * Getters return the stored references as they are, including null for absent keys.
     */
    public String getAllergiesIds() {
        return allergiesIds;
    }

    public Integer getBloodGroup() {
        return bloodGroup;
    }

    public String getBloodpressurehigher() {
        return bloodpressurehigher;
    }

    public String getBloodpressurelower() {
        return bloodpressurelower;
    }

    public String getBloodsugarhigher() {
        return bloodsugarhigher;
    }

    public String getBloodsugarlower() {
        return bloodsugarlower;
    }

    /**
     * Returns Object; callers check the runtime type before casting, as for getCholestrollower and
     * getTriglycerides.
     */
    public Object getCholestrolhigher() {
        return cholestrolhigher;
    }

    public Object getCholestrollower() {
        return cholestrollower;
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

    public String getFortis_patient_id() {
        return fortis_patient_id;
    }

    public String getGender() {
        return gender;
    }

    public String getHb1ac() {
        return hb1ac;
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

    /**
     * May return null, so callers comparing it against an int must handle that case before
     * unboxing.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Returns a number, not a Boolean, matching the field's JSON type.
     */
    public Integer getIspolicyholder() {
        return ispolicyholder;
    }

    public String getKftKFTegfr() {
        return kftKFTegfr;
    }

    public String getKftbloodcreatinine() {
        return kftbloodcreatinine;
    }

    public String getKftbun() {
        return kftbun;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMedications() {
        return medications;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns whatever object the parser stored, or null when the key was absent.
     */
    public Object getPicBlob() {
        return picBlob;
    }

    public Object getPicMime() {
        return picMime;
    }

    public Integer getPolicyid() {
        return policyid;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProfilepicpath() {
        return profilepicpath;
    }

    public String getProfilepicture() {
        return profilepicture;
    }

    public String getRelationship() {
        return relationship;
    }

    public Object getTriglycerides() {
        return triglycerides;
    }

    /**
     * The method names keep the underscore spelling of their fields.
     */
    public String getUser_BMI() {
        return User_BMI;
    }

    public String getUser_BMR() {
        return User_BMR;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Returns a Boolean, not a boolean, so using it directly as a condition throws
     * NullPointerException when the key was absent. The same applies to the other is-methods
     * below.
     */
    public Boolean isDiabetic() {
        return isDiabetic;
    }

    public Boolean isHyperTens() {
        return isHyperTens;
    }

    public Boolean isMajorSurjery() {
        return isMajorSurjery;
    }

    public Boolean isOPDEnable() {
        return isOPDEnable;
    }

    public Boolean isPrimary() {
        return isPrimary;
    }

    /**
     * Reads the field isprofileupdated; the getter name differs in case from the field name.
     */
    public Boolean isProfileUpdated() {
        return isprofileupdated;
    }

    /**
     * Setters store the argument as given, null included, with no validation or trimming.
     */
    public void setAllergiesIds(String allergiesIds) {
        this.allergiesIds = allergiesIds;
    }

    public void setBloodGroup(Integer bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setBloodpressurehigher(String bloodpressurehigher) {
        this.bloodpressurehigher = bloodpressurehigher;
    }

    public void setBloodpressurelower(String bloodpressurelower) {
        this.bloodpressurelower = bloodpressurelower;
    }

    public void setBloodsugarhigher(String bloodsugarhigher) {
        this.bloodsugarhigher = bloodsugarhigher;
    }

    public void setBloodsugarlower(String bloodsugarlower) {
        this.bloodsugarlower = bloodsugarlower;
    }

    /**
     * Accepts any object, since the field is typed as Object; no check ties the value to a JSON
     * type.
     */
    public void setCholestrolhigher(Object cholestrolhigher) {
        this.cholestrolhigher = cholestrolhigher;
    }

    public void setCholestrollower(Object cholestrollower) {
        this.cholestrollower = cholestrollower;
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

    public void setFortis_patient_id(String fortis_patient_id) {
        this.fortis_patient_id = fortis_patient_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHb1ac(String hb1ac) {
        this.hb1ac = hb1ac;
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

    /**
     * Passing null clears the id, and later unboxing of it then fails.
     */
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
     * Takes an Integer, unlike the Boolean setters around it.
     */
    public void setIspolicyholder(Integer ispolicyholder) {
        this.ispolicyholder = ispolicyholder;
    }

    public void setIsprofileupdated(Boolean isprofileupdated) {
        this.isprofileupdated = isprofileupdated;
    }

    public void setKftKFTegfr(String kftKFTegfr) {
        this.kftKFTegfr = kftKFTegfr;
    }

    public void setKftbloodcreatinine(String kftbloodcreatinine) {
        this.kftbloodcreatinine = kftbloodcreatinine;
    }

    public void setKftbun(String kftbun) {
        this.kftbun = kftbun;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMedications(String medications) {
        this.medications = medications;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Stores any object as the picture data; setPicMime is independent and is not kept in step
     * with it.
     */
    public void setPicBlob(Object picBlob) {
        this.picBlob = picBlob;
    }

    public void setPicMime(Object picMime) {
        this.picMime = picMime;
    }

    public void setPolicyid(Integer policyid) {
        this.policyid = policyid;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setProfilepicpath(String profilepicpath) {
        this.profilepicpath = profilepicpath;
    }

    public void setProfilepicture(String profilepicture) {
        this.profilepicture = profilepicture;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setTriglycerides(Object triglycerides) {
        this.triglycerides = triglycerides;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * User_BMI refers to the field; setUser_BMR works the same way.
     */
    public void setUser_BMI(String user_BMI) {
        User_BMI = user_BMI;
    }

    public void setUser_BMR(String user_BMR) {
        User_BMR = user_BMR;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    /**
     * Weight stays as text, and changing it does not update User_BMI or User_BMR.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
