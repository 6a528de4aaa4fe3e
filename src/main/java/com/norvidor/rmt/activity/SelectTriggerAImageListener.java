/*
 * Image load listener for the selected-sensor list. A loaded bitmap is shown and its view made
 * visible. A failed load makes the view invisible, so it keeps its layout space. The view must be
 * an ImageView, or the casts throw.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.norvidor.rmt.net.ImageLoader;

final class SelectTriggerAImageListener implements ImageLoader.OnLoadListener {
	final S1SelectTriggerActivity.SelectedSensorAdapter holder;

	SelectTriggerAImageListener(S1SelectTriggerActivity.SelectedSensorAdapter holder) {
		this.holder = holder;
	}

	@Override
	public final void onLoad(Bitmap bit, View view) {
		((ImageView) view).setVisibility(View.VISIBLE);
		((ImageView) view).setImageBitmap(bit);
	}

	@Override
	public final void loadFail(View view) {
		((ImageView) view).setVisibility(View.INVISIBLE);
	}
}
