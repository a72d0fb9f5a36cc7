package com.soldador.module.pay.google.core;

/**
 * Results of one GooglePayManager.pay call: started, paid (the backend's Response), failed, cancelled.
 */
public interface PayCallBack {
    void onStart(Object msg);

    void onSuccess(Object msg);

    void onFailure(Object msg);

    void onCancel();
}
