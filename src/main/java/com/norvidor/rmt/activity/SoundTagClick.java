/*
 * Casts the clicked view's tag to String, parses it as an int and selects that code on
 * SelectRmSoundActivity; a tag that is not numeric throws.
 */
package com.norvidor.rmt.activity;

import android.view.View;

final class SoundTagClick implements View.OnClickListener {

	final SelectRmSoundActivity	activity;
	
	SoundTagClick(SelectRmSoundActivity selectrmsoundactivity) {
		activity = selectrmsoundactivity;
	}

	@Override
	public final void onClick(final View view) {
		String tag = (String) view.getTag();
		int code = Integer.parseInt(tag);
		SelectRmSoundActivity.selectButton(activity, code);
	}
}
