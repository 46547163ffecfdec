/*
 * Holds one OPD claim as Gson reads it from JSON: name, payment type, date and amount. All four
 * stay strings, so sorting by date or summing amounts needs parsing first, and a missing key reads
 * as null.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.opd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpdClaimDetail {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("paymentType")
    @Expose
    private String paymentType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getName() {
        return name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
