/*
 * Records a member's progress on a challenge. The challenge and member ids are numbers, and the
 * dates, current value, goal value and reward type are strings. setChallengeData fills all seven
 * at once into the Data the constructor made, and Gson nests them under "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class UpdateChallengesRequest extends BaseRequest {

    @Expose
    @SerializedName("data")
    private Data data;

    public UpdateChallengesRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    /**
     * Values are stored without parsing or checks. The date strings and the numeric values held as
     * text reach the JSON in whatever format the caller used, and ids left unset go out as 0.
     */
    public void setChallengeData(int challengeId,int memberId,String startDate,String endDate,String curValue,String goalValue,String rewardType){
        if (this.data!=null){
            data.challengeId = challengeId;
            data.memberId = memberId;
            data.startDate = startDate;
            data.endDate = endDate;
            data.curValue = curValue;
            data.goalValue = goalValue;
            data.rewardType = rewardType;
        }
    }

    public class Data {
        @Expose
        @SerializedName("challengeId")
        private int challengeId;

        @Expose
        @SerializedName("memberId")
        private int memberId;

        @Expose
        @SerializedName("startDate")
        private String startDate;

        @Expose
        @SerializedName("endDate")
        private String endDate;

        @Expose
        @SerializedName("curValue")
        private String curValue;

        @Expose
        @SerializedName("goalValue")
        private String goalValue;

        @Expose
        @SerializedName("rewardType")
        private String rewardType;

        private Data() {
        }

    }
}
