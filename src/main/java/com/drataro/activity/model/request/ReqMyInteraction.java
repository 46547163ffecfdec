/*
 * Wraps one customer email address under the key CustomerEmailId as a single-field request body.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqMyInteraction {

    /**
     * The constructor assigns the field declared below it, which is fine because Java members may
     * appear in any order.
     */
    public ReqMyInteraction(String customerEmailId) {
        this.customerEmailId = customerEmailId;
    }

    @SerializedName("CustomerEmailId")
    private String customerEmailId;

    public String getCustomerEmailId() {
        return customerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        this.customerEmailId = customerEmailId;
    }
}
