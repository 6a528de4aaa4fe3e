package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvidor.bllightparse.BLLightParse;
import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The smart light's screen opens with the light's state and its power switch turns it on; a light
 * order saved for a camera rule goes on to the camera's rule screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLightActivityTest {

    @Test
    public void theScreenOpensAndItsSwitchTurnsTheLightOn() throws Exception {
        DeviceSim devices = DeviceSim.start("stubs/devices.json");
        try {
            BLLightParse parser = BLLightParse.getInstance();
            ManageDevice light = NewScreensTest.device(15, "b4:43:0d:00:00:0f");
            // As the device list opens it: the light's state first.
            light.setLightInfo(parser.parseLightInfo(query(light, parser)));
            RmtApplaction.currentDevice = light;
            SmartLightActivity activity = Robolectric.buildActivity(SmartLightActivity.class).setup().get();
            assertEquals(0, activity.findViewById(R.id.light_position_view).getBackground().getLevel());
            activity.findViewById(R.id.iv_power_switch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, parser.parseLightInfo(query(light, parser)).getPower1());
        } finally {
            devices.stop();
            RmtApplaction.currentDevice = null;
        }
    }

    @Test
    public void aLightOrderForTheCameraGoesToTheCameraRule() {
        // the camera's device picker opens the light with the camera as sensor, while the device
        // opened last is another one
        RmtApplaction.currentDevice = NewScreensTest.device(10002, "b4:43:0d:00:00:03");
        try {
            SelectSmartLightActivity activity = NewScreensTest.open(SelectSmartLightActivity.class, new Intent()
                    .putExtra("INTENT_DEVICE", NewScreensTest.device(15, "b4:43:0d:00:00:0f"))
                    .putExtra("INTENT_SENSOR", DeviceType.CAMERA));
            activity.findViewById(R.id.btn_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(IPCSetIFTTTActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            RmtApplaction.currentDevice = null;
        }
    }

    private static byte[] query(ManageDevice light, BLLightParse parser) {
        return RmtApplaction.networkUnit.oldSendData(light.getDeviceMac(), parser.queryLightInfo(), (short) 0x65, 3, 2, 1).data;
    }
}
