/*
 * Models the JSON response whose "ExtraData" object holds a "BranchDetails" array parsed into
 * Branches entries. Callers read it via getExtraData().getLocateNearByArrayList().
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResLocateNearBy {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResLocateNearBy(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so building it in Java requires an enclosing ResLocateNearBy
     * instance.
     */
    public class ExtraData {

        /**
         * The field name differs from the JSON key "BranchDetails", which is the only name Gson
         * matches. A missing key leaves the list null.
         */
        @SerializedName("BranchDetails")
        private ArrayList<Branches>locateNearByArrayList;

        public ExtraData(ArrayList<Branches> locateNearByArrayList) {
            this.locateNearByArrayList = locateNearByArrayList;
        }

        public ArrayList<Branches> getLocateNearByArrayList() {
            return locateNearByArrayList;
        }
        public void setLocateNearByArrayList(ArrayList<Branches> locateNearByArrayList) {
            this.locateNearByArrayList = locateNearByArrayList;
        }
    }
}
