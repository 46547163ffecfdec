/*
 * Submits an enquiry with contact details and preferences. The constructor creates Data, setData
 * copies nine strings into it, and Gson writes them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VLCCEnquiryRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data ;

    public VLCCEnquiryRequest(Context context) {
        super(context);
        data = new VLCCEnquiryRequest.Data();
    }

    public class Data {
        @Expose
        @SerializedName("firstName")
        private String firstName;

        @Expose
        @SerializedName("lastName")
        private String lastName;

        @Expose
        @SerializedName("mobileNo")
        private String mobileNo;

        @Expose
        @SerializedName("emailId")
        private String emailId;

        /**
         * From here on the keys start with a capital letter (EnquiredFor, LanguagePreferred,
         * LeadStatus, Gender, RequestMessage) while the earlier keys do not, so this casing must
         * be kept exactly.
         */
        @Expose
        @SerializedName("EnquiredFor")
        private String enquiredFor;

        @Expose
        @SerializedName("LanguagePreferred")
        private String languagePreferred;

        @Expose
        @SerializedName("LeadStatus")
        private String leadStatus;

        @Expose
        @SerializedName("Gender")
        private String gender;

        /**
         * Named reqMsg in Java but sent as "RequestMessage".
         */
        @Expose
        @SerializedName("RequestMessage")
        private String reqMsg;
    }

    /**
     * All nine parameters are Strings, so swapping two of them, such as leadStatus and gender,
     * still compiles. Arguments must follow the order of the fields above.
     */
    public void setData(String firstName,String lastName,String mobileNo,String emailId,String enquiredFor,String languagePreferred,String leadStatus,String gender,String reqMsg) {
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
