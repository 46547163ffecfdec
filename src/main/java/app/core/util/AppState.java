package app.core.util;

public class AppState {

    public String state;
    public static String status = "NO";
    public static Boolean enabled = false;
    /** "Yes" asks the retail home (ActHome) to read its stored policies again when it resumes. */
    public static String reloadPolicies = "no";

    public static Boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(Boolean enabled2) {
        enabled = enabled2;
    }

    public void setState(String state2) {
        this.state = state2;
    }

    public void setStatus(String status2) {
        status = status2;
    }

    public AppState() {
        this.state = "NO";
    }
}
