package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class PayLaterRequest extends BaseRequest {
    /**
     * This is initialized at its declaration, after super(context) returns, so data is null while
     * BaseRequest's constructor runs.
     */
    @a
    @c_2("data")
    private Data data = new Data();

    public PayLaterRequest(Context context) {
        super(context);
    }

    public class Data {
        @a
        @c_2("userid")
        private int userid;

        @a
        @c_2("memberid")
        private int memberid;

        @a
        @c_2("doctorid")
        private int doctorid;

        @a
        @c_2("slotid")
        private int slotid;

        @a
        @c_2("requestdate")
        private String requestdate;

        @a
        @c_2("paymentmodeid")
        private int paymentmodeid;

        @a
        @c_2("verifyotpdetail")
        private VerifyOtpDetail verifyotpdetail;

        @a
        @c_2("opdbalrequest")
        private OpdBalRequest opdbalrequest;

        @a
        @c_2("emailId")
        private String emailId;

        @a
        @c_2("opdbenefit")
        private boolean opdbenefit;

    }

    /**
     * Takes ten positional arguments with several adjacent ints. The two nested objects are stored
     * by reference, not copied, so later changes the caller makes to them appear in this request.
     */
    public void setBookAppointmentData(int userid,int memberid,int doctorid,int slotid,String requestdate,int paymentmodeid,VerifyOtpDetail verifyotpdetail,OpdBalRequest opdbalrequest,String emailId,boolean opdbenefit) {
        // data is not final, but nothing in this class reassigns it, so this check passes after
        // construction.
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
