/*
 * Runs a single-channel switch screen that shows channel 1's on/off picture and stored name, and
 * polls the device for its state. The device comes from the application's static current-device
 * field. onResume starts a Timer that fires at once and then every 3000 ms, and onPause cancels
 * it. queryState sends a status request, stores the parsed state on the device and posts a redraw.
 * controlSwitch flips k1 in the stored state, redraws at once and only then sends the command, so
 * the picture shows the tap before the device answers.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.datapassthroughtimerparse.ModuleTimerParse;
import com.norvidor.datapassthroughtimerparse.PeriodInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.ms3jni.HonyarMs4SwitchState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.BLEditTextAlert;

import java.util.ArrayList;
import java.util.Timer;

public class NewSwitch1Activity extends TitleActivity {

    ManageDevice       device;
    
    BLHonyarDataParse  dataParser;
    ModuleTimerParse   timerParser;

    SharedPreferences            prefs;
    Context                      context                  = this;

    /**
     * Poll period in milliseconds; onResume schedules it with a 0 ms first delay, so the first
     * poll runs immediately.
     */
    private static final long    TASK_REFRESH_INTERNAL    = 3000;

    HonyarMs4SwitchDelayState    delayState;

    TextView                     line1NameText;
    TextView                     line1TimeText;

    ImageView                    line1TimeImage;

    private ImageView            powerButton;


    ArrayList<PeriodInfo>        pArray_line1             = new ArrayList<PeriodInfo>();



    private Timer                mRefreshTimer;

    boolean busy = false;

    /**
     * These are one-element arrays because this screen has a single channel; getDelaySeconds
     * writes slot 0 of hasDelayTask and delayEnabled.
     */
    boolean[]                    hasEnabledTime           = new boolean[1];
    private boolean[]            hasDelayTask             = new boolean[1];
    boolean[]                    delayEnabled             = new boolean[1];
    boolean[]                    delayOn                  = new boolean[1];
    boolean[]                    delayMark                = new boolean[1];

    int                          count                    = 0;
    /**
     * Being static, the value is shared by every instance of this screen; resetMode puts it back
     * to 1.
     */
    static int                   mode                     = 1;
    DeviceDataSender2            mSenderAsyncTask;
    int[]                        delayStart               = new int[1];
    int[]                        delaySecond              = new int[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_switch1_layout);
        setBackVisible();

        // When this is null the title, the name and polling are skipped, but the click listeners
        // below are still attached.
        device = RmtApplaction.currentDevice;
        if (device != null) {
            setTitle(device.getDeviceName());
        }

        dataParser = new BLHonyarDataParse();
        timerParser = ModuleTimerParse.getInstance();

        // Channel names are stored under the device MAC followed by the channel number, e.g. MAC +
        // "1". NewSwitch2Activity uses the same preference file and key scheme, so both screens
        // see the same names.
        prefs = getSharedPreferences("ms4name", MODE_PRIVATE);

        mSenderAsyncTask = new DeviceDataSender2(RmtApplaction.networkUnit);

        line1TimeImage = (ImageView) findViewById(R.id.view_time);

        powerButton = (ImageView) findViewById(R.id.btn_power);


        line1NameText = (TextView) findViewById(R.id.switch_name);

        line1TimeText = (TextView) findViewById(R.id.text_time);

        setSettingButtonOnclick(new Switch1SettingClickListener(this));

        line1TimeImage.setOnClickListener(new Switch1DeviceClickListener(this));
        powerButton.setOnClickListener(new Switch1SubDeviceClickListener(this));

        // The rename dialog is built once here and reused. Its edit box is given to both the show
        // and the confirm listener so they work on the same text field.
        BLEditTextAlert nameDialog = new BLEditTextAlert(context);
        EditText editName = nameDialog.nameEdit;
        nameDialog.setYesClickListener(new Switch1RenameConfirmListener(this, editName, nameDialog));
        nameDialog.setNoClickListener(new Switch1RenameCancelListener(this, nameDialog));

        line1NameText.setOnClickListener(new Switch1RenameShowListener(this, editName, nameDialog));

    }

    /**
     * Only k1 is read, because this screen has one power picture. Nothing is redrawn while no
     * device is loaded.
     */
    final void refreshPowerImage() {
        if (device != null) {
            if (device.getHonyarMs4SwitchState().getK1State() == 1) {
                powerButton.setImageResource(R.drawable.honyar_switch_on);
            } else {
                powerButton.setImageResource(R.drawable.honyar_switch_off);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPowerImage();

        if (device != null) {
            // The name is re-read on every resume so a rename saved while the screen was hidden
            // appears. It falls back to "S1" when nothing is stored.
            line1NameText.setText(prefs.getString(device.getDeviceMac() + "1", "S1"));
        }


        // The null check keeps a single timer running. onPause clears the field, so each resume
        // builds a new Timer, because a cancelled java.util.Timer cannot schedule again.
        if (mRefreshTimer == null && device != null) {
            mRefreshTimer = new Timer();
            mRefreshTimer.schedule(new Switch1RefreshTask(this), 0, TASK_REFRESH_INTERNAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }

    }

    // 同步查询开关状态，成功后在主线程刷新界面
    static void queryState(NewSwitch1Activity activity) {
        // A null result or a non-zero resultCode leaves the stored state untouched, and no redraw
        // is posted.
        SendDataResultInfo info = activity.mSenderAsyncTask.sendData(activity.device,
                activity.device.getDeviceType(), activity.dataParser.gethonyarMs4SwitchStatusBytes());
        if (info != null && info.resultCode == 0) {
            HonyarMs4SwitchState state = activity.dataParser.parseHonyarMs4info(info.data);
            activity.device.setHonyarMs4SwitchState(state);
            // Views may only be changed on the main thread, which is why the redraw goes through
            // runOnUiThread.
            activity.runOnUiThread(new Switch1RefreshRunnable(activity));
        }
    }

    /**
     * Sets the application's current device before starting the time-task screen, then applies the
     * roll-up transition.
     */
    static void openTimeTask(NewSwitch1Activity activity, ManageDevice maDevice) {
        RmtApplaction.currentDevice = maDevice;
        Intent intent = new Intent();
        intent.setClass(activity.context, HonyarMs4TimeTaskTabActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Only index 0 changes anything. It flips k1 in the device's stored state and sets finalStatus
     * to the new value, so off→on sends 1 and on→off sends 0. Any other index leaves k1 alone and
     * still sends status 0. The command always addresses road 1, and the result goes to
     * Switch1SendCallback.
     */
    static void controlSwitch(NewSwitch1Activity activity, ManageDevice maDevice, int index) {
        int finalStatus = 0;
        HonyarMs4SwitchState state = new HonyarMs4SwitchState();
        if (index == 0) {
            if (maDevice.getHonyarMs4SwitchState().k1State == 1) {
                state.setState(0, maDevice.getHonyarMs4SwitchState().getK2State(), maDevice
                        .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                maDevice.getHonyarMs4SwitchState().k1State = 0;
            } else {
                state.setState(1, maDevice.getHonyarMs4SwitchState().getK2State(), maDevice
                        .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                maDevice.getHonyarMs4SwitchState().k1State = 1;
                finalStatus = 1;
            }
        }
        activity.refreshPowerImage();

        activity.mSenderAsyncTask.sendData(activity.device,
                activity.dataParser.honyarMs4SwitchControlState(1, finalStatus), new Switch1SendCallback(activity));
    }

    /**
     * Splits a minute count into two-digit hours and minutes, e.g. 125 → "02:05". Hours are not
     * wrapped at 24, so 1500 → "25:00".
     */
    static String formatMinutes(int min) {
        return String.format("%02d", min / 60) + ":" + String.format("%02d", min % 60);
    }

    static int resetMode() {
        mode = 1;
        return 1;
    }

    /**
     * A delay task exists for channel 1 when either start value is 0 and the enable flag is
     * positive. An enable value of 1 or 3 picks the first slot's seconds and control; any other
     * positive value, e.g. 2, picks the second slot. Returns 0 and clears both flags when there is
     * no task, including when delayState is null.
     */
    public final int getDelaySeconds() {
        int value = 0;
        boolean isHasDelayTask = false;
        if (delayState == null) {
            isHasDelayTask = false;
        } else {
            if ((delayState.getDelayStart1(1) == 0 || delayState.getDelayStart2(1) == 0) && delayState.getSEnabel(1) > 0) {
                isHasDelayTask = true;
            }
        }
        if (isHasDelayTask) {
            if (delayState.getSEnabel(1) == 1 || delayState.getSEnabel(1) == 3) {
                value = delayState.getDelaySecond1(1);
                hasDelayTask[0] = true;
                delayEnabled[0] = isOn(delayState.getDelayControl1(1));
            } else {
                value = delayState.getDelaySecond2(1);
                hasDelayTask[0] = true;
                delayEnabled[0] = isOn(delayState.getDelayControl2(1));
            }
        } else {
            hasDelayTask[0] = false;
            delayEnabled[0] = false;
        }

        return value;
    }

    /**
     * Only exactly 1 counts as on; 0, 2 and negative values are off.
     */
    private static boolean isOn(int value) {
        boolean isOn = false;
        if (value == 1) {
            isOn = true;
        }
        return isOn;
    }

    /**
     * True when no element equals 1, including for an empty array; e.g. {0, 2} → true and {0, 1} →
     * false.
     */
    static boolean allOff(int[] swisth) {
        boolean ret = true;
        for (int i : swisth) {
            if (i == 1) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * The Java remainder keeps the sign of the dividend, so -3 % 2 is -1 and negative odd numbers
     * still return false.
     */
    public static boolean isEven(int num) {
        return (num % 2) == 0;
    }
}
