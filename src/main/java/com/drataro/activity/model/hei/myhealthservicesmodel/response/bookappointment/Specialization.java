package com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment;

import e.g.d.x.a;
import e.g.d.x.c_2;

import java.io.Serializable;

/**
 * Serializable, so the whole object can be placed in a Bundle or Intent extra.
 */
public class Specialization implements Serializable {

    /**
     * All numeric fields are boxed Integers and stay null when unset. Unboxing one into an int, or
     * comparing it with == against an int literal, throws NullPointerException on null.
     */
    @a
    @c_2("id")
    private Integer id;
    @a
    @c_2("name")
    private String name;
    @a
    @c_2("iconurl")
    private String iconurl;
    @a
    @c_2("lybrate")
    private Integer lybrate;
    @a
    @c_2("fortis")
    private Integer fortis;
    @a
    @c_2("vlcc")
    private Integer vlcc;
    @a
    @c_2("hdfcergo")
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
