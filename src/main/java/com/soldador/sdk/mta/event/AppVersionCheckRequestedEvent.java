package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the game checks its app version.
 */
public class AppVersionCheckRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
        public Builder setVersion(String version) {
            return put("version", version);
        }
    }
}
