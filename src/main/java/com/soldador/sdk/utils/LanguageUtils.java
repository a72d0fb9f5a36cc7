/*
 * changeTo splits the stored language at underscores: "en_US" gives Locale("en", "US"), "fr" gives
 * Locale("fr"), and parts after the second are dropped. It sets the JVM default locale and updates
 * the given context's resources. An empty or null language leaves both unchanged.
 */
package com.soldador.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.soldador.sdk.supper.client.Plugins;

import java.util.Locale;

/**
 * Switches the SDK's screens to the language the game gave at init, such as "en_US".
 */
public class LanguageUtils {

    public void changeTo(Context context) {
        String language = Plugins.getData().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return;
        }
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
