/*
 * Shows and toggles line one of a switch device taken from RmtApplaction.currentDevice. onCreate
 * builds the parser, sender and operator, wires the button and settings listeners, and paints the
 * current state. sendSwitchControl and queryState are static helpers that take the Activity as an
 * argument. While the screen is in the foreground, a Timer runs a refresh task every three seconds
 * until onPause stops it.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.DeviceOperator;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.util.Timer;

public class HonyarSwitchOneActivity extends TitleActivity {

    ManageDevice            device;

    BLHoneyWellDataParse    honeyWellParser;

    DeviceOperator          udpController;

    DeviceDataSender        commandSender;

    private Button          switchButton;

    boolean                 isOn = false;

    private Timer           refreshTimer;

    /**
     * Encodes a switch command for index 0 with the given state and sends it, with
     * SwitchOneControlCallback getting the result.
     */
    static void sendSwitchControl(HonyarSwitchOneActivity activity, int state) {
        activity.commandSender.send(activity.device, activity.honeyWellParser.honyWellSwitchControl(0, state),
                new SwitchOneControlCallback(activity));
    }

    /**
     * Asks the operator for a quiet refresh of the device, with the outcome reported to
     * SwitchOneDeviceListener.
     */
    static void queryState(HonyarSwitchOneActivity activity) {
        activity.udpController.refreshHoneyWellQuiet(activity.device, new SwitchOneDeviceListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_switch_one_layout);
        setBackVisible();

        // Must be set before this screen opens, because refreshSwitchState dereferences it at the
        // end of onCreate.
        device = RmtApplaction.currentDevice;

        udpController = new DeviceOperator(this, getHelper());
        honeyWellParser = new BLHoneyWellDataParse();
        commandSender = new DeviceDataSender();

        switchButton = (Button) findViewById(R.id.btn_switch);

        switchButton.setOnClickListener(new SwitchOneLineClickListener(this));

        setSettingButtonOnclick(new SwitchOneSettingClickListener(this));
        refreshSwitchState();
    }

    /**
     * Sets the title from the device name and picks the on drawable only when lineOneState is 1;
     * any other value shows off.
     */
    final void refreshSwitchState() {
        this.setTitle(device.getDeviceName());
        if (device.getHoneyWellSwitchResultInfo().lineOneState == 1) {
            switchButton.setBackgroundResource(R.drawable.btn_honya_single_on);
        }else {
            switchButton.setBackgroundResource(R.drawable.btn_honya_single_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // At most one Timer runs: its first run comes after 100 ms and then every 3000 ms, and
        // onPause cancels it and clears the field so the next onResume starts a new one.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new SwitchOneRefreshTask(this), 100, 3 * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
