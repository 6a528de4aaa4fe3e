/*
 * Sets up a timer task for the current device: onCreate builds the task's IR list either from a
 * code byte array in the intent or from the codes stored for the passed button, and sets up hour
 * and minute wheels that start ten minutes after the current time. Weekdays come back from another
 * screen with request code 2 and fill the weeks array, which is also shown as text. When the save
 * button's listener calls addTimerTask, the name is checked, the time, name and weeks are written
 * into timerTaskData, the task is encoded and the bytes are sent to the current device over UDP
 * with a callback for the reply.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkdataparse.BLRM2IrdaTask;
import cn.com.broadlink.blnetworkdataparse.BLRM2TimerTaskData;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.NumberWheelAdapter;
import com.norvidor.rmt.view.WheelView;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：设置定时器的时间
 */
public class RmAddTimerTaskActivity extends TitleActivity {

    WheelView                   hourWheel;
    WheelView                   minuteWheel;
    private TextView            timeText;

    private LinearLayout        weeksLayout;

    /** 定时器名字 */
    EditText                    nameEdit;

    /**
     * Collects the IR list in onCreate and the time, name and weeks in addTimerTask before it is
     * encoded.
     */
    BLRM2TimerTaskData          timerTaskData;

    private ButtonData          button;
    private SubIRTableData      subIrTable;
    private CodeDataDao         codeDataDao;

    BLNetworkDataParse          dataParser;
    DeviceDataSender            udpSender;

    /**
     * One entry per weekday in the order of R.array.week_array; a value of 1 marks the day as
     * chosen and all zeros mean the task runs once.
     */
    int[]                       weeks  = new int[7];

    /** 是否为添加定时器 */
    boolean                     addTimer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_add_timer_task_layout);
        setBackVisible();
        setTitle(R.string.add_timer);

        timerTaskData = new BLRM2TimerTaskData();

        button = (ButtonData) getIntent().getSerializableExtra("INTENT_EDIT_BUTTON");
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        
        // With a code array in the intent the task has exactly that code; without it the button
        // extra is required, because its id is used for the database lookup.
        byte[] code = getIntent().getByteArrayExtra("INTENT_CODE_DATA");

        if (code == null) {
            try {
                if (codeDataDao == null) {
                    codeDataDao = new CodeDataDao(getHelper());
                }
                List<CodeData> list = codeDataDao.queryCodeByButtonId(button.getId());

                if (list != null && !list.isEmpty()) {

                    ArrayList<BLRM2IrdaTask> taskList = new ArrayList<BLRM2IrdaTask>();

                    // Each stored code becomes one task entry with its own delay and IR bytes, in
                    // the order the query returns them.
                    for (CodeData data : list) {
                        BLRM2IrdaTask irda = new BLRM2IrdaTask();
                        irda.delay = data.getDelay();
                        BLRM2Irda rm2Irda = new BLRM2Irda();
                        rm2Irda.irda = data.getIrCode();
                        irda.irda = rm2Irda;
                        taskList.add(irda);
                    }
                    timerTaskData.taskList = taskList;
                } else {
                    // With no stored codes the user is told the button is not learned and the task
                    // list is left as created.
                    AppHelper.showToastRes(this, R.string.button_unstudy);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } else {
            ArrayList<BLRM2IrdaTask> taskList = new ArrayList<BLRM2IrdaTask>();

            // The single passed-in code is sent with no delay.
            BLRM2IrdaTask irda = new BLRM2IrdaTask();
            irda.delay = 0;
            BLRM2Irda rm2Irda = new BLRM2Irda();
            rm2Irda.irda = code;
            irda.irda = rm2Irda;
            taskList.add(irda);
            timerTaskData.taskList = taskList;
        }
        dataParser = BLNetworkDataParse.getInstance();
        udpSender = new DeviceDataSender();
        hourWheel = (WheelView) findViewById(R.id.wheel_hour);
        minuteWheel = (WheelView) findViewById(R.id.wheel_min);
        timeText = (TextView) findViewById(R.id.time);
        nameEdit = (EditText) findViewById(R.id.timer_name);
        weeksLayout = (LinearLayout) findViewById(R.id.set_weeks_layout);

        setRightButtonOnClick(R.string.save, new AddTimerTaskClickListener(this));
        weeksLayout.setOnClickListener(new AddTimerWeekClickListener(this));

        // Cyclic wheels of 0 to 23 and 0 to 59, so the wheel item index equals the hour or minute
        // value.
        hourWheel.setAdapter(new NumberWheelAdapter(0, 23, "%02d"));
        minuteWheel.setAdapter(new NumberWheelAdapter(0, 59, "%02d"));
        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);
        hourWheel.setVisibleItems(5);
        minuteWheel.setVisibleItems(5);

        // Example: at 23:55 the minute becomes 65, so it wraps to 5 and the hour to 24, which
        // wraps to 0, giving 00:05.
        int hour = AppHelper.getCurrentHour();
        int minute = AppHelper.getCurrentMinute() + 10;
        if (minute >= 60) {
            minute = minute % 60;
            hour++;
        }
        if (hour >= 24) {
            hour = hour % 24;
        }
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);

        if (subIrTable != null) {
            nameEdit.setText(subIrTable.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            
            // Request code 2 is the weekday screen; its result array replaces weeks, so a later
            // save sends the new days.
            if (requestCode == 2) {
                weeks = data.getIntArrayExtra("INTENT_ADD_TIMER");
                timeText.setText(getWeeks(weeks));
            }

        }
    }

    /**
     * Builds the text from the chosen days, each preceded by a space; example: {1,0,1,0,0,0,0}
     * gives " " + day 0 + " " + day 2, and no chosen day gives the run-once string.
     */
    private String getWeeks(int[] weeks) {

        String str = "";
        String[] week = getResources().getStringArray(R.array.week_array);

        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                str = str + " " + week[i];
            }
        }
        return str.equals("") ? getString(R.string.run_one_time) : str;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // A touch that no view consumes reaches the activity, so tapping an empty area hides the
        // keyboard.
        if (action == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only when a focused view with a window token exists.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 校验名字后把定时任务发送到设备 */
    void addTimerTask() {
        byte[] name = null;
        try {
            String text = nameEdit.getText().toString();
            // An invalid name stops the save before anything is sent and moves focus back to the
            // name field.
            if (!AcSleepCurveManager.isVisibleName(text)) {
                AppHelper.showToastRes(this, R.string.ac_sleep_tip_invalid_name);
                nameEdit.requestFocus();
                return;
            }
            name = text.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The picked time is shifted by RmtApplaction.lastScanTime before it is split into the hour
        // and minute that are sent.
        long time = AppHelper.getTodayTimeMillis(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem())
                + RmtApplaction.lastScanTime;
        // The task is always sent with enable set to 1, and the hour and minute come from the
        // shifted time rather than straight from the wheels.
        timerTaskData.enable = 1;
        timerTaskData.hour = AppHelper.getHour(time);
        timerTaskData.minute = AppHelper.getMinute(time);
        timerTaskData.name = name;
        timerTaskData.weeks = weeks;
        // A null result from the encoder means the task could not be built, so the error toast is
        // shown and nothing is sent.
        byte[] sendData = dataParser.BLRM2AddTimerTask(timerTaskData);
        if (sendData == null) {
            AppHelper.showToastRes(this, R.string.err_add_rm_timer);
        } else {
            udpSender.send(RmtApplaction.currentDevice, sendData, new TimerSaveCallback(this));
        }
    }
}
