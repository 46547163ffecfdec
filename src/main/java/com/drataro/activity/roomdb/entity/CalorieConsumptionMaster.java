/*
 * Holds one eaten food entry with plain getters and setters and only the default constructor, so
 * each field is filled one at a time after the object is created.
 */
package com.drataro.activity.roomdb.entity;

/**
 * One food item eaten by a member at one meal; type is the meal ("Breakfast", "Lunch", "Snacks",
 * "Dinner").
 */
public class CalorieConsumptionMaster {

    /**
     * Every int field is 0 until its setter is called.
     */
    private int id;
    private int calorieId;
    private String name;
    private String value;
    private String type;
    private int quantity;
    /**
     * Nothing in this class computes totalValue from value and quantity, and setQuantity leaves it
     * unchanged. A caller that changes the quantity must also set totalValue itself, or the two
     * disagree.
     */
    private int totalValue;
    /**
     * Ties the entry to one member, so the same food can be stored once for each member.
     */
    private int memberId;

    public int getId() {
        return id;
    }

    public int getCalorieId() {
        return calorieId;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCalorieId(int calorieId) {
        this.calorieId = calorieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
