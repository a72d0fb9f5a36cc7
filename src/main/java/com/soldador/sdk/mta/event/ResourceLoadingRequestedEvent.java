/*
 * Adds one "resourceId" field to an event whose category defaults to
 * "ResourceLoadingRequestedEvent"; setting it again overwrites the earlier id.
 */
package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a resource starts loading.
 */
public class ResourceLoadingRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setResourceId(String resourceId) {
            return put("resourceId", resourceId);
        }
    }
}
