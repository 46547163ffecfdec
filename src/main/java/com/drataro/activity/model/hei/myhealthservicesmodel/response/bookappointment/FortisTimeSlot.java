/*
 * Holds one bookable time slot as Gson reads it. The id is an int and reads as 0 when absent; the
 * start and end times stay the strings the server sends.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FortisTimeSlot {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("endtime")
    @Expose
    private String endtime;

    public int getId() {
        return id;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
