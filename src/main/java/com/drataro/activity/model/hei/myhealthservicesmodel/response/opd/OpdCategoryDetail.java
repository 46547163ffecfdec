/*
 * Holds one OPD category entry from claim history JSON: a name, an amount as text, banner and icon
 * URLs, and a list of OPDSubCategories. It uses the same fields and keys as OPDCatDetail, so the
 * same JSON object parses into either, but the two types are not assignable to each other.
 * Accessors only read or write their own field.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the subCategories list and each
 * OPDSubCategories element are serializable as well.
 */
public class OpdCategoryDetail implements Serializable {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("bannerUrl")
    @Expose
    private String bannerUrl;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null rather than empty when the key is absent, so callers check before iterating.
     */
    @SerializedName("subCategories")
    @Expose
    private List<OPDSubCategories> subCategories;

    public String getAmount() {
        return amount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<OPDSubCategories> getSubCategories() {
        return subCategories;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubCategories(List<OPDSubCategories> subCategories) {
        this.subCategories = subCategories;
    }
}
