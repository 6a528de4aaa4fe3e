/*
 * Shows a light's power and brightness and keeps them in step with the device. onCreate takes the
 * current device's LightInfo and draws it. onResume starts a LightPollThread that sends the
 * parser's query bytes every 3 s, parses the reply into a new LightInfo and posts a UI refresh.
 * The poller and the UI thread share the volatile lightInfo field. The poller stops when running
 * is cleared or pollThread no longer points at it, and onPause does both.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.bllightparse.BLLightParse;
import com.norvidor.bllightparse.data.LightInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.view.LightTouchView;
import com.norvidor.rmt.view.TrapezoidImageButton;

/**
 * Smart Light Activity
 */
public class SmartLightActivity extends TitleActivity {
	/**
	 * 灯光触屏区域
	 */
	private LightTouchView lightPositionView;
	/**
	 * 灯光触屏灯光位图变动位置指示图
	 */
	private ImageView markView;
	/**
	 * 灯光开关按钮
	 */
	private TrapezoidImageButton powerSwitch;
	/**
	 * 线程控制变量
	 */
	volatile boolean running = false;

	/**
	 * Written by the poll thread and read on the UI thread, hence volatile. The poller swaps in a
	 * whole new object, and its identity check depends on that.
	 */
	volatile LightInfo lightInfo;
	/**
	 * 灯光指令解析类
	 */
	BLLightParse lightParser;

	Handler handler = new Handler();
	private volatile Thread pollThread;

	/**
	 * 取消未执行的发送任务并重新提交
	 */
	static void postRefreshTask(SmartLightActivity activity) {
		// Removing before posting keeps at most one pending refreshTask, so rapid calls collapse
		// into a single run.
		activity.handler.removeCallbacks(activity.refreshTask);
		activity.handler.post(activity.refreshTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smart_light_layout);
		setBackVisible();

		lightParser = BLLightParse.getInstance();

		lightInfo = RmtApplaction.currentDevice.getLightInfo();

		lightPositionView = (LightTouchView) findViewById(R.id.light_position_view);
		markView = (ImageView) findViewById(R.id.iv_mark);
		powerSwitch = (TrapezoidImageButton) findViewById(R.id.iv_power_switch);

		refreshLightView();

		lightPositionView.setOnLightTouchister(new SmartLightLevelListener(this));
		powerSwitch.setOnClickListener(new SmartLightPowerToggleClickListener(this));
	}

	/** 发送指令线程 */
	Runnable refreshTask = new SmartLightSendRunnable(this);

	/**
	 * 根据灯光数据，更新显示灯光position和power
	 */
	final void refreshLightView() {
		if (lightInfo.getPower1() == 0) {
			lightPositionView.getBackground().setLevel(0);
			markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_0));
			return;
		}

		// Only the six luminance values 10, 20, 40, 60, 80 and 100 map to levels 1 to 6. Any other
		// value, such as 50, leaves the previous background level and mark in place.
		switch (lightInfo.getLuminance1()) {
			case 10: {
				lightPositionView.getBackground().setLevel(1);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_1));
				break;
			}

			case 20: {
				lightPositionView.getBackground().setLevel(2);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_2));
				break;
			}

			case 40: {
				lightPositionView.getBackground().setLevel(3);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_3));
				break;
			}

			case 60: {
				lightPositionView.getBackground().setLevel(4);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_4));
				break;
			}

			case 80: {
				lightPositionView.getBackground().setLevel(5);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_5));
				break;
			}

			case 100: {
				lightPositionView.getBackground().setLevel(6);
				markView.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_mark_6));
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshLightView();
		running = true;
		if (pollThread == null) {
			pollThread = new LightPollThread();
			pollThread.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		if (pollThread != null) {
			// The interrupt breaks the 3 s sleep. Clearing the field also stops a thread that
			// misses the interrupt, since its loop checks outer.pollThread == this.
			pollThread.interrupt();
			pollThread = null;
		}
	}

	final class LightPollThread extends Thread {
		final SmartLightActivity outer = SmartLightActivity.this;
		@Override
		public final void run() {
			// The thread was built without a Runnable, so Thread.run does nothing here.
			super.run();
			byte[] bytes = lightParser.queryLightInfo();
			while (running && outer.pollThread == this) {
				try {
					// Sleeping first means the first query goes out 3 s after start. An interrupt
					// ends this poller.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				LightInfo sentInfo = lightInfo;
				SendDataResultInfo result = RmtApplaction.networkUnit.oldSendData(RmtApplaction.currentDevice.getDeviceMac(), bytes,
						(short) 101, 1, 3, 2);

				if (result != null && result.resultCode == 0) {
					LightInfo parsedInfo = lightParser.parseLightInfo(result.data);
					// The reply is kept only if nothing replaced lightInfo during the send, so a
					// newer object set meanwhile wins. A null parse keeps the old state, but the
					// refresh below is still posted.
					if (parsedInfo != null && lightInfo == sentInfo) {
						lightInfo = parsedInfo;
					}

					runOnUiThread(new SmartLightRefreshRunnable(this));
				}
			}
		}
	}
}
