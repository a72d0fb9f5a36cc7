/*
 * Records which resource server address was visited and for which resource, as "ip" and
 * "resourceId". The JSON keeps them in the order they were set.
 */
package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the resource server is visited.
 */
public class ResourceServerVisitRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setIp(String ip) {
            return put("ip", ip);
        }

        public Builder setResourceId(String resourceId) {
            return put("resourceId", resourceId);
        }
    }
}
