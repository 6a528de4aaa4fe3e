/*
 * Runs a two-channel switch screen with a power picture, name label and timer picture per channel,
 * plus one all-channels power picture. onResume redraws the pictures, loads both names and starts
 * a poll every 3000 ms, and onPause stops the poll. onClick acts only when the screen is not busy,
 * a device is loaded and the network is connected. It then sends each tapped view to one of three
 * branches: opening the time-task screen, sending a power command through controlSwitch, or
 * showing a rename dialog. Before opening a screen or sending a command it records the chosen
 * target as the device's sub-device value: 0 or 1 for a channel, and 4 or 5 for all channels.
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

public class NewSwitch2Activity extends TitleActivity implements View.OnClickListener, View.OnLongClickListener {

    ManageDevice       device;

    BLHonyarDataParse  dataParser;
    ModuleTimerParse   timerParser;

    SharedPreferences            prefs;
    Context                      context                  = this;

    /**
     * Poll period in milliseconds; the first poll runs with no delay.
     */
    private static final long    TASK_REFRESH_INTERNAL    = 3000;

    // 定时器
    HonyarMs4SwitchDelayState    delayState;

    TextView                     line1NameText;
    TextView                     line2NameText;

    TextView                     line1TimeText;
    TextView                     line2TimeText;

    ImageView                    line1TimeImage;
    ImageView                    line2TimeImage;

    private ImageView            line1PowerButton;
    private ImageView            line2PowerButton;

    private ImageView            allPowerButton;

    ArrayList<PeriodInfo>        pArray_line1             = new ArrayList<PeriodInfo>();

    private Timer                mRefreshTimer;

    boolean busy = false;
    
    // 定时是否开启
    boolean[]                    hasEnabledTime   = new boolean[2];
    /**
     * Slot i of each two-element array belongs to channel i + 1; getDelaySeconds(index) writes
     * slot index - 1.
     */
    private boolean[]            hasDelayTask             = new boolean[2];
    boolean[]                    delayEnabled             = new boolean[2];
    boolean[]                    delayOn                  = new boolean[2];
    boolean[]                    delayMark                = new boolean[2];

    int                          count                    = 0;

    DeviceDataSender2            mSenderAsyncTask;
    int[]                        delayStart               = new int[2];
    int[]                        delaySecond              = new int[2];

    // 正在修改名称的开关序号
    static int                   switchIndex              = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_switch2_layout);
        setBackVisible();

        // When this is null the title, the names and polling are skipped, and onClick ignores
        // every tap.
        device = RmtApplaction.currentDevice;

        if (device != null) {
            setTitle(device.getDeviceName());
        }

        dataParser = new BLHonyarDataParse();
        timerParser = ModuleTimerParse.getInstance();

        // Uses the same "ms4name" file and key scheme as the single-channel screen: device MAC
        // followed by the channel number.
        prefs = getSharedPreferences("ms4name", MODE_PRIVATE);

        mSenderAsyncTask = new DeviceDataSender2(RmtApplaction.networkUnit);

        line1TimeImage = (ImageView) findViewById(R.id.view_time_line1);
        line2TimeImage = (ImageView) findViewById(R.id.view_time_line2);

        line1PowerButton = (ImageView) findViewById(R.id.btn_power_line1);
        line2PowerButton = (ImageView) findViewById(R.id.btn_power_line2);

        line1NameText = (TextView) findViewById(R.id.switch_name_line1);
        line2NameText = (TextView) findViewById(R.id.switch_name_line2);

        line1TimeText = (TextView) findViewById(R.id.text_time_line1);
        line2TimeText = (TextView) findViewById(R.id.text_time_line2);

        allPowerButton = (ImageView) findViewById(R.id.btn_power_all);

        // The settings button gets its own listener class; every other tap and long press is
        // handled by this activity.
        setSettingButtonOnclick(new Switch2SettingClickListener(this));

        line1TimeImage.setOnClickListener(this);
        line2TimeImage.setOnClickListener(this);

        line1PowerButton.setOnClickListener(this);
        line2PowerButton.setOnClickListener(this);

        line1NameText.setOnClickListener(this);
        line2NameText.setOnClickListener(this);

        allPowerButton.setOnClickListener(this);

        // Long presses are registered only on the three power pictures.
        line1PowerButton.setOnLongClickListener(this);
        line2PowerButton.setOnLongClickListener(this);

        allPowerButton.setOnLongClickListener(this);

    }

    /**
     * The all-channels picture shows all-off whenever either channel is 0, and all-on only when
     * both are 1; e.g. k1 = 1 and k2 = 0 gives switch_all_off.
     */
    final void refreshPowerImages() {
        if (device != null) {
            if (device.getHonyarMs4SwitchState().getK1State() == 1) {
                line1PowerButton.setImageResource(R.drawable.honyar_switch_on);
            } else {
                line1PowerButton.setImageResource(R.drawable.honyar_switch_off);
            }
            if (device.getHonyarMs4SwitchState().getK2State() == 1) {
                line2PowerButton.setImageResource(R.drawable.honyar_switch_on);
            } else {
                line2PowerButton.setImageResource(R.drawable.honyar_switch_off);
            }

            boolean anyClosed = false;

            if (device.getHonyarMs4SwitchState().getK1State() == 0
                    || device.getHonyarMs4SwitchState().getK2State() == 0) {
                anyClosed = true;
            }

            if (anyClosed) {
                allPowerButton.setImageResource(R.drawable.switch_all_off);
            } else {
                allPowerButton.setImageResource(R.drawable.switch_all_on);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshPowerImages();

        if (device != null) {
            line1NameText.setText(getSwitchLabel(1, "S1"));
            line2NameText.setText(getSwitchLabel(2, "S2"));
        }

        // The same guard as the single-channel screen keeps a single timer, and a fresh one is
        // built after each pause.
        if (mRefreshTimer == null && device != null) {
            mRefreshTimer = new Timer();
            mRefreshTimer.schedule(new Switch2RefreshTask(this), 0, TASK_REFRESH_INTERNAL);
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

    @Override
    public void onClick(View view) {
        // This check comes before the network check, so a tap while busy or with no device loaded
        // shows no toast.
        if(busy || device == null){
            return;
        }
        
        // Without a connection every tap, renaming included, only shows the network error toast.
        if (AppHelper.isNetworkConnected(context)) {
            // Each of the three switch statements matches a different group of view ids, so a
            // single tap is handled by at most one of them.
            switch (view.getId()) {
                case R.id.view_time_line1:
                    device.setSubDevice(0);
                    openTimeTask(device);
                    break;
                case R.id.view_time_line2:
                    device.setSubDevice(1);
                    openTimeTask(device);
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
                case R.id.btn_power_all:
                    boolean isAllOn = false;
                    // A sum of 2 means both channels are on. For example, 1 + 0 = 1 is not all on,
                    // so sub-device 4 switches everything on, while 1 + 1 selects sub-device 5 and
                    // switches everything off.
                    if (device.getHonyarMs4SwitchState().getK1State() + device.getHonyarMs4SwitchState().getK2State() == 2) {
                        isAllOn = true;
                    }
                    if(!isAllOn){
                        device.setSubDevice(4);
                        controlSwitch(device, device.getSubDevice());
                    } else {
                        device.setSubDevice(5);
                        controlSwitch(device, device.getSubDevice()); 
                    }
                    break;
                default:
                    break;
            }
            
            // A new dialog and listeners are built on every tap that gets past the connection
            // check, but the dialog is shown only for the two name labels.
            BLEditTextAlert nameDialog = new BLEditTextAlert(context);
            EditText editName = nameDialog.nameEdit;
            nameDialog.setYesClickListener(new Switch2NameConfirmListener(this, editName, nameDialog));
            nameDialog.setNoClickListener(new Switch2DialogCancelListener(this, nameDialog));

            switch (view.getId()) {
                case R.id.switch_name_line1:
                    // switchIndex records which channel is being renamed. It is static, so it is
                    // shared by every instance of this screen.
                    switchIndex = 1;
                    editName.setText(getSwitchName(switchIndex));
                    // Puts the cursor after the current name so the user can keep typing.
                    editName.setSelection(editName.getText().length());
                    nameDialog.show();
                    break;
                case R.id.switch_name_line2:
                    switchIndex = 2;
                    editName.setText(getSwitchName(switchIndex));
                    editName.setSelection(editName.getText().length());
                    nameDialog.show();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(context, R.string.err_on_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_power_line1:
                device.setSubDevice(0);
                break;
            case R.id.btn_power_line2:
                device.setSubDevice(1);
                break;
            case R.id.btn_power_all:
                device.setSubDevice(5);
                openTimeTask(device);
                return true;
        }
        return false;
    }

    /**
     * Sets the application's current device before starting the time-task screen, then applies the
     * roll-up transition.
     */
    private void openTimeTask(ManageDevice maDevice) {
        RmtApplaction.currentDevice = maDevice;
        Intent intent = new Intent();
        intent.setClass(context, HonyarMs4TimeTaskTabActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Index 0 or 1 toggles k1 or k2 and addresses road 1 or 2. Index 4 sets both channels on and
     * index 5 sets both off, each addressing road 5. finalStatus is the value that gets sent. For
     * example, with k2 = 1, index 1 makes k2 0 and sends (2, 0). Any other index keeps road 1 and
     * status 0.
     */
    private void controlSwitch(ManageDevice maDevice, int index) {
        int finalStatus = 0;
        HonyarMs4SwitchState state = new HonyarMs4SwitchState();
        int switchRoad = 1;

        switch (index) {
            case 0:
                if (maDevice.getHonyarMs4SwitchState().k1State == 1) {
                    state.setState(0, maDevice.getHonyarMs4SwitchState().getK2State(), maDevice
                            .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                    maDevice.getHonyarMs4SwitchState().k1State = 0;
                    finalStatus = 0;
                } else {
                    state.setState(1, maDevice.getHonyarMs4SwitchState().getK2State(), maDevice
                            .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                    maDevice.getHonyarMs4SwitchState().k1State = 1;
                    finalStatus = 1;
                }
                switchRoad = 1;
                break;
            case 1:
                if (maDevice.getHonyarMs4SwitchState().k2State == 1) {
                    state.setState(maDevice.getHonyarMs4SwitchState().getK1State(), 0, maDevice
                            .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                    maDevice.getHonyarMs4SwitchState().k2State = 0;
                    finalStatus = 0;
                } else {
                    state.setState(maDevice.getHonyarMs4SwitchState().getK1State(), 1, maDevice
                            .getHonyarMs4SwitchState().getK3State(), maDevice.getHonyarMs4SwitchState().getK4State());
                    maDevice.getHonyarMs4SwitchState().k2State = 1;
                    finalStatus = 1;
                }
                switchRoad = 2;
                break;
            case 4:
                state.setState(1, 1, 1, 1);
                maDevice.getHonyarMs4SwitchState().k1State = 1;
                maDevice.getHonyarMs4SwitchState().k2State = 1;
                switchRoad = 5;
                finalStatus = 1;
                break;
            case 5:
                state.setState(0, 0, 0, 0);
                maDevice.getHonyarMs4SwitchState().k1State = 0;
                maDevice.getHonyarMs4SwitchState().k2State = 0;
                switchRoad = 5;
                finalStatus = 0;
                break;
        }
        // The redraw uses the locally updated state before the device replies; the next successful
        // poll replaces it with what the device reports.
        refreshPowerImages();

        mSenderAsyncTask.sendData(device, dataParser.honyarMs4SwitchControlState(switchRoad, finalStatus),
                new Switch2SaveListener(this));

    }

    /**
     * index is the 1-based channel number (1 or 2). It is passed as is to the delayState getters
     * and minus one to the arrays, so any other value fails with ArrayIndexOutOfBoundsException.
     * For example, index 2 with enable 2, start1 5 and start2 0 finds a task, returns
     * delaySecond2(2) and sets hasDelayTask[1].
     */
    public final int getDelaySeconds(int index) {
        int value = 0;
        boolean isHasDelayTask = false;
        if (delayState == null) {
            isHasDelayTask = false;
        } else {
            if ((delayState.getDelayStart1(index) == 0 || delayState.getDelayStart2(index) == 0)
                    && delayState.getSEnabel(index) > 0) {
                isHasDelayTask = true;
            }
        }
        if (isHasDelayTask) {
            if (delayState.getSEnabel(index) == 1 || delayState.getSEnabel(index) == 3) {
                value = delayState.getDelaySecond1(index);
                hasDelayTask[index - 1] = true;
                delayEnabled[index - 1] = isOn(delayState.getDelayControl1(index));
            } else {
                value = delayState.getDelaySecond2(index);
                hasDelayTask[index - 1] = true;
                delayEnabled[index - 1] = isOn(delayState.getDelayControl2(index));
            }
        } else {
            hasDelayTask[index - 1] = false;
            delayEnabled[index - 1] = false;
        }

        return value;
    }

    /**
     * Only exactly 1 counts as on.
     */
    private static boolean isOn(int value) {
        boolean isOn = false;
        if (value == 1) {
            isOn = true;
        }
        return isOn;
    }

    /**
     * True when no element equals 1, including for an empty array.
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
     * Negative odd numbers give a remainder of -1, so they still return false.
     */
    public static boolean isEven(int num) {
        return (num % 2) == 0;
    }

    /**
     * For example, 75 → "01:15"; hours are not wrapped, so 1500 → "25:00".
     */
    static String formatMinutes(int min) {
        int hour = min / 60;
        int minute = min % 60;

        return String.format("%02d", hour) + ":" + String.format("%02d", minute);
    }

    /**
     * The "--:--" placeholder takes precedence and shows the not-set picture whatever the flag is;
     * otherwise the flag picks the on or off picture. time must not be null, because equals is
     * called on it.
     */
    static void setTimerIcon(boolean isHasEnabledTime, ImageView mView, String time) {
        if (time.equals("--:--")) {
            mView.setImageResource(R.drawable.honyar_ms4_timer_no_set);
        } else if (isHasEnabledTime) {
            mView.setImageResource(R.drawable.honyar_ms4_timer_set_on);
        } else {
            mView.setImageResource(R.drawable.honyar_ms4_timer_set_off);
        }
    }

    /**
     * Any index other than 1 falls back to "S2".
     */
    private String getSwitchName(int index) {
        return prefs.getString(device.getDeviceMac() + index, index == 1 ? "S1" : "S2");
    }

    /**
     * Reads the same key as getSwitchName, but the caller supplies the fallback name.
     */
    private String getSwitchLabel(int index, String defaultName) {
        return prefs.getString(device.getDeviceMac() + index, defaultName);
    }
}
