package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user logs in.
 */
public class LoggedinEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
