/*
 * Builds a paged doctor search. The caller passes name, place, specialization, location and paging
 * values to setDoctorData, which copies them into the single Data object that Gson writes under
 * "data". Strings that are never set stay null and, with Gson's default settings, are left out.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class DoctorListRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private final Data data;


    public DoctorListRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("specializationId")
        private int specializationId;
        @Expose
        @SerializedName("start")
        private int start;
        @Expose
        @SerializedName("end")
        private int end;
        /**
         * Not a parameter of setDoctorData, which writes 0 here on every call.
         */
        @Expose
        @SerializedName("isslot")
        private int isslot;
        @Expose
        @SerializedName("latitude")
        private String latitude;
        @Expose
        @SerializedName("longitude")
        private String longitude;
        /**
         * The Java name is camel-cased but the JSON key is all lower case; likewise lastApi goes
         * out as "LastApi", so the keys, not the field names, decide what the server reads.
         */
        @Expose
        @SerializedName("specializationname")
        private String specializationName;

        @Expose
        @SerializedName("LastApi")
        private int lastApi;
        @Expose
        @SerializedName("pagesize")
        private int pagesize;





    }



    /**
     * latitude and longitude travel as Strings, so the caller formats them. start, end and
     * pagesize are sent as given, with no check that start is below end or that pagesize is
     * positive.
     */
    public void setDoctorData(String name, String city, String state,int specializationId,int start, int end, String latitude,String longitude,String specializationName,int lastApi, int pagesize) {
        if (data != null) {
            data.isslot=0;
            data.name = name;
            data.city = city;
            data.state = state;
            data.specializationId=specializationId;
            data.start=start;
            data.end=end;
            data.latitude=latitude;
            data.longitude=longitude;
            data.specializationName=specializationName;
            data.lastApi=lastApi;
            data.pagesize=pagesize;
        }


    }


}
