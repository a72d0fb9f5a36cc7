// Stand-in for AppsFlyer's logger (attribution service SDK): only afDebugLog.
package com.appsflyer;

/** Prints AppsFlyer's debug lines. */
public class AFLogger {

    public static void afDebugLog(String msg) {
        System.out.println("[AppsFlyer] " + msg);
    }
}
