/*
 * Collects a health claim registration into a flat JSON object. It holds policy and product
 * identifiers, ailment and complaint, doa and dod values with admission and discharge times,
 * hospital identity and location, alternate contacts and an approximate claim amount. It can be
 * filled with the no-argument constructor followed by setters, or in one step with the
 * seventeen-argument constructor. Every value is a String sent as given, and nothing here checks
 * dates, times or amounts.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqRegisterHealthClaim {

    @SerializedName("Ailment")
    private String ailment;
    /**
     * The JSON key is Alter_Contact_Number while the Java name is alternateContactNumber; the
     * server sees only the key.
     */
    @SerializedName("Alter_Contact_Number")
    private String alternateContactNumber;
    @SerializedName("Alternate_Email_ID")
    private String alternateEmailID;
    /**
     * The Java name approxClaimAmt is sent under the key Claim_Amount.
     */
    @SerializedName("Claim_Amount")
    private String approxClaimAmt;
    @SerializedName("City")
    private String city;
    @SerializedName("Complaint")
    private String complaint;
    @SerializedName("DOA")
    private String doa;
    @SerializedName("DOD")
    private String dod;
    @SerializedName("HEGI_NO")
    private String hegiNO;
    @SerializedName("Hospital_Address")
    private String hospitalAddress;
    @SerializedName("Hospital_ID")
    private String hospitalID;
    @SerializedName("Hospital_Name")
    private String hospitalName;
    @SerializedName("Policy_No")
    private String policyNo;
    @SerializedName("Product_Code")
    private String productCode;
    @SerializedName("State")
    private String state;

    /**
     * Leaves every field null until setters run, so any field that is never set reaches Gson as
     * null.
     */
    public ReqRegisterHealthClaim() {
    }

    public String getAdmissionTime_Time() {
        return admissionTime_Time;
    }

    public void setAdmissionTime_Time(String admissionTime_Time) {
        this.admissionTime_Time = admissionTime_Time;
    }

    public String getDischargeTime_time() {
        return dischargeTime_time;
    }

    public void setDischargeTime_time(String dischargeTime_time) {
        this.dischargeTime_time = dischargeTime_time;
    }

    /**
     * These two keys keep the Java field names, unlike the other keys, which use capitalised or
     * underscore forms. Declaring them after the accessors above changes nothing, since Java
     * fields may appear anywhere in a class.
     */
    @SerializedName("admissionTime_Time")
    private String admissionTime_Time;

    @SerializedName("dischargeTime_time")
    private String dischargeTime_time;

    /**
     * Arguments follow the order of the earlier field list, with admission time and discharge time
     * last. All are Strings, so a misplaced value, such as doa and dod swapped, still compiles.
     */
    public ReqRegisterHealthClaim(String ailment, String alternateContactNumber, String alternateEmailID, String approxClaimAmt, String city, String complaint, String doa, String dod, String hegiNO, String hospitalAddress, String hospitalID, String hospitalName, String policyNo, String productCode, String state, String admissionTime_Time, String dischargeTime_time) {
        this.ailment = ailment;
        this.alternateContactNumber = alternateContactNumber;
        this.alternateEmailID = alternateEmailID;
        this.approxClaimAmt = approxClaimAmt;
        this.city = city;
        this.complaint = complaint;
        this.doa = doa;
        this.dod = dod;
        this.hegiNO = hegiNO;
        this.hospitalAddress = hospitalAddress;
        this.hospitalID = hospitalID;
        this.hospitalName = hospitalName;
        this.policyNo = policyNo;
        this.productCode = productCode;
        this.state = state;
        this.admissionTime_Time = admissionTime_Time;
        this.dischargeTime_time = dischargeTime_time;
    }

    public String getAilment() {
        return ailment;
    }

    public void setAilment(String ailment) {
        this.ailment = ailment;
    }

    public String getAlternateContactNumber() {
        return alternateContactNumber;
    }

    public void setAlternateContactNumber(String alternateContactNumber) {
        this.alternateContactNumber = alternateContactNumber;
    }

    public String getAlternateEmailID() {
        return alternateEmailID;
    }

    public void setAlternateEmailID(String alternateEmailID) {
        this.alternateEmailID = alternateEmailID;
    }

    /**
     * Returns the value sent under Claim_Amount, while the getter keeps the Java name.
     */
    public String getApproxClaimAmt() {
        return approxClaimAmt;
    }

    public void setApproxClaimAmt(String approxClaimAmt) {
        this.approxClaimAmt = approxClaimAmt;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    public String getDod() {
        return dod;
    }

    public void setDod(String dod) {
        this.dod = dod;
    }

    public String getHegiNO() {
        return hegiNO;
    }

    public void setHegiNO(String hegiNO) {
        this.hegiNO = hegiNO;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
