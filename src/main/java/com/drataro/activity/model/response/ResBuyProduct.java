/*
 * Wraps a reply whose ExtraData object carries an HcsProductList array, which Gson reads into a
 * list of BuyPolicy items. An empty array gives an empty list, and a missing key leaves the field
 * null.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.BuyPolicy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResBuyProduct {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    /**
     * Takes the payload reference as given, with no copy and no null check.
     */
    public ResBuyProduct(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class, so each instance needs an enclosing ResBuyProduct and is built by hand as
     * outer.new ExtraData(list).
     */
    public class ExtraData {
        @SerializedName("HcsProductList")
        private ArrayList<BuyPolicy> buyPolicyArrayList;

        public ExtraData(ArrayList<BuyPolicy> buyPolicyArrayList) {
            this.buyPolicyArrayList = buyPolicyArrayList;
        }

        public ArrayList<BuyPolicy> getBuyPolicyArrayList() {
            return buyPolicyArrayList;
        }

        public void setBuyPolicyArrayList(ArrayList<BuyPolicy> buyPolicyArrayList) {
            this.buyPolicyArrayList = buyPolicyArrayList;
        }
    }
}
