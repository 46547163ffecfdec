/*
 * Models the JSON response whose "ExtraData" object holds a "GetHCSHospitalDetails" array of
 * HcsHospitalDetails entries. Gson fills the outer and inner objects in turn, and callers read
 * them via getExtraData().getHcsHospitalDetailsArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.HcsHospitalDetails;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResHcsHospitalDetails {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResHcsHospitalDetails(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * This is a non-static inner class, so direct construction needs an enclosing
     * ResHcsHospitalDetails instance.
     */
    public class ExtraData {

        public ExtraData(ArrayList<HcsHospitalDetails> hcsHospitalDetailsArrayList) {
            this.hcsHospitalDetailsArrayList = hcsHospitalDetailsArrayList;
        }

        /**
         * The key "GetHCSHospitalDetails" is case-sensitive and must match the server's JSON
         * exactly. If it is absent, this list stays null.
         */
        @SerializedName("GetHCSHospitalDetails")
        private ArrayList<HcsHospitalDetails>hcsHospitalDetailsArrayList;

        public ArrayList<HcsHospitalDetails> getHcsHospitalDetailsArrayList() {
            return hcsHospitalDetailsArrayList;
        }

        public void setHcsHospitalDetailsArrayList(ArrayList<HcsHospitalDetails> hcsHospitalDetailsArrayList) {
            this.hcsHospitalDetailsArrayList = hcsHospitalDetailsArrayList;
        }
    }
}
