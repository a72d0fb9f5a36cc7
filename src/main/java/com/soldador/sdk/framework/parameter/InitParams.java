package com.soldador.sdk.framework.parameter;

import android.app.Application;

import com.soldador.sdk.framework.callback.InitCallBack;
import com.soldador.sdk.supper.client.Plugins;

/**
 * Init parameters of the game. The language is stored at once, so the SDK's language switch
 * applies it; inited carries the server init result to the SDK implementation.
 */
public class InitParams {
    private Application application;
    private InitCallBack<String, String> callBack;
    private boolean inited;

    public Application getApplication() {
        return application;
    }

    public InitCallBack<String, String> getCallback() {
        return callBack;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public static class Builder {
        private final InitParams params = new InitParams();

        public static Builder bulider() {
            return new Builder();
        }

        public Builder application(Application application) {
            params.application = application;
            return this;
        }

        public Builder language(String language) {
            Plugins.getData().setLanguage(language);
            return this;
        }

        public Builder callBack(InitCallBack<String, String> callBack) {
            params.callBack = callBack;
            return this;
        }

        public InitParams build() {
            return params;
        }
    }
}
