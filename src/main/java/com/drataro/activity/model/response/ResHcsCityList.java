/*
 * Models the JSON response whose "ExtraData" object holds a "StateCity" array parsed as
 * HcsCityList entries. Callers read it via getExtraData().getHcsCityListArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.HcsCityList;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResHcsCityList {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResHcsCityList(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so creating it by hand needs an enclosing ResHcsCityList.
     */
    public class ExtraData {

        public ExtraData(ArrayList<HcsCityList> hcsCityListArrayList) {
            this.hcsCityListArrayList = hcsCityListArrayList;
        }

        /**
         * ResHcsStateList uses the same "StateCity" key with a different element type. Which class
         * a caller chooses decides how the array elements are read, and a missing key leaves this
         * list null.
         */
        @SerializedName("StateCity")
        private ArrayList<HcsCityList>hcsCityListArrayList;

        public ArrayList<HcsCityList> getHcsCityListArrayList() {
            return hcsCityListArrayList;
        }

        public void setHcsCityListArrayList(ArrayList<HcsCityList> hcsCityListArrayList) {
            this.hcsCityListArrayList = hcsCityListArrayList;
        }
    }
}
