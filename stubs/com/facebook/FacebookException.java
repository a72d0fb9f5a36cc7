// Stand-in for the Facebook SDK's FacebookException (Facebook sign-in service).
package com.facebook;

/** An error reported by the sign-in screen. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
