package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role login ends.
 */
public class RoleLoggedinEvent extends EventImpl {

    RoleLoggedinEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public Builder setStatus(String status) {
            return put("status", status);
        }

        public RoleLoggedinEvent build() {
            return new RoleLoggedinEvent(this);
        }
    }
}
