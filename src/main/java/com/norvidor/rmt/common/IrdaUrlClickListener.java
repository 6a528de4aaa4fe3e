/*
 * Menu click handler that opens the URL of the match at the clicked index.
 */
package com.norvidor.rmt.common;

import cn.com.broadlink.blirdaconlib.BLIrdaConMatchClass;

final class IrdaUrlClickListener implements
		com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener {
	final IrdaMatchCallback owner;
	final String[] titles;
	final BLIrdaConMatchClass match;

	IrdaUrlClickListener(IrdaMatchCallback owner, String[] titles,
			BLIrdaConMatchClass match) {
		this.owner = owner;
		this.titles = titles;
		this.match = match;
	}

	@Override
	public final void onClick(int index) {
		// Indexes at or past the number of titles are ignored. Titles and match.url share indexes
		// because the titles were copied in order from match.name.
		if (index < titles.length)
			IrTableSaver.openMatchUrl(owner.owner, owner.connector, match.url[index]);
	}
}
