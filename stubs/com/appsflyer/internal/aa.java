// Stand-in for AppsFlyer's internal deep-link resolver (attribution service SDK).
package com.appsflyer.internal;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** Resolves a deep link locally: its query parameters are the attribution. */
public class aa {

    /** Told the resolved parameters (ɩ) or why there are none (ı). */
    public interface a {
        void ɩ(Map<String, String> map);

        void ı(String reason);
    }

    public void resolve(Uri uri, a callback) {
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        if (params.isEmpty()) {
            callback.ı("no query parameters in " + uri);
        } else {
            callback.ɩ(params);
        }
    }
}
