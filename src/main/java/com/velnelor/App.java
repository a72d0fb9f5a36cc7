/*
 * Application subclass that starts the SDK once per process and, when init succeeds, opens the
 * analytics gate. onCreate builds init params with the en_US language and a callback. On success
 * the callback sets Constant.NUM to 1 and sets MTAProxy.isInit before it submits
 * MTA_TYPE_START_GAME with null args, since that submit would otherwise return early. On failure a
 * short toast is posted through a main-looper Handler, so it shows on the UI thread whichever
 * thread reports the failure.
 */
package com.velnelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import com.soldador.sdk.config.Constant;
import com.soldador.sdk.framework.callback.InitCallBack;
import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.impl.application.SoldaDorApplication;
import com.soldador.sdk.framework.parameter.InitParams;

public class App extends SoldaDorApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        InitParams params = InitParams.Builder.bulider().application(this)
                .language("en_US")//设置初始化时语言
                .callBack(new InitCallBack<String, String>() {//初始化回调
                    @Override
                    public void onSuccess(String o) {

                        Log.d("INIT NUM", "++++++++++++++++++++SUCCESS");
                        Constant.NUM = 1;
                        MTAProxy.isInit = true;
                        MTAProxy.SubmitMTAEvent(MTAType.MTA_TYPE_START_GAME, null);
                        //初始化成功
                    }

                    @Override
                    public void onFailure(String s) {
                        //初始化失败
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getBaseContext(), "Init failure", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }).build();
        CJSDK.getInstance().init(params);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext sets, and runs
        // before onCreate so classes in secondary dex files can load in time.
        MultiDex.install(this);
    }
}
