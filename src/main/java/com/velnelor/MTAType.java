/*
 * Integer codes from 1 to 29 without gaps that choose the branch in MTAProxy.SubmitMTAEvent.
 * Callers pass one as mtaType together with a JSON args string, and the keys that string needs
 * depend on the code. Each value must stay unique, because the switch uses them as case labels and
 * duplicate labels would not compile. App sends START_GAME after init; that code has no case in
 * the switch, and REGISERT has an empty one.
 */
package com.velnelor;

public class MTAType {
    public static final int MTA_TYPE_START_GAME = 1;//开始游戏
    public static final int MTA_TYPE_RESOURCE_DOWNLOAD_START = 2;//游戏资源开始下载
    public static final int MTA_TYPE_RESOURCE_DOWNLOAD_END = 3;//游戏资源下载完毕
    public static final int MTA_TYPE_REGISERT = 4;//注册
    public static final int MTA_TYPE_LOGIN = 5;//登录
    public static final int MTA_TYPE_CREATE_ROLE = 6;//创建角色
    public static final int MTA_TYPE_FIRST_CHARGED = 7;//首冲
    public static final int MTA_TYPE_JOIN_GUILD = 8;//加入公会
    public static final int MTA_TYPE_FINISHI_TASK = 9;//完成任务
    public static final int MTA_TYPE_LEVELUP = 10;//升级
    public static final int MTA_TYPE_REALM_LEVELUP = 11;//境界升级
    public static final int MTA_TYPE_CHOOSE_JOB = 12;//选择职业
    /**
     * Expects a category key and may carry a params object whose values are read as strings.
     */
    public static final int MTA_TYPE_COSTUM_EVENT = 13;//自定义事件
    public static final int MTA_TYPE_SPLASH_START_REQUESTED = 14;//闪屏开始请求
    public static final int MTA_TYPE_VERSION_CHECKED = 15;//版本检查
    public static final int MTA_TYPE_RESOURCE_SERVER_VISIT_REQUESTED = 16;//资源服务器被访问
    public static final int MTA_TYPE_RESOURCE_LOADING = 17;//资源正在被加载
    public static final int MTA_TYPE_RESOURCE_UPDATE_START = 18;//更新开始
    public static final int MTA_TYPE_RESOURCE_UPDATE_FINISH = 19;//更新完成
    public static final int MTA_TYPE_SERVER_LIST = 20;//服务器列表
    public static final int MTA_TYPE_SERVER_LOGIN = 21;//上次登录的服务器
    public static final int MTA_TYPE_ROLE_LOGIN_START = 22;//角色登录开始
    public static final int MTA_TYPE_ROLE_LOGIN_FINISH = 23;//角色登录成功
    public static final int MTA_TYPE_ROLE_LOGOUT = 24;//角色退出
    public static final int MTA_TYPE_APP_BACKGROUND = 25;//应用进入后台
    public static final int MTA_TYPE_APP_FOREGROUND = 26;//应用进入前台
    public static final int MTA_TYPE_PREMIUM_GIFT = 27; //购买礼包
    public static final int MTA_TYPE_SDK_ACTIVATED_AFTER_EVENT = 28; //sdk的第一次事件
    public static final int MTA_TYPE_VIP_LEVELUP = 29;//vip升级
}
