package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Balance entry tied to a policy. The category ids are ints and read 0 when absent.
 */
public class OpdBalance {

    /**
     * Kept as text, so parse it before doing arithmetic.
     */
    @a
    @c_2("Balance")
    private String balance;
    @a
    @c_2("CategoryId")
    private int categoryId;
    @a
    @c_2("PolicyNumber")
    private String policyNumber;
    @a
    @c_2("SubCategoryId")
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
