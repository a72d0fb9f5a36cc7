/*
 * Marks the start of a resource update with a single "resourceId" field. The category defaults to
 * "ResourceUpdateStartedEvent", taken from the enclosing class.
 */
package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a resource update starts.
 */
public class ResourceUpdateStartedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setResourceId(String resourceId) {
            return put("resourceId", resourceId);
        }
    }
}
