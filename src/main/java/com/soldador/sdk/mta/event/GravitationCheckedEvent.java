package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the gravitation check is done.
 */
public class GravitationCheckedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
