/*
 * Holds a named image Uri with a latitude and longitude that are fixed at construction. Setters
 * exist for the name and the Uri only.
 */
package com.drataro.activity.model;

import android.net.Uri;

public class MotorClaimImage {

    private String imageName;

    private Uri imageUri;
    private double lat, lng;

    /**
     * The Double arguments unbox into double fields, so passing null for either one throws
     * NullPointerException.
     */
    public MotorClaimImage(String imageName, Uri imageUri, Double lat, Double lng) {
        this.imageName = imageName;
        this.imageUri = imageUri;
        this.lat = lat;
        this.lng = lng;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageName() {
        return imageName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
