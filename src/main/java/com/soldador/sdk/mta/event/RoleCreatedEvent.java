package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when a role is created.
 */
public class RoleCreatedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
