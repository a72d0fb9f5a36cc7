package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user agreement page is shown.
 */
public class UserAgreementPageDisplayedEvent extends EventImpl {

    UserAgreementPageDisplayedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public UserAgreementPageDisplayedEvent build() {
            return new UserAgreementPageDisplayedEvent(this);
        }
    }
}
