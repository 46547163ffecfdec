package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqRegisterHealthClaim {

    @c_2("Ailment")
    private String ailment;
    @c_2("Alter_Contact_Number")
    private String alternateContactNumber;
    @c_2("Alternate_Email_ID")
    private String alternateEmailID;
    @c_2("Claim_Amount")
    private String approxClaimAmt;
    @c_2("City")
    private String city;
    @c_2("Complaint")
    private String complaint;
    @c_2("DOA")
    private String doa;
    @c_2("DOD")
    private String dod;
    @c_2("HEGI_NO")
    private String hegiNO;
    @c_2("Hospital_Address")
    private String hospitalAddress;
    @c_2("Hospital_ID")
    private String hospitalID;
    @c_2("Hospital_Name")
    private String hospitalName;
    @c_2("Policy_No")
    private String policyNo;
    @c_2("Product_Code")
    private String productCode;
    @c_2("State")
    private String state;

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

    @c_2("admissionTime_Time")
    private String admissionTime_Time;

    @c_2("dischargeTime_time")
    private String dischargeTime_time;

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
