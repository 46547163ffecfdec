/*
 * Holds one medical test entry. It has record, member and user ids, test and subtest names, a unit
 * id, a unit label and two string values. Gson fills the annotated fields, and the getters and
 * setters pass values through unchanged.
 */
package com.drataro.activity.model.hei.myhealthservicesmodel.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class MedicalInformation {

    /**
     * Starts at 0, which is also Java's default for an int, so a missing "id" and an explicit 0
     * look the same.
     */
    @Expose
    @SerializedName("id")
    private int id = 0;

    @Expose
    @SerializedName("memberid")
    private int memberid;

    @Expose
    @SerializedName("testname")
    private String testname;

    @Expose
    @SerializedName("subtestname")
    private String subtestname;

    @Expose
    @SerializedName("unitid")
    private int unitid;

    private String unit;

    @Expose
    @SerializedName("value1")
    private String value1;

    /**
     * Both values are strings that stay null when their keys are absent, so any numeric use needs
     * parsing.
     */
    @Expose
    @SerializedName("value2")
    private String value2;

    @Expose
    @SerializedName("userid")
    private int userid;

    public int getId() {
        return id;
    }

    public int getMemberid() {
        return memberid;
    }

    public String getSubtestname() {
        return subtestname;
    }

    public String getTestname() {
        return testname;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitid() {
        return unitid;
    }

    public int getUserid() {
        return userid;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public void setSubtestname(String subtestname) {
        this.subtestname = subtestname;
    }

    public void setTestname(String testname) {
        this.testname = testname;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
