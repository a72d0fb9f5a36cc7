package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role joins a guild.
 */
public class GameUnionUserJoinedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
