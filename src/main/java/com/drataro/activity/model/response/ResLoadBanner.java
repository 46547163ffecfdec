/*
 * Models the JSON response whose "ExtraData" object holds a "BannerList" array of LoadBanner
 * entries. Gson fills the outer field and then the list, which callers read via
 * getExtraData().getLoadBannerArrayList().
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.LoadBanner;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResLoadBanner {
    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResLoadBanner(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }
    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so direct construction needs an enclosing ResLoadBanner instance.
     */
    public class ExtraData {

        public ExtraData(ArrayList<LoadBanner> loadBannerArrayList) {
            this.loadBannerArrayList = loadBannerArrayList;
        }

        /**
         * If "BannerList" is missing from ExtraData, Gson leaves this list null rather than empty.
         */
        @SerializedName("BannerList")
        private ArrayList<LoadBanner>loadBannerArrayList;

        public ArrayList<LoadBanner> getLoadBannerArrayList() {
            return loadBannerArrayList;
        }
        public void setLoadBannerArrayList(ArrayList<LoadBanner> loadBannerArrayList) {
            this.loadBannerArrayList = loadBannerArrayList;
        }
    }
}
