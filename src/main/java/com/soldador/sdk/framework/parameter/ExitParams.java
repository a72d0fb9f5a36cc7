package com.soldador.sdk.framework.parameter;

import android.app.Activity;

public class ExitParams {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public static class Builder {
        private final ExitParams params = new ExitParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder activity(Activity activity) {
            params.activity = activity;
            return this;
        }

        public ExitParams build() {
            return params;
        }
    }
}
