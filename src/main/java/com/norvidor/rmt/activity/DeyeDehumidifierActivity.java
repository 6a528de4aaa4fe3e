/*
 * Drives a dehumidifier control screen. onCreate reads the current device and its cached status,
 * finds the widgets, gives each control its own listener object, and draws the status once through
 * updateView. While the screen is in front, a Timer started in onResume runs DeyeRefreshTimerTask,
 * and onPause stops it. Commands go through the static sendData, which is asynchronous and skipped
 * while paused is true. Status reads go through queryState, which gets its result directly and, on
 * success, posts DeyeInfoUpdateRunnable to the UI thread. updateView only reads dehumidifierInfo,
 * so any change to that object needs a later updateView call on the UI thread.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.deyepaser.BLDeyeParser;
import com.norvidor.deyepaser.data.DehumidifierInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DehumidifierConstant;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.DeyeSeekBar;

import java.util.Timer;

public class DeyeDehumidifierActivity extends TitleActivity
{
    Context                  context = this;

    ManageDevice             device;

    BLDeyeParser             parser;

    DehumidifierInfo         dehumidifierInfo;

    DeviceDataSender2        udpSender;

    String[]                 modeNames;

    private TextView         curTempView;

    private TextView         curHumidityView;

    private TextView         longRunningView;

    DeyeSeekBar              humiditySeekBar;

    TextView                 humidityShowView;

    private SeekBar          windSeekBar;

    private TextView         lowWindView;

    private TextView         midWindView;

    private TextView         highWindView;

    private TextView         swingView;

    private TextView         anionView;

    private TextView         modeView;

    private TextView         timerView;

    private int              onColor;

    private int              offColor;

    private Button           powerButton;

    Handler                  handler;

    Runnable                 refreshTask;

    private Timer            refreshTimer;

    private LinearLayout     controlLayout;

    /**
     * While true, sendData still logs the command but does not send it; queryState does not check
     * this flag.
     */
    boolean                  paused  = false;

    // 发送控制数据,暂停时不发送
    static void sendData(DeyeDehumidifierActivity activity, byte[] data)
    {
        // The hex log comes before the paused check, so dropped commands still appear in the log.
        Log.i("send data", AppHelper.bytesToHex(data));
        if (!activity.paused)
        {
            // This overload reports through the callback instead of returning a result.
            activity.udpSender.sendData(activity.device, data, new DeyeSendCallback(activity));
        }
    }

    // 查询设备状态,成功后在界面线程刷新
    static void queryState(DeyeDehumidifierActivity activity)
    {
        byte[] data = activity.parser.queryDehumidifierState();
        // This overload returns the reply directly, which is why the view update below is posted
        // to the UI thread instead of run here.
        SendDataResultInfo info = activity.udpSender.sendData(activity.device, activity.device.getDeviceType(), data);
        // A null reply or any nonzero resultCode is ignored, and the screen keeps the last known
        // state.
        if (info != null && info.resultCode == 0)
        {
            activity.runOnUiThread(new DeyeInfoUpdateRunnable(activity, info));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deye_dehumidifier_layout);
        // The application-wide current device must already be set, since the next lines
        // dereference it.
        device = RmtApplaction.currentDevice;
        setBackVisible();
        setTitle(device.getDeviceName());
        udpSender = new DeviceDataSender2(RmtApplaction.networkUnit);

        parser = BLDeyeParser.getInstance();
        // The info object is taken once here; updateView always reads this field.
        dehumidifierInfo = device.getDehumidifierInfo();
        onColor = getResources().getColor(R.color.deye_blue);
        offColor = getResources().getColor(R.color.deye_gray);
        modeNames = getResources().getStringArray(R.array.deye_dehumiditifier_mode_array);

        curTempView = (TextView)findViewById(R.id.cur_temp);
        curHumidityView = (TextView)findViewById(R.id.cur_humidity);
        longRunningView = (TextView)findViewById(R.id.long_running_view);
        humiditySeekBar = (DeyeSeekBar)findViewById(R.id.humidity_bar);
        humidityShowView = (TextView)findViewById(R.id.humidity_show_view);
        windSeekBar = (SeekBar)findViewById(R.id.wind_bar);
        lowWindView = (TextView)findViewById(R.id.low_wind_view);
        midWindView = (TextView)findViewById(R.id.mid_wind_view);
        highWindView = (TextView)findViewById(R.id.high_wind_view);
        swingView = (TextView)findViewById(R.id.set_swing_view);
        anionView = (TextView)findViewById(R.id.set_anion_view);
        modeView = (TextView)findViewById(R.id.set_mode_view);
        timerView = (TextView)findViewById(R.id.set_timer_view);
        powerButton = (Button)findViewById(R.id.btn_power);
        controlLayout = (LinearLayout)findViewById(R.id.control_layout);

        setSettingButtonOnclick(new DeyeSettingsClickListener(this));
        // The Handler is created on the UI thread in onCreate, so anything posted to it runs on
        // that thread.
        handler = new Handler();
        refreshTask = new DeyeControlRunnable(this);
        humiditySeekBar.setOnSeekBarChangeListener(new DeyeHumidityBarListener(this));
        windSeekBar.setOnSeekBarChangeListener(new DeyeFanSpeedSeekListener(this));
        swingView.setOnClickListener(new DeyeSwingClickListener(this));
        anionView.setOnClickListener(new DeyeAnionClickListener(this));
        modeView.setOnClickListener(new DeyeModeClickListener(this));
        timerView.setOnClickListener(new DeyeTimerClickListener(this));
        powerButton.setOnClickListener(new DeyeDehumidifierPowerClick(this));
        // Draws the cached state right away, before any reply to the periodic refresh arrives.
        updateView();
    }

    /**
     * Maps each field of dehumidifierInfo onto the widgets. It sends nothing, so repeated calls
     * only redraw the screen.
     */
    final void updateView()
    {
        // Only a value of 1 shows the on button and the controls. Any other value draws the off
        // button and hides the panel with INVISIBLE, which keeps its space in the layout.
        if (dehumidifierInfo.getSwitchState() == 1)
        {
            powerButton.setBackgroundResource(R.drawable.deye_btn_power_on_selector);
            controlLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            powerButton.setBackgroundResource(R.drawable.deye_btn_power_off_selector);
            controlLayout.setVisibility(View.INVISIBLE);
        }

        // Uses integer arithmetic. For example, a raw value of 111 gives 111 / 2 = 55, then 55 -
        // 30 = 25, and a raw 110 also shows 25.
        curTempView.setText(String.format(getString(R.string.deye_dehumidifier_cur_temp_format), String.valueOf(dehumidifierInfo.getCurTemp() / 2 - 30)));
        curHumidityView.setText(String.format(getString(R.string.deye_dehumidifier_cur_humidity_format), String.valueOf(dehumidifierInfo.getCurHumidity())));
        humiditySeekBar.setProgress(dehumidifierInfo.getHumidity());

        if (dehumidifierInfo.getLongRunning() == 1)
        {
            longRunningView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.deye_long_running_selected);
        }
        else
        {
            longRunningView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.deye_long_running);
        }

        // The three wind levels map to bar positions 0, 50 and 100 and highlight one label each. A
        // value matching no case leaves the bar and the colors as they were.
        switch (dehumidifierInfo.getWind())
        {
        case DehumidifierConstant.WIND_LOW:
            windSeekBar.setProgress(0);
            lowWindView.setTextColor(onColor);
            midWindView.setTextColor(offColor);
            highWindView.setTextColor(offColor);
            break;
        case DehumidifierConstant.WIND_MID:
            windSeekBar.setProgress(50);
            lowWindView.setTextColor(offColor);
            midWindView.setTextColor(onColor);
            highWindView.setTextColor(offColor);
            break;
        case DehumidifierConstant.WIND_HIGH:
            windSeekBar.setProgress(100);
            lowWindView.setTextColor(offColor);
            midWindView.setTextColor(offColor);
            highWindView.setTextColor(onColor);
            break;
        }

        if (dehumidifierInfo.getSwing() == 1)
        {
            swingView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_swing_seleted, 0, 0);
        }
        else
        {
            swingView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_swing, 0, 0);
        }

        if (dehumidifierInfo.getAnion() == 1)
        {
            anionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_anion_btn_selected, 0, 0);
        }
        else
        {
            anionView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_anion_btn, 0, 0);
        }

        // Mode constants pick modeNames entries 0 to 4, so the string array must keep that order.
        // A mode matching no case leaves the previous text.
        switch (dehumidifierInfo.getMode())
        {
        case DehumidifierConstant.MODE_HAND:
            modeView.setText(modeNames[0]);
            break;
        case DehumidifierConstant.MODE_DRY:
            modeView.setText(modeNames[1]);
            break;
        case DehumidifierConstant.MODE_AIR:
            modeView.setText(modeNames[2]);
            break;
        case DehumidifierConstant.MODE_AUTO:
            modeView.setText(modeNames[3]);
            break;
        case DehumidifierConstant.MODE_SHOE:
            modeView.setText(modeNames[4]);
            break;
        }

        if (dehumidifierInfo.getTimerOffEnable() == 1)
        {
            timerView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_timer_btn_selected, 0, 0);
        }
        else
        {
            timerView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.deye_timer_btn, 0, 0);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The null check stops a repeated resume from starting a second timer.
        if (refreshTimer == null)
        {
            refreshTimer = new Timer();
            // The task first runs at once and then every 3000 ms on the Timer's own background
            // thread, not on the UI thread.
            refreshTimer.schedule(new DeyeRefreshTimerTask(this), 0, 3000);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (refreshTimer != null)
        {
            // A cancelled Timer cannot schedule again, so the field is cleared and onResume builds
            // a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
