package com.drataro.activity.model.response;

import com.drataro.activity.model.HcsHospitalDetails;

import e.g.d.x.c_2;

import java.util.ArrayList;

public class ResHcsHospitalDetails {
    @c_2("ExtraData")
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
     * Non-static inner class, so creating it needs an enclosing ResHcsHospitalDetails.
     */
    public class ExtraData {

        /**
         * Keeps the passed list by reference. Later changes by the caller show through the getter,
         * and null is accepted.
         */
        public ExtraData(ArrayList<HcsHospitalDetails> hcsHospitalDetailsArrayList) {
            this.hcsHospitalDetailsArrayList = hcsHospitalDetailsArrayList;
        }

        @c_2("GetHCSHospitalDetails")
        private ArrayList<HcsHospitalDetails>hcsHospitalDetailsArrayList;

        public ArrayList<HcsHospitalDetails> getHcsHospitalDetailsArrayList() {
            return hcsHospitalDetailsArrayList;
        }

        public void setHcsHospitalDetailsArrayList(ArrayList<HcsHospitalDetails> hcsHospitalDetailsArrayList) {
            this.hcsHospitalDetailsArrayList = hcsHospitalDetailsArrayList;
        }
    }
}
