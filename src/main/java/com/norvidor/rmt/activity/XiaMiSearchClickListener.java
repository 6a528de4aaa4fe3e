/*
 * On click, opens SearcheHistoryActivity with a search hint and a prepared intent for
 * XiamiSearchActivity that carries the activity's action.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class XiaMiSearchClickListener extends DelayedClickListener {
	final M1XiaMiMusicActivity activity;

	XiaMiSearchClickListener(M1XiaMiMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void doOnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("INTENT_ACTION", this.activity.action);
		intent.setClass(this.activity, XiamiSearchActivity.class);

		Intent recentIntent = new Intent();
		recentIntent.putExtra("INTENT_HINT", this.activity.getString(R.string.input_xiami_search_key));
		recentIntent.setClass(this.activity, SearcheHistoryActivity.class);
		// The search intent is nested as an extra under the same INTENT_ACTION key; only the
		// history screen is started here.
		recentIntent.putExtra("INTENT_ACTION", intent);
		this.activity.startActivity(recentIntent);
	}
}
