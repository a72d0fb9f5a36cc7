/*
 * Sends analytics events to AppsFlyer. init reads the dev key from the local config, starts
 * AppsFlyer with a listener that logs attribution results, and stores the application. Every event
 * method passes its JSON string to logEvent, which copies each top-level field into a map and logs
 * it under the value of "category". init must run first, because logEvent uses the stored
 * application as its context.
 */
package com.soldador.mta.impl.appsflyer;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.soldador.sdk.mta.imta.inter.IMTA;
import com.soldador.sdk.supper.client.Plugins;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The AppsFlyer analytics channel: init starts AppsFlyer with the app's dev key, and every event
 * goes to AppsFlyerLib.logEvent under its category, with the event's JSON fields as values.
 */
public class AppsFlyerMTA implements IMTA {

    /**
     * Log tag for the attribution and event-parsing messages.
     */
    private static final String TAG = "AppsFlyerMTA";

    /**
     * Set by init. It stays null until init runs.
     */
    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
        // The dev key is looked up in the local config under this key and passed to AppsFlyer as
        // given.
        String devKey = Plugins.getLocalConfig().getValues("com.soldador.mta.appsflyer.devkey");
        // init must come before start, which the next line calls with the same application.
        AppsFlyerLib.getInstance().init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> attribution) {
                Plugins.getLog().i(TAG, "onAppOpenAttribution " + attribution);
            }

            @Override
            public void onAttributionFailure(String error) {
                Plugins.getLog().w(TAG, "onAttributionFailure " + error);
            }
        }, application);
        AppsFlyerLib.getInstance().start(application);
    }

    /**
     * Example: {"category":"role_created","level":3} is logged as event "role_created" with values
     * {category=role_created, level=3}, so the category also stays among the values. Without a
     * category, optString gives an empty name. Nested objects are passed on as JSONObject values.
     */
    private void logEvent(String data) {
        try {
            JSONObject json = new JSONObject(data);
            Map<String, Object> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            AppsFlyerLib.getInstance().logEvent(application, json.optString("category"), values);
        } catch (JSONException e) {
            Plugins.getLog().e(TAG, "unreadable event " + data);
        }
    }

    @Override
    public void onSplashStartRequestedEvent(String data) {
        // The handler's name plays no part in the event name, which comes only from the data's
        // category field; every handler below works the same way.
        logEvent(data);
    }

    @Override
    public void onResourceServerVisitRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onAppVersionCheckRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onResourceLoadingRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onResourceUpdateStartedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onResourceUpdatedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameServerListedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameServerLoggedinEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRoleCreatedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRoleLoginRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRoleLoggedinEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRoleLogoutEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameBackgroundSwitchedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameForegroundSwitchedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameLevelChangedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameUnionUserJoinedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGameTaskMovedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onSDKActivatedEvent(String data) {
        // SDK lifecycle events go through the same path as game events.
        logEvent(data);
    }

    @Override
    public void onSDKLoadedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRegisterPageDisplayRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRegisterPageDisplayedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onRegisteredEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onLoginPageDisplayRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onLoginPageDisplayedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onLoggedinEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onNoticePageDisplayedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onAccountLogoutEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onPayRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onPayPageDisplayRequestedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onPayPageDisplayedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onPayMethodConfirmedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onGravitationCheckedEvent(String data) {
        logEvent(data);
    }

    @Override
    public void onFirstopen(String data) {
        // The first-open event is named by its category as well, not by the handler.
        logEvent(data);
    }

    @Override
    public void onResourceDownloadBegins(String data) {
        logEvent(data);
    }

    @Override
    public void onResourceDownloadComplete(String data) {
        logEvent(data);
    }

    @Override
    public void onRegister(String data) {
        logEvent(data);
    }

    @Override
    public void onLoginGame(String data) {
        logEvent(data);
    }

    @Override
    public void onChooseProfession(String data) {
        logEvent(data);
    }

    @Override
    public void onGameUnionJoined(String data) {
        logEvent(data);
    }

    @Override
    public void onFirstPurchase(String data) {
        logEvent(data);
    }

    @Override
    public void onRealmLevel(String data) {
        logEvent(data);
    }

    @Override
    public void onPurchaseEvent(String data) {
        // Purchase events are logged like any other event, with their fields as plain values.
        logEvent(data);
    }

    @Override
    public void onCustomizedEvent(String data) {
        // Custom events need a category field, since the event is named from it.
        logEvent(data);
    }
}
