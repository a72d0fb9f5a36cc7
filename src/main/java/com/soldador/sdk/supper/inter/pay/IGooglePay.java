package com.soldador.sdk.supper.inter.pay;

import android.app.Activity;
import android.content.Context;

import com.soldador.sdk.supper.inter.callback.CallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;

/**
 * The Google pay module as the SDK sees it. Payment results go to __CALLBACK__.PAY_CALLBACK.
 */
public interface IGooglePay {
    boolean isInit();

    void pay(Activity activity, String googleProductId, String orderId);

    void handleLost(Activity activity);

    void queryReward(Context context, CallBack callBack);

    void showReward(Context context);

    void sendReward(ICallBack callBack);

    void consumeReward(ICallBack callBack);

    void disConnect();
}
