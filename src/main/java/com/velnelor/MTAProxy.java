/*
 * Static bridge that turns an integer event type plus an optional JSON string into calls on the
 * SDK's analytics utilities. Nothing is sent until App's init success sets isInit; before that
 * SubmitMTAEvent and SetUserExtraData return at once. SubmitMTAEvent parses leniently: null or
 * invalid JSON becomes an empty object, and a top-level status string is read up front for the
 * cases that forward it. Each case reads only its own keys and skips its SDK call when a required
 * key is missing or unreadable, so bad input is dropped without an exception reaching the caller.
 */
package com.velnelor;

import com.soldador.sdk.mta.MTAUtils;
import com.soldador.sdk.mta.client.CJMTA;
import com.soldador.sdk.supper.client.Plugins;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MTAProxy {

    /**
     * Gate for both static entry points; it starts false, App's init success callback sets it to
     * true, and nothing here sets it back.
     */
    public static boolean isInit = false;
    /**
     * mtaType is one of the MTAType codes, and any value without a case, START_GAME included,
     * falls to default and does nothing. Example: (MTA_TYPE_LEVELUP, {"roleLevel":"12"}) calls
     * onGameLevelChanged("12"), while (MTA_TYPE_LEVELUP, null) makes no call.
     */
    public static void SubmitMTAEvent(int mtaType, String args) {
        if(!isInit)
            return;
        JSONObject jsonObject = null;
        if(args != null){
            // A parse error is only printed and jsonObject stays null, so unparsable args such as
            // "abc" behave the same as no args once the empty object is substituted below.
            try {
                jsonObject = new JSONObject(args);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(jsonObject == null){
            jsonObject = new JSONObject();
        }
        // Read once for every case; it stays null when the key is absent or getString throws. Role
        // login finish, logout, server list, server login, splash and resource update finish then
        // pass that null on.
        String status = null;
        if(jsonObject.has("status")){
            try {
                status = jsonObject.getString("status");
            } catch (JSONException e) {
            }
        }

        switch (mtaType) {
            case MTAType.MTA_TYPE_APP_BACKGROUND://应用进入后台
                MTAUtils.onGameBackgroundSwitched();
                break;
            case MTAType.MTA_TYPE_APP_FOREGROUND://应用进入前台
                MTAUtils.onGameForegroundSwitched();
                break;
            case MTAType.MTA_TYPE_CHOOSE_JOB://选择职业参数为job
                if(jsonObject.has("job")) {
                    try {
                        MTAUtils.onChooseProfession(jsonObject.getString("job"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_COSTUM_EVENT://自定义事件
                // category is required and params is optional. Example:
                // {"category":"c","params":{"a":"x"}} becomes customizedEvent("c", {a=x}), while
                // {"category":"c"} becomes customizedEvent("c").
                if(jsonObject.has("category")) {
                    try {
                        String category = jsonObject.getString("category");
                        Map<String, String> param = new HashMap<>();
                        if(jsonObject.has("params")){
                            // If params is not a JSON object, getJSONObject throws and the catch
                            // below drops the whole event, category included.
                            JSONObject _params = jsonObject.getJSONObject("params");
                            Iterator<String> iterator = _params.keys();
                            while(iterator.hasNext()){
                                 String key = iterator.next();
                                 param.put(key, _params.getString(key));
                            }
                        }
                        // An empty or absent params object chooses the one-argument overload
                        // instead of passing an empty map.
                        if(param.size() > 0){
                            MTAUtils.customizedEvent(category, param);
                        }
                        else {
                            MTAUtils.customizedEvent(category);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_CREATE_ROLE://创建角色参数roleId
                if(jsonObject.has("roleId")) {
                    try {
                        // The role id is set first, then creation is reported with the fixed
                        // status "succ".
                        MTAUtils.setRoleId(jsonObject.getString("roleId"));
                        MTAUtils.onRoleCreated("succ");
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_FINISHI_TASK://完成任务参数taskName
                if(jsonObject.has("taskName")) {
                    try {
                        MTAUtils.onGameTaskMoved(jsonObject.getString("taskName"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_FIRST_CHARGED://首充
                MTAUtils.onFirstPurchase();
                break;
            case MTAType.MTA_TYPE_JOIN_GUILD://加入公会
                MTAUtils.onGameUnionUserJoined();
                break;
            case MTAType.MTA_TYPE_LEVELUP://升级参数roleLevel
                if(jsonObject.has("roleLevel")) {
                    try {
                        MTAUtils.onGameLevelChanged(jsonObject.getString("roleLevel"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_LOGIN://角色选择后登陆
                MTAUtils.onLoginGame();
                break;
            case MTAType.MTA_TYPE_SDK_ACTIVATED_AFTER_EVENT://已经收集一次事件
                MTAUtils.onSDKActivatedAfterEvent();
                break;
            case MTAType.MTA_TYPE_VIP_LEVELUP://vip升级参数vipLevel
                if(jsonObject.has("vipLevel")) {
                    try {
                        Map<String, String> param = new HashMap<>();
                        // VIP level goes out as a custom event named VipLevelUp with a single
                        // vipLevel entry.
                        param.put("vipLevel",jsonObject.getString("vipLevel"));
                        MTAUtils.customizedEvent("VipLevelUp", param);
                    } catch (Exception e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_PREMIUM_GIFT://买礼包参数premiumGift
                if(jsonObject.has("premiumGift")) {
                    try {
                        Map<String, String> param = new HashMap<>();
                        // The input key premiumGift is sent under the key gift in the PremiumGift
                        // custom event.
                        param.put("gift",jsonObject.getString("premiumGift"));
                        MTAUtils.customizedEvent("PremiumGift", param);
                    } catch (Exception e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_REALM_LEVELUP://境界升级参数realmLevel
                if(jsonObject.has("realmLevel")) {
                    try {
                        MTAUtils.onRealmLevel(jsonObject.getString("realmLevel"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_REGISERT://注册兼容
                // Accepted and ignored: no SDK call.
                break;
            case MTAType.MTA_TYPE_RESOURCE_DOWNLOAD_END://资源下载结束
                MTAUtils.onResourceDownloadComplete();
                break;
            case MTAType.MTA_TYPE_RESOURCE_DOWNLOAD_START://资源开始下载
                MTAUtils.onResourceDownloadBegins();
                break;
            case MTAType.MTA_TYPE_ROLE_LOGIN_FINISH://游戏角色登录结束参数status
                MTAUtils.onRoleLoggedin(status);
                break;
            case MTAType.MTA_TYPE_ROLE_LOGIN_START://游戏角色登录开始
                MTAUtils.onRoleLoginRequested();
                break;
            case MTAType.MTA_TYPE_ROLE_LOGOUT://角色登出参数status
                MTAUtils.onRoleLogout(status);
                break;
            case MTAType.MTA_TYPE_SERVER_LIST://取服务器列表参数status
                MTAUtils.onGameServerListed(status);
                break;
            case MTAType.MTA_TYPE_SERVER_LOGIN://服务器登录参数status
                MTAUtils.onGameServerLoggedin(status);
                break;
            case MTAType.MTA_TYPE_SPLASH_START_REQUESTED://闪屏后
                MTAUtils.onSplashStartRequested(status);
                break;
            case MTAType.MTA_TYPE_RESOURCE_SERVER_VISIT_REQUESTED://资源服务请求参数ip和resourceId
                // Both ip and resourceId must be present; if either is missing the event is
                // dropped.
                if(jsonObject.has("ip") && jsonObject.has("resourceId")) {
                    try {
                        MTAUtils.onResourceServerVisitRequested(jsonObject.getString("ip"),jsonObject.getString("resourceId"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_RESOURCE_LOADING://资源加载开始resourceId
                if(jsonObject.has("resourceId")) {
                    try {
                        MTAUtils.onResourceLoadingRequested(jsonObject.getString("resourceId"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_RESOURCE_UPDATE_FINISH://resourceId
                if(jsonObject.has("resourceId")) {
                    try {
                        // Needs resourceId, but also passes the shared status, which is null when
                        // args had none.
                        MTAUtils.onResourceUpdated(jsonObject.getString("resourceId"), status);
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_RESOURCE_UPDATE_START://resourceId
                if(jsonObject.has("resourceId")) {
                    try {
                        MTAUtils.onResourceUpdateStarted(jsonObject.getString("resourceId"));
                    } catch (JSONException e) {
                    }
                }
                break;
            case MTAType.MTA_TYPE_VERSION_CHECKED://version
                if(jsonObject.has("version")) {
                    try {
                        MTAUtils.onAppVersionCheckRequested(jsonObject.getString("version"));
                    } catch (JSONException e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the rest of the class this is an instance method and is not gated by isInit; it reads
     * the umid directly from the SDK plugin data.
     */
    public String getUmid(){
        return Plugins.getData().getUmid();
    }

    /**
     * str is JSON that Gson maps onto UserExtraData; server id and money amount go through
     * String.valueOf, and gang is set to the empty string.
     */
    public static void SetUserExtraData(String str){
        if(!isInit)
            return;

        UserExtraData userExtraData = new Gson().fromJson(str, UserExtraData.class);

        CJMTA.Builder builder = CJMTA.Builder.builder();
        builder.setGameServerId(String.valueOf(userExtraData.getServerID()));
        builder.setLevel(userExtraData.getRoleLevel());
        builder.setRoleId(userExtraData.getRoleID());
        builder.setRoleName(userExtraData.getRoleName());
        builder.setVip(userExtraData.getVip());
        builder.setBalance(String.valueOf(userExtraData.getMoneyNum()));
        builder.setGuild(userExtraData.getPartyName());
        builder.setGang("");
    }
}
