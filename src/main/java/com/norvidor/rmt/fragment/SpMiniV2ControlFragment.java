/*
 * Runs the control screen for one smart plug model family. It draws the socket buttons from the
 * device's switch state, sends toggle commands, polls the device and works out the next timer
 * action to show. createContentView builds the view around RmtApplaction.currentDevice, and
 * onResume starts two 3-second timers (RefreshTimerTask, ControlRefreshTask) that onPause cancels.
 * The static helpers take the fragment as an argument, write its package-level fields and post any
 * view work through runOnUiThread, so they can run on a timer thread. The next-alarm search shares
 * nextAlarmTime, pendingOff, hasNextAlarm, nextHasOffTime and nextIsMasked: computeNextAlarm
 * resets them, then each periodic or one-time candidate may replace the current best.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.AntiTheftTimeInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLSP2TimerTaskInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiCycleTimer;
import cn.com.broadlink.blnetworkdataparse.SpminiInfo;
import cn.com.broadlink.blnetworkdataparse.SpminiPeriodicTaskInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.DismissDialogClickListener22;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

public class SpMiniV2ControlFragment extends BaseFragment
{
    /**
     * Drawn as on when bit 1 of the switch state is set (states 1 and 3); sendSwitchControl with
     * socket 2 flips that bit, and a click goes to SpMiniV2ControlClick.
     */
    Button            switchButton;
    
    /**
     * Drawn as on when bit 2 of the switch state is set (states 2 and 3). createContentView makes
     * it visible only for SP_MINI_CC, and sendSwitchControl with socket 1 flips that bit.
     */
    Button            lightSwitchButton;
    
    /**
     * Made VISIBLE on resume only when settings.isShowState() is true; otherwise it is set
     * INVISIBLE and the two timer panels are hidden.
     */
    TextView          delayTimeText;
    
    /**
     * Filled by RandomTimeUpdater from refreshAntiTheftTimes and cleared through
     * HideRandomTimeRunnable from hideAntiTheftPanel.
     */
    TextView          randomTimeText;
    
    /**
     * Filled by CycleTimeUpdater from refreshCycleTimers and cleared through HideCycleTimeRunnable
     * from hideCyclePanel.
     */
    TextView          cycleTimeText;
    
    /**
     * Hidden for SP_MINI_PLUS in createContentView, and for SP_MINI_NEO and the two HONYAR types
     * on every updateModuleTime call.
     */
    private TextView           historyView;
    
    /**
     * Receives the device clock's hours and minutes after updateModuleTime converts them to the
     * local zone; moduleTimeSec gets the seconds unchanged.
     */
    private TextView           moduleTime;
    
    private TextView           moduleTimeSec;
    
    /**
     * Shown only for SP_MINI_PLUS, where it replaces the history view; a click goes to
     * OpenEnergyMenuClick.
     */
    private LinearLayout       currentPowerLayout;
    
    /**
     * Gets currentPower as its text on each updateModuleTime call, in the same asset font as the
     * clock.
     */
    private TextView           currentPowerView;
    
    /**
     * The plus's last power reading in whole watts, as text; null for the other types.
     */
    String            currentPower;
    
    /**
     * Read once from RmtApplaction.currentDevice in createContentView. refreshDeviceState changes
     * this object's state and info in place rather than swapping in a new one.
     */
    ManageDevice      device;
    
    DeviceDataSender  udpSender;
    
    BLNetworkDataParse dataParser;
    
    /**
     * Its isShowState() decides whether timer details are fetched and shown: onResume starts
     * refreshTimer only when it is true, and both panel refreshes post updates only when it is
     * true.
     */
    SettingUnit       settings;
    
    /**
     * Runs RefreshTimerTask at once and then every 3000 ms while resumed. It exists only when the
     * show-state setting was on at resume time.
     */
    private Timer              refreshTimer;
    
    /**
     * Runs ControlRefreshTask at once and then every 3000 ms while resumed, whatever the settings
     * say.
     */
    private Timer              pollTimer;
    
    /**
     * When true, refreshSwitchButtons leaves both button images as they are.
     */
    boolean           skipRefresh   = false;
    
    /**
     * True when the candidate now stored in nextAlarmTime is an off action, false when it is an on
     * action.
     */
    boolean           pendingOff;
    
    /**
     * Cancelled and cleared by cancelPoll together with the other two timers.
     */
    private Timer              pendingTimer;
    
    /**
     * Marks "no candidate yet". computeNextAlarm stores it in nextAlarmTime, and every candidate
     * test checks for it by equality. A real alarm is always later than now, so 100 ms after the
     * epoch can never be confused with one.
     */
    int               defaultTime   = 100;
    
    private int                initialValueA = defaultTime;
    
    private int                initialValueB = defaultTime;
    
    private int                initialValueC = defaultTime;
    
    /**
     * True only when the nearest action comes from a one-time timer; a periodic winner sets it
     * back to false.
     */
    boolean           hasNextAlarm  = false;
    
    /**
     * For a periodic winner, whether the task's other side is a valid time: the off time when the
     * winner is an on action, the on time when it is an off action. A one-time winner clears it.
     */
    boolean           nextHasOffTime    = false;
    
    /**
     * Set from the task's mask == 1, but only for a periodic winner whose other side is valid; a
     * one-time winner clears it.
     */
    boolean nextIsMasked      = false;
    
    /**
     * Epoch milliseconds of the nearest future action found so far, or defaultTime when none has
     * been found.
     */
    long              nextAlarmTime = defaultTime;
    
    /**
     * The last state value requested by sendSwitchControl or toggleAllSwitches, in the same 0 to 3
     * encoding as the device's switch state.
     */
    int               switchTarget  = 0;
    
    // formats as "HH:mm:ss " followed by the locale date
    static String formatTimestamp( SpMiniV2ControlFragment fragment, long millis )
    {
        // The date part follows the user's system date format. The time part comes from
        // SimpleDateFormat in the default locale and time zone, so the result reads like "14:05:09
        // " followed by the date.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat( fragment.getActivity() );
        Date date = new Date( millis );
        return new SimpleDateFormat( "HH:mm:ss " ).format( date ) + dateFormat.format( date );
    }
    
    // socket 1 toggles the light socket, socket 2 the main socket
    static void sendSwitchControl( SpMiniV2ControlFragment fragment, int socket )
    {
        // States 0 to 3 hold two on/off bits, as refreshSwitchButtons draws them: bit 1 for
        // switchButton's socket and bit 2 for the light socket. Socket 1 flips bit 2 and socket 2
        // flips bit 1. For example, state 1 with socket 1 gives 1 XOR 2 = 3. The button image
        // changes before any reply arrives. For a state outside 0 to 3 no branch matches, and data
        // stays null when it is passed to send.
        byte[] data = null;
        if ( socket == 1 )
        {
            if ( fragment.device.getSwitchState() == 3 )
            {
                fragment.switchTarget = 1;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_off );
            }
            else if ( fragment.device.getSwitchState() == 2 )
            {
                fragment.switchTarget = 0;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_off );
            }
            else if ( fragment.device.getSwitchState() == 1 )
            {
                fragment.switchTarget = 3;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_on );
            }
            else if ( fragment.device.getSwitchState() == 0 )
            {
                fragment.switchTarget = 2;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_on );
            }
        }
        else if ( socket == 2 )
        {
            // Socket 2 keeps the light bit and flips the other one: 3 goes to 2, 2 to 3, 1 to 0
            // and 0 to 1.
            if ( fragment.device.getSwitchState() == 3 )
            {
                fragment.switchTarget = 2;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.switchButton.setBackgroundResource( R.drawable.mini_power_off_selector );
            }
            else if ( fragment.device.getSwitchState() == 2 )
            {
                fragment.switchTarget = 3;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.switchButton.setBackgroundResource( R.drawable.mini_power_on_selector );
            }
            else if ( fragment.device.getSwitchState() == 1 )
            {
                fragment.switchTarget = 0;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.switchButton.setBackgroundResource( R.drawable.mini_power_off_selector );
            }
            else if ( fragment.device.getSwitchState() == 0 )
            {
                fragment.switchTarget = 1;
                data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
                fragment.switchButton.setBackgroundResource( R.drawable.mini_power_on_selector );
            }
        }
        // Only switchTarget and the button image change here; the device object's switch state is
        // left as it was.
        fragment.udpSender.send( fragment.device, data, new PowerStateCallback( fragment ) );
    }
    
    // turns everything off if any socket is on, otherwise turns both on
    static void toggleAllSwitches( SpMiniV2ControlFragment fragment )
    {
        // Every non-zero state maps to 0 and only 0 maps to 3, so a mixed state such as 2 turns
        // everything off rather than on. Only lightSwitchButton's image is changed here.
        byte[] data = null;
        if ( fragment.device.getSwitchState() == 3 )
        {
            fragment.switchTarget = 0;
            data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
            fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_off );
        }
        else if ( fragment.device.getSwitchState() == 2 )
        {
            fragment.switchTarget = 0;
            data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
            fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_off );
        }
        else if ( fragment.device.getSwitchState() == 1 )
        {
            fragment.switchTarget = 0;
            data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
            fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_off );
        }
        else if ( fragment.device.getSwitchState() == 0 )
        {
            fragment.switchTarget = 3;
            data = fragment.dataParser.BLSPminiSwitchControlBytes( fragment.switchTarget, 0 );
            fragment.lightSwitchButton.setBackgroundResource( R.drawable.spmini_cc_light_on );
        }
        fragment.udpSender.send( fragment.device, data, new PowerStateCallbackAlt( fragment ) );
    }
    
    static void toggleSp2Switch( SpMiniV2ControlFragment fragment )
    {
        // Two-state path: only state 1 counts as on, so any other value, including 2 or 3, sends
        // 1. targetState mirrors the value sent and goes to SwitchStateCallback.
        int targetState = 0;
        byte[] data;
        if ( fragment.device.getSwitchState() == 1 )
        {
            data = fragment.dataParser.BLSP2SwitchControlBytes( 0 );
            fragment.switchButton.setBackgroundResource( R.drawable.mini_poweron_press );
        }
        else
        {
            data = fragment.dataParser.BLSP2SwitchControlBytes( 1 );
            fragment.switchButton.setBackgroundResource( R.drawable.mini_powerof_press );
            targetState = 1;
        }
        fragment.udpSender.send( fragment.device, data, new SwitchStateCallback( fragment, targetState ) );
    }
    
    // finds the nearest upcoming periodic or one-time timer action
    static void computeNextAlarm( SpMiniV2ControlFragment fragment )
    {
        // The shared fields are reset first so the search starts from the defaultTime marker.
        // After that, every candidate only replaces the best one when it is strictly earlier, so
        // on a tie the candidate kept first wins.
        fragment.nextAlarmTime = fragment.defaultTime;
        fragment.hasNextAlarm = false;
        fragment.nextHasOffTime = false;
        fragment.nextIsMasked = false;
        // Today's index into each periodic task's weeks array, passed to both periodic helpers.
        int weekday = AppHelper.getCurrentWeekIndex();
        if ( fragment.device != null && fragment.device.getSpminiInfo().periodicTaskList != null )
        {
            // Disabled tasks (enable other than 1) are skipped entirely.
            for ( SpminiPeriodicTaskInfo taskInfo : fragment.device.getSpminiInfo().periodicTaskList )
            {
                if ( taskInfo.enable == 1 )
                {
                    // A task with no weekday selected runs only once, so only a side whose
                    // onTimeDone or offTimeDone is still 0 is offered. A repeating task offers
                    // both sides every time.
                    if ( isNoWeekdaySelected( taskInfo.weeks ) )
                    {
                        if ( taskInfo.onTimeDone == 0 )
                        {
                            fragment.applyPeriodicOn( taskInfo, weekday );
                        }
                        if ( taskInfo.offTimeDone == 0 )
                        {
                            fragment.applyPeriodicOff( taskInfo, weekday );
                        }
                    }
                    else
                    {
                        fragment.applyPeriodicOn( taskInfo, weekday );
                        fragment.applyPeriodicOff( taskInfo, weekday );
                    }
                }
            }
        }
        // One-time timers carry a full date. Each enabled side is shifted by
        // RmtApplaction.lastScanTime, split into fields and set on a Calendar taken from now, so
        // the milliseconds of the current time carry over into the candidate.
        if ( fragment.device != null && fragment.device.getSpminiInfo().timerTaskList != null )
        {
        for ( BLSP2TimerTaskInfo timerInfo : fragment.device.getSpminiInfo().timerTaskList )
        {
            if ( timerInfo.onEnable == 1 )
            {
                long onTime = AppHelper.parseDateTimeMillisWithSeconds( timerInfo.onTime.year, timerInfo.onTime.month, timerInfo.onTime.day,
                                                       timerInfo.onTime.hour, timerInfo.onTime.minute, timerInfo.onTime.second )
                              - RmtApplaction.lastScanTime;
                int year = AppHelper.getYear( onTime );
                int month = AppHelper.getMonth( onTime );
                int day = AppHelper.getDayOfMonth( onTime );
                int hour = AppHelper.getHour( onTime );
                int min = AppHelper.getMinute( onTime );
                int sec = AppHelper.getSecond( onTime );
                Calendar c = Calendar.getInstance();
                c.set( Calendar.YEAR, year );
                // Calendar.MONTH counts from 0, so January is 0; hence month - 1.
                c.set( Calendar.MONTH, month - 1 );
                c.set( Calendar.DAY_OF_MONTH, day );
                c.set( Calendar.HOUR_OF_DAY, hour );
                c.set( Calendar.MINUTE, min );
                c.set( Calendar.SECOND, sec );
                // A side counts only if it is still ahead of now and beats the current best. A
                // one-time winner sets hasNextAlarm true and clears nextHasOffTime and
                // nextIsMasked, since only periodic candidates set those two fields.
                if ( c.getTimeInMillis() > System.currentTimeMillis()
                        && ( fragment.nextAlarmTime == fragment.defaultTime || fragment.nextAlarmTime > c.getTimeInMillis() ) )
                {
                    fragment.nextAlarmTime = c.getTimeInMillis();
                    fragment.pendingOff = false;
                    fragment.hasNextAlarm = true;
                    fragment.nextHasOffTime = false;
                    fragment.nextIsMasked = false;
                }
            }
            // The off side uses the same test, but a winner sets pendingOff to true.
            if ( timerInfo.offEnable == 1 )
            {
                long offTime = AppHelper.parseDateTimeMillisWithSeconds( timerInfo.offTime.year, timerInfo.offTime.month, timerInfo.offTime.day,
                                                        timerInfo.offTime.hour, timerInfo.offTime.minute, timerInfo.offTime.second )
                               - RmtApplaction.lastScanTime;
                int year = AppHelper.getYear( offTime );
                int month = AppHelper.getMonth( offTime );
                int day = AppHelper.getDayOfMonth( offTime );
                int hour = AppHelper.getHour( offTime );
                int min = AppHelper.getMinute( offTime );
                int sec = AppHelper.getSecond( offTime );
                Calendar c = Calendar.getInstance();
                c.set( Calendar.YEAR, year );
                c.set( Calendar.MONTH, month - 1 );
                c.set( Calendar.DAY_OF_MONTH, day );
                c.set( Calendar.HOUR_OF_DAY, hour );
                c.set( Calendar.MINUTE, min );
                c.set( Calendar.SECOND, sec );
                if ( c.getTimeInMillis() > System.currentTimeMillis()
                        && ( fragment.nextAlarmTime == fragment.defaultTime || fragment.nextAlarmTime > c.getTimeInMillis() ) )
                {
                    fragment.nextAlarmTime = c.getTimeInMillis();
                    fragment.pendingOff = true;
                    fragment.hasNextAlarm = true;
                    fragment.nextHasOffTime = false;
                    fragment.nextIsMasked = false;
                }
            }
        }
        }
        // The result is posted only while the fragment is attached. A detached fragment keeps the
        // computed fields but nothing is shown.
        if ( fragment.getActivity() != null )
        {
            fragment.getActivity().runOnUiThread( new RemainTimeUpdater( fragment ) );
        }
    }
    
    static void refreshAntiTheftTimes( SpMiniV2ControlFragment fragment )
    {
        // A null device or list does nothing at all, while an empty list hides the panel.
        if ( fragment.device != null && fragment.device.getSpMiniAntiTheftTimeList() != null )
        {
            if ( fragment.device.getSpMiniAntiTheftTimeList().isEmpty() )
            {
                fragment.hideAntiTheftPanel();
            }
            else
            {
                // Each entry queues its own runnable, and runOnUiThread runs them in the order
                // they were queued. With several entries, the last entry's runnable therefore runs
                // last.
                for ( AntiTheftTimeInfo antiTheftInfo : fragment.device.getSpMiniAntiTheftTimeList() )
                {
                    if ( antiTheftInfo.enable == 1 )
                    {
                        // Only hours and minutes survive the shift, because getTodayTimeMillis
                        // takes no seconds. The end time is shifted the same way.
                        long startTime = AppHelper.getTodayTimeMillis( antiTheftInfo.startHour, antiTheftInfo.startMin )
                                         - RmtApplaction.lastScanTime;
                        int startHour = AppHelper.getHour( startTime );
                        int startMin = AppHelper.getMinute( startTime );
                        long endTime = AppHelper.getTodayTimeMillis( antiTheftInfo.endHour, antiTheftInfo.endtMin )
                                       - RmtApplaction.lastScanTime;
                        int endHour = AppHelper.getHour( endTime );
                        int endMin = AppHelper.getMinute( endTime );
                        // When isShowState() is false, an enabled entry posts nothing and the
                        // panel keeps whatever it showed before.
                        if ( fragment.settings.isShowState() && fragment.getActivity() != null )
                        {
                            fragment.getActivity().runOnUiThread( new RandomTimeUpdater( fragment, startHour, startMin, endHour, endMin ) );
                        }
                    }
                    else
                    {
                        fragment.hideAntiTheftPanel();
                    }
                }
            }
        }
    }
    
    static void refreshCycleTimers( SpMiniV2ControlFragment fragment )
    {
        // Same flow as refreshAntiTheftTimes: null does nothing, empty or disabled hides, and
        // enabled entries post an update. The difference is that seconds are kept on both ends and
        // CycleTimeUpdater receives six values.
        if ( fragment.device != null && fragment.device.getSpMiniCycleTaskList() != null )
        {
            if ( fragment.device.getSpMiniCycleTaskList().isEmpty() )
            {
                fragment.hideCyclePanel();
            }
            else
            {
                for ( SpminiCycleTimer cycleTimer : fragment.device.getSpMiniCycleTaskList() )
                {
                    if ( cycleTimer.enable == 1 )
                    {
                        // Start and end are each built for today, shifted by
                        // RmtApplaction.lastScanTime, and split back into hour, minute and second.
                        long startTime = AppHelper.getTodayTimeMillisAt( cycleTimer.startHour, cycleTimer.startMinute, cycleTimer.startSecond )
                                         - RmtApplaction.lastScanTime;
                        int startHour = AppHelper.getHour( startTime );
                        int startMin = AppHelper.getMinute( startTime );
                        int startSec = AppHelper.getSecond( startTime );
                        long endTime = AppHelper.getTodayTimeMillisAt( cycleTimer.endHour, cycleTimer.endMinute, cycleTimer.endSecond )
                                       - RmtApplaction.lastScanTime;
                        int endHour = AppHelper.getHour( endTime );
                        int endMin = AppHelper.getMinute( endTime );
                        int endSec = AppHelper.getSecond( endTime );
                        if ( fragment.settings.isShowState() && fragment.getActivity() != null )
                        {
                            fragment.getActivity().runOnUiThread( new CycleTimeUpdater( fragment, startHour, startMin, startSec,
                                                                                             endHour, endMin, endSec ) );
                        }
                    }
                    else
                    {
                        fragment.hideCyclePanel();
                    }
                }
            }
        }
    }
    
    static void refreshDeviceState( SpMiniV2ControlFragment fragment )
    {
        // Both requests go through RmtApplaction.networkUnit.sendData, which hands its result back
        // to the caller, so this method waits for each reply. The view update is posted with
        // runOnUiThread at the end.
        byte[] data = fragment.dataParser.BLSP2RefreshBytes();
        SendDataResultInfo result = RmtApplaction.networkUnit.sendData( fragment.device.getDeviceMac(), data, 2, 3, 2 );
        // resultCode 0 is the only success case. With a null result or any other code, neither the
        // device nor currentPower changes and no view update is posted.
        if ( result != null && result.resultCode == 0 )
        {
            // The switch state is copied out of the parsed info as well as stored with it;
            // refreshSwitchButtons and the toggle helpers read getSwitchState().
            SpminiInfo spminiInfo = fragment.dataParser.spminiRefreshInfo( result.data );
            fragment.device.setSwitchState( spminiInfo.switchState );
            fragment.device.setSpminiInfo( spminiInfo );
            // The plus also reports its power, in mW; its power field shows whole watts, like the
            // guide's sample "50".
            if ( fragment.device.getDeviceType() == DeviceType.SP_MINI_PLUS )
            {
                SendDataResultInfo power = RmtApplaction.networkUnit.sendData( fragment.device.getDeviceMac(), fragment.dataParser.BLSP2GetCurrentPowerBytes(), 2, 3, 2 );
                if ( power != null && power.resultCode == 0 )
                {
                    // Example: a reading of 49600 mW becomes 49600 / 1000 = 49.6, which rounds to
                    // 50. If this second request fails, currentPower keeps its previous text.
                    fragment.currentPower = String.valueOf( Math.round( fragment.dataParser.BLSP2GetCurrentPowerResultParse( power.data ).power / 1000f ) );
                }
            }
            if ( fragment.getActivity() != null )
            {
                fragment.getActivity().runOnUiThread( new RefreshDisplayRunnable( fragment ) );
            }
        }
    }
    
    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // device is read from RmtApplaction.currentDevice here and dereferenced a few lines later,
        // so that field must be set before the view is created.
        View view = inflater.inflate( R.layout.spmini_content_new_layout, container, false);
        device = RmtApplaction.currentDevice;
        udpSender = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        settings = new SettingUnit( getActivity() );
        switchButton = (Button) view.findViewById( R.id.switch_control );
        lightSwitchButton = (Button) view.findViewById( R.id.light_switch_control );
        delayTimeText = (TextView) view.findViewById( R.id.delay_time_text );
        randomTimeText = (TextView) view.findViewById( R.id.random_time_text );
        cycleTimeText = (TextView) view.findViewById( R.id.cycle_time_text );
        historyView = (TextView) view.findViewById(R.id.history_view);
        moduleTime = (TextView)   view.findViewById(R.id.module_time);
        moduleTimeSec = (TextView)    view.findViewById(R.id.module_time_sec);
        currentPowerLayout = (LinearLayout) view.findViewById(R.id.current_power_layout);
        currentPowerView = (TextView) view.findViewById(R.id.current_power_view);
        
        // The four listeners get this fragment so they can call back into it.
        switchButton.setOnClickListener(new SpMiniV2ControlClick(this));
        
        
        lightSwitchButton.setOnClickListener(new SwitchModeClick(SpMiniV2ControlFragment.this));
        historyView.setOnClickListener(new OpenHistoryClick(SpMiniV2ControlFragment.this));
        currentPowerLayout.setOnClickListener(new OpenEnergyMenuClick(SpMiniV2ControlFragment.this));
        

        // Only SP_MINI_CC shows the light button, and only SP_MINI_PLUS swaps the history view for
        // the power panel; every other type keeps the layout as inflated.
        if(device.getDeviceType() == DeviceType.SP_MINI_CC) {
            lightSwitchButton.setVisibility(View.VISIBLE);
        }else if ( device.getDeviceType() == DeviceType.SP_MINI_PLUS ){
            historyView.setVisibility(View.GONE);
            currentPowerLayout.setVisibility(View.VISIBLE);
        }
        
        // NEO and CC models are sent a setMsgType(110) message as soon as the view is built, with
        // DstInfoCallback handling the reply.
        if (device.getDeviceType() == DeviceType.SP_MINI_NEO || device.getDeviceType() == DeviceType.SP_MINI_CC)
        {
            byte[] message = dataParser.setMsgType( 110 );
            udpSender.send( RmtApplaction.currentDevice, 
                            message,
                            new DstInfoCallback( SpMiniV2ControlFragment.this ) );
            
        }
        
        // Runs once at creation; it needs device.getSpminiInfo() to be non-null.
        updateModuleTime();
        
        return view;
    }
    
    final void updateModuleTime()
    {
        // The font is loaded from assets on every call and applied to all three clock-style views.
        // currentPower stays null for non-plus models, and TextView shows null as empty text.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/device_time.ttf"); 
        moduleTime.setTypeface(tf);
        moduleTimeSec.setTypeface(tf);
        currentPowerView.setTypeface(tf);
        currentPowerView.setText(currentPower);
        if (  device.getSpminiInfo().moduleTime != null )
        {
            int hour = device.getSpminiInfo().moduleTime.hour;
            int minute = device.getSpminiInfo().moduleTime.minute;
            TimeZone tz = TimeZone.getDefault();
            // gmt is the whole-hour part of the local offset and min is the leftover minutes, both
            // truncated toward zero. For example, +5:30 gives 5 and 30, -3:30 gives -3 and -30,
            // and +5:45 gives 5 and 45.
            int gmt = tz.getOffset(System.currentTimeMillis()) / 1000 / 3600;
            int min = tz.getOffset(System.currentTimeMillis()) / 1000 / 60 % 60;
            
            // module time is in UTC+8; shift it to the local time zone
            hour -= 8-gmt;
            // Example in UTC+2: module 10:15 gives 10 - (8 - 2) = 4, which falls in the last
            // branch with min 0, so 04:15. A negative hour means the previous local day: 24 is
            // added, and a non-zero offset minute is treated as a half hour to subtract. Example
            // in UTC-3:30 with module 05:20: 5 - 11 = -6, and since minute 20 < 30 an hour is
            // borrowed, giving 17:50.
            if( hour < 0 )
            {
                if( 0 == min )
                {
                    hour = hour + 24;
                }
                else
                {
                    if( minute >= 30 )
                    {
                        hour = hour + 24;
                        minute -= 30;
                    }
                    else
                    {
                        hour = hour + 24 - 1;
                        minute += 60;
                        minute -= 30;
                    }
                }
            }
            else if( hour >= 24 )
            {
                // An hour of 24 or more means the next local day: 24 is taken off, then 45 offset
                // minutes, or otherwise 30, are added, carrying into the hour. Example in
                // UTC+12:45 with module 22:20: 22 + 4 = 26, and minute 20 >= 15 gives 03:05.
                if( 0 == min )
                {
                    hour -= 24;
                }
                else if( 45 == min )
                {
                    if (minute >= 15)
                    {
                        hour = hour - 24 + 1;
                        minute -= 15;
                    }
                    else
                    {
                        hour = hour - 24;
                        minute += 45;
                    }
                }
                else
                {
                    if (minute >= 30)
                    {
                        hour = hour - 24 + 1;
                        minute -= 30;
                    }
                    else
                    {
                        hour = hour - 24;
                        minute += 30;
                    }
                }
            }
            else
            {
                // Same local day: only the offset minutes are added. Example in UTC+5:30 with
                // module 10:15: the hour becomes 7 and minute 15 < 30 becomes 45, so 07:45. In
                // UTC+5:45, module 12:10 gives 9 and 10 + 45 = 55.
                if ( 0 != min )
                {
                    if (45 == min)
                    {
                        if (minute >= 15)
                        {
                            hour = hour + 1;
                            minute -= 15;
                        }
                        else
                        {
                            minute += 45;
                        }
                    }
                    else
                    {
                        if (minute >= 30)
                        {
                            hour = hour + 1;
                            minute -= 30;
                        }
                        else
                        {
                            minute += 30;
                        }
                    }
                }
            }
            
            
            // The seconds are not converted; they are only zero-padded to two digits.
            moduleTime.setText(AppHelper.formatTime(hour,minute));
            moduleTimeSec.setText(String.format("%02d", device.getSpminiInfo().moduleTime.second));
        }
        
        // Repeated on every call, so these three types keep the history view hidden whatever
        // createContentView did.
        if( (device.getDeviceType() == DeviceType.SP_MINI_NEO) || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2)
        {
            historyView.setVisibility(View.GONE);
        }
    }
    
    final void refreshSwitchButtons()
    {
        // skipRefresh lets a caller keep the current images; a null device leaves them as well.
        if( !skipRefresh )
        {
            if( device != null )
            {
                // Decoding: 1 means switchButton on and light off, 0 both off, 3 both on, and 2
                // switchButton off and light on. Any other value changes nothing.
                if ( device.getSwitchState() == 1 )
                {
                    switchButton.setBackgroundResource( R.drawable.mini_power_on_selector );
                    lightSwitchButton.setBackgroundResource( R.drawable.mini_light_power_off_selector );
                    
                }
                else if ( device.getSwitchState() == 0 )
                {
                    switchButton.setBackgroundResource( R.drawable.mini_power_off_selector );
                    lightSwitchButton.setBackgroundResource( R.drawable.mini_light_power_off_selector );
                    
                }
                else if ( device.getSwitchState() == 3 )
                {
                    switchButton.setBackgroundResource( R.drawable.mini_power_on_selector );
                    lightSwitchButton.setBackgroundResource( R.drawable.mini_light_power_on_selector );
                    
                }
                else if ( device.getSwitchState() == 2 )
                {
                    switchButton.setBackgroundResource( R.drawable.mini_power_off_selector );
                    lightSwitchButton.setBackgroundResource( R.drawable.mini_light_power_on_selector );
                    
                }
            }
            
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The static currentDevice is what gets checked here, but the device field captured in
        // createContentView is what the code below uses.
        if ( RmtApplaction.currentDevice != null )
        {
            refreshSwitchButtons();
            
            // The guide is shown on every resume of a plus until the spmini_plus_first_login
            // preference reads true. Its power field always shows the fixed sample 50.
            if ( ( device.getDeviceType() == DeviceType.SP_MINI_PLUS ) && !RmtApplaction.settingUnit.prefs.getBoolean( "spmini_plus_first_login", false) )
            {
                Dialog dialog = new Dialog( getActivity(), R.style.M1_Dialog_Fullscreen );
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                View root = inflater.inflate( R.layout.spmini_plus_guide_layout, null);
                Button knowBtn = (Button) root.findViewById( R.id.btn_kown);
                TextView valueText = (TextView) root.findViewById( R.id.current_power_view);
                valueText.setText("50");
                knowBtn.setOnClickListener( new DismissDialogClickListener22( dialog, new FirstLoginFlagClick( SpMiniV2ControlFragment.this ) ) );
                // The window is sized MATCH_PARENT in both directions with bottom, centered
                // gravity, and the attributes are pushed through onWindowAttributesChanged before
                // the content is set.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.x = 1000000;
                lp.y = 1000000;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                dialog.onWindowAttributesChanged( lp );
                // setCancelable(false) runs after setCanceledOnTouchOutside(true), and Dialog
                // checks the cancelable flag for outside touches too, so neither the back key nor
                // a touch outside closes it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
                dialog.setContentView( root );
                dialog.show();
            }
            
            // if show delay in settings then query
            if ( settings.isShowState() )
            {
                delayTimeText.setVisibility( View.VISIBLE );
                // The null check keeps repeated resumes from stacking timers. cancelPoll clears
                // the field on pause so the next resume builds a new Timer, because a cancelled
                // java.util.Timer cannot be scheduled again.
                if( null == refreshTimer )
                {
                    refreshTimer = new Timer();
                    refreshTimer.schedule( new RefreshTimerTask( SpMiniV2ControlFragment.this ), 0, 3000 );
                }
            }
            else
            {
                // With the setting off, both timer panels are hidden right away instead of waiting
                // for a refresh.
                delayTimeText.setVisibility( View.INVISIBLE );
                hideAntiTheftPanel();
                hideCyclePanel();
            }
            
            // Guarded the same way as refreshTimer, and started whether or not the show-state
            // setting is on.
            if( null == pollTimer )
            {
                pollTimer = new Timer();
                pollTimer.schedule(new ControlRefreshTask( SpMiniV2ControlFragment.this ), 0, 3000);
            }
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        cancelPoll();
    }
    
    private void cancelPoll()
    {
        // Each timer is cancelled and then set to null, so onResume's null checks create fresh
        // ones.
        if( null != pollTimer )
        {
            pollTimer.cancel();
            pollTimer = null;
        }
        
        if( null != refreshTimer )
        {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        
        if( null != pendingTimer )
        {
            pendingTimer.cancel();
            pendingTimer = null;
        }
    }
    
    /**
     * Returns how many days to add to a calendar set to today at the task's time of day so that it
     * lands on the next run. weeks holds seven entries, indexes 0..6, and weekday is today's
     * index in it. All time comparisons use seconds since midnight on both sides.
     */
    private static int calcPeriodicAddDays( SpminiPeriodicTaskInfo spminiPeriodicTaskInfo, int weekday, int[] weeks, Calendar calendar )
    {
        int ret = 0;
        if( isNoWeekdaySelected( weeks ) )
        {
            // No weekday selected: 1 if the time of day has already passed, otherwise 0, so the
            // next run is today or tomorrow.
            if( ( calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND) ) < ( AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond() ) ) {
                ret = 1;
            }
        }
        else
        {
            if( weekday > 0 )
            {
                // The starting value is 7 when today is selected and its time has passed, which
                // puts the next run on the same weekday next week. A time that matches now to the
                // second gives 0.
                ret = weeks[weekday]==1  && ( calendar.get( Calendar.HOUR_OF_DAY ) * 3600 + calendar.get( Calendar.MINUTE ) * 60 + calendar.get( Calendar.SECOND ) ) < ( AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond() )
                     ? 7 :0;
                // This loop goes downward, so the lowest selected index before today is written
                // last. It gives the first selected day of next week. Example: with weekday = 2 and
                // only index 0 selected, the result is 7 - 2 + 0 = 5.
                for( int i = weekday - 1; i >= 0; i-- )
                {
                    if( weeks[i]==1 )
                    {
                        ret = 7 - weekday + i;
                    }
                }
                // A selected day later this week beats any day next week. Going downward leaves
                // the nearest one. Example: with weekday = 2 and indexes 0 and 4 selected, this
                // loop turns 5 into 4 - 2 = 2.
                for( int i = 6; i > weekday; i-- )
                {
                    if( weeks[i]==1 )
                    {
                        ret = i - weekday;
                    }
                }
                
                // Today wins when it is selected and its time is still ahead. onTimeDone == 1 also
                // forces 0, whether or not today is selected. Example: weekday 3, only index 3
                // selected, time already passed and onTimeDone 0, so ret stays 7.
                if( weeks[weekday]==1 )
                {
                    if( ( calendar.get( Calendar.HOUR_OF_DAY ) * 3600 + calendar.get( Calendar.MINUTE ) * 60 + calendar.get( Calendar.SECOND ) ) > ( AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond() ) || spminiPeriodicTaskInfo.onTimeDone == 1 )
                    {
                        ret = 0;
                    }
                }
                else
                {
                    ret = spminiPeriodicTaskInfo.onTimeDone == 1? 0 : ret;
                }
            }
            else
            {
                // This is the same search as the branch above with weekday = 0, where no day comes
                // before today and a later index i is i days away.
                ret = weeks[weekday]==1  && ( calendar.get( Calendar.HOUR_OF_DAY ) * 3600 + calendar.get( Calendar.MINUTE ) * 60 + calendar.get( Calendar.SECOND ) ) < ( AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond() )
                     ? 7 : 0;
                for( int i = 6; i > 0; i-- )
                {
                    if( weeks[i]==1 )
                    {
                        ret = i;
                    }
                }
                
                if( weeks[weekday]==1 )
                {
                    if( ( calendar.get( Calendar.HOUR_OF_DAY ) * 3600 + calendar.get( Calendar.MINUTE ) * 60 + calendar.get( Calendar.SECOND ) ) > ( AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond() ) || spminiPeriodicTaskInfo.onTimeDone == 1 )
                    {
                        ret = 0;
                    }
                }
                else
                {
                    ret = spminiPeriodicTaskInfo.onTimeDone == 1? 0 : ret;
                }
            }
        }
        return ret;
    }
    
    final void applyPeriodicOn( SpminiPeriodicTaskInfo spminiPeriodicTaskInfo, int weekday )
    {
        // An on time with any field out of range is ignored, and the shared fields are left
        // untouched.
        if (spminiPeriodicTaskInfo.onHour < 0
                || spminiPeriodicTaskInfo.onHour >=  24
                || spminiPeriodicTaskInfo.onMin < 0
                || spminiPeriodicTaskInfo.onMin >= 60
                || spminiPeriodicTaskInfo.onSec < 0
                || spminiPeriodicTaskInfo.onSec >= 60)
        {
            return;
        }
        
        // Today's on time, shifted by RmtApplaction.lastScanTime, supplies the hour, minute and
        // second used for the candidate below.
        long alarmTime = AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.onHour,
                                                         spminiPeriodicTaskInfo.onMin,
                                                         spminiPeriodicTaskInfo.onSec )
                         - RmtApplaction.lastScanTime;
        int hour = AppHelper.getHour( alarmTime );
        int min = AppHelper.getMinute( alarmTime );
        int sec = AppHelper.getSecond( alarmTime );
        
        // compareWeekday compares the unshifted time with the shifted one, and shiftWeekLeft turns
        // the task's mask, using that result, into the array calcPeriodicAddDays reads.
        long compareTime = AppHelper.compareWeekday( AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.onHour,
                                                                                     spminiPeriodicTaskInfo.onMin,
                                                                                     spminiPeriodicTaskInfo.onSec ),
                                                     alarmTime );
        int[] weeks = spminiPeriodicTaskInfo.weeks;
        weeks = AppHelper.shiftWeekLeft( weeks, compareTime );
        
        // c starts at now with only the time of day replaced, so its milliseconds still come from
        // now.
        Calendar c = Calendar.getInstance();
        c.set( Calendar.HOUR_OF_DAY, hour );
        c.set( Calendar.MINUTE, min );
        c.set( Calendar.SECOND, sec );
        
        int addDays = calcPeriodicAddDays(spminiPeriodicTaskInfo,weekday,weeks,c);
        // Adding to DAY_OF_WEEK moves by whole days and carries into the next month or year; for
        // example, 7 lands on the same weekday next week.
        c.add( Calendar.DAY_OF_WEEK, addDays );
        
        // The candidate replaces the best only if it is in the future and either no best exists or
        // it is strictly earlier. hasNextAlarm goes false to mark a periodic winner.
        if( c.getTimeInMillis() > System.currentTimeMillis() )
        {
            if( nextAlarmTime == defaultTime || nextAlarmTime > c.getTimeInMillis() )
            {
                pendingOff = false;
                nextAlarmTime = c.getTimeInMillis();
                hasNextAlarm = false;
                
                // When the task's off time is valid, nextIsMasked copies mask == 1. When the off
                // time is invalid, only nextHasOffTime is cleared and nextIsMasked keeps its
                // earlier value.
                if( spminiPeriodicTaskInfo.offHour >= 0
                        && spminiPeriodicTaskInfo.offHour < 24
                        && spminiPeriodicTaskInfo.offMin >= 0
                        && spminiPeriodicTaskInfo.offMin < 60
                        && spminiPeriodicTaskInfo.offSec >= 0
                        && spminiPeriodicTaskInfo.offSec < 60 )
                {
                    nextHasOffTime = true;
                    if( spminiPeriodicTaskInfo.mask == 1 )
                    {
                        nextIsMasked = true;
                    }
                    else
                    {
                        nextIsMasked = false;
                    }
                }
                else
                {
                    nextHasOffTime = false;
                }
            }
        }
    }
    
    final void applyPeriodicOff( SpminiPeriodicTaskInfo spminiPeriodicTaskInfo, int weekday )
    {
        // An off time with any field out of range is ignored, so from here on the off time is
        // always valid.
        if( spminiPeriodicTaskInfo.offHour < 0
                || spminiPeriodicTaskInfo.offHour >= 24
                || spminiPeriodicTaskInfo.offMin < 0
                || spminiPeriodicTaskInfo.offMin >= 60
                || spminiPeriodicTaskInfo.offSec < 0
                || spminiPeriodicTaskInfo.offSec >= 60 )
        {
            return;
        }
        
        long alarmTime = AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.offHour,
                                                         spminiPeriodicTaskInfo.offMin,
                                                         spminiPeriodicTaskInfo.offSec )
                         - RmtApplaction.lastScanTime;
        int hour = AppHelper.getHour( alarmTime );
        int min = AppHelper.getMinute( alarmTime );
        int sec = AppHelper.getSecond( alarmTime );
        
        // The mask is rotated by the on time's comparison when the on time is valid, and by the
        // off time's comparison otherwise.
        int[] weeks = null;
        if( spminiPeriodicTaskInfo.onHour >= 0
                && spminiPeriodicTaskInfo.onHour < 24
                && spminiPeriodicTaskInfo.onMin >= 0
                && spminiPeriodicTaskInfo.onMin < 60
                && spminiPeriodicTaskInfo.onSec >= 0
                && spminiPeriodicTaskInfo.onSec < 60 )
        {
            long onAlarmTime = AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.onHour,
                                                               spminiPeriodicTaskInfo.onMin,
                                                               spminiPeriodicTaskInfo.onSec );
            long compareOnTime = AppHelper.compareWeekday( AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.onHour,
                                                                                           spminiPeriodicTaskInfo.onMin,
                                                                                           spminiPeriodicTaskInfo.onSec ),
                                                           onAlarmTime - RmtApplaction.lastScanTime );
            weeks = spminiPeriodicTaskInfo.weeks;
            weeks = AppHelper.shiftWeekLeft( weeks, compareOnTime );
        }
        else
        {
            long compareTime = AppHelper.compareWeekday( AppHelper.getTodayTimeMillisAt( spminiPeriodicTaskInfo.offHour,
                                                                                         spminiPeriodicTaskInfo.offMin,
                                                                                         spminiPeriodicTaskInfo.offSec ),
                                                         alarmTime );
            weeks = spminiPeriodicTaskInfo.weeks;
            weeks = AppHelper.shiftWeekLeft( weeks, compareTime );
        }
        
        // c holds today at the shifted off time. addDays then comes from one of two rule sets,
        // chosen by AppHelper.isNewTimerVersion from the device type and local version.
        Calendar c = Calendar.getInstance();
        c.set( Calendar.HOUR_OF_DAY, hour );
        c.set( Calendar.MINUTE, min );
        c.set( Calendar.SECOND, sec );
        int addDays = 0;
        if (AppHelper.isNewTimerVersion(device.getDeviceType(), device.getLocalVersion())) {
            // New rules with no weekday selected: 1 if the off time of day has already passed,
            // otherwise 0.
            if (isNoWeekdaySelected(weeks)) {
                if ((c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c
                        .get(Calendar.SECOND)) < (AppHelper.getCurrentHour() * 3600
                        + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                    addDays = 1;
                }
            } else {
                int onAlarmHour = 0;
                int onAlarmMin = 0;
                int onAlarmSec = 0;
                int offAlarmHour = 0;
                int offAlarmMin = 0;
                int offAlarmSec = 0;
                // With both times valid, their shifted fields are kept for the cross-day test
                // below and the mask is rotated by the on time. Otherwise the mask is rotated by
                // the off time, which the early return has already checked, and the six on/off
                // fields stay 0.
                if (spminiPeriodicTaskInfo.onHour >= 0
                        && spminiPeriodicTaskInfo.onHour < 24
                        && spminiPeriodicTaskInfo.onMin >= 0
                        && spminiPeriodicTaskInfo.onMin < 60
                        && spminiPeriodicTaskInfo.onSec >= 0
                        && spminiPeriodicTaskInfo.onSec < 60
                        && spminiPeriodicTaskInfo.offHour >= 0
                        && spminiPeriodicTaskInfo.offHour < 24
                        && spminiPeriodicTaskInfo.offMin >= 0
                        && spminiPeriodicTaskInfo.offMin < 60
                        && spminiPeriodicTaskInfo.offSec >= 0
                        && spminiPeriodicTaskInfo.offSec < 60)
                {
                    long onAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec)
                            - RmtApplaction.lastScanTime;
                    onAlarmHour = AppHelper.getHour(onAlarmTime);
                    onAlarmMin = AppHelper.getMinute(onAlarmTime);
                    onAlarmSec = AppHelper.getSecond(onAlarmTime);
                    long offAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.offHour,
                            spminiPeriodicTaskInfo.offMin,
                            spminiPeriodicTaskInfo.offSec)
                            - RmtApplaction.lastScanTime;
                    offAlarmHour = AppHelper.getHour(offAlarmTime);
                    offAlarmMin = AppHelper.getMinute(offAlarmTime);
                    offAlarmSec = AppHelper.getSecond(offAlarmTime);
                    long compareOnTime = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec),
                            onAlarmTime);
                    weeks = spminiPeriodicTaskInfo.weeks;
                    weeks = AppHelper.shiftWeekLeft(weeks, compareOnTime);
                } else if (spminiPeriodicTaskInfo.offHour >= 0
                        && spminiPeriodicTaskInfo.offHour < 24
                        && spminiPeriodicTaskInfo.offMin >= 0
                        && spminiPeriodicTaskInfo.offMin < 60
                        && spminiPeriodicTaskInfo.offSec >= 0
                        && spminiPeriodicTaskInfo.offSec < 60) {
                    long onAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.offHour,
                            spminiPeriodicTaskInfo.offMin,
                            spminiPeriodicTaskInfo.offSec)
                            - RmtApplaction.lastScanTime;
                    long compareTime = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.offHour,
                            spminiPeriodicTaskInfo.offMin,
                            spminiPeriodicTaskInfo.offSec),
                            onAlarmTime);
                    weeks = spminiPeriodicTaskInfo.weeks;
                    weeks = AppHelper.shiftWeekLeft(weeks, compareTime);
                } else {
                    long offAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec)
                            - RmtApplaction.lastScanTime;
                    long compareTime = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec),
                            offAlarmTime);
                    weeks = spminiPeriodicTaskInfo.weeks;
                    weeks = AppHelper.shiftWeekLeft(weeks, compareTime);
                }
                // The same day search as calcPeriodicAddDays, but onTimeDone plays no part: today
                // wins only when it is selected and the off time is still ahead.
                if (weekday > 0) {
                    addDays = weeks[weekday] == 1 && (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                            < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())
                            ? 7 : 0;
                    for (int i = weekday - 1; i >= 0; i--) {
                        if (weeks[i] == 1) {
                            addDays = 7 - weekday + i;
                        }
                    }
                    for (int i = 6; i > weekday; i--) {
                        if (weeks[i] == 1) {
                            addDays = i - weekday;
                        }
                    }
                    if (weeks[weekday] == 1) {
                        if ((c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                > (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                            addDays = 0;
                        }
                    }
                } else {
                    // With weekday 0 no day comes before today, so a later selected index i is
                    // simply i days away.
                    addDays = weeks[weekday] == 1 && (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                            < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())
                            ? 7 : 0;
                    for (int i = 6; i > 0; i--) {
                        if (weeks[i] == 1) {
                            addDays = i;
                        }
                    }
                    if (weeks[weekday] == 1) {
                        if ((c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                > (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                            addDays = 0;
                        }
                    }
                }
                // A cross-day task whose on time is not before its off time, or which has an
                // invalid side, gets one more day, wrapped with % 7. Example: on 22:00, off 06:00,
                // today selected and 06:00 still ahead, so 0 becomes 1, which is tomorrow at
                // 06:00. A value of 6 becomes 7 % 7 = 0.
                if (spminiPeriodicTaskInfo.isCrossDay == 1
                        && (spminiPeriodicTaskInfo.onHour < 0
                        || spminiPeriodicTaskInfo.onHour >= 24
                        || spminiPeriodicTaskInfo.onMin < 0
                        || spminiPeriodicTaskInfo.onMin >= 60
                        || spminiPeriodicTaskInfo.onSec < 0
                        || spminiPeriodicTaskInfo.onSec >= 60
                        || spminiPeriodicTaskInfo.offHour < 0
                        || spminiPeriodicTaskInfo.offHour >= 24
                        || spminiPeriodicTaskInfo.offMin < 0
                        || spminiPeriodicTaskInfo.offMin >= 60
                        || spminiPeriodicTaskInfo.offSec < 0
                        || spminiPeriodicTaskInfo.offSec >= 60
                        || (onAlarmHour * 3600 + onAlarmMin * 60 + onAlarmSec) >= (offAlarmMin*60+offAlarmHour * 3600 + offAlarmSec)))
                {
                    addDays++;
                    addDays %= 7;
                }
            }
        } else {
            // Old rules with no weekday selected. onAlarmHour, onAlarmMin and onAlarmSec hold c's
            // fields, that is, the shifted off time, and they are used only by the fallback below.
            if (isNoWeekdaySelected(weeks)) {
                int onAlarmHour = c.get(Calendar.HOUR_OF_DAY);
                int onAlarmMin = c.get(Calendar.MINUTE);
                int onAlarmSec = c.get(Calendar.SECOND);
                // With the on time valid, the shifted on and off times are compared. When on is at
                // or after off and the on time has already passed today, the result is 2, or 1
                // once onTimeDone is 1; when the on time is still ahead, it is 1, or 0 once done.
                // Example: on 22:00, off 06:00, now 23:00 and onTimeDone 0 gives 2.
                if (spminiPeriodicTaskInfo.onHour >= 0
                        && spminiPeriodicTaskInfo.onHour < 24
                        && spminiPeriodicTaskInfo.onMin >= 0
                        && spminiPeriodicTaskInfo.onMin < 60
                        && spminiPeriodicTaskInfo.onSec >= 0
                        && spminiPeriodicTaskInfo.onSec < 60
                        && spminiPeriodicTaskInfo.offHour < 24
                        && spminiPeriodicTaskInfo.offMin >= 0
                        && spminiPeriodicTaskInfo.offMin < 60
                        && spminiPeriodicTaskInfo.offSec >= 0
                        && spminiPeriodicTaskInfo.offSec < 60) {
                    long onAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec)
                            - RmtApplaction.lastScanTime;
                    int onHour = AppHelper.getHour(onAlarmTime);
                    int onMin = AppHelper.getMinute(onAlarmTime);
                    int onSec = AppHelper.getSecond(onAlarmTime);
                    long offAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.offHour,
                            spminiPeriodicTaskInfo.offMin,
                            spminiPeriodicTaskInfo.offSec)
                            - RmtApplaction.lastScanTime;
                    int offHour = AppHelper.getHour(offAlarmTime);
                    int offMin = AppHelper.getMinute(offAlarmTime);
                    int offsec = AppHelper.getSecond(offAlarmTime);
                    if ((onHour * 3600 + onMin * 60 + onSec) >= (offHour * 3600 + offMin * 60 + offsec)) {
                        if ((onSec + (onHour * 3600 + onMin * 60))
                                < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                            addDays = spminiPeriodicTaskInfo.onTimeDone == 0 ? 2 : 1;
                        } else {
                            addDays = spminiPeriodicTaskInfo.onTimeDone == 0 ? 1 : 0;
                        }
                    } else {
                        // On before off: an off time that has already passed gives 1; otherwise
                        // the result is 1 while the on side is not done and 0 after it is.
                        if ((offHour * 3600 + offMin * 60 + offsec)
                                < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                            addDays = 1;
                        } else {
                            addDays = spminiPeriodicTaskInfo.onTimeDone == 0 ? 1 : 0;
                        }
                    }
                } else {
                    // The on time is not usable here, so the off time alone decides: 1 if it has
                    // already passed today, otherwise 0.
                    addDays = (onAlarmHour * 3600 + onAlarmMin * 60 + onAlarmSec)
                            < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())
                            ? 1 : 0;
                }
            } else {
                // Old rules with weekdays and both times valid. onWeeks is the mask rotated by the
                // on time; weeks above was rotated the same way, because the on time is valid.
                if (spminiPeriodicTaskInfo.onHour >= 0
                        && spminiPeriodicTaskInfo.onHour < 24
                        && spminiPeriodicTaskInfo.onMin >= 0
                        && spminiPeriodicTaskInfo.onMin < 60
                        && spminiPeriodicTaskInfo.onSec >= 0
                        && spminiPeriodicTaskInfo.onSec < 60
                        && spminiPeriodicTaskInfo.offHour >= 0
                        && spminiPeriodicTaskInfo.offHour < 24
                        && spminiPeriodicTaskInfo.offMin >= 0
                        && spminiPeriodicTaskInfo.offMin < 60
                        && spminiPeriodicTaskInfo.offSec >= 0
                        && spminiPeriodicTaskInfo.offSec < 60) {
                    long onAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec)
                            - RmtApplaction.lastScanTime;
                    int onHour = AppHelper.getHour(onAlarmTime);
                    int onMin = AppHelper.getMinute(onAlarmTime);
                    int onSec = AppHelper.getSecond(onAlarmTime);
                    long offAlarmTime = AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.offHour,
                            spminiPeriodicTaskInfo.offMin,
                            spminiPeriodicTaskInfo.offSec)
                            - RmtApplaction.lastScanTime;
                    int offHour = AppHelper.getHour(offAlarmTime);
                    int offMin = AppHelper.getMinute(offAlarmTime);
                    int offsec = AppHelper.getSecond(offAlarmTime);
                    long compareTime = AppHelper.compareWeekday(AppHelper.getTodayTimeMillisAt(spminiPeriodicTaskInfo.onHour,
                            spminiPeriodicTaskInfo.onMin,
                            spminiPeriodicTaskInfo.onSec),
                            onAlarmTime);
                    int[] onWeeks = AppHelper.shiftWeekLeft(spminiPeriodicTaskInfo.weeks, compareTime);
                    // When on is at or after off and today is selected, the off is placed 1 day
                    // ahead; otherwise it lands one day after the on action's day from
                    // calcPeriodicAddDays. When on is before off, the off takes the on action's
                    // day offset directly. Example: on 08:00, off 18:00, next on in 2 days gives
                    // addDays 2.
                    if ((onHour * 3600 + onMin * 60 + onSec) >= (offHour * 3600 + offMin * 60 + offsec)) {
                        if (weeks[weekday] == 1) {
                            addDays = 1;
                        } else {
                            Calendar calOn = Calendar.getInstance();
                            calOn.set(Calendar.HOUR_OF_DAY, onHour);
                            calOn.set(Calendar.MINUTE, onMin);
                            calOn.set(Calendar.SECOND, onSec);
                            addDays = calcPeriodicAddDays(spminiPeriodicTaskInfo, weekday, onWeeks, calOn) + 1;
                        }
                    } else {
                        Calendar calOn = Calendar.getInstance();
                        calOn.set(Calendar.HOUR_OF_DAY, onHour);
                        calOn.set(Calendar.MINUTE, onMin);
                        calOn.set(Calendar.SECOND, onSec);
                        addDays = calcPeriodicAddDays(spminiPeriodicTaskInfo, weekday, onWeeks, calOn);
                    }
                } else {
                    // Without a valid on time, the plain day search runs on the off time, matching
                    // the new rules but without the cross-day step.
                    if (weekday > 0) {
                        addDays = weeks[weekday] == 1 && (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())
                                ? 7 : 0;
                        for (int i = weekday - 1; i >= 0; i--) {
                            if (weeks[i] == 1) {
                                addDays = 7 - weekday + i;
                            }
                        }
                        for (int i = 6; i > weekday; i--) {
                            if (weeks[i] == 1) {
                                addDays = i - weekday;
                            }
                        }
                        if (weeks[weekday] == 1) {
                            if ((c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                    > (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                                addDays = 0;
                            }
                        }
                    } else {
                        addDays = weeks[weekday] == 1 && (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                < (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())
                                ? 7 : 0;
                        for (int i = 6; i > 0; i--) {
                            if (weeks[i] == 1) {
                                addDays = i;
                            }
                        }
                        if (weeks[weekday] == 1) {
                            if ((c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND))
                                    > (AppHelper.getCurrentHour() * 3600 + AppHelper.getCurrentMinute() * 60 + AppHelper.getCurrentSecond())) {
                                addDays = 0;
                            }
                        }
                    }
                }
            }
        }

        // Same day add and candidate test as applyPeriodicOn, but a winner sets pendingOff true,
        // and nextHasOffTime here records whether the on time is valid.
        c.add( Calendar.DAY_OF_WEEK, addDays );
        
        if( c.getTimeInMillis() > System.currentTimeMillis() )
        {
            if( nextAlarmTime == defaultTime || nextAlarmTime > c.getTimeInMillis() )
            {
                pendingOff = true;
                nextAlarmTime = c.getTimeInMillis();
                hasNextAlarm = false;
                
                if( spminiPeriodicTaskInfo.onHour >= 0
                        && spminiPeriodicTaskInfo.onHour < 24
                        && spminiPeriodicTaskInfo.onMin >= 0
                        && spminiPeriodicTaskInfo.onMin < 60
                        && spminiPeriodicTaskInfo.onSec >= 0
                        && spminiPeriodicTaskInfo.onSec < 60 )
                {
                    nextHasOffTime = true;
                    if( spminiPeriodicTaskInfo.mask == 1 )
                    {
                        nextIsMasked = true;
                    }
                    else
                    {
                        nextIsMasked = false;
                    }
                }
                else
                {
                    nextHasOffTime = false;
                }
            }
        }
    }
    
    /**
     * Posts HideRandomTimeRunnable only while attached to an activity; otherwise the call does
     * nothing.
     */
    final void hideAntiTheftPanel() {
        if( null != getActivity() )
        {
            getActivity().runOnUiThread( new HideRandomTimeRunnable( SpMiniV2ControlFragment.this ) );
        }
    }
    
    /**
     * Posts HideCycleTimeRunnable only while attached to an activity; otherwise the call does
     * nothing.
     */
    final void hideCyclePanel() {
        if( null != getActivity() )
        {
            getActivity().runOnUiThread( new HideCycleTimeRunnable( SpMiniV2ControlFragment.this ) );
        }
    }
    
    /**
     * Only the value 1 counts as selected, so an empty array, or one holding only other values,
     * returns true. A null array throws NullPointerException from the for-each.
     */
    static boolean isNoWeekdaySelected( int[] weekdays )
    {
        for( int i : weekdays )
        {
            if( i == 1 )
            {
                return false;
            }
        }
        return true;
    }
}
