package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a role is created.
 */
public class RoleCreatedEvent extends EventImpl {

    RoleCreatedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public RoleCreatedEvent build() {
            return new RoleCreatedEvent(this);
        }
    }
}
