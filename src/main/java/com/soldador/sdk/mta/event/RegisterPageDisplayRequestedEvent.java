package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the register page is requested.
 */
public class RegisterPageDisplayRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
