/*
 * Gson model of one item of a diet-plan category's content: its name, quantity and amount, read
 * from the keys of the same names.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DietPlanCategoryContentDetails {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * Quantity and amount are kept as strings, so the server's text is kept as sent and no number
     * parsing happens.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }
}
