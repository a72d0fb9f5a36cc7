/*
 * Carries the activity and two separate callbacks: one for the share outcome and one that reports
 * whether the share control can be clicked and shown. build returns the builder's own instance.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Activity;

import com.soldador.sdk.framework.callback.ShareCallBack;
import com.soldador.sdk.framework.callback.ShareStatusCallBack;

public class ShareParams {
    private Activity activity;
    private ShareCallBack shareCallBack;
    private ShareStatusCallBack shareStatusCallBack;

    public Activity getActivity() {
        return activity;
    }

    public ShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public ShareStatusCallBack getShareStatusCallBack() {
        return shareStatusCallBack;
    }

    public static class Builder {
        private final ShareParams params = new ShareParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        /**
         * Both callBack overloads share a name, and Java picks one by argument type. A bare null
         * argument matches both and does not compile, so it must be cast.
         */
        public Builder callBack(ShareCallBack callBack) {
            params.shareCallBack = callBack;
            return this;
        }

        public Builder callBack(ShareStatusCallBack callBack) {
            params.shareStatusCallBack = callBack;
            return this;
        }

        public ShareParams build() {
            return params;
        }
    }
}
