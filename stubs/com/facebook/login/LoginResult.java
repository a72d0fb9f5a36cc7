// Stand-in for the Facebook SDK's LoginResult (Facebook sign-in service).
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful sign-in. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
