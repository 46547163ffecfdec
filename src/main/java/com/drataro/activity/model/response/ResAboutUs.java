/*
 * Wraps a reply whose ExtraData key holds a JSON array, which Gson reads into a list of
 * AboutUsContent items. The field carries only @SerializedName, with no @Expose.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.AboutUsContent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResAboutUs {
    @SerializedName("ExtraData")
    private ArrayList<AboutUsContent> aboutUsContentArrayList;

    /**
     * Stores the given list reference as it is, so later changes to that list show through the
     * getter.
     */
    public ResAboutUs(ArrayList<AboutUsContent> aboutUsContentArrayList) {
        this.aboutUsContentArrayList = aboutUsContentArrayList;
    }

    public ArrayList<AboutUsContent> getAboutUsContentArrayList() {
        return aboutUsContentArrayList;
    }

    public void setAboutUsContentArrayList(ArrayList<AboutUsContent> aboutUsContentArrayList) {
        this.aboutUsContentArrayList = aboutUsContentArrayList;
    }
}
