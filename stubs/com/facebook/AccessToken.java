// Stand-in for the Facebook SDK's AccessToken (Facebook sign-in service): the signed-in Facebook user's token.
package com.facebook;

/** The token the sign-in screen answered; the current one is kept until logOut. */
public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final String applicationId;

    public AccessToken(String token, String userId, String applicationId) {
        this.token = token;
        this.userId = userId;
        this.applicationId = applicationId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    /** Tokens of this stand-in do not expire. */
    public boolean isExpired() {
        return false;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
