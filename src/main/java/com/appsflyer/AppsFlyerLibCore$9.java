/*
 * Merges a received key/value map into the held attribution map, saves the result as JSON under
 * "deeplinkAttribution" if the context still exists, and then passes it to AppsFlyerLibCore. On
 * failure, the unchanged map is saved and the message is forwarded, but only when the static
 * listener is set.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibCore$9 implements aa.a {
    private WeakReference<Context> contextRef;
    private Map<String, String> attributionData;

    AppsFlyerLibCore$9(Map<String, String> map, WeakReference<Context> weakReference) {
        this.attributionData = map;
        this.contextRef = weakReference;
    }

    @Override
    public final void ɩ(Map<String, String> map) {
        // Incoming entries overwrite existing ones with the same key, so {a=1} merged with
        // {a=2,b=3} gives {a=2,b=3}.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String string = iterator.next();
            this.attributionData.put(string, map.get(string));
        }
        this.saveAttribution(this.attributionData);
        AppsFlyerLibCore.access$6000(this.attributionData);
    }

    // Stores the attribution data as JSON while the context is still available.
    private void saveAttribution(Map<String, String> map) {
        if (this.contextRef.get() != null) {
            String string = new JSONObject(map).toString();
            AppsFlyerLibCore.access$6500(this.contextRef.get(), "deeplinkAttribution", string);
        }
    }

    @Override
    public final void ı(String string) {
        // With no listener set, the failure is dropped and nothing is stored.
        if (AppsFlyerLibCore.г != null) {
            this.saveAttribution(this.attributionData);
            AFLogger.afDebugLog("Calling onAttributionFailure with:\n" + string);
            AppsFlyerLibCore.г.onAttributionFailure(string);
        }
    }
}
