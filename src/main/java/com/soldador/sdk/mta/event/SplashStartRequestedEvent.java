package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the splash screen is done.
 */
public class SplashStartRequestedEvent extends EventImpl {

    SplashStartRequestedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public Builder setStatus(String status) {
            return put("status", status);
        }

        public SplashStartRequestedEvent build() {
            return new SplashStartRequestedEvent(this);
        }
    }
}
