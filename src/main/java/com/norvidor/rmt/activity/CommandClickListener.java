/*
 * Click handler that opens IPCSelectDeviceActivity with the activity's ifttt object as the IFTTT
 * extra and plays the roll_up and roll transition.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;

final class CommandClickListener extends DelayedClickListener {
    final IPCSetIFTTTActivity activity;

    CommandClickListener(IPCSetIFTTTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        Intent intent = new Intent(this.activity, IPCSelectDeviceActivity.class);
        intent.putExtra("IFTTT", this.activity.ifttt);
        this.activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so the animation applies
        // to that launch.
        this.activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

}
