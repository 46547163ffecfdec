/*
 * Pairs a tag text with a tag value, both plain strings.
 */
package com.drataro.activity.model;

public class DocTypeHealth {

    /**
     * Both fields are public, so callers can change them directly without going through the
     * setters.
     */
    public String tagText;
    public String tagValue;


    public DocTypeHealth(String tagText, String tagValue) {
        this.tagText = tagText;
        this.tagValue = tagValue;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
