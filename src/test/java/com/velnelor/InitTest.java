/*
 * Checks how the app starts the SDK against the backend: sdk/init and mta/init must carry the game
 * id, the sdk_log setting must switch SDK logging on and off, and MainActivity must rescale xdpi.
 */
package com.velnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.soldador.sdk.config.Constant;
import com.soldador.sdk.supper.client.Plugins;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InitTest extends AppTestBase {

    @Test
    public void appStartInitsTheSdkAgainstTheBackend() {
        assertEquals(1, Constant.NUM);
        assertTrue(requests("sdk/init").get(0).contains("\"game_id\":\"velnelor\""));
        awaitRequest("mta/init", "\"game_id\":\"velnelor\"");
        awaitRequest("mta/event", "\"status\":\"succ\"");
    }

    @Test
    public void sdkLogSwitchGatesTheLog() throws Exception {
        // Log lines are read back under the SOLDADOR tag, and the line logged while sdk_log is 0
        // must be missing.
        setSettings("{\"sdk_log\":\"0\"}");
        Plugins.getLog().d("T", "quiet-line");
        setSettings("{\"sdk_log\":\"1\"}");
        Plugins.getLog().d("T", "loud-line");
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SOLDADOR")) {
            logs += item.msg;
        }
        assertTrue(logs.contains("loud-line"));
        assertFalse(logs.contains("quiet-line"));
    }

    @Test
    public void autoSizeAdaptsXdpiToTheLandscapeDesignWidthOnly() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        DisplayMetrics m = startMain().getResources().getDisplayMetrics();
        // The expected xdpi makes a design width of 1280 span the screen. With a screen 1920
        // pixels wide, that gives 1920 * 25.4 / 1280 = 38.1, while density keeps the system value.
        assertEquals(m.widthPixels * 25.4f / 1280, m.xdpi, 0.001f);
        assertEquals(density, m.density, 0f);
    }
}
