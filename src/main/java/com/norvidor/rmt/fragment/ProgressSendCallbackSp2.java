/*
 * Send callback like ProgressSendCallback but reporting to a SendResultCallback. Success goes to
 * that callback; error codes and null results become toasts only when showDialog is set; an
 * optional progress dialog spans the send. showDialog starts false and is not set in this class.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class ProgressSendCallbackSp2 implements SendCallback
{
    HomeFragment                        homeFragment;
    HomeFragment.SendResultCallback     callback;
    MyProgressDialog                    progressDialog;
    boolean                             showDialog;
    
    ProgressSendCallbackSp2(HomeFragment fragment, HomeFragment.SendResultCallback callback)
    {
        super();
        this.homeFragment = fragment;
        this.showDialog = false;
        this.callback = callback;
    }
    
    @Override
    public void onStart()
    {
        if (this.showDialog)
        {
            this.progressDialog = MyProgressDialog.show(this.homeFragment.getActivity());
            this.progressDialog.show();
        }
    }
    
    @Override
    public void onResult(SendDataResultInfo result)
    {
        if (result != null)
        {
            if (result.resultCode == 0)
            {
                // Unlike ProgressSendCallback, there is no null check here. The callback must be
                // given, or a successful send throws NullPointerException.
                callback.onSendResult(result);
            }
            else
            {
                if (this.showDialog)
                {
                    AppHelper.showToast(
                            this.homeFragment.getActivity(),
                            ErrorCodeMessages.getErrorMessage(this.homeFragment.getActivity(), result
                                    .getResultCode()));
                }
            }
        }
        else
        {
            // A null result counts as a network error, and is shown only when the dialog switch is
            // on.
            if (this.showDialog)
            {
                AppHelper.showToastRes(this.homeFragment.getActivity(), R.string.err_network);
            }
        }
        // Dismissal runs for every outcome whenever a dialog was created.
        if (this.showDialog && this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }
    }
}
