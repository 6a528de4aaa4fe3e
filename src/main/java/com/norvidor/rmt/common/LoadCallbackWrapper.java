/*
 * Chains one load step to the next. A result of 1 passes the same cancelable flag and callback on
 * to switchSleepAsync. Any other result starts a CancelFlagHolderG task for the host's acNum
 * instead.
 */
package com.norvidor.rmt.common;

import android.os.Build;

final class LoadCallbackWrapper implements AcSleepCurveManager.LoadCallback
{
    final AcSleepCurveManager              host;
    final boolean                        cancelable;
    final AcSleepCurveManager.LoadCallback callback;

    LoadCallbackWrapper(AcSleepCurveManager pScsUtils, boolean pfCancelable,
            AcSleepCurveManager.LoadCallback pCallback)
    {
        this.host = pScsUtils;
        this.cancelable = pfCancelable;
        this.callback = pCallback;
    }

    @Override
    public final void onResult(int result)
    {
        if (result == 1)
        {
        	host.switchSleepAsync(cancelable, callback);
        } else {
         	AcSleepCurveManager.CancelFlagHolderG cfholder = host.new CancelFlagHolderG(
        			host.acNum, cancelable, callback);

        	// executeOnExecutor exists only from API level 11, so older devices fall back to plain
        	// execute.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        		cfholder.executeOnExecutor(AcSleepCurveManager.executor, new Void[0]);
        	} else {
        		cfholder.execute(new Void[0]);
        	}
        }
    }
}
