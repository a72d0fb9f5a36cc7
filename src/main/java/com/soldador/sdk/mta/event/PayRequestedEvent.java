package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a payment is requested.
 */
public class PayRequestedEvent extends EventImpl {

    PayRequestedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public PayRequestedEvent build() {
            return new PayRequestedEvent(this);
        }
    }
}
