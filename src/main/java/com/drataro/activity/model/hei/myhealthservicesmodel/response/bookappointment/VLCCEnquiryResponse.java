package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Unlike the sibling responses, these fields sit directly on the response instead of inside a data
 * object, so no accessor here depends on a nested object.
 */
public class VLCCEnquiryResponse extends BaseResponse {

    @a
    @c_2("Header")
    private String header;
    @a
    @c_2("ClientEnquiryId")
    private String clientEnquiryId;
    /**
     * Boxed, so it is null when unset. Check it before unboxing.
     */
    @a
    @c_2("StatusCode")
    private Integer statusCode;
    @a
    @c_2("Message")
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
