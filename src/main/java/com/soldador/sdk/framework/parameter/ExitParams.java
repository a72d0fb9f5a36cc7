/*
 * Exit needs no data; each build call returns a new empty ExitParams.
 */
package com.soldador.sdk.framework.parameter;

public class ExitParams {

    public static class Builder {
        public static Builder bulider() {
            return new Builder();
        }

        public ExitParams build() {
            return new ExitParams();
        }
    }
}
