package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the login page is shown.
 */
public class LoginPageDisplayedEvent extends EventImpl {

    LoginPageDisplayedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public LoginPageDisplayedEvent build() {
            return new LoginPageDisplayedEvent(this);
        }
    }
}
