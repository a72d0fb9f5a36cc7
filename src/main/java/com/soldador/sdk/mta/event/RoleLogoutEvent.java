package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role logs out.
 */
public class RoleLogoutEvent extends EventImpl {

    RoleLogoutEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public Builder setStatus(String status) {
            return put("status", status);
        }

        public RoleLogoutEvent build() {
            return new RoleLogoutEvent(this);
        }
    }
}
