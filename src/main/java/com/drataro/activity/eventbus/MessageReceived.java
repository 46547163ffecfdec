package com.drataro.activity.eventbus;

/**
 * Posted by IncomingSms for each SMS received: its text and its sender.
 */
public class MessageReceived {

    private String msg;
    private String number;

    public MessageReceived(String msg, String number) {
        this.msg = msg;
        this.number = number;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber() {
        return number;
    }
}
