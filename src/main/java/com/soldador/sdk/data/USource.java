package com.soldador.sdk.data;

/**
 * Where the signed-in account comes from.
 */
public enum USource {
    NONE, FACEBOOK
}
