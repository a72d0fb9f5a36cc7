/*
 * Carries the role's new level as "level", which overrides the shared CJMTA level in this event's
 * JSON.
 */
package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role's level changes.
 */
public class GameLevelChangedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setLevel(String level) {
            return put("level", level);
        }
    }
}
