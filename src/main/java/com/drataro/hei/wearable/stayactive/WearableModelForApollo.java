/*
 * Holds one entry's date, calorie value and step value as strings, set through the constructor and
 * read or changed through the getters and setters. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.drataro.hei.wearable.stayactive;

import androidx.annotation.Keep;

@Keep
public class WearableModelForApollo {

    public String calorie_value;
    public String Steps_value;
    public String date;

    /**
     * The arguments come in the order date, calories, steps, not in the order the fields are
     * declared.
     */
    public WearableModelForApollo(String date, String calorie_value, String Steps_value) {
        this.calorie_value = calorie_value;
        this.Steps_value = Steps_value;
        this.date = date;
    }

    public String getCalorie_value () {
        return calorie_value;
    }

    public void setCalorie_value (String calorie_value) {
        this.calorie_value = calorie_value;
    }

    public String getSteps_value () {
        return Steps_value;
    }

    public void setSteps_value (String steps_value) {
        Steps_value = steps_value;
    }

    public String getDate () {
        return date;
    }

    public void setDate (String date) {
        this.date = date;
    }
}
