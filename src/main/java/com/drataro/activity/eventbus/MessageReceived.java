package com.drataro.activity.eventbus;

/**
 * One received SMS part, posted by IncomingSms: the body and the sender's number.
 */
public class MessageReceived {

    private final String msg, number;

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
