package com.example.appinventiv.myapplication.samsunghealth.model;

import java.util.Date;

/** A day's total of one value (steps, calories, ...), starting at date. */
public class StepCount {
    private int count;
    private final Date date;

    public StepCount(int count, Date date) {
        this.count = count;
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getDate() {
        return date;
    }
}
