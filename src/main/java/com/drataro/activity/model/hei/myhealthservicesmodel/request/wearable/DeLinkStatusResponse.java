/*
 * Gson model of the answer about unlinking a wearable device. A flag, a status text and a device
 * name sit nested in "data", and flat getters and setters on the outer class reach them.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DeLinkStatusResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * All getters and setters go through data, which has no default value here, so they need a
     * response whose JSON contained a "data" object.
     */
    public boolean getIsDeLinked() {
        return data.isDeLinked;
    }

    public String getDeLinkedStatus() {
        return data.deLinkedStatus;
    }

    public String getWearableDeviceName() {
        return data.wearableDeviceName;
    }

    public void setIsDeLinked(boolean isDeLinked) {
        this.data.isDeLinked = isDeLinked;
    }

    public void setDeLinkedStatus(String deLinkedStatus) {
        this.data.deLinkedStatus = deLinkedStatus;
    }

    public void setWearableDeviceName(String wearableDeviceName) {
        this.data.wearableDeviceName = wearableDeviceName;
    }


    public class Data {
        /**
         * The key maps to a primitive boolean, so a missing "is_DeLinked" key reads as false.
         */
        @SerializedName("is_DeLinked")
        @Expose
        private boolean isDeLinked;

        /**
         * These upper-case keys are matched exactly by Gson, so the Java field names do not decide
         * what is read.
         */
        @SerializedName("DeLINKEDSTATUS")
        @Expose
        private String deLinkedStatus;

        @SerializedName("WEARABLEDEVICENAME")
        @Expose
        private String wearableDeviceName;
    }
}
