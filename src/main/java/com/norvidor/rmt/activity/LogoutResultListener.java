/*
 * Resumes the sign-out after the account server replies; the result is not inspected, so local
 * sign-out runs whether or not the server call succeeded.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class LogoutResultListener implements AccountUnit.ResultCallback {
    final LogoutConfirmListener parent;

    LogoutResultListener(LogoutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(AccountHttpResult result) {
        parent.startLogoutThread();
    }
}
