/*
 * Send callback for home-fragment commands that routes each outcome. A zero result code goes to
 * the optional SendResultListener, while other codes and a null result become error toasts. A
 * progress dialog can be shown while the send runs. showDialog starts false and is not set in this
 * class, so the dialog and toasts appear only if a caller sets that field before the send starts.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class ProgressSendCallback implements SendCallback
{
    HomeFragment                        homeFragment;
    HomeFragment.SendResultListener     callback;
    MyProgressDialog                    progressDialog;
    boolean                             showDialog;
    
    ProgressSendCallback(HomeFragment fragment, HomeFragment.SendResultListener callback)
    {
        super();
        this.homeFragment = fragment;
        this.showDialog = false;
        this.callback = callback;
    }
    
    @Override
    public final void onStart()
    {
        if (this.showDialog)
        {
            this.progressDialog = MyProgressDialog.show(this.homeFragment.getActivity());
            this.progressDialog.show();
        }
    }
    
    @Override
    public final void onResult(SendDataResultInfo result)
    {
        // A null result is treated as a network failure below.
        if (result != null)
        {
            if (result.resultCode == 0)
            {
                // The listener is optional; when it is null, a successful send has no further
                // effect.
                if (this.callback != null)
                {
                    this.callback.onSendResult(result);
                }
            }
            else
            {
                // Error toasts share the showDialog switch, so a send run without the dialog fails
                // with no message.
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
            if (this.showDialog)
            {
                AppHelper.showToastRes(this.homeFragment.getActivity(), R.string.err_network);
            }
        }
        // The dialog is dismissed after every outcome. The null check covers showDialog being
        // switched on after onStart already ran without creating a dialog.
        if (this.showDialog && this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }
    }
}
