/*
 * Switches the skin value stored for the current sub IR table between 0 and 1, applies the
 * matching style, updates the label, and notifies the hosted activity.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class SkinToggleClickListener extends DelayedClickListener {
    final RmMenuActivity activity;

    SkinToggleClickListener(RmMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        activity.moreLayout.setVisibility(View.GONE);
        // Skin values are keyed by the table id as text. A value of 0 switches to 1 with the white
        // style; any other value returns to 0 with the blue style.
        if (activity.skinUnit.getSkinValue(String.valueOf(activity.subIrTable.getId())) == 0) {
            activity.skinUnit.setSkinValue(String.valueOf(activity.subIrTable.getId()), 1);
            activity.applyWhiteStyle();
            activity.setSkinText.setText(R.string.set_white_skin);
        } else {
            activity.skinUnit.setSkinValue(String.valueOf(activity.subIrTable.getId()), 0);
            activity.applyBlueStyle();
            activity.setSkinText.setText(R.string.set_black_skin);
        }
        // After restyling, the hosted BaseActivity, if any, gets onGestureClick, as in the other
        // menu listeners.
        BaseActivity middle = (BaseActivity) activity.getLocalActivityManager().getCurrentActivity();
        if (middle != null) {
            middle.onGestureClick();
        }
    }
}
