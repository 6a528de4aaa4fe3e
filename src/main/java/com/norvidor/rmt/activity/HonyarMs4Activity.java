/*
 * Runs the control screen for a four-outlet switch: each outlet has an on/off button, a timer
 * label and an editable name label, plus one button that switches all four together. The shared
 * current device holds the switch state that the screen reads and writes, and its sub-device index
 * marks which outlet an action or the timer screen is about. While the screen is resumed, a
 * background thread asks the device for its status every 3 seconds, stores the parsed state on the
 * device and redraws the buttons on the UI thread, and a Timer runs a poll task on the same
 * period. Taps change the local state first, redraw, then send a control command. onPause stops
 * both the thread and the Timer, and onResume creates new ones.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.BLEditTextAlert;

import java.util.ArrayList;
import java.util.Timer;

public class HonyarMs4Activity extends TitleActivity implements View.OnClickListener, View.OnLongClickListener {
    TextView                         oneTimerText;
    TextView                         twoTimerText;
    TextView                         threeTimerText;
    TextView                         fourTimerText;
    TextView                         oneStripText;
    TextView                         twoStripText;
    TextView                         threeStripText;
    TextView                         fourStripText;
    private ImageButton              oneSwitchButton;
    private ImageButton              twoSwitchButton;
    private ImageButton              threeSwitchButton;
    private ImageButton              fourSwitchButton;
    /**
     * The activity itself, used as the Context for SettingUnit, the rename dialog and the
     * timer-screen intent.
     */
    Context                          context             = this;
    ManageDevice                     device;
    private ImageButton              allControlSwitchButton;
    /**
     * While true, onClick returns at once, so no tap toggles, opens a timer or renames.
     */
    boolean                          locked              = false;
    private SharedPreferences        prefs;
    SettingUnit                      settingUnit;
    int                              subIndex            = 0;

    BLHonyarDataParse                dataParse;
    DeviceDataSender2                udpClient;
    private boolean                  running;

    int[]                            delayTimes          = new int[4];
    int[]                            timerSeconds        = new int[4];
    private int[]                    delaySeconds        = new int[4];
    boolean[]                        timerSet            = new boolean[4];
    private Timer                    refreshTimer;
    boolean[]                        delayEnabled        = new boolean[4];
    HonyarMs4SwitchDelayState        delayState;
    ModuleTimerParse                 timerParse;
    boolean[]                        timerOn             = new boolean[4];
    /**
     * updateDelay writes delayActive and delayControlOn at stripIndex - 1, so strip numbers 1 to 4
     * map to slots 0 to 3.
     */
    private boolean[]                delayActive         = new boolean[4];
    boolean[]                        delayControlOn      = new boolean[4];

    /**
     * Static, so one value is shared by every instance of this screen; onClick sets it to the
     * 1-based number of the tapped name label (1 to 4) just before the rename dialog opens.
     */
    static int                       selectedStrip       = 1;

    private StatusPollThread         statusThread;
    boolean[]                        periodFlag          = new boolean[4];
    ArrayList<PeriodInfo>            periods             = new ArrayList<PeriodInfo>();

    private Timer unusedTimer = null;

    /**
     * Picks the layout by device type and looks up the same view ids in either layout. The
     * listeners set here route every tap to onClick and every long press on a switch button to
     * onLongClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackVisible();

        // The application-wide current device; the switch state and sub-device index written by
        // this screen live on this object.
        device = RmtApplaction.currentDevice;
        if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
            setContentView(R.layout.new_strips_layout);
        } else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
            setContentView(R.layout.new_ms4_strips_layout);
        }

        setTitleColor(getResources().getColor(R.color.white));
        setTitle(device.getDeviceName());

        settingUnit = new SettingUnit(context);
        dataParse = new BLHonyarDataParse();
        timerParse = ModuleTimerParse.getInstance();

        udpClient = new DeviceDataSender2(RmtApplaction.networkUnit);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences("honyar_ms4name", 0);

        oneTimerText = (TextView) findViewById(R.id.strips_one_timer);
        twoTimerText = (TextView) findViewById(R.id.strips_two_timer);
        threeTimerText = (TextView) findViewById(R.id.strips_three_timer);
        fourTimerText = (TextView) findViewById(R.id.strips_four_timer);
        oneStripText = (TextView) findViewById(R.id.strips_one);
        twoStripText = (TextView) findViewById(R.id.strips_two);
        threeStripText = (TextView) findViewById(R.id.strips_three);
        fourStripText = (TextView) findViewById(R.id.strips_four);
        oneSwitchButton = (ImageButton) findViewById(R.id.strips_one_switch);
        twoSwitchButton = (ImageButton) findViewById(R.id.strips_two_switch);
        threeSwitchButton = (ImageButton) findViewById(R.id.strips_three_switch);
        fourSwitchButton = (ImageButton) findViewById(R.id.strips_four_switch);
        allControlSwitchButton = (ImageButton) findViewById(R.id.all_control_switch);

        // The settings button's handler gets this activity as its target.
        setSettingButtonOnclick(new HonyarMs4SettingClick(this));

        fourSwitchButton.setOnClickListener(this);
        oneSwitchButton.setOnClickListener(this);
        twoSwitchButton.setOnClickListener(this);
        threeSwitchButton.setOnClickListener(this);
        allControlSwitchButton.setOnClickListener(this);

        // Tapping a name label opens the rename dialog in onClick.
        oneStripText.setOnClickListener(this);
        twoStripText.setOnClickListener(this);
        threeStripText.setOnClickListener(this);
        fourStripText.setOnClickListener(this);
        // Only the switch buttons take long presses; the timer and name labels do not.
        oneSwitchButton.setOnLongClickListener(this);
        twoSwitchButton.setOnLongClickListener(this);
        threeSwitchButton.setOnLongClickListener(this);
        fourSwitchButton.setOnLongClickListener(this);
        allControlSwitchButton.setOnLongClickListener(this);

        // Tapping a timer label selects that outlet and opens the timer screen.
        oneTimerText.setOnClickListener(this);
        twoTimerText.setOnClickListener(this);
        threeTimerText.setOnClickListener(this);
        fourTimerText.setOnClickListener(this);
    }

    /**
     * Redraws all five buttons from the device's current switch state and does nothing when device
     * is null. An outlet shows the "on" image only when its state is exactly 1. The all-control
     * button shows "all off" when at least one state is exactly 0. For example, states 1,1,0,1
     * give three "on" images, one "off" image and "all off". Both toggleSwitch and the status
     * thread call this after the state changes.
     */
    final void refreshSwitchBackgrounds() {
        if (device != null) {
            boolean anyOff;
            if (device.getHonyarMs4SwitchState().getK1State() == 1) {
                oneSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_on);
            } else {
                oneSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_off);
            }
            if (device.getHonyarMs4SwitchState().getK2State() == 1) {
                twoSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_on);
            } else {
                twoSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_off);
            }
            if (device.getHonyarMs4SwitchState().getK3State() == 1) {
                threeSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_on);
            } else {
                threeSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_off);
            }
            if (device.getHonyarMs4SwitchState().getK4State() == 1) {
                fourSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_on);
            } else {
                fourSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_switch_off);
            }
            anyOff = device.getHonyarMs4SwitchState().getK1State() == 0
                    || device.getHonyarMs4SwitchState().getK2State() == 0
                    || device.getHonyarMs4SwitchState().getK3State() == 0
                    || device.getHonyarMs4SwitchState().getK4State() == 0;

            if (anyOff) {
                allControlSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_all_off);
            } else {
                allControlSwitchButton.setBackgroundResource(R.drawable.honyar_ms4_all_on);
            }
        }
    }

    /**
     * Maps an index to a command and an on flag and writes the new state into the device's switch
     * state before sending. Indexes 0 to 3 flip one outlet and use commands 1 to 4; 4 sets all on
     * and 5 sets all off, both with command 5. Any other index keeps command 1 with on = 0 and
     * changes no state. For example, index 2 while k3State is 1 gives command 3 and on 0, and
     * k3State becomes 0. Only command and on go into the bytes that are sent.
     */
    private void toggleSwitch(ManageDevice devices, int index) {
        int on = 0;
        int command;
        HonyarMs4SwitchState sendState = new HonyarMs4SwitchState();
        switch (index) {
        case 0:
            command = 1;
            if (devices.getHonyarMs4SwitchState().k1State == 1) {
                on = 0;
                sendState.setState(0, devices.getHonyarMs4SwitchState().getK2State(), devices.getHonyarMs4SwitchState()
                        .getK3State(), devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k1State = 0;
            } else {
                on = 1;
                sendState.setState(1, devices.getHonyarMs4SwitchState().getK2State(), devices.getHonyarMs4SwitchState()
                        .getK3State(), devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k1State = 1;
            }
            break;
        case 1:
            command = 2;
            if (devices.getHonyarMs4SwitchState().k2State == 1) {
                on = 0;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), 0, devices.getHonyarMs4SwitchState()
                        .getK3State(), devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k2State = 0;
            } else {
                on = 1;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), 1, devices.getHonyarMs4SwitchState()
                        .getK3State(), devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k2State = 1;
            }
            break;
        case 2:
            command = 3;
            if (devices.getHonyarMs4SwitchState().k3State == 1) {
                on = 0;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), devices.getHonyarMs4SwitchState()
                        .getK2State(), 0, devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k3State = 0;
            } else {
                on = 1;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), devices.getHonyarMs4SwitchState()
                        .getK2State(), 1, devices.getHonyarMs4SwitchState().getK4State());
                devices.getHonyarMs4SwitchState().k3State = 1;
            }
            break;
        case 3:
            command = 4;
            if (devices.getHonyarMs4SwitchState().k4State == 1) {
                on = 0;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), devices.getHonyarMs4SwitchState()
                        .getK2State(), devices.getHonyarMs4SwitchState().getK3State(), 0);
                Log.e("-=-=-=-=-=-=-=-=", "===Ms3State.USB===" + index + "====" + " Ms3State.OFF=====" + on);
                devices.getHonyarMs4SwitchState().k4State = 0;
            } else {
                on = 1;
                sendState.setState(devices.getHonyarMs4SwitchState().getK1State(), devices.getHonyarMs4SwitchState()
                        .getK2State(), devices.getHonyarMs4SwitchState().getK3State(), 1);
                devices.getHonyarMs4SwitchState().k4State = 1;
            }
            break;
        case 4:
            command = 5;
            on = 1;
            sendState.setState(1, 1, 1, 1);
            devices.getHonyarMs4SwitchState().k1State = 1;
            devices.getHonyarMs4SwitchState().k2State = 1;
            devices.getHonyarMs4SwitchState().k3State = 1;
            devices.getHonyarMs4SwitchState().k4State = 1;
            break;
        case 5:
            command = 5;
            on = 0;
            sendState.setState(0, 0, 0, 0);
            devices.getHonyarMs4SwitchState().k1State = 0;
            devices.getHonyarMs4SwitchState().k2State = 0;
            devices.getHonyarMs4SwitchState().k3State = 0;
            devices.getHonyarMs4SwitchState().k4State = 0;
            break;
        default:
            command = 1;
            break;
        }
        // The buttons show the new state before the reply arrives; the next successful status poll
        // replaces it with what the device reports.
        refreshSwitchBackgrounds();
        byte[] honyarMs4SwitchControlState = dataParse.honyarMs4SwitchControlState(command, on);
        // The send does not block this method; DeviceSaveCallback receives the result for this
        // activity.
        udpClient.sendData(device, honyarMs4SwitchControlState, new DeviceSaveCallback(this));
    }

    /**
     * running must be true before the thread starts, or its loop would end at once. A new thread
     * is built only when the field is null; onPause clears it because a finished Thread cannot be
     * started again. Outlet names are read from SettingUnit by device MAC and 1-based outlet
     * number. The default labels depend on the device type: S1 to S4, or K1, K2, K3 and USB.
     */
    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        if (statusThread == null) {
            statusThread = new StatusPollThread();
            statusThread.start();
        }
        refreshSwitchBackgrounds();
        if (device.getDeviceType() == DeviceType.HONYAR_MS4) {
            oneStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 1, "S1"));
            twoStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 2, "S2"));
            threeStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 3, "S3"));
            fourStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 4, "S4"));
        } else if (device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
            oneStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 1, "K1"));
            twoStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 2, "K2"));
            threeStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 3, "K3"));
            fourStripText.setText(settingUnit.getHonyarms(device.getDeviceMac(), 4, "USB"));
        }
        // Delay 0 runs the first poll at once, then every 3000 ms after that.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            HonyarMs4PollTask task = new HonyarMs4PollTask(HonyarMs4Activity.this);
            refreshTimer.schedule(task, 0, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot schedule again, so the field is cleared and onResume
        // builds a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        // running is cleared before the interrupt. The loop, woken early from its sleep, then
        // exits instead of polling again.
        running = false;
        if (statusThread != null) {
            statusThread.interrupt();
            statusThread = null;
        }
    }

    /**
     * Each round builds a status request, sends it and waits for the reply. On success it replaces
     * the device's switch state with the parsed reply and posts RefreshRunnable to the UI thread,
     * then sleeps 3 seconds. The loop ends when running is false or when an interrupt breaks the
     * sleep.
     */
    final class StatusPollThread extends Thread {

        // The screen whose switch backgrounds RefreshRunnable redraws.
        final HonyarMs4Activity owner = HonyarMs4Activity.this;

        @Override
        public final void run() {
            super.run();
            while (running) {
                byte[] gethonyarMs4SwitchStatusBytes = dataParse.gethonyarMs4SwitchStatusBytes();
                SendDataResultInfo sendtoSetData = udpClient.sendData(device, device.getDeviceType(),
                        gethonyarMs4SwitchStatusBytes);
                // A null result or a non-zero resultCode leaves the device state as it was until
                // the next round.
                if (sendtoSetData != null && sendtoSetData.resultCode == 0) {
                    HonyarMs4SwitchState parseHonyarMs4info = dataParse.parseHonyarMs4info(sendtoSetData.data);
                    device.setHonyarMs4SwitchState(parseHonyarMs4info);
                    runOnUiThread(new RefreshRunnable(this));

                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Turns a count of minutes into HH:MM, e.g. 125 gives "02:05". Hours are not wrapped at 24, so
     * 1500 gives "25:00".
     */
    static String formatTime(int minutes) {
        return String.format("%02d", minutes / 60) + ":" + String.format("%02d", minutes % 60);
    }

    /**
     * Returns false as soon as any element equals 1. Values other than 1 count as zero, so {0, 2,
     * 0, 0} returns true, and an empty array also returns true.
     */
    static boolean isAllZero(int[] timerSet) {
        boolean allOff = true;
        for (int i : timerSet) {
            if (i == 1) {
                allOff = false;
                break;
            }
        }
        return allOff;
    }

    /**
     * The three switch blocks all test the same view id, and their case lists do not overlap, so
     * each tap runs at most one action. The sub-device index is set before each toggle or timer
     * screen so both act on the right outlet. A rename dialog is built on every tap that gets past
     * the first check, but it is shown only for the four name labels.
     */
    @Override
    public void onClick(View v) {
        if (locked || device == null) {
            return;
        }

        switch (v.getId()) {
        case R.id.strips_one_switch:
            device.setSubDevice(0);
            toggleSwitch(device, device.getSubDevice());
            break;
        case R.id.strips_two_switch:
            device.setSubDevice(1);
            toggleSwitch(device, device.getSubDevice());
            break;
        case R.id.strips_three_switch:
            device.setSubDevice(2);
            toggleSwitch(device, device.getSubDevice());
            break;
        case R.id.strips_four_switch:
            device.setSubDevice(3);
            toggleSwitch(device, device.getSubDevice());
            break;
        case R.id.all_control_switch:
            // Each state is 0 or 1 here, so a sum of 4 means every outlet is on and the tap
            // switches all off (index 5). Any lower sum switches all on (index 4); e.g. 1+0+1+1 =
            // 3 turns all four on.
            int status = device.getHonyarMs4SwitchState().getK1State()
                    + device.getHonyarMs4SwitchState().getK2State()
                    + device.getHonyarMs4SwitchState().getK3State()
                    + device.getHonyarMs4SwitchState().getK4State();
            if (status == 4) {
                device.setSubDevice(5);
                toggleSwitch(device, device.getSubDevice());
            } else {
                device.setSubDevice(4);
                toggleSwitch(device, device.getSubDevice());
            }
            break;
        default:
            break;
        }

        switch (v.getId()) {
        case R.id.strips_one_timer:
            device.setSubDevice(0);
            openTimerTask();
            break;
        case R.id.strips_two_timer:
            device.setSubDevice(1);
            openTimerTask();
            break;
        case R.id.strips_three_timer:
            device.setSubDevice(2);
            openTimerTask();
            break;
        case R.id.strips_four_timer:
            device.setSubDevice(3);
            openTimerTask();
            break;
        default:
            break;
        }

        // The confirm listener gets the dialog's nameEdit field so it can read the typed name; the
        // cancel listener gets the dialog itself.
        final BLEditTextAlert alert = new BLEditTextAlert(context);
        alert.setYesClickListener(new NameEditConfirmListener(HonyarMs4Activity.this, alert.nameEdit, alert));
        alert.setNoClickListener(new DismissClickListener(HonyarMs4Activity.this, alert));
        switch (v.getId()) {
        case R.id.strips_one:
            selectedStrip = 1;
            alert.show();
            break;
        case R.id.strips_two:
            selectedStrip = 2;
            alert.show();
            break;
        case R.id.strips_three:
            selectedStrip = 3;
            alert.show();
            break;
        case R.id.strips_four:
            selectedStrip = 4;
            alert.show();
            break;
        default:
            break;
        }

    }

    /**
     * For the four outlet buttons this only sets the sub-device to 1 to 4, one higher than onClick
     * uses. It then returns false, which leaves the long press unconsumed, so Android still
     * delivers the ordinary click on release. A long press on the all-control button sets
     * sub-device 5, opens the timer screen and returns true, so that press does not also toggle.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
        case R.id.strips_one_switch:
            device.setSubDevice(1);
            break;
        case R.id.strips_two_switch:
            device.setSubDevice(2);
            break;
        case R.id.strips_three_switch:
            device.setSubDevice(3);
            break;
        case R.id.strips_four_switch:
            device.setSubDevice(4);
            break;
        case R.id.all_control_switch:
            device.setSubDevice(5);
            openTimerTask();
            return true;
        default:
            break;
        }
        return false;
    }

    /**
     * No extras go on the intent; every caller sets the device's sub-device index just before
     * calling this. The two animation resources set the transition into the new screen.
     */
    private void openTimerTask() {
        Intent intent = new Intent();
        intent.setClass(context, HonyarMs4TimeTaskTabActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * The "--:--" placeholder gets the "not set" icon whatever timerOn says; any other text gets
     * the on or off icon from timerOn. timeStr must not be null.
     */
    static void setTimerDrawable(boolean timerOn, TextView timerText, String timeStr) {
        if (timeStr.equals("--:--")) {
            timerText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_ms4_timer_no_set, 0, 0);
        } else if (timerOn) {
            timerText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_ms4_timer_set_on, 0, 0);
        } else {
            timerText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_ms4_timer_set_off, 0, 0);
        }
    }

    /**
     * stripIndex is 1-based. The strip counts as active only when delayState is set, at least one
     * of its two delay starts is 0, and its enable value is above 0. Enable 1 or 3 uses the first
     * delay's seconds and control; any other positive value, such as 2, uses the second. Example:
     * starts 0 and 5 with enable 3 is active and returns getDelaySecond1. Starts 4 and 7 are
     * inactive whatever the enable value; that case returns 0 and clears both flags, as does a
     * null delayState.
     */
    public final int updateDelay(int stripIndex) {
        boolean active = false;
        int delaySecond = 0;
        if (delayState != null) {
            if (!(delayState.getDelayStart1(stripIndex) == 0 || delayState.getDelayStart2(stripIndex) == 0) || !(delayState
                    .getSEnabel(stripIndex) > 0)) {
                active = false;
            } else {
                active = true;
            }
        }

        if (!active) {
            delayActive[stripIndex - 1] = false;
            delayControlOn[stripIndex - 1] = false;
        } else if (delayState.getSEnabel(stripIndex) == 1 || delayState.getSEnabel(stripIndex) == 3) {
            delaySecond = delayState.getDelaySecond1(stripIndex);
            delayActive[stripIndex - 1] = true;
            delayControlOn[stripIndex - 1] = isOn(delayState.getDelayControl1(stripIndex));
        } else {
            delaySecond = delayState.getDelaySecond2(stripIndex);
            delayActive[stripIndex - 1] = true;
            delayControlOn[stripIndex - 1] = isOn(delayState.getDelayControl2(stripIndex));
        }
        return delaySecond;
    }

    /**
     * Only 1 counts as on; 0 and every other value count as off.
     */
    private static boolean isOn(int controlState) {
        return (controlState == 1) ? true : false;
    }

    /**
     * Uses %, which keeps the sign in Java: -4 gives true and -3 gives false.
     */
    public static boolean isEven(int num) {
        return (num % 2 == 0) ? true : false;
    }
}
