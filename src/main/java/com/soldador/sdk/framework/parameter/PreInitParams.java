/*
 * Holds only the Application for ISDK.preInit. build returns the builder's own instance, so
 * calling application again afterwards changes params that were already built.
 */
package com.soldador.sdk.framework.parameter;

import android.app.Application;

public class PreInitParams {
    private Application application;

    public Application getApplication() {
        return application;
    }

    public static class Builder {
        private final PreInitParams params = new PreInitParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder application(Application application) {
            params.application = application;
            return this;
        }

        public PreInitParams build() {
            return params;
        }
    }
}
