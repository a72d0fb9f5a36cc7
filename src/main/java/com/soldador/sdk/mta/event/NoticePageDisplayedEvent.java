package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the notice page is shown.
 */
public class NoticePageDisplayedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
