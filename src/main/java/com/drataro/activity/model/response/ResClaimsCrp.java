/*
 * Models the JSON response whose "ExtraData" object holds a "GetCoraporateClaimlist" array of
 * ClaimCrp entries. Gson fills the outer field first, then the nested list, so callers read
 * getExtraData().getClaimCrpArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.ClaimCrp;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResClaimsCrp {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResClaimsCrp(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * This is a non-static inner class, so constructing it directly in Java needs an enclosing
     * ResClaimsCrp instance.
     */
    public class ExtraData {

        /**
         * The key spelling must match the server's JSON exactly; a missing key leaves this list
         * null.
         */
        @SerializedName("GetCoraporateClaimlist")
        private ArrayList<ClaimCrp>claimCrpArrayList;

        public ExtraData(ArrayList<ClaimCrp> claimCrpArrayList) {
            this.claimCrpArrayList = claimCrpArrayList;
        }

        public ArrayList<ClaimCrp> getClaimCrpArrayList() {
            return claimCrpArrayList;
        }

        public void setClaimCrpArrayList(ArrayList<ClaimCrp> claimCrpArrayList) {
            this.claimCrpArrayList = claimCrpArrayList;
        }
    }
}
