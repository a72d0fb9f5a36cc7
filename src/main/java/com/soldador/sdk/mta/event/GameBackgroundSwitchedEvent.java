package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game goes to the background.
 */
public class GameBackgroundSwitchedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
