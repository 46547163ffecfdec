package com.drataro.activity.model.request;

import e.g.d.x.c_2;

public class ReqLybrateOtp {

    /**
     * requestId : 12345
     * payload : {"loginMode":"C","otp":"123456"}
     */

    @c_2("requestId")
    private String requestId;
    @c_2("payload")
    private String payload;

    public ReqLybrateOtp(String requestId, String payload) {
        this.requestId = requestId;
        this.payload = payload;
    }
}
