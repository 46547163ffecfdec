/*
 * A daily step record, stored by SensorService, with its count, yyyy-MM-dd date key, calorie
 * string and Gson key names.
 */
package com.drataro.hei.wearable.pedometer;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
@Keep
public class Steps {

    @SerializedName("steps")
    public int steps;
    @SerializedName("dateOfSteps")
    public String dateOfSteps;
    @SerializedName("caloriesBurnt")
    public String caloriesBurnt;
}
