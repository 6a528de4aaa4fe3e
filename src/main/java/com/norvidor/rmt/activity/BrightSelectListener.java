/*
 * Handles a pick in the brightness menu by storing the chosen SmartLightConstant.BRIGHTS entry on
 * the curtain activity and redrawing that screen.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.view.TitledMenuDialog;

final class BrightSelectListener implements TitledMenuDialog.TitledMenuClickListener {

	final DooYaBrightClickListener parent;
    
	BrightSelectListener(DooYaBrightClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(int which) {
		parent.activity.brightness = SmartLightConstant.BRIGHTS[which];

		parent.activity.refreshView();
	}
}
