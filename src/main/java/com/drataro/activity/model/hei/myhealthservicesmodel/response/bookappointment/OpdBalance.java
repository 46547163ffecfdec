/*
 * Holds one balance entry that Gson maps from capitalized JSON keys, with plain getters and
 * setters that do no checks.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class OpdBalance {

    /**
     * Kept as the raw string from the JSON, so callers must parse it before doing arithmetic.
     */
    @Expose
    @SerializedName("Balance")
    private String balance;
    /**
     * Both ID fields are primitive ints, so an absent key leaves 0.
     */
    @Expose
    @SerializedName("CategoryId")
    private int categoryId;
    @Expose
    @SerializedName("PolicyNumber")
    private String policyNumber;
    @Expose
    @SerializedName("SubCategoryId")
    private int subCategoryId;

    public String getBalance() {
        return balance;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

}
