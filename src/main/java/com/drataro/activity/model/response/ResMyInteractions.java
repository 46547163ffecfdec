/*
 * Wraps a reply whose "ExtraData" key holds a JSON array, which Gson turns directly into an
 * ArrayList of MyInteractions; the getter returns that same list, or null when the key is absent.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.MyInteractions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResMyInteractions {

    @SerializedName("ExtraData")
    private ArrayList<MyInteractions> myInteractionsArrayList;

    public ResMyInteractions(ArrayList<MyInteractions> myInteractionsArrayList) {
        this.myInteractionsArrayList = myInteractionsArrayList;
    }

    public ArrayList<MyInteractions> getMyInteractionsArrayList() {
        return myInteractionsArrayList;
    }

    public void setMyInteractionsArrayList(ArrayList<MyInteractions> myInteractionsArrayList) {
        this.myInteractionsArrayList = myInteractionsArrayList;
    }

}
