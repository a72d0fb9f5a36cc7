/*
 * Tests MainActivity's links to the SDK and to Android: step events sent to mta/event, runtime
 * permission requests, wrapped JSON messages to Unity, and the share chooser with its callbacks.
 * Permission answers are given by replaying the activity's last recorded request into
 * onRequestPermissionsResult, with a single result for the single permission asked.
 */
package com.velnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.soldador.sdk.framework.callback.ShareCallBack;
import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.parameter.ShareParams;
import com.soldador.sdk.mta.client.CJMTA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends AppTestBase {

    private static void answer(MainActivity a, int result) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{result});
    }

    @Test
    public void startReportsStepOneWithPlatformAndVersion() throws Exception {
        // Empties the private fields map held by the builder that CJMTA.Builder.builder() returns.
        // Values left by earlier tests then cannot show up, and the step event must get
        // gamePlatformId and clientVersion filled in again when MainActivity starts.
        Field f = CJMTA.Builder.class.getDeclaredField("fields");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(CJMTA.Builder.builder())).clear();
        startMain();
        String body = awaitRequest("mta/event", "\"category\":\"Step\"");
        assertTrue(body, body.contains("\"step\":\"1\"") && body.contains("\"gamePlatformId\":\"AELS\"")
                && body.contains("\"clientVersion\":\"1.0.0\""));
    }

    @Test
    public void stepWithErrorReportsBoth() {
        // step(5, 42) must send a single Step event carrying step and error as the strings "5" and
        // "42".
        startMain().step(5, 42);
        String body = awaitRequest("mta/event", "\"error\":\"42\"");
        assertTrue(body, body.contains("\"step\":\"5\"") && body.contains("\"category\":\"Step\""));
    }

    @Test
    public void checkRecordPermissionRequestsIt() {
        MainActivity a = startMain();
        a.checkRecordPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
    }

    /**
     * Asks for CAMERA through PermissionHelper and records which of the two callbacks ran.
     */
    private static void ask(MainActivity a, List<String> ran) {
        PermissionHelper.runOnPermissionGranted(a, () -> ran.add("granted"), () -> ran.add("denied"),
                Manifest.permission.CAMERA);
    }

    @Test
    public void permissionResultRunsGrantedOrDenied() {
        List<String> ran = new ArrayList<>();
        MainActivity a = startMain(), b = startMain(), c = startMain();
        ask(a, ran);
        answer(a, PackageManager.PERMISSION_GRANTED);
        ask(b, ran);
        answer(b, PackageManager.PERMISSION_DENIED);
        ask(c, ran);
        ask(c, ran); // Android interrupts a second pending request with an empty result
        // Robolectric is told the app holds CAMERA, so the third ask needs no request.
        shadowOf(c.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ask(c, ran);
        // Trace of the expected list: a is granted, and b is denied. The first ask on c gets the
        // empty interrupted result and so runs denied. The second ask on c is never answered. The
        // third ask on c runs granted at once.
        assertEquals(Arrays.asList("granted", "denied", "denied", "granted"), ran);
    }

    @Test
    public void phoneStateResultSendsActivatedAfterEvent() {
        MainActivity a = startMain();
        // Even a denied READ_PHONE_STATE must still lead to the SDKActivatedAfterEvent report.
        a.runOnPermissionGranted(Manifest.permission.READ_PHONE_STATE);
        answer(a, PackageManager.PERMISSION_DENIED);
        awaitRequest("mta/event", "\"category\":\"SDKActivatedAfterEvent\"");
    }

    @Test
    public void sendJsonToUnityWrapsCodeAndJson() {
        // Code and JSON are put into one object sent under 2001. The JSON stays an escaped string
        // inside jsonStr rather than a nested object.
        startMain().SendJsonToUnity(7, "{\"a\":1}");
        assertEquals("[2001,{\"code\":7,\"jsonStr\":\"{\\\"a\\\":1}\"}]", awaitUnity("[2001,"));
    }

    @Test
    public void shareStartsTheChooser() {
        startMain().share();
        // The first started activity must be an ACTION_CHOOSER that wraps an ACTION_SEND whose
        // text contains the package name.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.velnelor"));
    }

    @Test
    public void shareTellsStatusThenSuccessOrFailure() {
        MainActivity a = startMain();
        List<String> calls = new ArrayList<>();
        ShareParams p = ShareParams.Builder.bulider().activity(a).callBack(new ShareCallBack() {
            public void onSuccess() {
                calls.add("ok");
            }

            public void onFailure() {
                calls.add("fail");
            }
        }).callBack((click, show) -> calls.add("status")).build();
        CJSDK.getInstance().share(p);
        // checkActivities(true) makes Robolectric throw when no activity can handle a started
        // intent, so the second share goes to onFailure. Each share reports its status before its
        // result.
        shadowOf(a.getApplication()).checkActivities(true);
        CJSDK.getInstance().share(p);
        assertEquals(Arrays.asList("status", "ok", "status", "fail"), calls);
    }
}
