/*
 * Wraps a reply whose ExtraData object carries a HospitalList array, read into a list of Hospitals
 * entries. Callers read getExtraData and then getHospitalsArrayList, and either may return null.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCashlessHospitals {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResCashlessHospitals(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class tied to an enclosing ResCashlessHospitals, so outside code creates it as
     * outer.new ExtraData(list).
     */
    public class ExtraData {
        @SerializedName("HospitalList")
        private ArrayList<Hospitals> hospitalsArrayList;

        public ExtraData(ArrayList<Hospitals> hospitalsArrayList) {
            this.hospitalsArrayList = hospitalsArrayList;
        }

        /**
         * Hands back the list itself, so callers that modify it also change this payload.
         */
        public ArrayList<Hospitals> getHospitalsArrayList() {
            return hospitalsArrayList;
        }

        public void setHospitalsArrayList(ArrayList<Hospitals> hospitalsArrayList) {
            this.hospitalsArrayList = hospitalsArrayList;
        }
    }
}
