/*
 * Opens PlcWanSetActivity with the owner's wanInfo under the "INTENT_ACTION" extra and request
 * code 0, so any result returns through the owner's onActivityResult.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class PlcWanClickListener extends DelayedClickListener {

    final PlcNetSettingActivity owner;

    PlcWanClickListener(PlcNetSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void doOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(owner, PlcWanSetActivity.class);
        intent.putExtra("INTENT_ACTION", owner.wanInfo);
        owner.startActivityForResult(intent, 0);
    }
}
