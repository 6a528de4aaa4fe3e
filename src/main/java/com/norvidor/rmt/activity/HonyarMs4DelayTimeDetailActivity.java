/*
 * Shows the delay tasks of one outlet of the current device, chosen by the device's sub-device
 * index. While resumed, a background thread asks the device for its delay status every 3 seconds,
 * stores the parsed result in delayState and posts UpdateDelayViewRunnable to the UI thread.
 * sendDelayTime writes a new delay for a strip and reports the result to DelayTimeSendCallback.
 * formatDelay turns a count of seconds into the screen's delay text.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender2;

public class HonyarMs4DelayTimeDetailActivity extends TitleActivity {

    ManageDevice                      device;
    TextView                          timerText;
    TextView                          timer2Text;
    TextView                          periodOffText;
    TextView                          periodOffText2;
    LinearLayout                      periodOffLayout2;
    ImageView                         periodOnEnableButton;
    int                               stripIndex;
    HonyarMs4SwitchDelayState         delayState;
    boolean                           firstLoad           = true;
    private BLHonyarDataParse         dataParse;
    private DeviceDataSender2         udpClient;
    private boolean                   running;
    private DelayPollThread           pollThread;
    private TextView                  addTimerButton;
    private TextView                  editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honyar_ms4_delay_time_layout);

        device = RmtApplaction.currentDevice;
        // Converts the 0-based sub-device index into a 1-based strip number, e.g. index 2 gives
        // strip 3.
        stripIndex = device.getSubDevice() + 1;
        dataParse = new BLHonyarDataParse();

        udpClient = new DeviceDataSender2(RmtApplaction.networkUnit);
        setTitleColor(getResources().getColor(R.color.white));
        setTitle(R.string.honyar_ms4_title_delay_task);

        timerText = (TextView) findViewById(R.id.timer);
        timer2Text = (TextView) findViewById(R.id.timer2);
        periodOffText = (TextView) findViewById(R.id.period_off_time_text);
        periodOffText2 = (TextView) findViewById(R.id.period_off_time_text2);
        addTimerButton = (TextView) findViewById(R.id.btn_add_timer);
        periodOnEnableButton = (ImageView) findViewById(R.id.period_on_time_enable_button);
        periodOffLayout2 = (LinearLayout) findViewById(R.id.period_off_time_layout2);
        editButton = (TextView) findViewById(R.id.btn_edit);

        addTimerButton.setOnClickListener(new BackToTimerListClick(this));
        setLeftButtonOnClick(R.string.edit, R.color.eair_title_blue_normal, R.drawable.btn_return,
                new OpenDelayEditClick(this));
        // The resource call runs second, so the right button ends up showing switch_on even if the
        // click setup set its own image.
        setRightImageButtonClick(R.drawable.switch_off, new ToggleSwitchClick(this));
        setRightImageButtonResource(R.drawable.switch_on);
    }

    /**
     * running is set before the thread starts, and a new thread is built only when the field is
     * null, so repeated resumes do not start a second poller.
     */
    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        if (pollThread == null) {
            pollThread = new DelayPollThread();
            pollThread.start();
        }
    }

    /**
     * Clearing pollThread together with the interrupt makes the old thread's loop check fail even
     * if a quick onResume sets running to true again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
    }

    final class DelayPollThread extends Thread {

        final HonyarMs4DelayTimeDetailActivity owner = HonyarMs4DelayTimeDetailActivity.this;

        @Override
        public final void run() {
            super.run();
            // Checking pollThread == this makes a thread exit once onPause clears the field or a
            // newer thread replaces it.
            while (running && pollThread == this) {
                byte[] getDelaySec = dataParse.getHonyarMsSwitchDelayStatusBytes();
                SendDataResultInfo sendtoResult = udpClient.sendData(device, device.getDeviceType(), getDelaySec);
                if (sendtoResult != null && sendtoResult.resultCode == 0) {
                    // delayState is written on this thread and read by UpdateDelayViewRunnable on
                    // the UI thread.
                    delayState = new HonyarMs4SwitchDelayState();
                    delayState = dataParse.getHonyarMsSwitchDelayStatus(sendtoResult.data);
                    runOnUiThread(new UpdateDelayViewRunnable(this));
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the set-delay command from the 1-based strip, the enable value, the hour and the
     * minute, then sends it without waiting. The callback receives enable and hour along with this
     * activity.
     */
    public final void sendDelayTime(int stripIndex, int enable, int hour, int minute) {

        byte[] setDelay;
        setDelay = dataParse.setMs4DelayTime(stripIndex, enable, hour, minute);
        udpClient.sendData(device, setDelay, new DelayTimeSendCallback(this, enable, hour));
    }

    /**
     * Splits seconds into hours, minutes and seconds for the format_delay_time2 string, e.g. 3725
     * gives "01", "02" and "05". Hours are not wrapped, so 90000 gives "25".
     */
    final String formatDelay(int seconds) {
        String timeLeftStr = getString(
                R.string.format_delay_time2,
                String.format("%02d", seconds / 60 / 60),
                String.format("%02d", ((seconds / 60) % 60)),
                String.format("%02d", (seconds % 60)));
        return timeLeftStr;
    }

}
