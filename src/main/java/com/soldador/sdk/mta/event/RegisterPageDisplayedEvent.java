package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the register page is shown.
 */
public class RegisterPageDisplayedEvent extends EventImpl {

    RegisterPageDisplayedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public RegisterPageDisplayedEvent build() {
            return new RegisterPageDisplayedEvent(this);
        }
    }
}
