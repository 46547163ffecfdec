/*
 * Carries three strings, a screen tag, a parameter and a message, that are set through the
 * constructor and can be replaced later through setters. No checks are made, so any of them may be
 * null.
 */
package com.drataro.activity.eventbus;

public class Notification {


    private String screenTag,param,msg;

    public Notification(String screenTag, String param, String msg) {
        this.screenTag = screenTag;
        this.param = param;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getParam() {
        return param;
    }

    public String getScreenTag() {
        return screenTag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setScreenTag(String screenTag) {
        this.screenTag = screenTag;
    }

}
