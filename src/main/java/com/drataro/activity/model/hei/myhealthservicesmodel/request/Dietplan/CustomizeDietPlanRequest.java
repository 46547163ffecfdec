/*
 * Builds a diet plan request body: the constructor hands the Context to BaseRequest and creates an
 * empty Data, then setData fills all seven values at once, which Gson writes as a nested object
 * under the JSON key "data".
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.request.Dietplan;

import android.content.Context;

import com.drataro.activity.model.hei.myhealthservicesmodel.request.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class CustomizeDietPlanRequest extends BaseRequest {


    @Expose
    @SerializedName("data")
    private Data data;

    public CustomizeDietPlanRequest(Context mContext) {
        super(mContext);
        data = new Data();

    }


    /**
     * Overwrites every field in one call, with no null check, so it depends on the constructor
     * having already created data. Height comes in as two strings, feet and inches, and only age
     * is an int, so it is written as a JSON number.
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
        @Expose
        @SerializedName("weight")
        private String weight;

        private Data() {
        }
    
        @Expose
        @SerializedName("heightFeet")
        private String heightFeet;
        @Expose
        @SerializedName("heightInch")
        private String heightInch;
        @Expose
        @SerializedName("gender")
        private String gender;
        @Expose
        @SerializedName("age")
        private int age;
        @Expose
        @SerializedName("dietGoal")
        private String dietGoal;
        @Expose
        @SerializedName("activity")
        private String activity;

    }
}
