package com.soldador.sdk.framework.client;

/**
 * The SDK entry point the game calls; one instance per process.
 */
public class CJSDK extends CJSDKImplAdapter {

    private static final CJSDK INSTANCE = new CJSDK();

    private CJSDK() {
    }

    public static CJSDK getInstance() {
        return INSTANCE;
    }
}
