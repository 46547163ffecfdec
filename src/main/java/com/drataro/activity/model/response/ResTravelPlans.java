package com.drataro.activity.model.response;

import com.drataro.activity.model.TravelResults;

import e.g.d.x.c_2;

import java.util.ArrayList;

/**
 * There is no no-argument constructor, so code can only build one by passing the list.
 */
public class ResTravelPlans {

    /**
     * Here the ExtraData key holds a list, not the single object it holds in other responses.
     */
    @c_2("ExtraData")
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
