package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the pay method is confirmed.
 */
public class PayMethodConfirmedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
