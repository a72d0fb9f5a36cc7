/*
 * Runs a Facebook login as soon as it is created, reports the outcome to the callback held by
 * FacebookLoginImpl, and then finishes. onCreate sizes a status-bar spacer view and chooses native
 * or web-view login depending on whether the Facebook app is installed. It logs out any unexpired
 * session, starts a login for public_profile and registers the result callback. The login result
 * comes back through onActivityResult into the CallbackManager, which calls that callback. The UI
 * language is applied again on each onStart.
 */
package com.soldador.module.login.facebook.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.soldador.module.login.impl.R;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.utils.ExceptionUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginActivity extends Activity {
    private CallbackManager callbackManager;
    private static final String TAG = "FacebookLoginActivity";
    private static final String FACEBOOKPKGNAME = "com.facebook.katana";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_login);

        // 设置StatusBar高度

        View statusView = this.findViewById(R.id.status_bar_height);
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        statusView.setLayoutParams(layoutParams);




        // This must exist before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An expired token counts as not logged in, so the flow goes straight to logIn without a
        // logOut first.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        if(checkFacebookExist()){
            Plugins.getLog().d(TAG,"有安装 FACEBOOK APP  采用默认设置");
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        }else{
            Plugins.getLog().d(TAG,"没有安装 FACEBOOK WEB_VIEW_ONLY");
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
        }

        if (isLoggedIn) {
            // 已经登录过先退出登录
            Plugins.getLog().d(TAG,"FACEBOOK 登录退出");
            // logOut clears the current access token, so the following logIn starts a fresh login
            // instead of reusing the previous session.
            LoginManager.getInstance().logOut();

            Plugins.getLog().d(TAG,"FACEBOOK 登录");
            LoginManager.getInstance().logIn(this, Arrays.asList("public_profile"));

        }else {
            // 没有登录过登录
            Plugins.getLog().d(TAG,"facebook 没有登录过，直接登录");
            LoginManager.getInstance().logIn(this, Arrays.asList("public_profile"));
        }



        // Registering after logIn is enough, because the login outcome arrives later through
        // onActivityResult, after onCreate has returned.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Plugins.getLog().d(TAG,"onSuccess");

                        AccessToken token = loginResult.getAccessToken();
                        String tokenStr = token.getToken();
                        String applicationId = token.getApplicationId();
                        String userId = token.getUserId();
                        // If a put throws, the error is logged and the keys already added are
                        // still sent to the callback.
                        JSONObject map = new JSONObject();
                        try {
                            map.put("token", tokenStr);
                            map.put("userId", userId);
                            map.put("applicationId", applicationId);

                        } catch (JSONException e) {
                            Plugins.getLog().e(TAG,"Facebook AccessToken 创建失败");
                        }

                        // With no callback set, the result is dropped but the activity still
                        // finishes.
                        if(FacebookLoginImpl.getInstance().getCallBack()!=null){
                            FacebookLoginImpl.getInstance().getCallBack().onSuccess(map.toString());
                        }

                        FacebookLoginActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        Plugins.getLog().d(TAG,"onCancel");
                        if(FacebookLoginImpl.getInstance().getCallBack()!=null){
                            // A cancel is reported with an empty message.
                            FacebookLoginImpl.getInstance().getCallBack().onCancel("");
                        }

                        FacebookLoginActivity.this.finish();

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Plugins.getLog().d(TAG,"onError:"+exception.toString());
                        if(FacebookLoginImpl.getInstance().getCallBack()!=null){
                            FacebookLoginImpl.getInstance().getCallBack().onException(exception);
                        }

                        FacebookLoginActivity.this.finish();
                    }

                });


    }

    @Override
    protected void onStart() {
        super.onStart();

        // 设置语言
        Plugins.getUtils().getLanguageUtils().changeTo(this);
    }

    private int getStatusBarHeight() {
        Resources resources = getResources();
        // The system dimen is looked up by name. If it is absent the id is 0, and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Plugins.getLog().d("dbw", "Status height:" + height);
        return height;
    }

    /**
     * 判断Facebook是否安装
     */
    private boolean checkFacebookExist() {
        ApplicationInfo info = null;
        try {
            // Only whether a record exists matters here. NameNotFoundException leaves info null,
            // which means not installed, and its stack trace is logged at error level.
            info = getPackageManager().getApplicationInfo(FACEBOOKPKGNAME, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
        }
        return info != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to callbackManager lets the Facebook SDK deliver the login result to
        // the callback registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
