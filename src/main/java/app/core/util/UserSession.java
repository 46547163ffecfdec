package app.core.util;

public class UserSession {
    public String accessToken;
    public String emailId;
    public static final UserSession instance = new UserSession();

    public String userName;

    public static UserSession getInstance() {
        return instance;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String email) {
        this.emailId = email;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }
}
