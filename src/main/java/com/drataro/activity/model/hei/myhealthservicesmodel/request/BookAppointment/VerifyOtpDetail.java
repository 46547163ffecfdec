/*
 * Holds an otp, a job id and a mobile number as strings. PayLaterRequest embeds it under
 * "verifyotpdetail", so Gson writes these three keys as a nested object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VerifyOtpDetail {
    @Expose
    @SerializedName("otp")
    private String otp;

    @Expose
    @SerializedName("jobId")
    private String jobId;

    /**
     * The key is the lower-case "mobileno", while VerifyOtpRequest sends "mobileNo".
     */
    @Expose
    @SerializedName("mobileno")
    private String mobileno;


    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getOtp() {
        return otp;
    }

    public String getJobId() {
        return jobId;
    }

    public String getMobileno() {
        return mobileno;
    }
}
