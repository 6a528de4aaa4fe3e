/*
 * On click, starts XiamiWebAuthActivity for a result with request code 5, so the reply comes back
 * to M1XiaMiMusicActivity's result callback under that code.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiaMiAuthClickListener extends DelayedClickListener {
	final M1XiaMiMusicActivity activity;

	XiaMiAuthClickListener(M1XiaMiMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, XiamiWebAuthActivity.class);
		this.activity.startActivityForResult(intent, 5);
	}
}
