package com.soldador.sdk.framework.parameter;

import android.app.Activity;

public class LogOutParams {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public static class Builder {
        private final LogOutParams params = new LogOutParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public LogOutParams build() {
            return params;
        }
    }
}
