/*
 * Carries a step total and a calorie string as the event that SensorService posts on the EventBus
 * after each sensor reading.
 */
package com.drataro.hei.wearable.pedometer;

import androidx.annotation.Keep;

@Keep
public class StepReceived {

    private int steps;

    public String getCaloriesBurnt() {
        return caloriesBurnt;
    }

    public void setCaloriesBurnt(String caloriesBurnt) {
        this.caloriesBurnt = caloriesBurnt;
    }

    private String caloriesBurnt;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

}
