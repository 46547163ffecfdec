/*
 * Puts one day's step total into the phone's step store through StepsRepository and blocks until
 * the insert reports back, so a test can seed past days before it opens a screen.
 */
package com.drataro.hei.wearable.pedometer;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.steps.dao.StepsRepository;

import static com.drataro.hei.wearable.WearScreens.waitFor;

/** Steps stored on the phone, as the step counter stores them. */
final class PedometerScreens {

    private PedometerScreens() {
    }

    static void store(Context context, String date, int count) {
        Steps steps = new Steps();
        steps.dateOfSteps = date;
        steps.steps = count;
        // Calories are stored as the string "0" for seeded days.
        steps.caloriesBurnt = "0";
        LiveData<Boolean> done = new StepsRepository(context).insertSteps(steps);
        // The LiveData from insertSteps has no value until the insert finishes; waitFor keeps
        // running the main looper until it does.
        waitFor("stored steps", () -> done.getValue() != null);
    }
}
