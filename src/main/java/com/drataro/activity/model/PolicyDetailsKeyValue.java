package com.drataro.activity.model;

/**
 * One label/value row of a policy or claim details list.
 */
public class PolicyDetailsKeyValue {

    private String key;
    private String value;

    public PolicyDetailsKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
