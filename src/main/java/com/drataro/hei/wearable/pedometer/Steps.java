package com.drataro.hei.wearable.pedometer;

import androidx.annotation.Keep;

import e.g.d.x.c_2;

/**
 * SensorService writes these public fields directly. steps holds today's running total.
 */
@Keep
public class Steps {

    @c_2("steps")
    public int steps;
    @c_2("dateOfSteps")
    public String dateOfSteps;
    @c_2("caloriesBurnt")
    public String caloriesBurnt;
}
