package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the pay page is shown.
 */
public class PayPageDisplayedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
