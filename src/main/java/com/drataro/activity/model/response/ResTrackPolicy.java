package com.drataro.activity.model.response;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Top-level reply for a policy tracking call. Every field is a boxed type or a reference, so any
 * field that has not been set reads as null.
 */
public class ResTrackPolicy {

    @c_2("ExtraData")
    @a
    private ExtraData extraData;
    @c_2("HcsMessage")
    @a
    private Object hcsMessage;
    @c_2("Message")
    @a
    private String message;
    @c_2("ResponseType")
    @a
    private Integer responseType;
    @c_2("Status")
    @a
    private String status;
    @c_2("StatusCode")
    @a
    private Integer statusCode;
    /**
     * Errors reuses the ExtraData type rather than a separate error type, so each entry can carry
     * its own proposal number, status code and nested data list. Because of the explicit null,
     * getErrors returns null, not an empty list, until it is set.
     */
    @c_2("Errors")
    @a
    private List<ExtraData> errors = null;

    public List<ExtraData> getErrors() {
        return errors;
    }

    public void setErrors(List<ExtraData> errors) {
        this.errors = errors;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public Object getHcsMessage() {
        return hcsMessage;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResponseType() {
        return responseType;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * This class is static nested, so it can be created without a ResTrackPolicy instance. Its
     * statusCode is separate from the outer statusCode, and the two need not agree.
     */
    public static class ExtraData {
        /**
         * Error and warning are typed Object, so callers must check the runtime type before using
         * them.
         */
        @c_2("Error")
        @a
        private Object error;
        @c_2("ProposalNumber")
        @a
        private String proposalNumber;
        @c_2("StatusCode")
        @a
        private Integer statusCode;
        @c_2("TransactionID")
        @a
        private String transactionID;
        @c_2("Warning")
        @a
        private Object warning;
        /**
         * This is null until set, the same as errors, so check it before iterating.
         */
        @c_2("Data")
        @a
        private List<TrackPolicyData> data = null;

        public List<TrackPolicyData> getData() {
            return data;
        }

        public void setData(List<TrackPolicyData> data) {
            this.data = data;
        }

        public Object getError() {
            return error;
        }

        public void setError(Object error) {
            this.error = error;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        public Integer getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Integer statusCode) {
            this.statusCode = statusCode;
        }

        public String getTransactionID() {
            return transactionID;
        }

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        public Object getWarning() {
            return warning;
        }

        public void setWarning(Object warning) {
            this.warning = warning;
        }
    }


    /**
     * One row of tracking detail. It repeats the proposal number that ExtraData also holds, and
     * the two fields are independent of each other.
     */
    public static class TrackPolicyData {
        @c_2("MSG")
        @a
        private String msg;
        @c_2("POLICY_NUM")
        @a
        private String policyNum;
        @c_2("PROPOSAL_DESC")
        @a
        private String proposalDesc;
        @c_2("PROPOSAL_NUMBER")
        @a
        private String proposalNumber;
        @c_2("PROPOSAL_STATUS")
        @a
        private String proposalStatus;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPolicyNum() {
            return policyNum;
        }

        public void setPolicyNum(String policyNum) {
            this.policyNum = policyNum;
        }

        public String getProposalDesc() {
            return proposalDesc;
        }

        public void setProposalDesc(String proposalDesc) {
            this.proposalDesc = proposalDesc;
        }

        public String getProposalNumber() {
            return proposalNumber;
        }

        public void setProposalNumber(String proposalNumber) {
            this.proposalNumber = proposalNumber;
        }

        public String getProposalStatus() {
            return proposalStatus;
        }

        public void setProposalStatus(String proposalStatus) {
            this.proposalStatus = proposalStatus;
        }
    }
}
