package com.example.appinventiv.myapplication;

/** The outcome of a request check: flag true when the request may go on, else msg says why not. */
public class ValidationCheck {
    private final String msg;
    private final boolean flag;

    public ValidationCheck(String msg, boolean flag) {
        this.msg = msg;
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
