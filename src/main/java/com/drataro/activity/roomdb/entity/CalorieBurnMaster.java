/*
 * Holds one entry for a member with its own id, a separate calorieId, a name, a string value and
 * two integer amounts, time and totalValue; every field is set independently and nothing is
 * computed between them.
 */
package com.drataro.activity.roomdb.entity;

public class CalorieBurnMaster {

    private int id;
    private int calorieId;
    private String name;
    /**
     * Kept as a String while time and totalValue are ints, so any arithmetic with it needs parsing
     * by the caller.
     */
    private String value;
    private int time;
    /**
     * Not derived from value or time inside this class; whatever the caller stores is returned
     * unchanged.
     */
    private int totalValue;
    private int memberId;

    public CalorieBurnMaster() {
    }

    public int getCalorieId() {
        return calorieId;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public String getValue() {
        return value;
    }

    public void setCalorieId(int calorieId) {
        this.calorieId = calorieId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CalorieBurnMaster(int id, int calorieId, String name, String value, int time, int totalValue, int memberId) {
        this.id = id;
        this.calorieId = calorieId;
        this.name = name;
        this.value = value;
        this.time = time;
        this.totalValue = totalValue;
        this.memberId = memberId;
    }
}
