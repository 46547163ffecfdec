/*
 * Gson model for a wearable link check. "data" carries whether a device is linked, whether the
 * disclaimer was accepted, a status text, the last sync date, the device name, and a text flag for
 * linking with another device. Flat getters and setters on the outer class pass through data,
 * which has no default value, so they need a response whose JSON held a "data" object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class LinkStatusResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    public String getIsLinkWithOtherDevice() {
        return data.isLinkWithOtherDevice;
    }

    /**
     * Primitive boolean, so a missing "is_Linked" key reads as false rather than null.
     */
    public boolean getIsLinked() {
        return data.isLinked;
    }

    public String getLastSyncDate() {
        return data.LastSyncDate;
    }

    public String getLinkedStatus() {
        return data.linkedStatus;
    }

    public String getWearableDeviceName() {
        return data.wearableDeviceName;
    }


    /**
     * Backed by the key "is_Diclamer_Accpeted_Flag", which Gson matches exactly; a missing key
     * gives false.
     */
    public boolean isDisclaimerAccepted() {
        return data.isDisclaimerAccepted;
    }

    public void setDisclaimerAccepted(boolean disclaimerAccepted) {
        this.data.isDisclaimerAccepted = disclaimerAccepted;
    }

    public void setIsLinkWithOtherDevice(String isLinkWithOtherDevice) {
        this.data.isLinkWithOtherDevice = isLinkWithOtherDevice;
    }

    public void setIsLinked(boolean isLinked) {
        this.data.isLinked = isLinked;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.data.LastSyncDate = lastSyncDate;
    }

    public void setLinkedStatus(String linkedStatus) {
        this.data.linkedStatus = linkedStatus;
    }

    public void setWearableDeviceName(String wearableDeviceName) {
        this.data.wearableDeviceName = wearableDeviceName;
    }

    public class Data {
        @SerializedName("is_Linked")
        @Expose
        private boolean isLinked;

        @SerializedName("is_Diclamer_Accpeted_Flag")
        @Expose
        private boolean isDisclaimerAccepted;

        @SerializedName("LINKEDSTATUS")
        @Expose
        private String linkedStatus;


        /**
         * The capitalized field name matches its key, while the accessors use getLastSyncDate and
         * setLastSyncDate.
         */
        @SerializedName("LastSyncDate")
        @Expose
        private String LastSyncDate;

        @SerializedName("WEARABLEDEVICENAME")
        @Expose
        private String wearableDeviceName;

        /**
         * Unlike isLinked, this flag is a String, so it is compared as text, not as a boolean.
         */
        @SerializedName("Is_Link_With_Other_Device")
        @Expose
        private String isLinkWithOtherDevice;
    }
}
