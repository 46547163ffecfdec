package com.drataro.activity.model;

import android.net.Uri;

/**
 * Despite its name, imageBase64 is a Uri.
 */
public class MotorClaimImage {

    private String imageName;

    private Uri imageBase64;
    private double lat, lng;

    /**
     * lat and lng arrive as boxed Double and are stored as primitive double. A null argument
     * throws NullPointerException on unboxing. There are no setters for them.
     */
    public MotorClaimImage(String imageName, Uri imageBase64, Double lat, Double lng) {
        this.imageName = imageName;
        this.imageBase64 = imageBase64;
        this.lat = lat;
        this.lng = lng;
    }

    public Uri getImageBase64() {
        return imageBase64;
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

    public void setImageBase64(Uri imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

}
