/*
 * Plain public static flags with no locking or volatile. Each starts false, so any code that reads
 * them before the probe has run treats every optional module as missing.
 */
package com.soldador.sdk.common;

/**
 * Which optional modules the build holds, set by CJSDKImplAdapter's module probe.
 */
public class __MODULE__ {
    public static boolean DOMESTIC;
    public static boolean OVERSEAS;
    public static boolean LOG;
    public static boolean FACEBOOK;
    public static boolean HUAWEI;
    public static boolean GOOGLE;
    public static boolean MYCARD;
    public static boolean WECHAT;
    public static boolean ZHIFUBAO;
    public static boolean FIREBASE;
    public static boolean APPSFLYER;
    public static boolean JIGUANG;
    public static boolean QUESTIONNAIRE;
    public static boolean OPPO;
    public static boolean INTER_FLOW;
}
