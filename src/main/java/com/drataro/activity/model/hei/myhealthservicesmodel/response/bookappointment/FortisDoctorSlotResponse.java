/*
 * Models a slot response whose FortisTimeSlot entries are read from the JSON key data.slots and
 * exposed under the name timeSlots.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import java.util.List;

public class FortisDoctorSlotResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Unlike the setter, this getter reads through data with no null check. It therefore needs a
     * data object, either from the payload or from an earlier setTimeSlots call.
     */
    public List<FortisTimeSlot> getTimeSlots() {
        return data.timeSlots;
    }

    public void setTimeSlots(List<FortisTimeSlot> timeSlots) {
        // Creating Data on demand lets callers fill this response by hand when no payload supplied
        // one.
        if (data == null) {
            data = new Data();
        }
        data.timeSlots = timeSlots;
    }

    public class Data {

        @SerializedName("slots")
        @Expose
        private List<FortisTimeSlot> timeSlots = null;

        private Data() {
        }

    }
}
