package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqTrackPolicy {

    @c_2("NUMBER")
    private String mNumber;
    @c_2("Type")
    private String mType;

    public ReqTrackPolicy(String number, String type) {
        this.mNumber = number;
        this.mType = type;
    }


}
