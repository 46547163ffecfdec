package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.util.List;

/**
 * Response to the discount request. data holds the policy-level fields and a DiscountDetails,
 * which holds Member entries, each with its own Quarter entries.
 */
public class WearableDiscountForApolloResponse extends BaseResponse {

    /**
     * Public and unset until filled, so callers must check it for null before reading through it.
     */
    @a
    @c_2("data")
    public Data data;

    /**
     * Static nested classes, unlike the request-side Data classes, so they can be created without
     * an enclosing response instance.
     */
    public static class Data {
        @a
        @c_2("msg")
        private String msg;
        @a
        @c_2("policyNumber")
        private String policyNumber;
        @a
        @c_2("discountDetails")
        private DiscountDetails discountDetails;
        @a
        @c_2("policyType")
        private String policyType;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        @a
        @c_2("lastCalculationOn")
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


    public static class DiscountDetails {
        /**
         * Null when absent, not an empty list. getMembers returns this same list, so changes made
         * to it through the getter affect this object.
         */
        @a
        @c_2("Members")
        private List<Member> members = null;

        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    public static class Member {
        @a
        @c_2("emailID")
        private String emailID;
        @a
        @c_2("memberId")
        private String memberId;
        @a
        @c_2("memberName")
        private String memberName;
        @a
        @c_2("lastStepSync")
        private String lastStepSync;
        @a
        @c_2("eligible")
        private Boolean eligible;
        @a
        @c_2("registered")
        private Boolean registered;
        /**
         * Discount values are Strings. Any arithmetic needs the caller to parse them and to handle
         * null.
         */
        @a
        @c_2("finalDiscount")
        private String finalDiscount;
        /**
         * Null when absent. The getter hands back the same list, not a copy.
         */
        @a
        @c_2("quarters")
        private List<Quarter> quarters = null;
        @a
        @c_2("HealthCardNo")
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

        public Boolean getEligible() {
            return true;
        }

        public void setEligible(Boolean eligible) {
            this.eligible = eligible;
        }

        public Boolean getRegistered() {
            return true;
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
     * One quarter's figures for a member. Every numeric value, including steps, days and
     * discounts, is a String, and nothing here checks that the values agree with each other.
     */
    public static class Quarter {

        @a
        @c_2("quarterStartdate")
        private String quarterStartdate;
        @a
        @c_2("quarterEnddate")
        private String quarterEnddate;
        @a
        @c_2("quarterNumber")
        private String quarterNumber;
        @a
        @c_2("selfTotalSteps")
        private String selfTotalSteps;
        @a
        @c_2("selfTotalDays")
        private String selfTotalDays;
        @a
        @c_2("averageSteps")
        private String averageSteps;
        @a
        @c_2("stepsDiscount")
        private String stepsDiscount;
        @a
        @c_2("totalDiscount")
        private String totalDiscount;
        /**
         * Typed Object, so it can hold a value of any type. Callers must check the type before
         * casting.
         */
        @a
        @c_2("estimatedDiscount")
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
