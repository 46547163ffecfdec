/*
 * Groups a header string with a list of MoreTip entries and a flag for whether the group is
 * expanded; nothing here parses or serializes it.
 */
package com.drataro.activity.model;

import java.util.ArrayList;

public class AllTips {


    private String header;

    /**
     * The getter returns this same list instance, so changes made through it are seen by every
     * holder of this object.
     */
    private ArrayList<MoreTip> moreTipArrayList;

    /**
     * The false initializer is always replaced, because the only constructor assigns the passed
     * value.
     */
    private boolean isExpand = false;

    public AllTips(String header, ArrayList<MoreTip> moreTipArrayList, boolean isExpand) {
        this.header = header;
        this.moreTipArrayList = moreTipArrayList;
        this.isExpand = isExpand;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<MoreTip> getMoreTipArrayList() {
        return moreTipArrayList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMoreTipArrayList(ArrayList<MoreTip> moreTipArrayList) {
        this.moreTipArrayList = moreTipArrayList;
    }
}
