/*
 * Describes one slot of a doctor as Gson parses it from JSON: the date and the start and end times
 * as strings, the slot id, the doctor id, a vendor id, and two flags. Each field has a plain
 * getter and setter.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorSlot {

    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("slotdate")
    @Expose
    private String slotdate;
    @SerializedName("id")
    @Expose
    private int id;
    /**
     * This flag is an int rather than a boolean, so callers test its number, and it reads 0 when
     * the key is absent.
     */
    @SerializedName("isbreak")
    @Expose
    private int isbreak;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    /**
     * This boolean defaults to false when the key is missing.
     */
    @SerializedName("isavailable")
    @Expose
    private boolean isavailable;
    @SerializedName("doctorid")
    @Expose
    private int doctorid;
    /**
     * The JSON key is camel case, unlike the lower-case keys above it, so it must match the
     * payload's spelling exactly.
     */
    @SerializedName("vendorId")
    @Expose
    private String vendorId;

    public int getDoctorid() {
        return doctorid;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public int getIsbreak() {
        return isbreak;
    }

    public String getSlotdate() {
        return slotdate;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getVendorId() {
        return vendorId;
    }

    /**
     * The getter follows the boolean is-prefix convention applied to the field name isavailable.
     */
    public boolean isIsavailable() {
        return isavailable;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsavailable(boolean isavailable) {
        this.isavailable = isavailable;
    }

    public void setIsbreak(int isbreak) {
        this.isbreak = isbreak;
    }

    public void setSlotdate(String slotdate) {
        this.slotdate = slotdate;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
