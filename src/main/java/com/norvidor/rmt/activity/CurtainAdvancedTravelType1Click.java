/*
 * Click handler on the curtain advanced settings screen. It opens RmCurtainSetTravelActivity with
 * INTENT_TYPE 1, which is the only way it differs from the type 2 and 3 handlers.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CurtainAdvancedTravelType1Click extends DelayedClickListener {
    final RmCurtainAdvancedSetActivity activity;

    CurtainAdvancedTravelType1Click(RmCurtainAdvancedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RmCurtainSetTravelActivity.class);
        intent.putExtra("INTENT_TYPE", 1);
        this.activity.startActivity(intent);
    }
}
