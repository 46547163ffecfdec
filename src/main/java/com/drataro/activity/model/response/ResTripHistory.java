/*
 * Maps a reply two levels deep: the ExtraData object holds a TelematicsData array, which Gson
 * turns into a list of TripHistory entries.
 */
package com.drataro.activity.model.response;

import com.drataro.activity.model.TripHistory;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ResTripHistory {

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public ResTripHistory(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing instance, as in
     * outer.new ExtraData(list).
     */
    public class ExtraData {

        @SerializedName("TelematicsData")
        private ArrayList<TripHistory> tripHistoryArrayList;

        public ExtraData(ArrayList<TripHistory> tripHistoryArrayList) {
            this.tripHistoryArrayList = tripHistoryArrayList;
        }

        public ArrayList<TripHistory> getTripHistoryArrayList() {
            return tripHistoryArrayList;
        }

        public void setTripHistoryArrayList(ArrayList<TripHistory> tripHistoryArrayList) {
            this.tripHistoryArrayList = tripHistoryArrayList;
        }
    }
}
