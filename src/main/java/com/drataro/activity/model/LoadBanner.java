/*
 * Describes one banner: its ID, name, product type, information text, two link values, size, image
 * and two loosely typed values. These are filled by Gson from the keys shown or by the
 * eleven-argument constructor in field order. Getters and setters read and replace the stored
 * values with no checks.
 */
package com.drataro.activity.model;

import com.google.gson.annotations.SerializedName;
/**
 * Banner row keyed by @SerializedName strings. Width and height are Strings rather than numbers, so callers
 * must parse them.
 */
public class LoadBanner {

    /**
     * This is a boxed Integer, so it stays null when the BannerID key is absent. Unboxing it into
     * an int without a null check throws NullPointerException.
     */
    @SerializedName("BannerID")
    private Integer bannerID;

    @SerializedName("BannerName")
    private String bannerName;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("Information")
    private String information;

    /**
     * The getter and setter for this field are named getuRL and setuRL, after the field's
     * lowercase first letter.
     */
    @SerializedName("URL")
    private String uRL;

    @SerializedName("Width")
    private String width;

    @SerializedName("Height")
    private String height;

    @SerializedName("Image")
    private String image;

    /**
     * Typed as Object, so Gson fills it with whatever generic form the JSON value has, such as a
     * String, a Double, a List, a Map or null. Check the runtime type before casting.
     */
    @SerializedName("ImageByte")
    private Object imageByte;

    /**
     * A second link kept separately from uRL; nothing here chooses between the two.
     */
    @SerializedName("URLWithoutLogin")
    private String uRLWithoutLogin;

    /**
     * Also typed as Object, under the same rule as imageByte: its runtime type follows the JSON
     * value.
     */
    @SerializedName("CommandType")
    private Object commandType;

    public LoadBanner(Integer bannerID, String bannerName, String productType, String information, String uRL, String width, String height, String image, Object imageByte, String uRLWithoutLogin, Object commandType) {
        this.bannerID = bannerID;
        this.bannerName = bannerName;
        this.productType = productType;
        this.information = information;
        this.uRL = uRL;
        this.width = width;
        this.height = height;
        this.image = image;
        this.imageByte = imageByte;
        this.uRLWithoutLogin = uRLWithoutLogin;
        this.commandType = commandType;
    }

    public Integer getBannerID() {
        return bannerID;
    }

    public String getBannerName() {
        return bannerName;
    }

    public Object getCommandType() {
        return commandType;
    }

    public String getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public Object getImageByte() {
        return imageByte;
    }

    public String getInformation() {
        return information;
    }

    public String getProductType() {
        return productType;
    }

    public String getWidth() {
        return width;
    }

    public String getuRL() {
        return uRL;
    }

    public String getuRLWithoutLogin() {
        return uRLWithoutLogin;
    }

    public void setBannerID(Integer bannerID) {
        this.bannerID = bannerID;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setCommandType(Object commandType) {
        this.commandType = commandType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageByte(Object imageByte) {
        this.imageByte = imageByte;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public void setuRLWithoutLogin(String uRLWithoutLogin) {
        this.uRLWithoutLogin = uRLWithoutLogin;
    }
}
