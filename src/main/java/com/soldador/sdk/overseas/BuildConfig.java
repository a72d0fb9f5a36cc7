package com.soldador.sdk.overseas;

/**
 * Version of the overseas SDK implementation; its presence is what the module probe looks for.
 */
public class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
