/*
 * Ends the upload-then-bind path by finishing registration, whatever the bind result. It reaches
 * the activity through UploadAvatarCallback, then RegisterLoginCallback, then
 * RegisterResultCallback.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.net.data.AccountHttpResult;

final class UploadDoneCallback implements AccountUnit.ResultCallback {

    final UploadAvatarCallback parent;

    UploadDoneCallback(final UploadAvatarCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(final AccountHttpResult result) {
        AccountRegActivity.finishRegistration(parent.parent.parent.activity);
    }

}
