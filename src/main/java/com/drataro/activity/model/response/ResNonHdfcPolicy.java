/*
 * Wraps a reply whose ExtraData object carries a list of NonHdfcPolicy under the "Linkpolicy" key;
 * the getters return the stored list unchanged, with no decoding of policy numbers.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.NonHdfcPolicy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResNonHdfcPolicy {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResNonHdfcPolicy(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public class ExtraData {

        /**
         * Key is "Linkpolicy" with a lowercase p, a different key from the "LinkedPolicy" read by
         * ResMyPolicy, so the two replies cannot share one class.
         */
        @SerializedName("Linkpolicy")
        private ArrayList<NonHdfcPolicy> nonHdfcPolicyArrayList;

        public ExtraData(ArrayList<NonHdfcPolicy> nonHdfcPolicyArrayList) {
            this.nonHdfcPolicyArrayList = nonHdfcPolicyArrayList;
        }

        public ArrayList<NonHdfcPolicy> getNonHdfcPolicyArrayList() {
            return nonHdfcPolicyArrayList;
        }

        public void setNonHdfcPolicyArrayList(ArrayList<NonHdfcPolicy> nonHdfcPolicyArrayList) {
            this.nonHdfcPolicyArrayList = nonHdfcPolicyArrayList;
        }

    }

}
