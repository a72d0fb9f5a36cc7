/*
 * Wraps the static Logger of the orhanobut logger library behind one lazily built instance, whose
 * construction sets up the output format. The level methods pass the message and args to the
 * matching Logger call unchanged.
 */
package com.soldador.module.log.impl;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Package-private singleton. getInstance is synchronized, so the constructor, which registers the
 * AndroidLogAdapter with the "SOLDADOR" tag, runs only once per process.
 */
class PrettyLogger {

    private static PrettyLogger instance = null;

    private PrettyLogger() {
        // With methodCount(0) no call-stack lines are printed, and with showThreadInfo(false)
        // there is no thread line, so each entry shows only the message under the tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .tag("SOLDADOR")
                .build();

        // Logger keeps its adapters in a static list and prints through each one, so a second
        // registration would print every message twice.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    public static synchronized PrettyLogger getInstance() {
        if (instance == null) {
            instance = new PrettyLogger();
        }
        return instance;
    }

    void verbose(String msg, Object... args) {
        // Logger applies String.format only when args is non-empty; otherwise msg is printed as
        // given.
        Logger.v(msg, args);
    }

    void debug(String msg, Object... args) {
        Logger.d(msg, args);
    }

    void info(String msg, Object... args) {
        Logger.i(msg, args);
    }

    void warn(String msg, Object... args) {
        Logger.w(msg, args);
    }

    void error(String msg, Object... args) {
        Logger.e(msg, args);
    }
}
