/*
 * Edits the low-price time range and the peak and low electricity prices for an SP2 device.
 * onCreate fills the fields from SettingUnit, and a result with request code 1 and RESULT_OK
 * replaces the start and end times from the returned extras. savePeakTime parses the two times
 * shown and sends only the time range to the device, with PowerInfoSaveCallback handling the
 * reply.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.udp.DeviceDataSender;

/**
 * SP2高峰用电价格的设置页面.
 */
public class Sp2SetPowerInfoActivity extends TitleActivity {

    TextView lowStartTimeView;
    TextView lowEndTimeView;

    EditText           peakMoneyEdit;
    EditText           lowMoneyEdit;
    DeviceDataSender   sender;
    BLNetworkDataParse dataParser;
    SettingUnit        settingUnit;
    private RelativeLayout timeLayout;

    //把低谷时间段发送到设备
    static void savePeakTime(Sp2SetPowerInfoActivity activity) {
        // Both views must hold text in H:M form, such as "23:00", which becomes hour 23 and minute
        // 0. Text without a colon or with non-digits throws before anything is sent.
        String[] startTimes = activity.lowStartTimeView.getText().toString().split(":");
        String[] endTimes = activity.lowEndTimeView.getText().toString().split(":");
        // Only the time range goes into this command; the two prices are not part of it.
        byte[] aData = activity.dataParser.BLSP2SetPeakTimeBytes(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]),
                Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]));
        activity.sender.send(RmtApplaction.currentDevice, aData, new PowerInfoSaveCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp2_set_power_info_layout);
        setBackVisible();
        setTitle(R.string.electrovalence);

        sender = new DeviceDataSender();
        dataParser = BLNetworkDataParse.getInstance();
        settingUnit = new SettingUnit(this);
        timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
        lowStartTimeView = (TextView) findViewById(R.id.low_start_time);
        lowEndTimeView = (TextView) findViewById(R.id.low_end_time);
        peakMoneyEdit = (EditText) findViewById(R.id.peak_money);
        lowMoneyEdit = (EditText) findViewById(R.id.low_money);
        
        //设置监听器
        setRightButtonOnClick(R.string.save, new PowerInfoSaveClickListener(this));
        timeLayout.setOnClickListener(new HourSelectClickListener(this));
        
        // The prices and time range come from local settings, not from the device.
        peakMoneyEdit.setText(String.valueOf(settingUnit.getPeak()));
        lowMoneyEdit.setText(String.valueOf(settingUnit.getLow()));
        String[] times = settingUnit.getLowTimeRange();
        lowStartTimeView.setText(times[0]);
        lowEndTimeView.setText(times[1]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 1 is used, and only when it ends with RESULT_OK; any
        // other result leaves the shown times unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String startString = data.getStringExtra("INTENT_START_TIME");
            String endString = data.getStringExtra("INTENT_END_TIME");
            lowStartTimeView.setText(startString);
            lowEndTimeView.setText(endString);
        }
    }
}
