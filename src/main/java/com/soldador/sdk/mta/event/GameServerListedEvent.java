package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game fetches its server list.
 */
public class GameServerListedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setStatus(String status) {
            return put("status", status);
        }
    }
}
