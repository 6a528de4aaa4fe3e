/*
 * Shows the router's time mode and current time from a PLCTimeResult passed in the "INTENT_ACTION"
 * extra, and saves them back. onCreate wires the mode row, the time row and the title-bar save
 * button to listeners that receive this activity, then draws through updateViews. SaveTimeTask
 * posts the fields of timeResult to the router's time endpoint and closes the screen when the
 * reply carries code 200.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCSetTimeParam;
import com.norvidor.rmt.plc.data.PLCTimeResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间设置界面
 */
public class PlcTimeSetActivity extends TitleActivity {

    private RelativeLayout  timeLayout;
    private RelativeLayout  timeModeLayout;

    private TextView        timeModeText;
    private TextView        timeText;

    /**
     * Package-private so the listeners can reach it; it is both the source of the display and the
     * body of the save.
     */
    PLCTimeResult           timeResult;

    private PLCRouterAccessor routerAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_timer_set_layout);

        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.time_setting, R.color.white);

        timeResult = (PLCTimeResult)getIntent().getSerializableExtra("INTENT_ACTION");

        routerAccessor = new PLCRouterAccessor(this);

        timeModeLayout  = (RelativeLayout)findViewById(R.id.layout_time_mode);
        timeLayout      = (RelativeLayout)findViewById(R.id.time_layout);

        timeModeText    = (TextView)findViewById(R.id.tv_time_mode);
        timeText        = (TextView)findViewById(R.id.tv_time);

        timeModeLayout.setOnClickListener(new PlcTimeTypeClickListener(this));
        timeLayout.setOnClickListener(new PlcTimePickClickListener(this));

        setRightButtonOnClick(R.string.save, R.color.white, new PlcTimeSyncClickListener(this));

        updateViews();
    }

    final void updateViews() {
        // getEnable() is used directly as an index into R.array.auto_manual, so it must fall
        // within that array.
        timeModeText.setText(
                getResources().getStringArray(R.array.auto_manual)[timeResult.getEnable()]);
        timeText.setText(formatTime(timeResult.getTime()));
    }

    /**
     * Parses a stamp of year-month-day, a literal T, then hours:minutes:seconds, and returns
     * hours:minutes followed by year-month-day. Any error, including a null input, is printed and
     * null is returned, which updateViews passes straight to setText.
     */
    private static String formatTime(String timeStr) {
        String timeMessage = null;
        try {
            // Both formats use the device's default time zone, so the wall-clock time is carried
            // over unshifted.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm yyyy-MM-dd");
            Date date = inputFormat.parse(timeStr);
            timeMessage = outFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMessage;
    }

    final class SaveTimeTask extends AsyncTask<Object, Object, PLCBaseResult> {

        MyProgressDialog progressDialog   ;

        @Override
        protected final PLCBaseResult doInBackground(Object... params) {

            // All five fields are copied from timeResult as they stand when the task runs.
            PLCSetTimeParam reqParam = new PLCSetTimeParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            reqParam.setEnable(timeResult.getEnable());
            reqParam.setTime(timeResult.getTime());
            reqParam.setZone(timeResult.getZone());
            reqParam.setZoneIndx(timeResult.getZoneIdx());
            reqParam.setZoneName(timeResult.getZoneName());

            PLCBaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/router?method=time", reqParam, PLCBaseResult.class);

            return result;
        }

        @Override
        protected final void onPostExecute(PLCBaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On a null result, or a code other than the router's 200, the dialog closes and the
            // screen stays open with no message.
            if(result != null && result.getCode() == 200) {
                AppHelper.showToastRes(PlcTimeSetActivity.this, R.string.save_success);
                finish();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcTimeSetActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
    }
}
