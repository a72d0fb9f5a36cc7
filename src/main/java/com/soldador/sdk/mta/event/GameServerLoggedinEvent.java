package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game logs in to a game server.
 */
public class GameServerLoggedinEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setStatus(String status) {
            return put("status", status);
        }
    }
}
