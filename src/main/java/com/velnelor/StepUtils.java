package com.velnelor;

import android.content.Context;

import com.soldador.sdk.mta.MTAUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a startup step of the game, and its error code when there is one, as the MTA customized
 * event "Step" with the keys step and error.
 */
public class StepUtils {

    public static void Step(Context context, int step) {
        Map<String, String> map = new HashMap<>();
        map.put("step", String.valueOf(step));
        MTAUtils.customizedEvent("Step", map);
    }

    public static void Step(Context context, int step, int error) {
        Map<String, String> map = new HashMap<>();
        map.put("step", String.valueOf(step));
        map.put("error", String.valueOf(error));
        MTAUtils.customizedEvent("Step", map);
    }
}
