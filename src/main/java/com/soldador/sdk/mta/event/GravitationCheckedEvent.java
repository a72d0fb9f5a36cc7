package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the gravitation check is done.
 */
public class GravitationCheckedEvent extends EventImpl {

    GravitationCheckedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public GravitationCheckedEvent build() {
            return new GravitationCheckedEvent(this);
        }
    }
}
