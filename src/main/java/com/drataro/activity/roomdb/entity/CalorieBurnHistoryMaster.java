/*
 * Holds one dated record for a member: an id, a date, a required-calorie figure and a goal, with
 * the last three kept as strings that are never parsed or checked here.
 */
package com.drataro.activity.roomdb.entity;

public class CalorieBurnHistoryMaster {

    private int id;

    private String date;
    private String requiredCalorie;
    private String goal;
    private int memberId;

    /**
     * Leaves every field at its default (0 or null) so the object can be filled one field at a
     * time through the setters.
     */
    public CalorieBurnHistoryMaster() {
    }

    public String getDate() {
        return date;
    }

    public String getGoal() {
        return goal;
    }

    public int getId() {
        return id;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getRequiredCalorie() {
        return requiredCalorie;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRequiredCalorie(String requiredCalorie) {
        this.requiredCalorie = requiredCalorie;
    }

    /**
     * Sets all five fields at once without validating any argument.
     */
    public CalorieBurnHistoryMaster(int id, String date, String requiredCalorie, String goal, int memberId) {
        this.id = id;
        this.date = date;
        this.requiredCalorie = requiredCalorie;
        this.goal = goal;
        this.memberId = memberId;
    }
}
