package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class UploadDocOpdReiRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data;

    public UploadDocOpdReiRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }


    /**
     * Takes ten positional arguments, nine of them Strings, so swapped arguments still compile.
     * vendorId is the only int. billAmount and billDate are kept as text in whatever form the
     * caller passes.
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

    /**
     * Each setData call overwrites every field. No value is checked or trimmed here.
     */
    public class Data {
        @a
        @c_2("vendorId")
        private int vendorId;

        @a
        @c_2("opdSubCat")
        private String opdSubCat;

        @a
        @c_2("vendorName")
        private String vendorName;

        @a
        @c_2("billNo")
        private String billNo;

        @a
        @c_2("billAmount")
        private String billAmount;

        @a
        @c_2("billDate")
        private String billDate;

        @a
        @c_2("userName")
        private String userName;

        @a
        @c_2("healthCardNo")
        private String healthCardNo;

        @a
        @c_2("policyNo")
        private String policyNo;

        @a
        @c_2("hcsId")
        private String hcsId;
        private Data() {
        }

    }
}
