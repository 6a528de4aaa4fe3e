/*
 * Closes the QR capture screen when its button is clicked by calling finish on the owning
 * activity. The clicked view is ignored.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class QRCaptureCloseClickListener extends DelayedClickListener
{
    final QRCaptureActivity activity;


    QRCaptureCloseClickListener(QRCaptureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        activity.finish();
    }
}
