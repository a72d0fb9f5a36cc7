package com.soldador.sdk.supper.module;

/**
 * Default of the MyCard pay module, which this build does not hold.
 */
public class MyCardPay {
    public boolean isInit() {
        return false;
    }
}
