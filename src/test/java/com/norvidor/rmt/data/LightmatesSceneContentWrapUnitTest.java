package com.norvidor.rmt.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvidor.bllightmatesdataparse.HelpsleepModeInfo;
import com.norvidor.bllightmatesdataparse.SecurityModeInfo;

import org.junit.Test;

public class LightmatesSceneContentWrapUnitTest {

    @Test
    public void sceneActionsRoundTripUnderTheirTypeTag() {
        SecurityModeInfo security = new SecurityModeInfo();
        security.state = 1;
        security.recycle = 2;
        security.startTime = 200;
        security.timeRang = 255;
        long action = LightmatesSceneContentWrapUnit.putSecurity(security);
        assertEquals(0xB, LightmatesSceneContentWrapUnit.getActionType(action));
        SecurityModeInfo back = LightmatesSceneContentWrapUnit.getSecurity(action);
        assertEquals("1 2 200 255", back.state + " " + back.recycle + " " + back.startTime + " " + back.timeRang);

        HelpsleepModeInfo sleep = new HelpsleepModeInfo();
        sleep.state = 1;
        sleep.sleepTime = 30;
        sleep.willOpenTinyLight = 1;
        HelpsleepModeInfo sleepBack = LightmatesSceneContentWrapUnit.getHelpSleep(LightmatesSceneContentWrapUnit.putHelpSleep(sleep));
        assertEquals("1 30 1", sleepBack.state + " " + sleepBack.sleepTime + " " + sleepBack.willOpenTinyLight);

        assertEquals(80, LightmatesSceneContentWrapUnit.getLight(LightmatesSceneContentWrapUnit.putLight(80)));
        assertEquals(70, LightmatesSceneContentWrapUnit.getTem(LightmatesSceneContentWrapUnit.putTem(70)));
        // a value read under another action's tag gives no data
        assertEquals(-1, LightmatesSceneContentWrapUnit.getTem(LightmatesSceneContentWrapUnit.putLight(80)));
        assertNull(LightmatesSceneContentWrapUnit.getDelay(action));
    }
}
