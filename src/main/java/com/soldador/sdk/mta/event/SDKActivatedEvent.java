package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the SDK is activated (the app's first activity is created).
 */
public class SDKActivatedEvent extends EventImpl {

    SDKActivatedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public SDKActivatedEvent build() {
            return new SDKActivatedEvent(this);
        }
    }
}
