package com.drataro.activity.model.request;

import com.drataro.activity.model.TelMaticData;

import e.g.d.x.c_2;

public class ReqPushTelMastic {

    @c_2("TelematicsData")
    private TelMaticData telMaticData;


    public ReqPushTelMastic(TelMaticData telMaticData) {
        this.telMaticData = telMaticData;
    }


    public TelMaticData getTelMaticData() {
        return telMaticData;
    }

    public void setTelMaticData(TelMaticData telMaticData) {
        this.telMaticData = telMaticData;
    }
}
