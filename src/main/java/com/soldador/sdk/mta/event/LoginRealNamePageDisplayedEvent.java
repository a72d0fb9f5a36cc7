package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the real-name page is shown at login.
 */
public class LoginRealNamePageDisplayedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
