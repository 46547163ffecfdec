/*
 * Models the offers reply together with its status envelope: status, status code, message,
 * response type and errors sit beside ExtraData, which holds an optional error and the list of
 * OfferList entries. Every field carries @Expose, which only matters if the Gson instance is built
 * with excludeFieldsWithoutExposeAnnotation; in that case a field without it would be skipped.
 * Callers read the envelope first and then walk getExtraData().getOfferList(). All offer values
 * are strings, and nothing here parses them.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResOffers {

    @Expose
    @SerializedName("ExtraData")
    private ExtraData extraData;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list for an array, or a String, Double or Boolean for a primitive.
     */
    @Expose
    @SerializedName("HcsMessage")
    private Object hcsMessage;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * A boxed Integer stays null when the key is missing, so unboxing it into an int, as in a
     * switch or a == against a literal, throws NullPointerException.
     */
    @Expose
    @SerializedName("ResponseType")
    private Integer responseType;
    @Expose
    @SerializedName("Status")
    private String status;
    /**
     * The same null rule as responseType applies before comparing this against a numeric code.
     */
    @Expose
    @SerializedName("StatusCode")
    private Integer statusCode;
    /**
     * The explicit null changes nothing, since fields default to null; a reply without "Errors"
     * leaves it null rather than an empty list, so check it before iterating.
     */
    @Expose
    @SerializedName("Errors")
    private List<Object> errors = null;

    public List<Object> getErrors() {
        return this.errors;
    }

    public ExtraData getExtraData() {
        return this.extraData;
    }

    public Object getHcsMessage() {
        return this.hcsMessage;
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getResponseType() {
        return this.responseType;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public void setHcsMessage(Object hcsMessage) {
        this.hcsMessage = hcsMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseType(Integer responseType) {
        this.responseType = responseType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Inner, non-static class; creating one outside deserialization needs an enclosing ResOffers
     * instance.
     */
    public class ExtraData {
        /**
         * Object for the same reason as hcsMessage: the shape of its JSON value is not fixed here.
         */
        @Expose
        @SerializedName("Error")
        private Object error;
        /**
         * Null, not empty, when "OfferList" is missing; each array element becomes one OfferList.
         */
        @Expose
        @SerializedName("OfferList")
        private List<OfferList> offerList = null;

        public Object getError() {
            return this.error;
        }

        public List<OfferList> getOfferList() {
            return this.offerList;
        }

        public void setError(Object error) {
            this.error = error;
        }

        public void setOfferList(List<OfferList> offerList) {
            this.offerList = offerList;
        }
    }

    /**
     * One offer row; flags, amounts and dates are all kept as text exactly as sent.
     */
    public class OfferList {
        /**
         * Flag kept as text, so callers must compare the string rather than a boolean.
         */
        @Expose
        @SerializedName("IsOfferApplicable")
        private String isOfferApplicable;
        @Expose
        @SerializedName("IsOfferAvailed")
        private String isOfferAvailed;
        /**
         * The amount and the sum insured below are text, so any arithmetic needs parsing first.
         */
        @Expose
        @SerializedName("OfferAmount")
        private String offerAmount;
        @Expose
        @SerializedName("OfferAvailedOn")
        private String offerAvailedOn;
        @Expose
        @SerializedName("OfferCouponCode")
        private String offerCouponCode;
        @Expose
        @SerializedName("OfferGeneratedOn")
        private String offerGeneratedOn;
        /**
         * Contact fields are plain strings with no format check here.
         */
        @Expose
        @SerializedName("OfferHolderContactNo")
        private String offerHolderContactNo;
        @Expose
        @SerializedName("OfferHolderEmail")
        private String offerHolderEmail;
        @Expose
        @SerializedName("OfferHolderName")
        private String offerHolderName;
        @Expose
        @SerializedName("PolicyNo")
        private String policyNo;
        /**
         * The underscore keys "Start_Date" and "Valid_Upto" map onto camel-case fields; the dates
         * stay unparsed strings.
         */
        @Expose
        @SerializedName("Start_Date")
        private String startDate;
        @Expose
        @SerializedName("SumInsured")
        private String sumInsured;
        @Expose
        @SerializedName("Valid_Upto")
        private String validUpto;

        public String getIsOfferApplicable() {
            return this.isOfferApplicable;
        }

        public String getIsOfferAvailed() {
            return this.isOfferAvailed;
        }

        public String getOfferAmount() {
            return this.offerAmount;
        }

        public String getOfferAvailedOn() {
            return this.offerAvailedOn;
        }

        public String getOfferCouponCode() {
            return this.offerCouponCode;
        }

        public String getOfferGeneratedOn() {
            return this.offerGeneratedOn;
        }

        public String getOfferHolderContactNo() {
            return this.offerHolderContactNo;
        }

        public String getOfferHolderEmail() {
            return this.offerHolderEmail;
        }

        public String getOfferHolderName() {
            return this.offerHolderName;
        }

        public String getPolicyNo() {
            return this.policyNo;
        }

        public String getStartDate() {
            return this.startDate;
        }

        public String getSumInsured() {
            return this.sumInsured;
        }

        public String getValidUpto() {
            return this.validUpto;
        }

        public void setIsOfferApplicable(String isOfferApplicable) {
            this.isOfferApplicable = isOfferApplicable;
        }

        public void setIsOfferAvailed(String isOfferAvailed) {
            this.isOfferAvailed = isOfferAvailed;
        }

        public void setOfferAmount(String offerAmount) {
            this.offerAmount = offerAmount;
        }

        public void setOfferAvailedOn(String offerAvailedOn) {
            this.offerAvailedOn = offerAvailedOn;
        }

        public void setOfferCouponCode(String offerCouponCode) {
            this.offerCouponCode = offerCouponCode;
        }

        public void setOfferGeneratedOn(String offerGeneratedOn) {
            this.offerGeneratedOn = offerGeneratedOn;
        }

        public void setOfferHolderContactNo(String offerHolderContactNo) {
            this.offerHolderContactNo = offerHolderContactNo;
        }

        public void setOfferHolderEmail(String offerHolderEmail) {
            this.offerHolderEmail = offerHolderEmail;
        }

        public void setOfferHolderName(String offerHolderName) {
            this.offerHolderName = offerHolderName;
        }

        public void setPolicyNo(String policyNo) {
            this.policyNo = policyNo;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setSumInsured(String sumInsured) {
            this.sumInsured = sumInsured;
        }

        public void setValidUpto(String validUpto) {
            this.validUpto = validUpto;
        }
    }

}
