package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class VLCCEnquiryRequest extends BaseRequest {
    @a
    @c_2("data")
    private Data data ;

    public VLCCEnquiryRequest(Context context) {
        super(context);
        data = new VLCCEnquiryRequest.Data();
    }

    /**
     * Java names such as reqMsg and enquiredFor differ from their annotation strings. Renaming a
     * field leaves its string unchanged.
     */
    public class Data {
        @a
        @c_2("firstName")
        private String firstName;

        @a
        @c_2("lastName")
        private String lastName;

        @a
        @c_2("mobileNo")
        private String mobileNo;

        @a
        @c_2("emailId")
        private String emailId;

        @a
        @c_2("EnquiredFor")
        private String enquiredFor;

        @a
        @c_2("LanguagePreferred")
        private String languagePreferred;

        @a
        @c_2("LeadStatus")
        private String leadStatus;

        @a
        @c_2("Gender")
        private String gender;

        @a
        @c_2("RequestMessage")
        private String reqMsg;
    }

    /**
     * Takes nine String arguments in a row, so any swapped pair compiles. Values are stored
     * without checks.
     */
    public void setData(String firstName,String lastName,String mobileNo,String emailId,String enquiredFor,String languagePreferred,String leadStatus,String gender,String reqMsg) {
        // data is private, set only in the constructor and never reassigned, so this check always
        // passes.
        if (data != null) {
            data.firstName = firstName;
            data.lastName = lastName;
            data.mobileNo = mobileNo;
            data.emailId = emailId;
            data.enquiredFor = enquiredFor;
            data.languagePreferred = languagePreferred;
            data.leadStatus = leadStatus;
            data.gender = gender;
            data.reqMsg = reqMsg;

        }
    }
}
