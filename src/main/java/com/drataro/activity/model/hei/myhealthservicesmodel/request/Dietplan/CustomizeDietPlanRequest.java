package com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import e.g.d.x.a;
import e.g.d.x.c_2;

/**
 * Request body for a customized diet plan. All user values sit in the nested Data object, which
 * the constructor creates.
 */
public class CustomizeDietPlanRequest extends BaseRequest {


    @a
    @c_2("data")
    private Data data;

    public CustomizeDietPlanRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * Replaces every field on each call. Height comes in as separate feet and inch strings, and
     * age is the only int, so an unset age stays 0.
     */
    public void setData(String weight, String heightFeet, String heightInch, String gender, int age, String dietGoal, String activity) {
        this.data.weight = weight;
        this.data.heightFeet = heightFeet;
        this.data.heightInch = heightInch;
        this.data.gender = gender;
        this.data.age = age;
        this.data.dietGoal = dietGoal;
        this.data.activity = activity;
    }

    public class Data {
        @a
        @c_2("weight")
        private String weight;

        /**
         * Private, so only the enclosing request can create a Data.
         */
        private Data() {
        }
    
        @a
        @c_2("heightFeet")
        private String heightFeet;
        @a
        @c_2("heightInch")
        private String heightInch;
        @a
        @c_2("gender")
        private String gender;
        @a
        @c_2("age")
        private int age;
        @a
        @c_2("dietGoal")
        private String dietGoal;
        @a
        @c_2("activity")
        private String activity;

    }
}
