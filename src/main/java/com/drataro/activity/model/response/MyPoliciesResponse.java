package com.drataro.activity.model.response;

import com.drataro.activity.roomdb.entity.MyPolicies;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The linked-policy reply as the home screen reads it: the policies and whether the dashboard
 * tips are to be shown.
 */
public class MyPoliciesResponse {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public List<MyPolicies> getMyPoliciesList() {
        return extraData == null ? null : extraData.myPoliciesList;
    }

    public boolean isShowToolTips() {
        return extraData != null && extraData.showToolTips;
    }

    public class ExtraData {

        @SerializedName("LinkedPolicy")
        private List<MyPolicies> myPoliciesList;

        @SerializedName("ShowToolTips")
        private boolean showToolTips;
    }
}
