/*
 * Maps four top-level JSON keys (Header, ClientEnquiryId, StatusCode and Message) onto this
 * BaseResponse subclass, with no data wrapper, unlike the other responses here.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class VLCCEnquiryResponse extends BaseResponse {

    /**
     * Key names are capitalized and matched case-sensitively.
     */
    @Expose
    @SerializedName("Header")
    private String header;
    @Expose
    @SerializedName("ClientEnquiryId")
    private String clientEnquiryId;
    /**
     * A boxed Integer, so a missing StatusCode stays null; compare it with equals, or check for
     * null before unboxing.
     */
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getClientEnquiryId() {
        return clientEnquiryId;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setClientEnquiryId(String clientEnquiryId) {
        this.clientEnquiryId = clientEnquiryId;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
