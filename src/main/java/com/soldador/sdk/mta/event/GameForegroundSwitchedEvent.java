package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game comes back to the foreground.
 */
public class GameForegroundSwitchedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
