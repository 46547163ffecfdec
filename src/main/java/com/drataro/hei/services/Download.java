/*
 * Holds a download's progress and its current and total file size as ints, each set through its
 * own setter.
 */
package com.drataro.hei.services;

/**
 * Progress of a file download.
 */
public class Download {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
