/*
 * Runs the inherited request in mode 2 and then inspects the result. When it is an HttpBaseResult
 * whose code is not 200, a toast naming the error is posted through mHandler. Exceptions are
 * logged by the superclass and then shown as a network or a system error toast. mShowErrMessage
 * gates both toasts, and the result is returned unchanged either way.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.HttpBaseResult;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class BLHttpGetAccessor extends BroadLinkAccessor{
    
    boolean mShowErrMessage = true;

    public BLHttpGetAccessor(Context context) {
        // 2: GET
        super(context, 2);
    }
    
    @Override
    public <T> T execute(final String serverUrl, Object uriVariables, Object postData, Class<T> resulType) {
        Object result =  super.execute(serverUrl, uriVariables, postData, resulType);
        // The result is returned even with an error code, so callers must check getCode
        // themselves.
        if(result != null && result instanceof HttpBaseResult){
            final HttpBaseResult resultbase = (HttpBaseResult) result;
            if (resultbase != null && resultbase.getCode() != 200) {
                if (mShowErrMessage) {
                    // The toast is shown from a runnable posted to mHandler, not on the thread
                    // that ran the request.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Codes outside the five below, for example 500, keep this generic
                            // network message.
                            int errmsg = R.string.err_network;
                            switch (resultbase.getCode()) {
                                case 410:
                                    errmsg = R.string.err_scene_too_much;
                                    break;
                                case 417:
                                    errmsg = R.string.err_scene_file_to_large;
                                    break;
                                case 411:
                                    errmsg = R.string.err_scene_not_exist_in_cloud;
                                    break;
                                case 412:
                                    errmsg = R.string.err_timer_exist;
                                    break;
                                case 431:
                                    errmsg = R.string.err_timer_not_exist;
                                    break;
                            }
                            Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
        return (T)result;
    }
    
    public void setShowErrMessage(boolean show) {
        mShowErrMessage = show;
    }
    
    @Override
    protected void onException(Exception e) {
        super.onException(e);
        final int msgId ;
        // These four exception types count as network failures; anything else, such as a parse
        // failure, shows err_system.
        if(e instanceof SocketException || e instanceof InterruptedIOException 
                || e instanceof UnknownHostException || e instanceof UnknownServiceException){
            msgId = R.string.err_network;
        } else {
            msgId = R.string.err_system;
        }
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                // Here the flag is read when the runnable runs, whereas execute reads it before
                // posting.
                if (mShowErrMessage) {
                    Toast.makeText(mContext, msgId, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
