package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role finishes a task.
 */
public class GameTaskMovedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setTaskName(String taskName) {
            return put("taskName", taskName);
        }
    }
}
