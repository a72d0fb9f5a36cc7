package com.soldador.sdk.supper.module;

/**
 * Default of the Huawei pay module, which this build does not hold.
 */
public class HuaweiPay {
    public boolean isInit() {
        return false;
    }
}
