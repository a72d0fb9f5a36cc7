/*
 * Each method reads the application held in Plugins.getData() at call time, so they need that
 * application to be set first. OS values come straight from Build. The version getters go through
 * packageInfo, which turns a missing package into null, and they then answer "".
 */
package com.soldador.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.soldador.sdk.supper.client.Plugins;

/**
 * Facts about the installed app and the Android version it runs on.
 */
public class ApkUtils {

    private Context context() {
        return Plugins.getData().getApplication();
    }

    /**
     * Flags 0 asks for no extra package data; NameNotFoundException becomes null so callers can
     * map it to "".
     */
    private PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isDebug() {
        // True only when the app's manifest marks it debuggable, as debug builds usually do.
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getPackageName() {
        return context().getPackageName();
    }

    public String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public String getAndroidReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAndroidSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
