/*
 * Serves the SDK client contract for overseas builds and reports ClientType.OVERSEAS. Login either
 * answers with the saved session token or runs signIn, which posts the Facebook result to
 * user/login and saves the returned session before answering; every successful login then queues
 * Google pay's lost-purchase handling. Both pay variants build one JSON body, add the role and
 * session fields through putOrder, and go through createOrder, which sends all of its failures to
 * __CALLBACK__.PAY_CALLBACK. The saved session in Plugins.getData() is the state these methods
 * share: pay, personalCenter and userSourceInfo read it, and logOut clears it. The autoSwitch
 * field links switchAccount to the personal-center switch.
 */
package com.soldador.sdk.overseas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.soldador.module.login.facebook.impl.FacebookLoginImpl;
import com.soldador.sdk.common.__CALLBACK__;
import com.soldador.sdk.data.USource;
import com.soldador.sdk.data.UType;
import com.soldador.sdk.framework.callback.LogInCallBack;
import com.soldador.sdk.framework.callback.SwitchAccountCallBack;
import com.soldador.sdk.framework.client.ClientType;
import com.soldador.sdk.framework.client.ISDK;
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
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.inter.pay.FetchRewardListener;
import com.soldador.sdk.supper.net.HttpUtils;
import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overseas SDK implementation: Facebook sign-in turned into an SDK session by the backend,
 * orders created by the backend and paid through the Google pay module, Android's share chooser.
 * Backend answers come on worker threads; UI work is posted to the main looper.
 */
public class OverseasSDK implements ISDK<PreInitParams, InitParams, LoginParams, LogOutParams, SwitchAccountParams, PersonalCenterParams, ProductParams, PayParams, ExitParams, ShareParams> {
    private static final String TAG = "OverseasSDK";
    /**
     * Google pay calls and the account dialog go through this handler, whatever thread the login
     * or order answer arrived on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    // Callback of the AUTO switch-account registration: answers switches made inside the SDK.
    private SwitchAccountCallBack<String> autoSwitch;

    @Override
    public ClientType clientType() {
        return ClientType.OVERSEAS;
    }

    @Override
    public void preInit(PreInitParams params) {
        // Nothing happens before init except this debug log.
        Plugins.getLog().d(TAG, "preInit");
    }

    @Override
    public void init(InitParams params) {
        // A failed init was already reported to the game by the adapter.
        if (params.isInited()) {
            // Only an inited result is answered; otherwise this method returns without calling the
            // callback at all.
            params.getCallback().onSuccess("success");
        }
    }

    /**
     * Automatic login reuses the saved session; otherwise signs in with Facebook. After a success
     * lost Google purchases are redelivered.
     */
    @Override
    public void login(LoginParams params) {
        final LogInCallBack<String, String, String> callBack = params.callBack;
        final Activity activity = params.getActivity();
        // Wraps the game's callback so that every success, automatic or from signIn, also
        // redelivers lost purchases; cancel and failure pass through unchanged.
        LogInCallBack<String, String, String> done = new LogInCallBack<String, String, String>() {
            @Override
            public void onSuccess(String token) {
                // The game is told first; handleLost is queued rather than run, so it happens
                // later on the main thread.
                callBack.onSuccess(token);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Plugins.getGooglePay().handleLost(activity);
                    }
                });
            }

            @Override
            public void onCancel(String cancel) {
                callBack.onCancel(cancel);
            }

            @Override
            public void onFailure(String failure) {
                callBack.onFailure(failure);
            }
        };
        // Data.get returns "" for a key that was never put, so after a fresh install or a logOut
        // the token here is empty.
        String token = Plugins.getData().getToken();
        // Both conditions are needed. An automatic login with no saved token falls back to
        // Facebook sign-in, and a saved token is answered as it is, without a backend call.
        if (params.isAutomaticLogin() && !TextUtils.isEmpty(token)) {
            done.onSuccess(token);
        } else {
            signIn(activity, done);
        }
    }

    /**
     * Facebook login, then the backend's user/login turns the Facebook token into the SDK session,
     * which is saved before the callback gets the SDK token.
     */
    private void signIn(Activity activity, final LogInCallBack<String, String, String> callBack) {
        FacebookLoginImpl.getInstance().login(activity, new FacebookLoginImpl.FacebookLoginCallBack() {
            @Override
            public void onSuccess(String json) {
                // The request body is built before any network call, so a malformed Facebook
                // answer fails without reaching the backend.
                JSONObject body = new JSONObject();
                try {
                    // optString turns an absent token, userId or applicationId into "", so only
                    // unparsable JSON reaches the catch below.
                    JSONObject fb = new JSONObject(json);
                    body.put("fb_token", fb.optString("token"));
                    body.put("fb_user_id", fb.optString("userId"));
                    body.put("application_id", fb.optString("applicationId"));
                } catch (JSONException e) {
                    callBack.onFailure(e.getMessage());
                    return;
                }
                HttpUtils.post(Plugins.getApi().getBaseUrl() + "user/login", body.toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        // Only exactly 200 is accepted; any other status, 201 included, is a
                        // failure carrying the response's error message.
                        if (response.code != 200) {
                            callBack.onFailure(response.errorMessage);
                            return;
                        }
                        try {
                            JSONObject user = new JSONObject(response.body);
                            // getString turns a missing token into a JSONException and so a
                            // failure, while user_id and user_name are read with optString and may
                            // be saved as "".
                            String token = user.getString("token");
                            // Because the session is saved before the callback runs, getToken,
                            // putOrder and userSourceInfo already see it by then; the source saved
                            // here is always FACEBOOK.
                            Plugins.getData().saveSession(token, user.optString("user_id"),
                                    user.optString("user_name"), USource.FACEBOOK);
                            callBack.onSuccess(token);
                        } catch (JSONException e) {
                            callBack.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        callBack.onFailure(msg);
                    }
                });
            }

            @Override
            public void onCancel(String msg) {
                callBack.onCancel(msg);
            }

            @Override
            public void onException(Exception e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                callBack.onFailure(String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void logOut(LogOutParams params) {
        // Only the saved session and the Facebook login are cleared; keys stored with Data.put and
        // the autoSwitch callback stay.
        Plugins.getData().clearSession();
        LoginManager.getInstance().logOut();
    }

    /** AUTO keeps the callback; MANUAL signs in again and answers the new token. */
    @Override
    public void switchAccount(final SwitchAccountParams params) {
        // An AUTO registration only stores the callback, replacing any earlier one, and signs
        // nobody in; switchInCenter answers it later.
        if (params.getSwitchAccountType() == SwitchAccountParams.SwitchAccountType.AUTO) {
            autoSwitch = params.getCallBack();
            return;
        }
        // Any other type signs in again. signIn has already saved the new session when
        // onSwitchAccount runs; cancel and failure are only logged, so the game's callback hears
        // nothing in those cases.
        signIn(params.getActivity(), new LogInCallBack<String, String, String>() {
            @Override
            public void onSuccess(String token) {
                params.getCallBack().onSwitchAccount(token);
            }

            @Override
            public void onCancel(String cancel) {
                Plugins.getLog().d(TAG, "switch account cancelled");
            }

            @Override
            public void onFailure(String failure) {
                Plugins.getLog().d(TAG, "switch account failed: " + failure);
            }
        });
    }

    /** A dialog with the signed-in account and a button that switches account. */
    @Override
    public void personalCenter(final PersonalCenterParams params) {
        // An empty saved token means there is no session, so no dialog is shown and the callback
        // gets the failure at once.
        if (TextUtils.isEmpty(Plugins.getData().getToken())) {
            params.getCallBack().onFailure("Not signed in");
            return;
        }
        final Activity activity = params.getActivity();
        // The user name and id are read when the runnable runs on the main thread, not when
        // personalCenter is called.
        main.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle("Account")
                        .setMessage("User: " + Plugins.getData().getUserName() + "\nID: " + Plugins.getData().getUserId())
                        .setPositiveButton("Switch account", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switchInCenter(params);
                            }
                        })
                        .setNegativeButton("Close", null)
                        .show();
            }
        });
    }

    private void switchInCenter(final PersonalCenterParams params) {
        // After a new sign-in, the AUTO registration, if there is one, is told before the
        // personal-center callback; a cancel only logs, leaving both callbacks silent.
        signIn(params.getActivity(), new LogInCallBack<String, String, String>() {
            @Override
            public void onSuccess(String token) {
                if (autoSwitch != null) {
                    autoSwitch.onSwitchAccount(token);
                }
                params.getCallBack().onSuccess(token);
            }

            @Override
            public void onCancel(String cancel) {
                Plugins.getLog().d(TAG, "switch account cancelled");
            }

            @Override
            public void onFailure(String failure) {
                params.getCallBack().onFailure(failure);
            }
        });
    }

    @Override
    public void productList(ProductParams params) {
        // The adapter answers the product list itself.
        Plugins.getLog().d(TAG, "productList");
    }

    @Override
    public void pay(PayParams params) {
        JSONObject body = new JSONObject();
        try {
            // This variant sends only the variant id plus the shared fields; price, currency and
            // product come from the PayV2Params variant below.
            body.put("variant_id", params.getVariantId());
            putOrder(body, params.getDeveloperPayload(), params.getServerId(), params.getServerName(),
                    params.getRegionId(), params.getRegionName(), params.getRoleId(), params.getRoleName(), params.getLevel());
        } catch (JSONException e) {
            // A JSON error goes to the shared pay callback, and no order request is sent.
            __CALLBACK__.PAY_CALLBACK.onError(e.getMessage());
            return;
        }
        createOrder(params.getActivity(), body);
    }

    @Override
    public void pay(PayV2Params params) {
        JSONObject body = new JSONObject();
        try {
            body.put("channel_product_id", params.getChannelProductId());
            body.put("price", params.getPrice());
            body.put("currency", params.getCurrency());
            body.put("product_id", params.getProduct_id());
            body.put("product_name", params.getProduct_name());
            putOrder(body, params.getDeveloperPayload(), params.getServerId(), params.getServerName(),
                    params.getRegionId(), params.getRegionName(), params.getRoleId(), params.getRoleName(), params.getLevel());
        } catch (JSONException e) {
            __CALLBACK__.PAY_CALLBACK.onError(e.getMessage());
            return;
        }
        createOrder(params.getActivity(), body);
    }

    private static void putOrder(JSONObject body, String payload, String serverId, String serverName, String regionId,
                                 String regionName, String roleId, String roleName, String level) throws JSONException {
        // The token comes from the saved session, so an order made while signed out carries an
        // empty token.
        body.put("token", Plugins.getData().getToken());
        // Android's JSONObject.put removes the key when the value is null, so a null field is left
        // out of the body rather than sent as null.
        body.put("developer_payload", payload);
        body.put("server_id", serverId);
        body.put("server_name", serverName);
        body.put("region_id", regionId);
        body.put("region_name", regionName);
        body.put("role_id", roleId);
        body.put("role_name", roleName);
        body.put("level", level);
    }

    /** The backend creates the order; Google pay then buys its store product. */
    private void createOrder(final Activity activity, JSONObject body) {
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "order/create", body.toString(), new NetCallBack() {
            @Override
            public void onSuccess(Response response) {
                // As with login, only status 200 creates an order; any other status reports the
                // response's error message.
                if (response.code != 200) {
                    __CALLBACK__.PAY_CALLBACK.onError(response.errorMessage);
                    return;
                }
                try {
                    JSONObject order = new JSONObject(response.body);
                    // Both ids are required; a missing product_id or order_id becomes a
                    // JSONException and is reported as an error.
                    final String productId = order.getString("product_id");
                    final String orderId = order.getString("order_id");
                    // Google pay is started on the main thread with the store product the backend
                    // returned; createOrder itself reports only failures.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            Plugins.getGooglePay().pay(activity, productId, orderId);
                        }
                    });
                } catch (JSONException e) {
                    __CALLBACK__.PAY_CALLBACK.onError(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                __CALLBACK__.PAY_CALLBACK.onError(msg);
            }
        });
    }

    @Override
    public void exit(ExitParams params) {
        // Exiting only disconnects Google pay; no exit callback is called here.
        Plugins.getGooglePay().disConnect();
    }

    /** Opens Android's share chooser with a text naming the game. */
    @Override
    public void share(ShareParams params) {
        // The status is reported as true, true before the chooser is tried, so it is sent even
        // when sharing then fails.
        params.getShareStatusCallBack().status(true, true);
        Activity activity = params.getActivity();
        try {
            CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The link is the Google Play page of this package, built from getPackageName.
            send.putExtra(Intent.EXTRA_TEXT, "Play " + label + ": https://play.google.com/store/apps/details?id="
                    + activity.getPackageName());
            activity.startActivity(Intent.createChooser(send, label));
        } catch (Exception e) {
            // ActivityNotFoundException included: nothing can share.
            params.getShareCallBack().onFailure();
            return;
        }
        // Success means the chooser was started, not that the user shared anything.
        params.getShareCallBack().onSuccess();
    }

    @Override
    public UType realNameInfo() {
        return UType.NONE;
    }

    @Override
    public USource userSourceInfo() {
        // The source follows the token alone, not the saved USER_SOURCE; every session this class
        // saves is FACEBOOK.
        return TextUtils.isEmpty(Plugins.getData().getToken()) ? USource.NONE : USource.FACEBOOK;
    }

    // The adapter answers the questionnaire and reward calls itself.
    @Override
    public boolean isQuestionnaireShow() {
        return false;
    }

    @Override
    public void showQuestionnaire(Context context) {
    }

    @Override
    public void queryReward(Context context, FetchRewardListener listener) {
    }

    @Override
    public void sendReward(ICallBack callBack) {
    }

    @Override
    public void consumedReward(ICallBack callBack) {
    }
}
