/*
 * Builds a request for an offer list filtered by city, state and category, paged by start and end,
 * with the inherited "info" header. setData fills all five values at once.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferListRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data = new Data();


    public OfferListRequest(Context mcontext){
        super(mcontext);
    }
    /**
     * If setData is never called, start and end are sent as 0 and the strings as null.
     */
    public void setData(String city,String state,int start,int end,String categoryId){

        if(data!=null){
            data.city=city;
            data.state=state;
            data.start=start;
            data.end=end;
            data.categoryId=categoryId;
        }
    }

    /**
     * Unlike the other request payloads, this Data keeps the implicit constructor, but as an inner
     * class each instance still needs an enclosing OfferListRequest.
     */
    public class Data {


        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("start")
        private int start;
        @Expose
        @SerializedName("end")
        private int end;

        @Expose
        @SerializedName("categoryId")
        private String categoryId;
    }
}
