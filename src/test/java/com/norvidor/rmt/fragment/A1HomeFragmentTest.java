package com.norvidor.rmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norvidor.devicesim.DeviceSim;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.A1Activity;
import com.norvidor.rmt.db.data.ManageDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The A1 sensor screen shows the temperature and humidity that the A1 stand-in measures. */
@RunWith(RobolectricTestRunner.class)
public class A1HomeFragmentTest {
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
        devices.stop();
    }

    @Test
    public void showsTheSensorsTemperatureAndHumidity() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(A1Activity.class).setup().get();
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
}
