/*
 * Handles IR code match results. A single match opens its URL directly through IrTableSaver.
 * Several matches close the owner's progress dialog and show a menu of match names, and
 * IrdaUrlClickListener handles the clicks on it.
 */
package com.norvidor.rmt.common;

import android.util.Log;

import com.norvidor.rmt.view.TitledMenuDialog;

import cn.com.broadlink.blirdaconlib.BLIrdaConMatchClass;

public final class IrdaMatchCallback implements
		com.norvidor.rmt.udp.CloudAcManager.MatchCallback {
	final IrTableSaver owner;

	final com.norvidor.rmt.udp.CloudAcManager connector;

	public IrdaMatchCallback(IrTableSaver owner,
			com.norvidor.rmt.udp.CloudAcManager connector) {
		this.owner = owner;
		this.connector = connector;
	}

	@Override
	public final void onMatched(BLIrdaConMatchClass data) {
		// Only the first data.count names are copied, so the menu lists exactly the reported
		// matches. A count of zero falls into the menu branch with an empty list.
		String[] str = new String[data.count];
		System.arraycopy(data.name, 0, str, 0, data.count);
		if (data.count == 1) {
			Log.e("url", data.url[0] + "");
			IrTableSaver.openMatchUrl(owner, connector, data.url[0]);
		} else {
			// several matches: let the user pick one
			owner.progressDialog.dismiss();
			TitledMenuDialog.showTitledMenu(owner.context, "", str, null,
					new IrdaUrlClickListener(this, str, data));
		}
	}

	@Override
	public final void onStart() {
		owner.listener.onStart();
	}
}
