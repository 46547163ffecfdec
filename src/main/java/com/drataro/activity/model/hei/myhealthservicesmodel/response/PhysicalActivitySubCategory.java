/*
 * Holds one sub-category of a physical-activity topic as Gson reads it: a name and the URL of its
 * HTML page. It is Serializable so that it can travel inside a PhysicalActivityDetail.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PhysicalActivitySubCategory implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("htmlUrl")
    @Expose
    private String htmlUrl;

    public String getName() {
        return name;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
