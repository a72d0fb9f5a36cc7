package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the notice page is shown.
 */
public class NoticePageDisplayedEvent extends EventImpl {

    NoticePageDisplayedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public NoticePageDisplayedEvent build() {
            return new NoticePageDisplayedEvent(this);
        }
    }
}
