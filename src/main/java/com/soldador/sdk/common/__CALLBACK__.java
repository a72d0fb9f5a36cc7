package com.soldador.sdk.common;

import com.soldador.sdk.framework.callback.PayCallBack;

/**
 * The game's callback of the payment in progress; the pay module reports every result to it.
 */
public class __CALLBACK__ {
    public static PayCallBack PAY_CALLBACK;
}
