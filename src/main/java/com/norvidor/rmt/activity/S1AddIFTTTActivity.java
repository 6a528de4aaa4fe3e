/*
 * Lets the user build or edit an S1 IFTTT rule for the current device and push it to the cloud and
 * then to the device. onCreate either starts a fresh S1CloudIftttInfo whose start and end times
 * come from RmtApplaction.lastScanTime or takes one passed in the intent, then attaches click
 * listeners to the trigger, time and command sections. Edited rules come back through
 * onActivityResult or onNewIntent, replace cloudIftttInfo, and refreshView redraws every field
 * from it. AddIftttTask and UpdateIftttTask each upload the rule as JSON over HTTPS, send the
 * returned id to the device, then poll the device once a second until it reports a final status.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkdataparse.S1SensorInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.S1SensorUnit;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.data.S1AddIftttParam;
import com.norvidor.rmt.net.data.S1AddIftttResult;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1CommandDevicelInfo;
import com.norvidor.rmt.net.data.S1CommandSceneInfo;
import com.norvidor.rmt.net.data.S1IftttSensorInfo;
import com.norvidor.rmt.net.data.S1UpdateIftttParam;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for creating or editing one S1 IFTTT rule on RmtApplaction.currentDevice. The rule being
 * edited is always held in cloudIftttInfo. Every screen refresh rebuilds all text from that field.
 */
public class S1AddIFTTTActivity extends TitleActivity {

    /**
     * Clickable rows; each opens its editor through the listener set in onCreate.
     */
    private LinearLayout      environmentLayout;
    private LinearLayout      timeLayout;
    private LinearLayout      commandLayout;

    private TextView          environmentValue;
    private TextView          executeTime;
    private TextView          nextDayView;
    private TextView          executeWeek;
    private TextView          delayTime;
    private TextView          commandView;

    /**
     * True when onCreate found no INTENT_ACTION extra and built a fresh rule; false when an
     * existing rule was passed in.
     */
    boolean                   isNew         = true;

    /**
     * Device-side rule taken from the IFTTT extra; UpdateIftttTask reads its id and index, so it
     * must be present before an update runs.
     */
    private S1IFTTT           iftttInfo;
    S1CloudIftttInfo          cloudIftttInfo;
    private String[]          weekArray;

    private ManageDevice      deviceManager;

    /**
     * Copy of the current device's sensor list, filled once in onCreate.
     */
    ArrayList<S1SensorInfo>   sensorInfoList = new ArrayList<S1SensorInfo>();

    private S1SensorUnit      sensorUnit;
    /**
     * Values returned with a rule by the editor screens in onActivityResult; stays null until one
     * of them returns.
     */
    private ArrayList<String> sensorValues;

    private BLNetworkDataParse dataParser;
    
    /**
     * Position passed in through INTENT_INDEX, defaulting to 0 when the extra is absent.
     */
    int           index;

    /**
     * Reads the device and the rule from the app and the intent before any view is bound, because
     * the listeners and refreshView in onResume depend on cloudIftttInfo already being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1_add_ifttt_layout);
        setTitle(R.string.ifttt, R.color.white);
        setBackVisible(R.drawable.back_white, R.color.white);

        sensorUnit = new S1SensorUnit(this);
        dataParser = BLNetworkDataParse.getInstance();

        deviceManager = RmtApplaction.currentDevice;
        sensorInfoList.addAll(deviceManager.getS1SensorInfoList());

        index = getIntent().getIntExtra("INTENT_INDEX", 0);
        
        if (getIntent().getSerializableExtra("INTENT_ACTION") == null) {
            cloudIftttInfo = new S1CloudIftttInfo();

            // A new rule gets the same start and end time: midnight shifted by lastScanTime, split
            // into hour and minute; refreshView later subtracts the same offset to show it.
            long startTimerTime = AppHelper.getTodayTimeMillis(0, 0) + RmtApplaction.lastScanTime;
            int startHour = AppHelper.getHour(startTimerTime);
            int startMin = AppHelper.getMinute(startTimerTime);
            cloudIftttInfo.setStartTimerHour(startHour);
            cloudIftttInfo.setStartTimerMin(startMin);

            long endTimerTime = AppHelper.getTodayTimeMillis(0, 0) + RmtApplaction.lastScanTime;
            int endHour = AppHelper.getHour(endTimerTime);
            int endMin = AppHelper.getMinute(endTimerTime);
            cloudIftttInfo.setEndTimerHour(endHour);
            cloudIftttInfo.setEndTimerMin(endMin);

            isNew = true;
        } else {
            cloudIftttInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra("INTENT_ACTION");
            isNew = false;
        }
        // Read whether the rule is new or not; it stays null when the caller passes no IFTTT
        // extra.
        iftttInfo = (S1IFTTT)getIntent().getSerializableExtra("IFTTT");

        weekArray = getResources().getStringArray(R.array.week_array);

        environmentLayout = (LinearLayout) findViewById(R.id.set_environment_layout);
        timeLayout = (LinearLayout) findViewById(R.id.set_time_layout);
        commandLayout = (LinearLayout) findViewById(R.id.set_command_layout);

        environmentValue = (TextView) findViewById(R.id.environment_value);
        executeTime = (TextView) findViewById(R.id.exectue_time);
        nextDayView = (TextView) findViewById(R.id.the_next_day_view);
        executeWeek = (TextView) findViewById(R.id.exectue_week);
        delayTime = (TextView) findViewById(R.id.delay_time);
        commandView = (TextView) findViewById(R.id.command);

        // Each listener receives this activity so the screens it opens can send results back to
        // onActivityResult.
        environmentLayout.setOnClickListener(new TriggerSelectClickListener(this));
        timeLayout.setOnClickListener(new TimeSelectClickListener(this));
        commandLayout.setOnClickListener(new CommandSelectClickListener(this));

        // The Save button in the title bar is handled by AddIftttSaveClick.
        setRightButtonOnClick(R.string.save, R.color.white, new AddIftttSaveClick(this));
    }

    /**
     * Only request codes 0, 2 and 3 with RESULT_OK replace the rule; any other result keeps the
     * current one, but the screen is redrawn either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 || requestCode == 2 || requestCode == 3) {
                cloudIftttInfo = (S1CloudIftttInfo) data.getSerializableExtra("INTENT_ACTION");
                sensorValues = (ArrayList<String>) data.getSerializableExtra("INTENT_S1_IF_VALUE");

            }
        }
        refreshView();

    }

    /**
     * Used when the activity is brought back with a new intent; a missing INTENT_ACTION extra
     * keeps the current rule.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        S1CloudIftttInfo info = (S1CloudIftttInfo) intent.getSerializableExtra("INTENT_ACTION");
        if (info != null) {
            cloudIftttInfo = info;
        }
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Rebuilds all visible text from cloudIftttInfo; it reads nothing back from the views, so
     * calling it repeatedly gives the same result for the same rule.
     */
    private void refreshView() {

        List<S1IftttSensorInfo> sensors = cloudIftttInfo.getSensorList();
        final StringBuffer buff = new StringBuffer();

        for (final S1IftttSensorInfo info : sensors) {
            // Sensor type 64 is shown as the caution trigger
            if (info.getSensor() == 64) {
                buff.append(getString(R.string.caution) + ",");
            } else {
                // Other sensors are looked up by device, vendor and product id;
                // IftttSensorCallback gets the shared buffer so it can add the sensor's name to
                // it.
                final S1SensorInfo sensorinfo = new S1SensorInfo();
                sensorinfo.setDevice_id(info.getDevice_id());
                sensorinfo.setVendor_id(info.getVendor_id());
                sensorinfo.setProduct_id(info.getProduct_id());
                sensorUnit.querySensorInfo(sensorinfo, new IftttSensorCallback(this, info, sensorinfo, buff));
            }

        }
        // Drops the trailing comma, e.g. "Caution," becomes "Caution"; a buffer with no comma is
        // shown unchanged, including an empty one.
        environmentValue.setText(buff.toString().contains(",") ? buff.toString().substring(0,
                buff.toString().lastIndexOf(",")) : buff.toString());

        // The time window and weekdays are shown only when the timer is enabled (value 1); any
        // other value hides all three time views.
        if (cloudIftttInfo.getTimerEnable() == 1) {
            executeTime.setVisibility(View.VISIBLE);
            executeWeek.setVisibility(View.VISIBLE);

            // Stored hours and minutes include RmtApplaction.lastScanTime, which onCreate adds.
            // Subtracting it here turns them back into the times the user sees.
            long startTimerTime = AppHelper.getTodayTimeMillis(cloudIftttInfo.getStartTimerHour(),
                    cloudIftttInfo.getStartTimerMin()) - RmtApplaction.lastScanTime;
            long endTimerTime = AppHelper.getTodayTimeMillis(cloudIftttInfo.getEndTimerHour(),
                    cloudIftttInfo.getEndTimerMin()) - RmtApplaction.lastScanTime;
            int startHour = AppHelper.getHour(startTimerTime);
            int startMin = AppHelper.getMinute(startTimerTime);
            int endHour = AppHelper.getHour(endTimerTime);
            int endMin = AppHelper.getMinute(endTimerTime);
            executeTime.setText(String.format("%02d:%02d - %02d:%02d", startHour, startMin, endHour, endMin));
            // The window is treated as crossing midnight when the start is not earlier than the
            // end in minutes of the day: 22:00 to 06:00 gives 1320 >= 360 and shows the next-day
            // label, and equal times such as 00:00 to 00:00 do too.
            if (startHour * 60 + startMin >= endHour * 60 + endMin) {
                nextDayView.setVisibility(View.VISIBLE);
            } else {
                nextDayView.setVisibility(View.GONE);
            }

            // The weekday mask is shifted left by the day offset AppHelper.compareWeekday finds
            // between the stored start time and the displayed one, so the listed days match the
            // displayed time.
            executeWeek.setText(formatWeekText(AppHelper.shiftWeekLeft(cloudIftttInfo.getWeek(),
                    AppHelper.compareWeekday(
                    AppHelper.getTodayTimeMillis(cloudIftttInfo.getStartTimerHour(), cloudIftttInfo.getStartTimerMin()),
                    startTimerTime))));
        } else {
            executeTime.setVisibility(View.GONE);
            executeWeek.setVisibility(View.GONE);
            nextDayView.setVisibility(View.GONE);

        }
        // The delay line appears only when keepEnable is 1 and then shows keepHour and keepMin
        // through the format_delay_time string.
        if (cloudIftttInfo.getKeepEnable() == 1) {
            delayTime.setText(getString(R.string.format_delay_time, cloudIftttInfo.getKeepHour(),
                    cloudIftttInfo.getKeepMin()));
            delayTime.setVisibility(View.VISIBLE);
        } else {
            delayTime.setVisibility(View.GONE);
        }

        // Device commands are listed first, then scenes, each followed by a comma that the last
        // step trims.
        StringBuffer commandBuff = new StringBuffer();
        List<String> macList = new ArrayList<String>();
        for (S1CommandDevicelInfo info : cloudIftttInfo.getCommandInfo().getDeviceCommandList()) {
            commandBuff.append(info.getCommandName());
            commandBuff.append(",");
            macList.add(info.getMac());
        }
        for (S1CommandSceneInfo info : cloudIftttInfo.getCommandInfo().getSceneCommandList()) {
            commandBuff.append(info.getName());
            commandBuff.append(",");
        }
        commandView.setText(commandBuff.toString().contains(",") ? commandBuff.toString().substring(0, commandBuff.toString().lastIndexOf(",")) : commandBuff.toString());
    }

    /**
     * Turns a weekday mask into text, using the entry of weekArray at the same position for each
     * 1; the mask must not be longer than weekArray.
     */
    private String formatWeekText(int[] week) {
        StringBuffer buff = new StringBuffer();
        boolean isEveryDay = true;
        // Any zero entry clears isEveryDay, so only an all-ones mask counts as every day.
        for (int i = 0; i < week.length; i++) {

            if (week[i] == 1) {
                buff.append(weekArray[i]).append(",");
            } else {
                isEveryDay = false;
            }
        }

        // No days set (or an empty mask) gives the current-day text, all set gives the every-day
        // text; otherwise, e.g. mask {1,0,1,0,0,0,0}, the result is weekArray[0] and weekArray[2]
        // joined by a comma.
        return TextUtils.isEmpty(buff) ? getString(R.string.excute_current_day) : isEveryDay ? getString(R.string.every_day) : buff.toString().substring(0, buff.toString().lastIndexOf(","));
    }
    
    /**
     * Saves a new rule: the progress dialog opens in onPreExecute, the work runs off the main
     * thread, and onPostExecute picks the message and closes the screen on success.
     */
    final class AddIftttTask extends AsyncTask<Object, Void, SendDataResultInfo> {
        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground(Object... params) {
            return addIftttTask();
        }
        
        /**
         * Returns null for an HTTP failure, a non-200 code or a device that never leaves status 1;
         * otherwise it returns the last device reply, whose result code and data onPostExecute
         * inspects.
         */
        private SendDataResultInfo addIftttTask(){
            // Marks the shared rule enabled before serialising, so the uploaded JSON always has
            // iftttEnable set to 1 and the field keeps that value afterwards.
            cloudIftttInfo.setIftttEnable(1);
            String ifttJsonString = JSON.toJSONString(cloudIftttInfo);
            Log.e("ifttJsonString", ifttJsonString);
            SendDataResultInfo sendDataResultInfo = null;
            S1AddIftttParam s1AddIftttParam = new S1AddIftttParam(
                    S1AddIFTTTActivity.this);
            BLAesHttpAccessor accessor = null;             
            s1AddIftttParam.setDeviceid(RmtApplaction.currentDevice.getDeviceMac());           
            accessor = new BLAesHttpAccessor(S1AddIFTTTActivity.this);
            // Uploads the rule JSON for this device's MAC; the result carries an HTTP-style code
            // and the id the cloud assigned.
            S1AddIftttResult result = accessor.execute(
                    "https://sensor-cloud.example/sensor/tasklist/upload", s1AddIftttParam,
                    ifttJsonString, S1AddIftttResult.class);
            
            if(result == null){
                return null;
            } else {
                int responseCode = result.getCode();
                try {
                    if(responseCode == 200){
                        
                        // The cloud id is a hex string converted to bytes and packed with the
                        // UTF-8 download address, so the device can fetch the rule itself.
                        byte[] cmdData = dataParser.s1AddIfttt(AppHelper.hexToBytes(result.getId()),
                                "https://sensor-cloud.example/sensor/tasklist/download".getBytes("utf-8"));
                        sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), cmdData, 0x04, 0x05, 1);
                        // A null reply or a non-zero result code triggers exactly one more send of
                        // the same command.
                        if (sendDataResultInfo == null || sendDataResultInfo.resultCode != 0) {
                            sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), cmdData, 0x04, 0x05, 1);
                        }
                        
                        if(sendDataResultInfo != null && sendDataResultInfo.resultCode == 0){
                            // Switches the dialog message from saving to downloading on the main
                            // thread.
                            publishProgress();
                                                        
                            // The device's reply to the add command gives the slot index that the
                            // status queries below refer to.
                            int iftttIndex = dataParser.s1ParseAddIftttResult(sendDataResultInfo.data);
                            
                            // Polls up to 11 times, sleeping one second before each query, so a
                            // device that keeps reporting status 1 is given about 11 seconds.
                            for (int i = 0; i <= 10; i++) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                sendDataResultInfo = RmtApplaction.networkUnit.sendData(
                                        RmtApplaction.currentDevice.getDeviceMac(), dataParser.s1QueryAddIftttStatus(iftttIndex), 2, 3, 2);
                                if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
                                    int ifttStatus = dataParser.s1ParseAddIftttStatus(sendDataResultInfo.data);
                                    // Status 1 means still in progress and continues polling; any
                                    // other status ends the loop and is judged in onPostExecute.
                                    if (ifttStatus == 1) {
                                    }
                                    else {
                                        return sendDataResultInfo;
                                    }
                                }
                                else {
                                    // A failed query ends polling and passes its result code on to
                                    // be shown as an error message.
                                    return sendDataResultInfo;
                                }
                            }
                            // Reached only when all 11 polls reported status 1; onPostExecute then
                            // shows the network error.
                            return null;
                        } else {
                            return sendDataResultInfo;
                        }
                      
                    } else {
                        // Any code other than 200 from the cloud is reported as a network error,
                        // the same as a null result.
                        return null;
                    }
                    
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
           
            }
            
        }
        /**
         * Runs on the main thread: result code 0 with status 0 saves and closes, code 0 with
         * another status shows the download failure, a non-zero code shows its mapped message, and
         * null shows the network error.
         */
        @Override
        protected void onPostExecute(SendDataResultInfo sendDataResultInfo) {
            super.onPostExecute(sendDataResultInfo);
            progressDialog.dismiss();
            if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
                int status = dataParser.s1ParseAddIftttStatus(sendDataResultInfo.data);
                if (status == 0) {
                    AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.save_success);
                    finish();
                } else {
                    AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.down_s1_ifttt_fail);
                }
            }
            else if (sendDataResultInfo != null && sendDataResultInfo.resultCode != 0) {
                AppHelper.showToast(S1AddIFTTTActivity.this,
                        ErrorCodeMessages.getErrorMessage(S1AddIFTTTActivity.this, sendDataResultInfo.resultCode));
            }
            else {
                AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.err_network);
            }
        }

        /**
         * Triggered by publishProgress once the device accepts the command, before polling starts.
         */
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            MyProgressDialog.setMessage(R.string.downing);
        }

        /**
         * Shows the dialog with the saving message before any network work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(S1AddIFTTTActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

    }
    
    /**
     * Changes an existing rule using the same upload, send and poll sequence as AddIftttTask, but
     * with the modify address and the rule's existing device slot.
     */
    final class UpdateIftttTask extends AsyncTask<Object, Void, SendDataResultInfo> {
        MyProgressDialog progressDialog;

        @Override
        protected SendDataResultInfo doInBackground(Object... params) {
            return updateIftttTask();
        }
        
        private SendDataResultInfo updateIftttTask(){
            cloudIftttInfo.setIftttEnable(1);
            String ifttJsonString = JSON.toJSONString(cloudIftttInfo);
            SendDataResultInfo sendDataResultInfo = null;
            S1UpdateIftttParam s1UpdateIftttParam = new S1UpdateIftttParam(
                    S1AddIFTTTActivity.this);
            BLAesHttpAccessor accessor = null;             
            s1UpdateIftttParam.setDeviceid(RmtApplaction.currentDevice.getDeviceMac()); 
            // The existing rule's id, converted from hex, tells the cloud which stored rule to
            // replace.
            s1UpdateIftttParam.setMd5(AppHelper.hexToBytes(iftttInfo.getId()));
            accessor = new BLAesHttpAccessor(S1AddIFTTTActivity.this);
            S1AddIftttResult result = accessor.execute(
                    "https://sensor-cloud.example/sensor/tasklist/modify", s1UpdateIftttParam,
                    ifttJsonString, S1AddIftttResult.class);
            
            if(result == null){
                return null;
            } else {
                int responseCode = result.getCode();
                try {
                    if(responseCode == 200){
                        
                        // Unlike the add command, this one carries the existing slot index from
                        // iftttInfo, so the reply is not parsed for a new index.
                        byte[] cmdData = dataParser.s1UpdateIfttt(iftttInfo.getIndex(), AppHelper.hexToBytes(result.getId()),
                                "https://sensor-cloud.example/sensor/tasklist/download".getBytes("utf-8"));
                        sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), cmdData, 0x04, 0x05, 1);
                        if (sendDataResultInfo == null || sendDataResultInfo.resultCode != 0) {
                            sendDataResultInfo = RmtApplaction.networkUnit.sendData(RmtApplaction.currentDevice.getDeviceMac(), cmdData, 0x04, 0x05, 1);
                        }
                        
                        if(sendDataResultInfo != null && sendDataResultInfo.resultCode == 0){
                            publishProgress();
                                                                                    
                            for (int i = 0; i <= 10; i++) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Polls the slot the rule already occupies; status 1 keeps
                                // waiting, as in AddIftttTask.
                                sendDataResultInfo = RmtApplaction.networkUnit.sendData(
                                        RmtApplaction.currentDevice.getDeviceMac(), dataParser.s1QueryAddIftttStatus(iftttInfo.getIndex()), 2, 3, 2);
                                if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
                                    int ifttStatus = dataParser.s1ParseAddIftttStatus(sendDataResultInfo.data);
                                    if (ifttStatus == 1) {
                                        
                                    }
                                    else {
                                        return sendDataResultInfo;
                                    }
                                }
                                else {
                                    return sendDataResultInfo;
                                }
                            }
                            // Reached only after 11 polls all reported status 1.
                            return null;
                        } else {
                            return sendDataResultInfo;
                        }
                      
                    } else {
                        return null;
                    }
                    
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
           
            }
            
        }
        /**
         * Uses the same outcome mapping as AddIftttTask, so a successful update also closes the
         * screen.
         */
        @Override
        protected void onPostExecute(SendDataResultInfo sendDataResultInfo) {
            super.onPostExecute(sendDataResultInfo);
            progressDialog.dismiss();
            if (sendDataResultInfo != null && sendDataResultInfo.resultCode == 0) {
                int status = dataParser.s1ParseAddIftttStatus(sendDataResultInfo.data);
                if (status == 0) {
                    AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.save_success);
                    finish();
                } else {
                    AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.down_s1_ifttt_fail);
                }
            }
            else if (sendDataResultInfo != null && sendDataResultInfo.resultCode != 0) {
                AppHelper.showToast(S1AddIFTTTActivity.this,
                        ErrorCodeMessages.getErrorMessage(S1AddIFTTTActivity.this, sendDataResultInfo.resultCode));
            }
            else {
                AppHelper.showToastRes(S1AddIFTTTActivity.this, R.string.err_network);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            MyProgressDialog.setMessage(R.string.downing);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(S1AddIFTTTActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }
    }

}
