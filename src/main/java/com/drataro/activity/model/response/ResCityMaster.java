/*
 * Wraps a reply whose ExtraData object holds a CityMaster array, read into a list of CityMaster
 * items. The inner key and the element type share the name but are matched separately: the key
 * through @SerializedName and the type through the imported class.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.CityMaster;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCityMaster {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResCityMaster(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class bound to an enclosing ResCityMaster, so outside code creates it as outer.new
     * ExtraData(list).
     */
    public class ExtraData {

        @SerializedName("CityMaster")
        private ArrayList<CityMaster> cityMasterArrayList;

        /**
         * Stores the list reference as given, with no copy and no null check, so the getter
         * returns that same list.
         */
        public ExtraData(ArrayList<CityMaster> cityMasterArrayList) {
            this.cityMasterArrayList = cityMasterArrayList;
        }

        public ArrayList<CityMaster> getCityMasterArrayList() {
            return cityMasterArrayList;
        }

        public void setCityMasterArrayList(ArrayList<CityMaster> cityMasterArrayList) {
            this.cityMasterArrayList = cityMasterArrayList;
        }
    }
}
