/*
 * Creates every shared SDK service once, as static finals when the class first loads, and hands
 * out those same instances through static getters. Log and Google pay are looked up by class name
 * through load; the other modules are constructed directly. Data needs the Application before
 * LocalConfig returns meta-data or any preference read works.
 */
package com.soldador.sdk.supper.client;

import com.soldador.sdk.mta.MtaDataPool;
import com.soldador.sdk.supper.inter.log.Ilog;
import com.soldador.sdk.supper.inter.log.IlogAdapter;
import com.soldador.sdk.supper.inter.pay.IGooglePay;
import com.soldador.sdk.supper.module.HuaweiPay;
import com.soldador.sdk.supper.module.Interflow;
import com.soldador.sdk.supper.module.JiGuangOneKeyLogin;
import com.soldador.sdk.supper.module.MyCardPay;
import com.soldador.sdk.supper.module.Questionnaire;

/**
 * Shared parts of the SDK. Optional modules are found by class name, so a build without one gets
 * the default that says it is not integrated.
 */
public class Plugins {

    /**
     * Static initialisers run in declaration order, so these instances exist before load is tried
     * for LOG and GOOGLE_PAY.
     */
    private static final Data DATA = new Data();
    private static final Utils UTILS = new Utils();
    private static final SettingsConfig SETTINGS_CONFIG = new SettingsConfig();
    private static final LocalConfig LOCAL_CONFIG = new LocalConfig();
    private static final Api API = new Api();
    private static final Common COMMON = new Common();
    private static final MtaDataPool MTA_DATA_POOL = new MtaDataPool();
    /**
     * Without the log module the IlogAdapter default is used, so getLog never returns null.
     */
    private static final Ilog LOG = load("com.soldador.module.log.impl.LogImpl", new IlogAdapter());
    /**
     * The fallback is null, so getGooglePay returns null when the Google pay class is absent or
     * cannot be instantiated.
     */
    private static final IGooglePay GOOGLE_PAY = load("com.soldador.module.pay.google.GooglePayPlugin", null);
    /**
     * These modules are constructed directly rather than looked up, so they exist in every build.
     */
    private static final HuaweiPay HUAWEI_PAY = new HuaweiPay();
    private static final MyCardPay MY_CARD_PAY = new MyCardPay();
    private static final JiGuangOneKeyLogin JI_GUANG_ONE_KEY_LOGIN = new JiGuangOneKeyLogin();
    private static final Interflow INTERFLOW = new Interflow();
    private static final Questionnaire QUESTIONNAIRE = new Questionnaire();

    @SuppressWarnings("unchecked")
    private static <T> T load(String className, T fallback) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            return fallback;
        }
    }

    public static Data getData() {
        return DATA;
    }

    public static Utils getUtils() {
        return UTILS;
    }

    public static SettingsConfig getSettingsConfig() {
        return SETTINGS_CONFIG;
    }

    public static LocalConfig getLocalConfig() {
        return LOCAL_CONFIG;
    }

    public static Api getApi() {
        return API;
    }

    public static Common getCommon() {
        return COMMON;
    }

    public static MtaDataPool getMtaDataPool() {
        return MTA_DATA_POOL;
    }

    public static Ilog getLog() {
        return LOG;
    }

    public static IGooglePay getGooglePay() {
        return GOOGLE_PAY;
    }

    public static HuaweiPay getHuaweiPay() {
        return HUAWEI_PAY;
    }

    public static MyCardPay getMyCardPay() {
        return MY_CARD_PAY;
    }

    public static JiGuangOneKeyLogin getJiGuangOneKeyLogin() {
        return JI_GUANG_ONE_KEY_LOGIN;
    }

    public static Interflow getInterflow() {
        return INTERFLOW;
    }

    public static Questionnaire getQuestionnaire() {
        return QUESTIONNAIRE;
    }
}
