package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role finishes a task.
 */
public class GameTaskMovedEvent extends EventImpl {

    GameTaskMovedEvent(Builder builder) {
        super(builder);
    }

    public static class Builder extends EventImpl.Builder<Builder> {

        public Builder setTaskName(String taskName) {
            return put("taskName", taskName);
        }

        public GameTaskMovedEvent build() {
            return new GameTaskMovedEvent(this);
        }
    }
}
