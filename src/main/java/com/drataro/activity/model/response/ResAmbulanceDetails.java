/*
 * Wraps a reply whose ExtraData object holds an AmbulanceList array, read into a list of Ambulance
 * items. Callers go through getExtraData and then getAmbulanceArrayList, and either can return
 * null when its key is absent.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.Ambulance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResAmbulanceDetails {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResAmbulanceDetails(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class bound to an enclosing ResAmbulanceDetails, so build it by hand as outer.new
     * ExtraData(list).
     */
    public class ExtraData {

        @SerializedName("AmbulanceList")
        private ArrayList<Ambulance> ambulanceArrayList;

        public ExtraData(ArrayList<Ambulance> ambulanceArrayList) {
            this.ambulanceArrayList = ambulanceArrayList;
        }

        public ArrayList<Ambulance> getAmbulanceArrayList() {
            return ambulanceArrayList;
        }

        public void setAmbulanceArrayList(ArrayList<Ambulance> ambulanceArrayList) {
            this.ambulanceArrayList = ambulanceArrayList;
        }
    }
}
