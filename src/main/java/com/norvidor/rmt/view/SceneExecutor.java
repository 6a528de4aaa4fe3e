/*
 * Runs a scene's device commands one after another on a background AsyncTask and reports each
 * step's progress by item index. SceneTask.executeScenes walks the list in order. For each item it
 * marks the item running, waits the item's delay while a Timer drives RefreshTask, then looks up
 * the device, builds the command its type needs and sends it. It records the item's execution
 * state from the send result. The cancelled, timer, dialog and wakeLock fields are shared with
 * CancelClickListener, which stops the run and closes the dialog, and with ExecuteDismissListener,
 * which releases the lock on dismissal.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.bllightmatesdataparse.LightStateInfo;
import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.data.LightmatesSceneContentWrapUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public final class SceneExecutor
{
    /**
     * Created lazily by the Dooya, MS4-family and script-driven branches of executeScenes, then
     * reused for every later step of the run; the Lightmates branch builds its own sender instead.
     */
    DeviceDataSender2 deviceSender;
    
    /**
     * Drives RefreshTask while a step waits out its delay. executeScenes creates it before each
     * sleep and cancels and nulls it afterwards, and CancelClickListener may also cancel and null
     * it, so every reader checks it for null first.
     */
    Timer timer;

    /**
     * Set by CancelClickListener. executeScenes checks it before and after each step's delay and
     * stops the loop as soon as it sees true, leaving later items untouched.
     */
    boolean cancelled = false;
    
    public Context context;
    
    /**
     * Builds the BLSP2, SP mini, RM2 IR, SP1 and Dooya control payloads in executeScenes.
     */
    public BLNetworkDataParse dataParser;
    
    public ListView listView;
    
    /**
     * Backs the CodeData, ManageDevice and DeviceRelate DAOs that executeScenes opens.
     */
    public DatabaseHelper dbHelper;
    
    /**
     * Released by ExecuteDismissListener when the dialog is dismissed; a null value is skipped
     * there.
     */
    public PowerManager.WakeLock wakeLock = null;
    
    /**
     * Switched to the finish text and enabled colour by onPostExecute.
     */
    public Button button;
    
    /**
     * Shows the finish message once every step has run.
     */
    public TextView statusText;
    
    public SceneExecuteAdapter adapter;
    
    /**
     * Dismissed by CancelClickListener on cancel.
     */
    public Dialog dialog;
    
    /**
     * When true, onPostExecute and reportProgress return without touching the views or posting
     * messages.
     */
    boolean detached;
    
    /**
     * Executes the given scene contents in list order off the UI thread. doInBackground delegates
     * to executeScenes, and progress is pushed to handler by item index. onPostExecute then
     * switches the dialog to its finished state and schedules its dismissal. Each item's execution
     * state is written on the SceneContentData objects themselves, so the caller's list sees the
     * results.
     */
    @SuppressWarnings("unchecked")
    public final class SceneTask extends AsyncTask
    {
        /**
         * Keeps the caller's list itself, not a copy; its items are mutated as they run.
         */
        public SceneTask(List<SceneContentData> sceneContents)
        {
            this.sceneContents = sceneContents;
        }
        
        private List<SceneContentData> sceneContents;

        /** The executor whose dialog and list this task updates. */
        final SceneExecutor executor = SceneExecutor.this;
        
        @Override
        protected final Object doInBackground(Object[] params)
        {
            // Runs on the AsyncTask worker thread; the params are ignored.
            return executeScenes();
        }
        
        @Override
        protected final void onPostExecute(Object result)
        {
            // executeScenes returns null both on completion and on a user cancel, so this also
            // runs after the cancel button unless the AsyncTask itself was cancelled.
            super.onPostExecute((Void) result);
            
            // Once detached, neither the finished state nor the delayed dismissal is applied.
            if (detached)
            {
                return;
            }
            
            button.setText(R.string.yes);
            button.setTextColor(context.getResources().getColor(R.color.timer_enable_color));
            statusText.setText(R.string.scene_execute_finish);
            
            // Leaves the finished state visible for one second before DismissDialogTask runs. A
            // separate local Timer keeps this out of the timer field that executeScenes and
            // CancelClickListener cancel.
            int delay = 1000;
            Timer t = new Timer();
            t.schedule(new DismissDialogTask(this), delay);
        }
        
        @Override
        protected final void onProgressUpdate(Object[] values)
        {
            // Forwards any publishProgress values to reportProgress; executeScenes itself calls
            // reportProgress directly.
            reportProgress((Integer[]) values);
        }
        
        /**
         * Receives one Message per progress report, its what holding the item index.
         */
        Handler handler = new ProgressHandler2(this);
        
        /**
         * Called directly from the worker thread rather than through publishProgress, so view work
         * is left to handler. Only values[0] is used.
         */
        protected final void reportProgress(Integer... values)
        {
            super.onProgressUpdate(values);
            if (detached)
            {
                return;
            }
            // A new Message per call; what carries the index so the handler knows which item
            // changed, e.g. reportProgress(2) posts what = 2.
            Message message = new Message();
            message.what = values[0];
            handler.sendMessage(message);
        }
        
        /**
         * Walks sceneContents in order. For each item it waits the item's delay, resolves the
         * device and sends the command that fits its type. It records 3 when a send returns
         * resultCode 0, and 2 on a failed send, a missing device or a missing script command.
         * Branches that send only when RmtApplaction.networkUnit is non-null leave the item at 1
         * when it is null. The SP1, RM1, HONYAR switch, MS3 and Lightmates branches count a null
         * unit as failure. Always returns null.
         */
        private Void executeScenes()
        {
            try
            {
                // Both DAOs are opened once for the whole run. An SQLException from any query ends
                // the run in the catch below.
                CodeDataDao codeDao = new CodeDataDao(SceneExecutor.this.dbHelper);
                ManageDeviceDao manageDeviceDao = new ManageDeviceDao(SceneExecutor.this.dbHelper);
                
                for (int i = 0; i < sceneContents.size(); i++)
                {
                    SceneContentData sceneContent = sceneContents.get(i);
                    
                    // Checked before each item, so a cancel between items starts nothing further.
                    if (cancelled)
                    {
                        return null;
                    }
                    // 执行状态：1 执行中，2 失败，3 成功
                    sceneContent.setExecution(1);
                    // Reported right after marking the item running, so the running state goes out
                    // before the delay starts.
                    reportProgress(i);
                    
                    // Milliseconds handed to Thread.sleep; 0 sends at once. It must not be
                    // negative: Thread.sleep rejects that with an IllegalArgumentException that
                    // nothing here catches.
                    int delay = sceneContent.getDelay();
                    
                    // The timer is nulled after every step, so a new one is normally made for each
                    // item. RefreshTask first runs 100 ms in and then every 500 ms until the delay
                    // ends; with a 1200 ms delay it runs at about 100, 600 and 1100 ms.
                    if (timer == null)
                    {
                        timer = new Timer();
                        timer.schedule(new RefreshTask(SceneExecutor.this, sceneContent, this, i), 100, 500);
                    }
                    try
                    {
                        // An interrupt only cuts the wait short; the item is still sent.
                        Thread.sleep(delay);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // Stops RefreshTask for this item before the send. The null check covers a
                    // cancel that has already cleared the field.
                    if (timer != null)
                    {
                        timer.cancel();
                        timer = null;
                    }
                    // Catches a cancel pressed during the delay, so the waiting item is not sent
                    // and keeps state 1.
                    if (cancelled)
                    {
                        return null;
                    }
                    // Devices are resolved by id at run time, so a scene can point at a device
                    // that no longer exists.
                    ManageDevice manageDevice = manageDeviceDao.queryForId(sceneContent.getDeviceId());
                    if (manageDevice == null)
                    {
                        // 用户可能删除了某个设备
                        sceneContent.setExecution(2);
                        reportProgress(i);
                        // continue skips the closing reportProgress below, which is why the
                        // failure is reported here.
                        continue;
                    }
                    
                    // These types all take the single-argument BLSP2 control. The OEM range is
                    // exclusive, so SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX themselves do not match
                    // here.
                    if (manageDevice.getDeviceType() == DeviceType.SP2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A
                            || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A || manageDevice.getDeviceType() == DeviceType.SP_MINI
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI_V2 || manageDevice.getDeviceType() == DeviceType.SP_MINI_HYC
                            || manageDevice.getDeviceType() == DeviceType.SP3S_EU
                            || manageDevice.getDeviceType() == DeviceType.SP3S_US
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2
                            || manageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS
                            || (manageDevice.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && manageDevice.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX))
                    {
                        byte[] controlBytes = dataParser.BLSP2SwitchControlBytes((int) sceneContent.getAction());
                        // Success needs a non-null result with resultCode 0. When networkUnit is
                        // null nothing is sent and the item stays at 1.
                        if (RmtApplaction.networkUnit != null)
                        {
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), controlBytes, 1, 3, 2);
                            if (result != null && result.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                        
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || manageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A_2)
                    {// sp mini
                        byte[] controlBytes = null;
                        // Only actions 0 and 1 choose a payload; any other action reaches sendData
                        // with controlBytes still null.
                        switch ((int) sceneContent.getAction())
                        {
                            case 0:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(0, 0);
                                break;
                            case 1:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(3, 0);
                                break;
                        }
                        if (RmtApplaction.networkUnit != null)
                        {
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), controlBytes, 1, 3, 2);
                            if (result != null && result.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.SP_MINI_CC)
                    {
                        byte[] controlBytes = null;
                        // Actions 0 to 3 map to first arguments 3, 1, 2 and 0 in that order, e.g.
                        // action 2 sends BLSPminiSwitchControlBytes(2, 0). Other actions leave
                        // controlBytes null.
                        switch ((int) sceneContent.getAction())
                        {
                            case 0:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(3, 0);
                                break;
                            case 1:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(1, 0);
                                break;
                            case 2:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(2, 0);
                                break;
                            case 3:
                                controlBytes = dataParser.BLSPminiSwitchControlBytes(0, 0);
                                break;
                        }
                        if (RmtApplaction.networkUnit != null)
                        {
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), controlBytes, 1, 3, 2);
                            if (result != null && result.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    else if (DeviceType.isRm2Serials(manageDevice.getDeviceType()))
                    {
                        // The action doubles as a button id here. Every stored code for that
                        // button is sent in order, each after its own delay.
                        List<CodeData> datas = codeDao.queryCodeByButtonId(sceneContent.getAction());
                        for (int j = 0; j < datas.size(); j++)
                        {
                            try
                            {
                                // The delay is taken before each code, the first one included.
                                Thread.sleep(datas.get(j).getDelay());
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                            byte[] ircodes = datas.get(j).getIrCode();
                            // A null code ends the sequence; codes after it are not sent.
                            if (ircodes == null)
                            {
                                break;// 结束发送
                            }
                            BLRM2Irda irda = new BLRM2Irda();
                            irda.irda = ircodes;
                            if (RmtApplaction.networkUnit != null)
                            {
                                SendDataResultInfo sendResult = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(),
                                        dataParser.BLRM2IrdaSendBytes(irda), 1, 3, 2);
                                // The item's state follows the last code sent, so a failure on one
                                // code is overwritten by a later success. A button with no codes
                                // keeps state 1.
                                if (sendResult != null && sendResult.resultCode == 0)
                                {
                                    sceneContent.setExecution(3);
                                }
                                else
                                {
                                    sceneContent.setExecution(2);
                                }
                            }
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.SP1)
                    {
                        // sp1
                        SendDataResultInfo result = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.oldModuleAuth(manageDevice.getDeviceMac(), manageDevice.getDevicePassword(),
                                1, 3, 2);
                        // SP1 needs a successful oldModuleAuth with the stored password before the
                        // control is sent, and a null result from a missing networkUnit counts as
                        // failure. A non-null result means networkUnit was set, so oldSendData
                        // below needs no null check.
                        if (result != null && result.resultCode == 0)
                        {
                            byte[] spBytes = dataParser.BLSP1SwitchControlBytes((int) sceneContent.getAction());
                            SendDataResultInfo sendResult = RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), spBytes, (short) 102, 1, 3,
                                    2);
                            if (sendResult != null && sendResult.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                        else
                        {
                            sceneContent.setExecution(2);
                        }
                    }
                    
                    else if (manageDevice.getDeviceType() == DeviceType.RM1)
                    {// blRM
                        // Same auth step as SP1. The stored codes for the button are then sent raw
                        // through oldSendData, with the same per-code delay, null-stop and
                        // last-result rules as the RM2 branch.
                        SendDataResultInfo result = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.oldModuleAuth(manageDevice.getDeviceMac(), manageDevice.getDevicePassword(),
                                1, 3, 2);
                        if (result != null && result.resultCode == 0)
                        {
                            List<CodeData> datas = codeDao.queryCodeByButtonId(sceneContent.getAction());
                            for (int j = 0; j < datas.size(); j++)
                            {
                                try
                                {
                                    Thread.sleep(datas.get(j).getDelay());
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }
                                byte[] ircodes = datas.get(j).getIrCode();
                                if (ircodes == null)
                                {
                                    break;// 结束发送
                                }
                                if (RmtApplaction.networkUnit != null)
                                {
                                    SendDataResultInfo sendResult = RmtApplaction.networkUnit.oldSendData(manageDevice.getDeviceMac(), ircodes,
                                            (short) 101, 1, 3, 2);
                                    if (sendResult != null && sendResult.resultCode == 0)
                                    {
                                        sceneContent.setExecution(3);
                                    }
                                    else
                                    {
                                        sceneContent.setExecution(2);
                                    }
                                }
                            }
                        }
                        else
                        {
                            sceneContent.setExecution(2);
                        }
                    }
                    else if ((manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN) || (manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2)
                            || (manageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW))
                    {
                        // The two highest actions are special: BRIGHTS.length selects
                        // dooyaControl(2, 0) and BRIGHTS.length - 1 selects (1, 0); any lower
                        // action sends BRIGHTS[action]. With a five-entry table, action 5 gives
                        // (2, 0), 4 gives (1, 0) and 2 gives (0, BRIGHTS[2]). An action above
                        // BRIGHTS.length or below 0 throws an uncaught
                        // ArrayIndexOutOfBoundsException.
                        byte[] control = (sceneContent.getAction() == SmartLightConstant.BRIGHTS.length) ? dataParser.dooyaControl(2, 0) : (sceneContent
                                .getAction() == SmartLightConstant.BRIGHTS.length - 1) ? dataParser.dooyaControl(1, 0) : dataParser.dooyaControl(0,
                                SmartLightConstant.BRIGHTS[(int) sceneContent.getAction()]);
                        if (RmtApplaction.networkUnit != null)
                        {
                            // The shared sender is built on first use and kept for the rest of the
                            // run.
                            if (deviceSender == null)
                            {
                                deviceSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                            }
                            SendDataResultInfo resultInfo = deviceSender.sendData(manageDevice, manageDevice.getDeviceType(), control);
                            if (resultInfo != null && resultInfo.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH1 || manageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH2)
                    {
                        // Action a maps to honyWellSwitchControl(a / 2, a % 2) for a from 0 to 4,
                        // e.g. action 3 gives (1, 1). Every other action, negatives included,
                        // gives (2, 1).
                        BLHoneyWellDataParse honyarDataParse = new BLHoneyWellDataParse();
                        byte[] bytes = (sceneContent.getAction() == 0) ? honyarDataParse.honyWellSwitchControl(0, 0) : (sceneContent.getAction() == 1) ? honyarDataParse
                                .honyWellSwitchControl(0, 1) : (sceneContent.getAction() == 2) ? honyarDataParse.honyWellSwitchControl(1, 0)
                                : (sceneContent.getAction() == 3) ? honyarDataParse.honyWellSwitchControl(1, 1) : (sceneContent.getAction() == 4) ? honyarDataParse
                                        .honyWellSwitchControl(2, 0) : honyarDataParse.honyWellSwitchControl(2, 1);

                        // Unlike the SP branches, a null networkUnit here yields a null result and
                        // so state 2.
                        SendDataResultInfo result = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), bytes, 1, 3, 2);
                        if (result != null && result.resultCode == 0)
                        {
                            sceneContent.setExecution(3);
                        }
                        else
                        {
                            sceneContent.setExecution(2);
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.HONYAR_MS3)
                    {
                        BLHonyarDataParse honyarDataParse = new BLHonyarDataParse();
                        // Actions come in pairs with second argument 0 then 1, and the pairs use
                        // first arguments 3, 0, 1, 2 and 4 in turn. For example, action 5 gives
                        // honyarMs3SwitchControl(1, 1); any action outside 0 to 8 gives (4, 1).
                        byte[] bytes = (sceneContent.getAction() == 0) ? honyarDataParse.honyarMs3SwitchControl(3, 0) : (sceneContent.getAction() == 1) ? honyarDataParse
                                .honyarMs3SwitchControl(3, 1) : (sceneContent.getAction() == 2) ? honyarDataParse.honyarMs3SwitchControl(0, 0) : (sceneContent
                                .getAction() == 3) ? honyarDataParse.honyarMs3SwitchControl(0, 1) : (sceneContent.getAction() == 4) ? honyarDataParse
                                .honyarMs3SwitchControl(1, 0) : (sceneContent.getAction() == 5) ? honyarDataParse.honyarMs3SwitchControl(1, 1)
                                : (sceneContent.getAction() == 6) ? honyarDataParse.honyarMs3SwitchControl(2, 0) : (sceneContent.getAction() == 7) ? honyarDataParse
                                        .honyarMs3SwitchControl(2, 1) : (sceneContent.getAction() == 8) ? honyarDataParse.honyarMs3SwitchControl(4, 0)
                                        : honyarDataParse.honyarMs3SwitchControl(4, 1);

                        SendDataResultInfo result = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), bytes, 1, 3, 2);
                        if (result != null && result.resultCode == 0)
                        {
                            sceneContent.setExecution(3);
                        }
                        else
                        {
                            sceneContent.setExecution(2);
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.HONYAR_MS4 || manageDevice.getDeviceType() == DeviceType.HONYAR_NEW_MS4
                            || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH1 || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH2
                            || manageDevice.getDeviceType() == DeviceType.NEW_SWITCH3 || manageDevice.getDeviceType() == DeviceType.TW2_1
                            || manageDevice.getDeviceType() == DeviceType.TW2_2 || manageDevice.getDeviceType() == DeviceType.TW2_3)
                    {
                        BLHonyarDataParse honyarDataParse = new BLHonyarDataParse();
                        // Action a gives honyarMs4SwitchControlState(a / 2 + 1, a % 2) for a from
                        // 0 to 8, e.g. action 6 gives (4, 0); any other action gives (5, 1). This
                        // goes through DeviceDataSender2, unlike the direct sendData of the MS3
                        // branch.
                        byte[] bytes = (sceneContent.getAction() == 0) ? honyarDataParse.honyarMs4SwitchControlState(1, 0) : (sceneContent.getAction() == 1) ? honyarDataParse
                                .honyarMs4SwitchControlState(1, 1) : (sceneContent.getAction() == 2) ? honyarDataParse.honyarMs4SwitchControlState(2, 0) : (sceneContent
                                .getAction() == 3) ? honyarDataParse.honyarMs4SwitchControlState(2, 1) : (sceneContent.getAction() == 4) ? honyarDataParse
                                .honyarMs4SwitchControlState(3, 0) : (sceneContent.getAction() == 5) ? honyarDataParse.honyarMs4SwitchControlState(3, 1)
                                : (sceneContent.getAction() == 6) ? honyarDataParse.honyarMs4SwitchControlState(4, 0) : (sceneContent.getAction() == 7) ? honyarDataParse
                                        .honyarMs4SwitchControlState(4, 1) : (sceneContent.getAction() == 8) ? honyarDataParse.honyarMs4SwitchControlState(5, 0)
                                        : honyarDataParse.honyarMs4SwitchControlState(5, 1);

                        if (RmtApplaction.networkUnit != null)
                        {
                            if (deviceSender == null)
                            {
                                deviceSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                            }
                            SendDataResultInfo resultInfo = deviceSender.sendData(manageDevice, manageDevice.getDeviceType(), bytes);
                            if (resultInfo != null && resultInfo.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.M1)
                    {
                        byte[] bytes;
                        // A non-negative action is a play-source value sent as JSON bytes; any
                        // negative action sends the pause key instead.
                        if (sceneContent.getAction() >= 0)
                        {
                            M1PlaySourceParam param = new M1PlaySourceParam();
                            param.setValue((int) sceneContent.getAction());
                            bytes = JSONScoketAccessor.toBytes(param);
                        }
                        else
                        {
                            M1KeyParam param = new M1KeyParam();
                            param.setValue(M1Constat.KEY.PAUSE);
                            bytes = JSONScoketAccessor.toBytes(param);
                        }
                        if (RmtApplaction.networkUnit != null)
                        {
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), bytes, 1, 3, 2);
                            if (result != null && result.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }

                    }
                    else if (manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480
                            || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || manageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B)
                    {
                        if (RmtApplaction.networkUnit != null)
                        {
                            // The wrap unit resolves the action into a HonyarSlconfig, which is
                            // encoded as one control payload.
                            HonyarSlconfig slconfig = HonyarSlSceneContentWrapUnit.get(sceneContent.getAction());
                            byte[] bytes = new BLHonyarDataParse().honyarSlControl(slconfig);
                            SendDataResultInfo result = RmtApplaction.networkUnit.sendData(manageDevice.getDeviceMac(), bytes, 1, 3, 2);
                            if (result != null && result.resultCode == 0)
                            {
                                sceneContent.setExecution(3);
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    else if (manageDevice.getDeviceType() == DeviceType.LIGHTMATES_A)
                    {
                        if (RmtApplaction.networkUnit != null)
                        {
                            // 先查询灯的当前状态
                            boolean isDispatch = false;
                            // The reply to this query decides whether types 0 to 3 need a command
                            // at all.
                            byte[] bytes = BLLightmatesDataParser.sendCmd(64);
                            // A per-step sender, separate from the shared deviceSender field.
                            DeviceDataSender2 dataSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                            SendDataResultInfo resultInfo = dataSender.sendData(manageDevice, manageDevice.getDeviceType(), bytes);
                            if (resultInfo != null && resultInfo.resultCode == 0)
                            {
                                LightStateInfo queryLightStateInfo = BLLightmatesDataParser.queryState(resultInfo.data);
                                if (queryLightStateInfo != null)
                                {
                                    byte[] control = null;
                                    // The same action also yields the light, temperature and mode
                                    // values read in cases 4 to 13.
                                    switch ((int) LightmatesSceneContentWrapUnit.getActionType(sceneContent.getAction()))
                                    {
                                    case 0:
                                        // Type 0 sends command 32 unless mainState is already 1;
                                        // in that case the item succeeds without any command.
                                        if (queryLightStateInfo.mainState != 1)
                                        {
                                            control = BLLightmatesDataParser.sendCmd(32);
                                        }
                                        else
                                        {
                                            sceneContent.setExecution(3);
                                            reportProgress(i);
                                            isDispatch = true;
                                        }
                                        break;
                                    case 1:
                                        // Type 1 is satisfied only when mainState and tinyState
                                        // are both 0; otherwise it sends the same command 32 as
                                        // type 0.
                                        if (queryLightStateInfo.mainState == 0 && queryLightStateInfo.tinyState == 0)
                                        {
                                            sceneContent.setExecution(3);
                                            reportProgress(i);
                                            isDispatch = true;
                                        }
                                        else
                                        {
                                            control = BLLightmatesDataParser.sendCmd(32);
                                        }
                                        break;
                                    case 2:
                                        // Types 2 and 3 test tinyState against 1 and 0 the same
                                        // way and send command 34 when it differs.
                                        if (queryLightStateInfo.tinyState != 1)
                                        {
                                            control = BLLightmatesDataParser.sendCmd(34);
                                        }
                                        else
                                        {
                                            sceneContent.setExecution(3);
                                            reportProgress(i);
                                            isDispatch = true;
                                        }
                                        break;
                                    case 3:
                                        if (queryLightStateInfo.tinyState != 0)
                                        {
                                            control = BLLightmatesDataParser.sendCmd(34);
                                        }
                                        else
                                        {
                                            sceneContent.setExecution(3);
                                            reportProgress(i);
                                            isDispatch = true;
                                        }
                                        break;
                                    case 4:
                                        // Types 4 and 5 first send command 32 when mainState is 0,
                                        // ignoring that send's result. They then set the main
                                        // light value or temperature from the action.
                                        if (queryLightStateInfo.mainState == 0)
                                        {
                                            dataSender.sendData(manageDevice, manageDevice.getDeviceType(), BLLightmatesDataParser.sendCmd(32));
                                        }
                                        control = BLLightmatesDataParser.setMainLight(LightmatesSceneContentWrapUnit.getLight(sceneContent.getAction()));
                                        break;
                                    case 5:
                                        if (queryLightStateInfo.mainState == 0)
                                        {
                                            dataSender.sendData(manageDevice, manageDevice.getDeviceType(), BLLightmatesDataParser.sendCmd(32));
                                        }
                                        control = BLLightmatesDataParser.setMainTem(LightmatesSceneContentWrapUnit.getTem(sceneContent.getAction()));
                                        break;
                                    // Types 6 to 13 send without looking at the queried state; an
                                    // unknown type leaves control null.
                                    case 6:
                                        control = BLLightmatesDataParser.sendCmd(36);
                                        break;
                                    case 7:
                                        control = BLLightmatesDataParser.sendCmd(37);
                                        break;
                                    case 8:
                                        control = BLLightmatesDataParser.sendCmd(35);
                                        break;
                                    case 9:
                                        control = BLLightmatesDataParser.sendCmd(40);
                                        break;
                                    case 10:
                                        control = BLLightmatesDataParser.setHelpsleepMode(LightmatesSceneContentWrapUnit.getHelpSleep(sceneContent.getAction()));
                                        break;
                                    case 11:
                                        control = BLLightmatesDataParser.setSecurityMode(LightmatesSceneContentWrapUnit.getSecurity(sceneContent.getAction()));
                                        break;
                                    case 12:
                                        control = BLLightmatesDataParser.setDelayMode(LightmatesSceneContentWrapUnit.getDelay(sceneContent.getAction()));
                                        break;
                                    case 13:
                                        control = BLLightmatesDataParser.setPulseMode(LightmatesSceneContentWrapUnit.getPulse(sceneContent.getAction()));
                                        break;
                                    }
                                    // An already-satisfied state has reported its success, so
                                    // continue skips both the send and the closing reportProgress.
                                    if (isDispatch)
                                    {
                                        continue;
                                    }
                                    // 发送命令
                                    resultInfo = dataSender.sendData(manageDevice, manageDevice.getDeviceType(), control);
                                    if (resultInfo != null && resultInfo.resultCode == 0)
                                    {
                                        sceneContent.setExecution(3);
                                    }
                                    else
                                    {
                                        sceneContent.setExecution(2);
                                        sceneContent.setExecution(2);
                                    }
                                }
                                else
                                {
                                    // A reply that does not parse into a LightStateInfo counts as
                                    // failure, and no command is sent.
                                    sceneContent.setExecution(2);
                                }
                            }
                            else
                            {
                                // A failed state query fails the item.
                                sceneContent.setExecution(2);
                            }
                        }
                        else
                        {
                            // A null networkUnit fails Lightmates items, unlike the SP branches.
                            sceneContent.setExecution(2);
                        }
                    }
                    else
                    {
                        // Any other type is driven by a script directory: key-value pairs read
                        // from SCRIPT_PATH/<deviceType>/dnaControlInfo map action names to hex
                        // command strings. For example, a device of type 7 reads
                        // SCRIPT_PATH/7/dnaControlInfo.
                        HashMap<String, String> controlMap = FileUtils.readKeyValueMap(Settings.SCRIPT_PATH
                                + File.separator + manageDevice.getDeviceType() + File.separator
                                + "dnaControlInfo");
                        // The relate row's data2 picks which action-name mapping applies: "0" uses
                        // getSuperAirAction and "1" uses getSuperEairAction.
                        DeviceRelateData relateData = new DeviceRelateDao(SceneExecutor.this.dbHelper)
                                .queryForId(manageDevice.getId());
                        // With no relate row or no data2, the item gets no state and keeps 1.
                        if (relateData != null && relateData.getData2() != null)
                        {
                            String command;
                            if (relateData.getData2().equals("0"))
                            {
                                command = controlMap.get(HonyarSlSceneContentWrapUnit.getSuperAirAction(sceneContent.getAction()));
                            }
                            else if (relateData.getData2().equals("1"))
                            {
                                command = controlMap.get(HonyarSlSceneContentWrapUnit.getSuperEairAction(sceneContent.getAction()));
                            }
                            else
                            {
                                command = null;
                            }
                            // A data2 other than "0" or "1", an action name missing from the map,
                            // or a null networkUnit all give state 2.
                            if (command != null && RmtApplaction.networkUnit != null)
                            {
                                if (deviceSender == null)
                                {
                                    deviceSender = new DeviceDataSender2(RmtApplaction.networkUnit);
                                }
                                SendDataResultInfo resultInfo = deviceSender.sendData(manageDevice, manageDevice.getDeviceType(),
                                        AppHelper.hexToBytes(command));
                                if (resultInfo != null && resultInfo.resultCode == 0)
                                {
                                    sceneContent.setExecution(3);
                                }
                                else
                                {
                                    sceneContent.setExecution(2);
                                }
                            }
                            else
                            {
                                sceneContent.setExecution(2);
                            }
                        }
                    }
                    // Reports the state each branch recorded; items that hit continue above were
                    // reported already.
                    reportProgress(i);
                }
                
            }
            catch (SQLException e)
            {
                // Ends the whole run; items not yet reached keep the state they had, and null is
                // still returned.
                e.printStackTrace();
            }
            return null;
            
        }
    }
}
