/*
 * Holds a policy-tracking reply as Gson builds it from the JSON keys named in @SerializedName. The
 * top level carries a status envelope (message, status text, numeric codes) plus an ExtraData
 * block. ExtraData in turn holds a list of TrackPolicyData rows, one per proposal. The same
 * ExtraData shape is reused for each entry of the Errors list. The classes only store values, so
 * any check on status or codes is left to the caller.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResTrackPolicy {

    @SerializedName("ExtraData")
    @Expose
    private ExtraData extraData;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON carries: a map for an object,
     * a list for an array, a string, a boolean, or a Double for any number.
     */
    @SerializedName("HcsMessage")
    @Expose
    private Object hcsMessage;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseType")
    @Expose
    private Integer responseType;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * A boxed Integer stays null when the key is missing or null, and unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;
    /**
     * Entries are parsed with the same ExtraData type as the top-level block, so each error can
     * carry its own code, transaction ID and data list. The list is null when the reply omits the
     * key.
     */
    @SerializedName("Errors")
    @Expose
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
     * Static nested, so it can be created directly and by Gson without any enclosing
     * ResTrackPolicy instance.
     */
    public static class ExtraData {
        @SerializedName("Error")
        @Expose
        private Object error;
        @SerializedName("ProposalNumber")
        @Expose
        private String proposalNumber;
        @SerializedName("StatusCode")
        @Expose
        private Integer statusCode;
        @SerializedName("TransactionID")
        @Expose
        private String transactionID;
        @SerializedName("Warning")
        @Expose
        private Object warning;
        /**
         * Holds the tracked proposal rows, whose JSON keys are upper-case names such as
         * PROPOSAL_NUMBER, mapped through TrackPolicyData. It stays null, not empty, when Data is
         * absent, so iterate only after a null check.
         */
        @SerializedName("Data")
        @Expose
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


    public static class TrackPolicyData {
        @SerializedName("MSG")
        @Expose
        private String msg;
        @SerializedName("POLICY_NUM")
        @Expose
        private String policyNum;
        @SerializedName("PROPOSAL_DESC")
        @Expose
        private String proposalDesc;
        @SerializedName("PROPOSAL_NUMBER")
        @Expose
        private String proposalNumber;
        @SerializedName("PROPOSAL_STATUS")
        @Expose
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
