/*
 * Outcome of a one-key login init, given as a success or failure string.
 */
package com.soldador.sdk.supper.inter.callback;

public interface OneKeyInitCallBack {
    void onSuccess(String success);

    void onFailure(String failure);
}
