package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the user agreement page is shown.
 */
public class UserAgreementPageDisplayedEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
