package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game logs in to a game server.
 */
public class GameServerLoggedinEvent extends EventImpl {

    GameServerLoggedinEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public Builder setStatus(String status) {
            return put("status", status);
        }

        public GameServerLoggedinEvent build() {
            return new GameServerLoggedinEvent(this);
        }
    }
}
