/*
 * Wraps a reply whose ExtraData object carries a TalishmaSubServiceType array, read by Gson into a
 * list of ChangeType entries. The JSON key and the field name differ, so only the @SerializedName
 * value links them.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.ChangeType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResChangeType {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResChangeType(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class, so each instance holds a reference to an enclosing ResChangeType and is built
     * by hand as outer.new ExtraData(list).
     */
    public class ExtraData {
        @SerializedName("TalishmaSubServiceType")
        private ArrayList<ChangeType> changeTypeArrayList;

        /**
         * Keeps the caller's list reference; later changes to that list show through
         * getChangeTypeArrayList.
         */
        public ExtraData(ArrayList<ChangeType> changeTypeArrayList) {
            this.changeTypeArrayList = changeTypeArrayList;
        }

        public ArrayList<ChangeType> getChangeTypeArrayList() {
            return changeTypeArrayList;
        }

        public void setChangeTypeArrayList(ArrayList<ChangeType> changeTypeArrayList) {
            this.changeTypeArrayList = changeTypeArrayList;
        }
    }
}
