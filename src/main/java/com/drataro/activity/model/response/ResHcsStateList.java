/*
 * Models the JSON response whose "ExtraData" object holds a "StateCity" array parsed as
 * HcsStateList entries. Callers read it via getExtraData().getHcsStateListArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.HcsStateList;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResHcsStateList {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResHcsStateList(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so creating it by hand needs an enclosing ResHcsStateList.
     */
    public class ExtraData {

        public ExtraData(ArrayList<HcsStateList> hcsStateListArrayList) {
            this.hcsStateListArrayList = hcsStateListArrayList;
        }

        /**
         * ResHcsCityList uses the same "StateCity" key with HcsCityList elements, so one JSON
         * payload can be read into either model. A missing key leaves this list null.
         */
        @SerializedName("StateCity")
        private ArrayList<HcsStateList>hcsStateListArrayList;

        public ArrayList<HcsStateList> getHcsStateListArrayList() {
            return hcsStateListArrayList;
        }

        public void setHcsStateListArrayList(ArrayList<HcsStateList> hcsStateListArrayList) {
            this.hcsStateListArrayList = hcsStateListArrayList;
        }
    }
}
