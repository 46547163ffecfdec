package com.adstringo.compression.image;

/** Stand-in for the adstringo compression set-up listener (no registry coordinate). */
public interface OnInitializationListener {
    void onInitializationStart();

    void onInitializationSuccess();

    void onInitializationFail(int code, String message);
}
