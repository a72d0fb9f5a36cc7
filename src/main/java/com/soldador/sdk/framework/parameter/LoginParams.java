/*
 * The Builder fills a single LoginParams, and build hands back that same object, so setter calls
 * made after build still change it. automaticLogin stays false unless it is set.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.LogInCallBack;

/**
 * Login parameters. With automatic login a saved session is answered at once.
 */
public class LoginParams {
    /**
     * Public and read directly, unlike the private fields beside it; its token, cancel and failure
     * values are all strings.
     */
    public LogInCallBack<String, String, String> callBack;
    private Activity activity;
    private boolean automaticLogin;

    public Activity getActivity() {
        return activity;
    }

    public boolean isAutomaticLogin() {
        return automaticLogin;
    }

    public static class Builder {
        private final LoginParams params = new LoginParams();

        /**
         * Every builder starts with a fresh LoginParams.
         */
        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder setAutomaticLogin(boolean automaticLogin) {
            params.automaticLogin = automaticLogin;
            return this;
        }

        public Builder callBack(LogInCallBack<String, String, String> callBack) {
            params.callBack = callBack;
            return this;
        }

        public LoginParams build() {
            return params;
        }
    }
}
