/*
 * Share outcome, reported with no payload in either case.
 */
package com.soldador.sdk.framework.callback;

public interface ShareCallBack {
    void onSuccess();

    void onFailure();
}
