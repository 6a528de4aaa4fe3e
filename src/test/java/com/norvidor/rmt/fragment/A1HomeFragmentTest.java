package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.A1Activity;
import com.norvidor.rmt.activity.A1AddIFTTTActivity;
import com.norvidor.rmt.activity.A1SelectEnvirValueActivity;
import com.norvidor.rmt.db.data.ManageDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.com.broadlink.blnetworkdataparse.IFTTT;

/** The A1 sensor screen shows the temperature and humidity that the A1 stand-in measures. */
@RunWith(RobolectricTestRunner.class)
public class A1HomeFragmentTest {
    /** The last home screen opened, closed after the test. */
    private ActivityController<A1Activity> opened;
    private DeviceSim devices;

    @Before
    public void setUp() throws Exception {
        devices = DeviceSim.start("stubs/devices.json");
        ManageDevice a1 = new ManageDevice();
        a1.setDeviceMac("b4:43:0d:00:00:04");
        a1.setDeviceType(10004);
        a1.setDeviceName("A1 sensor");
        RmtApplaction.currentDevice = a1;
    }

    @After
    public void tearDown() {
        // the screen's poll timer stops with it
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        devices.stop();
    }

    @Test
    public void showsTheSensorsTemperatureAndHumidity() throws Exception {
        FragmentActivity activity = (opened = Robolectric.buildActivity(A1Activity.class).setup()).get();
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        TextView temperature = (TextView) view.findViewById(R.id.tem_text);
        TextView humidity = (TextView) view.findViewById(R.id.hum_text);
        for (int i = 0; i < 50 && !"23.0".equals(temperature.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("23.0", temperature.getText().toString());
        assertEquals("45.0%", humidity.getText().toString());
    }

    /** Opened with no current device (the app restarted under it), the screen closes instead of crashing. */
    @Test
    public void withoutACurrentDeviceTheScreenCloses() {
        RmtApplaction.currentDevice = null;
        assertTrue((opened = Robolectric.buildActivity(A1Activity.class).setup()).get().isFinishing());
    }

    /**
     * A rule made on the A1's rule screen: the pickers hand the condition and the SP2's "on" back
     * to the open screen (singleTask), and Save sends the rule, which the A1 then lists.
     */
    @Test
    public void aRuleIsSavedOntoTheA1() throws Exception {
        ActivityController<A1AddIFTTTActivity> controller = Robolectric.buildActivity(A1AddIFTTTActivity.class).setup();
        A1AddIFTTTActivity activity = controller.get();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // The condition picker: above 30 degrees.
        pickAboveAndTheSp2On(controller, 30);

        activity.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(activity);
        assertEquals(A1Activity.class.getName(), next.getComponent().getClassName());
        // The A1's answer: its rule list, now holding the rule.
        assertEquals(1, RmtApplaction.currentDevice.getIftttList().size());
        assertEquals("b4:43:0d:00:00:01", RmtApplaction.currentDevice.getIftttList().get(0).mac);
        assertEquals(30, RmtApplaction.currentDevice.getIftttList().get(0).eairSensorValueInteger);
    }

    /** A new rule saved with a target but no environment chosen asks for the environment and sends nothing. */
    @Test
    public void aRuleWithoutAnEnvironmentAsksForOne() throws Exception {
        ActivityController<A1AddIFTTTActivity> controller = Robolectric.buildActivity(A1AddIFTTTActivity.class).setup();
        A1AddIFTTTActivity activity = controller.get();
        pickTheSp2On(controller);

        activity.findViewById(R.id.btn_right).performClick();
        assertEquals(activity.getString(R.string.err_select_enviromental_param), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * In Fahrenheit, a rule above 86°F reaches the A1 as above 30°C, also when the first Save got
     * no answer and Save is tapped again.
     */
    @Test
    public void aFahrenheitRuleSavedAgainAfterNoAnswerKeepsItsTemperature() throws Exception {
        RmtApplaction.settingUnit.setUseFahrenheit(true);
        ManageDevice a1 = RmtApplaction.currentDevice;
        ManageDevice away = new ManageDevice();
        away.setDeviceMac("b4:43:0d:00:00:fe");
        away.setDeviceType(10004);
        RmtApplaction.currentDevice = away;
        ActivityController<A1AddIFTTTActivity> controller = Robolectric.buildActivity(A1AddIFTTTActivity.class).setup();
        A1AddIFTTTActivity activity = controller.get();
        pickAboveAndTheSp2On(controller, 86);

        activity.findViewById(R.id.btn_right).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RmtApplaction.currentDevice = a1;
        activity.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(activity);
        assertEquals(A1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, RmtApplaction.currentDevice.getIftttList().get(0).eairSensorValueInteger);
    }

    /** The condition picker, opened in Fahrenheit once and then in Celsius, offers -10°C first. */
    @Test
    public void theConditionPickerListsCelsiusAfterTheUnitIsSwitchedBack() {
        RmtApplaction.settingUnit.setUseFahrenheit(true);
        Intent pick = new Intent().putExtra("INTENT_SENSOR_TYPE", 0).putExtra("INTENT_ACTION", new IFTTT());
        Robolectric.buildActivity(A1SelectEnvirValueActivity.class, pick).setup();
        RmtApplaction.settingUnit.setUseFahrenheit(false);
        A1SelectEnvirValueActivity picker = Robolectric.buildActivity(A1SelectEnvirValueActivity.class, pick).setup().get();

        ListView values = (ListView) picker.findViewById(R.id.environment_lsit);
        values.performItemClick(null, 0, 0);
        IFTTT picked = (IFTTT) shadowOf(picker).getNextStartedActivity().getSerializableExtra("INTENT_ACTION");
        assertEquals(-10, picked.eairSensorValueInteger);
    }

    /** The condition picker's answer (above the given temperature), then the device picker's. */
    private static void pickAboveAndTheSp2On(ActivityController<A1AddIFTTTActivity> controller, int value) {
        IFTTT condition = new IFTTT();
        condition.eairSensorType = 0;
        condition.eairTrigger = 1;
        condition.eairSensorValueInteger = value;
        controller.newIntent(new Intent(controller.get(), A1AddIFTTTActivity.class).putExtra("INTENT_ACTION", condition));
        pickTheSp2On(controller);
    }

    /** The screen the rule screen opened once its answer came, waiting up to 5 s. */
    private static Intent nextStarted(A1AddIFTTTActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /** The device picker's answer to the open rule screen: the SP2, switched on. */
    private static void pickTheSp2On(ActivityController<A1AddIFTTTActivity> controller) {
        ManageDevice sp2 = new ManageDevice();
        sp2.setDeviceMac("b4:43:0d:00:00:01");
        sp2.setDeviceType(10001);
        sp2.setDeviceName("SP2");
        sp2.setSwitchState(1);
        controller.newIntent(new Intent(controller.get(), A1AddIFTTTActivity.class).putExtra("INTENT_DEVICE", sp2));
    }
}
