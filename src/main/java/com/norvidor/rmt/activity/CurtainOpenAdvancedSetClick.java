/*
 * Click handler that opens RmCurtainAdvancedSetActivity from the curtain control screen, with no
 * extras.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainOpenAdvancedSetClick extends DelayedClickListener {
    final RmCurtainControlActivity activity;

    CurtainOpenAdvancedSetClick(RmCurtainControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent(this.activity, RmCurtainAdvancedSetActivity.class);
        this.activity.startActivity(intent);
    }
}
