package com.norvidor.rmt.data;

import static org.junit.Assert.assertEquals;

import com.norvidor.ms3jni.HonyarSlconfig;

import org.junit.Test;

public class HonyarSlSceneContentWrapUnitTest {

    @Test
    public void sceneActionsRoundTripThroughThePackedLong() {
        HonyarSlconfig config = new HonyarSlconfig();
        config.powerState = 1;
        config.colorLampState = 1;
        config.light = 100;
        config.tem = 511;
        config.color = 300;
        config.saturation = 511;
        HonyarSlconfig back = HonyarSlSceneContentWrapUnit.get(HonyarSlSceneContentWrapUnit.put(config));
        assertEquals("1 0 1 100 511 300 511", back.powerState + " " + back.tinyLampState + " " + back.colorLampState
                + " " + back.light + " " + back.tem + " " + back.color + " " + back.saturation);

        assertEquals("123425", HonyarSlSceneContentWrapUnit.getSuperAirAction(
                HonyarSlSceneContentWrapUnit.putSuperAirAction(1, 2, 3, 4, 25)));
        assertEquals("123456789", HonyarSlSceneContentWrapUnit.getSuperEairAction(
                HonyarSlSceneContentWrapUnit.putSuperEairAction(1, 2, 3, 4, 5, 6, 7, 8, 9)));
    }
}
