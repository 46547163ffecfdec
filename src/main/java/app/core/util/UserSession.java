/*
 * Holds three strings in one eagerly created, process-wide instance: a hospital city, a hospital
 * state and a JSON string for a corporate policy. Values live only in memory and are read and
 * written through plain getter and setter pairs.
 */
package app.core.util;

public class UserSession {
    public String hospitalCity;
    public String corporatePolicyJson;
    public static final UserSession instance = new UserSession();

    public String hospitalState;

    public static UserSession getInstance() {
        return instance;
    }

    public String getHospitalState() {
        return this.hospitalState;
    }

    public void setHospitalState(String state) {
        this.hospitalState = state;
    }

    public String getCorporatePolicyJson() {
        return this.corporatePolicyJson;
    }

    public void setCorporatePolicyJson(String json) {
        this.corporatePolicyJson = json;
    }

    public String getHospitalCity() {
        return this.hospitalCity;
    }

    public void setHospitalCity(String city) {
        this.hospitalCity = city;
    }
}
