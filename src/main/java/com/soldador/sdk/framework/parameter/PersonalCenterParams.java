/*
 * Carries the activity and callback for the personal center request; the callback receives untyped
 * Object values on both success and failure. build returns the builder's own instance rather than
 * a copy, so setter calls made after build still change it.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.PersonalCenterCallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;

public class PersonalCenterParams {
    private Activity activity;
    private PersonalCenterCallBack callBack;
    private ICallBack userSourceChangeCallback;

    public Activity getActivity() {
        return activity;
    }

    public PersonalCenterCallBack getCallBack() {
        return callBack;
    }

    public ICallBack getUserSourceChangeCallback() {
        return userSourceChangeCallback;
    }

    public static class Builder {
        private final PersonalCenterParams params = new PersonalCenterParams();

        public static Builder bulider() {
            return new Builder();
        }

        /**
         * The activity is held for as long as these params live, and it is not checked for null.
         */
        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public Builder callBack(PersonalCenterCallBack callBack) {
            params.callBack = callBack;
            return this;
        }

        public PersonalCenterParams build() {
            return params;
        }
    }
}
