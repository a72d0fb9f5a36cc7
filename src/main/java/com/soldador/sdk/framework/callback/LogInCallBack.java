package com.soldador.sdk.framework.callback;

/**
 * Login result: the SDK token on success.
 */
public interface LogInCallBack<S, C, F> {
    void onSuccess(S token);

    void onCancel(C cancel);

    void onFailure(F failure);
}
