/*
 * Holds the signed-in user's identity and policies as Gson reads them: user id, user name,
 * nphmemberid and a list of Policydetail entries. The two ids are ints and read as 0 when absent.
 * The list stays null, not empty, when the reply has no policydetail key.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.insured.Policydetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserInfo {

    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("nphmemberid")
    @Expose
    private int nphmemberid;
    @SerializedName("policydetail")
    @Expose
    private List<Policydetail> policydetail;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getNphmemberid() {
        return nphmemberid;
    }

    public List<Policydetail> getPolicydetail() {
        return policydetail;
    }
}
