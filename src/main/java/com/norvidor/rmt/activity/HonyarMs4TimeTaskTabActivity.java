/*
 * Hosts two embedded list screens, timers and delay periods, under a pair of tab buttons, and
 * shows one at a time inside a ViewFlipper. onCreate wires the buttons and opens the timer tab
 * through switchTab. Either button launches its list through startTabActivity, which records
 * currentTab and replaces the flipper's content. switchTab's period case first asks the device for
 * its switch delay status and opens the period list only once a reply arrives that parses.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarMs4SwitchDelayState;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DataCallback;
import com.norvidor.rmt.udp.DeviceDataSender2;

public class HonyarMs4TimeTaskTabActivity extends BaseActivity{
	
	private ViewFlipper bodyFlipper;
	HonyarMs4SwitchDelayState delayState;
	BLHonyarDataParse dataParser;
	private DeviceDataSender2 udpClient;
	private ManageDevice device;
    /**
     * Static, so it keeps its value across instances; when currentDevice is null, the value left
     * by an earlier instance stays in place.
     */
    private static int subDevice = 0;
	@Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.honyar_ms4_tab_time_task_layout );
		device = RmtApplaction.currentDevice;
		if( device != null ) {
			subDevice = device.getSubDevice();
		}
		dataParser = new BLHonyarDataParse();
		udpClient = new DeviceDataSender2( RmtApplaction.networkUnit );
		timerButton = (Button) findViewById(R.id.timer_btn);
		periodButton = (Button) findViewById(R.id.period_btn);
		bodyFlipper = (ViewFlipper)findViewById(R.id.boady);
		timerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_timer_yes, 0, 0);
		periodButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_delay_no, 0, 0);
		timerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skips relaunching when the timer tab is already showing, but the button images
				// are reset on every tap.
				if (currentTab != TIMER_ACTIVITY) {
					startTabActivity(new Intent(HonyarMs4TimeTaskTabActivity.this, HonyarMs4TimerListActivity.class), TIMER_ACTIVITY);
				}
				timerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_timer_yes, 0, 0);
				periodButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_delay_no, 0, 0);
			}
		});

		periodButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentTab != PERIOD_ACTIVITY) {
					startTabActivity(new Intent(HonyarMs4TimeTaskTabActivity.this, HonyarMs4TimePeriodListActivity.class), PERIOD_ACTIVITY);
				}
				timerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_timer_no, 0, 0);
				periodButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_delay_yes, 0, 0);
			}
		});
		// currentTab already equals TIMER_ACTIVITY here, so this call is what fills the flipper at
		// start-up.
		switchTab(TIMER_ACTIVITY);
    }
    Button timerButton,periodButton;
    private static final int TIMER_ACTIVITY = 0;
    private static final int PERIOD_ACTIVITY = 1;
    /**
     * Index of the tab whose activity fills the flipper; startTabActivity is the only method that
     * writes it.
     */
    private int currentTab = TIMER_ACTIVITY;
    
    final void switchTab(int index) {
		Intent intent = new Intent();
		switch (index) {
		case TIMER_ACTIVITY:
			intent.setClass(this, HonyarMs4TimerListActivity.class);
			startTabActivity(intent, index);
			break;
		case PERIOD_ACTIVITY:
			final int currentDevice = subDevice + 1;
			byte[] sendData;
			sendData = dataParser.getHonyarMsSwitchDelayStatusBytes();
			// The status request goes out through DeviceDataSender2, and the reply is handled in
			// this callback.
			udpClient.sendData(device, sendData, new DataCallback() {

				@Override
				public void onDataCallback(int error, byte[] data) {
					if (error == 0) {
						// The period tab is shown only after a successful reply that parses. An
						// error or a failed parse leaves the current tab.
						delayState = dataParser.getHonyarMsSwitchDelayStatus(data);
						if (delayState != null) {
							// The view work is posted with runOnUiThread so that it runs on the
							// main thread, and the tab check is repeated there.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (currentTab != PERIOD_ACTIVITY) {
										startTabActivity(new Intent(HonyarMs4TimeTaskTabActivity.this, HonyarMs4TimePeriodListActivity.class), PERIOD_ACTIVITY);
									}
									timerButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_timer_no, 0, 0);
									periodButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.honyar_delay_yes, 0, 0);
								}

							});
						}
					}
				}

			});
			break;
		}

	}
    final void startTabActivity(Intent intent, int index) {
		if (currentTab != index) {
			currentTab = index;
		}
		// The tab index, as a string, serves as the activity id, so each tab keeps its own id in
		// the local activity manager.
		Window window = getLocalActivityManager().startActivity(String.valueOf(index), intent);
		View decorView = window.getDecorView();
		// Clearing first leaves the new decor view as the flipper's only child before showNext is
		// called.
		bodyFlipper.removeAllViews();
		bodyFlipper.addView(decorView);
		bodyFlipper.showNext();
	}
    
    @Override
    public void onResume(){
        super.onResume();
    }
    
    @Override
    public void onPause(){
        super.onPause();
    }
    
}
