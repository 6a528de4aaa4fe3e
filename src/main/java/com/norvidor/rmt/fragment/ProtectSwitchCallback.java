/*
 * Handles the device's reply after the phone-charge protection setting is sent. deleteMode and
 * protectEnabled come from the caller and decide the local change after success: either the record
 * for the device MAC is deleted, or its protection flag is set to protectEnabled and saved. On
 * failure the database and chargeData stay as they were and only a toast appears. onStart opens
 * the progress dialog that onResult closes.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;

// Referenced classes of package com.norvidor.rmt.fragment:
//			SpMiniV2TimerTaskFragment

final class ProtectSwitchCallback
    implements SendCallback {

    MyProgressDialog progressDialog;
    final boolean deleteMode;
    final SpMiniV2TimerTaskFragment fragment;
    final boolean protectEnabled;

    ProtectSwitchCallback(SpMiniV2TimerTaskFragment spminiv2timertaskfragment, boolean deleteMode, boolean protectEnabled) {
        fragment = spminiv2timertaskfragment;
        this.deleteMode = deleteMode;
        this.protectEnabled = protectEnabled;
    }

    @Override
    public final void onResult(SendDataResultInfo senddataresultinfo) {
        progressDialog.dismiss();
        // The local record changes only after the device confirms with code 0, so the database
        // follows the device's state.
        if (senddataresultinfo != null && senddataresultinfo.resultCode == 0) {
            try {
                if (deleteMode) {
                    fragment.chargeDao.deleteById(fragment.device.getDeviceMac());
                } else {
                    // This branch needs a non-null chargeData whenever deleteMode is false.
                    fragment.chargeData.setSetEleProtect(protectEnabled);
                    fragment.chargeDao.createOrUpdate(fragment.chargeData);
                }
                SpMiniV2TimerTaskFragment.updateChargeView(fragment);
            } catch (SQLException sqlexception) {
                sqlexception.printStackTrace();
            }
        } else
        if (senddataresultinfo != null) {
            AppHelper.showToast(fragment.getActivity(), ErrorCodeMessages.getErrorMessage(fragment.getActivity(), senddataresultinfo.resultCode));
        } else {
            AppHelper.showToastRes(fragment.getActivity(), R.string.err_network);
        }
    }

    @Override
    public final void onStart() {
        progressDialog = MyProgressDialog.show(fragment.getActivity());
        MyProgressDialog.setMessage(R.string.setting);
        progressDialog.show();
    }
}
