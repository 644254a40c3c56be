/*
 * Stand-in for ShareSDK's PlatformDb (the signed-in user's data on one platform).
 * Nobody signs in here, so every field stays null.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;
    private String userGender;
    private String userIcon;
    private String userId;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
