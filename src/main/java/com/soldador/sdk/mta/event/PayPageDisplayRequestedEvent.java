package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the pay page is requested.
 */
public class PayPageDisplayRequestedEvent extends EventImpl {

    PayPageDisplayRequestedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public PayPageDisplayRequestedEvent build() {
            return new PayPageDisplayRequestedEvent(this);
        }
    }
}
