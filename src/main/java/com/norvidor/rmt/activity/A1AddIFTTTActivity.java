/*
 * Edits one trigger rule for an environment-sensing device and sends it to that device. The rule
 * is held in the ifttt field. Click listeners, screens that return results and onNewIntent fill it
 * in piece by piece: a sensor condition, an optional time window with weekdays, and a command for
 * a target device, encoded as bytes according to its device type. refreshView redraws the summary
 * from ifttt after each change. saveIfttt validates the rule, converts a Fahrenheit temperature to
 * Celsius for sending, and runs SendIftttTask, which sends the packet in the background, puts back
 * the displayed values and, on success, stores the returned rule list on the current device and
 * opens A1Activity.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkdataparse.IFTTT;
import cn.com.broadlink.blnetworkdataparse.IFTTTResult;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.EairConstant;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.io.UnsupportedEncodingException;

public class A1AddIFTTTActivity extends TitleActivity {
    private BLNetworkDataParse dataParser;
    private TextView           environmentValue;
    private TextView           executeTime;
    private TextView           executeWeek;
    /**
     * Package-visible so saveIfttt can read the command label, whose text becomes the rule's item
     * name when saving.
     */
    TextView                   commandText;
    private LinearLayout       environmentLayout;
    private LinearLayout       timeLayout;
    private LinearLayout       commandLayout;
    /**
     * Indexed directly by ifttt.eairSensorType in refreshView, so every sensor type code must be a
     * valid position in this array.
     */
    private String[]           eairSensorNames;
    /**
     * Indexed by position in the weekday flag array passed to formatWeekDays.
     */
    private String[]           weekNames;
    /**
     * The rule being edited; onActivityResult and an INTENT_ACTION extra replace it with a new
     * object, so code holding the previous instance sees stale data.
     */
    IFTTT                      ifttt;
    private TextView           arrowEnvironment;
    private TextView           arrowTime;
    private TextView           arrowOrder;

    // Validates the rule and starts sending it to the device.
    static void saveIfttt(A1AddIFTTTActivity activity) {
        // The checks run in order and stop at the first failure: a sensor chosen (-1 means none),
        // then a target MAC, then non-empty command bytes; the task starts only when all three
        // pass.
        if (activity.ifttt.eairSensorType == -1) {
            AppHelper.showToastRes(activity, R.string.err_select_enviromental_param);
        } else if (TextUtils.isEmpty(activity.ifttt.mac)) {
            AppHelper.showToastRes(activity, R.string.please_contorl_device);
        } else if (activity.ifttt.data != null && activity.ifttt.data.length != 0) {
            try {
                // The label is stored as UTF-8 bytes; if encoding fails, the previous itemName
                // stays and sending still goes ahead.
                activity.ifttt.itemName = activity.commandText.getText().toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The task is created before the Fahrenheit conversion because its fields capture the
            // values as displayed, and onPostExecute writes them back after the send.
            SendIftttTask task = activity.new SendIftttTask();
            if (RmtApplaction.settingUnit.isUseFahrenheit() && activity.ifttt.eairSensorType == EairConstant.SensorType.EAIR_TEMP) {
                // convert the Fahrenheit value to Celsius
                int fahrenheit = activity.ifttt.eairSensorValueInteger;
                // Celsius is truncated toward zero. For example, 80°F gives 48 / 1.8 = 26.67, so
                // the integer is 26 and the next line takes the tenths digit, 6. For 20°F, -6.67
                // becomes -6 with decimal 6, because the tenths are taken as an absolute value.
                activity.ifttt.eairSensorValueInteger = (int) ((fahrenheit - 32) / 1.8F);
                activity.ifttt.eairSensorValueDecimal = (int) Math.abs((fahrenheit - 32) / 1.8F
                        * 10.0F % 10.0F);
            }
            // onPreExecute shows the saving dialog before doInBackground runs.
            task.execute(new Void[0]);
        } else {
            // Reached when the command bytes are null or empty.
            AppHelper.showToastRes(activity, R.string.hint_select_order);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_add_ifttt_layout);

        setBackVisible();
        setTitle(R.string.ifttt);

        ifttt = new IFTTT();
        // Both ends of the default window are today's midnight plus RmtApplaction.lastScanTime,
        // reduced to hour and minute. Stored hours and minutes therefore carry this offset, and
        // refreshView subtracts it again for display.
        long startTimeMillis = AppHelper.getTodayTimeMillis(0, 0)
                + RmtApplaction.lastScanTime;
        int startHour = AppHelper.getHour(startTimeMillis);
        int startMinute = AppHelper.getMinute(startTimeMillis);
        ifttt.mStartEairTimeInfo.hour = startHour;
        ifttt.mStartEairTimeInfo.minute = startMinute;

        long endTimeMillis = AppHelper.getTodayTimeMillis(0, 0)
                + RmtApplaction.lastScanTime;
        int endHour = AppHelper.getHour(endTimeMillis);
        int endMinute = AppHelper.getMinute(endTimeMillis);
        ifttt.mEndEairTimeInfo.hour = endHour;
        ifttt.mEndEairTimeInfo.minute = endMinute;

        eairSensorNames = getResources().getStringArray(
                R.array.eair_sensor_array);
        weekNames = getResources().getStringArray(R.array.week_array);
        // One parser instance builds and parses every packet on this screen.
        dataParser = BLNetworkDataParse.getInstance();
        environmentLayout = (LinearLayout) findViewById(R.id.set_environment_layout);
        timeLayout = (LinearLayout) findViewById(R.id.set_time_layout);
        commandLayout = (LinearLayout) findViewById(R.id.set_command_layout);
        environmentValue = (TextView) findViewById(R.id.environment_value);
        executeTime = (TextView) findViewById(R.id.exectue_time);
        executeWeek = (TextView) findViewById(R.id.exectue_week);
        commandText = (TextView) findViewById(R.id.command);
        arrowEnvironment = (TextView) findViewById(R.id.arrow_environment);
        arrowTime = (TextView) findViewById(R.id.arrow_time);
        arrowOrder = (TextView) findViewById(R.id.arrow_order);

        environmentLayout
                .setOnClickListener(new OpenEnvironmentClickListener(this));
        timeLayout.setOnClickListener(new IftttSetTimeClickListener(this));
        commandLayout.setOnClickListener(new A1AddIFTTTClickListener(this));
        setRightButtonOnClick(R.string.save, new AddIftttBackClickListener(this));
    }

    /**
     * Sends the encoded rule and applies the reply. As an inner class it reads the activity's
     * current ifttt, dataParser and views.
     */
    final class SendIftttTask extends AsyncTask {
        MyProgressDialog progressDialog;
        /**
         * Captured when saveIfttt creates the task, before the Celsius conversion, so these hold
         * the values in the user's unit.
         */
        final int originalValueInteger = ifttt.eairSensorValueInteger;
        final int originalValueDecimal = ifttt.eairSensorValueDecimal;

        @Override
        protected final Object doInBackground(Object[] params) {
            // The packet goes to RmtApplaction.currentDevice, while ifttt.mac names the device
            // whose command the rule carries.
            byte[] sendData = dataParser.setIFTTT(ifttt);
            return RmtApplaction.networkUnit.sendData(
                    RmtApplaction.currentDevice.getDeviceMac(), sendData, 1, 3,
                    3);
        }

        @Override
        public final void onPostExecute(Object result) {
            SendDataResultInfo resultInfo = (SendDataResultInfo) result;
            // The dialog is dismissed and the displayed values are put back before the result is
            // checked. Both happen on success, on a device error and on a null result alike.
            progressDialog.dismiss();
            ifttt.eairSensorValueInteger = originalValueInteger;
            ifttt.eairSensorValueDecimal = originalValueDecimal;
            if (resultInfo != null) {
                // Zero means success. The reply is parsed as the device's rule list, which
                // replaces the list cached on the current device before A1Activity opens.
                if (resultInfo.resultCode == 0) {
                    IFTTTResult iftttResult = dataParser
                            .parseIFTTTList(resultInfo.data);
                    RmtApplaction.currentDevice.setIftttList(iftttResult
                            .iftttList);
                    Intent intent = new Intent();
                    intent.setClass(A1AddIFTTTActivity.this, A1Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    back();
                } else {
                    // Nonzero codes are turned into text by ErrorCodeMessages.
                    AppHelper.showToast(
                            A1AddIFTTTActivity.this,
                            ErrorCodeMessages.getErrorMessage(
                                    A1AddIFTTTActivity.this,
                                    resultInfo.resultCode));
                }
            } else {
                // A null result is shown as a network error.
                AppHelper.showToastRes(A1AddIFTTTActivity.this,
                        R.string.err_network);
            }
        }

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(A1AddIFTTTActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the rule unchanged.
        if (resultCode == RESULT_OK) {
            // The returned rule replaces ifttt entirely, so the target device and command chosen
            // earlier survive only if the returned object holds them.
            ifttt = (IFTTT) data.getSerializableExtra("INTENT_ACTION");
            refreshView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Carries the target device picked for the command; without it, only the INTENT_ACTION
        // extra below is applied.
        ManageDevice device = (ManageDevice) intent
                .getSerializableExtra("INTENT_DEVICE");
        if (device != null) {
            arrowOrder.setText(device.getDeviceName());
            ifttt.id = device.getTerminalId();
            ifttt.mac = device.getDeviceMac();
            ifttt.publicKey = device.getPublicKey();
            // Device types are tested top to bottom and the first match decides how the command
            // bytes are built. deviceVersion becomes 1 only in the below-10000 branch and 0 in
            // every other matching branch.
            if (DeviceType.isRm2Serials(device.getDeviceType())) {
                ifttt.deviceVersion = 0;
                // For this family, INTENT_CODE_DATA holds a CodeData whose IR code is wrapped for
                // sending; later branches read the same key as a raw byte array.
                CodeData codeData = (CodeData) intent
                        .getSerializableExtra("INTENT_CODE_DATA");
                BLRM2Irda irda = new BLRM2Irda();
                irda.irda = codeData.getIrCode();
                ifttt.data = dataParser.BLRM2IrdaSendBytes(irda);
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
            } else if (device.getDeviceType() == DeviceType.SP2 ||
                       device.getDeviceType() == DeviceType.SP_MINI ||
                       device.getDeviceType() == DeviceType.SP_MINI_V2 ||
                       device.getDeviceType() == DeviceType.SP_MINI_HYC ||
                       device.getDeviceType() == DeviceType.SP3S_EU ||
                       device.getDeviceType() == DeviceType.SP3S_US ||
                       device.getDeviceType() == DeviceType.SP_MINI_PLUS2 ||
                       device.getDeviceType() == DeviceType.SP_MINI_PLUS ||
                       device.getDeviceType() == DeviceType.HONYAR_SP2_10A ||
                       device.getDeviceType() == DeviceType.HONYAR_SP2_16A ||
                       device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || 
                       device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 ||
                       (device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)) {
                ifttt.deviceVersion = 0;
                // The command repeats the plug's current switch state. For any state other than 0
                // or 1, neither the data nor the label changes.
                switch (device.getSwitchState()) {
                    case 0:
                        // These two types use the SP mini encoding, with 0 for off here and 3 for
                        // on below; the other types use the SP2 encoding of the state itself.
                        if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType()==DeviceType.HONYAR_SP2_16A_2) {
                            ifttt.data = dataParser.BLSPminiSwitchControlBytes(0,0);
                        }else {
                            ifttt.data = dataParser.BLSP2SwitchControlBytes(device.getSwitchState());
                        }
                        commandText
                                .setText(getString(R.string.format_device_close,
                                        device.getDeviceName()));
                        break;
                    case 1:
                        if (device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType()==DeviceType.HONYAR_SP2_16A_2) {
                            ifttt.data = dataParser.BLSPminiSwitchControlBytes(3,0);
                        }else {
                            ifttt.data = dataParser.BLSP2SwitchControlBytes(device.getSwitchState());
                        }
                        commandText
                                .setText(getString(R.string.format_device_open,
                                        device.getDeviceName()));
                        break;
                    default:
                        break;
                }
            } else if (device.getDeviceType() == DeviceType.SP_MINI_CC) {
                ifttt.deviceVersion = 0;
                ifttt.data = dataParser.BLSPminiSwitchControlBytes(
                        device.getSwitchState(), 0);
                // The bytes are already built from the state. The labels map state 0 to entry 3,
                // states 1 and 2 to their own entries, and state 3 to entry 0; case 3 falls into
                // the empty default.
                String[] nameList=getResources().getStringArray(R.array.spmini_light_control_array);
                switch (device.getSwitchState()) {
                case 0:
                    commandText.setText(device.getDeviceName()+nameList[3]);
                    break;
                case 1:
                    commandText.setText(device.getDeviceName()+nameList[1]);
                    break;
                case 2:
                    commandText.setText(device.getDeviceName()+nameList[2]);
                    break;
                case 3:
                    commandText.setText(device.getDeviceName()+nameList[0]);
                default:
                    break;
                }
            }else if (device.getDeviceType() == DeviceType.M1 ||
                    device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 ||
                    device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW ||
                    device.getDeviceType() == DeviceType.HONYAR_SWITCH2 ||
                    device.getDeviceType() == DeviceType.HONYAR_MS3) {
                ifttt.deviceVersion = 0;
                // These types receive ready-made command bytes and a label from the caller.
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.data = intent.getByteArrayExtra("INTENT_CODE_DATA");
            }
            else if(device.getDeviceType() == DeviceType.HONYAR_SWITCH1){
                // The first argument is fixed at 0 and the second is the current switch state;
                // states other than 0 and 1 leave the label unchanged.
                BLHoneyWellDataParse honeyWellDataParse=  new BLHoneyWellDataParse();
                ifttt.deviceVersion = 0;
                ifttt.data =honeyWellDataParse.honyWellSwitchControl(0,  device.getSwitchState());
                switch (device.getSwitchState()) {
                case 0:
                    commandText.setText(getString(R.string.format_device_close,  device.getDeviceName()));
                    break;
                case 1:
                    commandText.setText(getString(R.string.format_device_open, device.getDeviceName()));
                    break;
                default:
                    break;
                }
            } else if (device.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE && device.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE) {
                ifttt.deviceVersion = 0;
                byte[] irbytes = intent
                        .getByteArrayExtra("INTENT_CODE_DATA");
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.data = irbytes;
            }else if (device.getDeviceType() < 10000) {
                ifttt.deviceVersion = 1;
                byte[] irbytes = intent
                        .getByteArrayExtra("INTENT_CODE_DATA");
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.data = dataParser.sendV1Device(
                        device.getDevicePassword(), 101,
                        device.getDeviceType(), device.getDeviceMac(),
                        irbytes);
            } else if (device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A ||
                    device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B ||
                    device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 ||
                    device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
                // Reached only for types of 10000 or more, since every unmatched lower type takes
                // the previous branch. A type that matches no branch leaves the data and label as
                // they were.
                ifttt.deviceVersion = 0;
                ifttt.data = intent
                        .getByteArrayExtra("INTENT_CODE_DATA");
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
            }
        }
        // Applied after the device block, so when both extras arrive, this rule replaces the one
        // just filled in, although the labels keep the device's text.
        IFTTT temp = (IFTTT) intent.getSerializableExtra("INTENT_ACTION");
        if (temp != null) {
            ifttt = temp;
        }
        // Redraws even when neither extra was present.
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The save button looks active once a sensor and a target MAC are set. The command bytes
        // are not checked here; saveIfttt checks them.
        if (ifttt.eairSensorType != -1
                && !TextUtils.isEmpty(ifttt.mac)) {
            setRightButtonTextColor(getResources().getColor(
                    R.color.title_btn_text_selector));
        } else {
            setRightButtonTextColor(getResources().getColor(
                    R.color.eair_text_gray));
        }
    }

    void refreshView() {

        // With no sensor chosen, the environment summary keeps its previous content.
        if (ifttt.eairSensorType != -1) {
            // Sensor values below also index the light, air and voice arrays, so an out-of-range
            // type or value throws.
            arrowEnvironment.setText(eairSensorNames[ifttt.eairSensorType]);
            StringBuffer buffer = new StringBuffer();
            buffer.append(eairSensorNames[ifttt.eairSensorType]);
            switch (ifttt.eairTrigger) {
                case EairConstant.Trigger.CONDITION_UP:
                    // For the air sensor the wording is inverted: CONDITION_UP appends the down
                    // text and CONDITION_DOWN the up text.
                    if (ifttt.eairSensorType == EairConstant.SensorType.EAIR_AIR) {
                        buffer.append(getString(R.string.down));
                    } else {
                        buffer.append(getString(R.string.up));
                    }
                    break;
                case EairConstant.Trigger.CONDITION_DOWN:
                    if (ifttt.eairSensorType == EairConstant.SensorType.EAIR_AIR) {
                        buffer.append(getString(R.string.up));
                    } else {
                        buffer.append(getString(R.string.down));
                    }
                    break;
                default:
                    break;
            }
            switch (ifttt.eairSensorType) {
                case EairConstant.SensorType.EAIR_TEMP:
                    environmentValue.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.temperature_2, 0, 0, 0);
                    // Only the integer part is shown, in the unit the settings select; saveIfttt
                    // converts to Celsius only for sending.
                    if (RmtApplaction.settingUnit.isUseFahrenheit()) {
                        buffer.append(getResources().getString(
                                R.string.format_tem_unit_f,
                                ifttt.eairSensorValueInteger));
                    } else {
                        buffer.append(getResources().getString(
                                R.string.format_tem_unit,
                                ifttt.eairSensorValueInteger));
                    }
                    break;
                case EairConstant.SensorType.EAIR_HUMIDITY:
                    environmentValue
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.water_2, 0, 0,
                                    0);
                    buffer.append(getResources().getString(
                            R.string.format_tem_percent_int,
                            ifttt.eairSensorValueInteger));
                    break;
                case EairConstant.SensorType.EAIR_LIGHT:
                    environmentValue.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sun2, 0, 0, 0);
                    buffer.append(getResources().getStringArray(
                            R.array.light_array)
                            [ifttt.eairSensorValueInteger]);
                    break;
                case EairConstant.SensorType.EAIR_AIR:
                    environmentValue.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.air_2, 0, 0, 0);
                    buffer.append(getResources().getStringArray(
                            R.array.air_array)
                            [ifttt.eairSensorValueInteger]);
                    break;

                case EairConstant.SensorType.EAIR_VOICE:
                    environmentValue.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sound_2, 0, 0, 0);
                    buffer.append(getResources().getStringArray(
                            R.array.voice_array)
                            [ifttt.eairSensorValueInteger]);
                    break;
                default:
                    break;
            }
            environmentValue.setText(buffer);

        }
        if (ifttt.timeEnable == 1) {
            executeTime.setVisibility(View.VISIBLE);
            executeWeek.setVisibility(View.VISIBLE);
            // Stored hours and minutes carry the lastScanTime offset added in onCreate, and
            // subtracting it gives the times shown.
            long startTimeMillis = AppHelper.getTodayTimeMillis(
                    ifttt.mStartEairTimeInfo.hour,
                    ifttt.mStartEairTimeInfo.minute)
                    - RmtApplaction.lastScanTime;
            long endTimeMillis = AppHelper.getTodayTimeMillis(
                    ifttt.mEndEairTimeInfo.hour,
                    ifttt.mEndEairTimeInfo.minute) - RmtApplaction.lastScanTime;
            int startHour = AppHelper.getHour(startTimeMillis);
            int startMinute = AppHelper.getMinute(startTimeMillis);
            int endHour = AppHelper.getHour(endTimeMillis);
            int endMinute = AppHelper.getMinute(endTimeMillis);
            // Each field is zero-padded to two digits, so a start of 7:05 and an end of 22:30 show
            // as 07:05 - 22:30.
            executeTime.setText(String.format("%02d:%02d - %02d:%02d",
                    startHour, startMinute, endHour, endMinute));
            // compareWeekday compares the start time with and without the offset, and
            // shiftWeekLeft moves the weekday flags by that amount so they line up with the
            // displayed times.
            int compareWeek = AppHelper.compareWeekday(
                    AppHelper.getTodayTimeMillis(ifttt.mStartEairTimeInfo.hour,
                            ifttt.mStartEairTimeInfo.minute), startTimeMillis);
            int[] temp = AppHelper.shiftWeekLeft(
                    ifttt.mStartEairTimeInfo.weeks, compareWeek);
            executeWeek.setText(formatWeekDays(temp));
            arrowTime.setText(R.string.open);
        } else {
            // Any timeEnable other than 1 hides the window.
            executeTime.setVisibility(View.GONE);
            executeWeek.setVisibility(View.GONE);
            arrowTime.setText(R.string.close);
        }
    }

    /**
     * Each flag equal to 1 selects the weekNames entry at the same index, followed by a comma; for
     * example, {1,0,1,0,0,0,0} gives weekNames[0] + "," + weekNames[2] + ",". No selected days
     * gives run_one_time, and all days set gives every_day.
     */
    private String formatWeekDays(int[] weeks) {
        StringBuffer buffer = new StringBuffer();
        boolean isAll = true;
        for (int j = 0; j < weeks.length; j++) {
            if (weeks[j] == 1) {
                buffer.append(weekNames[j]).append(",");
            } else {
                isAll = false;
            }
        }
        // The empty check comes first, so an empty array, where isAll stays true, reads as run
        // once rather than every day.
        return TextUtils.isEmpty(buffer) ? (getString(R.string.run_one_time))
                : isAll ? (getString(R.string.every_day)) : buffer.toString();
    }
}
