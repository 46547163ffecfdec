package com.drataro.activity.model.response;

import com.drataro.activity.model.HcsCityList;

import e.g.d.x.c_2;

import java.util.ArrayList;

public class ResHcsCityList {
    @c_2("ExtraData")
    private ExtraData extraData;

    public ResHcsCityList(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Non-static inner class, so creating it needs an enclosing ResHcsCityList. The list is kept
     * by reference.
     */
    public class ExtraData {

        public ExtraData(ArrayList<HcsCityList> hcsCityListArrayList) {
            this.hcsCityListArrayList = hcsCityListArrayList;
        }

        @c_2("StateCity")
        private ArrayList<HcsCityList>hcsCityListArrayList;

        public ArrayList<HcsCityList> getHcsCityListArrayList() {
            return hcsCityListArrayList;
        }

        public void setHcsCityListArrayList(ArrayList<HcsCityList> hcsCityListArrayList) {
            this.hcsCityListArrayList = hcsCityListArrayList;
        }
    }
}
