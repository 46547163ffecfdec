/*
 * Models the JSON response whose "ExtraData" object carries a single "Message" string. Gson fills
 * the nested ExtraDataEmailPolicy, and callers read the text via
 * getExtraData().getMessageEmailPolicy().
 */
package com.drataro.activity.model.response;

import com.google.gson.annotations.SerializedName;
public class ResEmailPolicy {
    @SerializedName("ExtraData")
    private ExtraDataEmailPolicy extraData;

    public ResEmailPolicy(ExtraDataEmailPolicy extraData) {
        this.extraData = extraData;
    }

    public ExtraDataEmailPolicy getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataEmailPolicy extraData) {
        this.extraData = extraData;
    }


    /**
     * Gson ignores the class name and matches only the annotated keys. It is a non-static inner
     * class, so manual construction needs a ResEmailPolicy instance.
     */
    public class ExtraDataEmailPolicy {
        
        /**
         * The JSON key is "Message" even though the Java field is named messageEmailPolicy. The
         * field stays null if the key is absent.
         */
        @SerializedName("Message")
        private String messageEmailPolicy;

        public String getMessageEmailPolicy() {
            return messageEmailPolicy;
        }

        public void setMessageEmailPolicy(String messageEmailPolicy) {
            this.messageEmailPolicy = messageEmailPolicy;
        }

        public ExtraDataEmailPolicy(String messageEmailPolicy) {
            this.messageEmailPolicy = messageEmailPolicy;
        }


    }
}
