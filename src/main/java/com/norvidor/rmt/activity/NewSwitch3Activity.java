/*
 * Shows and controls a three-line wall switch for the device held in RmtApplaction.currentDevice.
 * Each line's on/off state is drawn as an image, and a tap toggles that line or the whole group.
 * The tap changes the device's HonyarMs4SwitchState right away, redraws, then sends a command
 * built by BLHonyarDataParse through DeviceDataSender2. Timer icons open a separate timer tab
 * screen. Name labels open an edit dialog, and the names are kept in the "ms4name" preferences
 * under the device MAC followed by the line number. A repeating task is scheduled in onResume and
 * cancelled in onPause, so it only runs while the screen is in front.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.BLEditTextAlert;

import java.util.ArrayList;
import java.util.Timer;

public class NewSwitch3Activity extends TitleActivity implements View.OnClickListener, View.OnLongClickListener {
    boolean busy = false;
    Context context = this;
    ManageDevice device;
    BLHonyarDataParse dataParser;
    HonyarMs4SwitchDelayState delayState;
    ModuleTimerParse timerParser;
    SharedPreferences prefs;
    DeviceDataSender2 deviceSender;
    private ImageView powerLine1;
    private ImageView powerLine2;
    private ImageView powerLine3;
    private ImageView allPowerButton;
    private Timer refreshTimer;
    ArrayList<PeriodInfo> periods = new ArrayList<PeriodInfo>();
    boolean[] flagsP = new boolean[3];
    private boolean[] delayActive = new boolean[3];
    boolean[] delayOn = new boolean[3];
    boolean[] timerEnabled = new boolean[3];
    boolean[] timerFlags = new boolean[3];
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;
    ImageView timeLine1;
    ImageView timeLine2;
    ImageView timeLine3;
    TextView switchName1;
    TextView switchName2;
    TextView switchName3;
    int counter = 0;
    int[] lineModes = new int[3];
    int[] lineDelays = new int[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_switch3_layout);
        setBackVisible();
        getIntent();
        // The device comes from an application-wide field and may be null; the title, stored
        // names, refresh timer and all click handling are skipped in that case.
        device = RmtApplaction.currentDevice;
        if (device != null) {
            setTitle(device.getDeviceName());
        }
        dataParser = new BLHonyarDataParse();
        timerParser = ModuleTimerParse.getInstance();
        // Mode 0 is Context.MODE_PRIVATE; the same preferences file backs both getSwitchName and
        // getStoredName.
        prefs = getSharedPreferences("ms4name", 0);
        deviceSender = new DeviceDataSender2(RmtApplaction.networkUnit);
        timeLine1 = (ImageView) findViewById(R.id.view_time_line1);
        timeLine2 = (ImageView) findViewById(R.id.view_time_line2);
        timeLine3 = (ImageView) findViewById(R.id.view_time_line3);
        powerLine1 = (ImageView) findViewById(R.id.btn_power_line1);
        powerLine2 = (ImageView) findViewById(R.id.btn_power_line2);
        powerLine3 = (ImageView) findViewById(R.id.btn_power_line3);
        switchName1 = (TextView) findViewById(R.id.switch_name_line1);
        switchName2 = (TextView) findViewById(R.id.switch_name_line2);
        switchName3 = (TextView) findViewById(R.id.switch_name_line3);
        timeText1 = (TextView) findViewById(R.id.text_time_line1);
        timeText2 = (TextView) findViewById(R.id.text_time_line2);
        timeText3 = (TextView) findViewById(R.id.text_time_line3);
        allPowerButton = (ImageView) findViewById(R.id.btn_power_all);
        // The settings button gets its own listener object that holds this activity.
        setSettingButtonOnclick(new Switch3SettingsClickListener(this));
        timeLine1.setOnClickListener(this);
        timeLine2.setOnClickListener(this);
        timeLine3.setOnClickListener(this);
        powerLine1.setOnClickListener(this);
        powerLine2.setOnClickListener(this);
        powerLine3.setOnClickListener(this);
        switchName1.setOnClickListener(this);
        switchName2.setOnClickListener(this);
        switchName3.setOnClickListener(this);
        allPowerButton.setOnClickListener(this);
        powerLine1.setOnLongClickListener(this);
        powerLine2.setOnLongClickListener(this);
        powerLine3.setOnLongClickListener(this);
        allPowerButton.setOnLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cached switch state before the first refresh tick; refreshPowerImages
        // itself does nothing when device is null.
        refreshPowerImages();
        if (device != null) {
            switchName1.setText(getStoredName(1, "S1"));
            switchName2.setText(getStoredName(2, "S2"));
            switchName3.setText(getStoredName(3, "S3"));
        }
        // The null check keeps repeated resumes from stacking timers; the task runs at once and
        // then every 3000 ms.
        if (refreshTimer == null && device != null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new Switch3RefreshTask(this), 0, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot take new tasks, so the field is cleared and onResume
        // builds a fresh one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        int allOn = 0;
        // Clicks are ignored while busy is set or when no device is loaded; without a network only
        // a toast is shown.
        if (!busy && device != null) {
            if (AppHelper.isNetworkConnected(context)) {
                // The three switch statements test the same view id, and each id matches at most
                // one case, so one click does one thing: open the timer tab, send a switch
                // command, or show the rename dialog.
                switch (view.getId()) {
                    case R.id.view_time_line1:
                        // The sub-device index is zero-based here (0 to 2), while selectedLine and
                        // the preference keys below use 1 to 3.
                        device.setSubDevice(0);
                        openTimerTab(device);
                        break;

                    case R.id.view_time_line2:
                        device.setSubDevice(1);
                        openTimerTab(device);
                        break;

                    case R.id.view_time_line3:
                        device.setSubDevice(2);
                        openTimerTab(device);
                        break;
                }
                switch (view.getId()) {
                    case R.id.btn_power_line1:
                        device.setSubDevice(0);
                        controlSwitch(device, device.getSubDevice());
                        break;

                    case R.id.btn_power_line2:
                        device.setSubDevice(1);
                        controlSwitch(device, device.getSubDevice());
                        break;

                    case R.id.btn_power_line3:
                        device.setSubDevice(2);
                        controlSwitch(device, device.getSubDevice());
                        break;

                    case R.id.btn_power_all:
                        // Sub-device 5 (all off) is sent only when the three states sum to 3,
                        // meaning every line is on. For example 1+1+0 = 2 leaves allOn at 0 and
                        // sends 4 (all on).
                        if (device.getHonyarMs4SwitchState().getK1State() + device.getHonyarMs4SwitchState().getK2State() +
                                device.getHonyarMs4SwitchState().getK3State() == 3)
                            allOn = 1;
                        // Sub-device 4 means all on and 5 means all off; controlSwitch maps both
                        // to command index 5 and tells them apart by the on flag.
                        if (allOn == 0) {
                            device.setSubDevice(4);
                            controlSwitch(device, device.getSubDevice());
                            break;
                        } else {
                            device.setSubDevice(5);
                            controlSwitch(device, device.getSubDevice());
                        }
                        break;
                }
                // The dialog and its listeners are built on every accepted click but shown only
                // for the three name labels.
                BLEditTextAlert alert = new BLEditTextAlert(context);
                EditText nameEditText = alert.nameEdit;
                alert.setYesClickListener(new Switch3NameConfirmListener(this, nameEditText, alert));
                alert.setNoClickListener(new DismissAlertListener(this, alert));
                switch (view.getId()) {
                    case R.id.switch_name_line1:
                        // The static selectedLine records which line (1 to 3) is being renamed
                        // while the dialog is open.
                        selectedLine = 1;
                        nameEditText.setText(getSwitchName(selectedLine));
                        // Moves the cursor to the end of the current name so typing appends to it.
                        nameEditText.setSelection(nameEditText.getText().length());
                        alert.show();
                        break;

                    case R.id.switch_name_line2:
                        selectedLine = 2;
                        nameEditText.setText(getSwitchName(selectedLine));
                        nameEditText.setSelection(nameEditText.getText().length());
                        alert.show();
                        break;

                    case R.id.switch_name_line3:
                        selectedLine = 3;
                        nameEditText.setText(getSwitchName(selectedLine));
                        nameEditText.setSelection(nameEditText.getText().length());
                        alert.show();
                        break;
                }
            } else
                Toast.makeText(context, R.string.err_on_network, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Long press on a line button only selects its sub-device; long press on the all button
     * selects 5 and opens the timer tab, consuming the press. For a line button false is
     * returned, so the normal click also fires on release.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.btn_power_line1:
                device.setSubDevice(0);
                break;

            case R.id.btn_power_line2:
                device.setSubDevice(1);
                break;

            case R.id.btn_power_line3:
                device.setSubDevice(2);
                break;

            case R.id.btn_power_all:
                device.setSubDevice(5);
                openTimerTab(device);
                return true;
        }
        return false;
    }

    /**
     * A state value of exactly 1 shows the on image, and any other value shows off.
     */
    final void refreshPowerImages() {
        int i = 1;
        int j = 0;
        if (device != null) {
            if (device.getHonyarMs4SwitchState().getK1State() == 1)
                powerLine1.setImageResource(R.drawable.honyar_switch_on);
            else
                powerLine1.setImageResource(R.drawable.honyar_switch_off);
            if (device.getHonyarMs4SwitchState().getK2State() == 1)
                powerLine2.setImageResource(R.drawable.honyar_switch_on);
            else
                powerLine2.setImageResource(R.drawable.honyar_switch_off);
            if (device.getHonyarMs4SwitchState().getK3State() == 1)
                powerLine3.setImageResource(R.drawable.honyar_switch_on);
            else
                powerLine3.setImageResource(R.drawable.honyar_switch_off);
            // The all button shows the all-off image as soon as any line reads 0. For example,
            // states 1, 0, 1 set j to 1 and pick switch_all_off; 1, 1, 1 leave j at 0 and pick
            // switch_all_on.
            if (device.getHonyarMs4SwitchState().getK1State() == 0 || device.getHonyarMs4SwitchState().getK2State() == 0 || device.getHonyarMs4SwitchState().getK3State() == 0)
                j = i;
            if (j != 0)
                allPowerButton.setImageResource(R.drawable.switch_all_off);
            else
                allPowerButton.setImageResource(R.drawable.switch_all_on);
        }

    }

    private void controlSwitch(ManageDevice device, int line) {
        int onFlag = 0;
        int power = 1;
        HonyarMs4SwitchState state = new HonyarMs4SwitchState();
        switch (line) {
            case 0:
                // The new value is the opposite of the cached one: 1 becomes 0, and anything else
                // becomes 1.
                if (device.getHonyarMs4SwitchState().k1State == 1) {
                    state.setState(0, device.getHonyarMs4SwitchState().getK2State(), device.getHonyarMs4SwitchState().getK3State(), device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 0;
                    device.getHonyarMs4SwitchState().k1State = 0;
                } else {
                    state.setState(1, device.getHonyarMs4SwitchState().getK2State(), device.getHonyarMs4SwitchState().getK3State(), device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 1;
                    device.getHonyarMs4SwitchState().k1State = 1;
                }
                break;
            case 1:
                if (device.getHonyarMs4SwitchState().k2State == 1) {
                    state.setState(device.getHonyarMs4SwitchState().getK1State(), 0, device.getHonyarMs4SwitchState().getK3State(), device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 0;
                    device.getHonyarMs4SwitchState().k2State = 0;
                    power = 2;
                } else {
                    state.setState(device.getHonyarMs4SwitchState().getK1State(), 1, device.getHonyarMs4SwitchState().getK3State(), device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 1;
                    device.getHonyarMs4SwitchState().k2State = 1;
                    power = 2;
                }
                break;
            case 2:
                if (device.getHonyarMs4SwitchState().k3State == 1) {
                    state.setState(device.getHonyarMs4SwitchState().getK1State(), device.getHonyarMs4SwitchState().getK2State(), 0, device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 0;
                    device.getHonyarMs4SwitchState().k3State = 0;
                    power = 3;
                } else {
                    state.setState(device.getHonyarMs4SwitchState().getK1State(), device.getHonyarMs4SwitchState().getK2State(), 1, device.getHonyarMs4SwitchState().getK4State());
                    onFlag = 1;
                    device.getHonyarMs4SwitchState().k3State = 1;
                    power = 3;
                }
                break;
            // Sub-device 4 forces every cached line on and 5 forces every line off; both send
            // power 5, so only onFlag (1 or 0) carries the direction.
            case 4:
                state.setState(1, 1, 1, 1);
                onFlag = 1;
                device.getHonyarMs4SwitchState().k1State = 1;
                device.getHonyarMs4SwitchState().k2State = 1;
                device.getHonyarMs4SwitchState().k3State = 1;
                power = 5;
                break;

            case 5:
                state.setState(0, 0, 0, 0);
                onFlag = 0;
                device.getHonyarMs4SwitchState().k1State = 0;
                device.getHonyarMs4SwitchState().k2State = 0;
                device.getHonyarMs4SwitchState().k3State = 0;
                power = 5;
                break;
        }
        // The images are redrawn from the already changed cache before sending, so the screen
        // shows the new state without waiting for the reply handled by UdpSendResultHandler.
        refreshPowerImages();
        byte[] buffer = dataParser.honyarMs4SwitchControlState(power, onFlag);
        deviceSender.sendData(this.device, buffer, new UdpSendResultHandler(this));
    }

    private void openTimerTab(ManageDevice device) {
        // Publishes the device, with its sub-device just set by the caller, to the
        // application-wide field before the timer tab screen starts, then plays the roll-up
        // transition.
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(context, HonyarMs4TimeTaskTabActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    // Returns the remaining delay seconds of the given line and updates its delay flags.
    public final int loadDelayState(int line) {
        boolean delayEnabled = false;
        int remainTime = 0;
        if (delayState == null)
            delayEnabled = false;
        else if (delayState.getDelayStart1(line) == 0 || delayState.getDelayStart2(line) == 0) {
            if (delayState.getSEnabel(line) > 0)
                delayEnabled = true;
            else
                delayEnabled = false;
        } else
            delayEnabled = false;
        if (delayEnabled) {
            // SEnabel 1 or 3 selects the first delay slot, and any other positive value selects
            // the second. For example, SEnabel 2 with start1 at 0 returns getDelaySecond2(line),
            // and delayOn is true only if getDelayControl2(line) is 1.
            if (delayState.getSEnabel(line) == 1 || delayState.getSEnabel(line) == 3) {
                remainTime = delayState.getDelaySecond1(line);
                delayActive[line - 1] = true;
                delayOn[line - 1] = isOn(delayState.getDelayControl1(line));
            } else {
                remainTime = delayState.getDelaySecond2(line);
                delayActive[line - 1] = true;
                delayOn[line - 1] = isOn(delayState.getDelayControl2(line));
            }
        } else {
            delayActive[line - 1] = false;
            delayOn[line - 1] = false;
        }
        return remainTime;
    }

    /**
     * Only the value 1 counts as on; 0, 2 or any other value gives false.
     */
    private static boolean isOn(int controlState) {
        boolean on;
        if (controlState == 1)
            on = true;
        else
            on = false;
        return on;
    }

    /**
     * Returns false at the first entry equal to 1; an empty array, or one holding only other
     * values, gives true.
     */
    static boolean allOff(int[] lineModes) {
        for (int i = 0; i < lineModes.length; i++)
            if (lineModes[i] == 1)
                return false;

        return true;
    }

    /**
     * Negative odd numbers give a remainder of -1, so they are also reported as not even.
     */
    public static boolean isEven(int n) {
        return n % 2 == 0;
    }

    /**
     * Minutes are not wrapped into hours. For example, 125 gives "02:05" and 6000 gives "100:00".
     */
    static String formatTime(int seconds) {
        int mins = seconds / 60;
        int secs = seconds % 60;
        return String.format("%02d", mins) + ":" + String.format("%02d", secs);
    }

    /**
     * The text "--:--" marks a line with no timer and takes priority over enabled; otherwise the
     * set-on or set-off icon follows enabled.
     */
    static void setTimerImage(boolean enabled, ImageView timeLine, String timeLineText) {
        if (timeLineText.equals("--:--"))
            timeLine.setImageResource(R.drawable.honyar_ms4_timer_no_set);
        else if (enabled)
            timeLine.setImageResource(R.drawable.honyar_ms4_timer_set_on);
        else
            timeLine.setImageResource(R.drawable.honyar_ms4_timer_set_off);
    }

    /**
     * The key is the device MAC with the line number appended; lines other than 1 and 2 fall back
     * to "S3".
     */
    private String getSwitchName(int line) {
        return prefs.getString(device.getDeviceMac() + line, line == 1 ? "S1" : line == 2 ? "S2" : "S3");
    }

    /**
     * Reads the same key as getSwitchName, but the caller supplies the default.
     */
    private String getStoredName(int line, String defaultName) {
        return prefs.getString(device.getDeviceMac() + line, defaultName);
    }

    /**
     * Static, so the value is shared by every instance of this activity and keeps its last value
     * between dialogs.
     */
    static int selectedLine = 1;

}
