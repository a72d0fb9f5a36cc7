// Stand-in for the Facebook SDK's LoginBehavior (Facebook sign-in service).
package com.facebook.login;

/** How the sign-in screen is shown; the stand-in shows the same screen either way. */
public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, WEB_VIEW_ONLY
}
