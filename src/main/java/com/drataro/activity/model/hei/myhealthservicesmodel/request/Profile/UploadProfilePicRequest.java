/*
 * Request that names the member a profile picture upload is for, as a numeric "memberId" inside
 * "data"; the picture itself is not a field of this class.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Profile;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class UploadProfilePicRequest extends BaseRequest {


    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public UploadProfilePicRequest(Context context) {
        super(context);
    }

    /**
     * An int cannot be null, so a member id that is never set serializes as 0.
     */
    public void setData(int memberId) {
        if (data != null) {
            data.memberId = memberId;
        }
    }

    public class Data {

        @SerializedName("memberId")
        @Expose
        private int memberId;

        private Data() {}
    }
}
