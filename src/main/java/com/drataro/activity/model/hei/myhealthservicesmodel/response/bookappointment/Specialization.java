/*
 * A Gson model for one specialization entry: an id, a name, an iconurl string and four Integer
 * values under the lybrate, fortis, vlcc and hdfcergo keys.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization, for example as a
 * Serializable extra in a Bundle; every field is a String or Integer, and both of those serialize.
 */
public class Specialization implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("iconurl")
    private String iconurl;
    /**
     * These four are boxed Integers, so a key absent from the JSON leaves null, and unboxing one
     * to int without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("lybrate")
    private Integer lybrate;
    @Expose
    @SerializedName("fortis")
    private Integer fortis;
    @Expose
    @SerializedName("vlcc")
    private Integer vlcc;
    @Expose
    @SerializedName("hdfcergo")
    private Integer hdfcergo;

    public Integer getFortis() {
        return fortis;
    }

    public Integer getHdfcergo() {
        return hdfcergo;
    }

    public String getIconurl() {
        return iconurl;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLybrate() {
        return lybrate;
    }

    public String getName() {
        return name;
    }

    public Integer getVlcc() {
        return vlcc;
    }

    public void setFortis(Integer fortis) {
        this.fortis = fortis;
    }

    public void setHdfcergo(Integer hdfcergo) {
        this.hdfcergo = hdfcergo;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLybrate(Integer lybrate) {
        this.lybrate = lybrate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVlcc(Integer vlcc) {
        this.vlcc = vlcc;
    }
}
