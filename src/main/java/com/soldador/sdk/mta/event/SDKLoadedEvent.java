package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the SDK's server init ends.
 */
public class SDKLoadedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setStatus(String status) {
            return put("status", status);
        }
    }
}
