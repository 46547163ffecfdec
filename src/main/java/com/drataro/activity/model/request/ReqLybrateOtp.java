/*
 * Holds an OTP request made of a request id and a payload. Because payload is a String, Gson emits
 * it as a quoted string, so callers must pass it already rendered as text.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;
public class ReqLybrateOtp {

    /**
     * requestId : 12345
     * payload : {"loginMode":"C","otp":"123456"}
     */

    @SerializedName("requestId")
    private String requestId;
    @SerializedName("payload")
    private String payload;

    public ReqLybrateOtp(String requestId, String payload) {
        this.requestId = requestId;
        this.payload = payload;
    }
}
