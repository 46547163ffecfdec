/*
 * Holds one day's calorie value, step value and date as strings. The constructor takes them in the
 * order date, calories, steps, which differs from the field order. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.drataro.hei.wearable;

import androidx.annotation.Keep;

@Keep
public class WearableModelSyncToServer {

    public String getCalorie_value() {
        return calorie_value;
    }

    public void setCalorie_value(String calorie_value) {
        this.calorie_value = calorie_value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSteps_value() {
        return Steps_value;
    }

    public void setSteps_value(String steps_value) {
        Steps_value = steps_value;
    }

    public String Steps_value;
    public String calorie_value;
    public String date;

    // Constructor with all members
    public WearableModelSyncToServer(String date, String calorie_value, String Steps_value) {
        this.Steps_value = Steps_value;
        this.calorie_value = calorie_value;
        this.date = date;

    }
}
