/*
 * Builds the body of a policy-details request: a user name and password, the device IMEI and the
 * IsDashboard flag, each written by Gson under the capitalised key shown. The constructor sets all
 * four once and they are only read afterwards. IsDashboard is a string, so the caller supplies the
 * flag in the text form the server expects.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class ReqCrpPolicyDetails {

    @SerializedName("UserName")
    private String userName;
    @SerializedName("Password")
    private String password;
    @SerializedName("IMEI_No")
    private String imeiNo;
    @SerializedName("IsDashboard")
    private String isDashboard;

    public ReqCrpPolicyDetails(String userName, String password, String imeiNo, String isDashboard) {
        this.userName = userName;
        this.password = password;
        this.imeiNo = imeiNo;
        this.isDashboard = isDashboard;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getIsDashboard() {
        return isDashboard;
    }
}
