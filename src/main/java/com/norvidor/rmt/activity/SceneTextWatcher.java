/*
 * Watches the scene editor's text fields and calls refreshControls on every change, so the
 * controls follow each keystroke. The before and after callbacks do nothing.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SceneTextWatcher implements TextWatcher{
	final HonyarSlV2Activity activity;
	
	SceneTextWatcher(HonyarSlV2Activity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {			
		activity.refreshControls();
	}

}
