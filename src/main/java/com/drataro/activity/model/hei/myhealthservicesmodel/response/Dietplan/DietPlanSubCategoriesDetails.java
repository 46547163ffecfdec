/*
 * Gson model of one diet-plan subcategory: a numeric id, which defaults to 0 when absent, plus a
 * name and a description.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DietPlanSubCategoriesDetails {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
