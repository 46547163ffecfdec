package com.drataro.hei.wearable.pedometer;

import androidx.annotation.Keep;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Carries the same three keys as Steps, with caloriesBurnt as the formatted string from
 * calculateCalories.
 */
@Keep
public class StepModel {
    @c_2("steps")
    @a
    private int steps;
    @c_2("dateOfSteps")
    @a
    private String dateOfSteps;

    public String getCaloriesBurnt() {
        return caloriesBurnt;
    }

    public void setCaloriesBurnt(String caloriesBurnt) {
        this.caloriesBurnt = caloriesBurnt;
    }

    @c_2("caloriesBurnt")
    @a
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
