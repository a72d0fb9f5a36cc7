/*
 * Every method ends in print, which drops the line unless setDebug(true) was called. The varargs
 * forms pass msg through format first. The tagless forms use the fixed TAG, and the (tag, msg)
 * forms pass msg to print untouched.
 */
package com.soldador.sdk.supper.inter.log;

import android.util.Log;

/**
 * Log used when the log module is not in the build: android.util.Log under the tag SOLDADOR,
 * only while debug is set. The log module overrides every method.
 */
public class IlogAdapter implements Ilog {

    private static final String TAG = "SOLDADOR";
    /**
     * False by default, so every call is dropped until setDebug(true).
     */
    private boolean debug;

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * String.valueOf makes a null msg print as the text "null".
     */
    private void print(int priority, String tag, String msg) {
        if (debug) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    /**
     * With no args, or a null array, msg comes back untouched, so a lone message holding a % sign
     * is not parsed; with args, format("id %s", 7) gives "id 7".
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    @Override
    public void v(String msg, Object... args) {
        print(Log.VERBOSE, TAG, format(msg, args));
    }

    @Override
    public void i(String msg, Object... args) {
        print(Log.INFO, TAG, format(msg, args));
    }

    @Override
    public void d(String msg, Object... args) {
        print(Log.DEBUG, TAG, format(msg, args));
    }

    @Override
    public void w(String msg, Object... args) {
        print(Log.WARN, TAG, format(msg, args));
    }

    @Override
    public void e(String msg, Object... args) {
        print(Log.ERROR, TAG, format(msg, args));
    }

    @Override
    public void v(String tag, String msg, Object... args) {
        print(Log.VERBOSE, tag, format(msg, args));
    }

    @Override
    public void i(String tag, String msg, Object... args) {
        print(Log.INFO, tag, format(msg, args));
    }

    @Override
    public void d(String tag, String msg, Object... args) {
        print(Log.DEBUG, tag, format(msg, args));
    }

    @Override
    public void w(String tag, String msg, Object... args) {
        print(Log.WARN, tag, format(msg, args));
    }

    @Override
    public void e(String tag, String msg, Object... args) {
        print(Log.ERROR, tag, format(msg, args));
    }

    /**
     * For a call with two Strings, Java picks these exact overloads over the varargs ones, so
     * d(tag, msg) prints msg literally under that tag rather than treating it as a pattern.
     */
    @Override
    public void v(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }
}
