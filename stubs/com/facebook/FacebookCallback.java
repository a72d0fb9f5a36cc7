// Stand-in for the Facebook SDK's FacebookCallback (Facebook sign-in service).
package com.facebook;

/** Result of a Facebook request. */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
