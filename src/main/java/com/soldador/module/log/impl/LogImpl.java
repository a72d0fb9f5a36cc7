/*
 * Sends every SDK log call to PrettyLogger, but drops it unless the settings config reports
 * "sdk_log" as enabled. The setting is read again on each call, so switching it takes effect at
 * once. There are three overload families. Message-with-args calls pass straight through.
 * Tag-message-args calls put the tag and a newline in front of the format pattern. Tag-message
 * calls hand the message to a "%s" pattern as its only argument.
 */
package com.soldador.module.log.impl;

import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.log.IlogAdapter;

/**
 * 默认日志实现
 */
public class LogImpl extends IlogAdapter {

    @Override
    public void v(String msg, Object... args) {
        // The check runs before getInstance, so while logging stays disabled the PrettyLogger
        // singleton is never built and no adapter is registered.
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().verbose(msg, args);
    }

    @Override
    public void i(String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().info(msg, args);
    }

    @Override
    public void d(String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().debug(msg, args);
    }

    @Override
    public void w(String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().warn(msg, args);
    }

    @Override
    public void e(String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().error(msg, args);
    }

    @Override
    public void v(String tag, String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        // The tag becomes part of the format pattern, and args still fill msg's placeholders: tag
        // "Pay" with msg "id=%d" and arg 7 gives pattern "Pay:\nid=%d", printed as "Pay:\nid=7".
        PrettyLogger.getInstance().verbose(tag + ":\n" + msg, args);
    }

    @Override
    public void i(String tag, String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().info(tag + ":\n" + msg, args);
    }

    @Override
    public void d(String tag, String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().debug(tag + ":\n" + msg, args);
    }

    @Override
    public void w(String tag, String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().warn(tag + ":\n" + msg, args);
    }

    @Override
    public void e(String tag, String msg, Object... args) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().error(tag + ":\n" + msg, args);
    }

    @Override
    public void v(String tag, String msg) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        // Here msg is an argument to "%s" rather than part of the pattern, so its text prints as
        // written: tag "Pay" with msg "50%" prints "Pay:\n50%".
        PrettyLogger.getInstance().verbose(tag + ":\n%s", msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().info(tag + ":\n%s", msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().debug(tag + ":\n%s", msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().warn(tag + ":\n%s", msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (!Plugins.getSettingsConfig().checkEnable("sdk_log")) return;
        PrettyLogger.getInstance().error(tag + ":\n%s", msg);
    }
}
