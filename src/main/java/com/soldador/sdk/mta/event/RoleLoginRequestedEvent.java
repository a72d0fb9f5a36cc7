package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role login starts.
 */
public class RoleLoginRequestedEvent extends EventImpl {

    RoleLoginRequestedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public RoleLoginRequestedEvent build() {
            return new RoleLoginRequestedEvent(this);
        }
    }
}
