/*
 * Payment outcomes; the game's instance sits in __CALLBACK__.PAY_CALLBACK.
 */
package com.soldador.sdk.framework.callback;

public interface PayCallBack {
    void onSuccess(String s);

    void onCancel();

    void startPay(String s);

    void onCallbackError();

    void onError(String s);
}
