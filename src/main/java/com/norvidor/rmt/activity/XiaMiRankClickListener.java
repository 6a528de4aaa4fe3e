/*
 * On click, opens XiaMiRankActivity by handing the music activity and that class to the shared
 * startActivityWithAction helper.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiaMiRankClickListener extends DelayedClickListener {
	final M1XiaMiMusicActivity activity;

	XiaMiRankClickListener(M1XiaMiMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		M1XiaMiMusicActivity.startActivityWithAction(this.activity, XiaMiRankActivity.class);
	}
}
