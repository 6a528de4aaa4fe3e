/*
 * Shows and controls a two-line switch, using the device the application holds as current when the
 * screen opens. onCreate wires the settings action and four buttons to listener objects built with
 * this activity, then paints the buttons through refreshButtons from the device's cached line
 * states. From onResume to onPause a Timer runs a refresh task every three seconds.
 * sendSwitchControl and queryDeviceState send requests to the device and hand each reply to a
 * callback object built with this activity.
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

public class HonyarSwitchTwoActivity extends TitleActivity {

    /**
     * Set once in onCreate and dereferenced by refreshButtons, so it must be assigned before
     * refreshButtons first runs.
     */
    ManageDevice           device;

    BLHoneyWellDataParse   dataParser;
    DeviceOperator         statusRequester;
    DeviceDataSender       deviceController;

    private Button         leftButton, rightButton, allOnButton, allOffButton;

    boolean                isBusy = false;

    /**
     * Non-null only between onResume and onPause; the null checks keep a second timer from being
     * scheduled.
     */
    private Timer statusTimer;

    // sends a switch control command built by the parser to the device
    void sendSwitchControl(int lineOneState, int lineTwoState) {
        // The parser builds the command bytes from the two states as given, and
        // SwitchTwoControlCallback receives the send result.
        deviceController.send(device, dataParser.honyWellSwitchControl(lineOneState, lineTwoState), new SwitchTwoControlCallback(this));
    }

    // asks the device for its current switch state
    void queryDeviceState() {
        // The reply goes to a SwitchTwoDeviceListener built with this activity.
        statusRequester.refreshHoneyWellQuiet(device, new SwitchTwoDeviceListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_switch_two_layout);

        setBackVisible();

        device = RmtApplaction.currentDevice;

        statusRequester = new DeviceOperator(this, getHelper());
        dataParser = new BLHoneyWellDataParse();
        deviceController = new DeviceDataSender();

        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        allOnButton = (Button) findViewById(R.id.btn_allon);
        allOffButton = (Button) findViewById(R.id.btn_alloff);

        setSettingButtonOnclick(new SwitchTwoSettingClickListener(this));
        leftButton.setOnClickListener(new SwitchTwoLineOneClickListener(this));
        rightButton.setOnClickListener(new SwitchTwoLineTwoClickListener(this));
        allOnButton.setOnClickListener(new SwitchTwoOnClickListener(this));
        allOffButton.setOnClickListener(new SwitchTwoOffClickListener(this));

        // Runs last because it needs both the device and the four buttons found above.
        refreshButtons();
    }

    /**
     * Only a state of exactly 1 counts as on, and all-off is selected only when both states are
     * exactly 0. For example, states (1, 0) show left on and right off, with neither all-on nor
     * all-off selected.
     */
    final void refreshButtons() {

        // refresh views
        setTitle(device.getDeviceName());

        if (device.getHoneyWellSwitchResultInfo().lineOneState == 1) {
            leftButton.setBackgroundResource(R.drawable.btn_honya_left_on);
        } else {
            leftButton.setBackgroundResource(R.drawable.btn_honyar_left_off);
        }

        if (device.getHoneyWellSwitchResultInfo().lineTwoState == 1) {
            rightButton.setBackgroundResource(R.drawable.btn_honya_right_on);
        } else {
            rightButton.setBackgroundResource(R.drawable.btn_honya_right_off);
        }

        if (device.getHoneyWellSwitchResultInfo().lineOneState == 1 && device.getHoneyWellSwitchResultInfo().lineTwoState == 1) {
            allOnButton.setBackgroundResource(R.drawable.btn_honyar_all_on_sel);
        } else {
            allOnButton.setBackgroundResource(R.drawable.btn_honyar_all_on_nor);
        }

        if (device.getHoneyWellSwitchResultInfo().lineOneState == 0 && device.getHoneyWellSwitchResultInfo().lineTwoState == 0) {
            allOffButton.setBackgroundResource(R.drawable.btn_honyar_all_off_sel);
        } else {
            allOffButton.setBackgroundResource(R.drawable.btn_honyar_all_off_nor);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (statusTimer == null) {
            statusTimer = new Timer();
            // The first run comes after 100 ms and later runs follow every 3000 ms, all on the
            // Timer's own thread rather than the UI thread.
            statusTimer.schedule(new SwitchTwoRefreshTask(this), 100, 3 * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and onResume
            // creates a fresh one.
            statusTimer.cancel();
            statusTimer = null;
        }
    }
}
