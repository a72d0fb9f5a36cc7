// Small working replacement of the AutoSize screen-adaptation library, which no registry serves.
package com.soldador.sdk.autosize;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.soldador.sdk.autosize.unit.Subunits;
import com.soldador.sdk.autosize.unit.UnitsManager;

/**
 * Adapts each created activity (and, with custom fragments on, each created fragment) to the
 * design width: the screen's width in pixels over the design width in dp gives the density for
 * dp, the scaled density for sp and xdpi for the subunit, each only when its unit is switched on.
 */
public class AutoSize {

    private static final String TAG = "AutoSize";
    private static Application initialized;

    public static synchronized void checkAndInit(Application application) {
        if (initialized == application) {
            return;
        }
        initialized = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                if (AutoSizeConfig.getInstance().isCustomFragment()) {
                    activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                            autoConvertDensity(f, activity);
                        }
                    }, true);
                }
                autoConvertDensity(activity, activity);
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
        });
    }

    /**
     * Other processes of the app start from their own Application; they are adapted the same way.
     */
    public static void initCompatMultiProcess(Application application) {
        // Here this only runs checkAndInit on the given Application, whereas AutoSize starts its
        // init provider in the calling process through a content resolver query.
        checkAndInit(application);
    }

    static void autoConvertDensity(Object target, Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getOnAdaptListener() != null) {
            config.getOnAdaptListener().onAdaptBefore(target, activity);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        float design = config.getDesignWidthInDp();
        float density = width / design;
        UnitsManager units = config.getUnitsManager();
        apply(metrics, density, width, design, units);
        // Only the DisplayMetrics of the activity and the application change here; AutoSize also
        // rewrites the Configuration's screenWidthDp and screenHeightDp.
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, width, design, units);
        if (config.isLog()) {
            Log.d(TAG, target.getClass().getName() + " adapted: width " + width + "px, design " + design
                    + "dp, density " + metrics.density + ", scaledDensity " + metrics.scaledDensity + ", xdpi " + metrics.xdpi);
        }
        if (config.getOnAdaptListener() != null) {
            config.getOnAdaptListener().onAdaptAfter(target, activity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, int width, float design, UnitsManager units) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        if (units.isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (units.isSupportSP()) {
            metrics.scaledDensity = density * (system.scaledDensity / system.density);
        }
        Subunits subunits = units.getSupportSubunits();
        if (subunits == Subunits.PT) {
            metrics.xdpi = width * 72f / design;
        } else if (subunits == Subunits.IN) {
            metrics.xdpi = width / design;
        } else if (subunits == Subunits.MM) {
            metrics.xdpi = width * 25.4f / design;
        }
    }
}
