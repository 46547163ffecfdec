package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * A plain holder passed into PayLaterRequest. Here otp is a String and the mobileno string is
 * lowercase, unlike mobileNo in VerifyOtpRequest.
 */
public class VerifyOtpDetail {
    @a
    @c_2("otp")
    private String otp;

    @a
    @c_2("jobId")
    private String jobId;

    @a
    @c_2("mobileno")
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
