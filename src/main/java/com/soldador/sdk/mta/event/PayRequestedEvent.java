package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a payment is requested.
 */
public class PayRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
