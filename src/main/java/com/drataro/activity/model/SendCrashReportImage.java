/*
 * Pairs an image's name with the Android Uri that points at its content. Both are stored as given,
 * and neither value is checked or opened here.
 */
package com.drataro.activity.model;

import android.net.Uri;

public class SendCrashReportImage {

    private String imageName;
    private Uri imageUri;

    public SendCrashReportImage(String imageName, Uri imageUri) {
        this.imageName = imageName;
        this.imageUri = imageUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
