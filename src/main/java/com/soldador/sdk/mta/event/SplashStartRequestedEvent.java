package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the splash screen is done.
 */
public class SplashStartRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setStatus(String status) {
            return put("status", status);
        }
    }
}
