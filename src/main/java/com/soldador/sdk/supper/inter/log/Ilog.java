package com.soldador.sdk.supper.inter.log;

/**
 * The SDK's log. msg with args is a format pattern; the (tag, msg) forms print msg as it is.
 */
public interface Ilog {
    void setDebug(boolean debug);

    void v(String msg, Object... args);

    void i(String msg, Object... args);

    void d(String msg, Object... args);

    void w(String msg, Object... args);

    void e(String msg, Object... args);

    void v(String tag, String msg, Object... args);

    void i(String tag, String msg, Object... args);

    void d(String tag, String msg, Object... args);

    void w(String tag, String msg, Object... args);

    void e(String tag, String msg, Object... args);

    void v(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
