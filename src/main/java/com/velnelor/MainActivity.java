/*
 * Unity activity that exposes SDK login, payment, share, account switching and permission
 * requests, and reports results back over one Unity message channel. onCreate sets a platform id
 * and the client version on an analytics builder, registers an automatic account-switch listener
 * and reports step 1. Each public action posts to the UI thread, builds a params object and hands
 * it to the SDK. The callbacks answer through SendMessageToUnity, which Gson-encodes [messageType,
 * payload] and delivers it to OnSdkMessage on the EglsSDKProxy object.
 */
package com.velnelor;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.soldador.sdk.bean.shop.ProductVariant;
import com.soldador.sdk.framework.callback.LogInCallBack;
import com.soldador.sdk.framework.callback.PayCallBack;
import com.soldador.sdk.framework.callback.PersonalCenterCallBack;
import com.soldador.sdk.framework.callback.ShareCallBack;
import com.soldador.sdk.framework.callback.ShareStatusCallBack;
import com.soldador.sdk.framework.callback.ShopListCallBack;
import com.soldador.sdk.framework.callback.SwitchAccountCallBack;
import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.parameter.LoginParams;
import com.soldador.sdk.framework.parameter.PayParams;
import com.soldador.sdk.framework.parameter.PayV2Params;
import com.soldador.sdk.framework.parameter.PersonalCenterParams;
import com.soldador.sdk.framework.parameter.ProductParams;
import com.soldador.sdk.framework.parameter.ShareParams;
import com.soldador.sdk.framework.parameter.SwitchAccountParams;
import com.soldador.sdk.mta.MTAUtils;
import com.soldador.sdk.mta.client.CJMTA;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.utils.ToastUtils;
import com.soldador.sdk.view.SoldaDorAppLoadingDialog;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    private SoldaDorAppLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CJMTA.Builder builder = CJMTA.Builder.builder();
        builder.setGamePlatformId("AELS");

        //人工获取当前版本
        try {
            // The version name comes from the installed package; if the lookup fails, the client
            // version is left unset and startup carries on.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            builder.setClientVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // AUTO type registers at startup; each switch the SDK reports is forwarded as message 8
        // with the SDK's string.
        SwitchAccountParams params = SwitchAccountParams.Builder.bulider().activity(this).callBack(new SwitchAccountCallBack<String>() {
            @Override
            public void onSwitchAccount(String s) {
                SendMessageToUnity(8, s);
            }
        }).switchAccountType(SwitchAccountParams.SwitchAccountType.AUTO).build();
        CJSDK.getInstance().switchAccount(params);

        // Step 1 is reported only after the analytics and account-switch setup above.
        step(1);
    }

    /**
     * Wraps a string that already holds JSON, together with a result code, in JsonParam and sends
     * it as message 2001; the string travels as a string value inside the outer array, not as a
     * nested object.
     */
    public void SendJsonToUnity(int code, String value){
        JsonParam param = new JsonParam();
        param.jsonStr = value;
        param.code = code;
        SendMessageToUnity(2001, param);
    }

    public void SendMessageToUnity(final int messageType, final Object message){
        // Gson turns the pair into a two-element JSON array, for example [4,{...}] on login
        // success or [5,null] when the message is null.
        UnityPlayer.UnitySendMessage("EglsSDKProxy", "OnSdkMessage", new Gson().toJson(new Object[]{messageType, message}));
    }

    public void login(){
        // Login is posted to the UI thread so the SDK call and its callbacks start from there
        // whichever thread calls login.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginParams params = LoginParams.Builder.bulider().activity(MainActivity.this)
                        .setAutomaticLogin(true)
                        .callBack(new LogInCallBack<String,String,String>(){
                            @Override
                            public void onSuccess(String token) {
                                // The user id is parsed from the token. Message 4 carries the
                                // token under token and sessionId, the user id under userId,
                                // userID and uId, and the umid.
                                String userId = Plugins.getUtils().getAccessTokenUtils().getUserId(token);
                                String umid = Plugins.getData().getUmid();
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("token",token);
                                map.put("sessionId",token);
                                map.put("userId",userId);
                                map.put("userID",userId);
                                map.put("uId",userId);
                                map.put("umid", umid);
                                SendMessageToUnity(4, map);
                            }

                            @Override
                            public void onCancel(String s) {
                                // Cancel and failure send the same message 5 with null; the SDK's
                                // string is not passed on.
                                SendMessageToUnity(5, null);
                            }

                            @Override
                            public void onFailure(String s) {
                                SendMessageToUnity(5, null);
                            }
                        })
                        .build();
                CJSDK.getInstance().login(params);
            }
        });
    }

    public void share(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareParams params = ShareParams.Builder.bulider().activity(MainActivity.this.getActivity())
                        .callBack(new ShareCallBack() {//分享的回调
                            @Override
                            public void onSuccess() {//分享成功的回调
                            }

                            @Override
                            public void onFailure() {//分享失败的回调
                            }
                        }).callBack(new ShareStatusCallBack() {//设置分享的状态回调
                            @Override
                            public void status(boolean isCanClick, boolean isShow) {
                            }
                        }).build();
                CJSDK.getInstance().share(params);
            }
        });
    }

    /**
     * Loads the product list, picks the first variant whose product id equals productId, and pays
     * with that variant id. Pay results: 10 with the SDK string on success, 33 on cancel, 34 on
     * callback error, 11 with the string on error or a list error. A null list or no match sends
     * nothing to Unity.
     */
    public void pay(
            final String productId,
            final String payload,
            final String extraString,
            final String extraString1,
            final String regionId,
            final String regionName,
            final String roleId,
            final String roleName,
            final String roleLevel,
            final int extraInt
    ){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
                ProductParams params = ProductParams.Builder.bulider().callBack(new ShopListCallBack<List<ProductVariant>>(){
                    @Override
                    public void onSuccess(List<ProductVariant> productVariants) {
                        if(productVariants != null){
                            for(ProductVariant variant : productVariants){
                                // Only the first matching variant is paid for; the return ends the
                                // loop and also skips the dismiss after it.
                                if(variant.getProduct_id().equals(productId)){
                                    // The game's product id is swapped for the SDK variant id; the
                                    // server id and name are fixed, and the region, role and level
                                    // come from the arguments.
                                    PayParams params = PayParams.Builder.bulider()
                                            .activity(MainActivity.this.getActivity())
                                            .setVariantId(variant.getVariant_id())// 传入 sku_id
                                            .setDeveloperPayload(payload)
                                            .setGameServerId("AELS")// 大区的 id
                                            .setGameServerName("正式")// 大区的名称
                                            .setRegionId(regionId)// 小区的 id
                                            .setRegionName(regionName)// 小区的名字
                                            .setRoleId(roleId)// 角色的 id
                                            .setRoleName(roleName)// 角色的名字
                                            .setLevel(roleLevel)// 角色的等级
                                            .callBack(
                                                    new PayCallBack() {//购买的回调
                                                        @Override
                                                        public void onSuccess(String s) {
                                                            dismiss();
                                                            SendMessageToUnity(10, s);
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            dismiss();
                                                            SendMessageToUnity(33, null);
                                                        }

                                                        @Override
                                                        public void startPay(String s) {
                                                            // startPay sends nothing to Unity.
                                                            dismiss();
                                                        }

                                                        @Override
                                                        public void onCallbackError() {
                                                            dismiss();
                                                            SendMessageToUnity(34, null);
                                                        }

                                                        @Override
                                                        public void onError(String s) {
                                                            dismiss();
                                                            SendMessageToUnity(11, s);
                                                        }
                                                    }
                                            )
                                            .build();
                                    CJSDK.getInstance().pay(params);
                                    return;
                                }
                            }
                            dismiss();
                        }
                        else {
                            dismiss();
                        }

                    }

                    @Override
                    public void onError(String s) {
                        dismiss();
                        SendMessageToUnity(11, s);
                    }
                }).build();
                // The product list request comes first; payment can only start from its success
                // callback.
                CJSDK.getInstance().productList(params);
            }
        });
    }

    /**
     * Pays directly by product id, price and currency, with no variant lookup; productId is passed
     * both as the product id and as the channel product id. Results use the same codes as pay (10,
     * 11, 33, 34), show and dismiss are never called, and startPay shows a toast instead of
     * sending a message.
     */
    public void productPay(
            final String productId,
            final String payload,
            final String extraString,
            final String extraString1,
            final String regionId,
            final String regionName,
            final int price,
            final String currency,
            final String productName

    ){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayV2Params params = PayV2Params.Builder.bulider()
                        .activity(MainActivity.this.getActivity())
                        .setDeveloperPayload(payload)
                        .setGameServer("AELS", "正式")
                        .setRegion(regionId, regionName)
                        .setProduct(productId, productName)
                        .setChannelProductID(productId)
                        .setPrice(price)
                        .setCurrency(currency)
                        .callBack(new PayCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                SendMessageToUnity(10, s);
                            }

                            @Override
                            public void onError(String s) {
                                SendMessageToUnity(11, s);
                            }

                            @Override
                            public void startPay(String s) {
                                ToastUtils.getInstance().show("开始购买");
                            }

                            @Override
                            public void onCallbackError() {
                                SendMessageToUnity(34, null);
                            }

                            @Override
                            public void onCancel() {
                                SendMessageToUnity(33, null);
                            }
                        }).build();
                CJSDK.getInstance().pay(params);
            }
        });
    }

    /**
     * Opens the SDK personal center; its results are not forwarded to Unity.
     */
    public void openPersonalCenter(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PersonalCenterParams params = PersonalCenterParams.Builder.bulider().activity(MainActivity.this.getActivity()).callBack(new PersonalCenterCallBack() {//用户个人中心的回调
                    @Override
                    public void onSuccess(Object token) {
                    }

                    @Override
                    public void onFailure(Object errBean) {
                    }
                }).build();
                //将 params 传入 CJSDK.getInstance().personalCenter(params) 中
                CJSDK.getInstance().personalCenter(params);
            }
        });
    }

    /**
     * Differs from the onCreate registration only in using MANUAL type; results again go out as
     * message 8.
     */
    public void switchAccount(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SwitchAccountParams params = SwitchAccountParams.Builder.bulider().activity(MainActivity.this.getActivity()).callBack(new SwitchAccountCallBack<String>() {
                    @Override
                    public void onSwitchAccount(String s) {
                        SendMessageToUnity(8, s);
                    }
                }).switchAccountType(SwitchAccountParams.SwitchAccountType.MANUAL).build();
                CJSDK.getInstance().switchAccount(params);
            }
        });
    }

    /**
     * Hands this activity and the step number to StepUtils; the overload below also passes an
     * error code.
     */
    public void step(int step){
        StepUtils.Step(this, step);
    }

    public void step(int step, int error){
        StepUtils.Step(this, step, error);
    }

    public void checkRecordPermission(){
        // Asks for microphone access only when it is not already granted; the outcome is not
        // reported to Unity.
        runOnPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    public void runOnPermissionGranted(final String permission){

        String[] perms = {permission};
        // If the permission is already held, no request is made.
        if (PermissionHelper.isPermissionGranted(this, perms))
            return;

        PermissionHelper.runOnPermissionGranted(this, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        }, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.d("MainActivity", "onRequestPermissionsResult");

        // super runs first, then the same result is passed to PermissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any result entry for READ_PHONE_STATE, granted or denied, fires the SDK-activated event
        // once for each matching entry; grantResults is not checked.
        for(int i = 0; i < permissions.length; ++i){
            if(Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                MTAUtils.onSDKActivatedAfterEvent();
            }
        }
    }

    private void show() {
    }

    /**
     * Returns this activity for the params builders that take an Activity.
     */
    private Activity getActivity() {
        return this;
    }

    private void dismiss() {
    }
}
