package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class DoctorListRequest extends BaseRequest {
    @a
    @c_2("data")
    private final Data data;


    public DoctorListRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @a
        @c_2("name")
        private String name;
        @a
        @c_2("city")
        private String city;
        @a
        @c_2("state")
        private String state;
        @a
        @c_2("specializationId")
        private int specializationId;
        @a
        @c_2("start")
        private int start;
        @a
        @c_2("end")
        private int end;
        /**
         * This is not a parameter of setDoctorData, so every call resets it to 0.
         */
        @a
        @c_2("isslot")
        private int isslot;
        @a
        @c_2("latitude")
        private String latitude;
        @a
        @c_2("longitude")
        private String longitude;
        @a
        @c_2("specializationname")
        private String specializationName;

        @a
        @c_2("LastApi")
        private int lastApi;
        @a
        @c_2("pagesize")
        private int pagesize;





    }



    /**
     * Takes eleven positional arguments. name, city and state, and also latitude and longitude,
     * are adjacent Strings, so swapped values compile. start, end, lastApi and pagesize pass
     * through unchecked.
     */
    public void setDoctorData(String name, String city, String state,int specializationId,int start, int end, String latitude,String longitude,String specializationName,int lastApi, int pagesize) {
        // data is final and set in the constructor, so this guard always passes.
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
