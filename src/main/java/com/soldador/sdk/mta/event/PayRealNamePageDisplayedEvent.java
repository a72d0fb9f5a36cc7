package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the real-name page is shown at payment.
 */
public class PayRealNamePageDisplayedEvent extends EventImpl {

    PayRealNamePageDisplayedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public PayRealNamePageDisplayedEvent build() {
            return new PayRealNamePageDisplayedEvent(this);
        }
    }
}
