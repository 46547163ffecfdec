/*
 * Request that carries one member id, written as a JSON number in "data.memberId" and set through
 * setData after construction.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class HealthHelpRequest extends BaseRequest{

    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public HealthHelpRequest(Context context) {
        super(context);
    }

    /**
     * data is created when the field is initialized, so no null check is used here. If setData is
     * never called, the id is serialized as 0.
     */
    public void setData(int memberId) {
        data.memberId = memberId;
    }
    public class Data {

        @SerializedName("memberId")
        @Expose
        private int memberId;

        private Data() {}
    }
}
