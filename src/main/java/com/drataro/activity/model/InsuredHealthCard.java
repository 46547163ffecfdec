/*
 * Holds four unvalidated Strings for one person: a first name in fistName, a last name, dob and
 * gender, set together by the constructor in that order. It has no serialization keys or
 * interfaces, and the setters replace values one at a time.
 */
package com.drataro.activity.model;

public class InsuredHealthCard {
    private String fistName;

    private String lastName;

    private String dob;

    private String gender;

    public InsuredHealthCard(String fistName, String lastName, String dob, String gender) {
        this.fistName = fistName;
        this.lastName = lastName;
        this.dob = dob;
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public String getFistName() {
        return fistName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFistName(String fistName) {
        this.fistName = fistName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
