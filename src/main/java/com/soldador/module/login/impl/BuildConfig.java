package com.soldador.module.login.impl;

/**
 * Version of the Facebook login module; its presence is what the module probe looks for.
 */
public class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";
}
