package com.velnelor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions: requests missing ones with a fresh request code and remembers the granted
 * and denied actions for that code until the activity passes the result back.
 */
public class PermissionHelper {

    private static final Map<Integer, Runnable[]> PENDING = new HashMap<>();
    private static int nextRequestCode = 1;

    public static boolean isPermissionGranted(Context context, String[] perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Runs granted at once when every permission is held; otherwise requests them. */
    public static void runOnPermissionGranted(Activity activity, Runnable granted, Runnable denied, String... perms) {
        if (isPermissionGranted(activity, perms)) {
            granted.run();
            return;
        }
        int requestCode = nextRequestCode++;
        PENDING.put(requestCode, new Runnable[]{granted, denied});
        activity.requestPermissions(perms, requestCode);
    }

    /**
     * Runs the granted action when every result is PERMISSION_GRANTED, else the denied one (an
     * empty result, an interrupted request, counts as denied). Unknown codes are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable[] actions = PENDING.remove(requestCode);
        if (actions == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        actions[allGranted ? 0 : 1].run();
    }
}
