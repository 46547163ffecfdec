package com.drataro.activity.model;

import android.net.Uri;

/**
 * A picked claim image with the document tag (text and value) it is uploaded under.
 */
public class HealthClaimImages {

    private String text;
    private String value;
    private Uri imageUri;

    public HealthClaimImages(String text, String value, Uri imageUri) {
        this.text = text;
        this.value = value;
        this.imageUri = imageUri;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
