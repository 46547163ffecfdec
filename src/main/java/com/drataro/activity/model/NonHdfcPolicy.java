/*
 * Describes one policy as six Strings: product type, number, start and end dates, company and the
 * policy's name. These are filled by Gson from the keys shown or by the constructor. Getters
 * return single values and setters replace them.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
/**
 * Policy row keyed by @SerializedName strings. The start and end dates are plain Strings, so nothing checks
 * their format or that the start date comes before the end date.
 */
public class NonHdfcPolicy {

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("PolicyNo")
    private String policyNo;

    /**
     * Dates are stored as received. Sort or compare them only after parsing, since String order
     * need not match date order.
     */
    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("Company")
    private String company;

    @SerializedName("NameOfThePolicy")
    private String nameOfThePolicy;

    /**
     * Arguments run product type, policy number, start date, end date, company and name, matching
     * the field order. Since all are Strings, a swapped pair still compiles and is stored as
     * given.
     */
    public NonHdfcPolicy(String productType, String policyNo, String startDate, String endDate, String company, String nameOfThePolicy) {
        this.productType = productType;
        this.policyNo = policyNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.company = company;
        this.nameOfThePolicy = nameOfThePolicy;
    }

    public String getCompany() {
        return company;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNameOfThePolicy() {
        return nameOfThePolicy;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNameOfThePolicy(String nameOfThePolicy) {
        this.nameOfThePolicy = nameOfThePolicy;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
