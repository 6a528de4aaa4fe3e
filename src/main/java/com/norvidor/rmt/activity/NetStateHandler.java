/*
 * Ends the home screen network check when its result message arrives, stopping both animations and
 * showing the normal or error state.
 */
package com.norvidor.rmt.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norvidor.neutralapp.R;

final class NetStateHandler extends Handler {
    final PlcHomeActivity activity;

    NetStateHandler(PlcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The flags are cleared and animations stopped before the text is set, so
        // HomeAnimationListener sees mIsChecking false and does not overwrite the result.
        super.handleMessage(msg);
        this.activity.mIsPingRuning = false;
        this.activity.mIsChecking = false;
        this.activity.mPointIcon.setVisibility(View.GONE);
        this.activity.mPointIcon.clearAnimation();
        this.activity.mCheckText.clearAnimation();
        // Only what 0 counts as normal; every other value shows the error text and icon and
        // reveals mSuperIcon, which this handler never hides again.
        switch (msg.what) {
            case 0:
                this.activity.mCheckText.setText(R.string.net_state_normal);
                this.activity.mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wifi_great, 0, 0);
                return;
            default:
                this.activity.mCheckText.setText(R.string.net_state_error);
                this.activity.mCheckText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wifi_no_net, 0, 0);
                this.activity.mSuperIcon.setVisibility(View.VISIBLE);
                return;
        }
    }
}
