package com.soldador.sdk.supper.inter.callback;

import com.soldador.sdk.supper.inter.net.Response;

/**
 * Answer of one backend request. onSuccess gets every HTTP answer, whatever its code; onFailure
 * gets the reason when no answer came. Both are called on the request's worker thread.
 */
public interface NetCallBack {
    void onSuccess(Response response);

    void onFailure(String msg);
}
