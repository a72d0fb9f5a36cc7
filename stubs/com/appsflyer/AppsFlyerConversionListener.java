// Stand-in for AppsFlyer's conversion listener (attribution service SDK): the two callbacks used here.
package com.appsflyer;

import java.util.Map;

/** Told the attribution of a deep link that opened the app, or why it failed. */
public interface AppsFlyerConversionListener {

    void onAppOpenAttribution(Map<String, String> attribution);

    void onAttributionFailure(String error);
}
