package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a flight claim registration: its message and the new claim number.
 */
public class ResFlightClaimRegistration {

    @SerializedName("Message")
    private String message;

    @SerializedName("ExtraData")
    private ExtraData extraData;

    public String getMessage() {
        return message;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public class ExtraData {

        @SerializedName("Claim_Number")
        private String claimNumber;

        public String getClaimNumber() {
            return claimNumber;
        }
    }
}
