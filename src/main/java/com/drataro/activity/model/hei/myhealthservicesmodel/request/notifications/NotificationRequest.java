/*
 * Request that sends a single token string under the JSON key "data.key"; callers set it through
 * setToken.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.notifications;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class NotificationRequest extends BaseRequest {
    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public NotificationRequest(Context context) {
        super(context);
    }

    /**
     * The token is stored in the field named key, so the method name and the JSON name differ; a
     * second call replaces the earlier token.
     */
    public void setToken(String token) {
        if (data != null) {
            data.key = token;
        }
    }

    public class Data {

        @SerializedName("key")
        @Expose
        private String key;

        private Data() {}
    }
}
