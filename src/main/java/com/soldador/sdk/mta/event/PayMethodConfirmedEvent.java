package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the pay method is confirmed.
 */
public class PayMethodConfirmedEvent extends EventImpl {

    PayMethodConfirmedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public PayMethodConfirmedEvent build() {
            return new PayMethodConfirmedEvent(this);
        }
    }
}
