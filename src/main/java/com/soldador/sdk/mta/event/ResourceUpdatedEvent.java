/*
 * Reports the end of a resource update with "resourceId" and "status". Each setter returns the
 * builder, so both can be chained in one expression.
 */
package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a resource update ends.
 */
public class ResourceUpdatedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setResourceId(String resourceId) {
            return put("resourceId", resourceId);
        }

        public Builder setStatus(String status) {
            return put("status", status);
        }
    }
}
