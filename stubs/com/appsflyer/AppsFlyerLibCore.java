// Stand-in for AppsFlyer's SDK core (attribution service): the members AppsFlyerLibCore$9 calls.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

/** Holds the listener given to AppsFlyerLib.init and saves attribution data. */
public class AppsFlyerLibCore {

    /** The conversion listener given to init; null until then. */
    static AppsFlyerConversionListener г;

    @SuppressWarnings("unchecked")
    static void access$6000(Map map) {
        if (г != null) {
            г.onAppOpenAttribution(map);
        }
    }

    /** Saves value under key in the SharedPreferences "appsflyer-data". */
    static void access$6500(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
