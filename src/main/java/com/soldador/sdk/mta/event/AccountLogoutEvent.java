package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the account logs out.
 */
public class AccountLogoutEvent extends EventImpl {

    AccountLogoutEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public AccountLogoutEvent build() {
            return new AccountLogoutEvent(this);
        }
    }
}
