/*
 * Models a slot-list response whose DoctorSlot entries sit under data.slots, and the outer getter
 * and setter delegate to that nested object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import java.util.List;

public class DoctorSlotResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Reads through data with no null check, so a response without a data object fails here. The
     * list itself is null when slots is absent.
     */
    public List<DoctorSlot> getSlots() {
        return data.slots;
    }

    public void setSlots(List<DoctorSlot> slots) {
        data.slots = slots;
    }

    public class Data {

        @SerializedName("slots")
        @Expose
        private List<DoctorSlot> slots = null;

        private Data() {
        }

    }
}
