package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the role login starts.
 */
public class RoleLoginRequestedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
