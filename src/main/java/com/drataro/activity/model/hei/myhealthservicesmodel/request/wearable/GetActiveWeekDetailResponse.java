/*
 * Gson model for per-period activity values. "data.Data_value" is a list of DataValue entries,
 * each with start and end dates plus step and calorie values as text. The outer getter and setter
 * reach the list through the nested Data object, which exists only once a "data" object has been
 * parsed.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable;

import com.drataro.activity.model.hei.myhealthservicesmodel.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetActiveWeekDetailResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns the parsed list itself, so changes to it change this response; the result is null if
     * the key was absent.
     */
    public List<DataValue> getDataValue() {
        return data.dataValue;
    }

    public void setDataValue(List<DataValue> dataValue) {
        this.data.dataValue = dataValue;
    }

    public class Data {

        @SerializedName("Data_value")
        @Expose
        private List<DataValue> dataValue = null;

    }

    /**
     * Static, unlike Data, so entries can be created on their own, for example to build a list for
     * setDataValue.
     */
    public static class DataValue {


        /**
         * These field names keep the underscore style of their JSON keys, which is why the
         * accessors are getStart_Date and getEnd_Date.
         */
        @SerializedName("Start_Date")
        @Expose
        private String Start_Date;

        /**
         * Step and calorie counts are held as strings, so they must be parsed before any
         * arithmetic.
         */
        @SerializedName("Steps_value")
        @Expose
        private String stepsValue;

        @SerializedName("calorie_value")
        @Expose
        private String calorieValue;

        @SerializedName("End_Date")
        @Expose
        private String End_Date;

        public String getCalorieValue() {
            return calorieValue;
        }

        public String getEnd_Date() {
            return End_Date;
        }

        public String getStart_Date() {
            return Start_Date;
        }

        public String getStepsValue() {
            return stepsValue;
        }

        public void setCalorieValue(String calorieValue) {
            this.calorieValue = calorieValue;
        }

        public void setEnd_Date(String end_Date) {
            End_Date = end_Date;
        }

        public void setStart_Date(String start_Date) {
            Start_Date = start_Date;
        }

        public void setStepsValue(String stepsValue) {
            this.stepsValue = stepsValue;
        }
    }
}
