package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user registers.
 */
public class RegisteredEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
