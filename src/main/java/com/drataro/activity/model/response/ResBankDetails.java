/*
 * Reads a bank-lookup reply whose bank name and branch name sit inside an ExtraData object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The bank and branch found for an IFSC code.
 */
public class ResBankDetails {

    /**
     * Null when the reply has no ExtraData, and then getExtraData().getBankName() throws
     * NullPointerException, so check this field first.
     */
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("BankName")
        private String bankName;

        @SerializedName("BranchName")
        private String branchName;

        public String getBankName() {
            return bankName;
        }

        public String getBranchName() {
            return branchName;
        }
    }
}
