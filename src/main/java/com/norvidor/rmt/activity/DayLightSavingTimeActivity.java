/*
 * onCreate queries the current device, and showDstInfo fills the switch and four text fields from
 * the returned DstInfo. The text fields then act as the editable state. saveDstInfo parses them
 * back, shifts them the opposite way by the same offset and sends the result with DstSaveCallback.
 * The enabled flag decides whether the sent info is switched on.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.DstInfo;
import cn.com.broadlink.blnetworkdataparse.TimeInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;

/**
 * Reads and edits a device's daylight saving start and end times. Times are shown in local time
 * and sent to the device shifted by RmtApplaction.lastScanTime.
 */
public class DayLightSavingTimeActivity extends TitleActivity {
    private RelativeLayout    startTimeLayout;
    
    private RelativeLayout    endTimeLayout;
    
    /**
     * Taken from RmtApplaction.currentDevice, so the caller must set that before starting this
     * screen.
     */
    ManageDevice            device;
    BLNetworkDataParse      dataParser;
    DstInfo                 dstInfo;
    DeviceDataSender        dstSender;
    Button                  enableButton;
    LinearLayout            dstLayout;
    TextView                startYearText;
    TextView                startTimeText;
    TextView                endYearText;
    TextView                endTimeText;
    /**
     * Starts true until showDstInfo reads the device's setting.
     */
    boolean                 enabled = true;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daylight_saving_time_layout);
        
        device            = RmtApplaction.currentDevice;
        dataParser        = BLNetworkDataParse.getInstance();
        dstSender         = new DeviceDataSender();
        setBackVisible();
        setTitle(R.string.day_light_saving_time, R.color.white);
        setRightButtonTextColor(Color.WHITE);
        
        enableButton      = (Button) findViewById(R.id.day_light_saving_time_enable_button);
        dstLayout         = (LinearLayout) findViewById(R.id.day_light_saving_time_layout);
        
        startTimeLayout   = (RelativeLayout) findViewById(R.id.start_time_layout);
        startYearText     = (TextView) findViewById(R.id.timer_start_year);
        startTimeText     = (TextView) findViewById(R.id.timer_start_time_text);
        
        endTimeLayout     = (RelativeLayout) findViewById(R.id.end_time_layout);
        endYearText       = (TextView) findViewById(R.id.timer_end_year);
        endTimeText       = (TextView) findViewById(R.id.timer_end_time_text);
        
        setRightButtonOnClick(R.string.save, new DstApplyClickListener(this));
        enableButton.setOnClickListener(new DstSwitchClickListener(this));
        startTimeLayout.setOnClickListener(new DstStartDateClickListener(this));
        endTimeLayout.setOnClickListener(new DstEndDateClickListener(this));
        
        // SP mini CC devices get a white cancel label on the back button and their own title
        // color.
        if (device.getDeviceType() == DeviceType.SP_MINI_CC) {
            setBackVisible(0,R.color.white, R.string.cancel);
            setTitleBackgroundColor(getResources().getColor(R.color.sp_mini_title_bg));
        }
        
        // The message built with type 110 is sent with DstQueryCallback as its reply handler.
        byte[] dstCode = dataParser.setMsgType(110);
        dstSender.send(RmtApplaction.currentDevice, dstCode, new DstQueryCallback(this));
    }
    
    /**
     * Zero-pads both parts; for example, 9 and 5 give 09:05.
     */
    static String formatHourMinute(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }
    
    /**
     * Splits Y-M-D text on '-' into year, month and day strings.
     */
    static String[] splitDate(String date) {
        return date.split("-");
    }
    
    /**
     * The texts must be in Y-M-D and H:M form. Otherwise Integer.parseInt throws
     * NumberFormatException, or indexing the split array fails.
     */
    void saveDstInfo() {
        dstInfo = new DstInfo();
        if (enabled) {
            dstInfo.enable = 1;
        } else {
            dstInfo.enable = 0;
        }
        
        String[] startDate = startYearText.getText().toString().split("-");
        String[] startClock = startTimeText.getText().toString().split(":");
        // Adding lastScanTime reverses the shift that showDstInfo subtracts.
        long startTime = AppHelper.parseDateTimeMillis(Integer.parseInt(startDate[0]), Integer.parseInt(startDate[1]),
                Integer.parseInt(startDate[2]), Integer.parseInt(startClock[0]), Integer.parseInt(startClock[1]))
                + RmtApplaction.lastScanTime;
        TimeInfo startInfo = new TimeInfo();
        startInfo.year = AppHelper.getYear(startTime);
        startInfo.month = AppHelper.getMonth(startTime);
        startInfo.day = AppHelper.getDayOfMonth(startTime);
        startInfo.hour = AppHelper.getHour(startTime);
        startInfo.minute = AppHelper.getMinute(startTime);
        dstInfo.startTime = startInfo;
        
        String[] endDate = endYearText.getText().toString().split("-");
        String[] endClock = endTimeText.getText().toString().split(":");
        long endTime = AppHelper.parseDateTimeMillis(Integer.parseInt(endDate[0]), Integer.parseInt(endDate[1]),
                Integer.parseInt(endDate[2]), Integer.parseInt(endClock[0]), Integer.parseInt(endClock[1]))
                + RmtApplaction.lastScanTime;
        TimeInfo endInfo = new TimeInfo();
        endInfo.year = AppHelper.getYear(endTime);
        endInfo.month = AppHelper.getMonth(endTime);
        endInfo.day = AppHelper.getDayOfMonth(endTime);
        endInfo.hour = AppHelper.getHour(endTime);
        endInfo.minute = AppHelper.getMinute(endTime);
        dstInfo.endTime = endInfo;
        
        byte[] dstCode = dataParser.setDstInfo(dstInfo);
        dstSender.send(RmtApplaction.currentDevice, dstCode, new DstSaveCallback(this));
    }
    
    static String formatDate(int year, int month, int day) {
        // Takes a zero-based month and day and adds 1 to each. For example, year Y with 0 and 4
        // gives Y-01-05.
        return String.format("%d-%02d-%02d", year, month + 1, day + 1 );
    }
    
    /**
     * A null info leaves the screen unchanged.
     */
    void showDstInfo(DstInfo info) {
        if (info != null) {
            if (info.enable != 0) {
                enabled = true;
                enableButton.setBackgroundResource(R.drawable.switch_on);
                dstLayout.setVisibility(View.VISIBLE);
                
                long startTime = AppHelper.parseDateTimeMillis(info.startTime.year, info.startTime.month, info.startTime.day,
                        info.startTime.hour, info.startTime.minute) - RmtApplaction.lastScanTime;
                startTimeText.setText(AppHelper.formatTime(AppHelper.getHour(startTime), AppHelper.getMinute(startTime)));
                // The -1 on month and day cancels the +1 in formatDate, so the text shows
                // AppHelper's values as they are.
                startYearText.setText(formatDate(AppHelper.getYear(startTime), AppHelper.getMonth(startTime) - 1,
                        AppHelper.getDayOfMonth(startTime) - 1));
                
                long endTime = AppHelper.parseDateTimeMillis(info.endTime.year, info.endTime.month, info.endTime.day,
                        info.endTime.hour, info.endTime.minute) - RmtApplaction.lastScanTime;
                endTimeText.setText(AppHelper.formatTime(AppHelper.getHour(endTime), AppHelper.getMinute(endTime)));
                endYearText.setText(formatDate(AppHelper.getYear(endTime), AppHelper.getMonth(endTime) - 1,
                        AppHelper.getDayOfMonth(endTime) - 1));
            } else {
                // When disabled, the times are hidden and start at the phone's time, for the switch on.
                enabled = false;
                long now = System.currentTimeMillis();
                startTimeText.setText(AppHelper.formatTime(AppHelper.getHour(now), AppHelper.getMinute(now)));
                startYearText.setText(formatDate(AppHelper.getYear(now), AppHelper.getMonth(now) - 1, AppHelper.getDayOfMonth(now) - 1));
                // End copies start, so both rows show the same moment until edited.
                endTimeText.setText(startTimeText.getText());
                endYearText.setText(startYearText.getText());
                enableButton.setBackgroundResource(R.drawable.switch_off);
                dstLayout.setVisibility(View.GONE);
            }
        }
    }
}
