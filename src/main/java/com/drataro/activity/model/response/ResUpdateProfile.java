/*
 * Reads a reply and keeps only the Message string found inside its ExtraData object. Any other
 * keys in the reply are not mapped and are ignored.
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class ResUpdateProfile {

    @SerializedName("ExtraData")
    private UpdateCustomerDetailsResult updateCustomerDetailsResult;

    public ResUpdateProfile(UpdateCustomerDetailsResult updateCustomerDetailsResult) {
        this.updateCustomerDetailsResult = updateCustomerDetailsResult;
    }

    public UpdateCustomerDetailsResult getUpdateCustomerDetailsResult() {
        return updateCustomerDetailsResult;
    }

    public void setUpdateCustomerDetailsResult(UpdateCustomerDetailsResult updateCustomerDetailsResult) {
        this.updateCustomerDetailsResult = updateCustomerDetailsResult;
    }

    /**
     * An inner class tied to an enclosing ResUpdateProfile, so outside Gson it can only be created
     * through an existing outer instance.
     */
    public class UpdateCustomerDetailsResult{
        @SerializedName("Message")
        private String message;

        public UpdateCustomerDetailsResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
