/*
 * Handles the device's reply to the cancel request sent from the burn prompt. A missing reply or
 * any code other than 200 shows the send-failure toast, while a 200 reply ends quietly with no
 * further step.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class BurnCancelCallback implements JSONScoketAccessor.ResultCallback
{
    final FirmwareUpdater host;

    BurnCancelCallback(final FirmwareUpdater fUpdater)
    {
        this.host = fUpdater;
    }

    @Override
    public final <T> void onResult(T result)
    {
        if (result == null)
        {
            AppHelper.showToastRes(this.host.activity, R.string.send_fail);
            return;
        }
        // The cast relies on the sender having asked for HttpBaseResult as the reply type.
        HttpBaseResult hbResult = (HttpBaseResult) result;
        if (hbResult.getCode() != 200)
        {
            AppHelper.showToastRes(this.host.activity, R.string.send_fail);
        }
    }
}
