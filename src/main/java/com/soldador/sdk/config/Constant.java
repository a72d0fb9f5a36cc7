package com.soldador.sdk.config;

public class Constant {
    // Set to 1 by the game once the SDK init succeeded.
    public static int NUM = 0;
}
