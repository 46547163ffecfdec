/*
 * Books an appointment with its payment details. setBookAppointmentData copies ids, date, payment
 * mode, an email, a flag and two nested objects into Data. Gson writes all of it under "data",
 * with VerifyOtpDetail and OpdBalRequest as nested JSON objects.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class PayLaterRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data = new Data();

    public PayLaterRequest(Context context) {
        super(context);
    }

    public class Data {
        @Expose
        @SerializedName("userid")
        private int userid;

        @Expose
        @SerializedName("memberid")
        private int memberid;

        @Expose
        @SerializedName("doctorid")
        private int doctorid;

        @Expose
        @SerializedName("slotid")
        private int slotid;

        @Expose
        @SerializedName("requestdate")
        private String requestdate;

        @Expose
        @SerializedName("paymentmodeid")
        private int paymentmodeid;

        /**
         * Holds the reference passed in, not a copy, so any change to that VerifyOtpDetail before
         * serialization shows up in the JSON.
         */
        @Expose
        @SerializedName("verifyotpdetail")
        private VerifyOtpDetail verifyotpdetail;

        /**
         * If null is passed, this key is left out of the JSON under Gson's default settings.
         */
        @Expose
        @SerializedName("opdbalrequest")
        private OpdBalRequest opdbalrequest;

        @Expose
        @SerializedName("emailId")
        private String emailId;

        /**
         * A boolean, so if it is never set it is written as false.
         */
        @Expose
        @SerializedName("opdbenefit")
        private boolean opdbenefit;

    }

    public void setBookAppointmentData(int userid,int memberid,int doctorid,int slotid,String requestdate,int paymentmodeid,VerifyOtpDetail verifyotpdetail,OpdBalRequest opdbalrequest,String emailId,boolean opdbenefit) {
        if (data != null) {
            data.userid = userid;
            data.memberid = memberid;
            data.doctorid = doctorid;
            data.slotid = slotid;
            data.requestdate = requestdate;
            data.paymentmodeid = paymentmodeid;
            data.verifyotpdetail = verifyotpdetail;
            data.opdbalrequest = opdbalrequest;
            data.emailId = emailId;
            data.opdbenefit = opdbenefit;
        }
    }
}
