package com.drataro.activity.model.response;

import e.g.d.x.c_2;

import java.util.ArrayList;

public class ResDelightCategory {
    @c_2("ExtraData")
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
     * Elements are plain Strings, not model objects. This is a non-static inner class, so creating
     * it needs an enclosing ResDelightCategory.
     */
    public class ExtraData {

        /**
         * Stores the caller's list itself, not a copy.
         */
        public ExtraData(ArrayList<String> delightCategoryList) {
            this.delightCategoryList = delightCategoryList;
        }

        @c_2("CustomerDelightCategory")
        private ArrayList<String>delightCategoryList;

        public ArrayList<String> getDelightCategoryList() {
            return delightCategoryList;
        }

        public void setDelightCategoryList(ArrayList<String> delightCategoryList) {
            this.delightCategoryList = delightCategoryList;
        }
    }
}
