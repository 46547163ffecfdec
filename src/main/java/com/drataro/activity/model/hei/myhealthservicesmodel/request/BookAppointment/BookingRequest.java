/*
 * Builds the JSON body for a paged appointment query. The constructor creates one Data object,
 * setData fills all seven of its fields, and Gson writes that object under the "data" key
 * alongside whatever the BaseRequest superclass contributes.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.BookAppointment;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class BookingRequest extends BaseRequest {

    /**
     * Final, so the single Data made in the constructor is reused, and calling setData again
     * overwrites every field.
     */
    @Expose
    @SerializedName("data")
    private final Data data;


    public BookingRequest(Context context) {
        super(context);
        data = new Data();
    }

    public class Data {
        @Expose
        @SerializedName("memberId")
        private int memberId;
        @Expose
        @SerializedName("start")
        private int start;
        @Expose
        @SerializedName("maxResults")
        private int maxResults;
        @Expose
        @SerializedName("end_date")
        private String end_date;
        @Expose
        @SerializedName("start_date")
        private String start_date;
        @Expose
        @SerializedName("patient_id")
        private String patient_id;
        @Expose
        @SerializedName("page")
        private int page;


    }

    /**
     * end_date comes before start_date in the parameter list, so callers must pass them in that
     * order. Strings passed as null stay null and, with Gson's default settings, are left out of
     * the JSON, while the int fields are always written, as 0 if 0 was passed.
     */
    public void setData(int memberId,int start,int maxResults,String end_date,String start_date,String patient_id,int page)
    {
        data.memberId=memberId;
        data.start=start;
        data.maxResults=maxResults;
        data.end_date=end_date;
        data.start_date=start_date;
        data.patient_id=patient_id;
        data.page=page;


    }
}
