/*
 * Holds a step count, its date string and a calorie string for Gson, which maps each field to the
 * JSON key named in its SerializedName. Expose marks all three fields for inclusion when Gson
 * requires that annotation.
 */
package com.drataro.hei.wearable.pedometer;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
@Keep
public class StepModel {
    @SerializedName("steps")
    @Expose
    private int steps;
    @SerializedName("dateOfSteps")
    @Expose
    private String dateOfSteps;

    public String getCaloriesBurnt() {
        return caloriesBurnt;
    }

    public void setCaloriesBurnt(String caloriesBurnt) {
        this.caloriesBurnt = caloriesBurnt;
    }

    @SerializedName("caloriesBurnt")
    @Expose
    private String caloriesBurnt;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getDateOfSteps() {
        return dateOfSteps;
    }

    public void setDateOfSteps(String dateOfSteps) {
        this.dateOfSteps = dateOfSteps;
    }

}
