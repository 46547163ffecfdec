/*
 * Models the discount reply. Gson fills data from the "data" key; Data holds the message, the
 * policy details and a DiscountDetails holder. That holder lists one Member per person, and each
 * Member lists Quarter records of step totals and discounts. Callers walk data,
 * getDiscountDetails, getMembers and getQuarters, and must check each level for null, because a
 * key missing from the JSON leaves that reference null. Most amounts and counts arrive as strings,
 * not numbers.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WearableDiscountForApolloResponse extends BaseResponse {

    /**
     * Public and assigned only by Gson, so it stays null when the reply has no "data" object;
     * check it before calling the Data getters.
     */
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Static, unlike the Data classes on the request side, so it can be created without a response
     * instance.
     */
    public static class Data {
        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("policyNumber")
        private String policyNumber;
        /**
         * Null when the server omits discountDetails, and getDiscountDetails passes that null
         * through.
         */
        @Expose
        @SerializedName("discountDetails")
        private DiscountDetails discountDetails;
        @Expose
        @SerializedName("policyType")
        private String policyType;
        @Expose
        @SerializedName("lastCalculationOn")
        private String lastCalculationOn;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPolicyNumber() {
            return policyNumber;
        }

        public void setPolicyNumber(String policyNumber) {
            this.policyNumber = policyNumber;
        }

        public DiscountDetails getDiscountDetails() {
            return discountDetails;
        }

        public void setDiscountDetails(DiscountDetails discountDetails) {
            this.discountDetails = discountDetails;
        }

        public String getPolicyType() {
            return policyType;
        }

        public void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public String getLastCalculationOn() {
            return lastCalculationOn;
        }

        public void setLastCalculationOn(String lastCalculationOn) {
            this.lastCalculationOn = lastCalculationOn;
        }

    }


    /**
     * Wraps the Members array found under its capitalized key.
     */
    public static class DiscountDetails {
        @Expose
        @SerializedName("Members")
        private List<Member> members = null;

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    /**
     * Per-person discount entry. Key casing differs within it (memberId is lower camel case,
     * HealthCardNo is capitalized), and each key must match the JSON exactly.
     */
    public static class Member {
        @Expose
        @SerializedName("emailID")
        private String emailID;
        @Expose
        @SerializedName("memberId")
        private String memberId;
        @Expose
        @SerializedName("memberName")
        private String memberName;
        @Expose
        @SerializedName("lastStepSync")
        private String lastStepSync;
        /**
         * Boxed, so a missing key is kept apart from false; getEligible shows how null is read.
         */
        @Expose
        @SerializedName("eligible")
        private Boolean eligible;
        @Expose
        @SerializedName("registered")
        private Boolean registered;
        /**
         * Kept as text, so convert it before any arithmetic, and expect a parse failure if the
         * server sends a non-numeric value.
         */
        @Expose
        @SerializedName("finalDiscount")
        private String finalDiscount;
        /**
         * Null, not empty, when quarters is absent.
         */
        @Expose
        @SerializedName("quarters")
        private List<Quarter> quarters = null;
        @Expose
        @SerializedName("HealthCardNo")
        private String healthCardNo;

        public String getEmailID() {
            return emailID;
        }

        public void setEmailID(String emailID) {
            this.emailID = emailID;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getLastStepSync() {
            return lastStepSync;
        }

        public void setLastStepSync(String lastStepSync) {
            this.lastStepSync = lastStepSync;
        }

        /**
         * Collapses null to false: a stored null or false gives false, and only true gives true,
         * so callers can unbox the result without a null check.
         */
        public Boolean getEligible() {
            return Boolean.TRUE.equals(eligible);
        }

        public void setEligible(Boolean eligible) {
            this.eligible = eligible;
        }

        /**
         * Returns the raw Boolean, which is null when the key was missing. Unboxing that into a
         * boolean throws NullPointerException, so test it with Boolean.TRUE.equals as getEligible
         * does.
         */
        public Boolean getRegistered() {
            return registered;
        }

        public void setRegistered(Boolean registered) {
            this.registered = registered;
        }

        public String getFinalDiscount() {
            return finalDiscount;
        }

        public void setFinalDiscount(String finalDiscount) {
            this.finalDiscount = finalDiscount;
        }

        public List<Quarter> getQuarters() {
            return quarters;
        }

        public void setQuarters(List<Quarter> quarters) {
            this.quarters = quarters;
        }

        public String getHealthCardNo() {
            return healthCardNo;
        }

        public void setHealthCardNo(String healthCardNo) {
            this.healthCardNo = healthCardNo;
        }
    }

    /**
     * One period of a member's step record. Every count, average and discount is a string, so a
     * caller working out an average from selfTotalSteps "9000" and selfTotalDays "3" must parse
     * both first to get 3000.
     */
    public static class Quarter {

        @Expose
        @SerializedName("quarterStartdate")
        private String quarterStartdate;
        @Expose
        @SerializedName("quarterEnddate")
        private String quarterEnddate;
        /**
         * Also a string, so sorting quarters by this value as text puts "10" before "2".
         */
        @Expose
        @SerializedName("quarterNumber")
        private String quarterNumber;
        @Expose
        @SerializedName("selfTotalSteps")
        private String selfTotalSteps;
        @Expose
        @SerializedName("selfTotalDays")
        private String selfTotalDays;
        @Expose
        @SerializedName("averageSteps")
        private String averageSteps;
        @Expose
        @SerializedName("stepsDiscount")
        private String stepsDiscount;
        @Expose
        @SerializedName("totalDiscount")
        private String totalDiscount;
        /**
         * Typed as Object so the key can hold any JSON value. Gson then yields a String, Double,
         * Boolean, Map, List or null, and callers must check the type before use.
         */
        @Expose
        @SerializedName("estimatedDiscount")
        private Object estimatedDiscount;

        public String getQuarterStartdate() {
            return quarterStartdate;
        }

        public void setQuarterStartdate(String quarterStartdate) {
            this.quarterStartdate = quarterStartdate;
        }

        public String getQuarterEnddate() {
            return quarterEnddate;
        }

        public void setQuarterEnddate(String quarterEnddate) {
            this.quarterEnddate = quarterEnddate;
        }

        public String getQuarterNumber() {
            return quarterNumber;
        }

        public void setQuarterNumber(String quarterNumber) {
            this.quarterNumber = quarterNumber;
        }

        public String getSelfTotalSteps() {
            return selfTotalSteps;
        }

        public void setSelfTotalSteps(String selfTotalSteps) {
            this.selfTotalSteps = selfTotalSteps;
        }

        public String getSelfTotalDays() {
            return selfTotalDays;
        }

        public void setSelfTotalDays(String selfTotalDays) {
            this.selfTotalDays = selfTotalDays;
        }

        public String getAverageSteps() {
            return averageSteps;
        }

        public void setAverageSteps(String averageSteps) {
            this.averageSteps = averageSteps;
        }

        public String getStepsDiscount() {
            return stepsDiscount;
        }

        public void setStepsDiscount(String stepsDiscount) {
            this.stepsDiscount = stepsDiscount;
        }

        public String getTotalDiscount() {
            return totalDiscount;
        }

        public void setTotalDiscount(String totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        public Object getEstimatedDiscount() {
            return estimatedDiscount;
        }

        public void setEstimatedDiscount(Object estimatedDiscount) {
            this.estimatedDiscount = estimatedDiscount;
        }

    }
}
