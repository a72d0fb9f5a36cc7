/*
 * Result callback whose success and failure payloads are plain Objects, left to the receiver to
 * cast.
 */
package com.soldador.sdk.supper.inter.callback;

public interface ICallBack {
    void onSuccess(Object sucMsg);

    void onFailure(Object errorMsg);
}
