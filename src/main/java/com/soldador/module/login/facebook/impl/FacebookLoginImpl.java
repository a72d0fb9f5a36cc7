package com.soldador.module.login.facebook.impl;

import android.app.Activity;
import android.content.Intent;

/**
 * Facebook login entry: keeps the callback of the login in progress and starts
 * FacebookLoginActivity, which answers through getCallBack().
 */
public class FacebookLoginImpl {

    /** Result of a Facebook login; onSuccess gets JSON with token, userId and applicationId. */
    public interface FacebookLoginCallBack {
        void onSuccess(String json);

        void onCancel(String msg);

        void onException(Exception e);
    }

    private static final FacebookLoginImpl INSTANCE = new FacebookLoginImpl();
    private FacebookLoginCallBack callBack;

    public static FacebookLoginImpl getInstance() {
        return INSTANCE;
    }

    public FacebookLoginCallBack getCallBack() {
        return callBack;
    }

    /** A later login replaces the callback of an earlier one. */
    public void login(Activity activity, FacebookLoginCallBack callBack) {
        this.callBack = callBack;
        activity.startActivity(new Intent(activity, FacebookLoginActivity.class));
    }
}
