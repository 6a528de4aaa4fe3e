/*
 * Handles the Lightmates scene screen: back, two toggles for the main and tiny lamps, and save.
 * The toggles exclude each other: turning one on forces the other off and swaps both drawables,
 * while turning one off only clears its own flag. Each toggle ends with refreshVisibility so the
 * layout follows the flags. Save picks a scene name and command from the two flags and passes
 * them, with a number, to startSceneActivity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.bllightmatesdataparse.BLLightmatesDataParser;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class LightmatesSlClickListener extends DelayedClickListener {

	final SelectLightmatesSlActivity activity;
	
	LightmatesSlClickListener(SelectLightmatesSlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.back();
			activity.overridePendingTransition(0, R.anim.roll_down);
			break;
		case R.id.btn_head_switch:
			if (activity.mainOn) {
				activity.mainOn = false;
				activity.headSwitchButton.setBackgroundResource(R.drawable.switch_off);
			} else {
				activity.mainOn = true;
				activity.tinyOn = false;
				activity.headSwitchButton.setBackgroundResource(R.drawable.switch_on);
                activity.tinySwitchButton.setBackgroundResource(R.drawable.switch_off);
			}
			activity.refreshVisibility();
			break;
		case R.id.btn_tiny_switch:
			if (activity.tinyOn) {
				activity.tinyOn = false;
				activity.tinySwitchButton.setBackgroundResource(R.drawable.switch_off);
			} else {
				activity.tinyOn = true;
				activity.mainOn = false;
				activity.tinySwitchButton.setBackgroundResource(R.drawable.switch_on);
                activity.headSwitchButton.setBackgroundResource(R.drawable.switch_off);
			}
			activity.refreshVisibility();
			break;
		case R.id.btn_save:
			// Toggling never sets both flags. If both were true, none of these branches would run
			// and save would do nothing. Main-off sends the same 0x20 command as main-on and
			// differs only in the trailing 1L instead of 0L.
			if (activity.mainOn && !activity.tinyOn) {
				activity.startSceneActivity(activity.formatName(R.string.lightmates_scene_name_fmt_main_on),
						BLLightmatesDataParser.sendCmd(0x20), 0L);
			} else if (!activity.mainOn && activity.tinyOn) {
				activity.startSceneActivity(activity.formatName(R.string.lightmates_scene_name_fmt_tiny_on),
						BLLightmatesDataParser.sendCmd(0x22), 2L);
			} else if (!activity.mainOn && !activity.tinyOn) {
				activity.startSceneActivity(activity.formatName(R.string.lightmates_scene_name_fmt_main_off),
						BLLightmatesDataParser.sendCmd(0x20), 1L);
			}
			break;
		}
	
	}
}
