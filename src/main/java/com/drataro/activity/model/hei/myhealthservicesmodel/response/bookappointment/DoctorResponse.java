/*
 * Models a doctor-list response whose payload sits under a data key: a list of Doctor entries plus
 * three integer counters. The outer getters and setters all delegate to that nested object.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import java.util.List;

public class DoctorResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Every accessor here reads or writes through data without a null check, so the response must
     * have carried a data object before any of them is called.
     */
    public List<Doctor> getDoctors() {
        return data.doctors;
    }

    public int getLastapi() {
        return data.lastapi;
    }

    public int getLastapicount() {
        return data.lastapicount;
    }

    public int getTotalCount() {
        return data.totalCount;
    }

    public void setDoctors(List<Doctor> doctors) {
        data.doctors = doctors;
    }

    public void setLastapi(int lastapi) {
        data.lastapi = lastapi;
    }

    public void setLastapicount(int lastapicount) {
        data.lastapicount = lastapicount;
    }

    public void setTotalCount(int totalCount) {
        data.totalCount = totalCount;
    }

    public class Data {

        /**
         * The list starts null, so a payload without a doctors key yields null rather than an
         * empty list.
         */
        @SerializedName("doctors")
        @Expose
        private List<Doctor> doctors = null;
        /**
         * The three counters are primitive ints and read 0 when their keys are missing.
         */
        @SerializedName("totalCount")
        @Expose
        private int totalCount;
        @SerializedName("lastapicount")
        @Expose
        private int lastapicount;
        @SerializedName("lastapi")
        @Expose
        private int lastapi;

        private Data() {
        }

    }
}
