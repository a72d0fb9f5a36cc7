/*
 * Logout needs no data; each build call returns a new empty LogOutParams.
 */
package com.soldador.sdk.framework.parameter;

public class LogOutParams {

    public static class Builder {
        public static Builder bulider() {
            return new Builder();
        }

        public LogOutParams build() {
            return new LogOutParams();
        }
    }
}
