/*
 * Personal center result, with untyped Object payloads on both outcomes.
 */
package com.soldador.sdk.framework.callback;

public interface PersonalCenterCallBack {
    void onSuccess(Object token);

    void onFailure(Object errBean);
}
