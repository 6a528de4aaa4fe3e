/*
 * On click, opens XiaMiCollectActivity through M1XiaMiMusicActivity.startActivityWithAction, which
 * receives the music activity and the target class.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class XiaMiCollectClickListener extends DelayedClickListener {
	final M1XiaMiMusicActivity activity;

	XiaMiCollectClickListener(M1XiaMiMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		M1XiaMiMusicActivity.startActivityWithAction(this.activity, XiaMiCollectActivity.class);
	}
}
