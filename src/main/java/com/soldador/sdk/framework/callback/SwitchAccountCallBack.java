package com.soldador.sdk.framework.callback;

/**
 * Receives the new account's token; SwitchAccountParams fixes it to String.
 */
public interface SwitchAccountCallBack<T> {
    void onSwitchAccount(T token);
}
