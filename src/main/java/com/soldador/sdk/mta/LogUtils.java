package com.soldador.sdk.mta;

import android.text.TextUtils;

import com.soldador.sdk.db.log.Log;
import com.soldador.sdk.db.log.LogDatabase;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.net.HttpUtils;
import com.soldador.sdk.utils.ExceptionUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * SDK log events: each one is stored as a Log row, then the pending rows are sent to the log URL,
 * one per request, and deleted once the server accepts them (2xx). All database work runs on one
 * background thread.
 */
public class LogUtils {

    private static final int LIMIT = 20;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "soldador-log");
            thread.setDaemon(true);
            return thread;
        }
    });

    // Ids of rows sent and not answered yet; touched on EXECUTOR only.
    private static final Set<Integer> SENDING = new HashSet<>();

    /**
     * Stores the event and uploads pending rows; the Future ends once the row is stored and the
     * uploads are started.
     */
    public static Future<?> event(final String name, final String value) {
        return EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Log log = new Log();
                    log.setEventName(name);
                    log.setAdditional(value);
                    LogDatabase.getInstance().logDao().insertData(log);
                    upload();
                } catch (Exception e) {
                    Plugins.getLog().e("LogUtils", "event " + name + " " + ExceptionUtils.printStackTrace(e));
                }
            }
        });
    }

    private static void upload() {
        String url = Plugins.getApi().getLogUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        for (final Log row : LogDatabase.getInstance().logDao().getDataLimit(LIMIT)) {
            String json = row.json();
            if (SENDING.contains(row._id) || TextUtils.isEmpty(json)) {
                continue;
            }
            SENDING.add(row._id);
            HttpUtils.post(url, json, new NetCallBack() {
                @Override
                public void onSuccess(Response response) {
                    answered(row, response.code >= 200 && response.code < 300);
                }

                @Override
                public void onFailure(String msg) {
                    answered(row, false);
                }
            });
        }
    }

    // Called on an HTTP worker: the delete goes back to EXECUTOR.
    private static void answered(final Log row, final boolean accepted) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SENDING.remove(row._id);
                if (accepted) {
                    try {
                        LogDatabase.getInstance().logDao().deleteData(row);
                    } catch (Exception e) {
                        Plugins.getLog().e("LogUtils", "delete " + ExceptionUtils.printStackTrace(e));
                    }
                }
            }
        });
    }
}
