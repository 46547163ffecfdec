/*
 * Wraps a reply whose ExtraData object holds a Branch array, read into a list of Branches entries.
 * Callers reach the list through two getters, and each can return null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCashlessBranches {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResCashlessBranches(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class bound to an enclosing ResCashlessBranches, so outside code builds it as
     * outer.new ExtraData(list).
     */
    public class ExtraData {
        @SerializedName("Branch")
        private ArrayList<Branches> branchesArrayList;

        public ExtraData(ArrayList<Branches> branchesArrayList) {
            this.branchesArrayList = branchesArrayList;
        }

        /**
         * Returns the live list rather than a copy, so edits made through it change this object.
         */
        public ArrayList<Branches> getBranchesArrayList() {
            return branchesArrayList;
        }

        public void setBranchesArrayList(ArrayList<Branches> branchesArrayList) {
            this.branchesArrayList = branchesArrayList;
        }
    }
}
