package com.drataro.activity.model;

import android.net.Uri;

/**
 * Pairs an image name with a Uri. Both are stored as given, and either may be null.
 */
public class SendCrashReportImage {

    private String imageName;
    private Uri imageBase64;

    public SendCrashReportImage(String imageName, Uri imageBase64) {
        this.imageName = imageName;
        this.imageBase64 = imageBase64;
    }

    public Uri getImageBase64() {
        return imageBase64;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageBase64(Uri imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
