/*
 * Carries the same five fields as CalorieBurnHistoryMaster (id, date, required calorie, goal and
 * member id) as a separate type, so code that asks for one class cannot be handed the other.
 */
package com.drataro.activity.roomdb.entity;

public class CalorieConHistoryMaster {

    private int id;

    private String date;
    private String requiredCalorie;
    private String goal;
    private int memberId;

    /**
     * Leaves id and memberId at 0 and the strings null until the setters run.
     */
    public CalorieConHistoryMaster() {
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
     * Assigns the arguments in the same order as the fields are declared.
     */
    public CalorieConHistoryMaster(int id, String date, String requiredCalorie, String goal, int memberId) {
        this.id = id;
        this.date = date;
        this.requiredCalorie = requiredCalorie;
        this.goal = goal;
        this.memberId = memberId;
    }
}
