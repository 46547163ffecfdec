package com.drataro.activity.model.response;

import com.drataro.activity.model.LoadBanner;

import e.g.d.x.c_2;

import java.util.ArrayList;

public class ResLoadBanner {
    @c_2("ExtraData")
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
     * Non-static inner class, so creating it needs an enclosing ResLoadBanner.
     */
    public class ExtraData {

        /**
         * Stores the caller's banner list by reference, not a copy, and accepts null.
         */
        public ExtraData(ArrayList<LoadBanner> loadBannerArrayList) {
            this.loadBannerArrayList = loadBannerArrayList;
        }

        @c_2("BannerList")
        private ArrayList<LoadBanner>loadBannerArrayList;

        public ArrayList<LoadBanner> getLoadBannerArrayList() {
            return loadBannerArrayList;
        }
        public void setLoadBannerArrayList(ArrayList<LoadBanner> loadBannerArrayList) {
            this.loadBannerArrayList = loadBannerArrayList;
        }
    }
}
