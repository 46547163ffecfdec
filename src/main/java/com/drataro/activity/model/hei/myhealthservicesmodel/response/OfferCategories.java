/*
 * Holds one offer category from JSON; the lowercase keys "categoryid" and "categoryname" map to
 * these public camel-case fields.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferCategories {

    @Expose
    @SerializedName("categoryid")
    public String categoryId;

    @Expose
    @SerializedName("categoryname")
    public String categoryName;

}
