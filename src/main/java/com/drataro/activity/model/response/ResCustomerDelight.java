/*
 * Models the JSON response whose "ExtraData" object holds a "CustomerDelightDetails" array. Gson
 * parses each element directly into the CustomerDelight entity class from the roomdb package, so
 * the parsed items are the same type that class defines.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.CustomerDelight;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResCustomerDelight {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResCustomerDelight(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so building it in Java code requires an enclosing ResCustomerDelight
     * instance.
     */
    public class ExtraData {

        @SerializedName("CustomerDelightDetails")
        private ArrayList<CustomerDelight>customerDelightArrayList;

        public ExtraData(ArrayList<CustomerDelight> customerDelightArrayList) {
            this.customerDelightArrayList = customerDelightArrayList;
        }

        public ArrayList<CustomerDelight> getCustomerDelightArrayList() {
            return customerDelightArrayList;
        }
        public void setCustomerDelightArrayList(ArrayList<CustomerDelight> customerDelightArrayList) {
            this.customerDelightArrayList = customerDelightArrayList;
        }
    }
}
