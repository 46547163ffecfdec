/*
 * Holds one OPD sub-category as Gson reads it: its name and an amount kept as the string the
 * server sends. It is Serializable so that it can be passed whole.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OPDSubCategories implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
