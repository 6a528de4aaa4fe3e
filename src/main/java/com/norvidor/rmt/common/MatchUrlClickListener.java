/*
 * Menu click handler like IrdaUrlClickListener, but it takes the URL from a list of
 * BlIrdaConMatchInfo items.
 */
package com.norvidor.rmt.common;

import com.norvidor.rmt.net.data.BlIrdaConMatchInfo;

import java.util.List;

final class MatchUrlClickListener implements
		com.norvidor.rmt.view.TitledMenuDialog.TitledMenuClickListener {
	final IrdaMatchCallback owner;
	final String[] titles;
	final List matches;

	MatchUrlClickListener(IrdaMatchCallback owner, String[] titles, List matches) {
		this.owner = owner;
		this.titles = titles;
		this.matches = matches;
	}

	@Override
	public final void onClick(int index) {
		// matches must hold BlIrdaConMatchInfo objects, at least as many as there are titles,
		// because any index below titles.length is cast and read.
		if (index < titles.length)
			IrTableSaver.openMatchUrl(owner.owner, owner.connector,
					((BlIrdaConMatchInfo) matches.get(index)).getUrl());
	}
}
