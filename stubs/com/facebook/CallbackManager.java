// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in service).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Turns the sign-in screen's activity result into the registered login callback: RESULT_CANCELED
 * is a cancel, an "error" extra an error, the token extras a success (which becomes the current
 * token).
 */
public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Set by LoginManager.registerCallback. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /** Returns false when the result is not the answer of a login request. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (data == null || data.hasExtra(LoginManager.EXTRA_ERROR)
                || data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN) == null) {
            String error = data == null ? null : data.getStringExtra(LoginManager.EXTRA_ERROR);
            loginCallback.onError(new FacebookException(error != null ? error : "no access token"));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(LoginManager.EXTRA_USER_ID),
                    data.getStringExtra(LoginManager.EXTRA_APPLICATION_ID));
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
