package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqMyInteraction {

    public ReqMyInteraction(String customerEmailId) {
        this.customerEmailId = customerEmailId;
    }

    @c_2("CustomerEmailId")
    private String customerEmailId;

    public String getCustomerEmailId() {
        return customerEmailId;
    }

    public void setCustomerEmailId(String customerEmailId) {
        this.customerEmailId = customerEmailId;
    }
}
