/*
 * Click handler that, on doOnClick, builds an explicit intent to A1SetActivity and starts it from
 * the A1Activity passed in at construction.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class A1OpenSetListener extends DelayedClickListener {

    final A1Activity activity;

    A1OpenSetListener(A1Activity a1Activity) {
        this.activity = a1Activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, A1SetActivity.class);
        this.activity.startActivity(intent);
    }
}
