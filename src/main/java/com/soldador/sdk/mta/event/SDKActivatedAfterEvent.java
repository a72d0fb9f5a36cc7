package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when events were already collected once after activation.
 */
public class SDKActivatedAfterEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
