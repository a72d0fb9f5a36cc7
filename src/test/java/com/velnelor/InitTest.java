package com.velnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soldador.sdk.config.Constant;

import org.junit.Test;

public class InitTest extends AppTestBase {

    @Test
    public void appStartInitsTheSdkAgainstTheBackend() {
        assertEquals(1, Constant.NUM);
        assertTrue(requests("sdk/init").get(0).contains("\"game_id\":\"velnelor\""));
        awaitRequest("mta/init", "velnelor");
    }
}
