package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when events were already collected once after activation.
 */
public class SDKActivatedAfterEvent extends EventImpl {

    SDKActivatedAfterEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public SDKActivatedAfterEvent build() {
            return new SDKActivatedAfterEvent(this);
        }
    }
}
