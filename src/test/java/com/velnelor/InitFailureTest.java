/*
 * Checks that when the backend answers sdk/init with status 500, the app shows an "Init failure"
 * toast, reports a failed status to mta/event, and leaves MTAProxy.isInit false.
 */
package com.velnelor;

import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.SdkBackend;

public class InitFailureTest extends AppTestBase {

    @BeforeClass
    public static void failInit() {
        SdkBackend.setInitFailing(true);
    }

    /**
     * The body is left empty so that this class does not wait for an init that it has made fail.
     */
    @Override
    public void awaitInit() {
    }

    @Test
    public void failedInitReachesAppAsToast() {
        waitFor(() -> ShadowToast.showedToast("Init failure"));
        awaitRequest("mta/event", "\"status\":\"fail\"");
        assertFalse(MTAProxy.isInit);
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("soldador-http")));
    }
}
