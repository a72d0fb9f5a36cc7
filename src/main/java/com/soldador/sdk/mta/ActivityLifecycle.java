package com.soldador.sdk.mta;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the app's activities: when the first one is created, the SDK-activated event is sent
 * (once: the SDK init registers one ActivityLifecycle per process).
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private boolean activated = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!activated) {
            activated = true;
            MTAUtils.onSDKActivatedEvent();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
