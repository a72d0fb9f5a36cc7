package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the pay page is requested.
 */
public class PayPageDisplayRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
