/*
 * Uploads in mode 3 through the inherited execute2 and treats a BaseResult whose error is not
 * SUCCESS as a failure. On failure it toasts the server's message, and on SESSION_INVALID it also
 * logs the user out and opens the login screen. It then returns null. A null result toasts a
 * network error instead, and mToastError gates both toasts.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.AccountLoginActivity;
import com.norvidor.rmt.net.data.BaseResult;

public class BLHttpPostFileAccessor extends BroadLinkAccessor {
    
    private boolean mToastError = true;

    public BLHttpPostFileAccessor(Context context) {
        // 3: POST file
        super(context, 3);
    }
    
    @Override
    public <T> T execute(final String serverUrl, Object uriVariables, Object postData, Class<T> resulType) {
        Object result =  super.execute2(serverUrl, uriVariables, postData, resulType);
        if(result != null && result instanceof BaseResult){
            final BaseResult resultbase = (BaseResult) result;
            // The check uses getError against SUCCESS (0), not the getStatus used by the POST
            // accessor.
            if (resultbase != null && resultbase.getError() != BLHttpErrCode.SUCCESS) {
                if (mToastError) {
                    mHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            Toast.makeText(mContext, resultbase.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // The logout and redirect run even when mToastError is off.
                if(resultbase.getError() == BLHttpErrCode.SESSION_INVALID){
                    RmtApplaction.userInfoUnit.logout();
                    Intent intent = new Intent(mContext, AccountLoginActivity.class);
                    // CLEAR_TOP removes activities above an existing login activity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
                // A failed server result reaches callers as null, the same as a network failure.
                return null;
            }
        }
        // This branch only runs when execute2 itself returned null, because failures returned
        // earlier.
        if(result == null) {
            if (mToastError) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(mContext, R.string.err_network, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
        return (T)result;
    }

    public void setToastError(boolean toast) {
        mToastError = toast;
    }

}
