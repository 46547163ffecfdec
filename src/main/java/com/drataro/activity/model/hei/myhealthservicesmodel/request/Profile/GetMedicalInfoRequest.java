/*
 * Request body that sends a user id and a member id inside a "data" object. A caller constructs it
 * with a Context and fills both ids through setData; Gson then writes the fields under the JSON
 * keys given here.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class GetMedicalInfoRequest extends BaseRequest{

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public GetMedicalInfoRequest(Context context) {
        super(context);
    }

    /**
     * Both ids are stored as given, null included, in the Data object created with the request; a
     * second call overwrites them.
     */
    public void setData(String UserId, String MemberId) {
        if (data != null) {
            data.UserId = UserId;
            data.MemberId = MemberId;
        }
    }
    public class Data {

        @SerializedName("UserId")
        @Expose
        private String UserId;

        @SerializedName("MemberId")
        @Expose
        private String MemberId;

        /**
         * Private, so only the enclosing request creates its Data.
         */
        private Data() {}
    }
}
