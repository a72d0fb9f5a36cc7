package com.soldador.sdk.framework.client;

/**
 * Kind of SDK implementation: NULL for none, OVERSEAS for the overseas (Google services) one.
 */
public enum ClientType {
    NULL, OVERSEAS
}
