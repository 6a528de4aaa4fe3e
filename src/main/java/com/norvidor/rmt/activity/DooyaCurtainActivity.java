/*
 * Controls a curtain through two seek bars and two leaf views that mirror one stored position,
 * plus open, close, stop, reverse and clear controls handled by listener objects. A Timer started
 * in onResume schedules DooyaCurtainPollTask every 1000 ms, and onPause cancels it. queryState
 * sends a status request built by dooyaControl(6, 0) and gets its reply directly; when resultCode
 * is 0, it posts DooyaCurtainStatusUpdate to the UI thread. sendData is the asynchronous path for
 * commands and does nothing while paused is true.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.CurtainLeafView;
import com.norvidor.rmt.view.CurtainLeafViewRight;

import java.util.Timer;

public class DooyaCurtainActivity extends TitleActivity
{

    LinearLayout           moreLayout;

    private Button         moreButton;

    private Button         closeButton;

    private Button         stopButton;

    private Button         openButton;

    private TextView       reverseButton;

    private TextView       clearButton;

    SeekBar                leftSeekBar;

    SeekBar                rightSeekBar;

    CurtainLeafView        leftLeafView;

    CurtainLeafViewRight   rightLeafView;

    int                    leftProgress;

    int                    rightProgress;

    private Timer          refreshTimer;

    ManageDevice           device;

    BLNetworkDataParse     dataParser;

    DeviceDataSender2      udpSender;

    /**
     * While true, sendData logs but drops commands; queryState does not check it.
     */
    boolean                paused = false;

    // 发送控制数据,暂停时不发送
    static void sendData(DooyaCurtainActivity activity, byte[] data)
    {
        Log.i("send data", AppHelper.bytesToHex(data));
        if (!activity.paused)
        {
            activity.udpSender.sendData(activity.device, data, new DooyaCurtainSendCallback(activity));
        }
    }

    // 查询窗帘状态,成功后在界面线程刷新
    static void queryState(DooyaCurtainActivity activity)
    {
        byte[] data = activity.dataParser.dooyaControl(6, 0);
        SendDataResultInfo info = activity.udpSender.sendData(activity.device, activity.device.getDeviceType(), data);
        // A null reply or nonzero resultCode is dropped, and the views keep their last drawn
        // position.
        if (info != null && info.resultCode == 0)
        {
            activity.runOnUiThread(new DooyaCurtainStatusUpdate(activity, info));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dooya_curtain_layout);

        setBackVisible();

        device = RmtApplaction.currentDevice;

        dataParser = BLNetworkDataParse.getInstance();

        udpSender = new DeviceDataSender2(RmtApplaction.networkUnit);

        moreButton = (Button)findViewById(R.id.more_btn);

        closeButton = (Button)findViewById(R.id.btn_close);

        stopButton = (Button)findViewById(R.id.btn_stop);

        openButton = (Button)findViewById(R.id.btn_open);

        reverseButton = (TextView)findViewById(R.id.reverse_btn);

        clearButton = (TextView)findViewById(R.id.clear_btn);

        leftSeekBar = (SeekBar)findViewById(R.id.seek_bar_left);

        rightSeekBar = (SeekBar)findViewById(R.id.seek_bar_right);

        leftLeafView = (CurtainLeafView)findViewById(R.id.curtain_leaf_view_left);

        rightLeafView = (CurtainLeafViewRight)findViewById(R.id.curtain_leaf_view_right);

        moreLayout = (LinearLayout)findViewById(R.id.more_layout);

        setSettingButtonOnclick(new DooyaCurtainSettingsClick(this));

        moreButton.setOnClickListener(new DooyaCurtainMenuToggleClick(this));

        leftSeekBar.setOnSeekBarChangeListener(new DooyaCurtainPositionSeekListener(this));

        rightSeekBar.setOnSeekBarChangeListener(new DooyaCurtainReverseSeekListener(this));

        openButton.setOnClickListener(new DooyaCurtainOpenClick(this));

        stopButton.setOnClickListener(new DooyaCurtainCloseClick(this));

        closeButton.setOnClickListener(new DooyaCurtainStopClick(this));

        reverseButton.setOnClickListener(new DooyaCurtainReverseClick(this));

        clearButton.setOnClickListener(new DooyaCurtainClearClick(this));

        updateView();
        // currentDevice must be non-null when onCreate runs, because updateView and this title
        // line both dereference it.
        setTitle(device.getDeviceName());
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (refreshTimer == null)
        {
            refreshTimer = new Timer();
            // Polls at once and then every 1000 ms on the Timer thread. The null check stops a
            // repeated resume from adding a second timer.
            refreshTimer.schedule(new DooyaCurtainPollTask(this), 0, 1000);
        }
    }

    final void updateView()
    {

        // Both bars come from the same stored progress, with the left one inverted: a stored 30
        // gives left 70 and right 30.
        leftProgress = 100 - device.getDooyaInfo().getProgress();
        rightProgress = device.getDooyaInfo().getProgress();
        leftSeekBar.setProgress(leftProgress);
        // The leaf views take a fraction, so 70 becomes 0.7f. The float cast prevents integer
        // division from turning every value below 100 into 0.
        leftLeafView.setProgress((float) leftProgress / 100);

        rightSeekBar.setProgress(rightProgress);
        rightLeafView.setProgress((float) rightProgress / 100);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (refreshTimer != null)
        {
            // A cancelled Timer cannot be reused, so the field is cleared and onResume creates a
            // new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
