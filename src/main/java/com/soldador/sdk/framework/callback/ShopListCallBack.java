package com.soldador.sdk.framework.callback;

/**
 * Shop list result; ProductFactory calls it from the request's worker thread.
 */
public interface ShopListCallBack<T> {
    void onSuccess(T list);

    void onError(String s);
}
