/*
 * Models the JSON response whose "ExtraData" object carries a "GetContactUs" array. Gson maps the
 * outer and inner objects in turn, and callers read the entries through
 * getExtraData().getGetContactUsArrayList(). The doubled "Get" in that getter comes from prefixing
 * the field name.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.GetContactUs;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResContactUs {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResContactUs(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * As a non-static inner class, ExtraData can only be created by hand through an existing
     * ResContactUs instance.
     */
    public class ExtraData {

        /**
         * If the server omits "GetContactUs", Gson leaves this field null, not an empty list.
         */
        @SerializedName("GetContactUs")
        private ArrayList<GetContactUs>getContactUsArrayList;


        public ExtraData(ArrayList<GetContactUs> getContactUsArrayList) {
            this.getContactUsArrayList = getContactUsArrayList;
        }

        public ArrayList<GetContactUs> getGetContactUsArrayList() {
            return getContactUsArrayList;
        }
        public void setGetContactUsArrayList(ArrayList<GetContactUs> getContactUsArrayList) {
            this.getContactUsArrayList = getContactUsArrayList;
        }
    }
}
