package com.soldador.sdk.supper.client;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Settings shipped with the app: the application's meta-data in the manifest.
 */
public class LocalConfig {

    /**
     * "" when the key is absent or the application is not known yet.
     */
    public String getValues(String key) {
        Application application = Plugins.getData().getApplication();
        if (application == null) {
            return "";
        }
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
