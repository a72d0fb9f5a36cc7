/*
 * Bundles the activity, a callback that takes the new token as a string, and the switch type. The
 * builder fills one instance, and build returns that instance itself.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.SwitchAccountCallBack;

/**
 * AUTO registers the callback for switches made inside the SDK; MANUAL signs in again now.
 */
public class SwitchAccountParams {
    private Activity activity;
    private SwitchAccountCallBack<String> callBack;
    /**
     * Stays null if switchAccountType is never called; neither AUTO nor MANUAL is assumed by
     * default.
     */
    private SwitchAccountType switchAccountType;

    public enum SwitchAccountType {
        AUTO, MANUAL
    }

    public Activity getActivity() {
        return activity;
    }

    public SwitchAccountCallBack<String> getCallBack() {
        return callBack;
    }

    public SwitchAccountType getSwitchAccountType() {
        return switchAccountType;
    }

    public static class Builder {
        private final SwitchAccountParams params = new SwitchAccountParams();

        public static Builder bulider() {
            return new Builder();
        }

        /**
         * The activity is kept as a plain reference and is not checked for null.
         */
        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder callBack(SwitchAccountCallBack<String> callBack) {
            params.callBack = callBack;
            return this;
        }

        public Builder switchAccountType(SwitchAccountType type) {
            params.switchAccountType = type;
            return this;
        }

        public SwitchAccountParams build() {
            return params;
        }
    }
}
