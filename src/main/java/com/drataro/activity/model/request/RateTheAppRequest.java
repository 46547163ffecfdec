/*
 * Bundles an email, a rating, a comment, a custom parameter and an app name as strings, plus four
 * Boolean flags, for Gson to serialize under the keys named in the annotations. The nine-argument
 * constructor fills every field, and each field has a getter and a setter so any value can be
 * changed before serialization.
 */
package com.drataro.activity.model.request;

import com.google.gson.annotations.SerializedName;

public class RateTheAppRequest {

    public String getAppName() {
        return AppName;
    }

    public String getComment() {
        return Comment;
    }

    public String getCustomParameter() {
        return CustomParameter;
    }

    /**
     * The four flag getters return boxed Boolean, so they yield null when null was passed in;
     * unboxing that into a primitive boolean throws NullPointerException.
     */
    public Boolean getDNMN() {
        return DNMN;
    }

    public Boolean getDTUA() {
        return DTUA;
    }

    public String getEmail() {
        return Email;
    }

    public Boolean getISNA() {
        return ISNA;
    }

    /**
     * The rating is a String, so Gson sends it as a JSON string, for example "4" rather than the
     * number 4.
     */
    public String getRating() {
        return Rating;
    }

    public Boolean getVNA() {
        return VNA;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setCustomParameter(String customParameter) {
        CustomParameter = customParameter;
    }

    public void setDNMN(Boolean DNMN) {
        this.DNMN = DNMN;
    }

    public void setDTUA(Boolean DTUA) {
        this.DTUA = DTUA;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setISNA(Boolean ISNA) {
        this.ISNA = ISNA;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public void setVNA(Boolean VNA) {
        this.VNA = VNA;
    }

    /**
     * Arguments run email, rating, comment, custom parameter, app name, then DNMN, DTUA, VNA and
     * ISNA; with five Strings and four Booleans side by side, swapping two of the same type
     * compiles without error.
     */
    public RateTheAppRequest(String email, String rating, String comment, String customParameter, String appName, Boolean DNMN, Boolean DTUA, Boolean VNA, Boolean ISNA) {
        Email = email;
        Rating = rating;
        Comment = comment;
        CustomParameter = customParameter;
        AppName = appName;
        this.DNMN = DNMN;
        this.DTUA = DTUA;
        this.VNA = VNA;
        this.ISNA = ISNA;
    }

    @SerializedName("Email")
    private String Email;

    @SerializedName("Rating")
    private String Rating;

    @SerializedName("Comment")
    private String Comment;

    @SerializedName("CustomParameter")
    private String CustomParameter;

    @SerializedName("AppName")
    private String AppName;

    @SerializedName("DNMN")
    private Boolean DNMN;

    @SerializedName("DTUA")
    private Boolean DTUA;

    @SerializedName("VNA")
    private Boolean VNA;

    @SerializedName("ISNA")
    private Boolean ISNA;

}
