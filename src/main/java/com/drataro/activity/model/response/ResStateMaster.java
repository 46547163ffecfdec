/*
 * Wraps the state-master reply: ExtraData holds the list of StateMaster rows under the
 * "StateMaster" key, and its getter returns that list unchanged.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.StateMaster;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResStateMaster {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResStateMaster(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner class, so direct construction needs an enclosing ResStateMaster instance.
     */
    public class ExtraData {

        /**
         * Null rather than empty when the reply lacks "StateMaster"; callers that iterate it
         * directly must check first.
         */
        @SerializedName("StateMaster")
        private ArrayList<StateMaster> stateMasterArrayList;

        public ExtraData(ArrayList<StateMaster> stateMasterArrayList) {
            this.stateMasterArrayList = stateMasterArrayList;
        }

        public ArrayList<StateMaster> getStateMasterArrayList() {
            return stateMasterArrayList;
        }

        public void setStateMasterArrayList(ArrayList<StateMaster> stateMasterArrayList) {
            this.stateMasterArrayList = stateMasterArrayList;
        }

    }

}
