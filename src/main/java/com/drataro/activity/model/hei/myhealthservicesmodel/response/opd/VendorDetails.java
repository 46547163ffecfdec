/*
 * Holds one vendor as Gson reads it: an int id, plus name, address and hscId as strings. The id
 * reads as 0 when absent. It is Serializable so that a chosen vendor can be passed whole between
 * screens.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VendorDetails implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("hscId")
    @Expose
    private String hscId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getHscId() {
        return hscId;
    }
}
