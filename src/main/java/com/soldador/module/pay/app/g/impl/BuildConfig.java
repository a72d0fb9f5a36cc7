package com.soldador.module.pay.app.g.impl;

/**
 * Version of the Google pay module; its presence is what the module probe looks for.
 */
public class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
