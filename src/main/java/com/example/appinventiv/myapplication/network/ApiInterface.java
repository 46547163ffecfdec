package com.example.appinventiv.myapplication.network;

import l.v;

import o.b_2;
import o.q.f_2;
import o.q.s;

public interface ApiInterface {
    /**
     * Each path is relative, with user-id, start_date and end_date filled from the arguments; the
     * third parameter, syn, supplies end_date.
     */
    @f_2("user/{user-id}/activities/date/{start_date}/{end_date}.json")
    b_2<v> getActivity(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/activities/calories/date/{start_date}/{end_date}.json")
    b_2<v> getWeekCalories(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/activities/distance/date/{start_date}/{end_date}.json")
    b_2<v> getWeekDistance(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/activities/steps/date/{start_date}/{end_date}.json")
    b_2<v> getWeekSteps(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/activities/heart/date/{start_date}/{end_date}.json")
    b_2<v> getHeartRate(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/foods/log/water/date/{start_date}/{end_date}.json")
    b_2<v> getWaterIntake(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

    @f_2("user/{user-id}/foods/log/water/date/{start_date}/{end_date}.json")
    b_2<v> getWaterSeries(@s("user-id") String userId, @s("start_date") String start, @s("end_date") String syn);

}
