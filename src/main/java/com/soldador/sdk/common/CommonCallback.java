package com.soldador.sdk.common;

import com.soldador.sdk.supper.inter.callback.NetCallBack;

/**
 * Answer of the SDK's common init request.
 */
public interface CommonCallback extends NetCallBack {
}
