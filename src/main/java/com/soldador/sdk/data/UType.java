package com.soldador.sdk.data;

/**
 * Real-name verification state of the account; overseas accounts have none.
 */
public enum UType {
    NONE
}
