/*
 * Init result callback; InitParams fixes both type parameters to String.
 */
package com.soldador.sdk.framework.callback;

public interface InitCallBack<S, F> {
    void onSuccess(S success);

    void onFailure(F failure);
}
