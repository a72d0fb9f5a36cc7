/*
 * Sets up the SDK facade that game code calls. It forwards each operation to one registered
 * platform implementation and falls back to the interflow plugin where no implementation is
 * registered. The implementation must be registered through registerCallBack before init if it is
 * to receive preInit, init and the other calls. init checks which payment modules are present and
 * chooses a device-ID path by client type. It then reaches initCommon, which prints module
 * versions, sets the module flags and runs two server checks in a row. Only after both checks does
 * it call the implementation's init with a success or failure flag.
 */
package com.soldador.sdk.framework.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.soldador.sdk.autosize.AutoSize;
import com.soldador.sdk.autosize.AutoSizeConfig;
import com.soldador.sdk.autosize.onAdaptListener;
import com.soldador.sdk.autosize.unit.Subunits;
import com.soldador.sdk.common.CommonCallback;
import com.soldador.sdk.common.__CALLBACK__;
import com.soldador.sdk.common.__MODULE__;
import com.soldador.sdk.data.USource;
import com.soldador.sdk.data.UType;
import com.soldador.sdk.data.__COMMON_DATA__;
import com.soldador.sdk.framework.callback.InitCallBack;
import com.soldador.sdk.framework.callback.QuestionnaireCallBack;
import com.soldador.sdk.framework.parameter.ExitParams;
import com.soldador.sdk.framework.parameter.InitParams;
import com.soldador.sdk.framework.parameter.LogOutParams;
import com.soldador.sdk.framework.parameter.LoginParams;
import com.soldador.sdk.framework.parameter.PayParams;
import com.soldador.sdk.framework.parameter.PayV2Params;
import com.soldador.sdk.framework.parameter.PersonalCenterParams;
import com.soldador.sdk.framework.parameter.PreInitParams;
import com.soldador.sdk.framework.parameter.ProductParams;
import com.soldador.sdk.framework.parameter.ShareParams;
import com.soldador.sdk.framework.parameter.SwitchAccountParams;
import com.soldador.sdk.framework.request.ProductFactory;
import com.soldador.sdk.mta.ActivityLifecycle;
import com.soldador.sdk.mta.CrashHandler;
import com.soldador.sdk.mta.LogUtils;
import com.soldador.sdk.mta.MTAUtils;
import com.soldador.sdk.mta.client.CJMTA;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.CallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.callback.OneKeyInitCallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.inter.pay.FetchRewardListener;
import com.soldador.sdk.utils.ExceptionUtils;
import com.soldador.sdk.utils.GoogleIdUtils;
import com.soldador.sdk.utils.MiitHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single adapter that satisfies the full ISDK contract for callers; nearly every method either
 * delegates to impl, uses an interflow or payment plugin, or does nothing when neither applies.
 */
public class CJSDKImplAdapter implements ISDK<PreInitParams, InitParams, LoginParams, LogOutParams, SwitchAccountParams, PersonalCenterParams, ProductParams, PayParams, ExitParams, ShareParams> {
    /**
     * Registered platform implementation; null until registerCallBack runs, and every delegating
     * method checks it first.
     */
    private ISDK<PreInitParams, InitParams, LoginParams, LogOutParams, SwitchAccountParams, PersonalCenterParams, ProductParams, PayParams, ExitParams, ShareParams> impl;
    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees a fully
     * built object.
     */
    private static volatile CJSDKImplAdapter cjsdk;

    protected CJSDKImplAdapter() {
    }

    /**
     * Double-checked lazy singleton: the outer check avoids locking once created, and the inner
     * check under the class lock stops two racing threads from each building an instance.
     */
    public static CJSDKImplAdapter getInstance() {
        if (cjsdk == null) {
            synchronized (CJSDKImplAdapter.class) {
                if (cjsdk == null) {
                    cjsdk = new CJSDKImplAdapter();
                }
            }
        }
        return cjsdk;
    }

    /**
     * Replaces any earlier implementation; calls made before this, including init, take the
     * no-implementation branches.
     */
    public void registerCallBack(ISDK<PreInitParams, InitParams, LoginParams, LogOutParams, SwitchAccountParams, PersonalCenterParams, ProductParams, PayParams, ExitParams, ShareParams> impl) {
        this.impl = impl;
    }

    /**
     * The adapter reports NULL for itself; init looks at impl.clientType() to choose the overseas
     * or domestic branch.
     */
    @Override
    public ClientType clientType() {
        return ClientType.NULL;
    }

    /**
     * No-op without an implementation; init also builds its own PreInitParams and calls
     * impl.preInit, so a caller need not do it separately.
     */
    @Override
    public void preInit(PreInitParams params) {
        if (this.impl == null) {
            return;
        }

        this.impl.preInit(params);
    }

    /**
     * params must carry a non-null Application, because it is dereferenced straight away to
     * register lifecycle callbacks.
     */
    @Override
    public void init(InitParams params) {

        //拿到外部application应用
        Application application = params.getApplication();
        //CrashHandler记载
        CrashHandler.init().setCatchUncaughtExceptions();
        //监听生命周期
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
        //统计初始化
        CJMTA.Builder.builder().init(application);
        // Shared plugin data gets the application, UMID and debug flag before any plugin that
        // reads them is started below.
        Plugins.getData().setApplication(application);
        Plugins.getData().setUmid(Plugins.getUtils().getSystemUtils().getUmid());
        Log.i("SOLDADOR", "UMID = " + Plugins.getData().getUmid());
        Plugins.getLog().setDebug(Plugins.getUtils().getApkUtils().isDebug());
        //支付互斥判断
        if (Plugins.getGooglePay().isInit() && Plugins.getHuaweiPay().isInit()) {
            throw new NullPointerException("Google payment and Huawei module cannot be dependent at the same time");
        } else if (Plugins.getGooglePay().isInit() && Plugins.getMyCardPay().isInit()) {
            throw new NullPointerException("Google payment and MyCard module cannot be dependent at the same time");
        } else if (Plugins.getHuaweiPay().isInit() && Plugins.getMyCardPay().isInit()) {
            throw new NullPointerException("MyCard payment and Huawei module cannot be dependent at the same time");
        }
        // Runs the implementation's preInit before its clientType is read on the next branch.
        PreInitParams preInitParams = PreInitParams.Builder.bulider().application(application).build();
        if (this.impl != null) {
            this.impl.preInit(preInitParams);
        }
        // Overseas clients set their log URL and fetch a device ID; initCommon is called from both
        // the success and the failure callback, so init goes on even when the lookup fails.
        if (this.impl != null && this.impl.clientType() == ClientType.OVERSEAS) {
            Plugins.getData().put("SDK_LOG_URL", "https://sdklog.firstmeetgame.com/");
            Plugins.getLog().d("Client Type:" + this.impl.clientType().toString());
            GoogleIdUtils.getInstance().getGoogleID(Plugins.getData().getApplication(), new InitCallBack<String, String>() {
                @Override
                public void onSuccess(String success) {
                    initCommon(params);
                }

                @Override
                public void onFailure(String failure) {
                    initCommon(params);
                }
            });
        } else {
            // On API 21 and above the domestic branch starts the device-ID library. The OAID
            // callback stores the OAID and then a value computed from it, while initCommon is
            // called straight after the request without waiting for that callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Plugins.getData().put("SDK_LOG_URL", "https://sdklog.16801.com/");
                try {
                    JLibrary.InitEntry(application);
                    MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(@NonNull String oaid) {
                            Plugins.getLog().i("OAID", oaid);
                            Plugins.getData().setOaid(oaid);
                            String ttg = Plugins.getUtils().getTtg().ttg();
                            Plugins.getLog().d("ttg : " + ttg);
                            Plugins.getData().setTtg(ttg);
                        }
                    });
                    miitHelper.getDeviceIds(application);
                    initCommon(params);
                } catch (Exception e) {
                    Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
                    initCommon(params);
                }
            } else {
                Plugins.getData().put("SDK_LOG_URL", "https://sdklog.16801.com/");
                initCommon(params);
            }
        }
        // Screen adaptation is set up at the end of init in every branch, apart from the server
        // checks that initCommon starts.
        initAutoSize(application);
    }

    /**
     * Detects which optional modules are packaged by loading each module's BuildConfig class by
     * name. It reads VERSION_NAME from a fresh instance, appends "label:version;" to the log line
     * and sets the matching __MODULE__ flag. A class that is absent, or any reflection error, is
     * swallowed, so that module adds no text and its flag is left unchanged. HashMap iteration
     * order is unspecified, so the order of entries in the logged string can differ between runs.
     */
    private void printModuleVersion() {
        Map<String, String> moduleMap = new HashMap<>();
        moduleMap.put("framework模块", "com.soldador.sdk.BuildConfig");
        moduleMap.put("Log模块", "com.soldador.module.log.impl.BuildConfig");
        moduleMap.put("国内ui模块", "com.soldador.sdk.domestic.BuildConfig");
        moduleMap.put("海外ui模块", "com.soldador.sdk.overseas.BuildConfig");
        moduleMap.put("facebook模块", "com.soldador.module.login.impl.BuildConfig");
        moduleMap.put("huawei模块", "com.soldador.module.huawei.BuildConfig");
        moduleMap.put("google支付模块", "com.soldador.module.pay.app.g.impl.BuildConfig");
        moduleMap.put("mycard支付模块", "com.soldador.module.pay.myCard.BuildConfig");
        moduleMap.put("微信支付模块", "com.soldador.module.pay.app.w.impl.BuildConfig");
        moduleMap.put("支付宝模块", "com.soldador.module.pay.app.a.impl.BuildConfig");
        moduleMap.put("Firebase模块", "com.soldador.mta.impl.firebase.BuildConfig");
        moduleMap.put("Appsflyer模块", "com.soldador.mta.impl.appsflyer.BuildConfig");
        moduleMap.put("极光一键认证模块", "com.soldador.module.login.jverification.impl.BuildConfig");
        moduleMap.put("调查问卷模块", "com.soldador.module.questionnaire.impl.BuildConfig");
        moduleMap.put("OPPO模块", "com.soldador.module.oppo.overseas.BuildConfig");
        moduleMap.put("云试玩模块", "com.soldador.module.interflow.BuildConfig");

        StringBuilder result = new StringBuilder();

        for (Map.Entry<String, String> item : moduleMap.entrySet()) {
            try {
                // Class.forName throws ClassNotFoundException for a module that is not in the
                // build, which is how absent modules are skipped.
                Class<?> clazz = Class.forName(item.getValue());
                Object o = clazz.newInstance();
                Field f = clazz.getDeclaredField("VERSION_NAME");
                f.setAccessible(true);
                String version = (String) f.get(o);
                result.append(item.getKey())
                        .append(":")
                        .append(version)
                        .append(";");

                // Flags are set only after the version was read, so a module whose BuildConfig
                // exists but lacks VERSION_NAME stays unflagged. The framework entry has no case
                // here.
                switch (item.getValue()) {
                    case "com.soldador.sdk.domestic.BuildConfig":
                        __MODULE__.DOMESTIC = true;
                        break;
                    case "com.soldador.sdk.overseas.BuildConfig":
                        __MODULE__.OVERSEAS = true;
                        break;
                    case "com.soldador.module.log.impl.BuildConfig":
                        __MODULE__.LOG = true;
                        break;
                    case "com.soldador.module.login.impl.BuildConfig":
                        __MODULE__.FACEBOOK = true;
                        break;
                    case "com.soldador.module.huawei.BuildConfig":
                        __MODULE__.HUAWEI = true;
                        break;
                    case "com.soldador.module.pay.app.g.impl.BuildConfig":
                        __MODULE__.GOOGLE = true;
                        break;
                    case "com.soldador.module.pay.myCard.BuildConfig":
                        __MODULE__.MYCARD = true;
                        break;
                    case "com.soldador.module.pay.app.w.impl.BuildConfig":
                        __MODULE__.WECHAT = true;
                        break;
                    case "com.soldador.module.pay.app.a.impl.BuildConfig":
                        __MODULE__.ZHIFUBAO = true;
                        break;
                    case "com.soldador.mta.impl.firebase.BuildConfig":
                        __MODULE__.FIREBASE = true;
                        break;
                    case "com.soldador.mta.impl.appsflyer.BuildConfig":
                        __MODULE__.APPSFLYER = true;
                        break;
                    case "com.soldador.module.login.jverification.impl.BuildConfig":
                        __MODULE__.JIGUANG = true;
                        break;
                    case "com.soldador.module.questionnaire.impl.BuildConfig":
                        __MODULE__.QUESTIONNAIRE = true;
                        break;
                    case "com.soldador.module.oppo.overseas.BuildConfig":
                        __MODULE__.OPPO = true;
                        break;
                    case "com.soldador.module.interflow.BuildConfig":
                        __MODULE__.INTER_FLOW = true;
                        break;
                }
            } catch (Exception ignore) {
            }
        }
        // The same string goes to logcat and to the event log as SDK_MODULE_VERSION.
        Log.i("SOLDADOR", result.toString());
        LogUtils.event("SDK_MODULE_VERSION", result.toString());
    }

    /**
     * Runs the shared init steps and the two-stage server check. The first check is the common
     * plugin init and the second is the statistics server init; both must return an HTTP code in
     * [200, 300) for the success path. For example, 204 passes and 302 or 500 fails. On any
     * failure, whether a bad code or an onFailure, impl.init receives params with inited false and
     * callback.onFailure gets the message. On success, impl.init receives inited true and this
     * method does not call callback itself.
     */
    private void initCommon(final InitParams params) {
        Application application = params.getApplication();
        final InitCallBack<String, String> callback = params.getCallback();

        // One-key login init records its outcome in a shared field: 1 on success, 2 on failure.
        Plugins.getJiGuangOneKeyLogin().init(application, new OneKeyInitCallBack() {
            @Override
            public void onSuccess(String success) {
                __COMMON_DATA__._ONE_KEY_INIT_ = 1;
            }

            @Override
            public void onFailure(String failure) {
                __COMMON_DATA__._ONE_KEY_INIT_ = 2;
            }
        });

        // Must run before the server callbacks below, because the success path reads
        // __MODULE__.QUESTIONNAIRE, which this call sets.
        printModuleVersion();

        Plugins.getInterflow().initCloud(params.getApplication());
        Plugins.getCommon().init(new CommonCallback() {
            @Override
            public void onSuccess(Response object) {
                int httpCode = object.code;
                // First stage: only a 2xx response from the common init moves on to the statistics
                // server init; anything else takes the failure branch below.
                if (httpCode >= 200 && httpCode < 300) {
                    LogUtils.event("InitEvent", "success");
                    CJMTA.Builder.builder().serverInit(new NetCallBack() {
                        @Override
                        public void onSuccess(Response object) {
                            int httpCode = object.code;
                            if (httpCode >= 200 && httpCode < 300) {
                                //多语言
                                Plugins.getUtils().getLanguageUtils().changeTo(application);
                                MTAUtils.onSDKLoadedEvent("succ");
                                if (CJSDKImplAdapter.this.impl != null) {
                                    params.setInited(true);
                                    CJSDKImplAdapter.this.impl.init(params);
                                    // Questionnaire settings load only when its module was
                                    // detected and an implementation exists; both callbacks are
                                    // empty, so the result is ignored here.
                                    if (__MODULE__.QUESTIONNAIRE) {
                                        Plugins.getQuestionnaire().initSetting(new QuestionnaireCallBack() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onError(String error) {
                                            }
                                        });
                                    }
                                }
                                MTAUtils.onSDKFirstopen();
                            } else {
                                MTAUtils.onSDKLoadedEvent("fail");
                                if (CJSDKImplAdapter.this.impl != null) {
                                    params.setInited(false);
                                    CJSDKImplAdapter.this.impl.init(params);
                                }
                                callback.onFailure(object.errorMessage);
                            }
                        }

                        @Override
                        public void onFailure(String exception) {
                            MTAUtils.onSDKLoadedEvent("fail");
                            if (CJSDKImplAdapter.this.impl != null) {
                                params.setInited(false);
                                CJSDKImplAdapter.this.impl.init(params);
                            }
                            callback.onFailure(exception);
                        }
                    });
                } else {
                    LogUtils.event("InitEvent", "failure");
                    MTAUtils.onSDKLoadedEvent("fail");
                    if (CJSDKImplAdapter.this.impl != null) {
                        params.setInited(false);
                        CJSDKImplAdapter.this.impl.init(params);
                    }
                    callback.onFailure(object.errorMessage);
                }
            }

            @Override
            public void onFailure(String exception) {
                MTAUtils.onSDKLoadedEvent("fail");
                if (CJSDKImplAdapter.this.impl != null) {
                    params.setInited(false);
                    CJSDKImplAdapter.this.impl.init(params);
                }
                callback.onFailure(exception);
            }
        });
    }

    /**
     * Configures screen adaptation from the launcher orientation setting. Design width is 720 dp
     * in portrait and 1280 dp otherwise. DP and SP adaptation are turned off, and millimetres
     * serve as the subunit.
     */
    private void initAutoSize(Application application) {
        if (application == null) {
            return;
        }
        AutoSize.checkAndInit(application);
        // 兼容多进程
        AutoSize.initCompatMultiProcess(application);

        String screenSize = Plugins.getLocalConfig().getValues("com.soldador.sdk.main.launcher.activity.screen");
        // Match ignores case, so "Portrait" gives 720; a missing, empty or other value such as
        // "landscape" gives 1280.
        boolean isPortrait = !TextUtils.isEmpty(screenSize) && screenSize.equalsIgnoreCase("portrait");

        AutoSizeConfig
                .getInstance()
                .setLog(true)
                .setDesignWidthInDp(isPortrait ? 720 : 1280)
                .setUseDeviceSize(false)
                .getUnitsManager()
                // 是否支持 DP
                .setSupportDP(false)
                // 是否支持 SP
                .setSupportSP(false)
                // 副单位使用毫米 (mm)
                .setSupportSubunits(Subunits.MM);
        // Enables adaptation for custom fragments; both adapt hooks are empty, so they add no
        // behaviour.
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        });
    }

    /**
     * A registered implementation takes priority; the interflow login is used only when there is
     * none and interflow reports itself integrated, and otherwise the call does nothing.
     */
    @Override
    public void login(LoginParams params) {
        if (this.impl != null) {
            Plugins.getLog().d("params login");
            this.impl.login(params);
        } else if (Plugins.getInterflow().isIntegrated()) {
            Plugins.getLog().d("Interflow login");
            Plugins.getInterflow().onLogin(params.callBack);
        }

    }

    /**
     * Silently ignored without an implementation; no interflow fallback exists for logout.
     */
    @Override
    public void logOut(LogOutParams params) {
        if (this.impl == null) {
            return;
        }
        this.impl.logOut(params);
    }

    @Override
    public void switchAccount(SwitchAccountParams params) {
        if (this.impl == null) {
            return;
        }
        this.impl.switchAccount(params);
    }

    /**
     * Same priority as login; the interflow fallback sends a "personalCenter" custom command with
     * an empty argument and the user-source change callback.
     */
    @Override
    public void personalCenter(PersonalCenterParams params) {
        if (this.impl != null) {
            Plugins.getLog().d("params personalCenter");
            this.impl.personalCenter(params);
        } else if (Plugins.getInterflow().isIntegrated()) {
            Plugins.getLog().d("Interflow personalCenter");
            Plugins.getInterflow().custom("personalCenter", "", params.getUserSourceChangeCallback());
        }
    }

    /**
     * Looks up the shop identifier for the requested pay type in the JSON setting. For a setting
     * of {"A":"shop1"} and a pay type whose string is "A", the request uses "shop1". If parsing or
     * the key lookup throws, the raw setting string is kept. An empty or null result reports an
     * error to the callback and stops.
     */
    @Override
    public void productList(ProductParams params) {
        String payTypeStr = Plugins.getSettingsConfig().getValues("android_shoppe_type");
        try {
            payTypeStr = new JSONObject(payTypeStr).getString(params.getPayType().toString());
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(payTypeStr)) {
            params.getCallBack().onError("Unable to get product list, please check service configuration");
            return;
        }
        ProductFactory.requestShop(payTypeStr, params.getCallBack());
    }

    /**
     * The pay callback is stored globally before delegating, so code elsewhere can reach it
     * through __CALLBACK__.
     */
    @Override
    public void pay(PayParams params) {
        if (this.impl != null) {
            __CALLBACK__.PAY_CALLBACK = params.getCallBack();
            this.impl.pay(params);
        } else if (Plugins.getInterflow().isIntegrated()) {
            Plugins.getLog().d("Interflow pay");
            // The interflow fallback packs order and role fields into a JSON string. On a
            // JSONException it only logs the stack trace, so the pay callback is never invoked.
            try {
                JSONObject result = new JSONObject();
                result.put("variantId", params.getVariantId());
                result.put("developerPayload", params.getDeveloperPayload());
                result.put("serverId", params.getServerId());
                result.put("serverName", params.getServerName());
                result.put("regionId", params.getRegionId());
                result.put("regionName", params.getRegionName());
                result.put("roleId", params.getRoleId());
                result.put("roleName", params.getRoleName());
                result.put("level", params.getLevel());
                Plugins.getInterflow().pay(result.toString(), params.getCallBack(), null, null);
            } catch (JSONException e) {
                ExceptionUtils.printStackTrace(e);
            }
        }
    }

    /**
     * V2 order: follows the same priority as the other pay method. It logs the params first. The
     * interflow JSON adds channel product, price, currency, quantity and product fields, and also
     * passes the user-source and real-name change callbacks.
     */
    @Override
    public void pay(PayV2Params params) {
        Plugins.getLog().i("PayV2Params", params.toString());
        if (this.impl != null) {
            __CALLBACK__.PAY_CALLBACK = params.getCallBack();
            this.impl.pay(params);
        } else if (Plugins.getInterflow().isIntegrated()) {
            Plugins.getLog().d("Interflow payV2");
            try {
                JSONObject result = new JSONObject();
                result.put("variantId", "");
                result.put("developerPayload", params.getDeveloperPayload());
                result.put("serverId", params.getServerId());
                result.put("serverName", params.getServerName());
                result.put("regionId", params.getRegionId());
                result.put("regionName", params.getRegionName());
                result.put("roleId", params.getRoleId());
                result.put("roleName", params.getRoleName());
                result.put("level", params.getLevel());

                result.put("channelProductId", params.getChannelProductId());
                result.put("price", params.getPrice());
                result.put("currency", params.getCurrency());
                result.put("ruby_quantity", params.getQuantity());
                result.put("product_id", params.getProduct_id());
                result.put("product_name", params.getProduct_name());
                Plugins.getInterflow().pay(result.toString(), params.getCallBack(), params.getUserSourceChangeCallback(), params.getRealNameChangeCallback());
            } catch (JSONException e) {
                ExceptionUtils.printStackTrace(e);
            }
        }
    }

    /**
     * Exit and share are ignored without an implementation and have no interflow fallback.
     */
    @Override
    public void exit(ExitParams params) {
        if (this.impl == null) {
            return;
        }
        this.impl.exit(params);
    }

    @Override
    public void share(ShareParams params) {
        if (this.impl == null) {
            return;
        }
        this.impl.share(params);
    }

    /**
     * Returns NONE when no implementation is registered instead of failing.
     */
    @Override
    public UType realNameInfo() {
        return this.impl != null ? this.impl.realNameInfo() : UType.NONE;
    }

    @Override
    public USource userSourceInfo() {
        return this.impl != null ? this.impl.userSourceInfo() : USource.NONE;
    }

    /**
     * Questionnaire calls go straight to the plugin without checking the implementation or the
     * module flag.
     */
    @Override
    public boolean isQuestionnaireShow() {
        return Plugins.getQuestionnaire().isQuestionnaireShow();
    }

    @Override
    public void showQuestionnaire(Context context) {
        Plugins.getQuestionnaire().showQuestionnaire(context);
    }

    /**
     * The reward display runs only when the query succeeds with a non-null result. A null listener
     * makes the payment plugin show the reward itself, and otherwise the listener is told to show
     * it. Failures are ignored.
     */
    @Override
    public void queryReward(final Context context, final FetchRewardListener listener) {
        Plugins.getGooglePay().queryReward(context, new CallBack() {
            @Override
            public void onSuccess(Object sucMsg) {
                if (sucMsg != null) {
                    if (listener == null) {
                        Plugins.getGooglePay().showReward(context);
                    } else {
                        listener.showReward();
                    }
                }
            }

            @Override
            public void onFailure(Object errorMsg) {

            }
        });
    }

    /**
     * Both reward methods hand the caller's callback straight to the payment plugin with no
     * implementation check.
     */
    @Override
    public void sendReward(ICallBack callBack) {
        Plugins.getGooglePay().sendReward(callBack);
    }

    @Override
    public void consumedReward(ICallBack callBack) {
        Plugins.getGooglePay().consumeReward(callBack);
    }

}
