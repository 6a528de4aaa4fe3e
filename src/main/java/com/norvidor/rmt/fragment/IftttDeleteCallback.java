/*
 * Send callback for a delete request. A progress dialog covers the request, then a successful
 * reply is parsed into the new rule list that the fragment shows.
 */
package com.norvidor.rmt.fragment;

import cn.com.broadlink.blnetworkdataparse.S1IFTTT;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;

final class IftttDeleteCallback implements SendCallback {

	final S1IFTTTFragment fragment;
	MyProgressDialog progressDialog;

	IftttDeleteCallback(S1IFTTTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		this.progressDialog = MyProgressDialog.show(fragment.getActivity());
		MyProgressDialog.setMessage(R.string.deleting);
		this.progressDialog.show();
	}

	@Override
	public final void onResult(SendDataResultInfo result) {
		// The dialog is dismissed before any check, so it closes on every outcome, including a
		// null or failed result.
		this.progressDialog.dismiss();
		if (result != null && result.resultCode == 0) {
			ArrayList<S1IFTTT> iftttList = fragment.dataParse.s1ParseIftttList(result.data);
			if (iftttList != null) {
				// Clearing and refilling keeps the same list object the adapter holds; a null
				// parse leaves the old entries on screen.
				this.fragment.iftttList.clear();
				this.fragment.iftttList.addAll(iftttList);
				this.fragment.iftttAdapter.notifyDataSetChanged();
			}
		}
		
	}

}
