/*
 * Models the JSON response whose "ExtraData" object holds a "CustomerDelightCategory" array of
 * plain strings. Gson fills the outer field and the nested list, which callers read via
 * getExtraData().getDelightCategoryList().
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResDelightCategory {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResDelightCategory(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing ResDelightCategory
     * instance.
     */
    public class ExtraData {

        public ExtraData(ArrayList<String> delightCategoryList) {
            this.delightCategoryList = delightCategoryList;
        }

        /**
         * Each array element must be a JSON string for Gson to read it into this list. A missing
         * key leaves the field null.
         */
        @SerializedName("CustomerDelightCategory")
        private ArrayList<String>delightCategoryList;

        public ArrayList<String> getDelightCategoryList() {
            return delightCategoryList;
        }

        public void setDelightCategoryList(ArrayList<String> delightCategoryList) {
            this.delightCategoryList = delightCategoryList;
        }
    }
}
