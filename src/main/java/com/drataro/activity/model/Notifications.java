/*
 * Holds one notification record as ten string fields, which Gson maps to and from JSON using the
 * capitalised keys given in each @SerializedName annotation. The constructor sets all ten at once,
 * and the getters and setters read or replace single fields with no checks. Any field may
 * therefore be null when its key is absent from the JSON.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
public class Notifications {
    /**
     * Gson matches the JSON key exactly as written in the annotation. Renaming the Java field
     * leaves the wire format unchanged, but editing the annotation string changes the key that is
     * read and written.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Type")
    private String type;
    @SerializedName("Link")
    private String link;
    @SerializedName("ScreenTag")
    private String screenTag;
    @SerializedName("Message")
    private String message;
    @SerializedName("Params")
    private String params;
    @SerializedName("Action")
    private String action;
    /**
     * The value is kept as a string, not converted to a boolean, so whatever text the JSON carries
     * is stored as is.
     */
    @SerializedName("ReadStatus")
    private String readStatus;
    /**
     * Date and time arrive as two separate strings and are never parsed here, so no format is
     * enforced on either.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("Time")
    private String time;


    /**
     * All ten parameters share the type String. Two swapped arguments therefore compile silently
     * and only show up as wrong field values.
     */
    public Notifications(String id, String type, String link, String screenTag,
                         String message, String params, String action, String readStatus,
                         String date, String time) {
        this.id = id;
        this.type = type;
        this.link = link;
        this.screenTag = screenTag;
        this.message = message;
        this.params = params;
        this.action = action;
        this.readStatus = readStatus;
        this.date = date;
        this.time = time;
    }


    public String getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getParams() {
        return params;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getScreenTag() {
        return screenTag;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public void setScreenTag(String screenTag) {
        this.screenTag = screenTag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
