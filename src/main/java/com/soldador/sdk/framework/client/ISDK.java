/*
 * Each operation takes its own type parameter, so an implementation picks the parameter class for
 * each step. Only the second pay overload names a concrete class, PayV2Params, and the methods
 * after share take plain arguments.
 */
package com.soldador.sdk.framework.client;

import android.content.Context;

import com.soldador.sdk.data.USource;
import com.soldador.sdk.data.UType;
import com.soldador.sdk.framework.parameter.PayV2Params;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.soldador.sdk.supper.inter.pay.FetchRewardListener;

/**
 * What an SDK implementation offers; CJSDKImplAdapter forwards the game's calls to one.
 */
public interface ISDK<PRE, INIT, LOGIN, LOGOUT, SWITCH, CENTER, PRODUCT, PAY, EXIT, SHARE> {
    ClientType clientType();

    void preInit(PRE params);

    void init(INIT params);

    void login(LOGIN params);

    void logOut(LOGOUT params);

    void switchAccount(SWITCH params);

    void personalCenter(CENTER params);

    void productList(PRODUCT params);

    void pay(PAY params);

    void pay(PayV2Params params);

    void exit(EXIT params);

    void share(SHARE params);

    UType realNameInfo();

    USource userSourceInfo();

    boolean isQuestionnaireShow();

    void showQuestionnaire(Context context);

    /**
     * Reward results reach the listener, while sendReward and consumedReward answer through
     * ICallBack instead.
     */
    void queryReward(Context context, FetchRewardListener listener);

    void sendReward(ICallBack callBack);

    void consumedReward(ICallBack callBack);
}
