/*
 * Handles the reply to a send whose result data holds DST information for the control fragment's
 * device. onStart does nothing. onResult parses the reply with the fragment's data parser and
 * stores the result on the device, or reports the failure in a toast.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.DstInfo;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;

final class DstInfoCallback implements SendCallback {
    final SpMiniV2ControlFragment fragment;

    DstInfoCallback(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(final SendDataResultInfo result) {
        if (result != null) {
            // Result code 0 is success; any other code is mapped to a message through
            // ErrorCodeMessages.
            if (result.resultCode == 0) {
                final DstInfo dstInfo = fragment.dataParser.getDstInfo(result.data);
                fragment.device.setDstInfo(dstInfo);
            } else {
                AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), result.resultCode));
            }
        } else {
            // A null result is reported as a network error.
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
        }
    }
}
