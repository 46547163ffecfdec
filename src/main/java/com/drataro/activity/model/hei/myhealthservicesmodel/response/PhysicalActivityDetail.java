/*
 * Holds one physical-activity topic as Gson reads it from JSON: its name, description text, two
 * image URLs and its list of sub-categories, each read through a getter. It is Serializable, and
 * so is PhysicalActivitySubCategory, so a topic can be passed whole with its sub-categories.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class PhysicalActivityDetail implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    @SerializedName("bannerImgUrl")
    @Expose
    private String bannerImgUrl;
    /**
     * Stays null when the JSON has no subCategory key, because Gson leaves missing fields unset.
     */
    @SerializedName("subCategory")
    @Expose
    private List<PhysicalActivitySubCategory> subCategory;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public List<PhysicalActivitySubCategory> getSubCategory() {
        return subCategory;
    }
}
