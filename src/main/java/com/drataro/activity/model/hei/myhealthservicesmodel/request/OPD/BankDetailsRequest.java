/*
 * Collects a member's identifiers and bank account details into one nested Data object, which the
 * constructor creates. setData copies all ten arguments into it in a single pass, so Gson writes
 * them together under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class BankDetailsRequest extends BaseRequest {

    public BankDetailsRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Arguments are positional: two ints followed by eight Strings. Swapping two neighbouring
     * strings, such as bankName and branchName, still compiles but sends the values under the
     * wrong keys. The parameter memberid is stored in the field memberId and goes out as
     * "memberId".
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

    public class Data { @Expose
    @SerializedName("id")
    private int id;

        @Expose
        @SerializedName("memberId")
        private int memberId;
        @Expose
        @SerializedName("policyNo")
        private String policyNo;
        @Expose
        @SerializedName("emailid")
        private String emailid;
        @Expose
        @SerializedName("healthCardNo")
        private String healthCardNo;

        @Expose
        @SerializedName("accountNo")
        private String accountNo;
        @Expose
        @SerializedName("bankName")
        private String bankName;
        @Expose
        @SerializedName("branchName")
        private String branchName;
        /**
         * The JSON key is spelled "iFSCCode", with a lowercase i. Because the key is fixed by this
         * annotation, renaming the Java field does not change the name on the wire.
         */
        @Expose
        @SerializedName("iFSCCode")
        private String iFSCCode;

        @Expose
        @SerializedName("accountType")
        private String accountType;

        private Data() {
        }

    }
}
