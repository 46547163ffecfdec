package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class BankDetailsRequest extends BaseRequest {

    public BankDetailsRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @a
    @c_2("data")
    private Data data;

    /**
     * The arguments come in a different order from the fields: memberid fills memberId, and
     * iFSCCode keeps its mixed-case name. Every call replaces all ten fields.
     */
    public void setData(int id, int memberid, String policyNo, String emailid, String healthCardNo, String accountNo,String bankName, String branchName, String iFSCCode,String accountType){
        if (this.data!=null){
            data.id=id;
            data.memberId=memberid;
            data.policyNo=policyNo;
            data.emailid=emailid;
            data.healthCardNo=healthCardNo;
            data.accountNo=accountNo;
            data.bankName=bankName;
            data.branchName=branchName;
            data.iFSCCode=iFSCCode;
            data.accountType = accountType;
        }
    }

    /**
     * id and memberId are ints, so they stay 0 until setData runs. The account details are plain
     * Strings.
     */
    public class Data { @a
    @c_2("id")
    private int id;

        @a
        @c_2("memberId")
        private int memberId;
        @a
        @c_2("policyNo")
        private String policyNo;
        @a
        @c_2("emailid")
        private String emailid;
        @a
        @c_2("healthCardNo")
        private String healthCardNo;

        @a
        @c_2("accountNo")
        private String accountNo;
        @a
        @c_2("bankName")
        private String bankName;
        @a
        @c_2("branchName")
        private String branchName;
        @a
        @c_2("iFSCCode")
        private String iFSCCode;

        @a
        @c_2("accountType")
        private String accountType;

        private Data() {
        }

    }
}
