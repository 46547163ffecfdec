/*
 * Describes one bill for an OPD document upload: the vendor, subcategory, bill number, amount and
 * date, plus the member's user name, health card, policy and hcsId. The constructor creates Data,
 * setData copies all ten arguments into it, and Gson writes them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class UploadDocOpdReiRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data;

    public UploadDocOpdReiRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }


    /**
     * Only vendorId is an int. The bill amount and date travel as strings exactly as passed, so
     * any formatting or numeric checks must happen before this call. With nine String parameters
     * in a row, a swapped pair still compiles and sends values under the wrong fields.
     */
    public void setData(int vendorId,String opdSubCat,String vendorName,String billNo,String billAmount,String billDate,String userName,String healthCardNo,String policyNo,String hcsId){
        if (this.data!=null){
            data.vendorId = vendorId;
            data.opdSubCat = opdSubCat;
            data.vendorName = vendorName;
            data.billNo = billNo;
            data.billAmount = billAmount;
            data.billDate = billDate;
            data.userName = userName;
            data.healthCardNo = healthCardNo;
            data.policyNo = policyNo;
            data.hcsId = hcsId;
        }
    }

    public class Data {
        @Expose
        @SerializedName("vendorId")
        private int vendorId;

        @Expose
        @SerializedName("opdSubCat")
        private String opdSubCat;

        @Expose
        @SerializedName("vendorName")
        private String vendorName;

        @Expose
        @SerializedName("billNo")
        private String billNo;

        @Expose
        @SerializedName("billAmount")
        private String billAmount;

        @Expose
        @SerializedName("billDate")
        private String billDate;

        @Expose
        @SerializedName("userName")
        private String userName;

        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;

        @Expose
        @SerializedName("policyNo")
        private String policyNo;

        @Expose
        @SerializedName("hcsId")
        private String hcsId;
        private Data() {
        }

    }
}
