package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user registers.
 */
public class RegisteredEvent extends EventImpl {

    RegisteredEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public RegisteredEvent build() {
            return new RegisteredEvent(this);
        }
    }
}
