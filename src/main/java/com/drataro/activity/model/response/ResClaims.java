/*
 * Models the JSON response whose "ExtraData" object holds a "LinkedClaim" array. Gson fills the
 * outer field and then the nested list, so callers reach the claims through
 * getExtraData().getClaimsArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.Claims;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResClaims {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResClaims(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * This is a non-static inner class, so Java code that builds one by hand needs an enclosing
     * ResClaims, as in res.new ExtraData(list).
     */
    public class ExtraData {

        /**
         * If the "LinkedClaim" key is missing from ExtraData, Gson leaves this list null rather
         * than empty.
         */
        @SerializedName("LinkedClaim")
        private ArrayList<Claims>claimsArrayList;

        public ExtraData(ArrayList<Claims> claimsArrayList) {
            this.claimsArrayList = claimsArrayList;
        }

        public ArrayList<Claims> getClaimsArrayList() {
            return claimsArrayList;
        }
        public void setClaimsArrayList(ArrayList<Claims> claimsArrayList) {
            this.claimsArrayList = claimsArrayList;
        }
    }
}
