/*
 * Adapts GooglePayManager's singleton to IGooglePay, with each method forwarding to the manager.
 * pay relays its four results to __CALLBACK__.PAY_CALLBACK, reading that field when each result
 * arrives and dropping the result while it is null. showReward posts a dialog to the main thread
 * whose Claim button runs sendReward and toasts the outcome.
 */
package com.soldador.module.pay.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.soldador.module.pay.google.core.GooglePayManager;
import com.soldador.module.pay.google.core.PayCallBack;
import com.soldador.sdk.common.__CALLBACK__;
import com.soldador.sdk.supper.inter.callback.CallBack;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.inter.pay.IGooglePay;
import com.soldador.sdk.utils.ToastUtils;

/**
 * The Google pay module behind Plugins.getGooglePay(): GooglePayManager with its results passed on
 * to the game's __CALLBACK__.PAY_CALLBACK, and the pre-registration reward calls.
 */
public class GooglePayPlugin implements IGooglePay {

    /**
     * Reports true whatever state the manager is in.
     */
    @Override
    public boolean isInit() {
        return true;
    }

    /**
     * Start is startPay, success the backend's answer body, failure onError and cancel onCancel,
     * each on the PAY_CALLBACK set when the result comes.
     */
    @Override
    public void pay(Activity activity, String googleProductId, String orderId) {
        GooglePayManager.getInstance().pay(activity, googleProductId, orderId, new PayCallBack() {
            @Override
            public void onStart(Object msg) {
                if (__CALLBACK__.PAY_CALLBACK != null) {
                    __CALLBACK__.PAY_CALLBACK.startPay(String.valueOf(msg));
                }
            }

            @Override
            public void onSuccess(Object msg) {
                if (__CALLBACK__.PAY_CALLBACK != null) {
                    // Expects msg to be a Response and passes only its body on.
                    __CALLBACK__.PAY_CALLBACK.onSuccess(((Response) msg).body);
                }
            }

            @Override
            public void onFailure(Object msg) {
                if (__CALLBACK__.PAY_CALLBACK != null) {
                    // String.valueOf turns a null message into "null".
                    __CALLBACK__.PAY_CALLBACK.onError(String.valueOf(msg));
                }
            }

            @Override
            public void onCancel() {
                if (__CALLBACK__.PAY_CALLBACK != null) {
                    __CALLBACK__.PAY_CALLBACK.onCancel();
                }
            }
        });
    }

    @Override
    public void handleLost(Activity activity) {
        GooglePayManager.getInstance().handleLost(activity);
    }

    @Override
    public void queryReward(Context context, CallBack callBack) {
        // The context is not used; only the callback reaches the manager.
        GooglePayManager.getInstance().queryPreRegisterOrder(callBack);
    }

    /**
     * A plain dialog saying a pre-registration reward is waiting; its button sends the reward and
     * the result is toasted.
     */
    @Override
    public void showReward(final Context context) {
        // Posting to the main looper lets showReward be called from any thread, since the dialog
        // is built and shown where the main thread runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setTitle("Pre-registration reward")
                        .setMessage("A pre-registration reward is waiting for you.")
                        .setPositiveButton("Claim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendReward(new ICallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // The failure toast appends whatever object the reward
                                        // call failed with.
                                        ToastUtils.getInstance().show("Reward sent");
                                    }

                                    @Override
                                    public void onFailure(Object o) {
                                        ToastUtils.getInstance().show("Reward not sent: " + o);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void sendReward(ICallBack callBack) {
        // Claim also goes through here, so the dialog and direct callers take the same path.
        GooglePayManager.getInstance().consumePreRegisterOrder(callBack);
    }

    @Override
    public void consumeReward(ICallBack callBack) {
        // Uses the manager's second consume method, separate from the one sendReward uses.
        GooglePayManager.getInstance().consumePreRegisterOrder2(callBack);
    }

    @Override
    public void disConnect() {
        // Forwards to the manager.
        GooglePayManager.getInstance().disConnect();
    }
}
