package com.soldador.sdk.mta;

import com.soldador.sdk.utils.ExceptionUtils;

import java.util.concurrent.TimeUnit;

/**
 * Records an uncaught exception as the SDK log event "CrashEvent", then hands it to the handler
 * that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;
    private boolean installed = false;

    public static CrashHandler init() {
        return INSTANCE;
    }

    /**
     * Installs this handler as the default one; a second call does nothing.
     */
    public synchronized void setCatchUncaughtExceptions() {
        if (installed) {
            return;
        }
        installed = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Waits a little for the row to be stored, as the previous handler may end the process.
            LogUtils.event("CrashEvent", ExceptionUtils.printStackTrace(throwable)).get(2, TimeUnit.SECONDS);
        } catch (Throwable ignore) {
            // Recording must not hide the crash from the previous handler.
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
