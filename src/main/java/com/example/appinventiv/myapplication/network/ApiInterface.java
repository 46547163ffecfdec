/*
 * Declares Retrofit GET endpoints for a user's data over a start and end date, each returning the
 * raw ResponseBody. The caller parses it. Instances come from ApiBuilder.createService, which adds
 * the bearer header.
 */
package com.example.appinventiv.myapplication.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
public interface ApiInterface {
    /**
     * In every method here, the third argument, syn, fills the {end_date} segment.
     */
    @GET("user/{user-id}/activities/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getActivity(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    @GET("user/{user-id}/activities/calories/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getWeekCalories(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    @GET("user/{user-id}/activities/distance/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getWeekDistance(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    @GET("user/{user-id}/activities/steps/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getWeekSteps(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    @GET("user/{user-id}/activities/heart/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getHeartRate(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    @GET("user/{user-id}/foods/log/water/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getWaterIntake(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

    /**
     * Uses the same path template as getWaterIntake, so both methods request the same resource.
     */
    @GET("user/{user-id}/foods/log/water/date/{start_date}/{end_date}.json")
    Call<ResponseBody> getWaterSeries(@Path("user-id") String userId, @Path("start_date") String start, @Path("end_date") String syn);

}
