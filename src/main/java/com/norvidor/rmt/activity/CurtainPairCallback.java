/*
 * Callback for the curtain pair send. While the send runs it flags the config screen busy and
 * relabels the pair button. On success it shows a dialog holding a test button that starts the
 * travel test. On failure it shows a toast.
 */
package com.norvidor.rmt.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.AlertDialogs;

final class CurtainPairCallback implements SendCallback {
    final RmCurtainConfigActivity activity;

    CurtainPairCallback(RmCurtainConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // busy blocks CurtainConfigPairClick from opening another pair prompt until onResult
        // clears it.
        this.activity.busy = true;
        this.activity.pairButton.setText(R.string.rm_curtain_pairing);
    }

    @Override
    public final void onResult(SendDataResultInfo result) {
        this.activity.busy = false;
        // The flag and label are restored before any branch, so every outcome leaves the button
        // usable.
        this.activity.pairButton.setText(R.string.rm_curtain_pair);
        if (result != null) {
            if (result.resultCode == 0) {
                // -2 is WRAP_CONTENT and gravity 17 is CENTER. The 20 top margin is in pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.gravity = 17;
                params.topMargin = 20;
                Button testButton = new Button(this.activity);
                testButton.setText(R.string.test);
                testButton.setTextSize(15.0f);
                testButton.setBackgroundResource(R.drawable.white_ovel_bg_layout_shape);
                testButton.setLayoutParams(params);
                // The dialog is stored on the activity so CurtainPairTestConfirmClick can dismiss
                // it before the test starts.
                this.activity.dialog = AlertDialogs.showCustomViewWindow(this.activity, R.string.rm_curtain_pair_test, testButton, new CurtainPairTestCancelListener(this), false, false, this.activity.getString(R.string.dialog_yes), this.activity.getString(R.string.dialog_no), false);
                // The test button sits inside the dialog, so pressing it runs the test task
                // instead of using the dialog's yes and no buttons.
                testButton.setOnClickListener(new CurtainPairTestConfirmClick(this));
                return;
            }
            // Result code 0 was handled above; any other code gets its error text here.
            AppHelper.showToast(this.activity, ErrorCodeMessages.getErrorMessage(this.activity, result.resultCode));
            return;
        }
        // A null result means the send failed to return data, shown as a network error.
        AppHelper.showToastRes(this.activity, R.string.err_network);
    }
}
