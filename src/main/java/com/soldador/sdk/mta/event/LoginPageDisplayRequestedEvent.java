package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the login page is requested.
 */
public class LoginPageDisplayRequestedEvent extends EventImpl {

    LoginPageDisplayRequestedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public LoginPageDisplayRequestedEvent build() {
            return new LoginPageDisplayRequestedEvent(this);
        }
    }
}
