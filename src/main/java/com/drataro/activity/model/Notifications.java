package com.drataro.activity.model;

import e.g.d.x.c_2;

/**
 * Holds one notification entry. Every field, including date, time and read status, is kept as a
 * String with no parsing or checks.
 */
public class Notifications {
    @c_2("Id")
    private String id;
    @c_2("Type")
    private String type;
    @c_2("Link")
    private String link;
    @c_2("ScreenTag")
    private String screenTag;
    @c_2("Message")
    private String message;
    @c_2("Params")
    private String params;
    @c_2("Action")
    private String action;
    @c_2("ReadStatus")
    private String readStatus;
    @c_2("Date")
    private String date;
    @c_2("Time")
    private String time;


    /**
     * Takes all ten values in declaration order and stores them as given, including nulls.
     * Swapping two of these String arguments still compiles.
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
