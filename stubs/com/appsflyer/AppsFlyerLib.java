// Stand-in for AppsFlyer's SDK entry (attribution service): init, start, logEvent.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listener, watches resumed activities for deep links (resolved by aa, answered through
 * AppsFlyerLibCore$9) and prints and keeps each logged event.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Every logged event as "name values", in order. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private Application started;
    private Intent handled;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The dev key is only printed and the context is ignored here, whereas the real SDK keeps the
     * key to identify the app in its reports.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        AFLogger.afDebugLog("init devKey=" + devKey);
        AppsFlyerLibCore.г = listener;
        return this;
    }

    /** Starts watching the application's activities; later calls for the same application do nothing. */
    public synchronized void start(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (started == application) {
            return;
        }
        started = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Intent intent = activity.getIntent();
                Uri uri = intent == null ? null : intent.getData();
                if (uri == null || intent == handled) {
                    return;
                }
                handled = intent;
                Map<String, String> map = new HashMap<>();
                map.put("link", uri.toString());
                new aa().resolve(uri, new AppsFlyerLibCore$9(map, new WeakReference<Context>(activity)));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Unlike the real SDK, which sends each in-app event to AppsFlyer's servers, this stub only
     * prints the event and appends it to events. The context argument is ignored.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        String line = eventName + " " + values;
        System.out.println("[AppsFlyer] logEvent " + line);
        events.add(line);
    }
}
