/*
 * Holds one policy record parsed from JSON, with @SerializedName binding each field to a lowercase
 * key, plus the list of people it covers as Policyholderdetail entries. Beyond that binding it
 * converts nothing: dates, age and category id stay as strings, and the getters and setters read
 * and write the fields directly.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.insured;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Policydetail {

    @SerializedName("enddate")
    @Expose
    private String enddate;
    /**
     * This is a primitive int, unlike the boxed ids in Policyholderdetail, so a missing key leaves
     * 0 rather than null, and that 0 cannot be told apart from a real 0. The same holds for
     * userid.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("policyage")
    @Expose
    private String policyage;
    @SerializedName("policycategory")
    @Expose
    private String policycategory;
    @SerializedName("policycategoryid")
    @Expose
    private String policycategoryid;
    /**
     * Starts as null, not as an empty list, when the key is absent, so callers check for null
     * before iterating.
     */
    @SerializedName("policyholderdetail")
    @Expose
    private List<Policyholderdetail> policyholderdetail = null;
    @SerializedName("policyname")
    @Expose
    private String policyname;
    @SerializedName("policyno")
    @Expose
    private String policyno;
    @SerializedName("policytype")
    @Expose
    private String policytype;
    /**
     * Start and end dates are raw strings; no format is enforced, and nothing here compares one
     * against the other.
     */
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("userid")
    @Expose
    private int userid;

    public String getEnddate() {
        return enddate;
    }

    public int getId() {
        return id;
    }

    public String getPolicyage() {
        return policyage;
    }

    public String getPolicycategory() {
        return policycategory;
    }

    public String getPolicycategoryid() {
        return policycategoryid;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<Policyholderdetail> getPolicyholderdetail() {
        return policyholderdetail;
    }

    public String getPolicyname() {
        return policyname;
    }

    public String getPolicyno() {
        return policyno;
    }

    public String getPolicytype() {
        return policytype;
    }

    public String getStartdate() {
        return startdate;
    }

    public int getUserid() {
        return userid;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPolicyage(String policyage) {
        this.policyage = policyage;
    }

    public void setPolicycategory(String policycategory) {
        this.policycategory = policycategory;
    }

    public void setPolicycategoryid(String policycategoryid) {
        this.policycategoryid = policycategoryid;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * here.
     */
    public void setPolicyholderdetail(List<Policyholderdetail> policyholderdetail) {
        this.policyholderdetail = policyholderdetail;
    }

    public void setPolicyname(String policyname) {
        this.policyname = policyname;
    }

    public void setPolicyno(String policyno) {
        this.policyno = policyno;
    }

    public void setPolicytype(String policytype) {
        this.policytype = policytype;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

}
