/*
 * Builds a login body: the inherited "info" header plus a "data" object holding the user name and
 * password.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest extends BaseRequest {
    @Expose
    @SerializedName("data")
    private Data data = new Data();

public LoginRequest(Context mcontext){
    super(mcontext);
}

    /**
     * The values are stored as given, with no trimming or empty check, and replace any set
     * earlier.
     */
    public void setLoginDetails(String userName,String pasword){

        if(data!=null){
            data.userName=userName;
            data.password=pasword;
        }
    }

    public class Data {



        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("password")
        private String password;

        /**
         * Private, so only LoginRequest creates this payload.
         */
        private Data() {}
    }
}
