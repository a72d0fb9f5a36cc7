package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user logs in.
 */
public class LoggedinEvent extends EventImpl {

    LoggedinEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public LoggedinEvent build() {
            return new LoggedinEvent(this);
        }
    }
}
