package com.drataro.activity.roomdb.entity;

/**
 * The renewal page for one product. Url holds the placeholders <v1>, <v2> and <v3>.
 */
public class RenewalUrl {

    public int id;
    public String Product;
    public String Url;

    public String getUrl() {
        return Url;
    }
}
