/*
 * Sets up a right-side sliding menu and a home fragment in the content pane, then restyles the
 * inherited title bar. On launch it shows a three-page fullscreen guide dialog whenever the
 * "m1_first_login" preference is false or absent. The hardware volume keys are taken over: each
 * press moves the home fragment's volume seek bar one step and reschedules that fragment's send
 * runnable. Results from started activities are passed on to the home fragment, and each resume
 * copies the current device's name into the title.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.fragment.M1HomeFragment;
import com.norvidor.rmt.fragment.M1MenuFragment;
import com.norvidor.rmt.view.DialogContentSwitchCallbackListener;
import com.norvidor.rmt.view.DialogContentSwitchListener;
import com.norvidor.rmt.view.DismissDialogClickListener2;

public class M1HomeActivity extends
		HomeTitleFragmentActivity {

	/**
	 * On a fresh start this is created and placed in R.id.menu_frame. After recreation it is
	 * looked up instead, because the fragment manager has already restored it.
	 */
	private  M1MenuFragment 		menuFragment;
	/**
	 * A new instance is created and put into R.id.content_frame on every onCreate, including
	 * recreation. onActivityResult and onKeyDown both reach into this instance, so it must be set
	 * before either can run.
	 */
	private  M1HomeFragment 		homeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMenuFrame();
		// A null bundle means the first creation. Otherwise the menu fragment already exists in
		// the fragment manager, so it is only fetched.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			menuFragment = new M1MenuFragment();
			ft.replace(R.id.menu_frame, menuFragment);
			ft.commit();
		} else {
			menuFragment = (M1MenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
		getSlidingMenu().setBehindOffsetRes(R.dimen.m1_slidingmenu_offset);
		getSlidingMenu().setShadowWidth(2);
		getSlidingMenu().setFadeDegree(0.35f);
		getSlidingMenu().setMode(SlidingMenu.RIGHT);
		// Swipes on the content do not pull the menu out, so it opens only through code.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		homeFragment = new M1HomeFragment();
		setContentView(R.layout.content_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, homeFragment).commit();
		int color = getResources().getColor(R.color.m1_body_bg);
		// bodyContainer, deviceButton and titleLayout are inherited from the parent activity and
		// exist only once the content view above is set.
		bodyContainer.setBackgroundColor(color);
		deviceButton.setVisibility(View.VISIBLE);
		deviceButton.setImageResource(R.drawable.m1_menu);
		deviceButton.setOnClickListener(new HomeLoginClickListener(this));
		titleLayout.setBackgroundColor(getResources().getColor(R.color.m1_title_bg));
		setBackButton(R.drawable.m1_back, R.color.m1_orange);
		
		// The default is false, so a missing preference also shows the guide. Nothing in this
		// method sets the flag itself.
		if (!RmtApplaction.settingUnit.prefs.getBoolean("m1_first_login", false)) {
			Dialog dialog = new Dialog(this, R.style.M1_Dialog_Fullscreen);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout1 = inflater.inflate(R.layout.m1_guide_1_layout, null);
			View layout2 = inflater.inflate(R.layout.m1_guide_2_layout, null);
			View layout3 = inflater.inflate(R.layout.m1_guide_3_layout, null);
			Button btn1 = (Button) layout1.findViewById(R.id.btn_kown);
			Button btn2 = (Button) layout2.findViewById(R.id.btn_kown);
			Button btn3 = (Button) layout3.findViewById(R.id.btn_kown);
			HomeFirstLoginClickListener listener = new HomeFirstLoginClickListener(this);
			// The guide runs page 1, then 2, then 3, then dismiss. The same listener runs on the
			// step to page 3 and on the final dismiss.
			btn1.setOnClickListener(new DialogContentSwitchListener(dialog, layout2));
			btn2.setOnClickListener(new DialogContentSwitchCallbackListener(dialog, layout3, listener));
			btn3.setOnClickListener(new DismissDialogClickListener2(dialog, listener));
			// The window attributes are edited in place and pushed back through
			// onWindowAttributesChanged, so the fullscreen size and bottom-centre gravity apply to
			// this dialog's window.
			LayoutParams params = dialog.getWindow().getAttributes();
			params.x = 1000000;
			params.y = 1000000; 
			params.width = LayoutParams.FILL_PARENT;
			params.height = LayoutParams.FILL_PARENT;
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			dialog.onWindowAttributesChanged(params);
			dialog.setCanceledOnTouchOutside(true);
			// setCancelable(false) is applied last, so the Back key cannot close the guide, and it
			// can leave only through its buttons.
			dialog.setCancelable(false);
			dialog.setContentView(layout1);
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume rather than once, so a device renamed or switched on another
		// screen shows its current name on return.
		titleView.setText(RmtApplaction.currentDevice.getDeviceName());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// If the activity is brought back with a new intent while the menu is open, the menu
		// slides shut, so the content is visible again.
		if (getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showContent(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to homeFragment whatever the request code, after the activity's own
		// handling.
		homeFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys return true and are consumed, so the system volume does not change. Every
		// other key gets the result of the parent's handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			/* move the volume bar one step and send the new volume after a short delay */
			homeFragment.isBusy = true;
			// At progress 0 a volume-down press changes nothing but is still consumed. From
			// progress 5 the bar drops to 4, any pending send is cancelled, and a new one is
			// queued 600 ms later, so a quick run of presses sends only once, after the last
			// press.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && homeFragment.volumeSeekBar.getProgress() > 0) {
				homeFragment.volumeSeekBar.setProgress(homeFragment.volumeSeekBar.getProgress() - 1);
				homeFragment.voiceHandler.removeCallbacks(homeFragment.setVoiceRunnable);
				homeFragment.voiceHandler.postDelayed(homeFragment.setVoiceRunnable, 600L);
				break;
			}
			// At the seek bar's max a volume-up press is likewise swallowed without a change.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
					&& homeFragment.volumeSeekBar.getProgress() < homeFragment.volumeSeekBar.getMax()) {
				homeFragment.volumeSeekBar.setProgress(homeFragment.volumeSeekBar.getProgress() + 1);
				homeFragment.voiceHandler.removeCallbacks(homeFragment.setVoiceRunnable);
				homeFragment.voiceHandler.postDelayed(homeFragment.setVoiceRunnable, 600L);
			}
			break;
		default:
			result =super.onKeyDown(keyCode, event);
			break;
		}
		
		return result;
	}
}
