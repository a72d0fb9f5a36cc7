package com.soldador.mta.impl.appsflyer;

/**
 * Module probe: printModuleVersion finds the AppsFlyer channel module by this class name.
 */
public class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";

    public BuildConfig() {
    }
}
