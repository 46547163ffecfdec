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

    public static void setEnabled(Boolean enabled) {
        AppState.enabled = enabled;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        AppState.status = status;
    }

    public AppState() {
        this.state = "NO";
    }
}
