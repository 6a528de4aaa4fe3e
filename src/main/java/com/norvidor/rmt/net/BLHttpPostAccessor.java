/*
 * Runs the inherited request in mode 1 and checks the result in one of two ways. An HttpBaseResult
 * fails when its code is not 200, and a BaseResult fails when its status is not 0. A failure posts
 * a toast through mHandler when mShowErrMessage is set. Exceptions are classified and shown as in
 * the GET accessor, and the result is always returned unchanged.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.HttpBaseResult;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class BLHttpPostAccessor extends BroadLinkAccessor{
    
    boolean mShowErrMessage = true;

    public BLHttpPostAccessor(Context context) {
        // 1: POST
        super(context, 1);
    }
    
    @Override
    public <T> T execute(final String serverUrl, Object uriVariables, Object postData, Class<T> resulType) {
        Object result =  super.execute(serverUrl, uriVariables, postData, resulType);
        // Because of the else-if, a result that passes this instanceof test never reaches the
        // BaseResult check.
        if(result != null && result instanceof HttpBaseResult){
            final HttpBaseResult resultbase = (HttpBaseResult) result;
            if (resultbase != null && resultbase.getCode() != 200) {
                if (mShowErrMessage) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            String msg = null;
                            // Five known codes map to fixed messages; the default branch formats
                            // any other code into a generic message.
                            switch (resultbase.getCode()) {
                                case 410:
                                    msg = mContext.getString(R.string.err_scene_too_much);
                                    break;
                                case 417:
                                    msg = mContext.getString(R.string.err_scene_file_to_large);
                                    break;
                                case 411:
                                    msg = mContext.getString(R.string.err_scene_not_exist_in_cloud);
                                    break;
                                case 412:
                                    msg = mContext.getString(R.string.err_timer_exist);
                                    break;
                                case 431:
                                    msg = mContext.getString(R.string.err_timer_not_exist);
                                    break;
                                default:
                                    // For example, code 503 is passed as the format argument of
                                    // str_common_error_code.
                                    msg = mContext.getString(R.string.str_common_error_code, resultbase.getCode());
                                    break;
                            }
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
        else if(result != null && result instanceof BaseResult){
            final BaseResult resultbase = (BaseResult) result;
            // A status of 0 means success and shows nothing.
            if(resultbase != null && resultbase.getStatus() != 0){
                if(mShowErrMessage){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg = null;
                            // Only four statuses produce text: -25002, -25009 and -25008 format
                            // the status into str_push_failed, and -25010 has its own message. Any
                            // other status leaves msg null, so the isEmpty check below shows no
                            // toast.
                            switch (resultbase.getStatus()) {
                            case -25002:
                            case -25009:
                            case -25008:
                                msg = mContext.getString(R.string.str_push_failed, resultbase.getStatus());
                                break;
                            case -25010:
                                msg = mContext.getString(R.string.str_push_token_changed);
                                break;
                            }
                            if(!TextUtils.isEmpty(msg)){
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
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
        // The same four exception types map to err_network; everything else maps to err_system.
        if(e instanceof SocketException || e instanceof InterruptedIOException || e instanceof UnknownHostException || e instanceof UnknownServiceException){
            msgId = R.string.err_network;
        } else {
            msgId = R.string.err_system;
        }
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                // The flag is read at run time, so a setShowErrMessage(false) made after the
                // failure still hides this toast.
                if (mShowErrMessage) {
                    Toast.makeText(mContext, msgId, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
