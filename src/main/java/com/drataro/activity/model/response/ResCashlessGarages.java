/*
 * Wraps a reply whose ExtraData object carries a GarageList array, read into a list of Garages
 * entries. A missing key at either level leaves the corresponding field null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCashlessGarages {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResCashlessGarages(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class, so each instance holds a reference to an enclosing ResCashlessGarages and is
     * built by hand as outer.new ExtraData(list).
     */
    public class ExtraData {
        @SerializedName("GarageList")
        private ArrayList<Garages> garagesArrayList;

        /**
         * Stores the list reference without copying it; no null check is made.
         */
        public ExtraData(ArrayList<Garages> garagesArrayList) {
            this.garagesArrayList = garagesArrayList;
        }

        public ArrayList<Garages> getGaragesArrayList() {
            return garagesArrayList;
        }

        public void setGaragesArrayList(ArrayList<Garages> garagesArrayList) {
            this.garagesArrayList = garagesArrayList;
        }
    }
}
