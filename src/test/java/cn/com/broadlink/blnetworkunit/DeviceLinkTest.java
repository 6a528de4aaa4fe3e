package cn.com.broadlink.blnetworkunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.deyepaser.BLDeyeParser;
import com.norvidor.deyepaser.data.DehumidifierInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A packet built by the app's codec (BLDeyeParser, through its native library) goes through the
 * network unit to the device stand-in, and the device's answer parses back into the app's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {
    private static final String DEHUMIDIFIER = "b4:43:0d:00:00:06";
    private DeviceSim devices;
    private BLNetworkUnit unit;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        unit = BLNetworkUnit.getInstanceBlNetworkUnit(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        devices.stop();
    }

    @Test
    public void dehumidifierKeepsTheStateItWasSentAndAnswersQueries() {
        BLDeyeParser parser = BLDeyeParser.getInstance();
        // The order the app's callers pass: switch, humidity, mode, wind, anion, lock, swing, timer.
        SendDataResultInfo set = unit.sendData(DEHUMIDIFIER,
                parser.controlDehumidifier(1, 55, 2, 3, 1, 0, 1, 1, 2, 30), 0, 1, 2);
        assertEquals(0, set.resultCode);
        SendDataResultInfo query = unit.sendData(DEHUMIDIFIER, parser.queryDehumidifierState(), 0, 1, 2);
        assertEquals(0, query.resultCode);
        DehumidifierInfo info = parser.parseDehumidifierInfo(query.data);
        assertEquals(1, info.getSwitchState());
        assertEquals(55, info.getHumidity());
        assertEquals(3, info.getWind());
        assertEquals(2, info.getTimerOffHour());
        assertEquals(30, info.getTimerOffMin());
    }

    @Test
    public void aDeviceThatDoesNotAnswerGivesTheNoAnswerCode() {
        devices.stop();
        SendDataResultInfo r = unit.sendData(DEHUMIDIFIER, BLDeyeParser.getInstance().queryDehumidifierState(), 0, 1, 1);
        assertEquals(BLNetworkUnit.NO_ANSWER, r.resultCode);
        assertNull(BLDeyeParser.getInstance().parseDehumidifierInfo(r.data));
    }
}
