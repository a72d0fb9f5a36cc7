/*
 * Adds no methods, so implementing it means implementing ICallBack's two.
 */
package com.soldador.sdk.supper.inter.callback;

public interface CallBack extends ICallBack {
}
