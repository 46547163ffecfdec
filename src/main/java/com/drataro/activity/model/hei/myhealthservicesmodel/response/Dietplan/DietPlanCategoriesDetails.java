/*
 * Gson model of one diet-plan category. It maps id, name, description, type, icon URL, banner
 * image URL and disclaimer from the JSON keys of the same names. Nothing but Gson sets the fields,
 * and the getters only return them. The @Expose marks matter only when Gson is built to exclude
 * unannotated fields.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DietPlanCategoriesDetails {

    /**
     * The primitive id defaults to 0 when the key is missing, so a real id of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("bannerImgUrl")
    @Expose
    private String bannerImgUrl;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
