/*
 * show posts to a handler bound to the main looper, so it returns at once on any thread. The toast
 * is built later on the main thread, using the application from Plugins.getData() as its context.
 */
package com.soldador.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.soldador.sdk.supper.client.Plugins;

/**
 * Shows a short toast from any thread, on the main thread.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Plugins.getData().getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
