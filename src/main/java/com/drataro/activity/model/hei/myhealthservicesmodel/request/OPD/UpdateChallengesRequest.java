package com.drataro.activity.model.hei.myhealthservicesmodel.request.OPD;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

public class UpdateChallengesRequest extends BaseRequest {

    @a
    @c_2("data")
    private Data data;

    public UpdateChallengesRequest(Context mContext) {
        super(mContext);
        this.data = new Data();
    }

    /**
     * Dates and values go in as Strings, so the caller decides their format. Only the two ids are
     * ints, and they stay 0 until this runs. A second call replaces all seven fields.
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
        @a
        @c_2("challengeId")
        private int challengeId;

        @a
        @c_2("memberId")
        private int memberId;

        @a
        @c_2("startDate")
        private String startDate;

        @a
        @c_2("endDate")
        private String endDate;

        @a
        @c_2("curValue")
        private String curValue;

        @a
        @c_2("goalValue")
        private String goalValue;

        @a
        @c_2("rewardType")
        private String rewardType;

        private Data() {
        }

    }
}
