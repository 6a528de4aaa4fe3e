/*
 * Handles the reply to the start-burn request. A null reply or a code other than 200 shows the
 * send-failure toast and stops; a 200 reply goes on to run a new UpdateTask of the same updater.
 */
package com.norvidor.rmt.common;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class BurnStartCallback implements JSONScoketAccessor.ResultCallback
{
    final FirmwareUpdater host;

    BurnStartCallback(final FirmwareUpdater fUpdater)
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
        HttpBaseResult hbResult = (HttpBaseResult) result;
        if (hbResult.getCode() != 200)
        {
            AppHelper.showToastRes(this.host.activity, R.string.send_fail);
            return;
        }
        this.host.new UpdateTask().execute(new Void[0]);
    }
}
