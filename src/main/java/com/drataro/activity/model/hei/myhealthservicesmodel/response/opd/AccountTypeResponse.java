/*
 * Models the account type list response: the "data" object holds a list of AccountType entries,
 * each pairing an integer id with a type name, and the outer accessors forward to that list.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AccountTypeResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Dereferences data, so it throws NullPointerException when the JSON had no "data" object; a
     * missing "details" key returns null.
     */
    public List<AccountType> getDetails() {
        return data.details;
    }

    public void setDetails(List<AccountType> details) {
        data.details = details;
    }

    public class Data {
        @SerializedName("details")
        @Expose
        private List<AccountType> details = null;

        private Data() {}
    }


    /**
     * A non-static inner class; its id is an int, so a missing "id" key reads as 0 rather than
     * null and cannot be told apart from a real 0.
     */
    public class AccountType {

        @SerializedName("accountType")
        @Expose
        private String accountType;
        @SerializedName("id")
        @Expose
        private int id;

        public String getAccountType() {
            return accountType;
        }

        public int getId() {
            return id;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
