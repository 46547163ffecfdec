/*
 * Wraps the ExtraData array of a reply as a list of TravelResults. Gson ignores unmapped keys, so
 * any other fields in the reply are dropped.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.TravelResults;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResTravelPlans {

    @SerializedName("ExtraData")
    private ArrayList<TravelResults> travelResultsArrayList;

    public ResTravelPlans(ArrayList<TravelResults> travelResultsArrayList) {
        this.travelResultsArrayList = travelResultsArrayList;
    }

    public ArrayList<TravelResults> getTravelResultsArrayList() {
        return travelResultsArrayList;
    }

    public void setTravelResultsArrayList(ArrayList<TravelResults> travelResultsArrayList) {
        this.travelResultsArrayList = travelResultsArrayList;
    }
}
