package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the SDK is activated (the app's first activity is created).
 */
public class SDKActivatedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
