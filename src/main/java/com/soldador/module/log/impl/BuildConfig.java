package com.soldador.module.log.impl;

/**
 * Version of the log module; its presence is what the module probe looks for.
 */
public class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
