/*
 * Callback for an IFTTT delete request. onStart shows a deleting dialog, and onResult closes it
 * and, on success, rebuilds the IFTTT list from the reply.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.IFTTTResult;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

final class IftttDeleteCallback2 implements SendCallback {
    MyProgressDialog progressDialog;
    final A1IFTTTFragment fragment;

    IftttDeleteCallback2(A1IFTTTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void onStart() {
        this.progressDialog = MyProgressDialog.show(this.fragment.getActivity());
        MyProgressDialog.setMessage(R.string.deleting);
        this.progressDialog.show();
    }

    @Override
    final public void onResult(SendDataResultInfo info) {
        this.progressDialog.dismiss();
        if (info != null && info.resultCode == 0) {
            // The reply data is parsed into the remaining IFTTT list, which is stored on the
            // device and copied into iftttItems for the adapter. A null parse, a nonzero code or a
            // null result changes nothing except closing the dialog.
            IFTTTResult result = this.fragment.dataParser.parseIFTTTList(info.data);
            if (result != null) {
                this.fragment.device.setIftttList(result.iftttList);
                this.fragment.iftttItems.clear();
                this.fragment.iftttItems.addAll(result.iftttList);
                this.fragment.iftttAdapter.notifyDataSetChanged();
            }
        }
    }
}
