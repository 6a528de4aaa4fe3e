/*
 * Shows a microphone button as a system alert window that floats over other apps, and opens the
 * voice recognition screen when it is tapped. Each start command loads the pref preferences and
 * calls createView, which builds the window only once. The button's layout params are shared
 * through a static field on MicroButton. On destroy, the current x and y are saved back to the
 * same preferences and the window is removed, so the next start places the button where it was
 * left.
 */
package com.norvidor.rmt.receiver;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.VoiceRecognitionActivity;
import com.norvidor.rmt.view.MicroButton;

public class VoiceService extends Service {

	private WindowManager mWindowManager = null;
	private LayoutParams mLayoutParams = null;
	private MicroButton mFloatView = null;// 悬浮窗
	private SharedPreferences mPref;
	private final String PREF_NAME = "pref";
	private Editor mEditor;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		mPref = getSharedPreferences(PREF_NAME, 0);
		createView();
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * 创建悬浮窗
	 */
	private void createView() {
		// The null check keeps repeated start commands from adding a second window.
		if (mFloatView == null) {
			mLayoutParams = new LayoutParams();
			// 设置图片格式，效果为背景透明
			mLayoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
			mLayoutParams.format = PixelFormat.RGBA_8888;
			// 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
			mLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
					| LayoutParams.FLAG_NOT_FOCUSABLE;
			// 调整悬浮窗显示的停靠位置为左侧置顶
			mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			// 以屏幕左上角为原点，设置x、y初始值
			mLayoutParams.x = mPref.getInt("x", 0);
			// These are the coordinates saved by the last onDestroy, or 0 when none have been
			// saved yet.
			mLayoutParams.y = mPref.getInt("y", 0);

			// 设置悬浮窗口长宽数据
			mLayoutParams.width = MicroButton.buttonWidth;
			mLayoutParams.height = MicroButton.buttonHeight;

			mFloatView = new MicroButton(this);
			mFloatView.setBackgroundResource(R.drawable.btn_microphone);

			// The same LayoutParams object is published here, so any change MicroButton makes to
			// it is what onDestroy later saves.
			MicroButton.floatLayoutParams = mLayoutParams;

			// 获取WindowManager
			mWindowManager = (WindowManager) getApplicationContext()
					.getSystemService("window");
			// 添加mFloatView
			mWindowManager.addView(mFloatView, mLayoutParams);

			mFloatView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(VoiceService.this, VoiceRecognitionActivity.class);
					// A service has no task of its own, so NEW_TASK is required to start an
					// activity from it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					
				}
			});
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 保存悬浮窗位置
		mEditor = mPref.edit();
		mEditor.putInt("x", mLayoutParams.x);
		mEditor.putInt("y", mLayoutParams.y);
		mEditor.commit();

		mWindowManager.removeView(mFloatView);
	}

}
