/*
 * Reads a reply whose phone number sits inside an ExtraData object.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The road-side assistance phone number.
 */
public class ResRsaNumber {

    /**
     * Null when the reply leaves out ExtraData, so check it before reading the phone number.
     */
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("PhoneNo")
        private String phoneNo;

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
