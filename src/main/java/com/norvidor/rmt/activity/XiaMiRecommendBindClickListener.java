/*
 * On click, builds a play-list source entry for the recommended list and hands it to M1BoundUnit,
 * which shows the bind dialog for the app-wide current device.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.view.DelayedClickListener;

final class XiaMiRecommendBindClickListener extends DelayedClickListener {
	final M1XiaMiMusicActivity activity;

	XiaMiRecommendBindClickListener(M1XiaMiMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		BindSoureInfo bindSourceInfo = new BindSoureInfo();
		// The display name joins two string resources with a hyphen; the source is the activity's
		// action, and the URL is a fixed string.
		bindSourceInfo.setName(this.activity.getString(R.string.source_xiami) + "-" + this.activity.getString(R.string.recommend_music_list));
		bindSourceInfo.setPbType(M1Constat.PBType.PLAY_LIST);
		bindSourceInfo.setSource(this.activity.action);
		bindSourceInfo.setUrl("XIAMI:{\"feature\":7}");
		new M1BoundUnit(this.activity).showBoundSourceDialog(RmtApplaction.currentDevice, bindSourceInfo);
	}
}
