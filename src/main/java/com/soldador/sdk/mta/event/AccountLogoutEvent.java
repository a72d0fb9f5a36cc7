package com.soldador.sdk.mta.event;

import com.soldador.sdk.mta.event.internal.EventImpl;

/**
 * Sent when the account logs out.
 */
public class AccountLogoutEvent {
    public static class Builder extends EventImpl.Builder<Builder> {
    }
}
