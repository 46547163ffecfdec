/*
 * Gson model for synced daily values plus a weekly activity summary. "data" holds a list of
 * DataValue entries (date, steps, calories) and three strings for the current-week flag, the
 * active week count and the total weeks. The outer class reads and writes these through data,
 * which starts as an empty Data, so setters work before any parsing.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetSyncWearableDataResponse  extends BaseResponse {
    @SerializedName("data")
    @Expose
    private Data data = new Data();

    /**
     * Every accessor reads through data, which starts empty, so a response without a "data"
     * object gives null values.
     */
    public List<DataValue> getDataValue() {
        return data.dataValue;
    }

    public String getIsCurrentWeekActive() {
        return data.isCurrentWeekActive;
    }

    public String getOutOfWeeks() {
        return data.outOfWeeks;
    }

    public String getTotalWeekActiveWeek() {
        return data.totalWeekActiveWeek;
    }

    /**
     * Setters write into the same Data instance the getters read, so a response built in code
     * behaves like a parsed one.
     */
    public void setDataValue(List<DataValue> dataValue) {
        this.data.dataValue = dataValue;
    }

    public void setIsCurrentWeekActive(String isCurrentWeekActive) {
        this.data.isCurrentWeekActive = isCurrentWeekActive;
    }

    public void setOutOfWeeks(String outOfWeeks) {
        this.data.outOfWeeks = outOfWeeks;
    }

    public void setTotalWeekActiveWeek(String totalWeekActiveWeek) {
        this.data.totalWeekActiveWeek = totalWeekActiveWeek;
    }

    public class Data {

        @SerializedName("Data_value")
        @Expose
        private List<DataValue> dataValue = null;

        /**
         * All three summary values are strings, the flag included, so callers compare or parse
         * text rather than booleans or numbers.
         */
        @SerializedName("IsCurrentWeek_Active")
        @Expose
        private String isCurrentWeekActive;

        @SerializedName("TotalWeekActiveWeek")
        @Expose
        private String totalWeekActiveWeek;

        @SerializedName("OutOfWeeks")
        @Expose
        private String outOfWeeks;
    }


    /**
     * A non-static inner class, so each DataValue holds a reference to an outer response, and code
     * outside it must create one as response.new DataValue().
     */
    public class DataValue {


        /**
         * A single "date" key per entry, whereas GetActiveWeekDetailResponse entries carry a start
         * and an end date.
         */
        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("Steps_value")
        @Expose
        private String stepsValue;

        @SerializedName("calorie_value")
        @Expose
        private String calorieValue;

        public String getCalorieValue() {
            return calorieValue;
        }

        public String getDate() {
            return date;
        }

        public String getStepsValue() {
            return stepsValue;
        }

        public void setCalorieValue(String calorieValue) {
            this.calorieValue = calorieValue;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStepsValue(String stepsValue) {
            this.stepsValue = stepsValue;
        }
    }
}
