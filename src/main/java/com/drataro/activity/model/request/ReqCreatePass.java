/*
 * Wraps one ObjCusProfile that Gson nests as a JSON object under the key objCustProfile, with a t,
 * although the field itself is spelled objCusProfile.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
import com.drataro.activity.model.ObjCusProfile;

public class ReqCreatePass {
    public ReqCreatePass(ObjCusProfile objCusProfile) {
        this.objCusProfile = objCusProfile;
    }

    public ObjCusProfile getObjCusProfile() {
        return objCusProfile;
    }

    public void setObjCusProfile(ObjCusProfile objCusProfile) {
        this.objCusProfile = objCusProfile;
    }

    @SerializedName("objCustProfile")
    private ObjCusProfile objCusProfile;
}
