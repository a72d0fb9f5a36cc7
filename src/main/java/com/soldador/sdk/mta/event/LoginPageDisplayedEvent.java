package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the login page is shown.
 */
public class LoginPageDisplayedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
